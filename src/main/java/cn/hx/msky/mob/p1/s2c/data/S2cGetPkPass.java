/*
 * Carries the raw bytes of a boarding pass.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cGetPkPass
    implements S2cParamInf
{

    /** 登机牌数据 */
    private byte[] pkPassData;

    /**
     * Returns the stored array itself, null until set.
     */
    public byte[] getPkPassData()
    {
        return pkPassData;
    }

    public void setPkPassData(byte[] pkPassData)
    {
        this.pkPassData = pkPassData;
    }

}
