/*
 * Holds the profile of one friend: id, name, nickname, age, label text, gender code, a social
 * array, profession, company and frequently flown city. All values are stored and returned
 * unchanged with no validation. String and array fields start as null, and friendId and gender
 * start at 0.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cGetFriendDetailInfo
    implements S2cParamInf
{

    private static final long serialVersionUID = 7624832163105747405L;

    // friendid
    private long friendId;

    private String friendName;

    private String nickName;

    /**
     * Age is kept as text, so no numeric range is enforced.
     */
    private String age;

    private String lable;

    /**
     * An int code whose values are not defined here; 0 is also the default, so an unset gender
     * cannot be told apart from a real 0.
     */
    private int gender;

    private int[] social;

    /*
     * 职业
     */
    private String professional;

    /*
     * 公司
     */
    private String company;

    /**
     * 常飞城市
     */
    private String ofenFlyCity;

    public String getAge()
    {
        return age;
    }

    public String getCompany()
    {
        return company;
    }

    public long getFriendId()
    {
        return friendId;
    }

    public String getFriendName()
    {
        return friendName;
    }

    public int getGender()
    {
        return gender;
    }

    public String getLable()
    {
        return lable;
    }

    public String getNickName()
    {
        return nickName;
    }

    public String getOfenFlyCity()
    {
        return ofenFlyCity;
    }

    public String getProfessional()
    {
        return professional;
    }

    /**
     * Returns the stored array itself, so a caller changing its elements changes this object; null
     * until setSocial is called.
     */
    public int[] getSocial()
    {
        return social;
    }

    public void setAge(String age)
    {
        this.age = age;
    }

    public void setCompany(String company)
    {
        this.company = company;
    }

    public void setFriendId(long friendId)
    {
        this.friendId = friendId;
    }

    public void setFriendName(String friendName)
    {
        this.friendName = friendName;
    }

    public void setGender(int gender)
    {
        this.gender = gender;
    }

    public void setLable(String lable)
    {
        this.lable = lable;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public void setOfenFlyCity(String ofenFlyCity)
    {
        this.ofenFlyCity = ofenFlyCity;
    }

    public void setProfessional(String professional)
    {
        this.professional = professional;
    }

    public void setSocial(int[] social)
    {
        this.social = social;
    }

}
