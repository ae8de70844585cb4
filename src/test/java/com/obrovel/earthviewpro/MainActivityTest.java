/*
 * Drives MainActivity against the local server that Content.serve sets up before each test. The
 * static helpers read AppConfig.folderFragment's list as "row;row;" text, open the activity and
 * wait for the top-level folders, tap a row and wait for an expected listing, and send a back key
 * press. MenuTest and QuakeTest reuse openFolders, tap and rows. The tests cover the first load,
 * how header and folder versions choose between stored rows and a fetch, the exit dialog, and
 * leaving without a network.
 */
package com.obrovel.earthviewpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    MainActivity activity;

    @Before
    public void start() {
        Content.serve(app);
    }

    static ListView list() {
        return AppConfig.folderFragment.getListView();
    }

    static String rows() {
        StringBuilder sb = new StringBuilder();
        // Only rows that have a child view are read, so on a long list only the visible part
        // counts.
        for (int i = 0; i < list().getChildCount(); i++) {
            sb.append(((TextView) list().getChildAt(i)).getText()).append(';');
        }
        return sb.toString();
    }

    /** Opens MainActivity on a fresh install and waits for the folder list. */
    static MainActivity openFolders() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a fresh install the top level lists Sky and then Earth, so the wait ends once both
        // rows exist.
        Content.waitFor(() -> rows().equals("Sky;Earth;"));
        return activity;
    }

    /** Taps row i as shown, then waits for the list to show want. */
    static void tap(int i, String want) throws Exception {
        ListView l = list();
        // The clicked view is the child at i, so i counts visible rows; this equals the adapter
        // position while the list is not scrolled.
        l.performItemClick(l.getChildAt(i), i, l.getItemIdAtPosition(i));
        // A null want taps without waiting, for taps that open another screen or fetch in the
        // background.
        if (want != null) {
            Content.waitFor(() -> rows().equals(want));
        }
    }

    void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void freshInstallShowsLoadingThenFoldersAndTheirItems() throws Exception {
        activity = openFolders();
        // The loading dialog is shown while the folders are first fetched.
        assertTrue(ShadowDialog.getShownDialogs().contains(AppUtils.loadingDialog));
        tap(1, "Harbour cam;Page;Radio;Radio two;Quakes;");
        back();
        Content.waitFor(() -> rows().equals("Sky;Earth;"));
        tap(0, "Moon;Sun;Notes;Eclipse;");
    }

    @Test
    public void versionsDecideBetweenStoredRowsAndAFetch() throws Exception {
        activity = openFolders();
        PrefsStore prefs = new PrefsStore(activity);
        // The served header gives version 3, and opening Sky stores its served folder version 2.
        assertEquals(3, prefs.getHeaderUpdate());
        tap(0, "Moon;Sun;Notes;Eclipse;");
        assertEquals(2, prefs.getFolderUpdate("Sky"));
        ProgressDialog fetched = AppUtils.loadingDialog;
        back();
        Content.waitFor(() -> rows().equals("Sky;Earth;"));
        tap(0, "Moon;Sun;Notes;Eclipse;");
        // A tap served from stored rows creates no new loading dialog, so the field still holds
        // the same object.
        assertSame("same version: stored rows, no fetch", fetched, AppUtils.loadingDialog);

        // Lowering the stored version below the served 2 makes the next tap fetch Sky again, and
        // the wait below sees version 2 restored.
        prefs.setFolderUpdate("Sky", 1);
        back();
        Content.waitFor(() -> rows().equals("Sky;Earth;"));
        tap(0, null);
        assertNotSame("changed version: fetched again", fetched, AppUtils.loadingDialog);
        Content.waitFor(() -> prefs.getFolderUpdate("Sky") == 2);

        // With all three paths pointing at a missing folder, every fetch fails.
        SharedPreferences.Editor paths = app.getSharedPreferences("info_shared_preferences", Context.MODE_PRIVATE).edit();
        for (String path : new String[] { "path1", "path2", "path3" }) {
            paths.putString(path, Content.URL + "missing/");
        }
        paths.commit();
        prefs.setFolderUpdate("Sky", 1);
        back();
        Content.waitFor(() -> rows().equals("Sky;Earth;"));
        tap(0, "Moon;Sun;Notes;Eclipse;");
        assertFalse("a failed fetch keeps the stored rows and closes the dialog", AppUtils.loadingDialog.isShowing());
        // The stored version stays 1 because nothing new was saved.
        assertEquals(1, prefs.getFolderUpdate("Sky"));
        // path1 is restored so that later fetches reach the server again.
        paths.putString("path1", Content.URL).commit();

        // A stored header version of 1 makes the next top-level load fetch the header, which
        // stores version 3 again.
        prefs.setHeaderUpdate(1);
        back();
        Content.waitFor(() -> prefs.getHeaderUpdate() == 3 && rows().equals("Sky;Earth;"));
        FolderDatabase db = new FolderDatabase(activity).open();
        assertEquals("a new header clears the stored items", 0, db.fetchFolder("Sky").getCount());
        db.close();
    }

    @Test
    public void thirdBackShowsExitDialogWhoseButtonsCancelOrExit() throws Exception {
        activity = openFolders();
        // At the top level the first two back presses show nothing; the third opens the exit
        // dialog.
        back();
        back();
        assertFalse(activity.exitDialog.isShowing());
        back();
        assertTrue(activity.exitDialog.isShowing());
        // btn1 closes the dialog and the count starts again, so two more presses still leave it
        // closed.
        activity.exitDialog.findViewById(R.id.btn1).performClick();
        assertFalse(activity.exitDialog.isShowing());
        back();
        back();
        assertFalse(activity.exitDialog.isShowing());
        back();
        assertTrue(activity.exitDialog.isShowing());

        // Putting a player in the static field lets the test see that btn2 releases it; END is
        // MediaPlayer's state after release.
        AudioListenFragment.player = new MediaPlayer();
        activity.exitDialog.findViewById(R.id.btn2).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(AudioListenFragment.player).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkShowsNonetAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the device counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        // The toast shows the nonet string with a newline on each side.
        assertEquals("\n" + app.getString(R.string.nonet) + "\n", text.getText().toString());
    }
}
