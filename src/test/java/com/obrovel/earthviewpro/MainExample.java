/*
 * Serves the local content, sets up MainActivity and prints the loading dialog's message. It then
 * waits until the folder fragment's list has rows and prints each row's text.
 */
package com.obrovel.earthviewpro;

import android.support.v4.app.ListFragment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Example host: behind the licence, starts MainActivity against the content stand-in (the stored
 * path1 points at it) and prints the folder list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainExample {
    @Test
    public void run() throws Exception {
        Content.serve(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("dialog: " + Shadows.shadowOf(AppUtils.loadingDialog).getMessage());
        // The list is reached through the fragment with id folders in the layout, not through
        // AppConfig.
        ListView list = ((ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.folders)).getListView();
        // Rows appear only after the background fetch returns, so printing must wait for them.
        Content.waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row: " + ((TextView) list.getChildAt(i)).getText());
        }
    }
}
