// Stand-in for Google's Directions and Places Autocomplete web services on port 80, for the places of
// places.csv (name,latitude,longitude). Start it in the project's folder: java stubs/MapsServer.java
import static java.lang.Math.*;

import com.sun.net.httpserver.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public class MapsServer {
	static final Map<String, double[]> PLACES = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	public static void main(String[] args) throws Exception {
		for (String line : Files.readAllLines(Path.of("stubs/places.csv"))) {
			String[] f = line.split(",");
			double lat = toRadians(Double.parseDouble(f[1])), lng = toRadians(Double.parseDouble(f[2]));
			PLACES.put(f[0], new double[] /* unit vector */ {cos(lat) * cos(lng), cos(lat) * sin(lng), sin(lat)});
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		serve(server, "/maps/api/directions/xml", MapsServer::directions);
		serve(server, "/maps/api/place/autocomplete/xml", MapsServer::autocomplete);
		server.start();
	}

	static void serve(HttpServer server, String path, java.util.function.Function<Map<String, String>, String> answer) {
		server.createContext(path, exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&"))
				query.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
			byte[] body = answer.apply(query).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	static String autocomplete(Map<String, String> query) {
		String predictions = "";
		// Suggests every known name starting with the input, ignoring case, in alphabetical order;
		// Google's service ranks its own predictions.
		for (String name : PLACES.keySet())
			if (name.toLowerCase().startsWith(query.getOrDefault("input", "").toLowerCase()))
				predictions += "<prediction><description>" + name + "</description></prediction>";
		return "<AutocompletionResponse><status>" + (predictions.isEmpty() ? "ZERO_RESULTS" : "OK") + "</status>" + predictions + "</AutocompletionResponse>";
	}

	// A route along the great circle in four steps of two segments, driven at 80 km/h.
	static String directions(Map<String, String> query) {
		double[] a = PLACES.get(query.getOrDefault("origin", "")), b = PLACES.get(query.getOrDefault("destination", ""));
		if (a == null || b == null)
			return "<DirectionsResponse><status>NOT_FOUND</status></DirectionsResponse>";
		double km = 2 * asin(hypot(hypot(b[0] - a[0], b[1] - a[1]), b[2] - a[2]) / 2) * 6371;
		boolean metric = !"imperial".equals(query.get("units"));
		String xml = "<DirectionsResponse><status>OK</status><route><leg>";
		for (int s = 0; s < 4; s++) {
			String points = "";
			long[] last = new long[2];
			for (int i = 0; i < 3; i++) {
				double f = (2 * s + i) / 8.0, x = a[0] + f * (b[0] - a[0]), y = a[1] + f * (b[1] - a[1]);
				double[] point = {toDegrees(atan2(a[2] + f * (b[2] - a[2]), hypot(x, y))), toDegrees(atan2(y, x))};
				// Google's encoded polyline, as GMapV2Direction reads it
				for (int k = 0; k < 2; k++) {
					long value = round(point[k] * 1e5), delta = value - last[k], v = delta < 0 ? ~(delta << 1) : delta << 1;
					for (; v >= 0x20; v >>= 5)
						points += (char) ((0x20 | (v & 0x1f)) + 63);
					points += (char) (v + 63);
					last[k] = value;
				}
			}
			xml += "<step><polyline><points>" + points + "</points></polyline>" + measures(km / 4, metric) + "</step>";
		}
		return xml + measures(km, metric) + "</leg></route></DirectionsResponse>";
	}

	static String measures(double km, boolean metric) {
		// Always writes "hours" and "mins", even for 0 or 1; Google's service writes "1 hour" and
		// drops a zero hour count.
		long minutes = round(km / 80 * 60);
		return "<duration><text>" + minutes / 60 + " hours " + minutes % 60 + " mins</text></duration><distance><text>"
				+ (metric ? round(km) + " km" : round(km / 1.609344) + " mi") + "</text></distance>";
	}
}
