/*
 * Holds a named map place with city, type, selection flag, optional code, label and coordinates.
 * equals is not overridden, so two MapPoints are equal only when they are the same object;
 * MapPointPair depends on this.
 */
package com.norsabex.android.msky.bean;

import java.io.Serializable;

import org.osmdroid.util.GeoPoint;

public final class MapPoint implements Serializable {

    public String   name;
    public String   code;
    public String   city;
    public String   type;
    public boolean  selected;
    private String  label;
    private GeoPoint geoPoint;

    /**
     * The code, label and geoPoint fields stay null until their setters are called.
     */
    public MapPoint(String name, String city, String type, boolean selected) {
        this.name = name;
        this.city = city;
        this.type = type;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }
}
