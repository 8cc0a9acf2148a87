package com.solrino.room.core.creat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screen;

/**
 * Entering a live room as the app's pages do (LiveStreamingActivity.launch with a room): the page asks the server for
 * the room and shows what it answers, on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPageTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Answers the room query with the given body and every other request with an empty success. */
    private LiveStreamingActivity enterRoom(final String roomAnswer) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getMethod() + " " + request.getPath());
                return new MockResponse().setBody(request.getPath().startsWith("/api/room/queryById")
                        ? roomAnswer : "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);

        Application app = RuntimeEnvironment.getApplication();
        DataLiveRoomInfo room = new DataLiveRoomInfo();
        room.setRoomId(42L);
        room.setUid(7L);
        room.setStatus(4);
        LiveStreamingActivity.launch(app, room, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        LiveStreamingActivity page = Robolectric.buildActivity(LiveStreamingActivity.class, intent).setup().get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    private boolean asked(String prefix) {
        for (String request : requests) {
            if (request.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aLiveRoomOpensWithItsHostAndIsEntered() throws Exception {
        LiveStreamingActivity page = enterRoom("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"roomId\":42,"
                + "\"uid\":7,\"title\":\"Evening songs\",\"status\":4,\"userInfo\":{\"id\":7,\"nickname\":\"Host Seven\"}}}");

        assertTrue(asked("GET /api/room/queryById?roomId=42"));
        assertTrue(asked("POST /api/room/enter"));
        assertTrue(shows(page.getWindow().getDecorView(), shown("Host Seven")));
        View giftButton = page.findViewById(R.id.btn_gift_viewers);
        assertTrue(giftButton.isShown() && giftButton.getWidth() > 0 && giftButton.getHeight() > 0);

        // The gift button opens the gift panel over the room.
        giftButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog giftPanel = ShadowDialog.getLatestDialog();
        assertTrue(giftPanel.isShowing());
        assertTrue(giftPanel.findViewById(R.id.tv_send_gift).isShown());
    }

    @Test
    public void aRoomTheServerSaysIsUnavailableShowsTheEndDialog() throws Exception {
        LiveStreamingActivity page = enterRoom("{\"baseHeader\":{\"code\":4001,\"msg\":\"room closed\"}}");

        assertTrue(asked("GET /api/room/queryById?roomId=42"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), shown(page.getString(R.string.live_end_tip))));
    }
}
