/*
 * Sends the height and width of the client's ad area plus a flag for whether a future trip exists.
 * No serialVersionUID is declared, so the JVM derives one from the class structure.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

/** Splash请求参数 */
public class C2sAdvdata implements C2sParamInf  {

	/**
	 * 客户端展示广告的高
	 */	
	private int screenHeight;
	/**
	 * 客户端展示广告的宽
	 */	
   private int screenWidth;
   /**
    * 是否有将来行程，1有，0无
    */	
   private int haveFutureTrip;
	/**
	 * Defaults to 0 (no future trip, per the field comment) when never set; other values are not
	 * rejected.
	 */
	public int getHaveFutureTrip() {
		return haveFutureTrip;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}
	
	public void setHaveFutureTrip(int haveFutureTrip) {
		this.haveFutureTrip = haveFutureTrip;
	}

	/**
	 * Dimensions are ints in whatever unit the caller uses; no positivity check.
	 */
	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}
	
	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

}
