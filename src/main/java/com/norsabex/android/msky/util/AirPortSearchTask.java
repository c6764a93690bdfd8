/*
 * Wraps the held airport array in a fresh S2cAirPortSearchUpdate and passes it to
 * AirportDataStore.updateAirPorts when run, on whichever thread runs this Runnable.
 */
package com.norsabex.android.msky.util;

import android.content.Context;

import cn.hx.msky.mob.p1.s2c.data.S2cAirPortSearchUpdate;
import cn.hx.msky.mob.p1.s2c.data.S2cAirPortSearchUpdateSub;

import com.norsabex.android.msky.database.AirportDataStore;

/**
 * 用机场信息更新机场数据
 */
final class AirPortSearchTask implements Runnable {

    /**
     * 机场查询bean
     */
    private final S2cAirPortSearchUpdateSub[] airports;

    /**
     * 上下文
     */
    private final Context context;

    AirPortSearchTask(S2cAirPortSearchUpdateSub[] airports, Context context) {
        this.airports = airports;
        this.context = context;
    }

    @Override
    public final void run() {
        final S2cAirPortSearchUpdate resp = new S2cAirPortSearchUpdate();
        resp.setPairport(this.airports);
        // The store instance is requested with the held context, its result unused, before the
        // static update call.
        AirportDataStore.getInstance(this.context);
        AirportDataStore.updateAirPorts(resp);
    }
}
