/*
 * Holds a long id and an int view switch for C2sParamInf.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetTopicInfo implements C2sParamInf
{

    private static final long serialVersionUID = 3780190683859504097L;

    private long id;
    /**
     * 如果1；访问次数+1
     */
    private int view;

    public long getId()
    {
        return id;
    }

    public int getView()
    {
        return view;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    /**
     * Primitive int, so view reads 0 until this setter is called.
     */
    public void setView(int view)
    {
        this.view = view;
    }

}
