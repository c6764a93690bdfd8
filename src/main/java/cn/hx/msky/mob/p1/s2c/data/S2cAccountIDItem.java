/*
 * Describes one certificate entry of an account: a record id, a certificate number, three int
 * codes whose values the field comments list, and an updateFlag. Fields default to 0, which by
 * those comments reads as an ID card, a closed rush flag and no options set, while 0 is not one of
 * the listed rushStatus codes.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cAccountIDItem implements S2cParamInf{
	private static final long serialVersionUID = 3103050452031834899L;
	private String certNo;
	
	private long id;
	/**
	 * 0身份证，1护照，2港澳通行证，3其他
	 */
	private int certType;
	/**
	 * 0关闭，1开启
	 */
	private int rushFlag;
	/**
	 * 1本地添加，2服务器同步，3待服务器同步，4服务器同步
	 */
	private int rushStatus;	
	
	/**
	 * 0代表没有设置任何选项，1代表设置了推送分享，2代表设置了抢购能手周知。具体的位运算给分享软件去做
	 */
	private int updateFlag;

	public String getCertNo() {
		return certNo;
	}

	public int getCertType() {
		return certType;
	}

	public long getId() {
		return id;
	}

	public int getRushFlag() {
		return rushFlag;
	}

	public int getRushStatus() {
		return rushStatus;
	}

	public int getUpdateFlag() {
		return updateFlag;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setCertType(int certType) {
		this.certType = certType;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setRushFlag(int rushFlag) {
		this.rushFlag = rushFlag;
	}

	public void setRushStatus(int rushStatus) {
		this.rushStatus = rushStatus;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}
}
