package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 更新提示 UPGRADE 
 * 服务器返回的输出参数详细描述 xml
 */
public class S2cUpgrade  implements Serializable,S2cParamInf{

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -3071908502349843229L;
	/**
	 * 提示或强制更新消息
	 */
	private String pupgrademsg = "";
	/**
	 * 更新类型 : 更新类型：1 强制更新，0提示更新
	 */
	private int pupgradetype;
	/**
	 * 版本摘要（version summary）
	 */
	private String summary = "";
	/**
	 * 
	 * @return 提示或强制更新消息
	 */
	public String getPupgrademsg() {
		return pupgrademsg;
	}
	/**
	 * 
	 * @return 更新类型 : 更新类型：1 强制更新，0提示更新
	 */
	public int getPupgradetype() {
		// An instance never set keeps 0, which the field's comment lists as a prompt-only update
		// rather than a forced one.
		return pupgradetype;
	}
	/**
	 * 
	 * @return 版本摘要（version summary）
	 */
	public String getSummary() {
		return summary;
	}
	/**
	 * 
	 * @param pupgrademsg 提示或强制更新消息
	 */
	public void setPupgrademsg(String pupgrademsg) {
		this.pupgrademsg = pupgrademsg;
	}
	/**
	 * 
	 * @param pupgradetype 更新类型 : 更新类型：1 强制更新，0提示更新 
	 */
	public void setPupgradetype(int pupgradetype) {
		this.pupgradetype = pupgradetype;
	}
	/**
	 * 
	 * @param summary 版本摘要（version summary）
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	
}
