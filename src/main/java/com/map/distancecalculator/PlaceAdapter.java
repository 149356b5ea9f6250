/*
 * Feeds an autocompleting text box with place names. Each filter pass sends the typed text to the
 * Places Autocomplete XML service and takes the text of every description element as one
 * suggestion. Android's Filter runs performFiltering on a worker thread and hands its results to
 * publishResults on the UI thread, which swaps the adapter's contents.
 */
package com.map.distancecalculator;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.NodeList;

/**
 * Suggestions for the typed text from Google's Places Autocomplete service.
 */
public class PlaceAdapter extends ArrayAdapter<String> {

	public PlaceAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			protected FilterResults performFiltering(CharSequence constraint) {
				List<String> places = new ArrayList<String>();
				try (DefaultHttpClient client = new DefaultHttpClient())
				{
					// The typed text is URL-encoded so spaces and symbols survive in the query;
					// for example "new york" is sent as "new+york".
					String url = "http://maps.googleapis.com/maps/api/place/autocomplete/xml?input=" + URLEncoder.encode(constraint.toString(), "UTF-8");
					NodeList descriptions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(client.execute(new HttpGet(url)).getEntity().getContent())
							.getElementsByTagName("description");
					for (int i = 0; i < descriptions.getLength(); i++)
						places.add(descriptions.item(i).getTextContent());
				}
				catch (Exception ex)
				{
					// no text or no answer: no suggestions
				}
				FilterResults results = new FilterResults();
				results.values = places;
				results.count = places.size();
				return results;
			}

			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Clearing first makes each answer replace the last list rather than add to it,
				// and an empty result leaves no suggestions at all.
				clear();
				addAll((List<String>) results.values);
			}
		};
	}
}
