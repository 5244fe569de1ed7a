/*
 * Turns a directions JSON response into lists of points. parse walks routes, then legs, then
 * steps, and decodes each step's encoded polyline with decodePoly. Each point becomes a map of
 * "lat" and "lng" strings, plus the distance and duration text of the first leg of the first
 * route. Any parse error stops the walk, and whatever was collected so far is returned, possibly
 * empty.
 */
package com.selnotec.restrokings.Activity;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/****   Parses route polylines from a directions response   ****/

public class DataParser {

    public List<List<HashMap<String, String>>> parse(JSONObject jObject) {
        List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
        try {
            // Route 0 is read before the loop, so an empty "routes" array throws here and parse
            // returns an empty list.
            String distance = jObject.getJSONArray("routes").getJSONObject(0)
                    .getJSONArray("legs").getJSONObject(0)
                    .getJSONObject("distance").getString("text");
            String duration = jObject.getJSONArray("routes").getJSONObject(0)
                    .getJSONArray("legs").getJSONObject(0)
                    .getJSONObject("duration").getString("text");
            JSONArray jRoutes = jObject.getJSONArray("routes");

            for (int i = 0; i < jRoutes.length(); i++) {
                JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();
                for (int j = 0; j < jLegs.length(); j++) {
                    JSONArray jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");
                    for (int k = 0; k < jSteps.length(); k++) {
                        String polyline = "";

                        polyline = (String) ((JSONObject) ((JSONObject) jSteps.get(k)).get("polyline")).get("points");

                        List<LatLng> list = decodePoly(polyline);
                        for (int l = 0; l < list.size(); l++) {
                            HashMap<String, String> hm = new HashMap<String, String>();
                            hm.put("lat",
                                    Double.toString(list.get(l).latitude));
                            hm.put("lng",
                                    Double.toString(list.get(l).longitude));
                            // Every point gets the same duration and distance strings, taken from
                            // route 0, leg 0, even when it lies on another route or leg.
                            hm.put("duration", duration);
                            hm.put("distance", distance);
                            path.add(hm);
                        }


                    }
                    // The route's path list is shared by its legs and added once after each leg,
                    // so routes holds one entry per leg.
                    routes.add(path);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return routes;
    }


    // Decodes an encoded polyline string into a list of points
    private List<LatLng> decodePoly(String encoded) {

        List<LatLng> polyline = new ArrayList<LatLng>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;
        // Each value is a run of characters: subtract 63 from each one, keep its low 5 bits, and
        // carry on while bit 32 is set; for example, '?' gives 0 and ends at once.
        while (index < len) {
            int shift = 0, result = 0, b;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 31) << shift;
                shift += 5;
            } while (b >= 32);

            // Bit 0 carries the sign: 'A' gives 2, which is even, so +1; '@' gives 1, which is
            // odd, so ~0 is -1.
            int dlat = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            lat += dlat;
            shift = 0;
            result = 0;

            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 31) << shift;
                shift += 5;
            } while (b >= 32);
            int dlng = (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            lng += dlng;
            // lat and lng add up the deltas, so each point is the running sum divided by 1e5; a
            // first delta of +1 gives 0.00001 degrees.
            LatLng p = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            polyline.add(p);
        }
        return polyline;
    }


}
