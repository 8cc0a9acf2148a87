package com.solrino.room.music.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;

import com.solrino.room.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room's local music page, opened as the music panel opens it, tells the user when no music is found. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicPageTest {

    @Test
    public void withNoMusicTheEmptyMessageShows() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BgMusicAddFragment.startWithOptions(home, false, false, true, "OK");
        Intent page = shadowOf(home).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(page.getComponent().getClassName()).asSubclass(Activity.class), page)
                .setup().get();
        assertTrue(waitFor(() -> shows(activity.getWindow().getDecorView(), shown(activity.getString(R.string.music_list_empty)))));
    }
}
