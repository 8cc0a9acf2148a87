/*
 * Checks ChatRoomApi.leaveChatRoom against a MockWebServer that serves three queued answers in
 * order: a 200 header, a 4001 header and a bare HTTP 502. Three leave calls run one after another
 * through a shared callback, and each outcome is logged as a string in seen. Only the first
 * recorded request is then inspected for its method, path, request-page header and form field.
 */
package app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Screen.waitFor;

import android.app.Application;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.NetworkException;
import com.solrino.data.base.ResponseNoData;

import java.util.ArrayList;
import java.util.List;

import app.appinit.AppResources;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import testsupport.Screen;

/** A request of the app goes to the backend the setting names, and its answer reaches the page's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomApiTest {

    /**
     * Becomes the app's backend in setUp through Screen.startBackend and is shut down after each
     * test, so queued answers never carry over.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Callback outcomes in arrival order; leave() watches its size to know an answer has come.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * Both arms log the code they get. The expected list shows a 4001 header and an HTTP 502 both
     * reaching onFailure2 as a NetworkException carrying that code.
     */
    private final ApiResponseCallback<ResponseNoData> callback = new ApiResponseCallback<ResponseNoData>() {
        @Override
        public void onSuccess(ResponseNoData response) {
            seen.add("success " + response.getBaseHeader().getCode());
        }

        @Override
        public void onFailure2(Throwable e) {
            seen.add("failure " + ((NetworkException) e).getCode());
        }
    };

    @Before
    public void setUp() throws Exception {
        // The backend is pointed at the mock server before AppResources is initialised with the
        // test application.
        Screen.startBackend(server);
        AppResources.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Snapshot the size first, so the wait below ends only on this call's answer, not an earlier
     * one.
     */
    private void leave() throws InterruptedException {
        int before = seen.size();
        ChatRoomApi.getInstance().leaveChatRoom(42L, "chat_page", callback);
        // Waiting here makes the three calls strictly sequential, so they take the queued answers
        // 200, 4001 and 502 in that order. The result of waitFor is ignored; a missing answer
        // shows up in the final assertEquals instead.
        waitFor(() -> seen.size() != before);
    }

    @Test
    public void leavingARoomReportsTheServersAnswerToTheCallback() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}"));
        server.enqueue(new MockResponse().setBody("{\"baseHeader\":{\"code\":4001,\"msg\":\"not a member\"}}"));
        server.enqueue(new MockResponse().setResponseCode(502));

        leave();
        leave();
        leave();

        assertEquals(List.of("success 200", "failure 4001", "failure 502"), seen);
        // takeRequest hands back the earliest request, the first leave; the other two are not
        // inspected.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/chat/room/member/leave", request.getPath());
        assertEquals("chat_page", request.getHeader("request-page"));
        // The room id travels as a form field in the POST body, not in the URL.
        assertTrue(request.getBody().readUtf8().contains("id=42"));
    }
}
