/*
 * Runs the Me tab, watch history and edit pages of a signed-in user against a MockWebServer. Its
 * dispatcher answers each API path with fixed JSON and logs every path with its query. setUp saves
 * an account for user 9 before each test and tearDown clears it, so pages take the server's uid 9
 * as the user. Each test opens a page through its own launch call, builds it from the intent that
 * call started and waits on the laid-out view tree. It then taps and reads the next started
 * activity, draining earlier starts first so that only the tap's start is read.
 */
package com.solrino.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.person.my.download.activity.MyDownloadActivity;
import com.solrino.person.my.history.MyHistoryActivity;
import com.solrino.person.personal.homepage.UserProfileActivity;
import com.solrino.room.playback.PlayerActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screen;
import ui.click.DebouncedClickListener;

/**
 * The signed-in user's Me tab and watch history: a tap on the info card opens the user's own profile, and the history
 * shows a watched room, drama set and novel each as its own titled row, a tap on the room opening the room. The edit
 * page opens with the user's data as the server sends it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class MinePagesTest {

    /**
     * Opens the envelope that every reply shares; the dispatcher appends the data JSON and the
     * closing brace.
     */
    private static final String OK = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":";
    /** One history page: a room (1), a drama set (105) and a novel (8), the kinds as the history's code numbers them. */
    private static final String HISTORY = "{\"hasNextPage\":false,\"cursor\":0,\"pageData\":["
            + "{\"itemType\":1,\"roomResp\":{\"roomId\":31,\"title\":\"Evening songs\",\"status\":10}},"
            + "{\"itemType\":105,\"radioDramaSetResp\":{\"setId\":41,\"setTitle\":\"Part one\",\"originRadioId\":11,"
            + "\"radioDramaResp\":{\"radioDramaId\":11,\"bizType\":105,\"title\":\"Night Harbour\"},"
            + "\"originRadioDramaResp\":{\"radioDramaId\":11,\"bizType\":105,\"title\":\"Night Harbour\"}}},"
            + "{\"itemType\":8,\"novelResp\":{\"novelId\":51,\"title\":\"Salt Road\"}}]}";

    private final MockWebServer server = new MockWebServer();
    /**
     * A copy-on-write list, because the server thread appends to it while the tests stream over it
     * in their waits.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // RecordedRequest.getPath keeps the query string, which lets later checks match
                // paths such as /room/queryById?roomId=31.
                String path = request.getPath();
                asked.add(path);
                // The first path fragment that matches picks the data. The tab list gives a single
                // All tab, and any unmatched path gets data null.
                String data = path.contains("/getUserCenterInfo") ? "{\"userResp\":{\"uid\":9,\"nickname\":\"Nine\"},"
                        + "\"shortcutList\":[{\"id\":5,\"name\":\"Play history\"},{\"id\":2,\"name\":\"Downloads\"}]}"
                        : path.contains("/personal/homepage/commons/tab/list") ? "{\"tabList\":[{\"bizType\":\"\",\"businessType\":0,\"name\":\"All\"}]}"
                        : path.contains("/user/watch/history/list") ? HISTORY
                        : path.contains("/room/queryById") ? "{\"roomId\":31,\"uid\":7,\"title\":\"Evening songs\",\"status\":10,"
                                + "\"userInfo\":{\"id\":7,\"nickname\":\"Host Seven\"}}"
                        : path.contains("/userforbid/checkIsForbid") ? "{\"isForbid\":false}"
                        // the user's own data with one of the two title tags set, the other left out
                        : path.contains("/personal/homepage/queryUserInfo") ? "{\"userResp\":{\"uid\":9,\"nickname\":\"Nine\","
                                + "\"userDescribeResp\":{\"nicknameOne\":{\"name\":\"Night owl\"}}}}"
                        : "null";
                return new MockResponse().setBody(OK + data + "}");
            }
        });
        Screen.startBackend(server);
        // User 9 matches the uid in the user center and homepage replies, so those pages show the
        // user's own data.
        DataLogin user = new DataLogin();
        user.setId(9L);
        AccountBean account = new AccountBean();
        account.setUserBean(user);
        account.setToken("token-9");
        LoginInfoManager.getInstance().saveAccountInfo(account);
    }

    @After
    public void tearDown() throws Exception {
        // The account manager is a single shared instance, so clearing it keeps one test's sign-in
        // from reaching the next test.
        LoginInfoManager.getInstance().clearAccount();
        server.shutdown();
    }

    @Test
    public void aTapOnTheInfoCardOpensTheUsersOwnProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.launchAtTab(app, false, MainActivity.TAB_MINE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Advances the paused main looper by two seconds, so delayed startup work posted to it
        // runs before the Me fragment's view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager pager = main.findViewById(com.solrino.kilaaudio.R.id.main_view_pager);
        View mine = ((FragmentPagerAdapter) pager.getAdapter()).getItem(MainActivity.TAB_MINE).getView();
        assertTrue(waitFor(() -> shows(mine, laidOut("Nine"))));
        // getNextStartedActivity removes each intent it returns, so reading until null empties the
        // queue and the next read sees only what the tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened is not this test's
        }

        // Sleeps for the click listener's default interval, in real time, before tapping the card.
        Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
        Screen.tap(mine.findViewById(R.id.bg_card));
        Intent next = shadowOf(app).getNextStartedActivity();
        // Mapping an absent start to null makes a failure report the expected class against null
        // instead of ending in a NullPointerException.
        assertEquals(UserProfileActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void aTapOnAShortcutOfTheMeTabOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.launchAtTab(app, false, MainActivity.TAB_MINE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager pager = main.findViewById(com.solrino.kilaaudio.R.id.main_view_pager);
        View mine = ((FragmentPagerAdapter) pager.getAdapter()).getItem(MainActivity.TAB_MINE).getView();
        assertTrue(waitFor(() -> shows(mine, laidOut("Play history")) && shows(mine, laidOut("Downloads"))));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened is not this test's
        }

        // Each tap's start is read right after the tap, so the second check sees only the
        // Downloads start.
        Screen.tap(Screen.find(mine, laidOut("Play history")));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyHistoryActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        Screen.tap(Screen.find(mine, laidOut("Downloads")));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyDownloadActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void theHistoryShowsARoomADramaSetAndANovelAndATapOnTheRoomOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The history's tabs are the server's list, kept from the page's first opening (MyTabBarStrategy)
        MyHistoryActivity.Companion.launch(home, 0);
        Robolectric.buildActivity(MyHistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The first page is left built. The second launch waits until the tab list has been
        // requested, so the page checked below opens with the kept tabs.
        assertTrue(waitFor(() -> asked.stream().anyMatch(path -> path.contains("/commons/tab/list"))));
        MyHistoryActivity.Companion.launch(home, 0);
        MyHistoryActivity page = Robolectric.buildActivity(MyHistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        View root = page.getWindow().getDecorView();
        // All three kinds in HISTORY must appear; on failure the message prints asked, showing
        // which requests were made.
        assertTrue(asked.toString(), waitFor(() -> shows(root, laidOut("Evening songs")) && shows(root, laidOut("Night Harbour"))
                && shows(root, laidOut("Salt Road"))));
        // each row's title stands beside its cover, not under it
        for (String title : new String[] {"Evening songs", "Night Harbour", "Salt Road"}) {
            View row = Screen.find(root, laidOut(title));
            // Climbs from the title to the RecyclerView's direct child, the whole row, so the
            // cover is looked up inside that row.
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                row = (View) row.getParent();
            }
            Rect cover = Screen.onScreen(row.findViewById(R.id.iv_work_cover));
            Rect words = Screen.onScreen(Screen.find(row, laidOut(title)));
            // Beside means the text starts at or right of the cover's right edge and their
            // vertical ranges overlap. For example, a cover spanning 0 to 100 on both axes and
            // words at left 110, top 20, bottom 60 pass.
            assertTrue(title, !cover.isEmpty() && words.left >= cover.right && words.top < cover.bottom && words.bottom > cover.top);
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // nothing before the tap is this test's
        }
        View room = Screen.find(root, laidOut("Evening songs"));
        while (!(room.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            room = (View) room.getParent();
        }
        Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
        Screen.tap(room);
        // The start comes later, so the test peeks without consuming until one appears. By then
        // the room query for id 31, taken from HISTORY, must have been made.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertTrue(asked.toString(), asked.stream().anyMatch(path -> path.contains("/room/queryById?roomId=31")));
        assertEquals(PlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingTheHistoryKeepsTheRowsInViewAndDeletesThePickedRoom() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MyHistoryActivity.Companion.launch(home, 0);
        Robolectric.buildActivity(MyHistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        assertTrue(waitFor(() -> asked.stream().anyMatch(path -> path.contains("/commons/tab/list"))));
        MyHistoryActivity.Companion.launch(home, 0);
        MyHistoryActivity page = Robolectric.buildActivity(MyHistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(asked.toString(), waitFor(() -> shows(root, laidOut("Evening songs"))));

        // The title bar's right text turns on edit mode, which adds the Select all bar while the
        // rows stay shown.
        Screen.tap(page.getTitleBar().rightTextView);
        assertTrue(waitFor(() -> shows(root, laidOut("Select all")) && shows(root, laidOut("Evening songs"))));
        View room = Screen.find(root, laidOut("Evening songs"));
        while (!(room.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            room = (View) room.getParent();
        }
        // In edit mode a tap picks the row, so the Delete button counts one.
        Screen.tap(room);
        Screen.tap(Screen.find(root, laidOut("Delete (1)")));
        Screen.tap(Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Confirm")));
        // takeRequest returns requests in arrival order and waits up to 10 seconds for each one;
        // earlier page requests are skipped until the batch delete arrives.
        RecordedRequest delete = server.takeRequest(10, TimeUnit.SECONDS);
        while (delete != null && !delete.getPath().contains("/user/watch/history/batch/del")) {
            delete = server.takeRequest(10, TimeUnit.SECONDS);
        }
        // The room row is deleted by kind and id: itemType 1 and roomId 31 from HISTORY become
        // bizType 1 and itemId 31.
        assertEquals("{\"delList\":[{\"bizType\":1,\"itemId\":31}]}", delete.getBody().readUtf8());
        // After the delete the room row is gone and edit mode has ended, so Select all is hidden,
        // while the drama set and novel rows remain.
        assertTrue(waitFor(() -> !shows(root, shown("Evening songs")) && !shows(root, shown("Select all"))
                && shows(root, laidOut("Night Harbour")) && shows(root, laidOut("Salt Road"))));
    }

    @Test
    public void theEditPageOpensAndShowsTheOneTitleTagTheUserHas() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        EditUserInfoActivity.launch(home);
        EditUserInfoActivity page = Robolectric.buildActivity(EditUserInfoActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        View root = page.getWindow().getDecorView();
        // the page fetches the user and refreshes with the answer; the titles row is in the character section, opened by a tap
        assertTrue(asked.toString(), waitFor(() -> asked.stream().anyMatch(path -> path.contains("/personal/homepage/queryUserInfo"))));
        // Once the request has been seen, a second of looper time lets the reply be applied before
        // the character section is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screen.tap(page.findViewById(R.id.character));
        // Only nicknameOne is in the reply, so its name is the title that shows.
        assertTrue(waitFor(() -> shows(root, laidOut("Night owl"))));
    }
}
