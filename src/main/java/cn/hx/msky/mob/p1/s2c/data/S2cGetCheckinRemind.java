/*
 * Carries check-in reminder data to the client: a boarding pass memo, the start of online
 * check-in, two cancellation deadlines and an error text. The four time values are plain strings
 * with no parsing, and they are null until set.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cGetCheckinRemind
    implements S2cParamInf, Serializable
{

    private static final long serialVersionUID = -8728234888445613271L;

    /**
     * 登机牌备注信息 ,是绿色box提示的东西
     */
    private String boardingpassMemo;

    /**
     * 取消在线选座截止时间
     */
    private String cancelCheckinEnd;

    /**
     * 在线值机开始时间
     */
    private String checkinBegin;

    /**
     * 取消电子登机牌截止时间
     */
    private String checkinEnd;

    /**
     * Empty by default, so an unset error reads as no error text rather than null.
     */
    private String error = "";

    public String getBoardingpassMemo()
    {
        return boardingpassMemo;
    }

    public String getCancelCheckinEnd()
    {
        return cancelCheckinEnd;
    }

    public String getCheckinBegin()
    {
        return checkinBegin;
    }

    public String getCheckinEnd()
    {
        return checkinEnd;
    }

    public String getError()
    {
        return error;
    }

    public void setBoardingpassMemo(String boardingpassMemo)
    {
        this.boardingpassMemo = boardingpassMemo;
    }

    public void setCancelCheckinEnd(String cancelCheckinEnd)
    {
        this.cancelCheckinEnd = cancelCheckinEnd;
    }

    public void setCheckinBegin(String checkinBegin)
    {
        this.checkinBegin = checkinBegin;
    }

    public void setCheckinEnd(String checkinEnd)
    {
        this.checkinEnd = checkinEnd;
    }

    public void setError(String error)
    {
        this.error = error;
    }

}
