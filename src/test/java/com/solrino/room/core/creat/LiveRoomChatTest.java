package com.solrino.room.core.creat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;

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

import testsupport.ImServer;
import testsupport.Screen;

/**
 * A signed-in viewer in a live room sends messages: each goes to the room's IM server, here the IM stand-in
 * (testsupport.ImServer). A message shows in the room only when the IM server sends it back, which the stand-in does
 * not. A class of its own, so a JVM of its own: the room's IM delegate (LiveSdkDelegate) is one for the process, and
 * after the rooms of LiveRoomPageTest, entered with no IM token, it has given up entering IM.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatTest {

    private static final String IM_TOKEN = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"selfImToken\":\"im-token-9\",\"u\":9}}";

    private final MockWebServer server = new MockWebServer();
    private ImServer im;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        if (im != null) {
            im.close();
        }
    }

    @Test
    public void aSignedInViewerTypesTwoMessagesAndSendsThemToTheRoomsIm() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean room = request.getPath().startsWith("/api/room/queryById");
                boolean imToken = request.getPath().startsWith("/api/user/selfIm/token/get");
                return new MockResponse().setBody(room ? LiveRoomPageTest.HOST_SEVEN_ROOM
                        : imToken ? IM_TOKEN : "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);
        Application app = RuntimeEnvironment.getApplication();
        im = ImServer.start(app);
        LiveRoomPageTest.signInViewer();

        DataLiveRoomInfo room = new DataLiveRoomInfo();
        room.setRoomId(42L);
        room.setUid(7L);
        room.setStatus(4);
        LiveStreamingActivity.launch(app, room, null);
        shadowOf(Looper.getMainLooper()).idle();
        LiveStreamingActivity page = Robolectric.buildActivity(LiveStreamingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> shows(page.getWindow().getDecorView(), shown("Host Seven"))));
        assertTrue(waitFor(() -> im.requests().stream().anyMatch(
                request -> request.contains("\"operation_type\":3") && request.contains("\"room_id\":\"42\""))));
        View inputBar = page.findViewById(R.id.include_live_send_area);
        assertFalse(inputBar.isShown());

        // The viewer opens the input bar, types a message and taps Send, twice: each time the input is emptied, the bar
        // closes, and the message goes to the IM server.
        EditText comment = page.findViewById(R.id.et_live_comment_new);
        for (String message : new String[] {"Hello room", "Good evening"}) {
            page.findViewById(R.id.btn_live_msg_long_viewers).performClick();
            assertTrue(waitFor(() -> inputBar.isShown() && inputBar.getHeight() > 0
                    && inputBar.getHeight() < page.getWindow().getDecorView().getHeight() && comment.isShown()));
            comment.setText(message);
            page.findViewById(R.id.tv_send).performClick();
            assertTrue(waitFor(() -> !inputBar.isShown() && comment.getText().length() == 0));
            assertTrue(waitFor(() -> im.requests().stream().anyMatch(
                    request -> request.contains("\"operation_type\":100") && request.contains(message))));
        }
    }
}
