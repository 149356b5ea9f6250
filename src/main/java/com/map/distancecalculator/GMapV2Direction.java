package com.map.distancecalculator;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.google.android.gms.maps.model.LatLng;

/**
 * Reads a Directions XML answer: route > leg > steps, then the leg's own duration and distance.
 */
public class GMapV2Direction {

	public String getDurationText(Document doc)
	{
		return getLegText(doc, "duration");
	}

	public String getDistanceText(Document doc)
	{
		return getLegText(doc, "distance");
	}

	private String getLegText(Document doc, String name)
	{
		for (Node n = doc.getElementsByTagName("leg").item(0).getFirstChild(); n != null; n = n.getNextSibling())
			if (name.equals(n.getNodeName()))
				return ((Element) n).getElementsByTagName("text").item(0).getTextContent();
		return null;
	}

	/**
	 * The route's points from each step's polyline, in Google's encoded format: per point the change
	 * of latitude and longitude in 1e-5 degrees, sign in bit 0, in 5-bit chunks (0x20: more) + 63.
	 */
	public ArrayList<LatLng> getDirection(Document doc)
	{
		ArrayList<LatLng> points = new ArrayList<LatLng>();
		NodeList polylines = doc.getElementsByTagName("polyline");
		for (int i = 0; i < polylines.getLength(); i++)
		{
			String encoded = polylines.item(i).getTextContent().trim();
			int index = 0;
			int[] value = new int[2];
			while (index < encoded.length())
			{
				for (int k = 0; k < 2; k++)
				{
					int b, shift = 0, result = 0;
					do {
						b = encoded.charAt(index++) - 63;
						result |= (b & 0x1f) << shift;
						shift += 5;
					} while (b >= 0x20);
					value[k] += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
				}
				points.add(new LatLng(value[0] / 1e5, value[1] / 1e5));
			}
		}
		return points;
	}
}
