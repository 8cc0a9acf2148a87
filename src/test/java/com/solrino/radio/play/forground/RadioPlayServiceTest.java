package com.solrino.radio.play.forground;

import static testsupport.Screen.shown;
import static testsupport.Screen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.layOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.shownHolding;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.radio.R;
import com.solrino.radio.detail.NewRadioDramaDetailActivity;
import com.solrino.radio.play.RadioStreamActivity;
import com.solrino.radio.play.jump.RadioDramaJumper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testsupport.Screen;

/**
 * An episode tapped on the drama detail opens the play page, whose set list (radio/drama/set/simple/list)
 * is loaded and the episode handed to the play service's player: the page and the play notification show it; the
 * page's Details tab shows the drama's tip card. The card's gift button asks the pay check of the playing set: for a
 * free set the gift panel opens at once and the notification's play/pause then brings no buy or VIP prompt; the play
 * page's 15-second forward moves the set's audio (a 10-minute WAV the server serves) on by 15 s, and back on the home page
 * the mini player's play button pauses and plays again, with no prompt either, and its title shows the set and opens its
 * play page; episode 2, opened from the drama detail while episode 1 plays, plays in its place on the page and the
 * notification, back home the mini player's title shows it and opens its page, whose previous button goes back to
 * episode 1 and whose play list button, showing its picture, lists both and plays the other; a set played to its end goes
 * on as the play mode picked on the page says (single cycle, order, where the page's title bar then shows the next set's
 * drama title and set name), and the page's play button then plays the last set
 * again from its start, pauses it and plays it, and the set its previous button plays shows on the mini player back home
 * and opens from it; a set sold alone, opened while the free set plays,
 * stops the free set's audio, shows paused and its gift button shows the buy prompt, once.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayServiceTest {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, HttpUrl> seen = new ConcurrentHashMap<>();

    /**
     * A set of a drama open to tips (isDramaFeed), its audio at server/set{id}.wav; payType "" for a free set,
     * ",\"setPayType\":1" for one sold alone.
     */
    private static String set(HttpUrl server, long dramaId, long id, String title, String payType) {
        return "{\"setId\":" + id + ",\"radioDramaId\":" + dramaId + ",\"bizType\":105,\"type\":1,\"setTitle\":\"" + title + "\"" + payType
                + ",\"originRadioDramaResp\":{\"radioDramaId\":" + dramaId + ",\"isDramaFeed\":1}"
                + ",\"setAudioResp\":{\"normalQualityResp\":{\"type\":1,\"audioUrl\":\"" + server.resolve("/set" + id + ".wav") + "\"}}}";
    }

    /**
     * A WAV file of 10 minutes of silence: 8 kHz, 8 bits, one channel (long enough that no set ends before the test plays
     * one to its end: each idling of a page whose animations run moves the clock on by up to tens of seconds).
     */
    private static Buffer wav() {
        int size = 8000 * 600;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
        return new Buffer().write(header.array()).write(new byte[size]);
    }

    /** The bytes of the picture an image view shows. */
    private static String picture(ImageView view) throws Exception {
        try (java.io.InputStream in = view.getResources().openRawResource(shadowOf(view.getDrawable()).getCreatedFromResId())) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Drama 11, Night Harbour, is free; drama 12, Salt Road, has one set sold alone.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.put(url.encodedPath(), url);
                if (url.encodedPath().endsWith(".wav")) {
                    return new MockResponse().setBody(wav());
                }
                String sets11 = "[" + set(url, 11, 101, "Harbour Lights", "") + "," + set(url, 11, 102, "Low Tide", "") + "]";
                String sets12 = "[" + set(url, 12, 201, "Toll Gate", ",\"setPayType\":1") + "]";
                boolean paid = "12".equals(url.queryParameter("radioDramaId"));
                String drama = paid ? "\"radioDramaId\":12,\"bizType\":105,\"title\":\"Salt Road\""
                        : "\"radioDramaId\":11,\"bizType\":105,\"title\":\"Night Harbour\"";
                String sets = paid ? sets12 : sets11;
                String data = "null";
                if (url.encodedPath().equals("/api/radio/drama/detail")) {
                    data = "{" + drama + ",\"isDramaFeed\":1,\"setRespList\":" + sets + "}";
                } else if (url.encodedPath().equals("/api/radio/drama/check")) {
                    data = "{\"status\":0}";
                } else if (url.encodedPath().equals("/api/radio/drama/set/simple/list")) {
                    data = "{\"radioDramaResponse\":{" + drama + "},\"canPlay\":1,\"radioDramaSetList\":" + sets + "}";
                } else if (url.encodedPath().equals("/api/radio/drama/set/play/tab")) {
                    data = "{\"data\":[{\"type\":1,\"name\":\"Play list\"},{\"type\":2,\"name\":\"Dramas heard\"}]}";
                } else if (url.encodedPath().equals("/api/radio/drama/set/danmaku/pull")) {
                    data = "{\"danmakuList\":[]}";
                } else if (url.encodedPath().equals("/api/user/watch/history/list")) {
                    // The dramas heard, one a page over three pages: Salt Road at Toll Gate, Mile Post and Ferry Bell.
                    int page = Integer.parseInt(url.queryParameter("pageNo"));
                    String[] heard = {"Toll Gate", "Mile Post", "Ferry Bell"};
                    String item = page > heard.length ? "" : "{\"itemType\":105,\"radioDramaSetResp\":{\"setId\":" + (200 + page)
                            + ",\"radioDramaId\":12,\"setTitle\":\"" + heard[page - 1] + "\",\"originRadioDramaResp\":{\"radioDramaId\":12,\"title\":\"Salt Road\"}}}";
                    data = "{\"cursor\":" + page + ",\"hasNextPage\":" + (page < heard.length) + ",\"pageData\":[" + item + "]}";
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the 15-second buttons' words as drawn
    public void episodeFromTheDramaDetailPlaysOnThePlayService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // From the home page, whose start sets up the mini player
        MainActivity.launchAtTab(app, false, MainActivity.TAB_HOME);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Activity caller = home.pause().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(11L).bizType(105).build());
        ActivityController<NewRadioDramaDetailActivity> detailPage = Robolectric.buildActivity(NewRadioDramaDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        NewRadioDramaDetailActivity detail = detailPage.get();
        View detailDecor = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(detailDecor);
            return shows(detailDecor, laidOut("Harbour Lights"));
        }));

        View row = find(detailDecor, shown("Harbour Lights"));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent playIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RadioStreamActivity.class.getName(), playIntent.getComponent().getClassName());
        detailPage.pause();
        ActivityController<RadioStreamActivity> playPage = Robolectric.buildActivity(RadioStreamActivity.class, playIntent).setup();
        RadioStreamActivity play = playPage.get();

        View playDecor = play.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(playDecor);
            return shows(playDecor, laidOut("Harbour Lights"));
        }));
        assertEquals("11", seen.get("/api/radio/drama/set/simple/list").queryParameter("radioDramaId"));
        // The play page's Details tab: the drama, open to tips, shows its tip card, which says what tipping does.
        Screen.tap(find(playDecor, laidOut("Details")));
        assertTrue(waitFor(() -> {
            layOut(playDecor);
            return shows(playDecor, laidOut("Send gifts to support this drama"));
        }));
        RadioPlayServiceManager manager = RadioPlayServiceManager.getInstance();
        assertEquals(2, manager.getRadioPlayList().size());
        assertEquals(server.url("/set101.wav").toString(), manager.getSoundService().getDataSource());

        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !RadioPlayService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        RadioPlayService service = Robolectric.buildService(RadioPlayService.class, started).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Harbour Lights", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The tip card's gift button asks the pay check of the playing set, which is free: the gift panel opens at once;
        // then the notification's play/pause button pauses and plays again, and no buy or VIP prompt shows.
        Screen.tap(play.findViewById(R.id.content_feed_gift_view));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Send"))));
        PendingIntent playPause = null;
        for (Notification.Action action : notification.actions) {
            if ("com.solrino.kilaaudio.action_play_pause".equals(shadowOf(action.actionIntent).getSavedIntent().getAction())) {
                playPause = action.actionIntent;
            }
        }
        playPause.send();
        assertTrue(waitFor(() -> !manager.isPlaying()));
        playPause.send();
        assertTrue(waitFor(manager::isPlaying));

        // The Drama tab's 15-second forward: the set's 10 minutes are its total time, and the tap moves the time shown and the
        // player on by 15 s.
        ShadowDialog.getLatestDialog().dismiss();
        Screen.tap(find(playDecor, laidOut("Drama")));
        assertTrue(waitFor(() -> {
            layOut(playDecor);
            return shows(playDecor, laidOut("10:00")) && play.findViewById(R.id.iv_forward).isShown();
        }));
        // forward and rewind each show a word of their own (forward showed the rewind's picture mirrored)
        ImageView forward = play.findViewById(R.id.iv_forward);
        ImageView rewind = play.findViewById(R.id.iv_rewind);
        assertTrue(Screen.worded(forward) && Screen.worded(rewind) && Screen.ownPictures(forward, rewind));
        SeekBar bar = play.findViewById(R.id.seekBar);
        int before = bar.getProgress();
        Screen.tap(play.findViewById(R.id.iv_forward));
        assertTrue(manager.getCurrentPosition() >= before + 15000 && manager.getCurrentPosition() < before + 16000);
        assertTrue(waitFor(() -> bar.getProgress() >= before + 15000));
        assertEquals(DensityUtils.formatTime(bar.getProgress()), ((TextView) play.findViewById(R.id.tv_current_play_time)).getText().toString());

        // Back on the home page, the mini player stands whole in the window above the tab bar; its play button, showing
        // the pause picture while the set plays, pauses the set and then plays it again; a tap on Library opens its tab.
        play.finish();
        playPage.pause().stop().destroy();
        detailPage.resume();
        detail.finish();
        detailPage.pause().stop().destroy();
        View homeDecor = home.resume().get().getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(homeDecor);
            return homeDecor.findViewById(R.id.iv_mini_play_pause) != null && homeDecor.findViewById(R.id.iv_mini_play_pause).isShown();
        }));
        ImageView miniPlay = homeDecor.findViewById(R.id.iv_mini_play_pause);
        View miniBar = homeDecor.findViewById(R.id.mini_layout);
        View tabBar = homeDecor.findViewById(R.id.main_tab_bar);
        assertTrue(Screen.within(miniBar, homeDecor) && Screen.within(miniPlay, miniBar) && Screen.apart(miniBar, tabBar));
        assertEquals(R.drawable.icon_mini_player_pause, shadowOf(miniPlay.getDrawable()).getCreatedFromResId());
        Screen.tap(miniPlay);
        assertTrue(waitFor(() -> !manager.isPlaying()));
        assertEquals(R.drawable.icon_mini_player_play, shadowOf(miniPlay.getDrawable()).getCreatedFromResId());
        Screen.tap(miniPlay);
        assertTrue(waitFor(manager::isPlaying));
        assertEquals(R.drawable.icon_mini_player_pause, shadowOf(miniPlay.getDrawable()).getCreatedFromResId());
        Screen.tap(find(tabBar, laidOut("Library")));
        assertEquals(MainActivity.TAB_LIBRARY, ((androidx.viewpager.widget.ViewPager) homeDecor.findViewById(R.id.main_view_pager)).getCurrentItem());
        assertNull(shadowOf(home.get()).peekNextStartedActivity());
        for (int prompt : new int[] {R.string.radio_need_open_vip, R.string.radio_need_buy_content, R.string.radio_need_buy}) {
            assertFalse(ShadowToast.showedToast(play.getString(prompt)));
        }
        // Its title shows the set that played, and a tap on the title opens that set's play page.
        View miniTitle = homeDecor.findViewById(R.id.vp_mini_title);
        assertTrue(waitFor(() -> {
            layOut(homeDecor);
            return shows(miniTitle, shownHolding("Harbour Lights"));
        }));
        Screen.tap(find(miniTitle, shownHolding("Harbour Lights")));
        assertTrue(waitFor(() -> shadowOf(home.get()).peekNextStartedActivity() != null));
        Intent reopened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(RadioStreamActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(101, reopened.getLongExtra(RadioStreamActivity.RADIO_SET_ID_KEY, 0));

        // Episode 2, Low Tide, opened from the drama detail while Harbour Lights plays: the player goes over to its audio,
        // and its page and the notification show it.
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(11L).bizType(105).build());
        NewRadioDramaDetailActivity detail2 = Robolectric.buildActivity(NewRadioDramaDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View detail2Decor = detail2.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(detail2Decor);
            return shows(detail2Decor, laidOut("Low Tide"));
        }));
        row = find(detail2Decor, shown("Low Tide"));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(waitFor(() -> shadowOf(detail2).peekNextStartedActivity() != null));
        RadioStreamActivity lowTide = Robolectric.buildActivity(RadioStreamActivity.class, shadowOf(detail2).getNextStartedActivity()).setup().get();
        View lowTideDecor = lowTide.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(lowTideDecor);
            return manager.isPlaying() && shows(lowTideDecor, laidOut("Low Tide"));
        }));
        assertEquals(server.url("/set102.wav").toString(), manager.getSoundService().getDataSource());
        notification = shadowOf(notifications).getNotification(shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Low Tide", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Back home, the mini player's title shows Low Tide in the bar, and a tap on it opens Low Tide's play page again.
        lowTide.finish();
        detail2.finish();
        home.pause().resume();
        assertTrue(waitFor(() -> {
            layOut(homeDecor);
            TextView title = find(miniTitle, shownHolding("Low Tide"));
            return title != null && Screen.within(title, miniTitle) && Screen.within(miniTitle, homeDecor);
        }));
        Screen.tap(find(miniTitle, shownHolding("Low Tide")));
        assertTrue(waitFor(() -> shadowOf(home.get()).peekNextStartedActivity() != null));
        Intent again = shadowOf(home.get()).getNextStartedActivity();
        ActivityController<RadioStreamActivity> againPage = Robolectric.buildActivity(RadioStreamActivity.class, again);
        home.pause();
        RadioStreamActivity lowTideAgain = againPage.setup().get();
        View lowTideAgainDecor = lowTideAgain.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(lowTideAgainDecor);
            return manager.isPlaying() && shows(lowTideAgainDecor, laidOut("Low Tide"));
        }));
        // Its previous button goes back to Harbour Lights.
        Screen.tap(lowTideAgain.findViewById(R.id.iv_previous));
        assertTrue(waitFor(() -> {
            layOut(lowTideAgainDecor);
            return manager.isPlaying() && shows(lowTideAgainDecor, laidOut("Harbour Lights"));
        }));
        assertEquals(server.url("/set101.wav").toString(), manager.getSoundService().getDataSource());
        // Its play list button opens the play list (its tabs fetched at the home page's start) over the page: the sets' rows
        // lie inside the list's window, apart; a tap on Low Tide plays it and closes the list. (The page's buttons take one
        // tap a second, by the wall clock.)
        Thread.sleep(1000);
        ImageView listButton = lowTideAgain.findViewById(R.id.iv_setting);
        assertEquals(R.drawable.radio_icon_player_page_play_list, shadowOf(listButton.getDrawable()).getCreatedFromResId());
        Screen.tap(listButton);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Night Harbour Low Tide"))));
        Dialog playList = ShadowDialog.getLatestDialog();
        View listDecor = playList.getWindow().getDecorView();
        View playing = find(listDecor, laidOut("Harbour Lights"));
        View other = find(listDecor, laidOut("Night Harbour Low Tide"));
        assertTrue(Screen.within(playing, listDecor) && Screen.within(other, listDecor) && Screen.apart(playing, other));
        Screen.tap(other);
        assertTrue(waitFor(() -> {
            layOut(lowTideAgainDecor);
            return !playList.isShowing() && manager.isPlaying() && shows(lowTideAgainDecor, laidOut("Low Tide"));
        }));
        assertEquals(server.url("/set102.wav").toString(), manager.getSoundService().getDataSource());
        // A set played to its end goes on as the mode picked with the page's mode button says: in single cycle (one tap)
        // Low Tide plays again from its start; in order (one tap more) Harbour Lights, after the previous button, is
        // followed by Low Tide, and Low Tide, the last set, ends there: the page shows the play picture at its end.
        // The mode button shows another picture in each mode (list cycle, single cycle, order).
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ImageView modeButton = lowTideAgain.findViewById(R.id.iv_play_mode);
        java.util.Set<String> modePictures = new java.util.HashSet<>();
        modePictures.add(picture(modeButton));
        Screen.tap(modeButton);
        modePictures.add(picture(modeButton));
        looper.idleFor(Duration.ofMillis(manager.getDuration() - manager.getCurrentPosition()));
        assertTrue(waitFor(() -> manager.isPlaying() && manager.getCurrentSetId() == 102 && manager.getCurrentPosition() < 1000));
        // The title bar, hidden at the set's end, shows the drama's title and Low Tide's name again.
        assertTrue(waitFor(() -> {
            layOut(lowTideAgainDecor);
            return laidOut("Night Harbour").test(lowTideAgain.findViewById(R.id.tv_radio_title))
                    && laidOut("Low Tide").test(lowTideAgain.findViewById(R.id.tv_radio_set_name));
        }));
        Screen.tap(modeButton);
        modePictures.add(picture(modeButton));
        assertEquals(3, modePictures.size());
        Thread.sleep(1000);
        Screen.tap(lowTideAgain.findViewById(R.id.iv_previous));
        assertTrue(waitFor(() -> manager.isPlaying() && manager.getCurrentSetId() == 101));
        looper.idleFor(Duration.ofMillis(manager.getDuration() - manager.getCurrentPosition()));
        assertTrue(waitFor(() -> {
            layOut(lowTideAgainDecor);
            return manager.isPlaying() && manager.getCurrentSetId() == 102 && shows(lowTideAgainDecor, laidOut("Low Tide"));
        }));
        // The page's title bar shows the drama's title and the set's name of Low Tide, which plays now.
        assertTrue(waitFor(() -> {
            layOut(lowTideAgainDecor);
            return laidOut("Night Harbour").test(lowTideAgain.findViewById(R.id.tv_radio_title))
                    && laidOut("Low Tide").test(lowTideAgain.findViewById(R.id.tv_radio_set_name));
        }));
        looper.idleFor(Duration.ofMillis(manager.getDuration() - manager.getCurrentPosition()));
        ImageView playButton = lowTideAgain.findViewById(R.id.iv_play);
        TextView time = lowTideAgain.findViewById(R.id.tv_current_play_time);
        assertTrue(waitFor(() -> !manager.isPlaying() && manager.getCurrentSetId() == 102 && "10:00".equals(time.getText().toString())
                && shadowOf(playButton.getDrawable()).getCreatedFromResId() == R.drawable.radio_kl_icon_radio_player_page_play));
        // Its play button plays Low Tide again from its start, then pauses it and plays it again, showing the pause (stop) or
        // play picture.
        assertTrue(Screen.within(playButton, lowTideAgainDecor));
        for (boolean on : new boolean[] {true, false, true}) {
            Thread.sleep(1000);
            Screen.tap(playButton);
            assertTrue(waitFor(() -> manager.isPlaying() == on && manager.getCurrentSetId() == 102 && manager.getCurrentPosition() < 60000
                    && shadowOf(playButton.getDrawable()).getCreatedFromResId() == (on ? R.drawable.radio_kl_icon_radio_player_page_stop
                    : R.drawable.radio_kl_icon_radio_player_page_play)));
        }
        // Its mode button then picks random, showing its own picture, and list cycle again; Low Tide plays on.
        for (int i = 0; i < 2; i++) {
            Thread.sleep(1000);
            Screen.tap(modeButton);
            modePictures.add(picture(modeButton));
        }
        assertEquals(4, modePictures.size());
        assertTrue(manager.isPlaying() && manager.getCurrentSetId() == 102);
        // Its previous button plays Harbour Lights again, the set the paid part below stops.
        Thread.sleep(1000);
        Screen.tap(lowTideAgain.findViewById(R.id.iv_previous));
        assertTrue(waitFor(() -> manager.isPlaying() && manager.getCurrentSetId() == 101));
        // Back home, the page closed without its finish(), the mini player shows the set changed there and its tap opens it.
        againPage.pause().stop().destroy();
        home.resume();
        assertTrue(waitFor(() -> {
            layOut(homeDecor);
            return shows(miniTitle, shownHolding("Harbour Lights"));
        }));
        Screen.tap(find(miniTitle, shownHolding("Harbour Lights")));
        assertTrue(waitFor(() -> shadowOf(home.get()).peekNextStartedActivity() != null));
        assertEquals(101, shadowOf(home.get()).getNextStartedActivity().getLongExtra(RadioStreamActivity.RADIO_SET_ID_KEY, 0));

        // Salt Road's Toll Gate is sold alone: opened from its drama detail, it shows paused and its gift button shows the
        // buy prompt, once.
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(12L).bizType(105).build());
        NewRadioDramaDetailActivity paidDetail = Robolectric.buildActivity(NewRadioDramaDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View paidDetailDecor = paidDetail.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(paidDetailDecor);
            return shows(paidDetailDecor, laidOut("Toll Gate"));
        }));
        row = find(paidDetailDecor, shown("Toll Gate"));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(waitFor(() -> shadowOf(paidDetail).peekNextStartedActivity() != null));
        RadioStreamActivity paid = Robolectric.buildActivity(RadioStreamActivity.class, shadowOf(paidDetail).getNextStartedActivity()).setup().get();
        View paidDecor = paid.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(paidDecor);
            return manager.getCurrentSetId() == 201 && shows(paidDecor, laidOut("Toll Gate"));
        }));
        // Toll Gate may not play: Harbour Lights' audio stops and the page shows the set paused.
        ImageView paidPlay = paid.findViewById(R.id.iv_play);
        assertTrue(waitFor(() -> !manager.isPlaying() && paidPlay.getDrawable() != null
                && shadowOf(paidPlay.getDrawable()).getCreatedFromResId() == R.drawable.radio_kl_icon_radio_player_page_play));
        Screen.tap(find(paidDecor, laidOut("Details")));
        assertTrue(waitFor(() -> {
            layOut(paidDecor);
            return paid.findViewById(R.id.content_feed_gift_view).isShown();
        }));
        int toasts = ShadowToast.shownToastCount();
        Screen.tap(paid.findViewById(R.id.content_feed_gift_view));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(paid.getString(R.string.radio_need_buy), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The play list's Dramas heard tab lists the drama of each page of the history the server sends, the pages asked for
     * one after another (the third page was never asked for, so Ferry Bell was missing).
     */
    @Test
    public void dramasHeardOnEachPageOfTheHistoryAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The home page's start fetches the play list's tabs.
        MainActivity.launchAtTab(app, false, MainActivity.TAB_HOME);
        Activity caller = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().pause().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(11L).bizType(105).build());
        NewRadioDramaDetailActivity detail = Robolectric.buildActivity(NewRadioDramaDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View detailDecor = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(detailDecor);
            return shows(detailDecor, laidOut("Harbour Lights"));
        }));
        View row = find(detailDecor, shown("Harbour Lights"));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        RadioStreamActivity play = Robolectric.buildActivity(RadioStreamActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View playDecor = play.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(playDecor);
            return shows(playDecor, laidOut("Harbour Lights"));
        }));
        Thread.sleep(1000);
        Screen.tap(play.findViewById(R.id.iv_setting));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Dramas heard"))));
        View listDecor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screen.tap(find(listDecor, laidOut("Dramas heard")));
        ViewPager pages = listDecor.findViewById(R.id.vp_play_list);
        assertTrue(waitFor(() -> pages.getCurrentItem() == 1));
        View heard = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        assertTrue(waitFor(() -> shows(heard, laidOut("Salt Road Toll Gate")) && shows(heard, laidOut("Salt Road Mile Post"))
                && shows(heard, laidOut("Salt Road Ferry Bell"))));
        // Harbour Lights is paused again, so that a later case's play reports its progress anew.
        RadioPlayServiceManager.getInstance().pause();
    }

    /**
     * The follow-drama tip that the play page shows over the like button after its delay shows whole and closes (it was
     * clipped to a bar, and a tap on its close reached the seek bar under it); the like button under it then follows the
     * drama (its tap asked the server nothing), hiding the title and set name, which a tap on the page's middle, the
     * cover disc, shows again (the tap's touch on the disc showed them and its click hid them again).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void followDramaTipShowsWholeAndCloses() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(11L).bizType(105).build());
        NewRadioDramaDetailActivity detail = Robolectric.buildActivity(NewRadioDramaDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View detailDecor = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(detailDecor);
            return shows(detailDecor, laidOut("Harbour Lights"));
        }));
        View row = find(detailDecor, shown("Harbour Lights"));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        RadioStreamActivity play = Robolectric.buildActivity(RadioStreamActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View playDecor = play.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(playDecor);
            return shows(playDecor, laidOut("Drama"));
        }));
        Screen.tap(find(playDecor, laidOut("Drama")));
        View pop = play.findViewById(R.id.stick_drama_guide_pop);
        for (int i = 0; i < 30 && pop.getScaleX() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        layOut(playDecor);
        assertTrue(shows(pop, laidOut(play.getString(R.string.radio_stick_drama_guide_tip))));
        Screen.tap(pop.findViewById(R.id.iv_close));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, pop.getScaleX(), 0f);
        Screen.tap(play.findViewById(R.id.cl_like));
        assertTrue(waitFor(() -> play.getString(R.string.radio_record_favorite).equals(ShadowToast.getTextOfLatestToast())));
        Screen.tap(play.findViewById(R.id.root));
        layOut(playDecor);
        assertTrue(laidOut("Night Harbour").test(play.findViewById(R.id.tv_radio_title))
                && laidOut("Harbour Lights").test(play.findViewById(R.id.tv_radio_set_name)));
        ImageView danmaku = play.findViewById(R.id.iv_danmu_switch);
        Screen.tap(danmaku);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_danmaku_switcher) != null));
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_danmaku_switcher));
        assertTrue(waitFor(() -> danmaku.getDrawable().getConstantState() == play.getDrawable(R.drawable.radio_icon_player_danmu_close).getConstantState()));
    }

    /**
     * The lock screen the play service opens when the screen goes off while a set plays follows the set: it shows the
     * pause (stop) picture and the position moving on while the set plays, and the play picture once it is paused (it
     * showed PLAY and 00:00 throughout).
     */
    @Test
    public void lockScreenFollowsThePositionAndPlayState() throws Exception {
        RadioScreenLockActivity lock = lockScreenWhileHarbourLightsPlays();
        ImageView pause = lock.findViewById(R.id.iv_pause);
        SeekBar bar = lock.findViewById(R.id.seekbar);
        TextView time = lock.findViewById(R.id.tv_now_seek_time);
        assertTrue(waitFor(() -> shadowOf(pause.getDrawable()).getCreatedFromResId() == R.drawable.radio_kl_icon_radio_player_page_stop));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(waitFor(() -> bar.getProgress() >= 3000 && !"00:00".equals(time.getText().toString())));
        RadioPlayServiceManager.getInstance().pause();
        assertTrue(waitFor(() -> shadowOf(pause.getDrawable()).getCreatedFromResId() == R.drawable.radio_kl_icon_radio_player_page_play));
    }

    /** A sound quality picked while the lock screen shows leaves its time and bar at the position (they jumped to 00:00). */
    @Test
    public void lockScreenKeepsThePositionOnAQualityChange() throws Exception {
        RadioScreenLockActivity lock = lockScreenWhileHarbourLightsPlays();
        SeekBar bar = lock.findViewById(R.id.seekbar);
        TextView time = lock.findViewById(R.id.tv_now_seek_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(waitFor(() -> bar.getProgress() >= 3000));
        // What the play page's quality menu asks (RadioPlayDelegate.playAudio) for the high quality, type 2.
        RadioPlayServiceManager.getInstance().setSoundQualityType(2);
        assertTrue(bar.getProgress() >= 3000 && !"00:00".equals(time.getText().toString()));
    }

    /**
     * The play notification's play/pause button says what its picture and tap do: Pause while the set plays, and Play once
     * the play page's play button has paused it (it said Play while playing and Pause while paused).
     */
    @Test
    public void notificationPlayPauseButtonSaysPauseWhilePlayingAndPlayOncePaused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(11L).bizType(105).build());
        NewRadioDramaDetailActivity detail = Robolectric.buildActivity(NewRadioDramaDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View detailDecor = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(detailDecor);
            return shows(detailDecor, laidOut("Harbour Lights"));
        }));
        View row = find(detailDecor, shown("Harbour Lights"));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        RadioStreamActivity play = Robolectric.buildActivity(RadioStreamActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RadioPlayServiceManager manager = RadioPlayServiceManager.getInstance();
        assertTrue(waitFor(() -> manager.isPlaying() && manager.getCurrentSetId() == 101));

        // The play service playing it (a case before may have left it started: built as for the lock screen).
        RadioPlayService service = Robolectric.buildService(RadioPlayService.class).create().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int id = shadowOf(service).getLastForegroundNotificationId();
        assertEquals(play.getString(R.string.radio_pause), playPauseTitle(notifications, id));

        Thread.sleep(1000);
        Screen.tap(play.findViewById(R.id.iv_play));
        assertTrue(waitFor(() -> !manager.isPlaying() && !play.getString(R.string.radio_pause).equals(playPauseTitle(notifications, id))));
        assertEquals(play.getString(R.string.radio_play), playPauseTitle(notifications, id));
    }

    /** The title of the play/pause button of the notification posted under the given id. */
    private static String playPauseTitle(NotificationManager notifications, int id) {
        for (Notification.Action action : shadowOf(notifications).getNotification(id).actions) {
            if ("com.solrino.kilaaudio.action_play_pause".equals(shadowOf(action.actionIntent).getSavedIntent().getAction())) {
                return String.valueOf(action.title);
            }
        }
        return null;
    }

    /** The lock screen opened with the intent the play service builds as the screen goes off while Harbour Lights plays. */
    private RadioScreenLockActivity lockScreenWhileHarbourLightsPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(11L).bizType(105).build());
        NewRadioDramaDetailActivity detail = Robolectric.buildActivity(NewRadioDramaDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View detailDecor = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(detailDecor);
            return shows(detailDecor, laidOut("Harbour Lights"));
        }));
        View row = find(detailDecor, shown("Harbour Lights"));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Robolectric.buildActivity(RadioStreamActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        assertTrue(waitFor(RadioPlayServiceManager.getInstance()::isPlaying));

        RadioPlayService service = Robolectric.buildService(RadioPlayService.class).create().get();
        service.onScreenOff();
        Intent lockIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(RadioScreenLockActivity.class.getName(), lockIntent.getComponent().getClassName());
        // The screen is off: the keyguard is locked.
        shadowOf((android.app.KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        return Robolectric.buildActivity(RadioScreenLockActivity.class, lockIntent).setup().get();
    }
}
