/*
 * Mutable record for one user entry holding identity, naming, profession, label, gender, social
 * codes and an update time. Every accessor reads or writes one field directly, with no checks,
 * defaults or shared state, so later reads return whatever the caller set.
 */
package cn.hx.msky.mob.p1.s2c.data;

public class S2cSquareInfoSub
{

    public int getGender()
    {
        return gender;
    }

    public String getLabel()
    {
        return label;
    }

    public String getNickName()
    {
        return nickName;
    }

    public String getPinyin()
    {
        return pinyin;
    }

    public String getProfession()
    {
        return profession;
    }

    /**
     * Returns the stored array itself, so edits by the caller change this object's data. It is
     * null until setSocial runs.
     */
    public int[] getSocial()
    {
        return social;
    }

    public long getUpdateTime()
    {
        return updateTime;
    }

    public long getUserId()
    {
        return userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setGender(int gender)
    {
        this.gender = gender;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public void setPinyin(String pinyin)
    {
        this.pinyin = pinyin;
    }

    public void setProfession(String profession)
    {
        this.profession = profession;
    }

    /**
     * Keeps the caller's array reference rather than a copy, and accepts null.
     */
    public void setSocial(int[] social)
    {
        this.social = social;
    }

    public void setUpdateTime(long updateTime)
    {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    private int gender;
    private String label;
    private String nickName;
    private String pinyin;
    private String profession;
    private int social[];
    private long updateTime;
    private long userId;
    private String userName;
}
