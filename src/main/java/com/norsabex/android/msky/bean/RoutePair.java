/*
 * Holds an origin and destination pair. The label field is not set by the constructor and stays
 * null until assigned.
 */
package com.norsabex.android.msky.bean;

import java.io.Serializable;

public final class RoutePair implements Serializable {

    public String origin;
    public String destination;
    public String label;

    public RoutePair(String origin, String destination) {
        this.origin = origin;
        this.destination = destination;
    }
}
