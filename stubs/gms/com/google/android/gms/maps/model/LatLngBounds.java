// Stand-in for Google's map bounds: the smallest box holding the included positions.
package com.google.android.gms.maps.model;

public class LatLngBounds {
	public LatLng southwest = new LatLng(90, 180), northeast = new LatLng(-90, -180);

	public static class Builder {
		private final LatLngBounds bounds = new LatLngBounds();

		public Builder include(LatLng point) {
			bounds.southwest = new LatLng(Math.min(bounds.southwest.latitude, point.latitude), Math.min(bounds.southwest.longitude, point.longitude));
			bounds.northeast = new LatLng(Math.max(bounds.northeast.latitude, point.latitude), Math.max(bounds.northeast.longitude, point.longitude));
			return this;
		}

		/**
		 * With no includes, returns inverted bounds; Google's throws IllegalStateException.
		 */
		public LatLngBounds build() {
			return bounds;
		}
	}
}
