/*
 * Drives the app under Robolectric for the tests and for run. calculate fills MainActivity's two
 * place boxes, picks imperial when asked and clicks Calculate. route takes the Intent that click
 * started and opens ResultMap with it, and show flattens what ResultMap put on the map, plus the
 * latest dialog, into text.
 */
package com.map.distancecalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.maps.model.*;

/** The start, not a test: runs the app for -Dfrom, -Dto and -Dunits, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		// A missing from or to becomes empty text, which Calculate refuses; a missing units stays
		// null and counts as metric.
		System.out.print(show(route(System.getProperty("from", ""), System.getProperty("to", ""), System.getProperty("units"))));
	}

	static MainActivity calculate(String from, String to, String units) {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.autoFrom.setText(from);
		main.autoTo.setText(to);
		if ("imperial".equals(units))
			((RadioGroup) main.findViewById(R.id.rdoUnits)).getChildAt(1).performClick();
		main.findViewById(R.id.btnCalc).performClick();
		return main;
	}

	static ResultMap route(String from, String to, String units) {
		// Null when the click started nothing, as when the app is offline or a place is missing.
		Intent intent = shadowOf(calculate(from, to, units)).getNextStartedActivity();
		return intent == null ? null : run(intent);
	}

	static ResultMap run(Intent intent) {
		ResultMap result = Robolectric.buildActivity(ResultMap.class, intent).setup().get();
		// Returns once ResultMap has a distance view or a dialog is up, or after ten seconds with
		// neither.
		waitFor(() -> result.txtDist != null || ShadowDialog.getLatestDialog() != null);
		return result;
	}

	// ten seconds at the most
	static void waitFor(BooleanSupplier done) {
		// The condition is checked before each idle, so one already met costs no idling; each idle
		// runs the work posted to the main looper.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; )
			shadowOf(Looper.getMainLooper()).idle();
	}

	static String show(ResultMap result) {
		String shown = "";
		if (result != null && result.txtDist != null)
		{
			shown = result.txtDist.getText() + "\n" + result.txtTime.getText() + "\n";
			for (MarkerOptions marker : result.mMap.markers)
				shown += "Marker " + marker.title + " " + marker.position + "\n";
			for (PolylineOptions line : result.mMap.polylines)
				shown += "Polyline " + Integer.toHexString(line.color) + " " + line.points + "\n";
			if (result.mMap.camera != null)
				shown += "Camera " + result.mMap.camera.southwest + " to " + result.mMap.camera.northeast + "\n";
		}
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Only the latest dialog is appended, so one left from earlier steps still shows unless
		// ShadowDialog.reset was called.
		return dialog == null ? shown : shown + "Dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage() + "\n";
	}
}
