/*
 * Holds a traveller's contact and document details as strings plus an id and a timestamp. Every
 * string is null until set.
 */
package com.norsabex.android.msky.bean;

import java.io.Serializable;

public final class TravelerInfo implements Serializable {

	private String id;
	/**
	 * Starts at 0; resetTimestamp is the class's only writer of this field.
	 */
	private long timestamp;
	private String name;
	private String mobile;
	private String email;
	private String idCard;
	private String cardNo;
	private String city;
	private String address;
	private String remark;
	private String note;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Sets the timestamp to -1, a value distinct from the 0 a new object starts with.
	 */
	public void resetTimestamp() {
		timestamp = -1;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCity() {
		return city;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getAddress() {
		return address;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getNote() {
		return note;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
