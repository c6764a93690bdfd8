/*
 * Paged search result combining a long result flag, an array of S2cSearchTkSub flights and an
 * array of S2cSearchFlyStatusSub status records, with size for the total count and pageSize for
 * paging. Both arrays default to empty, so callers can loop without a null check unless a setter
 * stored null; size and pageSize start at 0.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

/**
 * 查询符合过顺条件的父类
 */
public class S2cSearchTKFly implements S2cParamInf,Serializable {

    private static final long serialVersionUID = -41731117182731954L;
    /**
     * Result flag kept as a long; which values mean success is not decided in this class.
     */
    private long pisreturn; // 是否过顾成功
    private S2cSearchTkSub[] parray = new S2cSearchTkSub[0]; // 符合过顺条件的航班集
    private S2cSearchFlyStatusSub[] flyCont = new S2cSearchFlyStatusSub[0];
    /**
     * 全部数量
     */
    private int size;
    /**
     * 页数
     */
    private int pageSize;

    public S2cSearchFlyStatusSub[] getFlyCont() {
        return flyCont;
    }

    public int getPageSize() {
        return pageSize;
    }

    public S2cSearchTkSub[] getParray() {
        return parray;
    }

    public long getPisreturn() {
        return pisreturn;
    }

    /**
     * 全部数量
     */
    public int getSize() {
	return size;
    }

    public void setFlyCont(S2cSearchFlyStatusSub[] flyCont) {
        this.flyCont = flyCont;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParray(S2cSearchTkSub[] parray) {
        this.parray = parray;
    }

    public void setPisreturn(long pisreturn) {
        this.pisreturn = pisreturn;
    }

    /**
     * 全部数量
     */
    public void setSize(int size) {
	this.size = size;
    }
}
