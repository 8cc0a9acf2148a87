/*
 * Opens the novel reader against a mock server. Its dispatcher answers each API path with a canned
 * JSON body inside a shared envelope with a 200 code, and records the last URL asked for on each
 * path. Each test starts the reader through NovelReadLauncher from a bare host activity and waits
 * until the first dialogue line is laid out. It then works the page: checking which chapter was
 * queried, following More and Details to check the details layout, or hiding gift effects under
 * two saved accounts in turn.
 */
package com.solrino.novel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.layOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.solrino.basemodule.view.TextAggregationView;
import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.read.details.NovelDetailsActivity;
import com.solrino.novel.util.NovelReadLauncher;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import testsupport.Screen;

/**
 * A chapter opened from the catalog (NovelReadLauncher) loads its read progress and dialogues and shows the first line;
 * its More, then Details, opens the novel's details with the author in one row and the counts apart.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadNovelPageTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Keyed by encoded path, so a later request on a path replaces the earlier one and each lookup
     * reads the last query made.
     */
    private final Map<String, HttpUrl> seen = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.put(url.encodedPath(), url);
                // Paths not listed below get an empty object as their data.
                String data = "{}";
                switch (url.encodedPath()) {
                    case "/api/novel/query":
                        data = "{\"novelId\":9,\"title\":\"The Lantern Road\",\"novelType\":1,\"totalViewCount\":1200,\"likeCount\":34,"
                                + "\"collectCount\":56,\"userResp\":{\"id\":5,\"uid\":5,\"nickname\":\"Mira Vale\"}}";
                        break;
                    case "/api/novel/chapter/list":
                    // Both chapter list paths share one body: chapters 77 and 78 of novel 9, in
                    // rank order.
                    case "/api/novel/chapter/info/list":
                        data = "{\"total\":2,\"chapters\":[{\"chapterId\":77,\"novelId\":9,\"title\":\"The Gate\",\"chapterRank\":1},"
                                + "{\"chapterId\":78,\"novelId\":9,\"title\":\"The Road\",\"chapterRank\":2}]}";
                        break;
                    case "/api/tip/get/model":
                        data = "{\"tipAmount\":0,\"userRespList\":[]}";
                        break;
                    case "/api/novel/chapter/progress":
                        data = "{\"novelId\":9,\"chapterId\":77}";
                        break;
                    case "/api/novel/dialog/read/query":
                        // Chapter 77's only page of dialogues holds two lines marked aside; the
                        // first is the text every test waits for.
                        data = "{\"chapterId\":77,\"dialogCount\":2,\"pageTotal\":1,\"dialogResps\":["
                                + "{\"dialogId\":1,\"chapterId\":77,\"contentType\":1,\"aside\":true,\"content\":\"The lantern flickered at the gate.\"},"
                                + "{\"dialogId\":2,\"chapterId\":77,\"contentType\":1,\"aside\":true,\"content\":\"Nobody came.\"}]}";
                        break;
                    default:
                        break;
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        // The page hands the player a status text as its music address; on a phone MediaPlayer fails on it
        // with an IOException, which the page catches.
        ShadowMediaPlayer.addException(DataSource.toDataSource("200-is normal read"), new IOException("no such file"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void chapterOpensAtItsFirstLine() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Novel 9 and chapter 77 match the mock data, and the dialogue query below must carry
        // them. The intent is caught on the caller's shadow rather than started.
        NovelReadLauncher.startNovelChapterRead(caller, 1, 9L, 77L, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ReadNovelActivity page = Robolectric.buildActivity(ReadNovelActivity.class, intent).setup().get();

        View decor = page.getWindow().getDecorView();
        // The text only appears once the server's answers are handled, so each try lays the window
        // out again before looking for it.
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("The lantern flickered at the gate."));
        }));
        // This is the last dialogue query; its novelId and chapterId must be those the launcher
        // was given.
        HttpUrl dialogs = seen.get("/api/novel/dialog/read/query");
        assertEquals("9", dialogs.queryParameter("novelId"));
        assertEquals("77", dialogs.queryParameter("chapterId"));
    }

    @Test
    public void moreDetailsShowsTheAuthorInOneRowAndTheCountsApart() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NovelReadLauncher.startNovelChapterRead(caller, 1, 9L, 77L, false);
        ReadNovelActivity page = Robolectric.buildActivity(ReadNovelActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("The lantern flickered at the gate."));
        }));
        // More, then Details, opens the novel's details
        Screen.tap(page.findViewById(R.id.iv_novel_more));
        // The More button opens a dialog, and its Details entry is found by its string resource,
        // not by id.
        Screen.tap(Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                laidOut(page.getString(R.string.novel_news_detail))));
        // Details is started for a result, so its intent sits on the started-for-result queue, not
        // the plain one.
        NovelDetailsActivity details = Robolectric.buildActivity(NovelDetailsActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        View shown = details.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(shown);
            // Mira Vale is the nickname in the mock novel's userResp.
            return shows(shown, laidOut("Mira Vale"));
        }));
        // the author's avatar, name and Follow in one row, left to right
        View block = details.findViewById(R.id.userInfoCombineLayout);
        Rect avatar = Screen.onScreen(block.findViewById(R.id.iv_author_head_icon));
        Rect name = Screen.onScreen(Screen.find(block, laidOut("Mira Vale")));
        Rect follow = Screen.onScreen(block.findViewById(R.id.attention_Btn));
        // Each view's right edge is at or left of the next one's left edge, so they sit left to
        // right without overlap.
        assertTrue(avatar.right <= name.left && name.right <= follow.left);
        // Name and Follow each overlap the avatar vertically, which puts all three on one row.
        assertTrue(avatar.top < name.bottom && name.top < avatar.bottom && follow.top < avatar.bottom && avatar.top < follow.bottom);
        // The avatar is square and the Follow button lies within the window.
        assertTrue(avatar.width() == avatar.height() && Screen.within(block.findViewById(R.id.attention_Btn), shown));
        // the Read, Like and Favorite pills with room between them
        TextAggregationView counts = details.findViewById(R.id.tx_aggregation_view);
        // Compares each item with the one before it until getItem returns null. A strict gap of at
        // least one pixel is required, and with fewer than two items no pair is checked.
        for (int i = 1; counts.getItem(i) != null; i++) {
            assertTrue(Screen.onScreen(counts.getItem(i - 1).detailView).right < Screen.onScreen(counts.getItem(i).detailView).left);
        }
    }

    @Test
    public void giftEffectsSwitchIsEachAccountsOwn() throws Exception {
        // Two accounts log in one after the other; the second account's page is opened after the
        // first account tapped hide.
        for (long uid : new long[] {11L, 12L}) {
            DataLogin user = new DataLogin();
            user.setId(uid);
            AccountBean account = new AccountBean();
            account.setUserBean(user);
            // Saved through LoginInfoManager before the page is built, so each page opens under a
            // different saved user id and token.
            account.setToken("token-" + uid);
            LoginInfoManager.getInstance().saveAccountInfo(account);
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            NovelReadLauncher.startNovelChapterRead(caller, 1, 9L, 77L, false);
            ReadNovelActivity page = Robolectric.buildActivity(ReadNovelActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();
            View decor = page.getWindow().getDecorView();
            assertTrue(waitFor(() -> {
                layOut(decor);
                return shows(decor, laidOut("The lantern flickered at the gate."));
            }));
            // each account finds gift effects shown, though the account before it hid them
            Screen.tap(page.findViewById(R.id.iv_novel_more));
            TextView hide = Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    laidOut(page.getString(R.string.novel_close_gift_effect)));
            // The hide entry must be present for each account; for account 12 that is after
            // account 11 tapped it.
            assertNotNull(hide);
            // This tap is what the next account must not inherit.
            Screen.tap(hide);
        }
    }
}
