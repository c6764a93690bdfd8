/*
 * Holds a coupon string and a ticket number string, each with a getter and setter, for
 * C2sParamInf. Both default to null, and the class does not require either to be set before use.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetPassbook implements C2sParamInf
{
    private static final long serialVersionUID = 8992373934389244986L;

    private String coupon;
    private String ticketNo;

    public String getCoupon()
    {
        return coupon;
    }

    public String getTicketNo()
    {
        return ticketNo;
    }

    public void setCoupon(String coupon)
    {
        this.coupon = coupon;
    }

    public void setTicketNo(String ticketNo)
    {
        this.ticketNo = ticketNo;
    }

}
