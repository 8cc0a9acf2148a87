/*
 * Drives the youth mode and basic mode pages against a MockWebServer dispatcher set up before each
 * test. The dispatcher answers the age query with a fixed reply and checks turn-off requests
 * against the PIN 1234, recording each in verified. Every other path gets a plain success body.
 * Each test builds the next activity itself from the intent its caller started. tearDown shuts the
 * server and resets the cached youth status and the basic mode, so no test sees another's state.
 */
package com.solrino.collect.youth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.apart;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.within;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.collect.R;
import com.solrino.collect.basic.BasicModeManager;
import com.solrino.collect.youth.utils.YouthModelUtils;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.person.youth.TeenagerHomeActivity;
import com.solrino.person.youth.search.YouthSearchActivity;
import com.solrino.ui.pinentry.PinEntryEditText;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screen;

/**
 * Youth mode, turned on as settings open it: the explain page asks the server for the user's age, goes on to the
 * password page, and the password typed twice is sent; the server's yes turns youth mode on. The youth home's search
 * box asks for a search and opens the youth search. With basic mode on, the home's bottom bar names its mode and its
 * button opens the exit dialog, and the header's end word (Turn off) fits it; with youth mode on, the home shows youth
 * mode's header, its mode-settings and age buttons each with a picture of its own, whose turn-off word opens the PIN
 * page: a wrong PIN shows the server's word, the right one turns youth mode off and opens the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class YouthModePageTest {

    private final MockWebServer server = new MockWebServer();
    /** The turn-off requests the server took: status and the PIN as it reads it. */
    private final List<String> verified = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Each test shares one dispatcher, so it picks its reply from the path's ending alone.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("/user/youth/mode/update/byPassword")) {
                    // The form body is parsed by treating it as a query string. It is cloned so
                    // the recorded request still holds an unread body for later checks.
                    HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
                    String pin = decrypt(form.queryParameter("firstPwd"));
                    // Only the turn-off requests, status 2, are recorded and checked. The turn-on
                    // request, status 1, falls through to the plain success reply below.
                    if (form.queryParameter("status").equals("2")) {
                        verified.add("2 " + pin);
                        // Any PIN other than 1234 gets a non-200 code with the message "Wrong
                        // password", which the verify page is expected to show.
                        return new MockResponse().setBody(pin.equals("1234") ? "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}"
                                : "{\"baseHeader\":{\"code\":1491,\"msg\":\"Wrong password\"}}");
                    }
                }
                if (path.endsWith("/user/youth/mode/query")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"youthModeResp\":{\"age\":2,\"status\":2}}}");
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        // The server is started in setUp so the requests sent in every test reach the dispatcher
        // above.
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // the status is cached in a static field; the stored preference goes with the test's app
        YouthModelUtils.reset();
        // One test turns basic mode on in the app's stored settings, so it is set back to normal
        // here.
        BasicModeManager.setBasicMode(RuntimeEnvironment.getApplication(), BasicModeManager.MODE_NORMAL);
    }

    /**
     * A PIN that fails to decrypt comes back empty instead of throwing inside the dispatcher's
     * thread.
     */
    private static String decrypt(String sent) {
        try {
            return Screen.decrypted(sent);
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void turningYouthModeOnAsksTheAgeThenSendsThePasswordTypedTwice() throws Exception {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();

        // Robolectric does not launch the started activity, so the explain page is built from the
        // intent the launch recorded on the settings activity.
        YouthModelExplainActivity.launch(settings);
        YouthModelExplainActivity explain = Robolectric.buildActivity(YouthModelExplainActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(shows(explain.getWindow().getDecorView(), explain.getString(R.string.youth_model_explain_defalut_copywriting_1)));
        TextView open = explain.findViewById(R.id.tv_youth_switch);
        assertEquals(explain.getString(R.string.open_youth_model), open.getText().toString());

        open.performClick();
        // The tap should send the age query. taken waits for it and skips any other request sent
        // along the way.
        RecordedRequest ageQuery = taken("/user/youth/mode/query");
        assertEquals("/api/user/youth/mode/query", ageQuery.getRequestUrl().encodedPath());
        // The password page opens only after the age reply is handled, so the test polls for the
        // started intent before taking it.
        assertTrue(waitFor(() -> shadowOf(explain).peekNextStartedActivity() != null));
        Intent next = shadowOf(explain).getNextStartedActivity();
        assertEquals(YouthSetPassWordActivity.class.getName(), next.getComponent().getClassName());

        YouthSetPassWordActivity page = Robolectric.buildActivity(YouthSetPassWordActivity.class, next).setup().get();
        PinEntryEditText pin = page.findViewById(R.id.set_password);
        // The first full PIN only switches the prompt to the confirm text. Nothing is sent until
        // the same PIN is typed again.
        pin.setText("1234");
        assertEquals(page.getString(R.string.youth_set_password_confirm_text),
                ((TextView) page.findViewById(R.id.tv_password_prompt)).getText().toString());
        pin.setText("1234");
        RecordedRequest update = taken("/user/youth/mode/update/byPassword");
        assertEquals("POST", update.getMethod());
        assertEquals("/api/user/youth/mode/update/byPassword", update.getRequestUrl().encodedPath());
        // The body is read here without a clone because the dispatcher already read its own copy.
        HttpUrl form = HttpUrl.get("http://form/?" + update.getBody().readUtf8());
        assertEquals("1", form.queryParameter("status"));
        // Both PIN fields travel encrypted. Decrypting each one checks that the typed PIN was sent
        // twice.
        assertEquals("1234", Screen.decrypted(form.queryParameter("firstPwd")));
        assertEquals("1234", Screen.decrypted(form.queryParameter("secondPwd")));
        // The result of this wait is ignored; the assertion on the next line checks the finish.
        waitFor(() -> page.isFinishing());
        assertTrue(page.isFinishing());
        // The status is cached in a static field, so it is reset to make the check read the stored
        // status the server's reply saved.
        YouthModelUtils.reset();
        assertTrue(YouthModelUtils.isYouthModelEnabled(page));
    }

    @Test
    public void theYouthHomeSearchBoxAsksForASearchAndOpensTheYouthSearch() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TeenagerHomeActivity.Companion.launch(caller);
        TeenagerHomeActivity home = Robolectric.buildActivity(TeenagerHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View box = home.findViewById(R.id.csv);
        TextView hint = box.findViewById(R.id.tv_search);
        // A zero width would mean the hint is laid out but not visible, so both visibility and
        // width are required.
        assertTrue(hint.isShown() && hint.getWidth() > 0);
        assertEquals("Search", hint.getHint().toString());
        Screen.tap(box);
        assertEquals(YouthSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withBasicModeOnTheHomeBarSaysItsModeAndItsButtonOpensTheExitDialog() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Basic mode is stored before the home is built so the home reads it when it is created.
        BasicModeManager.setBasicMode(caller, BasicModeManager.MODE_BASIC);
        TeenagerHomeActivity.Companion.launch(caller);
        TeenagerHomeActivity home = Robolectric.buildActivity(TeenagerHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        String turnOff = home.getString(R.string.start_basic_close);
        TextView mode = home.findViewById(R.id.basic_bottom_title);
        TextView exit = home.findViewById(R.id.basic_enter_complete);
        assertTrue(shows(mode, laidOut(home.getString(R.string.person_basic_title))) && shows(exit, laidOut(turnOff)));
        // the header's end word fits this mode too
        assertTrue(shows(home.findViewById(R.id.iv_end_icon), laidOut(turnOff)));
        // The exit word must not overlap the mode title and must lie inside the window, so it can
        // be tapped.
        assertTrue(apart(mode, exit) && within(exit, home.getWindow().getDecorView()));
        Screen.tap(exit);
        Dialog exitDialog = ShadowDialog.getLatestDialog();
        // The dialog's own text must show the same turn-off word as the button that opened it.
        assertTrue(exitDialog != null && exitDialog.isShowing() && shows(exitDialog.getWindow().getDecorView(), laidOut(turnOff)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withYouthModeOnTheHomeTurnOffTextOpensThePinPageAndTheRightPinTurnsYouthModeOff() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The youth status is saved before launch so the home builds its youth mode header instead
        // of the basic mode bar.
        YouthModelUtils.saveYouthModelStatus(caller, 1);
        TeenagerHomeActivity.Companion.launch(caller);
        TeenagerHomeActivity home = Robolectric.buildActivity(TeenagerHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView title = home.findViewById(R.id.tv_title);
        TextView turnOff = home.findViewById(R.id.iv_end_icon);
        assertTrue(shows(title, laidOut(home.getString(R.string.youth_model))) && shows(turnOff, laidOut(home.getString(R.string.start_basic_close))));
        // The basic mode bar's exit button must be absent from this layout, not just hidden.
        assertTrue(apart(title, turnOff) && apart(title, home.findViewById(R.id.iv_age_setting)) && home.findViewById(R.id.basic_enter_complete) == null);
        // mode settings and the age page each show a picture of their own with marks (a word) in it
        ImageView modes = home.findViewById(R.id.iv_start_icon);
        ImageView age = home.findViewById(R.id.iv_age_setting);
        // Different resource ids show that the two buttons do not share one picture.
        assertTrue(modes.isShown() && Screen.worded(modes) && Screen.worded(age)
                && shadowOf(modes.getDrawable()).getCreatedFromResId() != shadowOf(age.getDrawable()).getCreatedFromResId());
        Screen.tap(turnOff);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(YouthVerifyPassWordActivity.class.getName(), next.getComponent().getClassName());
        YouthVerifyPassWordActivity page = Robolectric.buildActivity(YouthVerifyPassWordActivity.class, next).setup().get();
        assertTrue(Screen.worded(page.findViewById(R.id.tv_right))); // customer service reads HELP
        PinEntryEditText pin = page.findViewById(R.id.set_password);
        // The wrong PIN is sent first and the server's message must appear. The page must stay
        // open for the second entry.
        pin.setText("1111");
        assertTrue(waitFor(() -> shows(page.getWindow().getDecorView(), laidOut("Wrong password"))));
        pin.setText("1234");
        assertTrue(waitFor(() -> page.isFinishing()));
        // The exact list shows that each four-digit entry sent exactly one turn-off request, in
        // the order typed.
        assertEquals(List.of("2 1111", "2 1234"), verified);
        // The cached status is reset again so the check reads what the server's reply stored.
        YouthModelUtils.reset();
        assertFalse(YouthModelUtils.isYouthModelEnabled(page));
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }


    /** The next request the page sent to path (the app's other requests answered and passed over). */
    private RecordedRequest taken(String path) throws InterruptedException {
        // Up to 100 polls of 50 ms each give about five seconds. Requests to other paths are
        // consumed and dropped, and null is returned if none matches.
        for (int i = 0; i < 100; i++) {
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && request.getRequestUrl().encodedPath().endsWith(path)) {
                return request;
            }
            // Idling the main looper between polls lets the page handle replies already received,
            // which may be what sends the awaited request.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }
}
