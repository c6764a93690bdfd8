package com.norsabex.android.msky.data;

import java.io.Serializable;

/**
 * City of an airport: city code, city name and airport name.
 */
public class CityData implements Serializable {

    /**
     * Read back from an Intent extra ("city").
     */
    private static final long serialVersionUID = 1L;

    private String cityCode;
    private String cityName;
    private String airport;

    public CityData(String cityCode, String cityName, String airport) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.airport = airport;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAirport() {
        return airport;
    }
}
