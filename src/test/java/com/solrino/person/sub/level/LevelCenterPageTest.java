package com.solrino.person.sub.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.find;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;
import static testsupport.Screen.within;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.utils.PersonSchemeHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import app.config7.SchemeUrls;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screen;

/**
 * The signed-in user's level center, opened by its link (kilaaudio://userlevelcenter, as the profile card opens
 * it), shows the newcomer tasks and the daily tasks the server answers, each row's words beside its button; a tap on a
 * claimable task's button claims it, and the reward card shows the experience until a tap on it closes it. Another
 * user's level center shows their level perks and offers the user's own.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelCenterPageTest {

    /** Level 3, three level perks, and a claimable, an unfinished and a finished newcomer task. */
    private static final String LEVEL = "{\"levelInfo\":{\"level\":3,\"exp\":120,\"thisExp\":\"100\",\"nextExp\":300,"
            + "\"levelPrivilegeList\":[{\"level\":2,\"privilegeText\":\"Chat bubble\"},{\"level\":5,\"privilegeText\":\"Entry effect\"},"
            + "{\"level\":8,\"privilegeText\":\"Name colour\"}],"
            + "\"newPlayerMissionRespList\":["
            + "{\"type\":1,\"name\":\"Follow a host\",\"missionStatus\":1,\"rewardDescription\":\"20 EXP\","
            + "\"missionDescription\":\"Follow any host you like\",\"linkTitle\":\"Claim\"},"
            + "{\"type\":2,\"name\":\"Fill in your profile\",\"missionStatus\":0,\"rewardDescription\":\"30 EXP\","
            + "\"missionDescription\":\"Add a photo and a bio\",\"linkTitle\":\"Go\"},"
            + "{\"type\":3,\"name\":\"Send a gift\",\"missionStatus\":2,\"rewardDescription\":\"10 EXP\","
            + "\"missionDescription\":\"Send any gift in a room\",\"linkTitle\":\"Done\"}]}}";
    /** One daily task, two of five done today. */
    private static final String DAILY = "{\"dailyMissionExpList\":[{\"bizType\":1,\"bizName\":\"Listen to a drama\","
            + "\"bizDesc\":\"5 EXP each\",\"expCount\":2,\"totalCount\":5,\"schemaText\":\"Go\",\"schemaUrl\":\"kilaaudio://radio\"}]}";

    private final MockWebServer server = new MockWebServer();
    private final Map<String, RecordedRequest> seen = new ConcurrentHashMap<>();
    /** Holds back the answer to the level request while it counts. */
    private CountDownLatch held = new CountDownLatch(0);
    /** The daily task list the server answers. */
    private String daily = DAILY;

    @After
    public void tearDown() throws Exception {
        held.countDown();
        server.shutdown();
        LoginInfoManager.getInstance().clearAccount();
    }

    /** Signs user 9 in and opens the level center of user uid by its link, as its callers do. */
    private Activity openLevelCenter(long uid) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                seen.put(request.getRequestUrl().encodedPath(), request);
                if (request.getPath().startsWith("/api/user/level/info")) {
                    held.await();
                }
                String data = request.getPath().startsWith("/api/user/level/info") ? LEVEL
                        : request.getPath().startsWith("/api/user/daily/mission/exp/list") ? daily : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        DataLogin user = new DataLogin();
        user.setId(9L);
        AccountBean account = new AccountBean();
        account.setUserBean(user);
        account.setToken("token-9");
        LoginInfoManager.getInstance().saveAccountInfo(account);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PersonSchemeHandler().handleScheme(Uri.parse(SchemeUrls.userLevelCenterUrl(uid)), "userlevelcenter", host, null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(ContainerActivity.class, opened).setup().get();
    }

    @Test
    public void whileTheLevelCenterLoadsItsSkeletonIsLaidOutInTheWindow() throws Exception {
        held = new CountDownLatch(1);
        Activity page = openLevelCenter(9);
        View screen = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> seen.containsKey("/api/user/level/info")));
        // Before the answer, each placeholder (avatar, level bar and its lines, headers, rows and their buttons) is laid
        // out in the window below the title bar, apart from the others, and the list shows its five rows
        ViewGroup skeleton = (ViewGroup) page.findViewById(R.id.srv_avatar).getParent();
        for (int i = 0; i < skeleton.getChildCount(); i++) {
            View piece = skeleton.getChildAt(i);
            String name = page.getResources().getResourceEntryName(piece.getId());
            assertTrue(name, piece.getWidth() > 0 && piece.getHeight() > 0 && within(piece, screen)
                    && Screen.apart(piece, page.findViewById(R.id.level_center_title)));
            for (int j = 0; j < i; j++) {
                assertTrue(name, Screen.apart(piece, skeleton.getChildAt(j)));
            }
        }
        ViewGroup list = page.findViewById(R.id.srv_list);
        assertTrue(list.getChildCount() == 5 && within(list.getChildAt(4), list));
    }

    @Test
    public void newcomerTasksAreClaimedAndTheRewardCardClosesOnATap() throws Exception {
        Activity page = openLevelCenter(9);
        View screen = page.getWindow().getDecorView();

        assertTrue(waitFor(() -> shows(screen, laidOut("Send a gift(1/1)"))));
        assertEquals("9", seen.get("/api/user/level/info").getRequestUrl().queryParameter("uid"));
        assertTrue(shows(screen, laidOut(page.getString(R.string.person_new_user_task_title))));
        // Each task row: its title, reward and description laid out beside its button, within the row
        for (String title : new String[] {"Follow a host(0/1)", "Fill in your profile(0/1)", "Send a gift(1/1)"}) {
            View row = rowOf(find(screen, laidOut(title)));
            View button = row.findViewById(R.id.task_btn);
            for (int part : new int[] {R.id.title, R.id.exp_increate, R.id.des}) {
                View text = row.findViewById(part);
                assertTrue(title, text.getWidth() > 0 && within(text, row) && Screen.apart(text, button));
            }
            assertTrue(title, button.getWidth() > 0 && button.getHeight() > 0 && within(button, row));
        }
        // and the daily task with today's count
        assertTrue(waitFor(() -> shows(screen, laidOut("Listen to a drama"))));
        View daily = rowOf(find(screen, laidOut("Listen to a drama")));
        assertTrue(within(find(daily, laidOut("2")), daily) && within(find(daily, laidOut("5")), daily));

        // The user scrolls to the newcomer tasks and taps Claim: the task is claimed and the reward card shows
        NestedScrollView scroll = page.findViewById(R.id.scroll_view);
        scroll.scrollTo(0, page.findViewById(R.id.task_new_user_layout_des).getTop());
        TextView claim = find(screen, laidOut("Claim"));
        assertTrue(within(claim, screen));
        Screen.tap(claim);
        assertTrue(waitFor(() -> seen.containsKey("/api/user/reward/new/player/mission")));
        assertTrue(seen.get("/api/user/reward/new/player/mission").getBody().readUtf8().startsWith("missionType=1&"));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(shows(screen, laidOut("Follow a host(1/1)")) && shows(screen, laidOut(page.getString(R.string.completed))));
        Dialog reward = ShadowDialog.getLatestDialog();
        View card = reward.getWindow().getDecorView();
        TextView exp = find(card, laidOut("+20 EXP"));
        assertNotNull(exp);
        assertTrue(within(exp, card));
        Screen.tap(exp);
        assertFalse(reward.isShowing());
    }

    @Test
    public void anotherUsersLevelCenterShowsTheirPerksAndOffersTheUsersOwn() throws Exception {
        Activity page = openLevelCenter(5);
        View screen = page.getWindow().getDecorView();

        assertTrue(waitFor(() -> shows(screen, laidOut("Name colour"))));
        assertEquals("5", seen.get("/api/user/level/info").getRequestUrl().queryParameter("uid"));
        assertTrue(shows(screen, laidOut(page.getString(R.string.other_level_center))));
        // each perk of the grid with its level badge under it
        for (String perk : new String[] {"Chat bubble", "Entry effect", "Name colour"}) {
            View cell = (View) find(screen, laidOut(perk)).getParent();
            TextView badge = cell.findViewById(R.id.tv_privilege);
            assertTrue(perk, badge.getWidth() > 0 && within(badge, cell) && badge.getTop() >= find(cell, laidOut(perk)).getBottom());
        }
        // no newcomer tasks on another user's page; a tap on View my level opens the user's own
        assertFalse(shows(screen, laidOut("Follow a host(0/1)")));
        NestedScrollView scroll = page.findViewById(R.id.scroll_view);
        TextView mine = find(screen, laidOut(page.getString(R.string.person_view_my_level)));
        scroll.scrollTo(0, ((View) mine.getParent()).getHeight());
        Screen.tap(mine);
        Intent own = shadowOf(page).getNextStartedActivity();
        assertEquals(9L, own.getBundleExtra(ContainerActivity.FRAGMENT_DATA).getLong("uid"));
    }

    // Guards the daily list: an item of an unsupported bizType before a known one returned out of the loop, hiding the later rows and the header
    @Test
    public void aDailyTaskOfAnUnsupportedTypeDoesNotHideTheTasksAfterIt() throws Exception {
        daily = "{\"dailyMissionExpList\":[{\"bizType\":100,\"bizName\":\"Coming soon\",\"totalCount\":1},"
                + DAILY.substring(DAILY.indexOf('[') + 1);
        Activity page = openLevelCenter(9);
        View screen = page.getWindow().getDecorView();

        assertTrue(waitFor(() -> shows(screen, laidOut("Listen to a drama"))));
        assertTrue(shows(screen, laidOut(page.getString(R.string.person_daily_task_title))));
        assertFalse(shows(screen, laidOut("Coming soon")));
    }

    /** The task row a row's text stands in: the child of the task list holding it. */
    private static View rowOf(View text) {
        View row = text;
        while (!(row.getParent() instanceof android.widget.LinearLayout
                && (((View) row.getParent()).getId() == R.id.task_new_user_layout
                || ((View) row.getParent()).getId() == R.id.task_experience_layout))) {
            row = (View) row.getParent();
        }
        return row;
    }
}
