/*
 * Holds a map rectangle as west, south, east and north edges plus a zoom value. It derives a
 * centre point and a coarse scale level from the edges. Every field is 0 until its setter is
 * called.
 */
package com.norsabex.android.msky.bean;

import org.osmdroid.util.GeoPoint;

public final class MapBounds {

    private int    zoom;
    private double west;
    private double south;
    private double east;
    private double north;

    public MapBounds() {
        super();
    }

    public GeoPoint getCenter() {
        // Averages each pair of edges, e.g. west 100 and east 120 give longitude 110; GeoPoint
        // takes (latitude, longitude).
        return new GeoPoint((north + south) / 2.0, (west + east) / 2.0);
    }

    /**
     * Compares west minus east and north minus south with thresholds; the first test that either
     * difference passes sets the level. Example: north 60, south 15 gives 45, which fails "> 50"
     * and passes "> 40", so the level is 3.
     */
    public int getScaleLevel() {
        double x = west - east;
        double y = north - south;

        if (x > 50 || y > 50) {
            return 2;
        } else if (x > 40 || y > 40) {
            return 3;
        } else if (x > 30 || y > 30) {
            return 4;
        }

        return 5;
    }


    public void setNorth(double north) {
        this.north = north;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setWest(double west) {
        this.west = west;
    }

    public void setSouth(double south) {
        this.south = south;
    }

    public void setEast(double east) {
        this.east = east;
    }
}
