/*
 * Carries the user's friend list as an array of friend entries.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

import java.io.Serializable;

public class S2cGetFriendList
    implements S2cParamInf, Serializable
{

    private static final long serialVersionUID = -3326561508734354553L;

    private S2cFriendInfo[] friends;

    /**
     * Starts with an empty array so getFriends returns no entries instead of null; passing null to
     * setFriends undoes that.
     */
    public S2cGetFriendList()
    {
        this.friends = new S2cFriendInfo[0];
    }

    public S2cFriendInfo[] getFriends()
    {
        return friends;
    }

    public void setFriends(S2cFriendInfo[] friends)
    {
        this.friends = friends;
    }

}
