/*
 * Carries the frequent-traveller list reply: an array of S2cFavoritePeople plus a text result and
 * an int result flag. The array starts null and the flag starts at 0, so a reply with neither set
 * reads as flag 0 with no list.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 常旅人列表接口参数打包
 */
public class S2cFavoratePeopleList implements S2cParamInf{

	private static final long serialVersionUID = 2409092501684399053L;

	private S2cFavoritePeople[] favorates;
	
	//结果信息
	private String result;
	
	//结果标记
	private int resultFlag;

	public S2cFavoritePeople[] getFavorates() {
		return favorates;
	}

	public String getResult() {
		return result;
	}

	public int getResultFlag() {
		return resultFlag;
	}

	public void setFavorates(S2cFavoritePeople[] favorates) {
		this.favorates = favorates;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setResultFlag(int resultFlag) {
		this.resultFlag = resultFlag;
	}
	
}
