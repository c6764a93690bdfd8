/*
 * Groups one question with its list of answers, both typed as S2cQuestionAnswer; unlike its
 * neighbours it does not implement S2cParamInf.
 */
package cn.hx.msky.mob.p1.s2c.data;

import java.util.List;

public class S2cQandA {
	private List<S2cQuestionAnswer>answer;
	private S2cQuestionAnswer question;
	public List<S2cQuestionAnswer> getAnswer() {
		return answer;
	}
	public S2cQuestionAnswer getQuestion() {
		return question;
	}
	public void setAnswer(List<S2cQuestionAnswer> answer) {
		this.answer = answer;
	}
	public void setQuestion(S2cQuestionAnswer question) {
		this.question = question;
	}
}
