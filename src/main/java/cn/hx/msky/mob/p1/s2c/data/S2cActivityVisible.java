/*
 * Carries one long isSuccess value for an activity-visibility reply; it reads 0 until set, and
 * this class gives no meaning to its values.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cActivityVisible implements S2cParamInf ,Serializable{
    private static final long serialVersionUID = 4475454286857080853L;
    private long isSuccess;

    public long getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(long isSuccess) {
        this.isSuccess = isSuccess;
    }

}
