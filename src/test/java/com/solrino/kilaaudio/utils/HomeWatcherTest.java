/*
 * Drives HomeWatcher with real close-system-dialogs broadcasts sent through the test application.
 * The listener appends a tag to a shared buffer, so the buffer's text records which callbacks ran
 * and in what order. It covers three phases: registered with no listener, registered with one, and
 * unregistered.
 */
package com.solrino.kilaaudio.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home pages pause their players when the system says the home or recent-apps key closed its dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeWatcherTest {

    private final StringBuilder heard = new StringBuilder();

    private void closeSystemDialogs(String reason) {
        Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // A null reason sends the broadcast with no reason extra at all.
        if (reason != null) {
            intent.putExtra("reason", reason);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs the queued receivers now, so the buffer is up to date before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeAndRecentAppsReachTheListenerUntilUnregistered() {
        HomeWatcher watcher = new HomeWatcher(RuntimeEnvironment.getApplication());
        watcher.register();
        closeSystemDialogs("homekey");
        assertEquals("", heard.toString());

        watcher.setListener(new HomeWatcher.OnHomePressListener() {
            @Override
            public void onHomeLongPressed() {
                heard.append("long;");
            }

            @Override
            public void onHomePressed() {
                heard.append("home;");
            }
        });
        watcher.register();
        closeSystemDialogs("homekey");
        closeSystemDialogs("recentapps");
        closeSystemDialogs("globalactions");
        closeSystemDialogs(null);
        // homekey gave home and recentapps gave long, while globalactions and a missing reason
        // added nothing.
        assertEquals("home;long;", heard.toString());

        watcher.unregister();
        closeSystemDialogs("homekey");
        assertEquals("home;long;", heard.toString());
    }
}
