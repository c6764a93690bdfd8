/*
 * Describes baggage rules for one code: commercial names in a default, Chinese and English form,
 * and free-baggage text in Chinese and English. It also holds an array of special-bag charge
 * entries and a separate comment string. Every String starts empty and the array starts with
 * length zero.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cFlybags implements S2cParamInf, Serializable {
	private static final long serialVersionUID = 1L;
	private String code = "";
	private String commercialName = "";
	private String commercialNameCN = "";
	private String commercialNameEN = "";
	private String freeBagInfoCN = "";
	private String freeBagInfoEN = "";
	/**
	 * The brackets come after the name in C style, but this is still an array field. It starts as
	 * a zero-length array, so getSpecialBagChargeArray is non-null until a caller sets null.
	 */
	private S2cSpecialBagChargeInfo specialBagChargeArray[] = {};
	private String noSpecialBagComment = "";
	public String getCode() {
		return code;
	}
	public String getCommercialName() {
		return commercialName;
	}
	public String getCommercialNameCN() {
		return commercialNameCN;
	}
	public String getCommercialNameEN() {
		return commercialNameEN;
	}
	public String getFreeBagInfoCN() {
		return freeBagInfoCN;
	}
	public String getFreeBagInfoEN() {
		return freeBagInfoEN;
	}
	public String getNoSpecialBagComment() {
		return noSpecialBagComment;
	}
	public S2cSpecialBagChargeInfo[] getSpecialBagChargeArray() {
		return specialBagChargeArray;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCommercialName(String commercialName) {
		this.commercialName = commercialName;
	}
	public void setCommercialNameCN(String commercialNameCN) {
		this.commercialNameCN = commercialNameCN;
	}
	public void setCommercialNameEN(String commercialNameEN) {
		this.commercialNameEN = commercialNameEN;
	}
	public void setFreeBagInfoCN(String freeBagInfoCN) {
		this.freeBagInfoCN = freeBagInfoCN;
	}
	public void setFreeBagInfoEN(String freeBagInfoEN) {
		this.freeBagInfoEN = freeBagInfoEN;
	}
	public void setNoSpecialBagComment(String noSpecialBagComment) {
		this.noSpecialBagComment = noSpecialBagComment;
	}
	/**
	 * Stores the passed array itself, so later writes to the caller's array show through this
	 * bean.
	 */
	public void setSpecialBagChargeArray(
			S2cSpecialBagChargeInfo[] specialBagChargeArray) {
		this.specialBagChargeArray = specialBagChargeArray;
	}
	
}
