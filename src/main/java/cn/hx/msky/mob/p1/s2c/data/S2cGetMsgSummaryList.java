/*
 * Wraps a list of message summaries as one response value.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.util.List;

public class S2cGetMsgSummaryList
    implements S2cParamInf
{

    private static final long serialVersionUID = -5758640561689548421L;

    /**
     * Package-private, so other classes in this package can read or replace it without the setter;
     * null until set.
     */
    List<S2cMsgSummary> s2cMsgSummariesList;

    public List<S2cMsgSummary> getS2cMsgSummariesList()
    {
        return s2cMsgSummariesList;
    }

    public void setS2cMsgSummariesList(List<S2cMsgSummary> s2cMsgSummariesList)
    {
        this.s2cMsgSummariesList = s2cMsgSummariesList;
    }

}
