/*
 * Unpaged form of S2cSearchTKFly, carrying only the long result flag and the S2cSearchTkSub array,
 * which starts empty.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 查询符合过顺条件的父类
 */
public class S2cSearchTk implements S2cParamInf,Serializable {

    private static final long serialVersionUID = -3409073351428376310L;
    private long pisreturn; // 是否过顾成功
    /**
     * Setting null here replaces the empty default, and getParray then returns null.
     */
    private S2cSearchTkSub[] parray = new S2cSearchTkSub[0]; // 符合过顺条件的航班集

    public S2cSearchTkSub[] getParray() {
        return parray;
    }

    public long getPisreturn() {
        return pisreturn;
    }

    public void setParray(S2cSearchTkSub[] parray) {
        this.parray = parray;
    }

    public void setPisreturn(long pisreturn) {
        this.pisreturn = pisreturn;
    }
}
