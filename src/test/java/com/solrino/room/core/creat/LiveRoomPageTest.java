package com.solrino.room.core.creat;

import static testsupport.Screen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.data.live.DataCommonMsgBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.RoomFragment;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.playback.PlaybackPageTest;
import com.solrino.room.view.SmallRedPacketView;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Screen;

/**
 * Entering a live room as the app's pages do (LiveStreamingActivity.launch with a room): the page asks the server for
 * the room and shows what it answers, on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPageTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /** Answers a test gives before entering, by path prefix, ahead of enterRoom's own. */
    private final Map<String, String> answers = new LinkedHashMap<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Answers the room query with the given body, the test's answers, and every other request with an empty success. */
    private LiveStreamingActivity enterRoom(final String roomAnswer) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) {
                        return new MockResponse().setBody(answer.getValue());
                    }
                }
                if (request.getPath().startsWith("/api/panel/tab/config")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"tabs\":[{\"id\":11,"
                            + "\"name\":\"Gifts\"},{\"id\":5,\"name\":\"Backpack\",\"subTabs\":[{\"id\":51,\"name\":\"Items\"}]}]}}");
                }
                if (request.getPath().startsWith("/api/goods/list/common") && request.getPath().contains("tabId=51")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"type\":1,\"goodsResps\":["
                            + "{\"id\":201,\"name\":\"Star Badge\",\"price\":1},{\"id\":202,\"name\":\"Lucky Box\",\"price\":10}]}}");
                }
                if (request.getPath().startsWith("/api/goods/list/common")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"type\":1,\"goodsResps\":["
                            + "{\"id\":101,\"name\":\"Red Rose\",\"price\":1},{\"id\":102,\"name\":\"Crown\",\"price\":10}]}}");
                }
                if (request.getPath().startsWith("/api/account/balance")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"gold\":100}}");
                }
                if (request.getPath().startsWith("/api/room/get/guardian/homepage")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"activityId\":1,"
                            + "\"endTime\":" + (System.currentTimeMillis() + 7200000L) + ",\"anchorUserResp\":{\"id\":7,\"nickname\":\"Guarded Seven\"}}}");
                }
                return new MockResponse().setBody(request.getPath().startsWith("/api/room/queryById")
                        ? roomAnswer : "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);

        Application app = RuntimeEnvironment.getApplication();
        DataLiveRoomInfo room = new DataLiveRoomInfo();
        room.setRoomId(42L);
        room.setUid(7L);
        room.setStatus(4);
        LiveStreamingActivity.launch(app, room, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        LiveStreamingActivity page = Robolectric.buildActivity(LiveStreamingActivity.class, intent).setup().get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    private static final String OK = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}";

    static final String HOST_SEVEN_ROOM = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"roomId\":42,"
            + "\"uid\":7,\"title\":\"Evening songs\",\"status\":4,\"userInfo\":{\"id\":7,\"nickname\":\"Host Seven\"}}}";

    /** Signs in viewer 9, as LiveRoomChatTest does too. */
    static void signInViewer() {
        DataLogin viewer = new DataLogin();
        viewer.setId(9L);
        viewer.setNickname("Viewer Nine");
        viewer.setIsHasBind(1);
        viewer.setLevel(5);
        AccountBean account = new AccountBean();
        account.setUserBean(viewer);
        account.setToken("token-9");
        LoginInfoManager.getInstance().saveAccountInfo(account);
    }

    private boolean asked(String prefix) {
        for (String request : requests) {
            if (request.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Whether inner is drawn whole (nothing of it clipped) inside the part of outer that is drawn. */
    private static boolean inside(View inner, View outer) {
        Rect in = new Rect();
        Rect out = new Rect();
        return inner.getGlobalVisibleRect(in) && in.width() == inner.getWidth() && in.height() == inner.getHeight()
                && outer.getGlobalVisibleRect(out) && out.contains(in);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLiveRoomOpensWithItsHostAndItsGiftPanelListsTheGifts() throws Exception {
        answers.put("/api/room/configuration/query", OK + ",\"data\":{\"cartConfigResp\":{\"showCartButton\":true,\"cartOpen\":true}}}");
        signInViewer();
        LiveStreamingActivity page = enterRoom("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"roomId\":42,"
                + "\"uid\":7,\"title\":\"Evening songs\",\"status\":4,\"userInfo\":{\"id\":7,\"nickname\":\"Host Seven\"}}}");

        assertTrue(asked("GET /api/room/queryById?roomId=42"));
        assertTrue(waitFor(() -> asked("POST /api/room/enter")));
        assertTrue(waitFor(() -> shows(page.getWindow().getDecorView(), shown("Host Seven"))));
        View giftButton = page.findViewById(R.id.btn_gift_viewers);
        assertTrue(giftButton.isShown() && giftButton.getWidth() > 0 && giftButton.getHeight() > 0);
        // the open cart the room's configuration tells of shows its own word (the shared purple placeholder before)
        assertTrue(page.findViewById(R.id.live_shopping_cart).isShown() && Screen.worded(page.findViewById(R.id.live_shopping_cart)));
        // and the chat input beside it still reads its whole hint
        TextView hint = find(page.findViewById(R.id.btn_live_msg_long_viewers), laidOut(page.getString(R.string.say_something)));
        assertTrue(hint != null && hint.getLayout().getEllipsisCount(0) == 0);

        // The gift button opens the gift panel over the room.
        giftButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog giftPanel = ShadowDialog.getLatestDialog();
        assertTrue(giftPanel.isShowing());
        assertTrue(giftPanel.findViewById(R.id.tv_send_gift).isShown());
        assertTrue(waitFor(() -> shows(giftPanel.getWindow().getDecorView(), laidOut("Crown"))));
        assertTrue(asked("GET /api/goods/list/common?panelId=1&anchorId=7&contentId=42&tabId=11"));
        assertTrue(shows(giftPanel.getWindow().getDecorView(), laidOut("Red Rose")));
        // A gift's name and its price stand apart in its cell.
        TextView name = find(giftPanel.getWindow().getDecorView(), laidOut("Crown"));
        TextView price = find(giftPanel.getWindow().getDecorView(),
                laidOut(page.getResources().getQuantityString(R.plurals.gold_coin, 10, "10")));
        assertTrue(Screen.apart(name, price));

        // The receiver cell under "Gift send to" holds the host's avatar and name.
        TextView host = find(giftPanel.getWindow().getDecorView(), laidOut("Host Seven"));
        View cell = giftPanel.findViewById(R.id.gift_giver_list_view).findViewById(R.id.parent_regift);
        assertTrue(inside(host, cell) && inside(cell.findViewById(R.id.head_user_regift), cell));

        // Backpack lists its goods in place of the gift grid, under its title strip; the strip's back returns to the gifts.
        View panel = giftPanel.getWindow().getDecorView();
        find(panel, laidOut("Backpack")).performClick();
        View back = giftPanel.findViewById(R.id.iv_backpack_back);
        assertTrue(waitFor(() -> shows(panel, laidOut("Lucky Box")) && back.isShown()
                && Screen.within(back, giftPanel.findViewById(R.id.fl_title_container))));
        assertTrue(shows(panel, laidOut("Star Badge")) && !shows(panel, shown("Red Rose")) && back.getWidth() > 0);
        back.performClick();
        assertTrue(waitFor(() -> shows(panel, laidOut("Red Rose")) && !shows(panel, shown("Lucky Box"))));

        // Picking Red Rose (its cell's background takes the tap) and sending it orders one for the host in room 42;
        // the server's success closes the panel and the room shows the viewer's gift bubble, its sentence whole.
        View roseCell = (View) find(giftPanel.getWindow().getDecorView(), laidOut("Red Rose")).getParent().getParent();
        roseCell.findViewById(R.id.iv_gift_item_bg).performClick();
        giftPanel.findViewById(R.id.tv_send_gift).performClick();
        assertTrue(waitFor(() -> asked("POST /api/order/create ")));
        String order = requests.stream().filter(r -> r.startsWith("POST /api/order/create ")).findFirst().get();
        assertTrue(order.contains("receiveId=7&") && order.contains("quantity=1&") && order.contains("goodsId=101&")
                && order.contains("contentId=42&"));
        assertTrue(waitFor(() -> !giftPanel.isShowing()
                && shows(page.getWindow().getDecorView(), laidOut("Viewer Nine"))));
        TextView bubbleText = find(page.getWindow().getDecorView(), Screen.shownHolding("Red Rose"));
        assertTrue(bubbleText.getHeight() > 0 && shows(page.getWindow().getDecorView(), laidOut("x1")));
        assertTrue(bubbleText.getText().toString().startsWith("Host Seven"));
        for (int line = 0; line < bubbleText.getLineCount(); line++) {
            assertEquals(0, bubbleText.getLayout().getEllipsisCount(line));
        }
    }

    @Test
    public void aTrafficCardInTheGiftGridAsksTheExchangeBaseAndShowsItsPayDialog() throws Exception {
        // Traffic Card (typeId 113) carries the room's boost pack: 1200 golds, 500 of them payable in resource golds.
        answers.put("/api/goods/list/common", OK + ",\"data\":{\"type\":1,\"goodsResps\":[{\"id\":103,\"name\":\"Traffic Card\","
                + "\"price\":1200,\"typeId\":113}],\"advWarmGoodsPanelResp\":{\"hasNowPlan\":true,\"canBuy\":1,\"displayStockLimit\":10,"
                + "\"advWarmPackRespList\":[{\"id\":103,\"name\":\"Boost pack\",\"gold\":1200,\"advGold\":500,\"quantity\":5}]}}}");
        answers.put("/api/adv/gold/exchange/base", OK + ",\"data\":{\"totalGolds\":5000,\"totalAdvGolds\":300,\"exchangeRatioInfo\":6.0}}");
        signInViewer();
        LiveStreamingActivity page = enterRoom(HOST_SEVEN_ROOM);
        page.findViewById(R.id.btn_gift_viewers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog giftPanel = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> shows(giftPanel.getWindow().getDecorView(), laidOut("Traffic Card"))));
        View cell = (View) find(giftPanel.getWindow().getDecorView(), laidOut("Traffic Card")).getParent().getParent();
        Screen.tap(cell.findViewById(R.id.iv_gift_item_bg));
        Screen.tap(giftPanel.findViewById(R.id.tv_send_gift));

        // Send asks the viewer's resource golds (300, each missing one worth 6 golds), and the pay dialog shows the split:
        // 300 resource golds and (500 - 300) x 6 = 1200 golds.
        assertTrue(waitFor(() -> asked("GET /api/adv/gold/exchange/base")
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_red_bean) != null));
        Dialog pay = ShadowDialog.getLatestDialog();
        TextView golds = pay.findViewById(R.id.tv_red_bean);
        TextView resourceGolds = pay.findViewById(R.id.tv_resource_red_bean);
        assertTrue(pay.isShowing() && shows(pay.getWindow().getDecorView(), Screen.shownHolding("Host Seven")));
        assertTrue(golds.isShown() && golds.getWidth() > 0 && golds.getText().toString().contains("1200"));
        assertTrue(resourceGolds.isShown() && resourceGolds.getWidth() > 0 && resourceGolds.getText().toString().contains("300"));
        View confirm = pay.findViewById(R.id.btn_confirm);
        assertTrue(Screen.within(confirm, pay.getWindow().getDecorView())
                && Screen.within(pay.findViewById(R.id.btn_cancel), pay.getWindow().getDecorView()));

        // Confirm, tapped, closes the dialog and orders pack 103 for host 7's room 42, paid with 300 resource golds and 1200
        // golds.
        Screen.tap(confirm);
        assertTrue(waitFor(() -> asked("POST /api/adv/plan/warm/card/buy warmVal=7&warmId=103&warmTarget=1&roomId=42&advGolds=300&"
                + "nobleGolds=0&commonGolds=1200&")) && !pay.isShowing());

        // The server's success opens the pay-success card: its title over its line, Got it below them, which closes it.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm) != null));
        Dialog paid = ShadowDialog.getLatestDialog();
        View card = paid.getWindow().getDecorView();
        TextView title = find(card, laidOut("Payment successful"));
        TextView line = find(card, laidOut("Your boost order has been placed."));
        TextView gotIt = find(card, laidOut("Got it"));
        assertTrue(paid.isShowing() && title != null && line != null && gotIt != null);
        assertTrue(title.getBottom() <= line.getTop() && line.getBottom() <= gotIt.getTop() && Screen.within(gotIt, card));
        Screen.tap(gotIt);
        assertTrue(!paid.isShowing());
    }

    @Test
    public void thePetPanelShowsTheHostsPetAndAGuestFeedsIt() throws Exception {
        answers.put("/api/pet/anchor/main", OK + ",\"data\":{\"anchorResp\":{\"id\":7,\"nickname\":\"Host Seven\"},\"petGold\":100,"
                + "\"petActivityResps\":[{\"id\":5,\"activityId\":31,\"actStatus\":2,\"petName\":\"Mochi\",\"tierName\":\"Cub\","
                + "\"petAwaken\":true,\"petLevel\":3,\"petExp\":40,\"petExpGoal\":100,\"petExpPerGold\":2,\"presentTime\":\"-1\","
                + "\"petCardPayType\":[1],\"petVitalityResp\":{\"level\":1,\"name\":\"Lively\",\"extraExpRatio\":10},"
                + "\"loveRankList\":[{\"id\":12,\"nickname\":\"Lover Twelve\"}]}]}}");
        answers.put("/api/pet/feed/beans", OK + ",\"data\":{\"incExp\":20,\"loveValue\":3}}");
        answers.put("/api/room/get/pet/rank", OK + ",\"data\":{\"rankResp\":[{\"petOwnerResp\":{\"id\":8,"
                + "\"nickname\":\"Owner Eight\"},\"rank\":1,\"score\":500,\"petLevel\":3},{\"petOwnerResp\":{\"id\":11,"
                + "\"nickname\":\"Owner Eleven\"},\"rank\":2,\"score\":300,\"petLevel\":2,\"scoreGap\":200}]}}");
        answers.put("/api/pet/grow/record/query", OK + ",\"data\":{\"pageData\":[{\"copywriter\":\"Fed Mochi 5 beans\","
                + "\"userResp\":{\"id\":8,\"nickname\":\"Owner Eight\"}},{\"copywriter\":\"Mochi reached Lv.3\"}]}}");
        answers.put("/api/room/query/pet/catalog", OK + ",\"data\":{\"userResp\":{\"id\":9,\"nickname\":\"Viewer Nine\"},"
                + "\"lightCount\":\"1\",\"totalCount\":2,\"petActivityRespList\":[{\"activityId\":31,\"petName\":\"Mochi\","
                + "\"petAwaken\":true,\"petLevel\":3},{\"activityId\":32,\"petName\":\"Pudding\"}]}}");
        answers.put("/api/room/get/pet/reward/list", OK + ",\"data\":{\"activityId\":31,\"petRewardResps\":[{\"id\":1,"
                + "\"name\":\"Star Frame\",\"status\":1},{\"id\":2,\"name\":\"Moon Bubble\"}]}}");
        answers.put("/api/room/get/pet/love/rank/list", OK + ",\"data\":{\"rankResp\":[{\"petLoveUserResp\":{\"id\":12,"
                + "\"nickname\":\"Lover Twelve\"},\"scoreGap\":-1,\"rank\":1,\"score\":500},{\"petLoveUserResp\":{\"id\":13,"
                + "\"nickname\":\"Lover Thirteen\"},\"scoreGap\":200,\"rank\":2,\"score\":300}],\"bottomResp\":{\"petLoveUserResp\":"
                + "{\"id\":9,\"nickname\":\"Viewer Nine\"},\"scoreGap\":30,\"rank\":12,\"score\":20}}}");
        answers.put("/api/pet/food/use/record", OK + ",\"data\":{\"recordResp\":[{\"optType\":1,\"num\":5,\"createTime\":"
                + "\"1765871160000\",\"content\":\"Task reward\"},{\"optType\":2,\"num\":3,\"createTime\":\"1765871220000\","
                + "\"content\":\"Fed Mochi\"}]}}");
        signInViewer();
        LiveStreamingActivity page = enterRoom(HOST_SEVEN_ROOM);
        RoomFragment room = (RoomFragment) page.getSupportFragmentManager().findFragmentByTag("roomFragment");

        // The pet panel opens as the room's pet banner opens it (LiveRoomLevelFourContainer.onBannerClick, pet type 1 in
        // a live room; this viewer's room has no banner to tap: roll polling runs for hosts, and no IM message 255 comes).
        // It asks the host's pets and lays out, inside its window, the awakened pet's level and tier, the host's name,
        // Feed and the viewer's beans.
        room.showGuardTip(7L, 1, null);
        assertTrue(waitFor(() -> asked("GET /api/pet/anchor/main?anchorId=7&")));
        String petLine = page.getString(R.string.live_pet_level_and_name, 3, "Cub");
        assertTrue(waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut(petLine))));
        Dialog pets = ShadowDialog.getLatestDialog();
        View panel = pets.getWindow().getDecorView();
        View feedButton = (View) find(panel, laidOut(page.getString(R.string.live_pet_guest_feed))).getParent();
        for (View part : new View[] {find(panel, laidOut(petLine)), find(panel, laidOut("Host Seven")), feedButton,
                find(panel, laidOut("My beans: 100"))}) {
            assertTrue(Screen.within(part, panel));
        }

        // A guest's Feed, tapped, opens the feeding dialog over the panel; its Confirm, tapped, feeds one bean to pet
        // activity 31 in room 42, and the viewer is told the EXP and the love it gave.
        Screen.tap(feedButton);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != pets) && pets.isShowing());
        Dialog feed = ShadowDialog.getLatestDialog();
        View card = feed.getWindow().getDecorView();
        View confirm = find(card, laidOut(page.getString(R.string.confirm)));
        assertTrue(Screen.within(confirm, card)
                && Screen.within(find(card, laidOut(page.getString(R.string.live_feed_pet_set_max))), card));
        Screen.tap(confirm);
        assertTrue(waitFor(() -> asked("POST /api/pet/feed/beans anchorId=7&activityId=31&amount=1&")));
        assertTrue(asked("POST /api/pet/feed/beans ") && requests.stream().anyMatch(r -> r.contains("&roomId=42&")));
        assertTrue(waitFor(() -> "Pet fed! EXP +20, love +3".equals(ShadowToast.getTextOfLatestToast())));

        // The Leaderboard entry beside the pet, tapped, asks host 7's ranking of pet activity 31 and shows its first
        // owner inside the panel's window.
        View leaderboard = find(panel, laidOut(page.getString(R.string.radio_leaderboard_title)));
        assertTrue(Screen.within(leaderboard, panel));
        Screen.tap(leaderboard);
        assertTrue(waitFor(() -> asked("GET /api/room/get/pet/rank?anchorUid=7&petId=31&")));
        assertTrue(waitFor(() -> shows(panel, laidOut("Owner Eight"))) && Screen.within(find(panel, laidOut("Owner Eight")), panel));

        // The ranking is an opaque page over the whole panel under its title, both rows inside the window; its back
        // returns to the panel.
        ViewGroup subPages = pets.findViewById(R.id.pet_child_container);
        View rank = subPages.getChildAt(0);
        assertTrue(opaque(rank) && Screen.within(feedButton, rank) && shows(rank, laidOut(page.getString(R.string.radio_leaderboard_title))));
        assertTrue(Screen.within(find(rank, laidOut("Owner Eleven")), panel) && Screen.within(find(rank, laidOut("Owner Eight")), panel));
        Screen.tap(rank.findViewById(R.id.tv_back));
        assertTrue(waitFor(() -> subPages.getChildCount() == 0) && feedButton.isShown());

        // History shows the two growth records inside its card's window; its Confirm closes it over the panel. (The
        // entries share one listener that takes one tap a second, by the wall clock: each tap here waits that long.)
        Thread.sleep(1100);
        Screen.tap(find(panel, laidOut(page.getString(R.string.rank_history))));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != pets && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                laidOut("Mochi reached Lv.3"))));
        Dialog records = ShadowDialog.getLatestDialog();
        View recordsCard = records.getWindow().getDecorView();
        assertTrue(Screen.within(find(recordsCard, laidOut("Fed Mochi 5 beans")), recordsCard)
                && Screen.within(find(recordsCard, laidOut("Mochi reached Lv.3")), recordsCard));
        Screen.tap(records.findViewById(R.id.tv_confirm));
        assertTrue(waitFor(() -> !records.isShowing()) && pets.isShowing());

        // Collection, Rewards, the love list and the bean records (Details) are opaque pages over the panel under their
        // titles, their two rows (and the love list's own row of the viewer at its bottom) inside the window.
        for (String[] entry : new String[][] {{page.getString(R.string.gift_collect), "Mochi", "Pudding"},
                {page.getString(R.string.gift_atlas_task_completion_available_rewarded), "Star Frame", "Moon Bubble"},
                {page.getString(R.string.live_pet_main_love_tip), "Lover Twelve", "Lover Thirteen", "My love: 20"},
                {page.getString(R.string.ai_faqs_text_detail), "Task reward", "Fed Mochi"}}) {
            Thread.sleep(1100);
            Screen.tap(find(panel, laidOut(entry[0])));
            assertTrue(waitFor(() -> subPages.getChildCount() == 1 && shows(subPages, laidOut(entry[2]))));
            View subPage = subPages.getChildAt(0);
            assertTrue(opaque(subPage) && Screen.within(feedButton, subPage) && shows(subPage, laidOut(entry[0])));
            for (int i = 1; i < entry.length; i++) {
                assertTrue(entry[i], Screen.within(find(subPage, laidOut(entry[i])), panel));
            }
            Screen.tap(subPage.findViewById(R.id.tv_back));
            assertTrue(waitFor(() -> subPages.getChildCount() == 0));
        }
    }

    @Test
    public void theFansGroupGuideShowsAgainAfterItHidItself() throws Exception {
        signInViewer();
        LiveStreamingActivity page = enterRoom(HOST_SEVEN_ROOM);
        RoomFragment room = (RoomFragment) page.getSupportFragmentManager().findFragmentByTag("roomFragment");
        DataFansGroupNotice notice = new Gson().fromJson("{\"title\":\"Join Seven's fans\"}", DataFansGroupNotice.class);

        // The guide shows, hides itself after its stay, and shows again when the room asks for it again.
        room.showJoinFansGroupGuide(notice);
        assertTrue(waitFor(() -> shows(page.getWindow().getDecorView(), shown("Join Seven's fans"))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(waitFor(() -> !shows(page.getWindow().getDecorView(), shown("Join Seven's fans"))));
        room.showJoinFansGroupGuide(notice);
        assertTrue(waitFor(() -> shows(page.getWindow().getDecorView(), shown("Join Seven's fans"))));
    }

    @Test
    public void theQuickGiftConfirmationShowsAPriceOfTenMillionWhole() throws Exception {
        // The room's configuration gives the viewer a quick gift button for a Castle of ten million red beans.
        answers.put("/api/room/configuration/query", OK + ",\"data\":{\"quickGiftResp\":{\"showButton\":true,"
                + "\"goodsResp\":{\"id\":104,\"name\":\"Castle\",\"price\":10000000}}}}");
        signInViewer();
        LiveStreamingActivity page = enterRoom(HOST_SEVEN_ROOM);
        View quickGift = page.findViewById(R.id.btn_quick_gift_custom);
        assertTrue(waitFor(quickGift::isShown));

        // Tapped, it asks first, its line the whole price (it read "1 red bean": "1.0E7" was cut at its ".").
        Screen.tap(quickGift);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown("Send Castle?"))));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(page.getResources().getQuantityString(R.plurals.live_quick_gift_price, 10000000, NumberFormatUtil.format(10000000L)),
                ((TextView) confirm.findViewById(R.id.tv_dialog_message)).getText().toString());
        confirm.dismiss();
    }

    /** Whether view's own background is a colour no part of which lets what lies under it show through. */
    private static boolean opaque(View view) {
        return view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getAlpha() == 255;
    }

    @Test
    public void theGiftAtlasShowsTheServersRaceTabsOnItsArc() throws Exception {
        answers.put("/api/room/get/gift/atlas", "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"classificationList\":["
                + "{\"id\":1,\"name\":\"All races\",\"allRaceType\":true},{\"id\":2,\"name\":\"Dragons\"}]}}");
        LiveStreamingActivity page = enterRoom(HOST_SEVEN_ROOM);
        RoomFragment room = (RoomFragment) page.getSupportFragmentManager().findFragmentByTag("roomFragment");
        DataLogin host = new DataLogin();
        host.setId(7L);
        host.setNickname("Host Seven");

        room.showGiftAtlasDialog(7L, host, "room");
        assertTrue(waitFor(() -> asked("GET /api/room/get/gift/atlas")));
        assertTrue(waitFor(() -> {
            DialogFragment atlas = (DialogFragment) room.getChildFragmentManager().findFragmentByTag("GiftAtlasDialog");
            RecyclerView arc = atlas == null || atlas.getDialog() == null ? null : atlas.getDialog().findViewById(R.id.arc_recycler);
            return arc != null && arc.getChildCount() > 0 && arc.getChildAt(0).isShown();
        }));
    }

    @Test
    public void aRoomTheServerSaysIsUnavailableShowsTheEndDialog() throws Exception {
        LiveStreamingActivity page = enterRoom("{\"baseHeader\":{\"code\":4001,\"msg\":\"room closed\"}}");

        assertTrue(asked("GET /api/room/queryById?roomId=42"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), shown(page.getString(R.string.live_end_tip))));
    }

    @Test
    public void aRoomWithNoRedPacketShowsNoRedPacketIcon() throws Exception {
        signInViewer();
        LiveStreamingActivity page = enterRoom(HOST_SEVEN_ROOM);

        assertTrue(waitFor(() -> shows(page.getWindow().getDecorView(), shown("Host Seven"))));
        // (an empty red packet stood beside the room before any was sent)
        assertFalse(find(page.getWindow().getDecorView(), SmallRedPacketView.class).isShown());
    }

    @Test
    public void aBroadcastWhoseKeywordColourHasNoHashStillShows() throws Exception {
        signInViewer();
        LiveStreamingActivity page = enterRoom(HOST_SEVEN_ROOM);
        RoomFragment room = (RoomFragment) page.getSupportFragmentManager().findFragmentByTag("roomFragment");

        // (the keyword colour "FFD700" threw out of the broadcast view before its text was set)
        room.updateGlobalBroadcastMsg(false, false, new Gson().fromJson("{\"content\":\"Host Seven lit the crown\","
                + "\"msgConfigs\":[{\"content\":\"Host Seven\",\"msgColor\":\"FFD700\"}]}", DataCommonMsgBean.class));
        assertTrue(waitFor(() -> shows(page.getWindow().getDecorView(), shown("Host Seven lit the crown"))));
    }

    @Test
    public void theRoomOpensItsPkGuardAndRedPacketPanels() throws Exception {
        answers.put("/api/statistics/getSingleRoomRankList", PlaybackPageTest.GUARDS);
        // Red packets open for a signed-in viewer (the icon's LoginClickListener).
        signInViewer();
        LiveStreamingActivity page = enterRoom(HOST_SEVEN_ROOM);
        RoomFragment room = (RoomFragment) page.getSupportFragmentManager().findFragmentByTag("roomFragment");

        DataPkSettings pk = new Gson().fromJson("{\"friendPkDuration\":5,\"friendPkDurationOptions\":[{\"name\":\"5 min\",\"value\":\"5\"},"
                + "{\"name\":\"10 min\",\"value\":\"10\"}]}", DataPkSettings.class);
        room.showPkInvite(pk);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pk_duration) != null));
        Dialog pkSettings = ShadowDialog.getLatestDialog();
        assertTrue(pkSettings.isShowing() && pkSettings.findViewById(R.id.tv_pk_duration).isShown());
        pkSettings.findViewById(R.id.tv_pk_duration).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != pkSettings));
        Dialog durations = ShadowDialog.getLatestDialog();
        assertTrue(durations.isShowing() && shows(durations.getWindow().getDecorView(), shown("10 min")));
        durations.dismiss();

        room.showGuardGiftDialog("2");
        assertTrue(waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown("Guarded Seven"))));
        Dialog guard = ShadowDialog.getLatestDialog();
        assertTrue(asked("GET /api/room/get/guardian/homepage?sclRoomId=7"));
        assertTrue(guard.isShowing() && guard.findViewById(R.id.vp2_guard_gift_detail).isShown());
        assertTrue(shows(guard.getWindow().getDecorView(), shown("Guarded Seven")));
        guard.dismiss();

        // The empty sofa seat, tapped, opens the guard ranking listing the server's two guards.
        Screen.tap(page.findViewById(R.id.civ_sofa));
        assertTrue(waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Guard One"))
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Guard Two"))));
        Dialog ranking = ShadowDialog.getLatestDialog();
        // the server sent no fans group: its header shows no reinforce-list arrow, which would lead nowhere
        assertFalse(ranking.findViewById(R.id.iv_reinforce_right).isShown());
        ranking.dismiss();

        room.showRedPacket(new Gson().fromJson("{\"id\":3,\"roomId\":42,\"uid\":7,\"userName\":\"Host Seven\",\"count\":5,"
                + "\"amount\":100}", DataRedPacketInfo.class));
        assertTrue(waitFor(() -> find(page.getWindow().getDecorView(), SmallRedPacketView.class) != null));
        find(page.getWindow().getDecorView(), SmallRedPacketView.class).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != ranking));
        Dialog redPackets = ShadowDialog.getLatestDialog();
        assertTrue(redPackets.isShowing() && redPackets.findViewById(R.id.iv_grab).isShown());
        assertTrue(shows(redPackets.getWindow().getDecorView(), shown("Host Seven")));

        // The music panel's sound effects tab: each of the eight effects shows its name under its icon.
        room.showSoundEffectFragment(false);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sound = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("sound_effect")).getDialog();
        sound.findViewById(R.id.rb_effect_tab_title).performClick();
        RecyclerView effects = sound.findViewById(R.id.rc_live_effect);
        assertTrue(waitFor(() -> effects.getChildCount() == 8));
        for (int i = 0; i < 8; i++) {
            View cell = effects.getChildAt(i);
            TextView name = cell.findViewById(R.id.tv_scenes_name);
            assertTrue(shows(cell, laidOut(name.getText().toString())) && Screen.apart(name, cell.findViewById(R.id.iv_scenes_icon)));
        }
    }
}
