/*
 * Runs on a worker thread with a server reply of hot points for one airport, terminal and floor.
 * If the reply names a different place than the activity currently shows, it does nothing.
 * Otherwise it rebuilds the activity's poiList from the reply and posts message 9527 so that
 * IndoorActivityHandler passes the list to the overlay. It then stores every point in HotPointDb
 * under the current airport, terminal and floor, so a later query for that floor can be served
 * from the local database.
 */
package com.norsabex.android.msky.activity.indoor;

import cn.hx.msky.mob.p1.s2c.data.S2cHotPoint;
import cn.hx.msky.mob.p1.s2c.data.S2cMapHotPoint;

import com.norsabex.android.msky.bean.PoiBean;
import com.norsabex.android.msky.util.hotpoint.HotPointDb;

import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/** 从服务器加载室内图设施数据 */
final class HotPointLoader implements Runnable {
	final IndoorActivity activity;
	private S2cMapHotPoint mapHotPoint;

	public HotPointLoader(IndoorActivity activity, S2cMapHotPoint mapHotPoint) {
		this.activity = activity;
		this.mapHotPoint = mapHotPoint;
	}

	@Override
	public final void run() {
		// A reply that arrives after the user has switched to another floor fails this check and
		// is dropped.
		if ((!activity.airportCode.equals(mapHotPoint.getAirportCode()))
				|| (!activity.floor.equals(mapHotPoint.getFloor()))
				|| (!activity.terminal.equals(mapHotPoint.getTerminal()))) {
			return;
		}

		List<S2cHotPoint> l = mapHotPoint.getHotPointList();
		activity.poiList.clear();
		Iterator<S2cHotPoint> pointIterator = l.iterator();
		while (pointIterator.hasNext()) {
			final S2cHotPoint p = pointIterator.next();
			// GeoPoint takes latitude first, so the point's Y becomes latitude and X becomes
			// longitude.
			activity.poiList.add(new PoiBean(p.getName(), p.getKind(), new GeoPoint(p
					.getY().doubleValue(), p.getX().doubleValue())));
		}

		activity.handler.sendEmptyMessage(9527);

		final HotPointDb poiDb = activity.poiDao;
		final String airportCode = activity.airportCode;
		final String terminal = activity.terminal;
		final String floor = activity.floor;
		Iterator<S2cHotPoint> saveIterator = l.iterator();

		for (;;) {
			if (!saveIterator.hasNext()) {
				return;
			}

			final S2cHotPoint point = saveIterator.next();
			poiDb.insertPoint(point, airportCode, terminal, floor);
		}

	}
}
