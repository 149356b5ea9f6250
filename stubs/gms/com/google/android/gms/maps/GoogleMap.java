// Stand-in for Google's map: loaded at once, it draws nothing and keeps what it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public final List<MarkerOptions> markers = new ArrayList<>();
	public final List<PolylineOptions> polylines = new ArrayList<>();
	public LatLngBounds camera;

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	/**
	 * Returns nothing here; Google's returns the Marker it adds.
	 */
	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public void addPolyline(PolylineOptions options) {
		polylines.add(options);
	}

	public void moveCamera(LatLngBounds bounds) {
		camera = bounds;
	}

	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		callback.onMapLoaded();
	}
}
