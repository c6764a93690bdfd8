/*
 * Wraps a single redemption code string for a verification request; the setter stores it as given
 * and the getter returns null until it is set.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sVerifyexchangecode implements C2sParamInf{
    
    private static final long serialVersionUID = 2245464566874318912L;
    /**兑换码**/
    private String exchangeCode;
    
    /***
     *获取 兑换码
     */
    public String getExchangeCode() {
        return exchangeCode;
    }
    
    /***
     * 设置 兑换码
     */
    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

}
