// Stand-in for Google's map position.
package com.google.android.gms.maps.model;

public class LatLng {
	public final double latitude, longitude;

	/**
	 * Google's clamps latitude; this doesn't.
	 */
	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String toString() {
		return "(" + latitude + ", " + longitude + ")";
	}
}
