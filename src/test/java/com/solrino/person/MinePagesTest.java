package com.solrino.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.personal.homepage.UserProfileActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

import testsupport.Screen;
import ui.click.DebouncedClickListener;

/**
 * The signed-in user's Me tab: a tap on the info card opens the user's own profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    private static final String OK = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":";
    private final MockWebServer server = new MockWebServer();
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                asked.add(path);
                String data = path.contains("/getUserCenterInfo") ? "{\"userResp\":{\"uid\":9,\"nickname\":\"Nine\"}}" : "null";
                return new MockResponse().setBody(OK + data + "}");
            }
        });
        Screen.startBackend(server);
        DataLogin user = new DataLogin();
        user.setId(9L);
        AccountBean account = new AccountBean();
        account.setUserBean(user);
        account.setToken("token-9");
        LoginInfoManager.getInstance().saveAccountInfo(account);
    }

    @After
    public void tearDown() throws Exception {
        LoginInfoManager.getInstance().clearAccount();
        server.shutdown();
    }

    @Test
    public void aTapOnTheInfoCardOpensTheUsersOwnProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.launchAtTab(app, false, MainActivity.TAB_MINE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager pager = main.findViewById(com.solrino.kilaaudio.R.id.main_view_pager);
        View mine = ((FragmentPagerAdapter) pager.getAdapter()).getItem(MainActivity.TAB_MINE).getView();
        assertTrue(waitFor(() -> shows(mine, laidOut("Nine"))));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened is not this test's
        }

        Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
        Screen.tap(mine.findViewById(R.id.bg_card));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
