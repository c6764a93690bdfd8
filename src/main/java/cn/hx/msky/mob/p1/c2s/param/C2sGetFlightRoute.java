/*
 * Identifies a route by flight number and the departure and arrival airports, held as three
 * strings with plain accessors. No serialVersionUID is declared, so if the type is serialized,
 * Java derives the id from the class structure and it shifts whenever members change.
 */
package cn.hx.msky.mob.p1.c2s.param;

import cn.hx.msky.mob.p1.c2s.inf.C2sParamInf;

public class C2sGetFlightRoute implements C2sParamInf
{
    private String arrAirport;
    private String depAirport;
    private String flightNo;

    public String getArrAirport()
    {
        return arrAirport;
    }

    public String getDepAirport()
    {
        return depAirport;
    }

    public String getFlightNo()
    {
        return flightNo;
    }

    public void setArrAirport(String arrAirport)
    {
        this.arrAirport = arrAirport;
    }

    public void setDepAirport(String depAirport)
    {
        this.depAirport = depAirport;
    }

    public void setFlightNo(String flightNo)
    {
        this.flightNo = flightNo;
    }

}
