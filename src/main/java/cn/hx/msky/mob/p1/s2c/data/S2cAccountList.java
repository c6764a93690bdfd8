/*
 * Wraps the list of certificate entries of an account in a server-to-client reply; the list is
 * stored and returned by reference.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

public class S2cAccountList implements S2cParamInf{
	private static final long serialVersionUID = 3103050452031834899L;	
	
	private List<S2cAccountIDItem> certs;

	public List<S2cAccountIDItem> getCerts() {
		return certs;
	}

	public void setCerts(List<S2cAccountIDItem> certs) {
		this.certs = certs;
	}
	
	
}
