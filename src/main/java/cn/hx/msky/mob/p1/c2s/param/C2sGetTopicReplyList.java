/*
 * Holds a paging window, index and pagesize, together with a long tid for C2sParamInf.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetTopicReplyList implements C2sParamInf
{

    private static final long serialVersionUID = 1829765260385469523L;

    /**
     * No range is enforced on index or pagesize. Negative values are stored as given, and unset
     * ones read 0.
     */
    private int index;
    private int pagesize;

    private long tid;

    public int getIndex()
    {
        return index;
    }

    public int getPagesize()
    {
        return pagesize;
    }

    public long getTid()
    {
        return tid;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setPagesize(int pagesize)
    {
        this.pagesize = pagesize;
    }

    public void setTid(long tid)
    {
        this.tid = tid;
    }

}
