/*
 * Shows flight positions around the saved home airport on an osmdroid map, gated by login and by a
 * radar permission or exchange code. onCreate sends users without a token to LoginActivity;
 * otherwise it centres the map on the airport and adds a RadarMapRandomOverlay. requestData either
 * checks for an exchange code (request id 1) or calls loadRadarData, which asks for positions in a
 * box around the airport under request id 4. onDataLoaded turns those positions into geoPoints and
 * replaces the overlays with a RadarMapFlightOverlay. The dialog buttons send an exchange code for
 * verification (id 2), and searchFlightStatus with openFlightDetail look up one flight (id 0) and
 * open its detail page.
 */
package com.norsabex.android.msky.activity.airport;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.hx.msky.mob.p1.c2s.param.C2sRadarFlightPos;
import cn.hx.msky.mob.p1.c2s.param.C2sSearchFlyByCode;
import cn.hx.msky.mob.p1.c2s.param.C2sVerifyexchangecode;
import cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList;
import cn.hx.msky.mob.p1.s2c.data.S2cRadarPosition;
import cn.hx.msky.mob.p1.s2c.data.S2cRadarPostionInfo;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByArea;
import cn.hx.msky.mob.p1.s2c.data.S2cSearchFlyByCode;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.account.LoginActivity;
import com.norsabex.android.msky.activity.flightstatus.FlightDetailActivity;
import com.norsabex.android.msky.activity.main.MainActivity;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.bean.MapPoint;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.tileprovider.tilesource.AppTileSourceFactory;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class RadarMapActivity extends AirPortBaseActivity implements View.OnClickListener {
    /**
     * Dismissed by the cancel button in onClick, but only when it is non-null.
     */
    Dialog dlg;
    String endCity;
    String flightCode;
    String flightDate;
    /**
     * Positions from the last radar response; geoPoints holds their coordinates in the same order.
     */
    List<S2cRadarPosition> list;
    List<GeoPoint> geoPoints;

    /**
     * Set to true when a radar load starts in loadRadarData.
     */
    private boolean loading;
    /**
     * Negative, so Lat1 ends up above the latitude and Lat2 below it: if the latitude is 40.0,
     * Lat1 is 41.1 and Lat2 is 38.9.
     */
    private final float latOffset = -1.1F;
    /**
     * If the longitude is 116.0, Lng1 is 114.8 and Lng2 is 117.2.
     */
    private final float lngOffset = 1.2F;

    private MapView mapView;
    private RadarMapRandomOverlay mapOverlay;

    Handler radarHandler;
    String startCity;
    EditText verifyCodeInput;
    /**
     * Airport of the latest map setup or radar request; onDataLoaded re-centres the map on it.
     */
    MapPoint cityInfo;

    public RadarMapActivity() {
        radarHandler = new RadarMapHandler(this);
    }

    // Opens the flight detail page when the search returned a single flight status
    static void openFlightDetail(RadarMapActivity activity, Bundle bundle) {
        try {
            S2cFlyStatusOrFlyList result = (S2cFlyStatusOrFlyList) bundle.getSerializable("data");
            // Only a result of type "1" with a non-null first status entry opens the detail page;
            // any other result is dropped without a message.
            if ("1".equals(result.getPtype())) {
                S2cSearchFlyByArea area = new S2cSearchFlyByArea();
                S2cSearchFlyByCode[] flyStatus = result.getPflystatus();
                area.setPcont(flyStatus);
                if (flyStatus != null && flyStatus.length > 0) {
                    S2cSearchFlyByCode first = flyStatus[0];
                    if (first != null && first != null) {
                        Bundle extras = new Bundle();
                        extras.putSerializable("data", result);
                        // flightCode was stored by searchFlightStatus before the request was sent.
                        extras.putString("code", activity.flightCode.toUpperCase());
                        extras.putString("date", activity.flightDate);
                        extras.putString("city1_code", activity.startCity);
                        extras.putString("city2_code", activity.endCity);
                        Intent intent = new Intent();
                        intent.setClass(activity, FlightDetailActivity.class);
                        intent.putExtras(extras);
                        // Forwards this activity's own layoutheight extra, or 0 when it is absent.
                        intent.putExtra("layoutheight", activity.getIntent().getIntExtra("layoutheight", 0));
                        activity.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing or mistyped "data" entry, ends here and is only
            // logged.
            AppLog.logError("FlightNewsListActivity.dealWithCodeSuccess", e.toString());
        }
    }

    /**
     * Lets other classes in this package run the private loadRadarData.
     */
    static void loadRadarData(RadarMapActivity activity, String cityCode, Handler handler) {
        activity.loadRadarData(cityCode, handler);
    }

    // Searches the status of a flight; the request is only sent when a valid key could be built
    static void searchFlightStatus(RadarMapActivity activity, String code, String date, String startCity,
            String endCity) {
        // Stored before the request, so openFlightDetail can fill the detail page's extras from
        // them when the response comes back.
        activity.flightCode = code;
        activity.flightDate = date;
        activity.startCity = startCity;
        activity.endCity = endCity;
        C2sSearchFlyByCode search = new C2sSearchFlyByCode();
        search.setRstartcity(startCity);
        search.setRendcity(endCity);
        search.setRflycode(code);
        search.setRdate(date);
        // The key is built from the four search values in the order code, start city, end city,
        // date.
        String key = StringUtils.buildServiceMessage(4, activity.getApplicationContext(),
                new String[] { code, startCity, endCity, date });
        RequestParams req = new RequestParams("query", "300027", search, key);
        // Request id 0; the response goes to radarHandler, which leads to openFlightDetail.
        RequestContext context = new RequestContext(0, activity.getString(R.string.query_flight_news_fail),
                "cn.hx.msky.mob.p1.s2c.data.S2cFlyStatusOrFlyList", activity.radarHandler);
        if (!TextUtils.isEmpty(key) && !key.equals("ERROR")) {
            activity.startRequest(req, context);
        } else {
            Toast.makeText(activity.getApplicationContext(), "客户端数据错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadRadarData(String cityCode, Handler handler) {
        // Set even when cityCode is empty and nothing is sent.
        loading = true;
        if (!TextUtils.isEmpty(cityCode)) {
            AirportDataStore.getInstance(getApplicationContext());
            // cityInfo is replaced here, so onDataLoaded later centres the map on this airport.
            cityInfo = AirportDataStore.getAirportInfo(cityCode);

            // Area around the airport in which flight positions are requested
            C2sRadarFlightPos v = new C2sRadarFlightPos();
            // The box spans 2.2 degrees of latitude and 2.4 degrees of longitude, centred on the
            // airport.
            v
                .setLat1(String.valueOf(cityInfo.getGeoPoint().getLatitude() - ((double) (latOffset))));
            v.setLng1(String
                .valueOf(cityInfo.getGeoPoint().getLongitude() - ((double) (lngOffset))));
            v
                .setLat2(String.valueOf(cityInfo.getGeoPoint().getLatitude() + ((double) latOffset)));
            v.setLng2(String
                .valueOf(cityInfo.getGeoPoint().getLongitude() + ((double) lngOffset)));
            v.setNum(100);
            RequestParams req = new RequestParams("query", "200154", v, 2);
            // Id 4 is the id that onDataLoaded checks; the response goes to the handler passed in,
            // not to radarHandler.
            RequestContext context =
                    new RequestContext(4,
                            "获取雷达图数据失败",
                            "cn.hx.msky.mob.p1.s2c.data.S2cRadarPostionInfo",
                            handler);
            startRequest(req, context);
        }

    }

    @Override
    protected final void onDataLoaded(Bundle loadData) {
        // Responses with any other request id are ignored here.
        if (loadData.getInt("requestid") == 4) {
            S2cRadarPostionInfo radarInfo = (S2cRadarPostionInfo) loadData.getSerializable("data");
            if (radarInfo.getFlightPos() != null) {
                list = radarInfo.getFlightPos();
                // parseDouble throws on a malformed coordinate, and the earlier overlays then stay
                // in place because they are only cleared after this loop.
                geoPoints = new ArrayList<GeoPoint>(list.size());
                for (S2cRadarPosition position : list) {
                    geoPoints.add(new GeoPoint(Double.parseDouble(position.getLat()), Double
                        .parseDouble(position.getLon())));
                }
                // Clearing removes the random overlay from onCreate and any earlier flight
                // overlay, so a single flight overlay shows the current list.
                mapView.getOverlayManager().clear();
                RadarMapFlightOverlay overlay = new RadarMapFlightOverlay(this, this.getApplicationContext());
                mapView.getOverlayManager().add(overlay);
                // Re-centred on cityInfo at zoom 9, the same view that onCreate sets.
                mapView.getController().setCenter(cityInfo.getGeoPoint());
                mapView.getController().setZoom(9);
                mapView.postInvalidate();
            } else {
                // With no positions the map keeps its current overlays and only the server's error
                // text is shown.
                Toast.makeText(getApplicationContext(), radarInfo.getError(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected final void requestData(String data, Handler handler) {
        // Without the radar permission, ask the server whether an exchange code exists first
        if (!PreferenceData.getMQBoolean(this, "RadarP", false)) {
            // Sent with no request body under request id 1; radarHandler receives the answer.
            RequestParams req = new RequestParams("query", "310111", 3);
            RequestContext context = new RequestContext(1, "读取权限失败",
                "cn.hx.msky.mob.p1.s2c.data.S2cIfhaveexchangecode", radarHandler);
            startRequest(req, context);
        } else {
            loadRadarData(data, handler);
        }
    }

    @Override
    public final boolean handleBack() {

        // A caller can have MainActivity opened first by setting isgoMainActivity; either way this
        // screen finishes and the back press counts as handled.
        if (getIntent().getBooleanExtra("isgoMainActivity", false)) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // For the dialog's next button, an empty code only shows a toast; any other code is sent
        // for verification under request id 2 to radarHandler.
        if (v.getId() == R.id.btn_dialog_next) {
            String exchangecode = verifyCodeInput.getText().toString();
            if (TextUtils.isEmpty(exchangecode)) {
                Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
            } else {
                C2sVerifyexchangecode v1 = new C2sVerifyexchangecode();
                v1.setExchangeCode(exchangecode);
                RequestParams req = new RequestParams("query", "310101", v1, 3);
                RequestContext context = new RequestContext(2, "获取雷达图数据失败",
                    "cn.hx.msky.mob.p1.s2c.data.S2cVerifyexchangecode", radarHandler);
                startRequest(req, context);
            }
        } else if (v.getId() == R.id.btn_dialog_cancel && dlg != null) {
            dlg.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a non-empty token the activity opens the login screen and finishes without
        // setting up the map.
        if (AppState.getToken() != null && AppState.getToken().length() > 0) {
            setSubtitle("雷达图");
            mapView = (MapView) this.findViewById(R.id.map_view);
            mapView
                .setTileSource(AppTileSourceFactory.TOGONG);
            mapView.setUseSafeCanvas(true);
            mapView.setBuiltInZoomControls(true);
            mapView.setMultiTouchControls(true);
            String cityCode = PreferenceData
                .getMQString(this, "AirPortHomeCityCode", "PEK");
            // An empty stored code leaves the map uncentred and without the random overlay.
            if (!TextUtils.isEmpty(cityCode)) {
                AirportDataStore.getInstance(getApplicationContext());
                cityInfo = AirportDataStore.getAirportInfo(cityCode);
                mapView.getController().setCenter(cityInfo.getGeoPoint());
                mapView.getController().setZoom(9);
                // Limits scrolling to latitudes 85 to -85 and longitudes 180 to -180, the usual
                // Web Mercator range.
                mapView.setScrollableAreaLimit(new BoundingBoxE6(85.0, 180.0, -85.0, -180.0));
                mapOverlay = new RadarMapRandomOverlay(this, this);
                mapView.getOverlayManager().add(mapOverlay);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clearing after the base class has filled the menu leaves this screen with an empty
        // options menu.
        menu.clear();
        return true;
    }
}
