/*
 * Holds one friend record: numeric id, relation type, real name, nickname, gender, label, pinyin,
 * remarks and an update time. It declares a serialVersionUID without naming Serializable in its
 * own implements clause.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

/**
 * 我的好友资料
 * 
 * 
 */
public class S2cFriendInfo implements S2cParamInf {
	/** serialVersionUID */
	private static final long serialVersionUID = -1774781398696788315L;
	/**
	 * Numbers default to 0. Every String field starts empty, so readers get blank text rather than
	 * null until a setter passes null.
	 */
	private long friendId;
	private int relationType;
	private String friendName = "";
	private String nickName = "";
	/**
	 * gender and relationType are raw ints; the setters accept any int value.
	 */
	private int gender;
	private String label = "";
	private String pinyin = "";
	private String remarks = "";
	/**
	 * updateTime is a plain long that is stored and returned with no conversion.
	 */
	private long updateTime;
	
	public long getFriendId() {
		return friendId;
	}
	public String getFriendName() {
		return friendName;
	}
	public int getGender() {
		return gender;
	}
	public String getLabel() {
		return label;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPinyin() {
		return pinyin;
	}
	public int getRelationType() {
		return relationType;
	}
	public String getRemarks() {
		return remarks;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public void setFriendId(long friendId) {
		this.friendId = friendId;
	}
	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

}
