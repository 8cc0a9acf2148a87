/*
 * Opens the paid-live description page as for a paid room not yet bought, with a mock backend that
 * records each request path. The first test checks that the page asks for room 42 by id and shows
 * a start time three days away. It also checks that the share button renders its word. The second
 * test signs in a user with enough red beans and taps the discounted pay button. After the user
 * confirms, the server refuses the order and the page must toast pay_fail.
 */
package com.solrino.room.paydesc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.find;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.layOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.view.View;

import com.solrino.base.utils.GsonUtil;
import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Screen;

/**
 * A paid live scheduled three days ahead opens its description page (as LiveRoomUtil opens a paid room not yet bought),
 * which asks the server for the room and tells on its cover when the live starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PayLiveRoomDesPageTest {

    /**
     * One mock backend per test instance, shut down after each test in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Paths are added on the server's thread and read on the test thread inside waitFor, so a
     * copy-on-write list shares them.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScheduledPaidLiveTellsWhenItStarts() throws Exception {
        // The start is 3 days and 1 hour ahead: (3×24+1)×3600×1000 = 262,800,000 ms. The extra
        // hour keeps the gap above 72 hours while the test runs, so the text still reads 3 days.
        long start = System.currentTimeMillis() + (3 * 24 + 1) * 3600 * 1000L;
        String room = "{\"roomId\":42,\"uid\":7,\"title\":\"Paid night\",\"status\":1,\"liveStartTime\":" + start
                + ",\"userInfo\":{\"id\":7,\"nickname\":\"Host Seven\"}}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                // Every request gets code 200; only the room query gets the room JSON as data, and
                // every other call gets null data.
                String data = request.getPath().startsWith("/api/room/queryById") ? room : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is started with the room parsed from the same JSON the server returns for it.
        PayLiveRoomDesActivity.start(caller, GsonUtil.fromJson(room, DataLiveRoomInfo.class));
        PayLiveRoomDesActivity page = Robolectric.buildActivity(PayLiveRoomDesActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        View decor = page.getWindow().getDecorView();
        // The page must ask the server for room 42, by id in the query string.
        assertTrue(waitFor(() -> paths.stream().anyMatch(path -> path.startsWith("/api/room/queryById?roomId=42"))));
        assertTrue(waitFor(() -> {
            // Layout runs again on each poll so text set after the page opened is measured before
            // it is read.
            layOut(decor);
            return shows(page.findViewById(R.id.tv_start_time_countdown), laidOut("Starts: 3 days from now"));
        }));
        // the top bar's share button reads its word, not a plain square
        assertTrue(Screen.worded(page.findViewById(R.id.iv_share)));
    }

    @Test
    public void aRefusedOrderTellsThePaymentFailed() throws Exception {
        // a type-4 course on discount, 30 red beans for the next hour, bought by a signed-in user holding 80
        String room = "{\"roomId\":42,\"uid\":7,\"title\":\"Paid night\",\"status\":1,\"goldPrice\":50,\"roomType\":4,"
                + "\"roomDiscountResp\":{\"discountStatus\":2,\"discountPrice\":30,\"discountRemainTime\":3600000},\"liveStartTime\":"
                + (System.currentTimeMillis() + 3600 * 1000L) + ",\"userInfo\":{\"id\":7,\"nickname\":\"Host Seven\"}}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Only the red-bean order call is refused, with code 1001; every other call,
                // including the room query, gets 200.
                int code = path.startsWith("/api/room/create/hongdou/order") ? 1001 : 200;
                String data = path.startsWith("/api/room/queryById") ? room : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":" + code + ",\"msg\":\"no\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        // An account with id 9, a token and 80 beans is saved as signed in before the page opens,
        // which covers the 30-bean discount price.
        DataLogin user = new DataLogin();
        user.setId(9L);
        AccountBean account = new AccountBean();
        account.setUserBean(user);
        account.setToken("token-9");
        account.setGold(80);
        LoginInfoManager.getInstance().saveAccountInfo(account);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayLiveRoomDesActivity.start(caller, GsonUtil.fromJson(room, DataLiveRoomInfo.class));
        PayLiveRoomDesActivity page = Robolectric.buildActivity(PayLiveRoomDesActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        // the user taps "Pay 30 red beans", then confirms the payment; the server refuses the order
        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("Pay 30 red beans"));
        }));
        Screen.tap(find(decor, laidOut("Pay 30 red beans")));
        // The confirm dialog is the latest one shown after the tap; its OK sends the order the
        // dispatcher refuses.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(confirm, laidOut("OK"))));
        Screen.tap(find(confirm, laidOut("OK")));
        // waitFor keeps polling until the latest toast's text equals the pay_fail string.
        assertTrue(waitFor(() -> page.getString(R.string.pay_fail).equals(ShadowToast.getTextOfLatestToast())));
        // Clears the account saved above so later tests do not start signed in as user 9.
        LoginInfoManager.getInstance().clearAccount();
    }
}
