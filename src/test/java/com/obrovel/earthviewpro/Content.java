package com.obrovel.earthviewpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import fi.iki.elonen.SimpleWebServer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/** Test helper: serves stubs/content on this machine and points the stored path1 at it. */
class Content {
    static final String URL = "http://127.0.0.1:8734/";

    static void serve(Context ctx) {
        try {
            new SimpleWebServer("127.0.0.1", 8734, new File("stubs/content"), true).start();
        } catch (IOException alreadyServing) {
        }
        ctx.getSharedPreferences("info_shared_preferences", Context.MODE_PRIVATE).edit()
                .putString("path1", URL).commit();
    }

    /** Runs the main looper until done() holds; background tasks run on their own threads. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Twenty seconds pass before the AssertionError.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            // Idling the main looper lets queued onPostExecute callbacks run; otherwise
            // Robolectric holds them and done() never changes.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
