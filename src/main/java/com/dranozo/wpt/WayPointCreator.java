/*
 * Rebuilds WayPoint objects from a Parcel for WayPoint.CREATOR and allocates typed WayPoint
 * arrays.
 */
package com.dranozo.wpt;

import android.os.Parcel;
import android.os.Parcelable;

class WayPointCreator implements Parcelable.Creator {
	@Override
	public WayPoint createFromParcel(Parcel in) {
		return new WayPoint(in);
	}

	@Override
	public WayPoint[] newArray(int size) {
		return new WayPoint[size];
	}
}
