package com.solrino.room.paydesc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.layOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.view.View;

import com.solrino.base.utils.GsonUtil;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/**
 * A paid live scheduled three days ahead opens its description page (as LiveRoomUtil opens a paid room not yet bought),
 * which asks the server for the room and tells on its cover when the live starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PayLiveRoomDesPageTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScheduledPaidLiveTellsWhenItStarts() throws Exception {
        long start = System.currentTimeMillis() + (3 * 24 + 1) * 3600 * 1000L;
        String room = "{\"roomId\":42,\"uid\":7,\"title\":\"Paid night\",\"status\":1,\"liveStartTime\":" + start
                + ",\"userInfo\":{\"id\":7,\"nickname\":\"Host Seven\"}}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                String data = request.getPath().startsWith("/api/room/queryById") ? room : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayLiveRoomDesActivity.start(caller, GsonUtil.fromJson(room, DataLiveRoomInfo.class));
        PayLiveRoomDesActivity page = Robolectric.buildActivity(PayLiveRoomDesActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> paths.stream().anyMatch(path -> path.startsWith("/api/room/queryById?roomId=42"))));
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(page.findViewById(R.id.tv_start_time_countdown), laidOut("Starts: 3 days from now"));
        }));
        // the top bar's share button reads its word, not a plain square
        assertTrue(Screen.worded(page.findViewById(R.id.iv_share)));
    }
}
