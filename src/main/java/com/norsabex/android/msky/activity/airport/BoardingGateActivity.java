/*
 * Shows the boarding gates of the saved home airport and then fetches their pictures one by one.
 * onCreate titles the screen with the city name and sends query "100045", whose response goes to
 * gateHandler. onGatesLoaded puts the gates into an AirPortGateAdapter and starts the image chain.
 * loadNextImage requests the picture of gates[imageIndex] through imageHandler, and addGateImage
 * stores the result and advances imageIndex before asking for the next one, so pictures are
 * requested in gate order, each after the previous has arrived. clearGates empties the list.
 */
package com.norsabex.android.msky.activity.airport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import cn.hx.msky.mob.p1.c2s.param.C2sAirPortTrafficList;
import cn.hx.msky.mob.p1.s2c.data.S2cAirPortGate;
import cn.hx.msky.mob.p1.s2c.data.S2cAirPortGateSub;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.activity.AbstractActivity;
import com.norsabex.android.msky.adapter.AirPortGateAdapter;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.data.PreferenceData;
import com.norsabex.android.msky.database.AirportDataStore;
import com.norsabex.android.msky.install.RequestContext;
import com.norsabex.android.msky.install.RequestParams;
import com.norsabex.android.msky.net.ImageRequest;

public class BoardingGateActivity extends AbstractActivity {
    private String cityCode;
    ListView gateListView;
    private S2cAirPortGateSub[] gates;
    /**
     * Position of the gate whose image is awaited, and also the place where its bitmap goes in the
     * adapter's list.
     */
    int imageIndex;

    private Handler imageHandler = new BoardingGateHandler(this);
    private Handler gateHandler = new BoardingGateMessageHandler(this);

    private TextView titleView;

    // Adds a downloaded gate image to the list, then requests the next one
    static void addGateImage(BoardingGateActivity activity, Bundle bundle) {
        try {
            // A missing byte array adds a null image, and the finally block still moves on to the
            // next gate.
            byte[] byteArray = bundle.getByteArray("response_data");
            Bitmap bitmap = null;
            if (byteArray != null) {
                bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            }
            AirPortGateAdapter gateAdapter = (AirPortGateAdapter) activity.gateListView.getAdapter();
            // The insert uses imageIndex, so the bitmap lines up with the gate it was requested
            // for.
            gateAdapter.getBitmaps().add(activity.imageIndex, bitmap);
            gateAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.logError("AirPortDetailActivity.dealWithGateImage", e.toString());
        } finally {
            // Runs after success or failure alike, so one bad image does not stop the rest of the
            // chain.
            activity.imageIndex++;
            activity.loadNextImage();
        }
    }

    final void loadNextImage() {
        // The chain ends once imageIndex reaches gates.length; an empty gate array requests
        // nothing.
        if (imageIndex < gates.length) {
            String url = gates[imageIndex].getPtermpic().toString();
            ImageRequest imager = new ImageRequest();
            imager.requestImage(url, imageHandler);
        }
        return;
    }

    protected final void onGatesLoaded(Bundle result) {
        // Only request id 0, the id that onCreate uses, is handled.
        if (result.getInt("requestid") == 0) {
            // Reset before loadNextImage, so a new gate list starts with its first picture.
            this.imageIndex = 0;
            this.gates = ((S2cAirPortGate) result.getSerializable("data")).getParray();
            AirPortGateAdapter gateAdapter = new AirPortGateAdapter(this, gates);
            this.gateListView.setAdapter(gateAdapter);
            loadNextImage();
        }
        return;
    }

    protected final void clearGates() {
        AirPortGateAdapter gateAdapter = (AirPortGateAdapter) this.gateListView.getAdapter();
        // Before any gate list has arrived there is no adapter, so an empty one is installed;
        // otherwise the existing adapter gets an empty array.
        if (gateAdapter == null) {
            gateAdapter = new AirPortGateAdapter(this, new S2cAirPortGateSub[0]);
            this.gateListView.setAdapter(gateAdapter);
            return;
        }
        gateAdapter.setGates(new S2cAirPortGateSub[0]);
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tel);
        this.cityCode = PreferenceData.getMQString(this, "AirPortHomeCityCode", "PEK");
        setSubtitle("登机口");
        this.titleView = (TextView) findViewById(R.id.titleText);
        this.gateListView = (ListView) findViewById(R.id.listview);
        // Only a non-empty stored code leads to the title and the request; otherwise the screen
        // stays empty.
        if (!TextUtils.isEmpty(this.cityCode)) {
            AirportDataStore.getInstance(getApplicationContext());
            this.titleView
                .setText(AirportDataStore.getCityNameByCode(this.cityCode).concat("机场登机口"));
            C2sAirPortTrafficList v = new C2sAirPortTrafficList();
            v.setRcode(this.cityCode);
            RequestParams req = new RequestParams("query", "100045", v,
                3);
            // Request id 0, as checked in onGatesLoaded, with the boarding-gate hint as the
            // failure message.
            RequestContext rcontext = new RequestContext(0, getString(R.string.boardinggate_hint),
                "cn.hx.msky.mob.p1.s2c.data.S2cAirPortGate", gateHandler);
            startRequest(req, rcontext);
        }
        return;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.clear();
        return true;
    }
}
