/*
 * Robolectric tests that tapping a folder item opens the matching viewer and that the viewer shows
 * its content: an image, scrolling text, a video, a web page, a radio stream or a place on a map.
 * Each test starts from the folder list opened by MainActivityTest.openFolders, after
 * Content.serve has run and both radio files are registered with the player shadow. The tests
 * steer the list with MainActivityTest.tap and check each viewer with the static assert helpers.
 * On a phone a tap queues an activity, which opened() pops, builds and unwraps; on a large screen
 * the item lands in the note pane, which note() reads. The helpers read static state the viewers
 * share: WebViewFragment.pd and AudioListenFragment.player.
 */
package com.obrovel.earthviewpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    /**
     * Rows expected after opening Sky and Earth, each name followed by ';'. The tests tap by index
     * into these lists, so in Sky Moon is 0 and Eclipse is 3, and in Earth Page is 1 and Radio two
     * is 3.
     */
    static final String SKY = "Moon;Sun;Notes;Eclipse;";
    static final String EARTH = "Harbour cam;Page;Radio;Radio two;Quakes;";
    MainActivity main;

    @Before
    public void start() throws Exception {
        Content.serve(RuntimeEnvironment.getApplication());
        // Registers both radio files with ShadowMediaPlayer as 1000 ms long with no prepare delay;
        // the shadow rejects a data source it has no info for.
        for (String radio : new String[] { "radio.mp3", "radio2.mp3" }) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Content.URL + radio),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        main = MainActivityTest.openFolders();
    }

    /** On a phone: the activity a tap started, run, and the view of its fragment. */
    View opened(Class<? extends Activity> type) {
        // Pops the intent the latest tap queued; if there is none it is null, and the next line
        // fails.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the same intent, so the viewer gets the extras the tap put in it.
        Activity viewer = Robolectric.buildActivity(type, intent).setup().get();
        // Goes from the content frame to the activity's root, then to the fragment's own top view.
        return ((ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /** On a large screen: the view of the fragment in the note pane. */
    View note() {
        // Runs pending fragment transactions, so the pane holds the fragment of the latest tap
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.note);
        return ((ViewGroup) fragment.getView()).getChildAt(0);
    }

    static void assertImage(View view, int width) throws Exception {
        ImageView image = (ImageView) view;
        // The drawable is set only once the image has loaded, so the width check waits for it;
        // Moon's bitmap is 40 pixels wide.
        Content.waitFor(() -> image.getDrawable() != null);
        assertEquals(width, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    static void assertText(View view) throws Exception {
        // The text viewer is a ScrollView whose first child holds the text, which also arrives
        // later, so the check waits for it.
        TextView text = (TextView) ((ScrollView) view).getChildAt(0);
        Content.waitFor(() -> text.getText().toString().contains("Saturn rises"));
    }

    static void assertVideo(View view) {
        // Checks only the URI handed to the VideoView, not playback.
        assertEquals(Content.URL + "eclipse.3gp", shadowOf((VideoView) view).getVideoURIString());
    }

    static void assertWeb(View view) {
        WebView web = view.findViewById(R.id.webview);
        assertEquals(Content.URL + "page.html", shadowOf(web).getLastLoadedUrl());
        // The progress dialog must show while the page loads and close once the chrome client
        // reports 100 percent.
        assertTrue(WebViewFragment.pd.isShowing());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(WebViewFragment.pd.isShowing());
    }

    static void assertPlaying(View view, String name, String file) throws Exception {
        assertEquals(name, ((TextView) view).getText().toString());
        // Waits for playback, then checks that the player was given the registered file.
        Content.waitFor(() -> AudioListenFragment.player.isPlaying());
        assertEquals(DataSource.toDataSource(Content.URL + file),
                shadowOf(AudioListenFragment.player).getDataSource());
    }

    @Test
    public void phoneOpensEachItemInItsOwnActivity() throws Exception {
        MainActivityTest.tap(0, SKY);
        MainActivityTest.tap(0, null);
        assertImage(opened(ActImgView.class), 40);
        MainActivityTest.tap(2, null);
        assertText(opened(ActTextView.class));
        MainActivityTest.tap(3, null);
        assertVideo(opened(ActVideo.class));
        // Back on the main activity leaves the Sky folder for the top level.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        Content.waitFor(() -> MainActivityTest.rows().equals("Sky;Earth;"));
        // Earth is row 1 of the top level.
        MainActivityTest.tap(1, EARTH);
        MainActivityTest.tap(1, null);
        assertWeb(opened(ActWeb.class));
        MainActivityTest.tap(2, null);
        assertPlaying(opened(ActAudioListen.class), "Science radio", "radio.mp3");
    }

    /**
     * The large qualifier gives the two-pane layout with the note pane.
     */
    @Test
    @Config(qualifiers = "large")
    public void largeScreenShowsEachItemInTheNotePane() throws Exception {
        MainActivityTest.tap(0, SKY);
        MainActivityTest.tap(0, null);
        assertImage(note(), 40);
        MainActivityTest.tap(2, null);
        assertText(note());
        MainActivityTest.tap(3, null);
        assertVideo(note());
        // Instead of going back, a search for Earth refills the list with Earth's rows.
        AppConfig.folderFragment.search("Earth");
        Content.waitFor(() -> MainActivityTest.rows().equals(EARTH));
        MainActivityTest.tap(1, null);
        assertWeb(note());
        MainActivityTest.tap(2, null);
        assertPlaying(note(), "Science radio", "radio.mp3");
        // In the two-pane layout every item went to the pane, so no activity was queued.
        assertNull("no activity is started", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void secondRadioStopsAndReplacesTheFirst() throws Exception {
        MainActivityTest.tap(1, EARTH);
        MainActivityTest.tap(2, null);
        assertPlaying(opened(ActAudioListen.class), "Science radio", "radio.mp3");
        // Kept because the static player is replaced when the second radio starts.
        MediaPlayer first = AudioListenFragment.player;
        MainActivityTest.tap(3, null);
        assertPlaying(opened(ActAudioListen.class), "Second radio", "radio2.mp3");
        // END is the state a released player reaches, so starting the second radio released the
        // first.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void imageWithInfoOpensItsPlaceOnTheMap() throws Exception {
        MainActivityTest.tap(0, SKY);
        MainActivityTest.tap(1, null);
        View sun = opened(ActImgView.class);
        // Sun has no info, so the click starts nothing.
        sun.performClick();
        assertNull("no info, no map", shadowOf(main).getNextStartedActivity());
        MainActivityTest.tap(0, null);
        opened(ActImgView.class).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(CarteView.class.getName(), map.getComponent().getClassName());
        CarteView carte = Robolectric.buildActivity(CarteView.class, map).setup().get();
        // The stub MapFragment keeps the markers put on its map, so the one CarteView added can be
        // read here.
        Marker marker = ((MapFragment) carte.getFragmentManager().findFragmentById(R.id.map))
                .getMap().markers.get(0);
        assertEquals("Moon", marker.getTitle());
        assertEquals(48.85, marker.getPosition().latitude, 1e-9);
        assertEquals(2.35, marker.getPosition().longitude, 1e-9);

        // Rewrites the info field of the JSON extra to a lone latitude with no ';' and builds the
        // map activity again.
        map.putExtra("jsonObjStr", new JSONObject(map.getStringExtra("jsonObjStr")).put("info", "48.85").toString());
        carte = Robolectric.buildActivity(CarteView.class, map).setup().get();
        assertNull("an info without ';' opens no map", carte.getFragmentManager().findFragmentById(R.id.map));
    }
}
