/*
 * Describes a paged topic-list query by areaid, index, pagesize and an order selector, all stored
 * exactly as set.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetTopicList implements C2sParamInf
{
    private static final long serialVersionUID = 5953940937378547806L;

    private String areaid;
    /**
     * index and pagesize are ints with no bounds check; both read 0 when unset.
     */
    private int index;
    private int pagesize;

    /**
     * -1：取最新；-2：取最热；tid：取小于tid的消息（仅当order＝0时有意义）
     */
    private String order;

    public String getAreaid()
    {
        return areaid;
    }

    public int getIndex()
    {
        return index;
    }

    public String getOrder()
    {
        return order;
    }

    public int getPagesize()
    {
        return pagesize;
    }

    public void setAreaid(String areaid)
    {
        this.areaid = areaid;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    /**
     * Because order is a String, the selector codes arrive as text such as "-1" or "-2", and a
     * numeric tid must be turned into a string before it is set.
     */
    public void setOrder(String order)
    {
        this.order = order;
    }

    public void setPagesize(int pagesize)
    {
        this.pagesize = pagesize;
    }

}
