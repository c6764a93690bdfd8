/*
 * Loads a flight route result into FlightMapActivity and shows it on the map. On a success message
 * with request id 0 it stores the route and names the first and last points after the flight's
 * airports. It may cut the route down to those two points, then computes distances, draws the
 * route, updates the views, centres the map, reveals the drawer and starts the overlay animation.
 */
package com.norsabex.android.msky.activity.flightstatus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.hx.msky.mob.p1.s2c.data.S2cFlightRoute;

import com.norsabex.android.msky.database.CityCodeStore;

import java.util.ArrayList;

final class FlightRouteHandler extends Handler {
    final FlightMapActivity activity;

    FlightRouteHandler(FlightMapActivity flightMapActivity) {
        this.activity = flightMapActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        Bundle data = message.getData();
        int i3 = data.getInt("requestid");
        switch (message.what) {
            case 1:
                switch (i3) {
                    case 0:
                        this.activity.route = (S2cFlightRoute) data.getSerializable("data");
                        // The first and last points are named before any trimming, and they are
                        // the same objects kept by the trim below, so the names survive it.
                        this.activity.route.getPosList().get(0).setCityName(CityCodeStore.getInstance(this.activity.getApplicationContext()).lookupCityName(this.activity.flight.getPairport1()));
                        this.activity.route.getPosList().get(this.activity.route.getPosList().size() - 1).setCityName(CityCodeStore.getInstance(this.activity.getApplicationContext()).lookupCityName(this.activity.flight.getPairport2()));
                        CityCodeStore cityCodeStore = CityCodeStore.getInstance(this.activity.getApplicationContext());
                        // Reduce the route to its two endpoints
                        if (cityCodeStore.isValidCity(this.activity.flight.getPairport1()) || cityCodeStore.isValidCity(this.activity.flight.getPairport2())) {
                            // Example: a five-point route becomes two points, the first and the
                            // fifth, when either airport passes isValidCity.
                            if (this.activity.route.getPosList().size() != 2) {
                                ArrayList arrayList = new ArrayList();
                                arrayList.add(this.activity.route.getPosList().get(0));
                                arrayList.add(this.activity.route.getPosList().get(this.activity.route.getPosList().size() - 1));
                                this.activity.route.setPosList(arrayList);
                            }
                        }
                        // Distances are computed after trimming, so they cover only the points
                        // that will be drawn.
                        this.activity.calculateDistances(this.activity.route);
                        this.activity.drawRoute();
                        this.activity.updateRouteView();
                        this.activity.showFlightInfo();
                        // Once a route is loaded the map is centred for the closed drawer, and the drawer is shown.
                        this.activity.centerMap(false);
                        this.activity.drawer.setVisibility(View.VISIBLE);
                        this.activity.routeOverlay.start();
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }
}
