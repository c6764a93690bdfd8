/*
 * Carries a message id and a status code for a receive-message request, with plain accessors and
 * no checks.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * 服务端消息接收
 *
 */
public class C2Sreceivemsg implements C2sParamInf{

	/**
	 * Fixed so that the serialized form stays readable after changes to the class; altering it
	 * breaks deserializing older instances.
	 */
	private static final long serialVersionUID = -2132068886461700225L;
	/**
	 *消息ID
	 */	
    private long actionId;
    /**
     * [0,1,2] 0表示成功,1客户端只用于展示数据,2表示失败
     */	
    private int status;
    
	public long getActionId() {
		return actionId;
	}
	public int getStatus() {
		return status;
	}
	public void setActionId(long actionId) {
		this.actionId = actionId;
	}
	/**
	 * Not range-checked, so values outside 0 to 2 are stored as given.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
    
  
}
