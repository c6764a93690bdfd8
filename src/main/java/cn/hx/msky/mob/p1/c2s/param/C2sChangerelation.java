/*
 * Changes the relation with one friend by id, with an optional remark and a relation type.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * 修改好友关系
 *
 */
public class C2sChangerelation implements C2sParamInf{

	private static final long serialVersionUID = 4503218316028090439L;
	
	/**
	 * 好友id
	 */
	private long friendId;
	
	/**
	 * 好友备注（不超过8个字）
	 */
	private String remarks;
	
	/**
	 * 1=敏旅好友，2=混淆好友 3=忽略好友
	 * 说明：修改敏旅好友需要将自己的真名记录到服务器，服务器要验证ta是否可以为自己的敏旅好友，如果当前没有权限将此权限变更为混淆好友
	 */
	private int relationType;

	public long getFriendId() {
		return friendId;
	}

	public int getRelationType() {
		return relationType;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setFriendId(long friendId) {
		this.friendId = friendId;
	}

	/**
	 * Not checked; a new instance holds 0, which is not among the three types in the field
	 * comment.
	 */
	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	/**
	 * The length limit in the field comment is not enforced here; longer text is stored as given.
	 */
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	

}
