/*
 * Robolectric tests that drive the app through Launch. Launch.calculate fills MainActivity and
 * clicks Calculate, Launch.route opens ResultMap with the started Intent, and Launch.show turns
 * the map contents and the latest dialog into lines of text to compare. Expected distances, times
 * and points follow from the Directions answer for the given places.
 */
package com.map.distancecalculator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.*;
import android.view.Menu;
import android.widget.*;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DistanceCalculatorTest {

	@Test
	public void startScreenWarnsOfflineHasItsMenuAndCalculateChecksNetworkAndPlaces() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network the app sees itself offline; the real network info is kept in
		// online so a later click can go through.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity main = Launch.calculate("Paris", "Lyon", "metric");
		assertEquals("Internet Unstable", shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getTitle());
		Menu menu = new PopupMenu(main, null).getMenu();
		main.onCreateOptionsMenu(menu);
		assertEquals(1, menu.size());

		assertNull(shadowOf(main).getNextStartedActivity());
		// show(null) reports only the latest dialog, which here is the one raised by the offline
		// Calculate click.
		assertTrue(Launch.show(null).startsWith("Dialog Cannot Calculate"));
		shadowOf(cm).setActiveNetworkInfo(online);
		main.findViewById(R.id.btnCalc).performClick();
		assertNotNull(shadowOf(main).getNextStartedActivity());

		// Resetting the shown dialogs stops show from reporting a dialog left over from the steps
		// above.
		ShadowDialog.reset();
		// An empty destination starts no activity, so route returns null and only the dialog is
		// left to show.
		assertNull(Launch.route("Paris", "", "metric"));
		assertTrue(Launch.show(null).startsWith("Dialog Missing Info"));
	}

	@Test
	public void typingListsTheMatchingPlaces() {
		MainActivity main = Launch.calculate("lo", "", "metric");
		ListAdapter suggestions = main.autoFrom.getAdapter();
		// Suggestions come from a background filter, so the main looper is pumped until the list
		// fills or ten seconds pass.
		Launch.waitFor(() -> suggestions.getCount() > 0);
		assertEquals(1, suggestions.getCount());
		assertEquals("London", suggestions.getItem(0));
		main.autoFrom.setText("xq");
		Launch.waitFor(() -> suggestions.getCount() == 0);
		assertEquals(0, suggestions.getCount());
	}

	@Test
	public void routeShowsDistanceTimeMarkersLineAndCamera() {
		String shown = Launch.show(Launch.route("Paris", "Lyon", "metric"));
		assertTrue(shown, shown.startsWith("Distance: 391 km\nTime: 4 hours 54 mins\nMarker Start (48.8566, 2.3522)\n"
				+ "Marker End (45.764, 4.8357)\nPolyline ffff0000 [(48.8566, 2.3522), (48.4732, 2.67883), "));
		// The camera's southwest corner is the smallest latitude and longitude over the route,
		// here Lyon's latitude with Paris's longitude.
		assertTrue(shown, shown.endsWith(", (45.764, 4.8357)]\nCamera (45.764, 2.3522) to (48.8566, 4.8357)\n"));
		// Six lines mean distance, time, two markers, one polyline and the camera, with no dialog
		// line after them.
		assertEquals(6, shown.split("\n").length);
		// About 391 km divided by 1.609344 gives 243 mi, so only the units change.
		assertTrue(Launch.show(Launch.route("Paris", "Lyon", "imperial")).startsWith("Distance: 243 mi\n"));
	}

	@Test
	public void unknownPlaceOrFailedDownloadShowsError() {
		assertTrue(Launch.show(Launch.route("Paris", "Atlantis", "metric")).startsWith("Dialog Error"));
		ShadowDialog.reset();
		// a space in Units makes the URL invalid, so the download fails
		assertTrue(Launch.show(Launch.run(new Intent().putExtra("txtFrom", "Paris").putExtra("txtTo", "Lyon").putExtra("Units", "no units"))).startsWith("Dialog Error"));
	}

	@Test
	public void directionDecodesGooglesEncodedPolylines() throws Exception {
		org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
				"<step><polyline><points>_p~iF~ps|U_ulLnnqC_mqNvxq`@</points></polyline></step>".getBytes()));
		// Each point after the first is a change from the one before: the second adds 2.2 and
		// -0.75 to (38.5, -120.2), and the third adds 2.552 and -5.503.
		assertEquals("[(38.5, -120.2), (40.7, -120.95), (43.252, -126.453)]", new GMapV2Direction().getDirection(doc).toString());
	}
}
