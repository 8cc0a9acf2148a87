package com.solrino.kilaaudio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.collect.login.LoginDialogActivity;
import com.solrino.collect.login.LoginFullScreenActivity;
import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.scanner.FullScreenScanActivity;
import com.solrino.collect.search.main.SearchActivity;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.main.community.CommunityFragment;
import com.solrino.kilaaudio.main.manbo.ManboFragment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.personal.center.theme.tab.HomeMineFragmentTheme;
import com.solrino.radio.library.LibraryFragment;
import com.solrino.room.tablive.HomeLiveFragment;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screen;
import ui.click.DebouncedClickListener;

/**
 * The main screen, opened as the splash opens it (MainActivity's launch methods, with the tab extra): each of the
 * five tabs shows its page, the home tab's sub-tab labels can be read over its page, the live tab's room titles stand
 * over their covers' shade, the library tab shows the tabs the server answers, the community tab its recommended
 * groups and its group tabs, the home strip's activity tab shows only with the name its page is given, a present activity
 * the server names shows in a card its button closes, a visitor's log-in prompt reads and opens the log-in page, and a
 * visitor opening the Following feed is asked to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final MockWebServer server = new MockWebServer();
    private static final Map<String, RecordedRequest> seen = new ConcurrentHashMap<>();
    /** The signed-in user's name, as long as the app lets a user take (15 characters, NicknameInput). */
    private static final String NAME = "星河夜行列车的第九位听众朋友们";
    /** The signed-in user's center: the user (name, follows, fans), one quick-lane entry, an anchor card and the earnings. */
    private static final String MINE = "{\"userResp\":{\"uid\":9,\"nickname\":\"" + NAME + "\","
            + "\"statisticInfo\":{\"totalGold\":4321,\"diamondNumber\":0,\"concernNumber\":12,\"followerNumber\":34}},"
            + "\"shortcutList\":[{\"id\":5,\"name\":\"Play history\",\"count\":3}],"
            + "\"userCenterResp\":{\"anchorCenterResp\":{\"liveDay\":37,\"diamondNum\":0,\"newFansNum\":0}}}";
    /** The home tab's recommend page: two dramas, and no advert plans (no background is drawn behind the tab strip). */
    private static final String RECOMMEND = "{\"dramaCount\":2,\"itemRespList\":["
            + "{\"itemType\":8,\"radioDramaResp\":{\"radioDramaId\":1,\"title\":\"Night Train\"}},"
            + "{\"itemType\":8,\"radioDramaResp\":{\"radioDramaId\":2,\"title\":\"Sea Glass\"}}]}";
    /** The live tab's feed: two rooms, each with its title and host. */
    private static final String ROOMS = "{\"lastPage\":true,\"data\":["
            + "{\"roomResq\":{\"roomId\":11,\"title\":\"Evening songs\"},\"userResp\":{\"id\":3,\"nickname\":\"Host Three\"}},"
            + "{\"roomResq\":{\"roomId\":12,\"title\":\"Morning talk\"},\"userResp\":{\"id\":4,\"nickname\":\"Host Four\"}}]}";
    /** The live tab's feed for tag 6: one room. */
    private static final String TAG_SIX_ROOMS = "{\"lastPage\":true,\"data\":["
            + "{\"roomResq\":{\"roomId\":16,\"title\":\"Tag six room\"},\"userResp\":{\"id\":6,\"nickname\":\"Host Six\"}}]}";
    /** The community square's head: two recommended groups, and the group tabs. */
    private static final String GROUPS = "{\"recommendGroupList\":[{\"id\":21,\"name\":\"Night Owls\"},{\"id\":22,\"name\":\"Tea Club\"}],"
            + "\"tabList\":[{\"name\":\"Recommended\"},{\"name\":\"Nearby\"}]}";
    /** The Following feed's answer for a visitor: nothing. */
    private static final String NOTHING_FOLLOWED = "{\"hasNextPage\":false,\"dynamic\":[]}";
    /** The Following feed's answer: nothing, as for a visitor, unless a test gives it a post. */
    private static volatile String following = NOTHING_FOLLOWED;
    /** The present activity the server names at start: its headline, subline and button. */
    private static final String PRESENT = "{\"title\":\"A gift for you\",\"message\":\"Seven days of free tips\",\"btnMsg\":\"Claim\"}";

    @BeforeClass
    public static void pointTheAppAtThisMachine() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                seen.put(request.getRequestUrl().encodedPath(), request);
                String data = request.getPath().startsWith("/api/collect/tab/list")
                        ? "{\"tabList\":[{\"name\":\"Dramas of the week\",\"bizType\":1},{\"name\":\"Albums\",\"bizType\":2}]}"
                        : request.getPath().contains("/getUserCenterInfo") ? MINE
                        : request.getPath().startsWith("/api/index/recommend/get/v2") ? RECOMMEND
                        // the live tab's tag 6 has a room of its own
                        : request.getPath().startsWith("/api/room/channel/adv/syndication/timeline")
                                && "6".equals(request.getRequestUrl().queryParameter("type")) ? TAG_SIX_ROOMS
                        : request.getPath().startsWith("/api/room/channel/adv/syndication/timeline") ? ROOMS
                        : request.getPath().startsWith("/api/group/banner/recommendation") ? GROUPS
                        : request.getPath().startsWith("/api/user/present/activity") ? PRESENT
                        // the Following feed has nothing for a visitor
                        : request.getPath().startsWith("/api/dynamic/attention/timeline") ? following
                        // the activity page's answer names its tab on the home strip
                        : request.getPath().startsWith("/api/activity/partition/query") ? "{\"tabConfigResp\":{\"title\":\"Fest\"}}" : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
    }

    @AfterClass
    public static void stopTheServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachTabShowsItsPageAndAVisitorIsAskedToLogIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Class<?>> pages = List.of(ManboFragment.class, LibraryFragment.class, HomeLiveFragment.class,
                CommunityFragment.class, HomeMineFragmentTheme.class);
        MainActivity main = null;
        for (int tab = 0; tab < pages.size(); tab++) {
            MainActivity.launchAtTab(app, false, tab);
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            ViewPager pager = main.findViewById(R.id.main_view_pager);
            assertEquals(tab, pager.getCurrentItem());
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            assertTrue(pages.get(tab).isInstance(page));
            assertTrue(page.isResumed() && page.getView().isShown() && page.getView().getHeight() > 0);
            if (tab == MainActivity.TAB_HOME) {
                // The recommend page shows the dramas; with no background drawn, the sub-tab labels are dark
                assertTrue(shows(page.getView(), shown("Night Train")));
                KilaTabLayout strip = page.getView().findViewById(R.id.tab_layout);
                TextView label = strip.getTabAt(1).getCustomView().findViewById(android.R.id.text1);
                assertEquals(app.getColor(R.color.black_27292B), label.getCurrentTextColor());
                // Until its page is opened no answer has named the activity tab (the strip's last): it is not shown
                ViewGroup row = (ViewGroup) strip.getChildAt(0);
                assertFalse(row.getChildAt(row.getChildCount() - 1).isShown());
            }
            if (tab == MainActivity.TAB_LIVE) {
                // Each room's (white) title stands over its cover, whose foot the shade darkens
                for (String room : new String[] {"Evening songs", "Morning talk"}) {
                    assertTrue(room, waitFor(() -> overCover(page.getView(), room)));
                }
            }
        }

        // The library tab shows the tabs the server answered
        assertNotNull(seen.get("/api/collect/tab/list"));
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        View library = ((FragmentPagerAdapter) pager.getAdapter()).getItem(MainActivity.TAB_LIBRARY).getView();
        assertTrue(shows(library, laidOut("Dramas of the week")));
        // The community tab's strip shows its two labels
        View community = ((FragmentPagerAdapter) pager.getAdapter()).getItem(MainActivity.TAB_COMMUNITY).getView();
        assertTrue(shows(community, shown(app.getString(R.string.community_tab))) && shows(community, shown(app.getString(R.string.tab_attention))));
        // and the recommended groups, each name laid out under its cover
        for (String group : new String[] {"Night Owls", "Tea Club"}) {
            TextView name = Screen.find(community, laidOut(group));
            assertNotNull(group, name);
            View cover = ((View) name.getParent()).findViewById(com.solrino.group.R.id.iv_bg_group_recommend);
            assertTrue(group, cover.getHeight() > 0 && Screen.apart(name, cover) && name.getTop() >= cover.getBottom());
        }
        // and the group tabs, each icon laid out at the 24dp its adapter loads, above its name
        int iconSize = Math.round(24 * app.getResources().getDisplayMetrics().density);
        for (String tab : new String[] {"Recommended", "Nearby"}) {
            TextView name = Screen.find(community, laidOut(tab));
            assertNotNull(tab, name);
            View icon = ((View) name.getParent()).findViewById(com.solrino.group.R.id.iv_tab_icon);
            assertTrue(tab, icon.isShown() && icon.getWidth() == iconSize && icon.getHeight() == iconSize
                    && Screen.apart(icon, name) && icon.getBottom() <= name.getTop());
        }

        // The present activity shows in its card, and a tap on its button closes it
        Dialog present = ShadowDialog.getLatestDialog();
        View card = present.getWindow().getDecorView();
        assertTrue(shows(card, laidOut("A gift for you")) && shows(card, laidOut("Seven days of free tips")));
        TextView claim = Screen.find(card, laidOut("Claim"));
        assertTrue(Screen.within(claim, card));
        Screen.tap(claim);
        assertFalse(present.isShowing());

        // A visitor's log-in prompt reads on its ground, and a tap on it opens the log-in page
        TextView login = main.findViewById(R.id.tv_register_login);
        assertTrue(login.isShown());
        assertTrue(ColorUtils.calculateContrast(login.getCurrentTextColor(), ((ColorDrawable) login.getBackground()).getColor()) >= 4.5);
        Screen.tap(login);
        Intent next = shadowOf(app).getNextStartedActivity();
        String page = next.getComponent().getClassName();
        assertTrue(page, page.equals(LoginFullScreenActivity.class.getName()) || page.equals(LoginDialogActivity.class.getName()));
    }

    @Test
    public void aTagPickedWhileTheLiveFeedLoadsShowsThatTagsRooms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.launchAtTab(app, false, MainActivity.TAB_LIVE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        HomeLiveFragment live = (HomeLiveFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(MainActivity.TAB_LIVE);

        // Tag 5 is picked, then tag 6 before tag 5's rooms have come: tag 6's room is shown
        live.getPresenter().selectTag(5);
        live.getPresenter().selectTag(6);
        assertTrue(waitFor(() -> shows(live.getView(), shown("Tag six room"))));
    }

    @Test
    public void aLinkToTheActivityTabShowsTheNameItsPageIsGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.launchWithSubTab(app, false, MainActivity.TAB_HOME, MainActivity.MAIN_ACTIVITY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        ViewPager pager = main.findViewById(R.id.main_view_pager);
        View home = ((FragmentPagerAdapter) pager.getAdapter()).getItem(MainActivity.TAB_HOME).getView();
        assertTrue(waitFor(() -> shows(home, laidOut("Fest"))));
        assertNotNull(seen.get("/api/activity/partition/query"));
    }

    @Test
    public void aVisitorOpeningTheFollowingFeedIsAskedToLogIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.launchWithSubTab(app, false, MainActivity.TAB_COMMUNITY, MainActivity.COMMUNITY_FOLLOW);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        ViewPager pager = main.findViewById(R.id.main_view_pager);
        View community = ((FragmentPagerAdapter) pager.getAdapter()).getItem(MainActivity.TAB_COMMUNITY).getView();
        assertTrue(waitFor(() -> shows(community, laidOut(app.getString(R.string.visitor_empty_login_tips)))));
        // the tip on one line (the feed adds the guide at its wrap size, DynamicFeedFragment.showLoginGuide)
        assertEquals(1, Screen.find(community, laidOut(app.getString(R.string.visitor_empty_login_tips))).getLineCount());
        assertTrue(shows(community, laidOut(app.getString(R.string.login))));
        assertEquals("1", seen.get("/api/dynamic/attention/timeline").getRequestUrl().queryParameter("pageNo"));
    }

    @Test
    public void aSignedInUserWithNotificationsOffTurnsThemOnFromTheFollowingFeedsTip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        DataLogin user = new DataLogin();
        user.setId(9L);
        AccountBean account = new AccountBean();
        account.setUserBean(user);
        account.setToken("token-9");
        LoginInfoManager.getInstance().saveAccountInfo(account);
        // the feed has one post of a followed user, so the page shows the feed, with the tip above it
        following = "{\"hasNextPage\":false,\"dynamic\":[{\"itemType\":38,\"imgTxtResp\":{\"id\":77,"
                + "\"title\":\"Post title words\",\"userResp\":{\"id\":5,\"nickname\":\"Poster Five\"}}}]}";
        try {
            MainActivity.launchWithSubTab(app, false, MainActivity.TAB_COMMUNITY, MainActivity.COMMUNITY_FOLLOW);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            ViewPager pager = main.findViewById(R.id.main_view_pager);
            View community = ((FragmentPagerAdapter) pager.getAdapter()).getItem(MainActivity.TAB_COMMUNITY).getView();
            String turnOn = app.getString(R.string.open_notification_to_setting);
            assertTrue(waitFor(() -> shows(community, laidOut(turnOn))));
            while (shadowOf(app).getNextStartedActivity() != null) {
                // only what the tap opens is looked at
            }

            // the tip's button opens the app's settings, where notifications are turned on
            Screen.find(community, laidOut(turnOn)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        } finally {
            following = NOTHING_FOLLOWED;
            LoginInfoManager.getInstance().clearAccount();
        }
    }

    /** Whether page shows a room's title laid out over its cover, and the cover's shade laid out on the cover. */
    private static boolean overCover(View page, String title) {
        TextView text = Screen.find(page, laidOut(title));
        if (text == null) {
            return false;
        }
        View cover = ((View) text.getParent()).findViewById(R.id.siv_cover_live_room);
        View shade = ((View) text.getParent()).findViewById(R.id.siv_cover_live_room_shade);
        return Screen.within(text, cover) && shade.isShown() && shade.getHeight() > 0 && Screen.within(shade, cover);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMineTabShowsTheSignedInUsersCenter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataLogin user = new DataLogin();
        user.setId(9L);
        AccountBean account = new AccountBean();
        account.setUserBean(user);
        account.setToken("token-9");
        LoginInfoManager.getInstance().saveAccountInfo(account);
        try {
            MainActivity.launchAtTab(app, false, MainActivity.TAB_MINE);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            assertEquals("9", seen.get("/api/personal/homepage/getUserCenterInfo").getRequestUrl().queryParameter("uid"));
            ViewPager pager = main.findViewById(R.id.main_view_pager);
            View mine = ((FragmentPagerAdapter) pager.getAdapter()).getItem(MainActivity.TAB_MINE).getView();
            // the top bar's settings button carries its word (a plain square before)
            assertTrue(Screen.worded(mine.findViewById(R.id.iv_setting_personal_center)));
            // the header: the user's name, follows and fans, and no log-in entry
            assertTrue(shows(mine, laidOut(NAME)));
            assertTrue(shows(mine, laidOut("12")) && shows(mine, laidOut("34")));
            assertFalse(main.findViewById(R.id.tv_register_login).isShown());
            assertTrue(shows(mine, shown("Play history")));
            assertTrue(shows(mine, shown("37")));
            assertTrue(shows(mine, shown("4321")));
            // the top bar shows the user's name, and a tap on each of its buttons opens its page (settings and help by the app's links)
            View bar = mine.findViewById(R.id.personal_tool_bar);
            assertTrue(shows(bar, laidOut(NAME)));
            // the name stops before the top bar's buttons
            assertTrue(Screen.apart(bar.findViewById(R.id.tv_personal_nickname), bar.findViewById(R.id.iv_search_personal_center)));
            Map<Integer, String> pages = Map.of(R.id.iv_search_personal_center, SearchActivity.class.getName(),
                    R.id.iv_scan_personal_center, FullScreenScanActivity.class.getName(),
                    R.id.iv_service_personal_center, "kilaaudio://webpage?url=" + Uri.encode("https://app-host.example/rule/help"),
                    R.id.iv_setting_personal_center, "kilaaudio://setting");
            for (Map.Entry<Integer, String> button : pages.entrySet()) {
                Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
                Screen.tap(bar.findViewById(button.getKey()));
                Intent next = shadowOf(app).getNextStartedActivity();
                assertNotNull(button.getValue(), next);
                assertEquals(button.getValue(), next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString());
            }
        } finally {
            LoginInfoManager.getInstance().clearAccount();
        }
    }
}
