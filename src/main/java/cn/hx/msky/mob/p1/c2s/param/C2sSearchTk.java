package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/**
 * 查询所有航班 参数信息
 */
public class C2sSearchTk implements C2sParamInf {

	/**
	 * Parameters for the flight search request. A new instance has null strings and 0 for page and
	 * risreturn until they are set.
	 */
	private static final long serialVersionUID = 5410223093289735382L;
	
	private String order;
	/**
	 * This is a primitive, so an unset page reads as 0, not null.
	 */
	private int page;
	private String[] raircorparray;
	private String rbeg3code;
	private String rbegdate;
	private String rbegtime;
	private String rcabin;
	private String rend3code;
	private String rendtime;
	/**
	 * This is also a primitive, so it reads as 0 when never set.
	 */
	private int risreturn;
	private String rreturnbegtime;
	private String rreturndate;
	private String rreturnendtime;
	/**
	 * @return the order
	 */
	public String getOrder() {
		return order;
	}
	/**
	 * @return the page
	 */
	public int getPage() {
		return page;
	}
	/**
	 * @return the raircorparray
	 */
	public String[] getRaircorparray() {
		// This returns the stored array itself, so writes through it change this object.
		return raircorparray;
	}
	/**
	 * @return the rbeg3code
	 */
	public String getRbeg3code() {
		return rbeg3code;
	}
	/**
	 * @return the rbegdate
	 */
	public String getRbegdate() {
		return rbegdate;
	}
	/**
	 * @return the rbegtime
	 */
	public String getRbegtime() {
		return rbegtime;
	}
	/**
	 * @return the rcabin
	 */
	public String getRcabin() {
		return rcabin;
	}
	/**
	 * @return the rend3code
	 */
	public String getRend3code() {
		return rend3code;
	}
	/**
	 * @return the rendtime
	 */
	public String getRendtime() {
		return rendtime;
	}
	/**
	 * @return the risreturn
	 */
	public int getRisreturn() {
		return risreturn;
	}
	/**
	 * @return the rreturnbegtime
	 */
	public String getRreturnbegtime() {
		return rreturnbegtime;
	}
	/**
	 * @return the rreturndate
	 */
	public String getRreturndate() {
		return rreturndate;
	}
	/**
	 * @return the rreturnendtime
	 */
	public String getRreturnendtime() {
		return rreturnendtime;
	}
	/**
	 * @param order the order to set
	 */
	public void setOrder(String order) {
		this.order = order;
	}
	/**
	 * @param page the page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}
	/**
	 * @param raircorparray the raircorparray to set
	 */
	public void setRaircorparray(String[] raircorparray) {
		// A null argument clears the field. Anything else is copied into a fresh array of the same
		// length, so later changes to the caller's array do not reach this object. The strings
		// themselves are shared, and an empty array stays empty.
		if (null != raircorparray) {
			String[] raircorparrays = new String[raircorparray.length];
			for (int i = 0; i < raircorparray.length; i++) {
				raircorparrays[i] = raircorparray[i];
			}
			this.raircorparray = raircorparrays;
		}else {
			this.raircorparray = null;
		}
	}
	/**
	 * @param rbeg3code the rbeg3code to set
	 */
	public void setRbeg3code(String rbeg3code) {
		this.rbeg3code = rbeg3code;
	}
	/**
	 * @param rbegdate the rbegdate to set
	 */
	public void setRbegdate(String rbegdate) {
		this.rbegdate = rbegdate;
	}
	/**
	 * @param rbegtime the rbegtime to set
	 */
	public void setRbegtime(String rbegtime) {
		this.rbegtime = rbegtime;
	}
	/**
	 * @param rcabin the rcabin to set
	 */
	public void setRcabin(String rcabin) {
		this.rcabin = rcabin;
	}
	/**
	 * @param rend3code the rend3code to set
	 */
	public void setRend3code(String rend3code) {
		this.rend3code = rend3code;
	}
	/**
	 * @param rendtime the rendtime to set
	 */
	public void setRendtime(String rendtime) {
		this.rendtime = rendtime;
	}
	/**
	 * @param risreturn the risreturn to set
	 */
	public void setRisreturn(int risreturn) {
		this.risreturn = risreturn;
	}
	/**
	 * @param rreturnbegtime the rreturnbegtime to set
	 */
	public void setRreturnbegtime(String rreturnbegtime) {
		this.rreturnbegtime = rreturnbegtime;
	}
	/**
	 * @param rreturndate the rreturndate to set
	 */
	public void setRreturndate(String rreturndate) {
		this.rreturndate = rreturndate;
	}
	/**
	 * @param rreturnendtime the rreturnendtime to set
	 */
	public void setRreturnendtime(String rreturnendtime) {
		this.rreturnendtime = rreturnendtime;
	}
	
	
	
	

}
