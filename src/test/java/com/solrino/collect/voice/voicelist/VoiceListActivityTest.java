package com.solrino.collect.voice.voicelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.apart;
import static testsupport.Screen.find;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.layOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;
import com.solrino.collect.login.LoginDialogActivity;
import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.voice.detail.VoiceDetailActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.play.forground.RadioPlayServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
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

import ui.click.DebouncedClickListener;

import testsupport.Screen;

/**
 * A voice card list asks the server for its module and shows its name and its voices, each row's favorite
 * button reading its state; a voice tapped opens its detail, whose play button shows its icon beside its word, and
 * Pause once the voice plays; the mini player then stands above the detail's bar, its play list button worded, its
 * button showing the pause picture, and the play picture once a tap on Pause pauses the voice; the next plays it
 * again; Favorite sends a visitor to log in, a signed-in tap favorites the voice (Favorited) and shows "Added to
 * favorites" on a card, a second tap asks on a card with a close picture and Remove takes it back (Favorite); the
 * comment sheet's like buttons read their state and its comment input is a card the typed words read on; the
 * detail's texts read on the cover's backdrop; a row's more button, with its word, opens the more panel.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceListActivityTest {

    private static final String MODULE = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"indexItem\":{"
            + "\"id\":7,\"type\":1,\"secondPageName\":\"Sleep sounds\",\"secondPageDesc\":\"Soft voices\",\"worksCount\":2,"
            + "\"itemList\":[{\"itemType\":1,\"radioDramaSetResp\":{\"setId\":71,\"setTitle\":\"Rain on the roof\",\"isFavorite\":1,\"categoryLabels\":[],"
            + "\"firstPublishTime\":" + System.currentTimeMillis() + "}},"
            + "{\"itemType\":1,\"radioDramaSetResp\":{\"setId\":72,\"setTitle\":\"Night train\",\"status\":1,\"categoryLabels\":[],"
            + "\"firstPublishTime\":1500000000000}}]}}}";

    private final MockWebServer server = new MockWebServer();
    /** The favorite requests the server took: the voice and opt. */
    private final List<String> collects = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        LoginInfoManager.getInstance().clearAccount();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void voiceListShowsTheModuleAndItsVoices() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().startsWith("/api/radio/drama/set/detail/v2")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},"
                            + "\"data\":{\"setId\":72,\"radioDramaId\":9,\"setTitle\":\"Night train\",\"radioDramaResp\":{\"radioDramaId\":9,\"bizType\":1},"
                            + "\"setAudioUrl\":\"" + server.url("/audio/72.mp3") + "\"}}");
                }
                if (request.getPath().startsWith("/api/collect/add")) {
                    HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
                    collects.add(form.queryParameter("contentId") + " opt=" + form.queryParameter("opt"));
                }
                if (request.getPath().startsWith("/api/comment/list?")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"commentCount\":2,\"data\":{\"data\":["
                            + "{\"commentId\":31,\"rootId\":9,\"content\":\"Calm words\",\"likeCount\":3,\"isLiked\":1,\"userInfo\":{\"id\":6,\"nickname\":\"Ann\"}},"
                            + "{\"commentId\":32,\"rootId\":9,\"content\":\"Soft words\",\"userInfo\":{\"id\":7,\"nickname\":\"Bo\"}}]}}}");
                }
                if (request.getPath().startsWith("/api/radio/drama/check")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"status\":0}}");
                }
                if (request.getPath().startsWith("/api/discover/recommend/voice/content/get")) {
                    answer.await(10, TimeUnit.SECONDS);
                    return new MockResponse().setBody(MODULE);
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceListActivity.VoiceListLauncher.launchAudioList(host, 7L);
        VoiceListActivity page = Robolectric.buildActivity(VoiceListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // while the module loads (its answer held back), the title bar's more button reads its word
        layOut(page.getWindow().getDecorView());
        boolean moreWorded = Screen.worded(page.findViewById(R.id.iv_more));
        answer.countDown();
        assertTrue(moreWorded);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        while (request != null && !request.getPath().startsWith("/api/discover/recommend/voice/content/get")) {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertNotNull(request);
        assertEquals("7", request.getRequestUrl().queryParameter("id"));
        assertEquals("1", request.getRequestUrl().queryParameter("type"));
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, laidOut("Night train"))));
        assertTrue(shows(root, laidOut("Sleep sounds")));
        assertTrue(shows(root, laidOut("Rain on the roof")));
        // each row's favorite button reads its state: Rain on the roof is a favorite, Night train is not
        ImageView favorited = ((View) find(root, laidOut("Rain on the roof")).getParent()).findViewById(R.id.iv_collect);
        ImageView notFavorited = ((View) find(root, laidOut("Night train")).getParent()).findViewById(R.id.iv_collect);
        assertTrue(Screen.worded(favorited) && Screen.worded(notFavorited) && Screen.ownPictures(favorited, notFavorited));

        // the voice tapped opens its detail: the play button's icon and its word stand side by side
        View row = find(root, laidOut("Night train"));
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceDetailActivity.class.getName(), opened.getComponent().getClassName());
        View detail = Robolectric.buildActivity(VoiceDetailActivity.class, opened).setup().get().getWindow().getDecorView();
        String play = page.getString(R.string.voice_detail_play_button_play);
        assertTrue(waitFor(() -> {
            layOut(detail);
            return shows(detail, laidOut(play));
        }));
        View playView = detail.findViewById(R.id.play_view);
        assertTrue(apart(playView.findViewById(R.id.iv_play_icon), find(playView, laidOut(play))));
        // the comment button beside its count reads its word
        assertTrue(waitFor(() -> Screen.worded(detail.findViewById(R.id.iv_comment))));

        // a tap on Play checks the set and plays it; once the player reports the audio prepared, the button shows Pause
        Screen.tap(playView);
        assertTrue(waitFor(() -> RadioPlayServiceManager.getInstance().getCurrentSetId() == 72L));
        String pause = page.getString(R.string.voice_detail_play_button_pause);
        assertTrue(waitFor(() -> {
            layOut(detail);
            return shows(detail, laidOut(pause));
        }));
        // the mini player, up while the voice plays, stands whole in the window above the page's bar, and its button
        // shows the pause picture
        View mini = detail.findViewById(R.id.mini_layout);
        ImageView miniPlay = detail.findViewById(R.id.iv_mini_play_pause);
        assertTrue(mini.isShown() && Screen.within(mini, detail) && apart(mini, detail.findViewById(R.id.favorite_background)));
        assertEquals(R.drawable.icon_mini_player_pause, shadowOf(miniPlay.getDrawable()).getCreatedFromResId());
        // its play list button reads its word
        assertTrue(Screen.worded(detail.findViewById(R.id.iv_mini_list)));
        // the title and the date and duration line read (a contrast of 4.5:1 at least) on the cover's backdrop as drawn
        Bitmap drawn = Screen.picture(detail);
        assertTrue(reads(drawn, detail.findViewById(R.id.detail_title), -2));
        assertTrue(reads(drawn, detail.findViewById(R.id.tv_duration), -2));

        // a tap on Pause pauses the voice and the button offers it again; the next tap plays it again
        String resume = page.getString(R.string.voice_detail_play_button_resume);
        Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
        Screen.tap(playView);
        assertTrue(waitFor(() -> {
            layOut(detail);
            return shows(detail, laidOut(resume));
        }));
        assertFalse(RadioPlayServiceManager.getInstance().isPlaying());
        assertTrue(waitFor(() -> shadowOf(miniPlay.getDrawable()).getCreatedFromResId() == R.drawable.icon_mini_player_play));
        Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
        Screen.tap(playView);
        assertTrue(waitFor(() -> {
            layOut(detail);
            return shows(detail, laidOut(pause));
        }));
        assertTrue(RadioPlayServiceManager.getInstance().isPlaying());

        // Favorite, under the mini player, takes the tap: a visitor is sent to log in
        Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
        Screen.tap(detail.findViewById(R.id.tv_favorite));
        assertEquals(LoginDialogActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // signed in, a tap favorites it: Favorited with its picture; a second tap asks, and Remove takes it back
        DataLogin user = new DataLogin();
        user.setId(9L);
        AccountBean account = new AccountBean();
        account.setUserBean(user);
        LoginInfoManager.getInstance().saveAccountInfo(account);
        TextView favorite = detail.findViewById(R.id.tv_favorite);
        Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
        Screen.tap(favorite);
        assertTrue(waitFor(() -> shows(favorite, laidOut(page.getString(R.string.voice_detail_favorited)))));
        assertEquals(R.drawable.voice_detail_favorited, shadowOf(favorite.getCompoundDrawables()[0]).getCreatedFromResId());
        // "Added to favorites" is a card: its title, message and "Don't show again" read on it, View and Got it apart
        View added = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int id : new int[] {R.id.tv_dialog_title, R.id.tv_dialog_message, R.id.tv_checkbox_text}) {
            assertTrue(reads(Screen.picture(added), added.findViewById(id), 1));
        }
        assertTrue(apart(added.findViewById(R.id.tv_dialog_left), added.findViewById(R.id.tv_dialog_right)));
        Screen.tap(added.findViewById(R.id.tv_dialog_right));
        Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
        Screen.tap(favorite);
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView hint = find(ask, laidOut(page.getString(R.string.voice_detail_cancel_favorite_hint)));
        // the question reads on its card, its close shows the close picture, and its two buttons lie apart
        ImageView close = ask.findViewById(R.id.iv_dialog_close);
        assertTrue(reads(Screen.picture(ask), hint, 1) && close.isShown() && apart(close, hint)
                && apart(ask.findViewById(R.id.tv_dialog_cancel), ask.findViewById(R.id.tv_dialog_confirm)));
        assertEquals(R.drawable.icon_view_close, shadowOf(close.getDrawable()).getCreatedFromResId());
        Screen.tap(find(ask, laidOut(page.getString(R.string.voice_detail_cancel_favorite))));
        assertTrue(waitFor(() -> shows(favorite, laidOut(page.getString(R.string.voice_detail_favorite)))));
        assertEquals(R.drawable.voice_detail_favorite_normal, shadowOf(favorite.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(List.of("72 opt=1", "72 opt=0"), collects);

        // the comment button opens the comment sheet: each comment's like button reads its word, liked and not liked
        // each their own; the comment input over the sheet is a card the typed words read on
        Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
        Screen.tap(detail.findViewById(R.id.iv_comment));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Soft words"))));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup comments = sheet.findViewById(R.id.swipe_target);
        List<ImageView> likes = new ArrayList<>();
        for (int i = 0; i < comments.getChildCount(); i++) {
            View comment = comments.getChildAt(i);
            if (comment.findViewById(R.id.rv_main) == null && comment.findViewById(R.id.iv_comment_like_icon) != null) {
                likes.add(comment.findViewById(R.id.iv_comment_like_icon));
            }
        }
        assertEquals(2, likes.size());
        assertTrue(Screen.worded(likes.get(0)) && Screen.worded(likes.get(1)) && Screen.ownPictures(likes.get(0), likes.get(1)));
        Screen.tap(sheet.findViewById(R.id.iv_send_comment));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != sheet));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView typed = input.findViewById(R.id.et_common_comment_input);
        typed.setText("Lovely");
        assertTrue(reads(Screen.picture(input), typed, -2));
        ShadowDialog.getLatestDialog().dismiss();
        sheet.dismiss();

        // the row's more button is there to tap (the row takes one tap a second) and opens the more panel
        // it shows a picture with marks in it (the word MORE), not a plain dot
        View more = row.findViewById(R.id.iv_more);
        assertTrue(more.isShown() && more.getWidth() > 0 && more.getHeight() > 0 && Screen.worded(more));
        Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
        more.performClick();
        String share = page.getString(R.string.voice_more_panel_share);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut(share))));
    }

    @Test
    public void tappingAVoiceTheServerSentWithoutItsSetLeavesTheListUp() throws Exception {
        // the module's second voice comes without its set (taken down), as the server may send it
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/discover/recommend/voice/content/get")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"indexItem\":{"
                            + "\"id\":7,\"type\":1,\"secondPageName\":\"Sleep sounds\",\"worksCount\":2,\"itemList\":["
                            + "{\"itemType\":62,\"radioDramaSetResp\":{\"setId\":71,\"setTitle\":\"Rain on the roof\",\"status\":1,\"categoryLabels\":[]}},"
                            + "{\"itemType\":62,\"contentDelete\":1}]}}}");
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceListActivity.VoiceListLauncher.launchAudioList(host, 7L);
        VoiceListActivity page = Robolectric.buildActivity(VoiceListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(root, laidOut("Rain on the roof"))));
        RecyclerView list = page.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(1) != null));

        // a tap on that voice opens nothing, and the list stays up with its other voice
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(page.isFinishing());
        assertTrue(shows(root, laidOut("Rain on the roof")));
    }

    /**
     * Whether label's word reads on the ground drawn at dx px from its end, in its window as drawn: an opaque ground
     * (not the dim over the page behind), at a contrast of 4.5:1 at least.
     */
    private static boolean reads(Bitmap drawn, TextView label, int dx) {
        int[] at = new int[2];
        label.getLocationInWindow(at);
        int ground = drawn.getPixel(at[0] + label.getWidth() + dx, at[1] + label.getHeight() / 2);
        return Color.alpha(ground) == 255 && ColorUtils.calculateContrast(label.getCurrentTextColor(), ground) >= 4.5;
    }

}
