/*
 * Checks that the playlist repository stores radio drama sets through the play process's content
 * provider and reads them back. The test saves 250 sets, counts the provider's rows directly
 * through a content resolver query, and compares the list read back with the one saved. Later
 * saves of a shorter list and of null show that each save replaces what was stored.
 */
package com.solrino.radio.play.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import app.appinit.AppResources;

import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The radio play list survives in the play process's provider: saved in rows of 120 sets, read back whole and in order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaylistRepositoryTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The shared app resources are set up with the Robolectric application before each test,
        // ahead of any repository call.
        AppResources.getInstance().init(app);
    }

    private int storedRows() {
        Uri uri = Uri.parse("content://" + RadioProcessProvider.AUTHORITY + "/" + RadioProcessProvider.PLAYLIST_PATH);
        // Try-with-resources closes the cursor once its rows are counted.
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void savedPlaylistIsReadBackInOrderWithoutDescriptionsAndReplacedOnTheNextSave() {
        List<DataRadioDramaSet> sets = new ArrayList<>();
        for (int i = 1; i <= 250; i++) {
            DataRadioDramaSet set = new DataRadioDramaSet();
            set.setSetId(i);
            set.setDesc("long description " + i);
            DataRadioDrama drama = new DataRadioDrama();
            drama.setDesc("drama description");
            set.setRadioDramaResp(drama);
            sets.add(set);
        }

        PlaylistRepository.getInstance().savePlaylist(app, sets);

        // 250 sets at 120 per row give 120 + 120 + 10, so three rows.
        assertEquals(3, storedRows());
        List<DataRadioDramaSet> read = PlaylistRepository.getInstance().getPlaylist(app);
        assertEquals(250, read.size());
        assertEquals(1, read.get(0).getSetId());
        assertEquals(250, read.get(249).getSetId());
        assertEquals("", read.get(7).getDesc());
        assertEquals("", read.get(7).getRadioDramaResp().getDesc());
        // The caller's own set keeps its description, so descriptions are blanked only in what is
        // stored and read back.
        assertEquals("long description 8", sets.get(7).getDesc());

        PlaylistRepository.getInstance().savePlaylist(app, sets.subList(0, 2));
        // Two sets come back, not 252, so the earlier rows were replaced.
        assertEquals(2, PlaylistRepository.getInstance().getPlaylist(app).size());

        PlaylistRepository.getInstance().savePlaylist(app, null);
        assertTrue(PlaylistRepository.getInstance().getPlaylist(app).isEmpty());
    }
}
