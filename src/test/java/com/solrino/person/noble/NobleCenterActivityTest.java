package com.solrino.person.noble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.find;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.tap;
import static testsupport.Screen.waitFor;
import static testsupport.Screen.within;

import android.app.Activity;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.kilaaudio.R;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/**
 * The noble center asks the server for its noble levels and shows one tab for each; a plain user reads the
 * first level's price and what comes back, and buys a noble in the buy dialog its Open button opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NobleCenterActivityTest {

    private static final String TABS = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"userResp\":{\"uid\":7},"
            + "\"nobleRespList\":[{\"nobleId\":11,\"level\":1,\"name\":\"Knight\",\"noble\":true,\"renewPrice\":300,"
            + "\"firstOpenPrice\":3000,\"firstReturn\":2400,\"renewReturn\":200},"
            + "{\"nobleId\":12,\"level\":2,\"name\":\"Duke\",\"noble\":true,\"renewPrice\":900,\"firstOpenPrice\":6000}]}}";

    /** Six noble levels; the user holds the sixth (King) and has 50 red beans of privilege to claim. */
    private static final String SIX_TABS = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"userResp\":{\"uid\":7,"
            + "\"newUserType\":2,\"userNobleResp\":{\"nobleId\":16,\"level\":6,\"name\":\"King\",\"openFlag\":3},"
            + "\"privilegeResp\":{\"gold\":50,\"show\":true}},\"nobleRespList\":["
            + "{\"nobleId\":11,\"level\":1,\"name\":\"Baron\",\"noble\":true},"
            + "{\"nobleId\":12,\"level\":2,\"name\":\"Viscount\",\"noble\":true},"
            + "{\"nobleId\":13,\"level\":3,\"name\":\"Earl\",\"noble\":true},"
            + "{\"nobleId\":14,\"level\":4,\"name\":\"Marquis\",\"noble\":true},"
            + "{\"nobleId\":15,\"level\":5,\"name\":\"Duke\",\"noble\":true},"
            + "{\"nobleId\":16,\"level\":6,\"name\":\"King\",\"noble\":true}]}}";

    private static final String PRIVILEGES = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"nobleResp\":"
            + "{\"classificationLightNum\":0,\"classificationTotal\":4,\"userNoblePrivilegeList\":[]}}}";

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        LoginInfoManager.getInstance().clearAccount();
    }

    /** Answers the center's requests (tabs, privileges, a balance of 8000 red beans) and opens it as its callers do. */
    private NobleCenterActivity openCenter() throws Exception {
        return openCenter(TABS);
    }

    private NobleCenterActivity openCenter(String tabs) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return new MockResponse().setBody(path.startsWith("/api/personal/homepage/noble/tab") ? tabs
                        : path.startsWith("/api/personal/homepage/noble/privilege/query") ? PRIVILEGES
                        : path.startsWith("/api/account/balance") ? "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},"
                        + "\"data\":{\"gold\":8000}}"
                        : "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NobleCenterActivity.launch(host);
        return Robolectric.buildActivity(NobleCenterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Whether a shown view of decor reads text whole: all its lines inside the view, the view inside decor. */
    private static boolean readWhole(View decor, String text) {
        TextView view = find(decor, laidOut(text));
        Layout layout = view == null ? null : view.getLayout();
        return layout != null && layout.getHeight() <= view.getHeight() - view.getTotalPaddingTop()
                - view.getTotalPaddingBottom() && within(view, decor);
    }

    /** The shown TextView reading text that lies whole on the screen (not on a page swiped aside); null if none. */
    private static TextView onScreen(View decor, String text) {
        return find(decor, view -> laidOut(text).test(view) && within(view, decor));
    }

    @Test
    public void centerShowsTheNobleLevelsTheServerSends() throws Exception {
        NobleCenterActivity page = openCenter();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        while (request != null && !request.getPath().startsWith("/api/personal/homepage/noble/tab")) {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertEquals("GET", request.getMethod());
        // The top bar's back button reads its word, not a plain square.
        assertTrue(Screen.worded(page.findViewById(R.id.iv_back)));
        View tabs = page.findViewById(R.id.mTabLayout);
        waitFor(() -> shows(tabs, laidOut("Duke")));
        assertTrue(shows(tabs, laidOut("Knight")));
        assertTrue(shows(tabs, laidOut("Duke")));
        // The Knight tab (a plain user lands on the first noble level): its first price and the noble red beans back.
        View decor = page.getWindow().getDecorView();
        waitFor(() -> shows(decor, laidOut("First purchase: 3000 red beans, get 2400 noble red beans back")));
        assertTrue(readWhole(decor, "First purchase: 3000 red beans, get 2400 noble red beans back"));
        assertTrue(readWhole(decor, "Renewal: 300 red beans, get 200 noble red beans back"));
    }

    @Test
    public void buyDialogShowsTheNoblesAndOrdersTheOneTapped() throws Exception {
        DataLogin user = new DataLogin();
        user.setId(7L);
        user.setNickname("Buyer Seven");
        AccountBean account = new AccountBean();
        account.setUserBean(user);
        account.setToken("token-7");
        LoginInfoManager.getInstance().saveAccountInfo(account);
        NobleCenterActivity page = openCenter();
        waitFor(() -> shows(page.getWindow().getDecorView(), laidOut("Become a noble")));
        tap(find(page.getWindow().getDecorView(), laidOut("Become a noble")));

        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(NobleBuyDialogFragment.class.getName());
        assertNotNull(dialog);
        View window = dialog.getDialog().getWindow().getDecorView();
        waitFor(() -> shows(window, laidOut("Balance: 8000 red beans")));
        for (String text : new String[] {"Buyer Seven", "Balance: 8000 red beans", "Open for 3000 red beans"}) {
            assertTrue(text, shows(window, laidOut(text)) && within(find(window, laidOut(text)), window));
        }
        // Each noble's card shows its name and price; the chosen one (Knight, then Duke) its First purchase flag.
        View knight = (View) find(window, laidOut("Knight")).getParent();
        View duke = (View) find(window, laidOut("Duke")).getParent();
        for (View card : new View[] {knight, duke}) {
            assertTrue(within(card, window));
        }
        assertTrue(within(find(knight, laidOut("3000")), knight) && within(find(duke, laidOut("6000")), duke));
        assertTrue(within(find(knight, laidOut("First purchase")), knight) && !shows(duke, laidOut("First purchase")));

        tap(duke);
        assertTrue(within(find(duke, laidOut("First purchase")), duke) && !shows(knight, laidOut("First purchase")));
        assertTrue(within(find(window, laidOut("Open for 6000 red beans")), window));
        tap(find(window, laidOut("Open for 6000 red beans")));
        RecordedRequest order = server.takeRequest(5, TimeUnit.SECONDS);
        while (order != null && !order.getPath().startsWith("/api/order/create")) {
            order = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertNotNull(order);
        String form = order.getBody().readUtf8();
        assertTrue(form, form.contains("goodsId=12") && form.contains("orderType=88"));
    }

    @Test
    public void beansClaimedOnTheUsersTabShowClaimedOnTheTabBeside() throws Exception {
        NobleCenterActivity page = openCenter(SIX_TABS);
        View decor = page.getWindow().getDecorView();
        // The center opens on the user's own level, the sixth tab, with its beans to claim; the pager holds its pages
        // from the fourth on, none from the first.
        waitFor(() -> onScreen(decor, "Claim 50 red beans") != null);
        tap(onScreen(decor, "Claim 50 red beans"));
        assertTrue(waitFor(() -> onScreen(decor, "Claimed") != null));

        // The tab beside it shares the one privilege: it reads Claimed too, not a second claim.
        View tabs = page.findViewById(R.id.mTabLayout);
        tap(find(tabs, laidOut("Duke")));
        assertTrue(waitFor(() -> {
            Screen.picture(decor); // the pager settles on the page as frames are drawn
            return onScreen(decor, "Your King noble, a higher level, is in its renewal period.") != null;
        }));
        assertNull("the Duke tab still offers the claimed beans", onScreen(decor, "Claim 50 red beans"));
        assertNotNull(onScreen(decor, "Claimed"));
    }
}
