/*
 * Parcelable.Creator that rebuilds LinePageIndicator.SavedState from a Parcel and allocates
 * SavedState arrays of the requested size.
 */
package com.norsabex.android.msky.view;

import android.os.Parcel;
import android.os.Parcelable;

final class LinePageSavedStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new LinePageIndicator.SavedState(source, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new LinePageIndicator.SavedState[size];
	}
}
