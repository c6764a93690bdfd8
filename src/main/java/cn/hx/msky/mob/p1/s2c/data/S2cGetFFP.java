/*
 * Returns one frequent flyer card to the client: a status code, the card's id and number, airline
 * code, name, description, picture address and text colour, the holder's name, the chosen mileage
 * type, a display message, an update time and two 0/1 switches. Every value is stored and returned
 * unchanged. Int fields start at 0, so a new object reports status 0 (success), no update needed
 * and no verification code needed until the setters say otherwise. String fields start as null.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cGetFFP
    implements S2cParamInf
{
    private static final long serialVersionUID = 4093372871632534521L;

    /**
     * 0: sucess, otherwise error
     */
    private int status;

    /**
     * 飞友会卡ID，Long型，唯一，不能重复
     */
    private long ffpId;

    /**
     * 飞友会卡编号
     */
    private String ffpNo;

    /**
     * 飞友会航司代码，IATA2字码
     */
    private String ffpAirlineCode;

    /**
     * 该字段用于16进制的颜色显示
     */
    private String ffpTextColor;

    /**
     * 飞友会航司
     */
    private String ffpAirlineName;

    /**
     * 开卡时选择的里程种类
     */
    private String ffpMileage;

    /**
     * 航司描述
     */
    private String ffpDesc;

    /**
     * 飞友会卡对应的航司图片地址
     */
    private String ffpAndPicUrl;

    /**
     * 会员姓名
     */
    private String ffpUserName;

    /**
     * Free text with no format defined here; null until set.
     */
    private String displayMsg;

    /**
     * 更新时间
     */
    private String upDate;

    /**
     * 是否需要更新 0-不需要更新，1-需要更新
     */
    private int supportUpdate;

    /**
     * 是否需要验证码 0-不需要验证码，1-需要验证码
     */
    private int ifNeedVeriCode;

    public String getDisplayMsg()
    {
        return displayMsg;
    }

    public String getFfpAirlineCode()
    {
        return ffpAirlineCode;
    }

    public String getFfpAirlineName()
    {
        return ffpAirlineName;
    }

    public String getFfpAndPicUrl()
    {
        return ffpAndPicUrl;
    }

    public String getFfpDesc()
    {
        return ffpDesc;
    }

    public long getFfpId()
    {
        return ffpId;
    }

    public String getFfpMileage()
    {
        return ffpMileage;
    }

    public String getFfpNo()
    {
        return ffpNo;
    }

    /**
     * Returns the colour text as stored; nothing here checks that it is valid hexadecimal, so a
     * caller that parses it must handle bad input.
     */
    public String getFfpTextColor()
    {
        return ffpTextColor;
    }

    public String getFfpUserName()
    {
        return ffpUserName;
    }

    /**
     * 0 means no verification code and 1 means one is required; other values are accepted without
     * a check.
     */
    public int getIfNeedVeriCode()
    {
        return ifNeedVeriCode;
    }

    /**
     * Any nonzero value means an error, and since the default is 0, an object whose status was
     * never set reports success.
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * 0 means no update is needed and 1 means one is; other values are stored without a check.
     */
    public int getSupportUpdate()
    {
        return supportUpdate;
    }

    public String getUpDate()
    {
        return upDate;
    }

    public void setDisplayMsg(String displayMsg)
    {
        this.displayMsg = displayMsg;
    }

    public void setFfpAirlineCode(String ffpAirlineCode)
    {
        this.ffpAirlineCode = ffpAirlineCode;
    }

    public void setFfpAirlineName(String ffpAirlineName)
    {
        this.ffpAirlineName = ffpAirlineName;
    }

    public void setFfpAndPicUrl(String ffpAndPicUrl)
    {
        this.ffpAndPicUrl = ffpAndPicUrl;
    }

    public void setFfpDesc(String ffpDesc)
    {
        this.ffpDesc = ffpDesc;
    }

    public void setFfpId(long ffpId)
    {
        this.ffpId = ffpId;
    }

    public void setFfpMileage(String ffpMileage)
    {
        this.ffpMileage = ffpMileage;
    }

    public void setFfpNo(String ffpNo)
    {
        this.ffpNo = ffpNo;
    }

    public void setFfpTextColor(String ffpTextColor)
    {
        this.ffpTextColor = ffpTextColor;
    }

    public void setFfpUserName(String ffpUserName)
    {
        this.ffpUserName = ffpUserName;
    }

    public void setIfNeedVeriCode(int ifNeedVeriCode)
    {
        this.ifNeedVeriCode = ifNeedVeriCode;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setSupportUpdate(int supportUpdate)
    {
        this.supportUpdate = supportUpdate;
    }

    public void setUpDate(String upDate)
    {
        this.upDate = upDate;
    }

}
