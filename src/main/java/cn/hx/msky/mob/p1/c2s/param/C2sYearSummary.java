/*
 * Holds one integer flag for a year-summary request, starting at 1 rather than 0, so a request
 * built without calling the setter still carries 1.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sYearSummary implements C2sParamInf{
    
    private static final long serialVersionUID = -9069779440713087970L;
    
    private int userAuthenFlag=1;

    public int getUserAuthenFlag() {
        return userAuthenFlag;
    }

    public void setUserAuthenFlag(int userAuthenFlag) {
        this.userAuthenFlag = userAuthenFlag;
    }
    
    
}
