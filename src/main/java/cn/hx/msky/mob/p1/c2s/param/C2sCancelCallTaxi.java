/*
 * Cancels a taxi order by id with a cancel type, and has a toString for logging.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * 取消订单
 *
 */
public class C2sCancelCallTaxi implements C2sParamInf {

	private static final long serialVersionUID = -309174948185726108L;
	
	/**
	 * 订单号
	 */
	private long orderId;

	/**
	 * 0: 选择取消
	 * 7：选择取消并不再提示
	 */
	private int cancelType;

	public int getCancelType() {
		return cancelType;
	}

	public long getOrderId() {
		return orderId;
	}

	/**
	 * A new instance keeps 0, the plain-cancel case in the field comment; other ints are stored
	 * without a check.
	 */
	public void setCancelType(int cancelType) {
		this.cancelType = cancelType;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	/**
	 * Example: orderId 12 and cancelType 7 give "C2sCancelCallTaxi [orderId=12, cancelType=7]".
	 */
	@Override
	public String toString() {
		return "C2sCancelCallTaxi [orderId=" + orderId + ", cancelType="
				+ cancelType + "]";
	}
	
}
