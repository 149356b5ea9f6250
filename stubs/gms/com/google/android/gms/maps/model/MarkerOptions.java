// Stand-in for Google's map marker.
package com.google.android.gms.maps.model;

public class MarkerOptions {
	/**
	 * Public fields, unlike Google's class, which reads them through getPosition and getTitle.
	 */
	public LatLng position;
	public String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}
}
