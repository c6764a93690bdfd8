package com.norsabex.android.msky.bean;

/**
 * City with the position of its airport. Latitude and longitude are text, parsed by the callers.
 */
public final class AirportCity {

    private String cityCode;
    private String cityName;
    private String latitude;
    private String longitude;

    public AirportCity(String cityCode, String cityName, String latitude, String longitude) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
