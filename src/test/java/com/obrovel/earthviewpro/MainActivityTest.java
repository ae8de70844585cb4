package com.obrovel.earthviewpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        Content.serve(RuntimeEnvironment.getApplication());
    }

    ListView list() {
        return AppConfig.folderFragment.getListView();
    }

    String row(int i) {
        ListView l = list();
        return ((TextView) l.getAdapter().getView(i, null, l)).getText().toString();
    }

    @Test
    public void freshInstallShowsLoadingThenFolders() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertTrue(ShadowDialog.getShownDialogs().contains(AppUtils.loadingDialog));
        Content.waitFor(() -> list().getAdapter() != null && list().getCount() == 2);
        assertEquals("Sky", row(0));
        assertEquals("Earth", row(1));
    }
}
