package com.solrino.room.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.room.R;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;
import com.solrino.room.liveplayservice.LivePlayBackRoomService;
import com.solrino.room.manager.LiveRoomUtil;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screen;

/**
 * A past live, opened as the app's lists open a room (LiveRoomUtil.queryAndJumpToRoom): the server says it is a replay
 * (status 10), so the replay page opens; its playback service, run as Android runs it, hands the video to the player and
 * the page follows the player's answer. The guard ranking has two guards, the fans group's intimacy list two fans, the
 * moments one question with gold; the server's other answers carry no data.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPageTest {

    /** The guard ranking's answer: two guards (LiveRoomPageTest's room gives it too). */
    public static final String GUARDS = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"data\":[{\"id\":21,"
            + "\"nickname\":\"Guard One\",\"amount\":300},{\"id\":22,\"nickname\":\"Guard Two\",\"amount\":100}]}}";
    /** The fans group's intimacy list: two fans. */
    private static final String FANS = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"data\":[{\"id\":31,"
            + "\"nickname\":\"Fan One\",\"joinTime\":\"Joined 12 days\",\"userResp\":{\"id\":31,\"nickname\":\"Fan One\","
            + "\"fansGroupLevelInfoResp\":{\"intimacy\":\"770\",\"level\":3}}},{\"id\":32,\"nickname\":\"Fan Two\","
            + "\"joinTime\":\"Joined 3 days\",\"userResp\":{\"id\":32,\"nickname\":\"Fan Two\","
            + "\"fansGroupLevelInfoResp\":{\"intimacy\":\"120\",\"level\":1}}}]}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new ArrayList<>();
    /** The room's funcType field, when the replay is a video room's. */
    private String funcType = "";
    /** The answer to the user query of a card, when a test opens one. */
    private String cardUser;
    /** A message the moments' answer lists before the question, with its trailing comma, when a test gives one. */
    private String moment = "";
    private ServiceController<LivePlayBackRoomService> service;

    @After
    public void tearDown() throws Exception {
        LivePlayBackRoomManager.getInstance().destroy(); // the replay's player, kept for the mini player, ends with the test
        server.shutdown();
    }

    /**
     * Opens the replay as the app's lists open a room and runs its playback service as Android runs it, until the player
     * ends the loading.
     */
    private PlayerActivity openReplay() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getMethod() + " " + request.getPath());
                if (request.getPath().startsWith("/api/room/queryById")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"roomId\":42,"
                            + "\"uid\":7,\"title\":\"Last night\",\"status\":10," + funcType + "\"videoUrl\":\"http://127.0.0.1:9/video.m3u8\","
                            + "\"actualTime\":1000,\"liveEndTime\":3601000,\"userInfo\":{\"id\":7,\"nickname\":\"Host Seven\"}}}");
                }
                if (cardUser != null && request.getPath().startsWith("/api/user/queryUserInfo")) {
                    return new MockResponse().setBody(cardUser);
                }
                if (request.getPath().startsWith("/api/userrelation/isfollow")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"follow\":false}}");
                }
                if (request.getPath().startsWith("/api/room/query/messages") && request.getPath().contains("tabId=123")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"data\":[" + moment + "{\"roomId\":42,"
                            + "\"bizType\":2,\"relativeTime\":60000,\"content\":\"{\\\"v\\\":1,\\\"uc\\\":{\\\"question\\\":{"
                            + "\\\"content\\\":\\\"Will you sing?\\\",\\\"questionNickname\\\":\\\"Asker\\\",\\\"goldPrice\\\":50}}}\"}]}}");
                }
                if (request.getPath().startsWith("/api/room/query/messages")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"data\":[]}}");
                }
                if (request.getPath().startsWith("/api/statistics/getSingleRoomRankList")) {
                    return new MockResponse().setBody(GUARDS);
                }
                if (request.getPath().startsWith("/api/fans/group/guardian/list")) {
                    return new MockResponse().setBody(FANS);
                }
                if (request.getPath().startsWith("/api/userforbid/checkIsForbid")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"isForbid\":false}}");
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);
        Application app = RuntimeEnvironment.getApplication();
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();

        LiveRoomUtil.queryAndJumpToRoom(list, "Android_test", 42L, 0L);
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertTrue(requests.get(0).startsWith("GET /api/room/queryById?roomId=42"));
        Intent replay = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), replay.getComponent().getClassName());
        PlayerActivity page = Robolectric.buildActivity(PlayerActivity.class, replay).setup().get();
        assertTrue(waitFor(() -> shows(page.getWindow().getDecorView(), shown("Host Seven"))));
        View loading = page.findViewById(R.id.progress_bar);
        assertTrue(loading.isShown());

        // Android starts the service the page asked for, binds it and hands its binder to the page's connection.
        Intent start = null;
        Intent bind = null;
        for (Intent asked : shadowOf(app).getAllStartedServices()) {
            if (asked.hasExtra("bind_from")) {
                bind = asked;
            } else {
                start = asked;
            }
        }
        assertEquals(LivePlayBackRoomService.class.getName(), bind.getComponent().getClassName());
        service = Robolectric.buildService(LivePlayBackRoomService.class, start)
                .create().startCommand(0, 1);
        android.os.IBinder binder = service.get().onBind(bind);
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(new ComponentName(app, LivePlayBackRoomService.class), binder);
        }

        // The player (its stand-in plays the replay to no device) ends the loading the page shows.
        assertTrue(waitFor(() -> !loading.isShown()));
        return page;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the controls drawn as a user sees them
    public void aReplayOpensFromItsRoomAndPlaysThroughItsService() throws Exception {
        PlayerActivity page = openReplay();
        assertTrue(shows(page.getWindow().getDecorView(), shown("Host Seven")));
        // Rewind and forward beside PLAY, the fans seat and close at the top right and the bottom row each show their own
        // picture with a word: no plain square, no two alike.
        List<Bitmap> controls = new ArrayList<>();
        for (int id : new int[] {R.id.iv_playback_play_preview, R.id.iv_playback_play_next, R.id.civ_sofa, R.id.live_playback_close,
                R.id.live_playback_progress_dot, R.id.live_playback_progress_danmu, R.id.live_playback_screen_record,
                R.id.live_playback_share, R.id.btn_gift}) {
            View control = page.findViewById(id);
            Bitmap drawn = Screen.picture(control);
            assertTrue(control.isShown() && Screen.worded(drawn) && controls.stream().noneMatch(drawn::sameAs));
            controls.add(drawn);
        }
        // the host card's follow button reads its word (a red square lay over its middle)
        Bitmap follow = Screen.picture(page.findViewById(R.id.btn_attention));
        assertTrue(Screen.worded(Bitmap.createBitmap(follow, follow.getWidth() / 4, follow.getHeight() / 4,
                follow.getWidth() / 2, follow.getHeight() / 2)));
        // no fold handle of the moments panel, which nothing on the page fills or hands its arrow, lies on the seek bar
        assertFalse(page.findViewById(R.id.live_playback_content_arrow).isShown());
        // the seek bar, tapped, draws a plain track under its thumb (its track picture read PLAY before)
        Screen.tap(page.findViewById(R.id.live_playback_seekbar));
        assertFalse(Screen.worded(page.findViewById(R.id.live_playback_seekbar)));

        // FANS, tapped, opens the guard ranking listing the server's two guards; PICS opens the moments list, which lists
        // the replay's question.
        Screen.tap(page.findViewById(R.id.civ_sofa));
        assertTrue(waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Guard One"))
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Guard Two"))));
        // Each title of the panel's tabs and of the ranking's tabs is laid out and reads on its ground (more than one colour
        // where it is drawn); a guard's value stands on the line of its name, at its end.
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Bitmap drawn = Screen.picture(panel);
        for (String tab : new String[] {"Guardians", "Top followers", "This live", "Weekly", "All time", "Intimacy"}) {
            View title = Screen.find(panel, laidOut(tab));
            Rect at = title == null ? new Rect() : Screen.onScreen(title);
            assertTrue(tab, title != null && Screen.worded(Bitmap.createBitmap(drawn, at.left, at.top, at.width(), at.height())));
        }
        // the list's end words read on the panel's dark ground (they were drawn in its own colour)
        TextView end = Screen.find(panel, laidOut("You've reached the end"));
        Rect endAt = Screen.onScreen(end);
        assertTrue(ColorUtils.calculateContrast(end.getCurrentTextColor(), drawn.getPixel(endAt.left - 1, endAt.centerY())) >= 4.5);
        Rect name = Screen.onScreen(Screen.find(panel, laidOut("Guard One")));
        Rect value = Screen.onScreen(Screen.find(panel, laidOut("300")));
        assertTrue(value.left > name.right && value.top < name.bottom && name.top < value.bottom);
        // the first row's rank picture reads its rank (the top three were plain squares)
        assertTrue(Screen.worded(((View) Screen.find(panel, laidOut("Guard One")).getParent()).findViewById(R.id.iv_guard_rank_num)));
        // Intimacy lists the two fans, each on one line: the value at the end of the name's line, readable on the panel
        // (the rows stacked avatar, rank, value, days and name; the value was drawn #8A000000)
        Screen.tap(Screen.find(panel, laidOut("Intimacy")));
        Bitmap[] frame = new Bitmap[1];
        assertTrue(waitFor(() -> {
            frame[0] = Screen.picture(panel); // the pager settles on the page as frames are drawn
            TextView one = Screen.find(panel, laidOut("Fan One"));
            return one != null && Screen.within((View) one.getParent(), panel) && shows(panel, laidOut("Fan Two"));
        }));
        TextView fan = Screen.find(panel, laidOut("Fan One"));
        TextView intimacy = Screen.find(panel, laidOut("770"));
        Rect fanAt = Screen.onScreen(fan);
        Rect intimacyAt = Screen.onScreen(intimacy);
        assertTrue(intimacyAt.left > fanAt.right && intimacyAt.top < fanAt.bottom && fanAt.top < intimacyAt.bottom);
        assertTrue(ColorUtils.calculateContrast(intimacy.getCurrentTextColor(),
                frame[0].getPixel(intimacyAt.right + 1, intimacyAt.centerY())) >= 4.5);
        assertTrue(Screen.worded(((View) fan.getParent()).findViewById(R.id.iv_guard_rank_num)));
        // the Guardians tab's empty words stand in the middle of the panel (they lay at its left edge)
        Screen.tap(Screen.find(panel, laidOut("Guardians")));
        assertTrue(waitFor(() -> shows(panel, laidOut("Nothing here yet"))));
        assertEquals(panel.getWidth() / 2f, Screen.onScreen(Screen.find(panel, laidOut("Nothing here yet"))).exactCenterX(), 1);
        ShadowDialog.getLatestDialog().dismiss();
        Screen.tap(page.findViewById(R.id.live_playback_progress_dot));
        assertTrue(waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Will you sing?"))));
        // the question's gold reads with its label before it, on one line (the label had no text)
        View moments = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Rect label = Screen.onScreen(Screen.find(moments, laidOut(page.getString(R.string.play_back_dot_amount_des))));
        Rect gold = Screen.onScreen(Screen.find(moments, laidOut("50")));
        assertTrue(gold.left > label.right && gold.top < label.bottom && label.top < gold.bottom);
        // the count line (its number in the code's pink) and each text of the row read on what lies under them (the
        // sheet let the replay's purple through)
        Bitmap under = Screen.picture(page.getWindow().getDecorView());
        Bitmap sheet = Screen.picture(moments);
        Rect window = Screen.onScreen(moments);
        TextView count = moments.findViewById(R.id.tv_dot_num_des);
        int pink = ((Spanned) count.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor();
        for (String text : new String[] {count.getText().toString(), "Asker asked", "01:00", "Will you sing?", "Fee", "50"}) {
            TextView view = Screen.find(moments, laidOut(text));
            Rect at = Screen.onScreen(view);
            int ground = ColorUtils.compositeColors(sheet.getPixel(at.left + 1 - window.left, at.top + 1 - window.top),
                    under.getPixel(at.left + 1, at.top + 1));
            for (int colour : view == count ? new int[] {pink, count.getCurrentTextColor()} : new int[] {view.getCurrentTextColor()}) {
                assertTrue(text, ColorUtils.calculateContrast(colour, ground) >= 4.5);
            }
        }

        PlayerFragment fragment = (PlayerFragment) page.getSupportFragmentManager().findFragmentByTag("PlayerFragment");
        fragment.onBackPressed();
        assertTrue(waitFor(page::isFinishing));
        service.destroy();
    }

    @Test
    public void theMomentsListShowsTheQuestionBesideAMicMessageWithNoContent() throws Exception {
        moment = "{\"roomId\":42,\"bizType\":8,\"relativeTime\":30000,\"content\":\"\"},";
        PlayerActivity page = openReplay();
        // PICS opens the moments list, which lists the question (sorting out the empty mic message threw)
        Screen.tap(page.findViewById(R.id.live_playback_progress_dot));
        assertTrue(waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Will you sing?"))));
        ShadowDialog.getLatestDialog().dismiss();
        service.destroy();
    }

    @Test
    public void theHostsAvatarOpensTheHostsCard() throws Exception {
        cardUser = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"id\":7,\"nickname\":\"Host Seven\","
                + "\"introduction\":\"Sings at night\"}}";
        PlayerActivity page = openReplay();
        Screen.tap(page.findViewById(R.id.aiv_host_head));
        // the card shows the host's name and intro apart (laying it out threw: its content parts had the wrong parents)
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Sings at night"))));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screen.apart(Screen.find(card, laidOut("Host Seven")), Screen.find(card, laidOut("Sings at night"))));
        service.destroy();
    }

    @Test
    public void aLandscapeVideoReplayShowsItsVideoOnAPhoneWithMuchMemory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo eightGb = new ActivityManager.MemoryInfo();
        eightGb.totalMem = 8L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(eightGb);
        DeviceUtils.setMemoryLowLevel(app, DeviceUtils.DEFAULT_MEMORY_LOW_LEVEL); // isMemoryLow reads the memory again
        funcType = "\"funcType\":1,";
        PlayerActivity page = openReplay();
        // the player's landscape frame shows in the small video card (the mini card, given the card's state, threw)
        service.get().onVideoSizeChanged(1280, 720, 1, 1);
        assertTrue(waitFor(() -> page.findViewById(R.id.fl_room_video_container) != null
                && page.findViewById(R.id.fl_room_video_container).isShown()));
        service.destroy();
    }
}
