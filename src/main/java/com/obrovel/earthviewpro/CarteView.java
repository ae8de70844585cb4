package com.obrovel.earthviewpro;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONObject;

public class CarteView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		GoogleMap map;
		JSONObject feature;
		double lat = 0, lon = 0;
		LatLng marker  = null;
		if (extras != null) {
			try {

				// setContentView comes after parsing, so malformed JSON, a missing key or a bad
				// "info" value leaves the activity without a layout.
				feature = new JSONObject(extras.getString("jsonObjStr"));

				// "info" holds latitude and longitude separated by ';'
				String info = feature.getString("info");
				// Example: "48.85;2.35" gives lat 48.85 and lon 2.35. A value without ';' gives
				// one element, and infos[1] then throws into the catch below.
				String[] infos = info.split(";");
				lat = Double.parseDouble(infos[0]);
				lon = Double.parseDouble(infos[1]);

				marker = new LatLng(lat, lon);

				setContentView(R.layout.quakemap);

				MapFragment mapFrag = (MapFragment) getFragmentManager()
						.findFragmentById(R.id.map);  

				map = mapFrag.getMap();
				map.addMarker(new MarkerOptions()
				.position(marker)
				.title(feature.getString("short_name"))
				.draggable(true)
				.zIndex(5.0f)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.transp11))).showInfoWindow();
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker, 15.0f));

				// The animation runs for 2000 ms with no completion callback.
				map.animateCamera(CameraUpdateFactory.zoomTo(10.0f), 2000, null);

				map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				map.setMyLocationEnabled(true);
				map.setBuildingsEnabled(true);
			} catch (Exception e) {

			}

		}


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.fragempty, menu);
		return true;
	}

}
