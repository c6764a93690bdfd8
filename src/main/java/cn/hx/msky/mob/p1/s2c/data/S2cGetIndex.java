/*
 * Gathers what the home screen needs into one response: login, credit-check and
 * profile-completeness codes, unread message count, trip status, flight status entries, weather
 * for followed cities, a treasure box, travel timeline cards and same-trip message entries. The
 * constructor fills the four array fields with empty arrays, so they can be iterated without null
 * checks unless a setter passes null. ptripstat and treasurebox get no default and stay null until
 * set. Int codes start at 0, which the field comments read as logged out, not authenticated,
 * profile complete, info complete and no unread messages.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cGetIndex
    implements S2cParamInf
{
    private static final long serialVersionUID = -4321132953024134183L;

    /** 用户是否登陆,0代表未登陆，1代表已经登陆 */
    private int loginstatus;

    /**
     * 用户的信用认证是否已经通过, 0未通过 ( 没有输入护照或身份证号), 1是已经通过
     */
    private int authstatus;

    /**
     * 个人资料是否完善,0代表完整，4代表缺少生日性别 7代表缺少所有信息
     */
    private int infointegrity;

    /** 自动将用户未填写完整的信息返回给触屏程序填写完整,0代表信息完全,1代表用户信息不完全 */
    private int infocomplete;

    /**
     * 行程状态数组，即为首页上的行程卡片的状态，这里可能包括飞行中的卡片，已经完成的卡片以及需要用户对app进行数据更新的卡片和待出行的卡片。(动态查询生成,不先存储)
     */
    private S2cTripStat ptripstat;

    /** 航班动态数组，主要记录的是航班的动态状态记录，一条记录对应一条动态记录 */
    private S2cSearchFlyByCode[] pflystatus;

    /** 天气数组，记录的是当前关注城市的天气信息数组，主要是对应触屏的城市切换按钮里的信息 */
    private S2cWeatherSub[] pweatherdata;

    /**
     * 宝盒内容 appattribute说明 Appattribute 中包含单/双页，标识当前是哪一页数据，默认为0.其中 1代表
     * 单页 2代表多页。4代表增加中止游戏的选项 8代表存在抽取码
     */
    private S2cTreasureBox treasurebox;

    /** 用户在天旅中的未读消息数目,0代表没有未读消息，否则就显示对应各位数值 */
    private int unreadmsg;

    /**
     * 旅行卡片（类似Timeline 中的一条数据）
     */
    private S2cTravelSub[] ptraveldata;

    /**
     * Has no field comment; like the other arrays it is replaced as a whole by its setter and
     * starts empty.
     */
    private S2cGetSameTripMsgStub[] s2cGetSameTripMsgStub;

    public S2cGetSameTripMsgStub[] getS2cGetSameTripMsgStub()
    {
        return s2cGetSameTripMsgStub;
    }

    public void setS2cGetSameTripMsgStub(S2cGetSameTripMsgStub[] s2cGetSameTripMsgStub)
    {
        this.s2cGetSameTripMsgStub = s2cGetSameTripMsgStub;
    }

    /**
     * The arrays are created here rather than in field initialisers; removing a line would let the
     * matching getter return null.
     */
    public S2cGetIndex()
    {
        this.ptraveldata = new S2cTravelSub[0];
        this.pflystatus = new S2cSearchFlyByCode[0];
        this.pweatherdata = new S2cWeatherSub[0];
        this.s2cGetSameTripMsgStub = new S2cGetSameTripMsgStub[0];
    }

    public int getAuthstatus()
    {
        return authstatus;
    }

    public int getInfocomplete()
    {
        return infocomplete;
    }

    public int getInfointegrity()
    {
        return infointegrity;
    }

    public int getLoginstatus()
    {
        return loginstatus;
    }

    public S2cSearchFlyByCode[] getPflystatus()
    {
        return pflystatus;
    }

    public S2cTravelSub[] getPtraveldata()
    {
        return ptraveldata;
    }

    /**
     * May return null, because the constructor gives this field no default.
     */
    public S2cTripStat getPtripstat()
    {
        return ptripstat;
    }

    public S2cWeatherSub[] getPweatherdata()
    {
        return pweatherdata;
    }

    /**
     * Also null until setTreasurebox is called.
     */
    public S2cTreasureBox getTreasurebox()
    {
        return treasurebox;
    }

    public int getUnreadmsg()
    {
        return unreadmsg;
    }

    public void setAuthstatus(int authstatus)
    {
        this.authstatus = authstatus;
    }

    public void setInfocomplete(int infocomplete)
    {
        this.infocomplete = infocomplete;
    }

    public void setInfointegrity(int infointegrity)
    {
        this.infointegrity = infointegrity;
    }

    public void setLoginstatus(int loginstatus)
    {
        this.loginstatus = loginstatus;
    }

    public void setPflystatus(S2cSearchFlyByCode[] pflystatus)
    {
        this.pflystatus = pflystatus;
    }

    public void setPtraveldata(S2cTravelSub[] ptraveldata)
    {
        this.ptraveldata = ptraveldata;
    }

    public void setPtripstat(S2cTripStat ptripstat)
    {
        this.ptripstat = ptripstat;
    }

    public void setPweatherdata(S2cWeatherSub[] pweatherdata)
    {
        this.pweatherdata = pweatherdata;
    }

    public void setTreasurebox(S2cTreasureBox treasurebox)
    {
        this.treasurebox = treasurebox;
    }

    public void setUnreadmsg(int unreadmsg)
    {
        this.unreadmsg = unreadmsg;
    }

}
