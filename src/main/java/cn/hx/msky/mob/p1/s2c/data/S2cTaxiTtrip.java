/*
 * Mutable holder of seven trip-related values, six strings and a long trip id. Each value is read
 * and written through its own getter and setter, with no validation or conversion.
 */
package cn.hx.msky.mob.p1.s2c.data;

import cn.hx.msky.mob.p1.s2c.inf.S2cParamInf;

public class S2cTaxiTtrip implements S2cParamInf
{

    public String getAirportCode()
    {
        return airportCode;
    }

    public String getDeptAddr()
    {
        return deptAddr;
    }

    /**
     * The flight date is kept as an opaque string, and nothing here parses or checks its format.
     */
    public String getFlightDate()
    {
        return flightDate;
    }

    public String getFlightNo()
    {
        return flightNo;
    }

    public String getMobile()
    {
        return mobile;
    }

    public long getTripId()
    {
        return tripId;
    }

    public String getUseTaxiTime()
    {
        return useTaxiTime;
    }

    public void setAirportCode(String airportCode)
    {
        this.airportCode = airportCode;
    }

    public void setDeptAddr(String deptAddr)
    {
        this.deptAddr = deptAddr;
    }

    public void setFlightDate(String flightDate)
    {
        this.flightDate = flightDate;
    }

    public void setFlightNo(String flightNo)
    {
        this.flightNo = flightNo;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setTripId(long tripId)
    {
        this.tripId = tripId;
    }

    public void setUseTaxiTime(String useTaxiTime)
    {
        this.useTaxiTime = useTaxiTime;
    }

    /**
     * The fields are package-private, so code in the same package can bypass the setters. All
     * strings start null and tripId starts at 0.
     */
    String airportCode;
    String deptAddr;
    String flightDate;
    String flightNo;
    String mobile;
    long tripId;
    String useTaxiTime;
}
