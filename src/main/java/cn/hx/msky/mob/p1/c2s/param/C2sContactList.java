/*
 * Holds an array of C2sContactStub entries together with a client id and a long timestamp. Plain
 * getters and setters expose them, with no validation and no required order of calls.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sContactList implements C2sParamInf
{
    private static final long serialVersionUID = 308883473570666058L;

    /**
     * The setter stores the caller's array itself, so later edits to that array show through the
     * getter. It is null until set.
     */
    private C2sContactStub[] c2sContactStub;
    private String clientId;
    /**
     * Stays 0 until setTimeStamp is called.
     */
    private long timeStamp;

    public C2sContactStub[] getC2sContactStub()
    {
        return c2sContactStub;
    }

    public String getClientId()
    {
        return clientId;
    }

    public long getTimeStamp()
    {
        return timeStamp;
    }

    public void setC2sContactStub(C2sContactStub[] c2sContactStub)
    {
        this.c2sContactStub = c2sContactStub;
    }

    public void setClientId(String clientId)
    {
        this.clientId = clientId;
    }

    public void setTimeStamp(long timeStamp)
    {
        this.timeStamp = timeStamp;
    }

}
