/*
 * Checks MainActivity's options menu once the folder list has loaded. texts flattens a view tree
 * into its TextView texts joined by ';'. pick asserts that a menu item is visible before clicking
 * it. downloadEarth taps Earth in a folder-download list and checks that its five items are shown
 * and stored. On a normal screen each menu item starts another activity; on a large screen,
 * download and blog open in the note pane.
 */
package com.obrovel.earthviewpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    MainActivity main;

    @Before
    public void start() throws Exception {
        Content.serve(RuntimeEnvironment.getApplication());
        main = MainActivityTest.openFolders();
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + ";";
        }
        StringBuilder sb = new StringBuilder();
        // The instanceof test in the loop condition guards the cast; other views add nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    void pick(int id) {
        assertTrue(shadowOf(main).getOptionsMenu().findItem(id).isVisible());
        shadowOf(main).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void downloadEarth(ListView folders) throws Exception {
        // The download list shows long names, "Sky and planets" and then "Earth live", where the
        // main list shows Sky and Earth.
        assertEquals("Sky and planets;Earth live;", texts(folders));
        // Position 1 is Earth; the fetch refills the main list and stores five rows under the
        // Earth folder.
        folders.performItemClick(folders.getChildAt(1), 1, 1);
        Content.waitFor(() -> MainActivityTest.rows().equals("Harbour cam;Page;Radio;Radio two;Quakes;"));
        FolderDatabase db = new FolderDatabase(main).open();
        assertEquals(5, db.fetchFolder("Earth").getCount());
        db.close();
    }

    @Test
    public void helpDownloadBlogAndContact() throws Exception {
        pick(R.id.help);
        DialogFragment help = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("diagfraghelp");
        assertTrue(help.getDialog().isShowing());
        // The help text loads in the background, so the test waits for its opening words.
        Content.waitFor(() -> texts(help.getView()).startsWith("Tap a folder to open it"));

        pick(R.id.download);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric only records the started intent, so the download activity is built from it
        // by hand.
        ActFolderDownload download = Robolectric.buildActivity(ActFolderDownload.class, intent).setup().get();
        downloadEarth(download.downloadFragment.getListView());

        pick(R.id.blog);
        intent = shadowOf(main).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(ActWeb.class, intent).setup().get();
        // The blog item loads page.html from the served URL.
        assertEquals(Content.URL + "page.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        pick(R.id.contact);
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // The contact item starts a send intent with exactly one recipient.
        assertArrayEquals(new String[] { "contact@example.org" }, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenShowsDownloadAndBlogInTheNotePane() throws Exception {
        pick(R.id.download);
        downloadEarth(((FolderDownloadFragment) main.getSupportFragmentManager().findFragmentById(R.id.note))
                .getListView());
        pick(R.id.blog);
        assertEquals(Content.URL + "page.html", shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
