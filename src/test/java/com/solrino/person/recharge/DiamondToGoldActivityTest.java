/*
 * Robolectric tests for the diamonds-to-gold page, run against a MockWebServer whose dispatcher
 * answers by path: the goods list, the exchange balance, or a bare OK header for anything else.
 * Each test starts that backend, logs a user in, launches the page through its own start method
 * from a plain host activity, and builds the intent that start recorded into the page. The first
 * test checks which requests go out, which packs are listed and the confirm dialog's words. The
 * second answers an empty list first and two packs after a pause and resume, then checks that the
 * empty view is gone.
 */
package com.solrino.person.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.shows;
import static testsupport.Screen.layOut;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.solrino.collect.login.account.LoginFactory;
import com.solrino.kilaaudio.R;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screen;

/**
 * Diamonds to gold asks for the exchange packs and the balance, lists the packs the server offers, and a tap on
 * a pack asks to confirm the exchange in words.
 */
@RunWith(RobolectricTestRunner.class)
public class DiamondToGoldActivityTest {

    /**
     * OK has no closing brace, so callers either append "}" or a data field with its own closing
     * braces.
     */
    private static final String OK = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}";
    /**
     * Two packs: 1200 gold for 12 and 6800 gold for 68; the first test taps the first one.
     */
    private static final String GOODS = OK + ",\"data\":{\"list\":[{\"id\":31,\"golds\":1200,\"price\":12},"
            + "{\"id\":32,\"golds\":6800,\"price\":68}]}}";
    private static final String BALANCE = OK + ",\"data\":{\"diamondBalance\":345,\"gold\":20}}";

    /**
     * One server per test instance; tearDown shuts it down after each test, whether the test
     * passed or failed.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void exchangePageListsThePacksTheServerOffers() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Paths carry their query strings, so they are matched by prefix rather than by
                // equality.
                return new MockResponse().setBody(path.startsWith("/api/goods/list") ? GOODS
                        : path.startsWith("/api/account/exchange/balance") ? BALANCE : OK + "}");
            }
        });
        Screen.startBackend(server);
        DataLogin user = new DataLogin();
        user.setId(42L);
        // The login is set before the launch so that it is in place when the page starts and sends
        // its first requests.
        LoginFactory.getInstance().getLoginUtil().initUserInfo(user, "token-42");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiamondToGoldActivity.start(host, 0);
        DiamondToGoldActivity page = Robolectric.buildActivity(DiamondToGoldActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        List<String> asked = new ArrayList<>();
        // Waits up to 5 s for the first request, then 500 ms for each next one, and stops at the
        // first wait that times out (null). Each entry keeps the path and both query values, with
        // "null" for an absent one: a goods request with only typeId 5 reads
        // "/api/goods/list?typeId=5&type=null".
        for (RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS); r != null; r = server.takeRequest(500, TimeUnit.MILLISECONDS)) {
            asked.add(r.getRequestUrl().encodedPath() + "?typeId=" + r.getRequestUrl().queryParameter("typeId")
                    + "&type=" + r.getRequestUrl().queryParameter("type"));
        }
        assertTrue(asked.toString(), asked.contains("/api/goods/list?typeId=5&type=null"));
        assertTrue(asked.toString(), asked.contains("/api/account/exchange/balance?typeId=null&type=0"));
        // Runs the main-thread work posted by the responses before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // The exchange list, laid out at a phone's size (the shared title bar's own height is not settled yet).
        View list = page.findViewById(R.id.rc_exchange_list);
        layOut(list);
        shadowOf(Looper.getMainLooper()).idle();
        // A second pass lays out what the idle step changed after the first pass.
        layOut(list);
        // Commas are stripped so that a formatted "1,200" still matches 1200.
        assertTrue(shows(list, textView -> textView.getText().toString().replace(",", "").contains("1200")));
        assertTrue(shows(list, textView -> textView.getText().toString().replace(",", "").contains("6800")));

        // A tap on the 12-diamond pack: the two plurals the page joins read as one question.
        View pack = Screen.find(list, textView -> textView.getText().toString().replace(",", "").contains("1200"));
        // Climbs from the matched text to the row that is a direct child of the list, since that
        // row is what takes the tap.
        while (pack.getParent() != list) {
            pack = (View) pack.getParent();
        }
        Screen.tap(pack);
        // 12 and 1,200 come from the first pack in GOODS.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                Screen.shown("Exchange 12 diamonds for 1,200 gold?")));
    }

    @Test
    public void packsLoadedOnResumeAfterAnEmptyListAreNotCoveredByTheEmptyView() throws Exception {
        // Counts goods requests: the first is answered with an empty list, every later one with
        // GOODS.
        AtomicInteger goodsAnswers = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return new MockResponse().setBody(!path.startsWith("/api/goods/list")
                        ? (path.startsWith("/api/account/exchange/balance") ? BALANCE : OK + "}")
                        : goodsAnswers.getAndIncrement() == 0 ? OK + ",\"data\":{\"list\":[]}}" : GOODS);
            }
        });
        Screen.startBackend(server);
        DataLogin user = new DataLogin();
        user.setId(42L);
        LoginFactory.getInstance().getLoginUtil().initUserInfo(user, "token-42");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiamondToGoldActivity.start(host, 0);
        ActivityController<DiamondToGoldActivity> controller = Robolectric.buildActivity(DiamondToGoldActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        View empty = controller.get().findViewById(R.id.empty_view);
        assertTrue("no packs at first: the empty view", Screen.waitFor(empty::isShown));
        View list = controller.get().findViewById(R.id.rc_exchange_list);

        // Back on the page (e.g. from the recharge page): it loads again, and now the server offers two packs.
        controller.pause().resume();
        assertTrue("the two packs", Screen.waitFor(() -> {
            // Lays the list out on each poll, because the new rows only appear after a layout
            // pass.
            layOut(list);
            return shows(list, Screen.shownHolding("1,200")) && shows(list, Screen.shownHolding("6,800"));
        }));
        // The empty view must be hidden once the packs have loaded, not left over the list.
        assertFalse("the empty view over the packs", empty.isShown());
    }
}
