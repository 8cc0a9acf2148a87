package com.solrino.room.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.solrino.data.live.DataLiveRoomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The playback page opens the recorded room it is given, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPageTest {

    @Test
    public void opensTheGivenRoomAndBackClosesIt() {
        DataLiveRoomInfo room = new DataLiveRoomInfo();
        room.setRoomId(42L);
        room.setUid(7L);
        room.setVideoUrl("http://127.0.0.1/video.m3u8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("roomInfo", room);

        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("PlayerFragment");
        assertTrue(fragment instanceof PlayerFragment);
        PlayerFragment page = (PlayerFragment) fragment;
        assertNotNull(page.getView());
        assertEquals(42L, page.getRoomInfo().getRoomId());

        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
