/*
 * Drives the recharge page against a local MockWebServer whose dispatcher answers by request path:
 * the goods list, an order, or a bare success header for anything else. Each test hands the server
 * to Screen.startBackend, starts the page through a static launch method from a plain host
 * activity, and builds the page from the intent the host recorded. The first test signs a user in,
 * polls the main looper until the goods list lays out, and taps a pack and then the charge button.
 * It then reads the order request back from the server's queue and waits for the unpaid toast.
 */
package com.solrino.person.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import testsupport.Screen;

/**
 * On the recharge page a signed-in user picks a pack and pays; the page asks the server for the order
 * (pack, Alipay channel), the payment has no Alipay to run on here and comes back unpaid, and the user is told.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRechargeActivityTest {

    /**
     * OK is an unclosed JSON object holding only the success header; every answer appends to it
     * and closes it, so a bare success body is OK + "}".
     */
    private static final String OK = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}";
    /**
     * Two packs, ids 31 and 32, of 60 and 300 golds; the test picks the 300-gold one, so the order
     * it sends must carry goodsId=32.
     */
    private static final String GOODS = OK + ",\"data\":{\"list\":[{\"id\":31,\"golds\":60,\"price\":6,\"priceStr\":\"6\"},"
            + "{\"id\":32,\"golds\":300,\"price\":30,\"priceStr\":\"30\"}]}}";
    /**
     * The answer to /api/order/create; the page receives NO-1 and these payParams as its order.
     */
    private static final String ORDER = OK + ",\"data\":{\"orderNo\":\"NO-1\",\"payParams\":\"biz_content=1&sign=x\"}}";

    /**
     * JUnit makes a new test instance for each test, so each test gets its own server, and
     * tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void payingForAPackOrdersItAndTellsTheUserItIsUnpaid() throws Exception {
        // Matching is by path prefix, so query strings never change the answer; any path not named
        // here gets a bare success.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return new MockResponse().setBody(path.startsWith("/api/goods/list") ? GOODS
                        : path.startsWith("/api/order/create") ? ORDER : OK + "}");
            }
        });
        // The backend is started before the page is launched, so a request the page sends while it
        // is created can be answered.
        Screen.startBackend(server);
        // User 42 with token-42 is saved through LoginInfoManager before the page opens, so the
        // page starts with a signed-in account.
        DataLogin user = new DataLogin();
        user.setId(42L);
        user.setIsHasBind(1);
        AccountBean account = new AccountBean();
        account.setUserBean(user);
        account.setToken("token-42");
        LoginInfoManager.getInstance().saveAccountInfo(account);

        // startFromSource only records an intent on the host's shadow; the page is then built from
        // that intent, so it sees the same extras.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserRechargeActivity.startFromSource(host, 42L, 1);
        UserRechargeActivity page = Robolectric.buildActivity(UserRechargeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        View pack = null;
        // Up to 100 rounds 50 ms apart, about 5 seconds; each round idles the main looper so work
        // posted to the main thread, such as binding the goods answer, runs. The loop stops at the
        // first row showing 300.
        for (int i = 0; i < 100 && pack == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = page.findViewById(R.id.payList);
            // In early rounds the list may not exist yet, hence the null check; each child row is
            // tested for a laid-out 300.
            for (int c = 0; list != null && c < list.getChildCount(); c++) {
                if (shows(list.getChildAt(c), laidOut("300"))) {
                    pack = list.getChildAt(c);
                }
            }
        }
        assertNotNull("the pack of 300 golds is listed", pack);
        RecyclerView list = page.findViewById(R.id.payList);
        // Both notices are looked for inside payList itself, not the whole window.
        assertTrue("the recharge notices read as sentences",
                shows(list, laidOut("Recharging means you agree to the Recharge Rules"))
                        && shows(list, laidOut("Questions about recharging? Contact us")));
        // The looper is idled after selecting the pack so the selection is applied before the
        // charge button is pressed.
        pack.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_charge_ok).performClick();

        // Requests come off the queue in arrival order. Earlier ones, such as the goods list, are
        // skipped until the order request arrives; each wait is up to 5 seconds, and a null ends
        // the loop.
        RecordedRequest order = server.takeRequest(5, TimeUnit.SECONDS);
        while (order != null && !order.getPath().startsWith("/api/order/create")) {
            order = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertNotNull(order);
        // The order goes as a form body, so its fields are checked as text: goodsId=32 for the
        // 300-gold pack, and payChannel=1.
        String form = order.getBody().readUtf8();
        assertTrue(form, form.contains("goodsId=32"));
        assertTrue(form, form.contains("payChannel=1"));
        String unpaid = page.getString(R.string.pay_fail);
        // The result of waitFor is not asserted; the assertEquals after it is what fails if the
        // toast never reads pay_fail.
        waitFor(() -> unpaid.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(unpaid, ShadowToast.getTextOfLatestToast());
        // An unpaid order leaves the user on the page; the page does not finish.
        assertFalse(page.isFinishing());
    }

    // Guards the page building its goods adapter before reading the caller's charge-activity flag, so a pack's remark never showed.
    @Test
    public void openedWithTheChargeActivityThePageShowsThePacksRemark() throws Exception {
        // One pack with both a remark and a chargeDes; the page is expected to show them together
        // as "Bonus (10%)".
        String goods = OK + ",\"data\":{\"list\":[{\"id\":33,\"golds\":600,\"price\":60,\"priceStr\":\"60\","
                + "\"remark\":\"Bonus\",\"chargeDes\":\"10%\"}]}}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the goods list gets data; every other path gets a bare success.
                return new MockResponse().setBody(request.getPath().startsWith("/api/goods/list") ? goods : OK + "}");
            }
        });
        Screen.startBackend(server);

        // As the earnings card's gold entry opens it (openRecharge(context, 0, 0, goldEntryEnabled)).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument, true, is the charge-activity flag this test guards; this test has no
        // sign-in step.
        UserRechargeActivity.startCharge(host, 0L, 0, true);
        UserRechargeActivity page = Robolectric.buildActivity(UserRechargeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // the list is in the window only once the goods answer has hidden its skeleton, which may come after setup
        waitFor(() -> shows(page.findViewById(R.id.payList), laidOut("600")));
        // This wait is asserted, unlike the one before it, which only gives the list time to
        // appear.
        assertTrue("the pack of 600 golds shows its remark",
                waitFor(() -> shows(page.findViewById(R.id.payList), laidOut("Bonus (10%)"))));
    }
}
