package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sTwitterShare implements C2sParamInf {

	private static final long serialVersionUID = -8353203644468731135L;
	/**
	 * Both the share type and the content are free strings. Nothing here limits their values or
	 * length.
	 */
	private String rsharetype;
	private String rsharecont;
	/**
	 * @return the rsharetype
	 */
	public String getRsharetype() {
		return rsharetype;
	}
	/**
	 * @return the rsharecont
	 */
	public String getRsharecont() {
		return rsharecont;
	}
	/**
	 * @param rsharetype the rsharetype to set
	 */
	public void setRsharetype(String rsharetype) {
		this.rsharetype = rsharetype;
	}
	/**
	 * @param rsharecont the rsharecont to set
	 */
	public void setRsharecont(String rsharecont) {
		this.rsharecont = rsharecont;
	}
	
	
	
}
