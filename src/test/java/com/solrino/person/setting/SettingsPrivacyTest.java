/*
 * Exercises three settings pages against one MockWebServer shared by the whole class, started in
 * startServer and shut down in stopServer. The dispatcher answers the privilege-state query with
 * type 1 on and type 2 off, the push switcher set with type true, and every other path with only a
 * success header. The privacy and do-not-disturb tests sign user 42 in first. Each test launches
 * its page from a plain host and builds it from the intent the host recorded. The privacy and
 * dark-mode tests run in native graphics mode so views are really drawn, which the size and pixel
 * checks rely on.
 */
package com.solrino.person.setting;

import static testsupport.Screen.withText;
import static testsupport.Screen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.solrino.collect.login.account.LoginFactory;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.setting.darkmode.DarkModeSettingActivity;
import com.solrino.person.setting.invisible.PrivacyActivity;
import com.solrino.person.setting.push.NotDisturbActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;


import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import testsupport.Screen;

/**
 * Settings, as a signed-in user opens them: the privacy row opens the privacy page, which shows the
 * server's switch states, and a tap on the rank switch sends the change and shows it once the server
 * accepts it; dark mode marks the chosen mode where it shows on its frame; do-not-disturb, switched on, shows its night
 * hours.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPrivacyTest {

    /**
     * The server is static, so it lives across every test of the class. Requests from a test that
     * ran earlier can still sit in its queue, which is why the privacy test skips ahead to the
     * query it wants.
     */
    private static final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The data part is chosen by path prefix; other paths add no data field, leaving
                // only the header.
                String data = request.getPath().startsWith("/api/user/privilege/state/query")
                        ? ",\"data\":{\"data\":[{\"type\":1,\"state\":true},{\"type\":2,\"state\":false}]}"
                        : request.getPath().startsWith("/api/user/push/switcher/set") ? ",\"data\":{\"type\":true}" : "";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"\"}" + data + "}");
            }
        });
        Screen.startBackend(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void privacyRowOpensTheServersSwitchesAndATapChangesOne() throws Exception {
        DataLogin user = new DataLogin();
        user.setId(42L);
        // User 42 is signed in through the login util before settings open.
        LoginFactory.getInstance().getLoginUtil().initUserInfo(user, "token-42");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.launch(host);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        String privacyRow = settings.getString(R.string.person_settings_privacy_settting);
        // Waits until some view in the window carries the privacy row's text, since the list may
        // fill after setup.
        assertTrue(waitFor(() -> find(settings.getWindow().getDecorView(), withText(privacyRow)) != null));

        View row = find(settings.getWindow().getDecorView(), withText(privacyRow));
        // The text view itself may not be clickable, so the loop climbs parent by parent to the
        // first view with a click listener: the row the user presses.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // a row a finger can press: 52dp high, as its layout says
        assertTrue(row.getHeight() >= 52 * settings.getResources().getDisplayMetrics().density - 1);
        row.performClick();
        // The tap only records an intent; the privacy page is built from that intent to carry on.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();

        View enterRoom = privacy.findViewById(R.id.iv_enter_room_switcher);
        View rank = privacy.findViewById(R.id.iv_rank_switcher);
        // The server answers type 1 on and type 2 off; the test expects these as the enter-room
        // and rank switches once the answer is bound.
        assertTrue(waitFor(() -> enterRoom.isSelected()));
        assertFalse(rank.isSelected());
        // Each state of a switch reads its word (OFF, ON), not a plain square.
        assertTrue(Screen.worded(rank));
        rank.performClick();
        // The wait gives the update's answer time to come back before the switch is checked.
        assertTrue(waitFor(() -> rank.isSelected()));
        assertTrue(Screen.worded(rank));
        // Requests are read back in order: everything before the state query is skipped, and the
        // very next request must be the rank update, whose form body starts with state=true.
        RecordedRequest query = server.takeRequest(5, TimeUnit.SECONDS);
        while (!query.getPath().startsWith("/api/user/privilege/state/query")) {
            query = server.takeRequest(5, TimeUnit.SECONDS);
        }
        RecordedRequest change = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/user/privilege/rankSwitch/update", change.getPath());
        assertTrue(change.getBody().readUtf8().startsWith("state=true"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void darkModeMarksTheChosenModeOnItsFrame() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DarkModeSettingActivity.Companion.launch(host);
        DarkModeSettingActivity page = Robolectric.buildActivity(DarkModeSettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        Bitmap drawn = Screen.picture(decor);
        // light is chosen: its mark stands out (3:1 at least) on the frame around it, with its word (ON) in it
        View mark = page.findViewById(R.id.iv_select_light_mode);
        int[] at = new int[2];
        mark.getLocationInWindow(at);
        // ground is the pixel just inside the mark's top-left corner, while at[0] - 3 lies three
        // pixels to its left, on the frame around it.
        int ground = drawn.getPixel(at[0] + 1, at[1] + 1);
        assertTrue(mark.isSelected() && page.findViewById(R.id.bg_select_light_mode).isShown());
        // calculateContrast gives a ratio from 1 to 21; the mark's corner against the frame must
        // reach 3.
        assertTrue(ColorUtils.calculateContrast(ground, drawn.getPixel(at[0] - 3, at[1] + 1)) >= 3);
        // Scans every pixel in the mark's bounds for one that reaches a 3:1 contrast with ground,
        // as a word drawn inside the mark would; a mark of one flat colour fails.
        assertTrue(IntStream.range(at[0], at[0] + mark.getWidth()).anyMatch(x -> IntStream.range(at[1], at[1] + mark.getHeight())
                .anyMatch(y -> ColorUtils.calculateContrast(drawn.getPixel(x, y), ground) >= 3)));
    }

    @Test
    public void doNotDisturbShowsItsNightHoursOnceSwitchedOn() throws Exception {
        DataLogin user = new DataLogin();
        user.setId(42L);
        LoginFactory.getInstance().getLoginUtil().initUserInfo(user, "token-42");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NotDisturbActivity.launch(host);
        NotDisturbActivity page = Robolectric.buildActivity(NotDisturbActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        // Before the tap the start time is not shown at all.
        assertFalse(shows(decor, shown("Today 11:00")));

        // The server answers the push switcher set with type true, so a switch-on request sent by
        // this tap is accepted.
        page.findViewById(R.id.iv_not_distrub).performClick();
        assertTrue(waitFor(() -> shows(decor, laidOut("Today 11:00"))));
        // The end time is checked once the start time has appeared, so no second wait is needed.
        assertTrue(shows(decor, laidOut("Next day 8:00")));
    }
}
