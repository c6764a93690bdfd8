/*
 * Holds an unordered pair of MapPoints, so pair (A, B) equals pair (B, A). Both points must be
 * non-null, because equals and hashCode call methods on them.
 */
package com.norsabex.android.msky.bean;

import android.util.Pair;

public final class MapPointPair extends Pair<MapPoint, MapPoint> {

	public MapPointPair(MapPoint mapPoint, MapPoint mapPoint1) {
		super(mapPoint, mapPoint1);
	}

	// pairs are equal regardless of the order of their two points
	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MapPointPair mapPointPair = (MapPointPair) obj;
		if (first.equals(mapPointPair.first)
				&& second.equals(mapPointPair.second))
			return true;
		return first.equals(mapPointPair.second)
				&& second.equals(mapPointPair.first);
	}

	@Override
	public final int hashCode() {
		// The sum does not depend on order, so swapped pairs that equals treats as equal also hash
		// the same.
		return first.hashCode() + second.hashCode();
	}
}
