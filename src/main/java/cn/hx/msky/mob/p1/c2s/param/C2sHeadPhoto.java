/*
 * Groups an int isOther, a row file name, a string headUserId and a boxed Long userId with plain
 * accessors for C2sParamInf.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sHeadPhoto implements C2sParamInf
{

    private static final long serialVersionUID = 4888565304298428090L;

    /**
     * 0:自己的头像缩略图
     */
    private int isOther;

    /**
     * head的jpg文件名
     */
    private String row;

    /**
     * Kept as a String, separate from the numeric userId; the class does not relate the two.
     */
    private String headUserId;

    /**
     * A Long rather than a long, so it can be null. The getter returns null when it was never set,
     * and unboxing that into a long throws NullPointerException.
     */
    private Long userId;

    public String getHeadUserId()
    {
        return headUserId;
    }

    public int getIsOther()
    {
        return isOther;
    }

    public String getRow()
    {
        return row;
    }

    public Long getUserId()
    {
        return userId;
    }

    public void setHeadUserId(String headUserId)
    {
        this.headUserId = headUserId;
    }

    public void setIsOther(int isOther)
    {
        this.isOther = isOther;
    }

    public void setRow(String row)
    {
        this.row = row;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

}
