/*
 * Holds one message: sender name, title, content, summary, id, creation time, timeout, and three
 * reserved fields for property, type and status. Strings start empty and numeric fields start at
 * 0. The class only stores and returns values and computes nothing from the timestamps.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cGetMsgSub
    implements S2cParamInf, Serializable
{

    private static final long serialVersionUID = 6629419705782022856L;

    /** 消息的发送者 */
    private String psendname = "";

    /** 消息标题 */
    private String pmsgtitle = "";

    /** 消息内容 */
    private String pmsgcont = "";

    /** 消息摘要 */
    private String psummary = "";

    /** 消息ID */
    private long pmsgid;

    /** 消息的创建时间 */
    private long pcreatetime;

    /** 消息具体内容的最晚失效时间，调用时，此参数不用填，写0即可 */
    private long ptimeout;

    /** 消息属性，预留字段 */
    private String pmsgproperty = "";

    /** 消息类别，预留字段 */
    private int pmsgtype;

    /** 消息状态，预留字段 */
    private int pmsgstatus;

    /**
     * The time unit is not stated in the code; the value is returned exactly as set.
     */
    public long getPcreatetime()
    {
        return pcreatetime;
    }

    public String getPmsgcont()
    {
        return pmsgcont;
    }

    public long getPmsgid()
    {
        return pmsgid;
    }

    public String getPmsgproperty()
    {
        return pmsgproperty;
    }

    /**
     * Reserved field; nothing in this class gives meaning to its values.
     */
    public int getPmsgstatus()
    {
        return pmsgstatus;
    }

    public String getPmsgtitle()
    {
        return pmsgtitle;
    }

    public int getPmsgtype()
    {
        return pmsgtype;
    }

    public String getPsendname()
    {
        return psendname;
    }

    public String getPsummary()
    {
        return psummary;
    }

    /**
     * Defaults to 0, which matches the field comment asking callers to pass 0, so leaving it unset
     * is enough.
     */
    public long getPtimeout()
    {
        return ptimeout;
    }

    public void setPcreatetime(long pcreatetime)
    {
        this.pcreatetime = pcreatetime;
    }

    public void setPmsgcont(String pmsgcont)
    {
        this.pmsgcont = pmsgcont;
    }

    public void setPmsgid(long pmsgid)
    {
        this.pmsgid = pmsgid;
    }

    public void setPmsgproperty(String pmsgproperty)
    {
        this.pmsgproperty = pmsgproperty;
    }

    public void setPmsgstatus(int pmsgstatus)
    {
        this.pmsgstatus = pmsgstatus;
    }

    public void setPmsgtitle(String pmsgtitle)
    {
        this.pmsgtitle = pmsgtitle;
    }

    public void setPmsgtype(int pmsgtype)
    {
        this.pmsgtype = pmsgtype;
    }

    public void setPsendname(String psendname)
    {
        this.psendname = psendname;
    }

    public void setPsummary(String psummary)
    {
        this.psummary = psummary;
    }

    public void setPtimeout(long ptimeout)
    {
        this.ptimeout = ptimeout;
    }

}
