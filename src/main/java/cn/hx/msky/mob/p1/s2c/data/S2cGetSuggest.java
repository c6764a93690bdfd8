/*
 * Holds a suggestion response: a list of question-answer items plus one qqNo string.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class S2cGetSuggest implements S2cParamInf, Serializable {

	private static final long serialVersionUID = 2077970518430350682L;

	/**
	 * The list starts empty, not null, so callers can iterate it or add to it at once; setQaList
	 * swaps in the given list reference.
	 */
	private List<S2cQuestionAnswer> qaList = new ArrayList<S2cQuestionAnswer>();

	private String qqNo;

	public List<S2cQuestionAnswer> getQaList() {
		return qaList;
	}

	public String getQqNo() {
		return qqNo;
	}

	public void setQaList(List<S2cQuestionAnswer> qaList) {
		this.qaList = qaList;
	}

	public void setQqNo(String qqNo) {
		this.qqNo = qqNo;
	}

}
