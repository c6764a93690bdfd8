/*
 * Wraps the advertisement entries of a reply as a list held and returned by reference; with no
 * serialVersionUID declared, its serialized id is computed from the class.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;
import java.util.List;

public class S2cAdvList implements S2cParamInf, Serializable {
    /**
     * 广告相关词条
     */
    private List<S2cAdvData> advertDataList;

    public List<S2cAdvData> getAdvertDataList() {
        return advertDataList;
    }

    public void setAdvertDataList(List<S2cAdvData> advertDataList) {
        this.advertDataList = advertDataList;
    }
}
