/*
 * Drives the decor centre, the shell mall and the suit mall against a MockWebServer whose
 * Dispatcher answers by path prefix, so request order does not matter. Each page is launched
 * through its own start method from a bare host activity. The tests check what server data becomes
 * on screen: tabs, rows, text contrast against what is behind it, and pictures drawn into a bitmap
 * and sampled at view centres. They also check what the pages send back: order and exchange forms,
 * read by gluing the body onto a dummy URL. signIn stores user 42 for the buying tests and
 * tearDown clears it. pause moves both the wall clock and the main looper past the one-second
 * guard between repeated taps.
 */
package com.solrino.collect.decor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.find;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shownHolding;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;
import static testsupport.Screen.within;
import static testsupport.Screen.withText;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.solrino.collect.shell.ShellMallContainerActivity;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.suit.SuitMallContainerActivity;
import com.solrino.kilaaudio.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;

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
 * The decor center asks the server for its tabs and shows one tab for each; the shell mall and the suit mall,
 * opened by their links' launch methods, show the server's tabs and goods; the suit mall draws its goods' preview picture
 * and effect icons from the server (native graphics: Fresco decodes into a bitmap from its pool); a suit for sale is
 * bought by a tap on buy and one on its confirm dialog's Confirm, which orders it.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorCenterActivityTest {

    /**
     * Two tabs, Frames then Bubbles; the first is the one selected on open.
     */
    private static final String TABS = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"tabList\":["
            + "{\"tabId\":1,\"name\":\"Frames\"},{\"tabId\":2,\"name\":\"Bubbles\"}]}}";
    /**
     * Two decor rows in one tab. The test reads the second, Moon frame, which is flagged removing.
     */
    private static final String DECORS = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"data\":["
            + "{\"id\":1,\"name\":\"Star frame\",\"leftTime\":\"3 days\",\"dressed\":1},"
            + "{\"id\":2,\"name\":\"Moon frame\",\"leftTime\":\"5 days\",\"removing\":true}]}}";

    /**
     * Answers come from the Dispatcher each test installs, not from a queue.
     */
    private final MockWebServer server = new MockWebServer();

    /** A PNG of width x height pixels, all of colour. */
    private static byte[] png(int width, int height, int colour) throws Exception {
        // TYPE_INT_RGB has no alpha, so the picture is fully opaque.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Fills every pixel so any point sampled later, such as a view's centre, is
                // exactly this colour.
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The PNG bytes become image bodies the dispatcher serves.
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // signIn saves to the process-wide LoginInfoManager, so the account is cleared to keep the
        // other tests signed out.
        LoginInfoManager.getInstance().clearAccount();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void decorCenterShowsTheTabsTheServerSends() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path other than the tab list or the common list gets a bare 200 header with
                // no data.
                return new MockResponse().setBody(request.getPath().startsWith("/api/dress/center/tab/list") ? TABS
                        : request.getPath().startsWith("/api/dress/center/list/common") ? DECORS
                        : "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DecorCenterActivity.start(host, 0);
        DecorCenterActivity page = Robolectric.buildActivity(DecorCenterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // The page may send other requests first, so requests are skipped until the tab list
        // arrives. A 5 s timeout returns null, which ends the loop and fails assertNotNull.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        while (request != null && !request.getPath().startsWith("/api/dress/center/tab/list")) {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertNotNull(request);
        assertEquals("GET", request.getMethod());
        View tabs = page.findViewById(R.id.tab_layout);
        // Bubbles, the second tab, is waited for; both labels are then asserted.
        waitFor(() -> shows(tabs, laidOut("Bubbles")));
        assertTrue(shows(tabs, laidOut("Frames")));
        assertTrue(shows(tabs, laidOut("Bubbles")));
        // The selected tab's label, drawn enlarged, stays whole in its tab and apart from the other.
        assertTrue(Screen.labelWhole(((KilaTabLayout) tabs).getTabAt(0).getView(), android.R.id.text1));

        // Tabs and decor rows read on the page's dark background; the selected tab stands apart from the other.
        View content = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Assumes the content root's background is a ColorDrawable; anything else throws
        // ClassCastException and fails the test.
        int background = ((ColorDrawable) content.getBackground()).getColor();
        TextView selected = find(tabs, withText("Frames"));
        TextView other = find(tabs, withText("Bubbles"));
        // Both tab labels must meet the 4.5:1 contrast bar on the page background.
        assertTrue(readable(selected, background) && readable(other, background));
        assertNotEquals(selected.getCurrentTextColor(), other.getCurrentTextColor());
        View list = page.findViewById(R.id.recycler);
        assertTrue(waitFor(() -> shows(list, laidOut("Moon frame"))));
        // The name text's parent is taken as the row holding the name, content and button texts.
        // If that parent lacks one of them, findViewById returns null and readable fails.
        View row = (View) find(list, withText("Moon frame")).getParent();
        for (int text : new int[] {R.id.tv_name, R.id.tv_content, R.id.btn_enabled}) {
            assertTrue(readable(row.findViewById(text), background));
        }
    }

    /** Whether text's colour, laid over background, stands out from it (a contrast of 4.5:1 at least). */
    private static boolean readable(TextView text, int background) {
        // ColorUtils.calculateContrast rejects a translucent background, so every background
        // passed here must be opaque.
        return ColorUtils.calculateContrast(text.getCurrentTextColor(), background) >= 4.5;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shellMallAndSuitMallShowTheServersGoods() throws Exception {
        // The red picture is served for effect previews and the blue one for effect icons. They
        // are told apart by the /img/p prefix.
        byte[] red = png(375, 440, Color.RED);
        byte[] blue = png(40, 40, Color.BLUE);
        // Copy-on-write because the dispatcher adds from the server's thread while the test reads
        // on its own.
        List<String> pictures = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Any /img/ path is a picture request; its path is logged so the test can see
                // which pictures were fetched.
                if (path.startsWith("/img/")) {
                    pictures.add(request.getRequestUrl().encodedPath());
                    return new MockResponse().setHeader("Content-Type", "image/png")
                            .setBody(new Buffer().write(path.startsWith("/img/p") ? red : blue));
                }
                // Picture links point back at this same server, so Fresco's fetches reach the
                // /img/ branch above.
                String img = server.url("/img/").toString();
                // Prefixes include the query, so only tabId=1 and packageId=1 get goods; other
                // tabs get null data. Package 1 has stock 5 and displayStatus 3, with Glow
                // (preview p1, colour icon i1) and Rain (preview p2, gray icon g2).
                String data = path.startsWith("/api/shell/goods/tab/list")
                        ? "{\"tabs\":[{\"id\":1,\"name\":\"Frames\"},{\"id\":2,\"name\":\"Cards\"}]}"
                        : path.startsWith("/api/shell/goods/list?tabId=1")
                        ? "{\"data\":[{\"id\":11,\"name\":\"Gold frame\",\"price\":30},{\"id\":12,\"name\":\"Silver frame\",\"price\":20}]}"
                        : path.startsWith("/api/goods/package/tab")
                        ? "{\"tabList\":[{\"id\":1,\"name\":\"Spring\"},{\"id\":2,\"name\":\"Summer\"}]}"
                        : path.startsWith("/api/goods/package/info/query?packageId=1")
                        ? "{\"id\":1,\"price\":10,\"stock\":5,\"displayStatus\":3,\"goodsPackEffectRespList\":["
                        + "{\"name\":\"Glow\",\"previewPicUrl\":\"" + img + "p1.png\",\"picUrl\":\"" + img + "i1.png\"},"
                        + "{\"name\":\"Rain\",\"previewPicUrl\":\"" + img + "p2.png\",\"grayPicUrl\":\"" + img + "g2.png\"}]}"
                        : "null";
                // Every API answer is the 200 header plus data; the fallback "null" gives
                // data:null.
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ShellMallContainerActivity.start(host, 0);
        ShellMallContainerActivity shell = Robolectric.buildActivity(ShellMallContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View shellPage = shell.getWindow().getDecorView();
        // Silver frame is waited for; the other goods and tab names are then checked once.
        assertTrue(waitFor(() -> shows(shellPage, laidOut("Silver frame"))));
        assertTrue(shows(shellPage, laidOut("Gold frame")));
        assertTrue(shows(shellPage, laidOut("Frames")));
        assertTrue(shows(shellPage, laidOut("Cards")));

        SuitMallContainerActivity.Companion.start(host, 0);
        SuitMallContainerActivity suit = Robolectric.buildActivity(SuitMallContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View suitPage = suit.getWindow().getDecorView();
        // The stock line is built from the same resource with the server's stock, 5.
        String stock = suit.getString(R.string.suit_mall_goods_stock, "5");
        assertTrue(waitFor(() -> shows(suitPage, laidOut(stock))));
        assertTrue(shows(suitPage, laidOut("Spring")));
        // The selected tab's title, drawn enlarged, stays whole in its tab and the window, apart from the next title.
        UXinTabLayout suitTabs = suit.findViewById(R.id.tab_layout);
        // The selected tab's custom view is scaled above 1, and its title must still fit.
        assertTrue(waitFor(() -> Screen.labelWhole(suitTabs.getTabAt(0).getView(), R.id.tv_title)
                && suitTabs.getTabAt(0).getCustomView().getScaleX() > 1f));
        View preview = suit.findViewById(R.id.vp2_effect);
        // The preview has a height and is no taller than the window.
        assertTrue(preview.getHeight() > 0 && preview.getHeight() <= suitPage.getHeight());
        // The first effect's preview and both effect icons (the selected one in colour, the other gray) are asked for
        // as the page shows, and drawn: the preview's middle is the picture's red, each icon's middle its blue.
        assertTrue(waitFor(() -> pictures.containsAll(List.of("/img/p1.png", "/img/i1.png", "/img/g2.png"))));
        ViewGroup icons = suit.findViewById(R.id.rv_effect_icon);
        // The effect icon row lies within the window.
        int[] row = new int[2];
        // Screen coordinates give the row's top, which must lie within the window's height.
        icons.getLocationOnScreen(row);
        assertTrue(icons.getHeight() > 0 && row[1] >= 0 && row[1] + icons.getHeight() <= suitPage.getHeight());
        // The window is drawn into a fixed 1080x1920 bitmap. A view centre outside it would make
        // getPixel throw.
        Bitmap drawn = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        assertTrue(waitFor(() -> {
            // Laying out and redrawing on every attempt picks up pictures that Fresco decodes
            // later.
            Screen.layOut(suitPage);
            suitPage.draw(new Canvas(drawn));
            // Exactly one icon per effect, so two.
            boolean iconsDrawn = icons.getChildCount() == 2;
            for (int i = 0; i < icons.getChildCount(); i++) {
                View effect = icons.getChildAt(i).findViewById(R.id.iv_preIcon);
                // Width and height above 1 rule out a collapsed view. Blue at its centre shows the
                // served icon was drawn; the gray icon g2 also comes from the blue bytes.
                iconsDrawn &= effect.isShown() && effect.getWidth() > 1 && effect.getHeight() > 1 && colourAt(drawn, effect) == Color.BLUE;
            }
            // Red at the preview's centre means the first effect's preview, p1, is the one drawn.
            return colourAt(drawn, preview) == Color.RED && iconsDrawn;
        }));
        // The sold-out buy button's word reads on the button.
        TextView soldOut = find(suitPage, withText(suit.getString(R.string.suit_mall_goods_sold_out)));
        int[] button = new int[2];
        soldOut.getLocationInWindow(button);
        // displayStatus 3 shows the sold-out word on the buy button. The pixel two in from its
        // left edge at half its height is read as the button colour behind the word.
        assertTrue(readable(soldOut, drawn.getPixel(button[0] + 2, button[1] + soldOut.getHeight() / 2)));
        // The tab not yet selected reads on what the page draws behind the tab strip.
        int[] strip = new int[2];
        suit.findViewById(R.id.tab_layout).getLocationInWindow(strip);
        // The pixel one in from the strip's top-left corner stands for what is drawn behind the
        // unselected Summer tab.
        assertTrue(readable(find(suitPage, withText("Summer")), drawn.getPixel(strip[0] + 1, strip[1] + 1)));
    }

    @Test
    public void aSuitForSaleIsBoughtThroughItsConfirmDialog() throws Exception {
        // Every request, so the order can be found afterwards.
        List<RecordedRequest> seen = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                seen.add(request);
                String path = request.getPath();
                // Here package 1 has displayStatus 1, unlike the sold-out 3 above. Price 520 and
                // balance 900 are what the dialog must show.
                String data = path.startsWith("/api/goods/package/tab")
                        ? "{\"tabList\":[{\"id\":1,\"name\":\"Spring\"}]}"
                        : path.startsWith("/api/goods/package/info/query?packageId=1")
                        ? "{\"id\":1,\"name\":\"Rose suit\",\"price\":520,\"stock\":5,\"displayStatus\":1,\"validityPeriod\":30}"
                        : path.startsWith("/api/account/balance") ? "{\"gold\":900}" : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        // Signed in before the page starts, so it starts with user 42.
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SuitMallContainerActivity.Companion.start(host, 0);
        SuitMallContainerActivity suit = Robolectric.buildActivity(SuitMallContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View buy = suit.findViewById(R.id.btn_buy);
        // The buy button appears and enables only after the package info has arrived.
        assertTrue(waitFor(() -> buy.isShown() && buy.isEnabled()));
        Screen.tap(buy);
        // The confirm dialog shows the price and the balance the server answered, and its Confirm, within its window.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuitBuyConfirmDialog));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Found by its resource text, so the match follows the app's wording.
        TextView confirm = find(dialog, laidOut(suit.getString(R.string.common_confirm)));
        TextView price = find(dialog, shownHolding("520"));
        for (TextView shown : new TextView[] {price, find(dialog, shownHolding("900")), confirm}) {
            // Each text must have a height and lie inside both the dialog and the page window.
            assertTrue(shown.getHeight() > 0 && within(shown, dialog) && within(shown, suit.getWindow().getDecorView()));
        }
        Screen.tap(confirm);
        // The order goes out asynchronously after Confirm.
        assertTrue(waitFor(() -> seen.stream().anyMatch(request -> request.getPath().startsWith("/api/order/create"))));
        // Prefixing a dummy URL lets HttpUrl decode the form body as query parameters. The first
        // order is read.
        HttpUrl form = HttpUrl.get("http://form/?" + seen.stream()
                .filter(request -> request.getPath().startsWith("/api/order/create")).findFirst().get().getBody().readUtf8());
        // goodsId matches packageId 1. The orderType and payChannel values are checked as sent.
        assertEquals("1", form.queryParameter("goodsId"));
        assertEquals("108", form.queryParameter("orderType"));
        assertEquals("4", form.queryParameter("payChannel"));
    }

    @Test
    public void aSecondShellExchangeAfterATurnedDownOneIsSentToo() throws Exception {
        // Only exchange requests; their count also drives the answers below.
        List<RecordedRequest> exchanges = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The first exchange gets code 1013 with a toastAlert; every later one succeeds.
                if (path.startsWith("/api/shell/goods/exchange")) {
                    exchanges.add(request);
                    // The server turns the first exchange down with a message; the second goes through.
                    return new MockResponse().setBody(exchanges.size() == 1
                            ? "{\"baseHeader\":{\"code\":1013,\"msg\":\"busy\",\"toastAlert\":\"Please try again\"}}"
                            : "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
                }
                // The balance: 100 shells less 30 for each exchange that went through.
                String data = path.startsWith("/api/shell/goods/tab/list") ? "{\"tabs\":[{\"id\":1,\"name\":\"Frames\"}]}"
                        : path.startsWith("/api/shell/goods/list?tabId=1") ? "{\"data\":[{\"id\":11,\"name\":\"Gold frame\",\"price\":30}]}"
                        : path.startsWith("/api/shell/goods/user/balance")
                        ? "{\"shellNum\":" + (exchanges.size() < 2 ? 100 : 70) + "}" : "null";
                // The balance is 100 until a second exchange is logged, then 70, which is 100 less
                // the price of 30.
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        // User 42 is expected below as sendUid.
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShellMallContainerActivity.start(host, 0);
        ShellMallContainerActivity shell = Robolectric.buildActivity(ShellMallContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View page = shell.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(page, laidOut("Gold frame"))));
        // Tapping the item selects it, which should enable the exchange button.
        Screen.tap(find(page, laidOut("Gold frame")));
        View exchange = shell.findViewById(R.id.tv_shell_exchange);
        assertTrue(waitFor(() -> exchange.isEnabled()));
        Screen.tap(exchange);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_shell_confirm) != null));
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.btn_shell_confirm);
        TextView balance = shell.findViewById(R.id.tv_shell_balance);
        // The balance shown before any exchange is the server's 100.
        assertEquals("100", balance.getText().toString());
        // Confirm sends the exchange for the account itself; the server's refusal shows as its toast.
        confirm.performClick();
        // The toast shows toastAlert, not msg "busy".
        assertTrue(waitFor(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast())));
        // Confirm again, a moment later (past its guard against double taps), sends the exchange again; it goes through
        // and the page shows the balance less the price.
        pause();
        // With the tap guard passed, this click sends the second exchange.
        confirm.performClick();
        // Both conditions together: two exchanges were sent and the page re-read the balance as
        // 70.
        assertTrue(waitFor(() -> exchanges.size() == 2 && "70".equals(balance.getText().toString())));
        // Both exchanges name item 11 and the signed-in user 42.
        for (RecordedRequest sent : exchanges) {
            HttpUrl form = HttpUrl.get("http://form/?" + sent.getBody().readUtf8());
            assertEquals("11", form.queryParameter("id"));
            assertEquals("42", form.queryParameter("sendUid"));
        }
    }

    @Test
    public void aSuitOrderTheServerTurnsDownClosesTheWaitingDialogAndTheSuitCanBeBoughtAgain() throws Exception {
        // Only order requests; their count picks the refusal.
        List<RecordedRequest> orders = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Later orders fall through to the generic branch: 200 with data null.
                if (path.startsWith("/api/order/create")) {
                    orders.add(request);
                    // The server turns the first order down with its purchase code and a message.
                    if (orders.size() == 1) {
                        // Code 5309 is sent with only a msg, which is the text the toast must
                        // show.
                        return new MockResponse().setBody("{\"baseHeader\":{\"code\":5309,\"msg\":\"Stock changed, please try again\"}}");
                    }
                }
                String data = path.startsWith("/api/goods/package/tab")
                        ? "{\"tabList\":[{\"id\":1,\"name\":\"Spring\"}]}"
                        : path.startsWith("/api/goods/package/info/query?packageId=1")
                        ? "{\"id\":1,\"name\":\"Rose suit\",\"price\":520,\"stock\":5,\"displayStatus\":1,\"validityPeriod\":30}"
                        : path.startsWith("/api/account/balance") ? "{\"gold\":900}" : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SuitMallContainerActivity.Companion.start(host, 0);
        SuitMallContainerActivity suit = Robolectric.buildActivity(SuitMallContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View buy = suit.findViewById(R.id.btn_buy);
        assertTrue(waitFor(() -> buy.isShown() && buy.isEnabled()));
        Screen.tap(buy);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuitBuyConfirmDialog));
        Screen.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut(suit.getString(R.string.common_confirm))));
        // The order goes out under a waiting dialog; the server's refusal shows its message and takes the dialog away.
        Dialog waiting = ShadowDialog.getLatestDialog();
        // Read right after the tap, so the latest dialog must already be the waiting one.
        assertTrue(waiting instanceof LoadingDialog);
        // The refusal must both show its msg as a toast and close the waiting dialog.
        assertTrue(waitFor(() -> "Stock changed, please try again".equals(ShadowToast.getTextOfLatestToast()) && !waiting.isShowing()));
        // Buy, a moment later, opens the confirm dialog again, and its Confirm sends a second order.
        pause();
        // Buy must work again after the refusal.
        Screen.tap(buy);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuitBuyConfirmDialog));
        Screen.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut(suit.getString(R.string.common_confirm))));
        // The second Confirm sends a second order.
        assertTrue(waitFor(() -> orders.size() == 2));
    }

    /** Signs user 42 in with its token. */
    private static void signIn() {
        DataLogin user = new DataLogin();
        user.setId(42L);
        AccountBean account = new AccountBean();
        account.setUserBean(user);
        account.setToken("token-42");
        // User 42 and its token are saved through LoginInfoManager, the same store tearDown
        // clears.
        LoginInfoManager.getInstance().saveAccountInfo(account);
    }

    /** A moment, past the 1 s a button waits between two taps, on the wall clock and the main thread's clock alike. */
    private static void pause() throws InterruptedException {
        // The guard's clock is not visible here, so both clocks are moved: Thread.sleep moves the
        // wall clock and idleFor moves the main looper's clock, each by 1100 ms.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The colour drawn at view's middle in the window drawn to bitmap. */
    private static int colourAt(Bitmap bitmap, View view) {
        int[] at = new int[2];
        // The decor view is drawn from the window's origin, so window coordinates index the bitmap
        // directly.
        view.getLocationInWindow(at);
        return bitmap.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }
}
