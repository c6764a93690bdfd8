/*
 * Holds one array of BookBriefInfo records behind a getter and a setter.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cTaxiOrderBookBriefInfos implements S2cParamInf
{

    public S2cTaxiOrderBookBriefInfos()
    {
    }

    public BookBriefInfo[] getBookBriefInfos()
    {
        return bookBriefInfos;
    }

    public void setBookBriefInfos(BookBriefInfo bookBriefInfos[])
    {
        this.bookBriefInfos = bookBriefInfos;
    }

    /**
     * No constructor initializes it, so it stays null until setBookBriefInfos runs.
     */
    private BookBriefInfo bookBriefInfos[];
}
