package com.solrino.room.createlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.permission.PermissionActivity;
import com.solrino.room.R;
import com.solrino.room.core.creat.LiveStreamingActivity;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screen;

/**
 * A signed-in anchor goes live from the create page: the title goes to the server's create request, and the room it
 * answers opens as the host's live room. The host (no share chosen) first enters the IM room: with its token served,
 * the IM client tries this machine (solrino.im.host), where no IM server runs, so the host is asked to enter again or
 * exit, and Exit closes the room.
 */
@RunWith(RobolectricTestRunner.class)
public class GoLiveTest {

    private static final String ROOM = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"roomId\":42,\"uid\":7,"
            + "\"title\":\"My first live\",\"status\":4,\"isImmeStart\":true,\"userInfo\":{\"id\":7,\"nickname\":\"Host Seven\"}}}";
    private static final String IM_TOKEN = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"selfImToken\":\"im-token-7\",\"u\":7}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void anAnchorGoesLiveWithTheTitleGiven() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                boolean room = request.getPath().startsWith("/api/room/create/") || request.getPath().startsWith("/api/room/queryById");
                boolean imToken = request.getPath().startsWith("/api/user/selfIm/token/get");
                return new MockResponse().setBody(room ? ROOM : imToken ? IM_TOKEN : "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        DataLogin anchor = new DataLogin();
        anchor.setId(7L);
        anchor.setNickname("Host Seven");
        anchor.setIsAnchor(1);
        anchor.setIsHasBind(1);
        AccountBean account = new AccountBean();
        account.setUserBean(anchor);
        account.setToken("token-7");
        LoginInfoManager.getInstance().saveAccountInfo(account);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CreateLiveActivity.launch(home);
        CreateLiveActivity page = Robolectric.buildActivity(CreateLiveActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.create_live_livetitle)).setText("My first live");
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        page.findViewById(R.id.create_live_createlive).performClick();
        // Going live asks for the microphone first; the permission page answers at once for granted permissions.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        Robolectric.buildActivity(PermissionActivity.class, ask).setup();
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));

        boolean created = false;
        for (String request : requests) {
            created |= request.startsWith("POST /api/room/create/avchat") && request.contains("title=My%20first%20live")
                    && request.contains("uid=7");
        }
        assertTrue(created);
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveStreamingActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(42L, ((DataLiveRoomInfo) live.getSerializableExtra("dataLiveRoomInfo")).getRoomId());
        LiveStreamingActivity room = Robolectric.buildActivity(LiveStreamingActivity.class, live).setup().get();
        assertTrue(waitFor(() -> shows(room.getWindow().getDecorView(), shown("Host Seven"))));
        assertNotNull(room.getRoomInfo());

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown("Enter av room again"))));
        assertTrue(requests.stream().anyMatch(request -> request.startsWith("GET /api/user/selfIm/token/get")));
        Dialog retry = ShadowDialog.getLatestDialog();
        shownText(retry.getWindow().getDecorView(), "Exit").performClick();
        assertTrue(waitFor(room::isFinishing));
    }

    private static View shownText(View view, String text) {
        if (view instanceof TextView && shown(text).test((TextView) view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
