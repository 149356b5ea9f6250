// Stand-in for Google's camera move factory: a move is the bounds to show.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdateFactory {
	public static LatLngBounds newLatLngBounds(LatLngBounds bounds, int padding) {
		return bounds;
	}
}
