/*
 * Follows a quake row from the Earth folder through QuakeDetailTask and ActQuakeList to QuakeMap,
 * checking the listed rows and the marker placed for the tapped feature. A second test checks that
 * a feature without geometry leaves QuakeMap with no map fragment.
 */
package com.obrovel.earthviewpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class QuakeTest {

    @Test
    public void quakeRowListsTheFeedAndATapShowsTheQuakeOnTheMap() throws Exception {
        Content.serve(RuntimeEnvironment.getApplication());
        MainActivity main = MainActivityTest.openFolders();
        MainActivityTest.tap(1, "Harbour cam;Page;Radio;Radio two;Quakes;");
        // Row 4 is Quakes; tapping it starts a background fetch, so the test waits for a started
        // activity instead of a row list.
        MainActivityTest.tap(4, null);
        ShadowActivity shadow = shadowOf(main);
        Content.waitFor(() -> shadow.peekNextStartedActivity() != null);
        // onPostExecute dismissed the loading dialog before starting the list.
        assertFalse(AppUtils.loadingDialog.isShowing());

        // The recorded intent carries the fetched feed as jsonObjectString.
        ActQuakeList quakes = Robolectric.buildActivity(ActQuakeList.class, shadow.getNextStartedActivity())
                .setup().get();
        ListView list = quakes.quakeFragment.getListView();
        // The served feed has two features; row 1 joins mag 6.1 and its place with two spaces.
        assertEquals(2, list.getCount());
        assertEquals("6.1  Off the east coast", ((TextView) list.getChildAt(1)).getText().toString());
        list.performItemClick(list.getChildAt(1), 1, 1);

        Intent intent = shadow.getNextStartedActivity();
        assertEquals(QuakeMap.class.getName(), intent.getComponent().getClassName());
        QuakeMap map = Robolectric.buildActivity(QuakeMap.class, intent).setup().get();
        Marker marker = ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map)).getMap().markers.get(0);
        assertEquals("Off the east coast", marker.getTitle());
        // The snippet puts magnitude and depth on separate lines; the position is compared within
        // 1e-9.
        assertEquals("Magnitude: 6.1\nDepth: 24.5", marker.getSnippet());
        assertEquals(38.1, marker.getPosition().latitude, 1e-9);
        assertEquals(142.3, marker.getPosition().longitude, 1e-9);
    }

    @Test
    public void featureWithoutGeometryLeavesQuakeMapWithoutAMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuakeMap.class)
                .putExtra("jsonObjStr", "{\"properties\":{\"mag\":3.0,\"place\":\"Nowhere\"}}");
        QuakeMap map = Robolectric.buildActivity(QuakeMap.class, intent).setup().get();
        // Without geometry, no map fragment is added under R.id.map.
        assertNull(map.getFragmentManager().findFragmentById(R.id.map));
    }
}
