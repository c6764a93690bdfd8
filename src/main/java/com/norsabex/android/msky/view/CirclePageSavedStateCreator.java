/*
 * Parcelable.Creator that rebuilds CirclePageIndicator.SavedState from a Parcel and allocates
 * SavedState arrays of the requested size.
 */
package com.norsabex.android.msky.view;

import android.os.Parcel;
import android.os.Parcelable;

final class CirclePageSavedStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new CirclePageIndicator.SavedState(source, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new CirclePageIndicator.SavedState[size];
	}
}
