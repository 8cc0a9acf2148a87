package com.solrino.collect.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.user.login.CompleteUserInfoActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/**
 * The log-in page, opened as a visitor's log-in prompt opens it: a phone number and the code it got are sent
 * encrypted (decrypted with the test JVM's keys they are what was typed), and the server's new user is logged in and
 * goes on to complete the profile, where the birthday the picker opens on is confirmed and sent and a nickname the
 * server refuses (1011) is explained. With the WeChat, Weibo and QQ apps absent, the page offers none of them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginPageTest {

    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> seen = new CopyOnWriteArrayList<>();
    private volatile boolean unsigned;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                seen.add(request);
                if (request.getPath().startsWith("/api/user/setUserInfo")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":1011,\"msg\":\"\"}}");
                }
                String data = request.getPath().startsWith("/api/user/cellPhoneLogin")
                        ? (unsigned ? "{\"uid\":42,\"isNewUser\":1}" : "{\"uid\":42,\"isNewUser\":1,\"txSign\":\"sign-42\"}") : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aPhoneAndItsCodeLogInANewUserWhoCompletesTheProfile() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BaseLoginActivity.launch(home, true);
        Intent intent = shadowOf(home).getNextStartedActivity();
        LoginDialogActivity page = Robolectric.buildActivity(LoginDialogActivity.class, intent).setup().get();
        // the close button carries its word (a plain square before)
        assertTrue(Screen.worded(page.findViewById(R.id.iv_login_close)));
        assertFalse(page.findViewById(R.id.ll_weixin_login).isShown());
        assertFalse(page.findViewById(R.id.ll_weibo_login).isShown());
        assertFalse(page.findViewById(R.id.ll_qq_login).isShown());

        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        ((TextView) page.findViewById(R.id.cet_login_phone)).setText("13800000000");
        page.findViewById(R.id.tv_get_sms).performClick();
        assertTrue(waitFor(() -> sent("/api/user/sendValidateCode") != null));
        assertEquals("13800000000", Screen.decrypted(sent("/api/user/sendValidateCode").queryParameter("mobile")));

        ((TextView) page.findViewById(R.id.cet_login_sms)).setText("1234");
        // the page takes one tap a second
        assertTrue(waitFor(() -> {
            page.findViewById(R.id.tv_confirm_sms_login).performClick();
            return sent("/api/user/cellPhoneLogin") != null;
        }));
        HttpUrl login = sent("/api/user/cellPhoneLogin");
        assertEquals("13800000000", Screen.decrypted(login.queryParameter("mobile")));
        assertEquals("1234", Screen.decrypted(login.queryParameter("co")));
        String success = page.getString(R.string.login_success);
        assertTrue(waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()) && page.isFinishing()));

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CompleteUserInfoActivity.class.getName(), next.getComponent().getClassName());
        CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class, next).setup().get();
        ((TextView) info.findViewById(R.id.et_input_nick_name)).setText("Forty Two");
        // the birthday picker shows year, month and day apart; a finger tap on Confirm, through the dialog's own
        // outside-touch check, fills the birthday with the date it opens on
        info.findViewById(R.id.rl_user_birthday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int unit : new int[] {R.string.wheel_date_year, R.string.wheel_date_month, R.string.wheel_date_day}) {
            assertTrue(shows(picker, laidOut(info.getString(unit))));
        }
        Screen.tap(Screen.find(picker, laidOut(info.getString(R.string.confirm))));
        assertEquals("2001-01-01", ((TextView) info.findViewById(R.id.tv_input_birthday)).getText().toString());
        View complete = info.findViewById(R.id.btn_enter_app);
        assertTrue(complete.isShown() && complete.isEnabled());
        complete.performClick();
        assertTrue(waitFor(() -> sent("/api/user/setUserInfo") != null));
        assertEquals("2001-01-01", sent("/api/user/setUserInfo").queryParameter("birthday"));
        String refused = info.getString(R.string.complete_user_info_invalid);
        assertTrue(waitFor(() -> shows(info.getWindow().getDecorView(), laidOut(refused))));
    }

    @Test
    public void aLoginWithoutSignFailsOnceWithNoLaterNetworkError() throws Exception {
        unsigned = true;
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BaseLoginActivity.launch(home, true);
        Intent intent = shadowOf(home).getNextStartedActivity();
        LoginDialogActivity page = Robolectric.buildActivity(LoginDialogActivity.class, intent).setup().get();

        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        ((TextView) page.findViewById(R.id.cet_login_phone)).setText("13800000000");
        page.findViewById(R.id.tv_get_sms).performClick();
        assertTrue(waitFor(() -> sent("/api/user/sendValidateCode") != null));
        ((TextView) page.findViewById(R.id.cet_login_sms)).setText("1234");
        assertTrue(waitFor(() -> {
            page.findViewById(R.id.tv_confirm_sms_login).performClick();
            return sent("/api/user/cellPhoneLogin") != null;
        }));
        String failure = page.getString(R.string.login_failure);
        assertTrue(waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast())));
        // the request's 5 s timeout passes: the failed login is not also told as a lost network
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(failure, ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    /** The form the page sent to path, read as query parameters; null before it was sent. */
    private HttpUrl sent(String path) {
        for (RecordedRequest request : seen) {
            if (request.getPath().startsWith(path)) {
                return HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
            }
        }
        return null;
    }
}
