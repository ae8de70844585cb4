/*
 * Shows one earthquake as a marker on a satellite map. The feature JSON in the "jsonObjStr" extra
 * supplies the coordinates under geometry and the place and magnitude under properties. The layout
 * is set only after all of these values parse.
 */
package com.obrovel.earthviewpro;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuakeMap extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		Bundle extras = getIntent().getExtras();
		GoogleMap map;
		JSONObject feature, props;
		JSONArray coordinates;
		double lat = 0, lon = 0, alt = 0;
		LatLng marker = null;
		if (extras != null) {
			try {

				feature = new JSONObject(extras.getString("jsonObjStr"));

				// coordinates are longitude, latitude, depth
				JSONObject geometry = feature.getJSONObject("geometry");
				coordinates = geometry.getJSONArray("coordinates");
				lon = coordinates.getDouble(0);
				lat = coordinates.getDouble(1);
				// Example: [-122.4, 37.8, 10.5] gives lon -122.4, lat 37.8 and depth 10.5.
				alt = coordinates.getDouble(2);
				
				marker = new LatLng(lat, lon);
				props = feature.getJSONObject("properties");
				String title;
				String snippet = "";
				title = props.getString("place");
				
				// With mag "4.2" and depth 10.5, this gives "Magnitude: 4.2" and then "Depth:
				// 10.5" on a second line.
				snippet = "Magnitude: " + props.getString("mag") + "\nDepth: " + alt;

				// Set after parsing, so malformed JSON leaves the activity without a layout. Only
				// JSONException is caught, so other failures still propagate.
				setContentView(R.layout.quakemap);

				MapFragment mapFrag = (MapFragment) getFragmentManager()
						.findFragmentById(R.id.map);

				map = mapFrag.getMap();
				map.addMarker(new MarkerOptions()
				.position(marker)
				.title(title)
				.snippet(snippet)
				.draggable(true)
				.zIndex(5.0f)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.ptipoint))).showInfoWindow();
				// Jumps to zoom 15, then animates out to zoom 10 over 2000 ms.
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker, 15.0f));

				map.animateCamera(CameraUpdateFactory.zoomTo(10.0f), 2000, null);

				map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				map.setMyLocationEnabled(true);
				map.setBuildingsEnabled(true);
			} catch (JSONException e) {

			}

		}

	}

}
