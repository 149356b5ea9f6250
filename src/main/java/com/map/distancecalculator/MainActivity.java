/*
 * Collects a start place, an end place and a units choice, then opens ResultMap with them as
 * intent extras. onCreate finds the views, gives both place fields a PlaceAdapter, loads an ad,
 * checks the network once and records a failed check in internet_OffLine. The calculate button
 * calls redirect_Page, which uses that flag plus a fresh isOnline call to decide whether to
 * launch. Errors in these methods are shown through msgBox rather than thrown.
 */
package com.map.distancecalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity implements View.OnClickListener {
	
	
	private RadioGroup radioUnitsGroup;
	private RadioButton rdoMetric;
	/**
	 * Set true only when the startup check finds no network; while it stays false, redirect_Page
	 * launches without checking the network again.
	 */
	private Boolean internet_OffLine;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		try
		{
			super.onCreate(savedInstanceState);
			// Reset before the check below so the flag reflects only this creation of the
			// activity.
			internet_OffLine = false;
			setContentView(R.layout.start_screen);
			
			// Get References to all of the UI components
			radioUnitsGroup = (RadioGroup) findViewById(R.id.rdoUnits);
			rdoMetric = (RadioButton) findViewById(R.id.radioMetric);
			
			// Add Click Handlers to the UI components
				
			
			autoFrom = (AutoCompleteTextView) findViewById(R.id.txtFrom);
			autoFrom.setOnClickListener(this);
			autoFrom.requestFocus();
			// PlaceAdapter, built with this activity and the list_item row layout, is the
			// suggestion source for the start field; the end field gets its own instance.
			autoFrom.setAdapter(new PlaceAdapter (this, R.layout.list_item));

			autoTo = (AutoCompleteTextView) findViewById(R.id.txtTo);
			autoTo.setOnClickListener(this);
			autoTo.setAdapter(new PlaceAdapter(this,
					R.layout.list_item));
			Button calcButton = (Button) findViewById(R.id.btnCalc);
			
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			

			// Connectivity is checked once here and the outcome kept in the flag for
			// redirect_Page.
			if (!isOnline())
			{
				internet_OffLine = true;
				msgBox("Internet Unstable", "Warning your Internet Connection is Unstable");
			}
			
			// The button gets its own listener that calls redirect_Page, so the activity-level
			// onClick plays no part in launching.
			calcButton.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v)
				{
					redirect_Page();
					
				}
			});
		}
		catch (Exception ex)
		{
			// Any exception during setup is shown in a dialog, and the screen keeps whatever was
			// wired before it.
			msgBox ("Error", ex.toString());
		}
	}

	AutoCompleteTextView autoFrom;
	AutoCompleteTextView autoTo;
	Button btnClick;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {}
	
	double longitudeFrom, latitudeFrom, longitudeTo, latitudeTo; 
	
	public void redirect_Page()
	{
		try
		{
			longitudeFrom = 0;
			latitudeFrom = 0;
			longitudeTo = 0;
			latitudeTo = 0;

			
			// call google maps and display results
			if ((internet_OffLine == true) && (isOnline() == false))
			{
				// Reached only when the startup check failed and the fresh isOnline call also
				// reports no network.
				msgBox ("Cannot Calculate", "Please turn On your internet, or network connection to calculate");
			}
			else
			{
				// Both fields must be non-empty; text is not trimmed, so a field holding only
				// spaces counts as filled.
				if (!autoFrom.getText().toString().isEmpty() && !autoTo.getText().toString().isEmpty())
				{
					// The keys "txtFrom", "txtTo" and "Units" must match what ResultMap reads;
					// Units is "metric" when that button is checked, otherwise "imperial", and
					// goes straight into the directions URL.
					Intent myIntent = new Intent(MainActivity.this, ResultMap.class);
			    	
					myIntent.putExtra("txtFrom", autoFrom.getText().toString());
			    	myIntent.putExtra("txtTo", autoTo.getText().toString());
				    if (rdoMetric.isChecked())
				    	myIntent.putExtra("Units", "metric");
				    else
				    	myIntent.putExtra("Units", "imperial");
			    MainActivity.this.startActivity(myIntent);
				}
				else
					msgBox("Missing Info", "We need a start and End Location");
			}
			
			
		}
		catch (Exception ex)
		{
			// getMessage can be null for some exceptions, which leaves the dialog body empty.
			msgBox("Error", ex.getMessage());
		}
	}
	
	/**
	 * Shows a cancelable alert with one OK button whose null listener just dismisses it; it shows
	 * immediately, so it must be called on the UI thread.
	 */
	public void msgBox (String title, String content)
	{
		AlertDialog.Builder msg_box = new AlertDialog.Builder(this);
		msg_box.setMessage(content);
		msg_box.setTitle(title);
		msg_box.setPositiveButton("OK", null);
		msg_box.setCancelable(true);
		msg_box.create().show();		
	}
		
	/**
	 * Returns true only when an active network exists and is connected or connecting; for example,
	 * no active network makes getActiveNetworkInfo return null, so the result stays false. Any
	 * exception shows a dialog and also returns false.
	 */
	public boolean isOnline() {
		boolean result = false;
        try{
		    ConnectivityManager cm =
		        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting())
		        result = true;
        }
        catch (Exception ex)
        {
           msgBox("Error", ex.getMessage());	
        }
	    return result;
	}
	
}
