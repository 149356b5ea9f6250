/*
 * Shows the driving route between two places on a Google map, together with its distance and time.
 * onCreate reads the start, end and units extras sent by MainActivity, builds a Directions XML URL
 * and passes it to DownloadWebPageTask. The task downloads and parses the reply into a DOM
 * Document off the main thread. onPostExecute hands that document to GMapV2Direction for the texts
 * and route points, fills the two fields, adds markers and a red polyline, and fits the camera
 * once the map has loaded.
 */
package com.map.distancecalculator;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.w3c.dom.Document;

public class ResultMap extends FragmentActivity{

	/**
	 * Assigned before the task is started, so it is set by the time onPostExecute draws on it.
	 */
	GoogleMap mMap;
	/**
	 * Built in onPostExecute and read later by the map-loaded callback.
	 */
	LatLngBounds bounds;
	LatLng fromPosition,toPosition;
	EditText txtDist,txtTime;
	GMapV2Direction md;
	/**
	 * Last parsed reply, written by the background task; it stays null if no parse has succeeded.
	 */
	Document filledDocument;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_main);		
			Intent myIntent = getIntent();
			String txtFrom = myIntent.getStringExtra("txtFrom");
			String txtTo = myIntent.getStringExtra("txtTo");
			String units = myIntent.getStringExtra("Units");
			
			// Above Gingerbread, the thread policy is replaced with one that permits every
			// operation, so StrictMode does not flag disk or network work on the main thread.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
			{
			      StrictMode.ThreadPolicy policy = 
			      new StrictMode.ThreadPolicy.Builder().permitAll().build();
			      StrictMode.setThreadPolicy(policy);
			}
			md = new GMapV2Direction();

	
			mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			// Both places are URL-encoded as UTF-8, so "New York" becomes "New+York"; units is
			// inserted as given, for example "metric".
			String url = "http://maps.googleapis.com/maps/api/directions/xml?origin=" + URLEncoder.encode(txtFrom, "UTF-8") + "&destination=" + URLEncoder.encode(txtTo, "UTF-8") + "&sensor=false&units=" + units + "&mode=driving";
			
			// execute runs doInBackground on a worker thread, then onPostExecute on the UI thread
			// with its result.
			new DownloadWebPageTask().execute(url);
		}
		catch (Exception ex)
		{
			msgBox("Error", ex.getMessage());
		}
	}

	public void msgBox (String title, String content)
	{
		AlertDialog.Builder msg_box = new AlertDialog.Builder(this);
		msg_box.setMessage(content);
		msg_box.setTitle(title);
		msg_box.setPositiveButton("OK", null);
		msg_box.setCancelable(true);
		msg_box.create().show();		
	}
	
	private class DownloadWebPageTask extends AsyncTask<String, Void, Document> {

		protected Document doInBackground(String... urls) {
			// With no URL argument, no request is made and the stored document is returned.
			if(urls.length != 0){
				String url = urls[0];

				HttpClient httpClient = new DefaultHttpClient();
				try {

					HttpContext localContext = new BasicHttpContext();
					HttpPost httpPost = new HttpPost(url);
					// Sent as a POST, with every parameter carried in the URL's query string.
					HttpResponse response = httpClient.execute(httpPost, localContext);
					InputStream in = response.getEntity().getContent();
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					// do not expand entity references from the downloaded XML
					factory.setExpandEntityReferences(false);
					DocumentBuilder builder = factory.newDocumentBuilder();

					filledDocument = builder.parse(in);
					return filledDocument;

				} catch (Exception e) {
					// On any failure the stored document is returned, which is null if nothing has
					// been parsed yet.
					return filledDocument;
				} finally {
					// Runs on every path, so the client's connections are closed after a failure
					// too.
					httpClient.getConnectionManager().shutdown();
				}
			}
			return filledDocument;
		}

		protected void onPostExecute(Document doc) {

			try
			{
				super.onPostExecute(doc);
			// this will update ui on main thread
			String duration = md.getDurationText(doc);
			String distance = md.getDistanceText(doc);
			
			txtDist = (EditText) findViewById(R.id.txtDistance);
			txtTime = (EditText) findViewById(R.id.txtTime);
			
			txtDist.setText("Distance: " + distance.toString());
			txtTime.setText("Time: " + duration.toString());
			
			// The first and last route points become the Start and End markers; an empty list
			// throws at get(0) and is caught below.
			ArrayList<LatLng> directionPoint = md.getDirection(doc);
			PolylineOptions rectLine = new PolylineOptions().width(3).color(Color.RED);

			fromPosition = new LatLng(directionPoint.get(0).latitude, directionPoint.get(0).longitude);
			toPosition = new LatLng(directionPoint.get(directionPoint.size() - 1).latitude, directionPoint.get(directionPoint.size() - 1).longitude);
			mMap.addMarker(new MarkerOptions().position(fromPosition).title("Start"));
			mMap.addMarker(new MarkerOptions().position(toPosition).title("End"));

			// The bounds cover only the two endpoints, not every route point.
			List<LatLng> latLngList = new ArrayList<LatLng>();
			latLngList.add(fromPosition);
			latLngList.add(toPosition);
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for(LatLng point: latLngList) builder.include(point);
			bounds = builder.build();
			

			// Points are added in route order, so the red 3-pixel line follows the road sequence.
			for(int i = 0 ; i < directionPoint.size() ; i++) 
			{          
				rectLine.add(directionPoint.get(i));
			}

			mMap.addPolyline(rectLine);
             
            // The camera moves only once the map has loaded, because newLatLngBounds needs the map
            // view to have a size; 35 is the edge padding in pixels.
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
				
				public void onMapLoaded() {
		            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 35));  				
				}
			});
			}
			catch (Exception ex)
			{
				// Failures while drawing are shown in the same alert dialog the activity uses
				// elsewhere.
				msgBox("Error", ex.getMessage());
			}
		}
	}
}
