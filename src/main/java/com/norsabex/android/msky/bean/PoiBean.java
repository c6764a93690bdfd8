package com.norsabex.android.msky.bean;

import org.osmdroid.util.GeoPoint;

/**
 * Indoor map point of interest: its name is the title and its kind the subtitle.
 */
public final class PoiBean {

    private final String title;
    private final String subtitle;
    private final GeoPoint geoPoint;

    public PoiBean(String title, String subtitle, GeoPoint geoPoint) {
        this.title = title;
        this.subtitle = subtitle;
        this.geoPoint = geoPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }
}
