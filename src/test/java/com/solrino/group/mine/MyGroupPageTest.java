/*
 * Robolectric screen tests for the group pages, all served by one MockWebServer whose dispatcher
 * answers by path and query parameters and records every requested URL in seen, so each test can
 * check both what is shown and what was asked. setUp installs the dispatcher and hands the server
 * to Screen.startBackend before any page is built, and tearDown shuts it down. Each test opens a
 * page through its own static opener on a plain host Activity, takes the started Intent from the
 * host's shadow and builds the page from it. Screens are read through the Screen helpers, and a
 * few private helpers check contrast, reading order and layout geometry.
 */
package com.solrino.group.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.share.ui.UxSocialShareActivity;
import com.solrino.group.R;
import com.solrino.group.groupactivity.CommunityManageActivity;
import com.solrino.group.groupactivity.CreatePartyActivity;
import com.solrino.group.groupactivity.GroupPartyDetailActivity;
import com.solrino.group.groupactivity.view.TextProgressView;
import com.solrino.group.groupdetail.GroupDetailsActivity;
import com.solrino.group.groupdetail.member.GroupMemberActivity;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Screen;

/**
 * My groups, opened as the profile opens it, asks for the first page of joined groups and lists them, and a tap on its
 * Managed tab shows the managed ones; a group's member
 * page, opened as the group detail opens it, lists its members with their introductions; a group's detail page, opened
 * by its id, shows the group's name, member count, introduction, join button, tabs and the posts of its feed; event
 * management, opened as group management opens it, lists each event as one row with its menu, and its Create event
 * opens a form whose inputs say what they take; a tap on a row opens the event's detail: its header, vote bar, sort choice
 * and top bar; the group's and the event's posts read down from author to action row.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGroupPageTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server and an empty
     * seen list.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * MockWebServer dispatches on its own threads while the test thread streams over seen, hence a
     * copy-on-write list.
     */
    private final List<HttpUrl> seen = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.add(url);
                // Any request not matched below gets this success body with an empty groupList, so
                // unmatched calls neither fail nor add rows.
                String body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"groupList\":[]}}";
                // groupSourceType 0 is the joined list: Cats club has no isJoin and so shows Join,
                // and Dogs club has isJoin 1 and so shows Leave.
                if (url.encodedPath().equals("/api/group/my/list") && "0".equals(url.queryParameter("groupSourceType"))) {
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"groupList\":["
                            + "{\"id\":5,\"name\":\"Cats club\"},{\"id\":6,\"name\":\"Dogs club\",\"isJoin\":1}]}}";
                } else if (url.encodedPath().equals("/api/group/my/list") && "1".equals(url.queryParameter("groupSourceType"))) {
                    // groupSourceType 1 is the managed list, which holds only Lions club.
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"groupList\":["
                            + "{\"id\":9,\"name\":\"Lions club\",\"isJoin\":1}]}}";
                } else if (url.encodedPath().equals("/api/group/fans/list") && "1".equals(url.queryParameter("pageIndex"))) {
                    // Only pageIndex 1 of the member list has rows; any other page gets the
                    // default body, which has no listData.
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"listData\":["
                            + "{\"follow\":false,\"user\":{\"id\":7,\"uid\":7,\"nickname\":\"Ann\",\"introduction\":\"Sings at night\"}},"
                            + "{\"follow\":true,\"user\":{\"id\":8,\"uid\":8,\"nickname\":\"Bo\",\"introduction\":\"Draws cats\"}}]}}";
                } else if (url.encodedPath().equals("/api/group/details") && "5".equals(url.queryParameter("groupId"))) {
                    // Group 5's details give the header its name, a member count of 12 and a
                    // description, plus two tabs named Intro and Posts.
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{"
                            + "\"tagResp\":{\"id\":5,\"name\":\"Cats club\",\"memberNum\":12,\"groupDesc\":\"A club for cat lovers\"},"
                            + "\"introduceRespList\":[{\"type\":49,\"name\":\"Intro\"},{\"type\":50,\"name\":\"Posts\",\"showHotDynamicTab\":true}]}}";
                } else if (url.encodedPath().equals("/api/group/party/manage") && "6".equals(url.queryParameter("uid"))
                        && "1".equals(url.queryParameter("keyword"))) {
                    // group 6's events: a full first page of 20, then 2 more on page 2
                    int page = Integer.parseInt(url.queryParameter("page"));
                    // Page 1 runs from row 1 to 20 and page 2 from 21 to 22; any other page gets
                    // an empty list. Page 2 therefore gives Party 21 and Party 22, with ids 121
                    // and 122.
                    int last = page == 1 ? 20 : page == 2 ? 22 : 0;
                    StringBuilder rows = new StringBuilder();
                    for (int i = page == 1 ? 1 : 21; i <= last; i++) {
                        // A comma goes before every row but the first, which keeps the JSON array
                        // valid.
                        rows.append(rows.length() == 0 ? "" : ",").append("{\"id\":").append(100 + i)
                                .append(",\"groupId\":6,\"type\":1,\"title\":\"Party ").append(i)
                                .append("\",\"activityStatus\":1,\"checkStatus\":1,\"startTimeLong\":1700000000000,"
                                        + "\"endTimeLong\":1700090000000}");
                    }
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"groupActivityList\":[" + rows + "]}}";
                } else if (url.encodedPath().equals("/api/group/member/change")) {
                    // the server turns the join down (a code the client hands on as an answer) and says why
                    body = "{\"baseHeader\":{\"code\":1013,\"msg\":\"refused\",\"toastAlert\":\"This group takes no new members\"}}";
                } else if (url.encodedPath().endsWith("/feed/flow") && "5".equals(url.queryParameter("groupId"))) {
                    // Group 5's feed has a single post, Whiskers at noon by Ann, with one 300 by
                    // 200 picture.
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"hasNextPage\":false,\"dynamic\":["
                            + "{\"itemType\":38,\"imgTxtResp\":{\"id\":77,\"title\":\"Whiskers at noon\",\"userResp\":{\"id\":7,\"nickname\":\"Ann\"},"
                            + "\"imgList\":[{\"url\":\"http://127.0.0.1/a.png\",\"width\":300,\"height\":200}]}}]}}";
                } else if (url.encodedPath().equals("/api/group/party/manage") && "1".equals(url.queryParameter("keyword"))) {
                    // Any other party/manage call with keyword 1 gets group 5's three events. This
                    // branch comes after the uid 6 branch, which it would otherwise shadow. Row 1,
                    // Cats or dogs, is the one the tests treat as the ended PK event, with 30
                    // votes to 10.
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"groupActivityList\":["
                            + "{\"id\":31,\"groupId\":5,\"type\":1,\"title\":\"Cat show\",\"activityStatus\":1,\"checkStatus\":3,"
                            + "\"startTimeLong\":1700000000000,\"endTimeLong\":1700090000000},"
                            + "{\"id\":33,\"groupId\":5,\"type\":2,\"title\":\"Cats or dogs\",\"activityStatus\":3,\"checkStatus\":1,"
                            + "\"options\":[{\"id\":1,\"name\":\"Cats\",\"voteCount\":30},{\"id\":2,\"name\":\"Dogs\",\"voteCount\":10}],"
                            + "\"startTimeLong\":1700050000000,\"endTimeLong\":1700060000000},"
                            + "{\"id\":32,\"groupId\":5,\"type\":1,\"title\":\"Nap day\",\"activityStatus\":1,\"checkStatus\":1,"
                            + "\"startTimeLong\":1700100000000,\"endTimeLong\":1700190000000}]}}";
                } else if (url.encodedPath().equals("/api/group/party/dynamic") && "33".equals(url.queryParameter("lastId"))) {
                    // Event 33's detail holds one post, Meet Tom by Bo, and the event itself with
                    // the description Which is better, a timelineCount of 4 and the same 30-to-10
                    // votes.
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"dynamic\":[{\"itemType\":38,\"imgTxtResp\":{\"id\":78,"
                            + "\"dynamicTitle\":\"Meet Tom\",\"userResp\":{\"id\":8,\"nickname\":\"Bo\"},"
                            + "\"imgList\":[{\"url\":\"http://127.0.0.1/b.png\",\"width\":300,\"height\":200}]}}],\"groupActivityDetail\":"
                            + "{\"id\":33,\"groupId\":5,\"type\":2,\"title\":\"Cats or dogs\",\"activityStatus\":3,\"checkStatus\":1,"
                            + "\"description\":\"Which is better\",\"timelineCount\":4,"
                            + "\"options\":[{\"id\":1,\"name\":\"Cats\",\"voteCount\":30},{\"id\":2,\"name\":\"Dogs\",\"voteCount\":10}]}}}";
                } else if (url.encodedPath().equals("/api/group/tag/create")) {
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"id\":5,\"name\":\"Cats club\"}}";
                }
                // Every answer has HTTP status 200; a refusal shows only through baseHeader.code,
                // as in the member/change branch.
                return new MockResponse().setBody(body);
            }
        });
        // The server is handed to the backend here, before any test builds a page that requests
        // data.
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * NATIVE graphics mode makes decor.draw paint real pixels, which reads() samples.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void joinedGroupsAreAskedPageByPageAndListed() throws Exception {
        // A bare Activity acts as the caller; the Intent that open() starts is taken from its
        // shadow and used to build the real page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyGroupActivity.open(host, 42L, MyGroupActivity.TAB_JOIN, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MyGroupActivity page = Robolectric.buildActivity(MyGroupActivity.class, intent).setup().get();
        View decor = page.getWindow().getDecorView();
        waitFor(() -> shows(decor, laidOut("Cats club")));
        // The last joined-list request wins. Its uid 42, pageNum 1 and pageSize 20 tie the request
        // to the id given to open() and to the first page.
        HttpUrl joined = null;
        for (HttpUrl url : seen) {
            if (url.encodedPath().equals("/api/group/my/list") && "0".equals(url.queryParameter("groupSourceType"))) {
                joined = url;
            }
        }
        assertNotNull(joined);
        assertEquals("42", joined.queryParameter("uid"));
        assertEquals("1", joined.queryParameter("pageNum"));
        assertEquals("20", joined.queryParameter("pageSize"));
        // The waitFor result above is not asserted, so these asserts fail if the list never
        // showed.
        assertTrue(shows(decor, laidOut("Cats club")));
        assertTrue(shows(decor, laidOut("Dogs club")));
        // the selected tab's word reads on the tab as drawn
        RadioButton selected = (RadioButton) ((RadioGroup) page.findViewById(R.id.tb_rg)).getChildAt(MyGroupActivity.TAB_JOIN);
        assertTrue(selected.isChecked());
        // The bitmap is the decor's full size, so window coordinates from getLocationInWindow
        // index straight into it.
        Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(drawn));
        assertTrue(reads(drawn, selected));
        // so do the rows' Join (a group not joined) and Leave (a joined one)
        assertTrue(reads(drawn, Screen.find(decor, laidOut(page.getString(R.string.i_want_to_join)))));
        assertTrue(reads(drawn, Screen.find(decor, laidOut(page.getString(R.string.group_exit)))));
    }

    @Test
    public void aTapOnTheManagedTabShowsTheManagedGroups() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyGroupActivity.open(host, 42L, MyGroupActivity.TAB_JOIN, true);
        MyGroupActivity page = Robolectric.buildActivity(MyGroupActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(decor, laidOut("Cats club"))));
        // TAB_MANAGE brings in the managed list, which the groupSourceType 1 branch answers with
        // Lions club.
        Screen.tap(((RadioGroup) page.findViewById(R.id.tb_rg)).getChildAt(MyGroupActivity.TAB_MANAGE));
        // the Managed list takes the window's place and the joined one leaves it
        assertTrue(waitFor(() -> shows(decor, laidOut("Lions club"))
                && Screen.within(Screen.find(decor, laidOut("Lions club")), decor)));
        // Cats club may stay in the view tree; the check is only that it now lies outside the
        // window's bounds.
        assertFalse(Screen.within(Screen.find(decor, laidOut("Cats club")), decor));
    }

    @Test
    public void aJoinTheServerTurnsDownLeavesTheRowNotJoined() throws Exception {
        // Saving an account with id 42 and a token before the page is built gives the page a
        // logged-in user from its start.
        DataLogin me = new DataLogin();
        me.setId(42L);
        AccountBean account = new AccountBean();
        account.setUserBean(me);
        account.setToken("token-42");
        LoginInfoManager.getInstance().saveAccountInfo(account);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyGroupActivity.open(host, 42L, MyGroupActivity.TAB_JOIN, true);
        MyGroupActivity page = Robolectric.buildActivity(MyGroupActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        String join = page.getString(R.string.i_want_to_join);
        assertTrue(waitFor(() -> shows(decor, laidOut("Cats club"))));
        // Join on Cats club's row; the server says no, and the user is told why
        Screen.tap(Screen.find(decor, laidOut(join)));
        // The toast must carry the server's toastAlert, not its msg, so this shows the reason for
        // the refusal reaches the user.
        assertTrue(waitFor(() -> "This group takes no new members".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(seen.stream().anyMatch(url -> url.encodedPath().equals("/api/group/member/change")));
        // Idling the main looper for one second lets any delayed update from the refusal run, so a
        // late switch of the row to Leave would be caught.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // the row still offers Join
        assertTrue(shows(decor, laidOut(join)));
    }

    /** Whether label's word reads on its own ground as drawn (a contrast of 4.5:1 at least). */
    private static boolean reads(Bitmap drawn, TextView label) {
        // The ground is one pixel 2 px inside the label's left edge at half its height. White text
        // sampled on white gives a contrast of 1 and fails the 4.5 floor.
        int[] at = new int[2];
        label.getLocationInWindow(at);
        int ground = drawn.getPixel(at[0] + 2, at[1] + label.getHeight() / 2);
        // calculateContrast returns the ratio from 1, for equal colours, up to 21 for black on
        // white.
        return ColorUtils.calculateContrast(label.getCurrentTextColor(), ground) >= 4.5;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupMembersAreAskedAndListedWithTheirIntroductions() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The group id 5 given here must reach the member request as communityId.
        GroupMemberActivity.start(host, 5L, "Cats club");
        GroupMemberActivity page = Robolectric.buildActivity(GroupMemberActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(decor, laidOut("Sings at night"))));
        assertTrue(seen.stream().anyMatch(url -> url.encodedPath().equals("/api/group/fans/list")
                && "5".equals(url.queryParameter("communityId"))));
        assertTrue(shows(decor, laidOut("Ann")));
        // a followed member's button (Bo's) reads its word, not a plain square
        View bo = (View) Screen.find(decor, laidOut("Bo")).getParent().getParent().getParent();
        // Bo is the member with follow set to true in the fans/list answer.
        assertTrue(Screen.worded(bo.findViewById(R.id.tv_item_status)));
    }

    @Test
    public void groupDetailShowsTheGroupItsTabsAndItsFeed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Group 5 meets both the details branch and the feed/flow branch keyed on groupId 5.
        GroupDetailsActivity.startWithGroupId(host, 5);
        GroupDetailsActivity page = Robolectric.buildActivity(GroupDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        // the header, the tabs and the feed's post show once group/details and the feed are answered
        assertTrue(waitFor(() -> shows(decor, laidOut("Whiskers at noon"))));
        assertTrue(seen.stream().anyMatch(url -> url.encodedPath().equals("/api/group/details")
                && "5".equals(url.queryParameter("groupId"))));
        // the feed asks for its first page of 20 posts
        assertTrue(seen.stream().anyMatch(url -> url.encodedPath().endsWith("/feed/flow")
                && "1".equals(url.queryParameter("page")) && "20".equals(url.queryParameter("size"))));
        // The header checks are scoped to headLayout, so matching text elsewhere, such as a tab,
        // cannot satisfy them.
        View header = page.findViewById(R.id.headLayout);
        assertTrue(shows(header, laidOut("Cats club")));
        // The expected line is formatted from the memberNum of 12 and the group_member word.
        assertTrue(shows(header, laidOut(page.getString(R.string.group_member_count_text, "12",
                page.getString(R.string.group_member)))));
        assertTrue(shows(header, laidOut("A club for cat lovers")));
        View join = page.findViewById(R.id.join_btn);
        assertTrue(shows(join, laidOut(page.getString(R.string.group_common_join))));
        // The join button must not overlap the group name.
        assertTrue(Screen.apart(join, page.findViewById(R.id.tv_group_name)));
        assertTrue(shows(decor, laidOut("Intro")));
        assertTrue(shows(decor, laidOut("Posts")));
        // the post's card reads down: author, text, picture, then its action row
        View title = Screen.find(decor, laidOut("Whiskers at noon"));
        // The card is the title's direct parent, so the title must sit in the same layout as the
        // author row and the action row.
        View card = (View) title.getParent();
        assertTrue(readsDown(card, card.findViewById(R.id.group_item_user_layout), title,
                card.findViewById(R.id.different_type_container), card.findViewById(R.id.share_like_comment_view)));
        // the top bar's back and share and the publish button: each its own picture
        assertTrue(Screen.ownPictures(page.findViewById(R.id.iv_back), page.findViewById(R.id.iv_share),
                page.findViewById(R.id.iv_group_publish)));
    }

    /**
     * Whether card reads top to bottom: an author row (its avatar, then its name beside it) over each next part, each
     * inside the card's side margins.
     */
    private static boolean readsDown(View card, View author, View... parts) {
        // The author row passes when the avatar's right edge is at or left of the name's left edge
        // and the row lies strictly inside the card's sides. Each later part must start at or
        // below the previous one's bottom, have a height above zero and also lie strictly inside
        // the sides; a part touching a card edge fails.
        android.graphics.Rect c = Screen.onScreen(card);
        android.graphics.Rect above = Screen.onScreen(author);
        boolean reads = Screen.onScreen(author.findViewById(R.id.iv_avatar)).right
                <= Screen.onScreen(author.findViewById(R.id.name_view)).left && above.left > c.left && above.right < c.right;
        for (View part : parts) {
            android.graphics.Rect at = Screen.onScreen(part);
            reads &= at.top >= above.bottom && at.height() > 0 && at.left > c.left && at.right < c.right;
            above = at;
        }
        return reads;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eventManagementRowsOpenTheirMenuAndCreateEventSaysWhatEachInputTakes() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Group 5 meets the generic party/manage branch, which lists Cat show, Cats or dogs and
        // Nap day in that order.
        CommunityManageActivity.launchForGroup(host, 5);
        CommunityManageActivity page = Robolectric.buildActivity(CommunityManageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(decor, laidOut("Cats or dogs"))));
        // the first row reads as one event: cover, title, status and time apart, and its more button with a picture
        View row = Screen.find(decor, RecyclerView.class).getChildAt(0);
        View[] parts = {row.findViewById(R.id.iv_coverview), Screen.find(row, laidOut("Cat show")),
                Screen.find(row, laidOut(page.getString(R.string.group_party_status_pending_check))),
                row.findViewById(R.id.tv_party_time), row.findViewById(R.id.iv_more)};
        // Every part must lie within the row, and each pair is checked once with i before j; five
        // parts give ten checks.
        for (int i = 0; i < parts.length; i++) {
            assertTrue(Screen.within(parts[i], row));
            for (int j = i + 1; j < parts.length; j++) {
                assertTrue(i + " over " + j, Screen.apart(parts[i], parts[j]));
            }
        }
        // parts[4] is the more button: it must be an ImageView with a drawable and a size above
        // zero on both axes.
        assertTrue(parts[4] instanceof ImageView && ((ImageView) parts[4]).getDrawable() != null
                && parts[4].getWidth() > 0 && parts[4].getHeight() > 0);
        // the status word reads on its outline
        Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(drawn));
        assertTrue(reads(drawn, (TextView) parts[2]));
        // the ended PK event's row: each side's cover with its name and its win or lose badge, nothing piled on them
        View pkRow = Screen.find(decor, RecyclerView.class).getChildAt(1);
        View left = pkRow.findViewById(R.id.iv_pk_cover_left);
        View right = pkRow.findViewById(R.id.iv_pk_cover_right);
        ImageView win = pkRow.findViewById(R.id.iv_left_result);
        ImageView lose = pkRow.findViewById(R.id.iv_right_result);
        assertTrue(win.isShown() && win.getDrawable() != null && lose.isShown() && lose.getDrawable() != null);
        assertTrue(Screen.within(win, left) && Screen.within(lose, right) && Screen.apart(left, right));
        assertTrue(Screen.within(Screen.find(pkRow, laidOut("Cats")), left));
        assertTrue(Screen.within(Screen.find(pkRow, laidOut("Dogs")), right));
        View pkView = pkRow.findViewById(R.id.pk_result_view);
        // findViewById returns the row's first matching covers, which are the ones checked above;
        // the copies inside pk_result_view must be hidden, so no second pair is stacked on them.
        assertFalse(pkView.findViewById(R.id.iv_pk_cover_left).isShown() || pkView.findViewById(R.id.iv_pk_cover_right).isShown());
        Screen.tap(parts[4]);
        // The more button opens a dialog, which is read as ShadowDialog's latest.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(menu, laidOut(page.getString(R.string.group_activity_manage_edit))));
        assertTrue(shows(menu, laidOut(page.getString(R.string.group_activity_manage_delete))));
        ShadowDialog.getLatestDialog().dismiss();
        // Create event, then Create in its dialog, opens the form once group/status answers
        Screen.tap(page.findViewById(R.id.tv_create_group));
        Screen.tap(Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                laidOut(page.getString(R.string.group_click_create_party_confirm))));
        // The form is started for a result, so the page's shadow is polled until group/status,
        // which gets the default code-200 body, lets it start.
        assertTrue(waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null));
        CreatePartyActivity create = Robolectric.buildActivity(CreatePartyActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        // Title and description must each have an edit field as wide as the row inside its
        // padding, showing its own hint.
        assertTrue(spansWithHint(create.findViewById(R.id.party_title), create.getString(R.string.video_add_post_title)));
        assertTrue(spansWithHint(create.findViewById(R.id.party_description),
                create.getString(R.string.radio_edit_hint_description)));
        // the PK event's two option names say what they take
        Screen.tap(((RadioGroup) create.findViewById(R.id.tb_rg)).getChildAt(1));
        View pk = ((ViewGroup) create.findViewById(R.id.tb_viewPager)).getChildAt(1);
        // waitFor gives the pager time to show page 1 before its hints are read.
        assertTrue(waitFor(() -> pk.findViewById(R.id.party_two_title).isShown()));
        assertEquals(create.getString(R.string.group_info_flow_self_name_hint),
                ((TextView) pk.findViewById(R.id.party_one_title)).getHint().toString());
        assertEquals(create.getString(R.string.group_info_flow_self_name_hint),
                ((TextView) pk.findViewById(R.id.party_two_title)).getHint().toString());
        // and each option's cover chooser above its name shows its word
        assertTrue(Screen.worded(pk.findViewById(R.id.party_one_image)) && Screen.worded(pk.findViewById(R.id.party_two_image)));
    }

    @Test
    public void eventManagementPulledUpAtItsEndListsTheNextPageUnderTheFirst() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Group 6 meets the paged branch: 20 events on page 1 and 2 on page 2.
        CommunityManageActivity.launchForGroup(host, 6);
        CommunityManageActivity page = Robolectric.buildActivity(CommunityManageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(decor, laidOut("Party 1"))));
        // at the list's last row a finger pulls it up past its end and lets go
        RecyclerView list = Screen.find(decor, RecyclerView.class);
        // Position 19 is the 20th and last row of the first page.
        list.scrollToPosition(19);
        assertTrue(waitFor(() -> shows(decor, laidOut("Party 20"))));
        // The drag is sent to the list's parent, taken as the layout that handles pulling up.
        View pull = (View) list.getParent();
        long now = android.os.SystemClock.uptimeMillis();
        // Eleven events 16 ms apart: DOWN at step 0, MOVE at steps 1 to 9 and UP at step 10. y
        // starts 20 px above the parent's bottom and rises 60 px a step, capped at step 9, so the
        // finger ends 540 px higher and UP lands where the last MOVE did.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now + i * 16L, action, pull.getWidth() / 2f,
                    pull.getHeight() - 20 - Math.min(i, 9) * 60, 0);
            pull.dispatchTouchEvent(event);
            event.recycle();
        }
        // page 2's events come under page 1's, which stay listed
        assertTrue(waitFor(() -> {
            // Scrolling to the last item on every try brings newly added rows on screen as soon as
            // they exist.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shows(decor, laidOut("Party 22"));
        }));
        // Page 2 must be requested with uid 6, the id the list was opened for.
        assertTrue(seen.stream().anyMatch(url -> url.encodedPath().equals("/api/group/party/manage")
                && "6".equals(url.queryParameter("uid")) && "2".equals(url.queryParameter("page"))));
        // Party 1 still shows at the top, so page 2 was added under page 1 rather than put in its
        // place.
        list.scrollToPosition(0);
        assertTrue(waitFor(() -> shows(decor, laidOut("Party 1"))));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEventRowOpensItsDetailWithItsHeaderVoteSplitSortChoiceAndTopBar() throws Exception {
        // The account is saved before the page opens, as in the refused-join test.
        DataLogin me = new DataLogin();
        me.setId(42L);
        AccountBean account = new AccountBean();
        account.setUserBean(me);
        account.setToken("token-42");
        LoginInfoManager.getInstance().saveAccountInfo(account);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityManageActivity.launchForGroup(host, 5);
        CommunityManageActivity manage = Robolectric.buildActivity(CommunityManageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> shows(manage.getWindow().getDecorView(), laidOut("Cats or dogs"))));
        // a tap on the ended PK event's row opens its detail, which asks for that event
        Screen.tap(Screen.find(manage.getWindow().getDecorView(), RecyclerView.class).getChildAt(1));
        // The detail is started from the manage page, so its Intent comes from manage's shadow,
        // not the host's.
        GroupPartyDetailActivity page = Robolectric.buildActivity(GroupPartyDetailActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(decor, laidOut("Which is better"))));
        assertTrue(seen.stream().anyMatch(url -> url.encodedPath().equals("/api/group/party/dynamic")
                && "33".equals(url.queryParameter("lastId"))));
        // the header: cover, title, status, time, description, both covers with their names under them, the vote bar
        RecyclerView list = Screen.find(decor, RecyclerView.class);
        View left = page.findViewById(R.id.iv_pk_cover_left);
        View right = page.findViewById(R.id.iv_pk_cover_right);
        View bar = Screen.find(decor, TextProgressView.class);
        View[] parts = {page.findViewById(R.id.iv_activity_header_icon), Screen.find(decor, laidOut("Cats or dogs")),
                Screen.find(decor, laidOut(page.getString(R.string.group_activity_status_finished))),
                page.findViewById(R.id.tv_party_time), Screen.find(decor, laidOut("Which is better")), left, right, bar};
        // Eight parts give 28 pairs, each of which must not overlap, and every part must lie
        // within the list.
        for (int i = 0; i < parts.length; i++) {
            assertTrue(i + " outside", Screen.within(parts[i], list));
            for (int j = i + 1; j < parts.length; j++) {
                assertTrue(i + " over " + j, Screen.apart(parts[i], parts[j]));
            }
        }
        assertTrue(under(Screen.find(decor, laidOut("Cats")), left) && under(Screen.find(decor, laidOut("Dogs")), right));
        // the event's post, under the header, reads down: author, text, picture, then its action row
        assertTrue(waitFor(() -> {
            // layOut runs before each try so the post, added under the header once its answer
            // arrives, has a position to be found at.
            Screen.layOut(decor);
            return shows(decor, laidOut("Meet Tom"));
        }));
        View post = Screen.find(decor, laidOut("Meet Tom"));
        View postCard = (View) post.getParent();
        // Here the author part is avatar_view, and readsDown finds iv_avatar and name_view inside
        // it.
        assertTrue(readsDown(postCard, postCard.findViewById(R.id.avatar_view), post,
                postCard.findViewById(R.id.different_type_container), postCard.findViewById(R.id.operation_cv)));
        // the vote bar drawn split 30 to 10: the left side's colour at its left, the right side's at its right
        Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(drawn));
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // Split 30 to 10, the left colour fills 75% of the bar from its left. One tenth across
        // (10%) lies in that share, and nineteen twentieths (95%) lies in the right 25%; both
        // samples are at mid-height.
        assertEquals(0xFFFF8383, drawn.getPixel(at[0] + bar.getWidth() / 10, at[1] + bar.getHeight() / 2));
        assertEquals(0xFF6FA8FF, drawn.getPixel(at[0] + bar.getWidth() * 19 / 20, at[1] + bar.getHeight() / 2));
        // under them the post count and the sort toggle, which opens its choice; a tap on Newest takes it
        list.scrollBy(0, 100);
        // The count text is formatted from the event's timelineCount of 4.
        View count = Screen.find(decor, laidOut(page.getString(R.string.group_tv_party_dynamic_count, "4")));
        View sort = page.findViewById(R.id.ll_new_or_hot);
        ImageView arrow = sort.findViewById(R.id.iv_arrow);
        assertTrue(Screen.within(count, list) && Screen.within(sort, list) && Screen.apart(count, sort)
                && arrow.getDrawable() != null && Screen.within(arrow, sort));
        Screen.tap(sort);
        // The sort choice is a PopupWindow, read from the application's shadow as the latest one
        // shown.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(choice.isShowing() && shows(choice.getContentView(), laidOut(page.getString(R.string.group_hottest))));
        Screen.tap(Screen.find(choice.getContentView(), laidOut(page.getString(R.string.group_newest))));
        // Choosing Newest must close the popup and put the Newest word on the toggle.
        assertFalse(choice.isShowing());
        assertTrue(shows(sort, laidOut(page.getString(R.string.group_newest))));
        // the top bar's back, go-look and share: each its own picture, apart; go-look opens the group, share the share page
        ImageView[] top = {page.findViewById(R.id.iv_back), page.findViewById(R.id.iv_go_look), page.findViewById(R.id.iv_share)};
        for (int i = 0; i < top.length; i++) {
            assertTrue(Screen.within(top[i], decor) && top[i].getDrawable() != null);
            for (int j = i + 1; j < top.length; j++) {
                // Different constant states mean the two drawables do not share one source, so
                // each button draws its own picture.
                assertTrue(Screen.apart(top[i], top[j])
                        && top[i].getDrawable().getConstantState() != top[j].getDrawable().getConstantState());
            }
        }
        Screen.tap(top[1]);
        Intent group = shadowOf(page).getNextStartedActivity();
        assertEquals(GroupDetailsActivity.class.getName(), group.getComponent().getClassName());
        // The group is opened with the groupId extra set to 5, the event's group.
        assertEquals(5, group.getIntExtra("groupId", 0));
        Screen.tap(top[2]);
        assertEquals(UxSocialShareActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        Screen.tap(top[0]);
        // Back must finish the detail page.
        assertTrue(page.isFinishing());
    }

    /** Whether name lies under cover, within its width. */
    private static boolean under(View name, View cover) {
        android.graphics.Rect n = Screen.onScreen(name);
        android.graphics.Rect c = Screen.onScreen(cover);
        // The name must start at or below the cover's bottom and lie within its left and right
        // edges; a cover from x 0 to 100 and a name from 10 to 90 passes.
        return n.top >= c.bottom && n.left >= c.left && n.right <= c.right;
    }

    /** Whether input's text field takes its row's whole inner width and shows hint while empty. */
    private static boolean spansWithHint(View input, String hint) {
        TextView edit = input.findViewById(R.id.edit);
        // The inner field with id edit must be shown, span the input's width less its left and
        // right padding, and show the given hint.
        return edit.isShown() && edit.getWidth() == input.getWidth() - input.getPaddingLeft() - input.getPaddingRight()
                && hint.contentEquals(edit.getHint());
    }

    @Test
    public void coverImageOpensTheChooserAtTheWindowsFootAndItsGalleryRowStartsThePick() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // the app's helpers keep the first test's Application and its files folder; this test's is the one on a phone
        app.appinit.AppResources.getInstance().init(host.getApplication());
        // Clearing StorageManager's static instance keeps the next lookup from reusing one made
        // under an earlier test's Application.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.solrino.base.utils.store.StorageManager.class, "instance", null);
        CommunityManageActivity.launchForGroup(host, 5);
        CommunityManageActivity page = Robolectric.buildActivity(CommunityManageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Screen.tap(page.findViewById(R.id.tv_create_group));
        Screen.tap(Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                laidOut(page.getString(R.string.group_click_create_party_confirm))));
        assertTrue(waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null));
        CreatePartyActivity create = Robolectric.buildActivity(CreatePartyActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        Screen.tap(create.findViewById(R.id.party_head_image));
        // the chooser's card stands at the foot of the window with both rows and Cancel
        View card = ShadowDialog.getLatestDialog().findViewById(R.id.ll_custom_dialog_content);
        View window = create.getWindow().getDecorView();
        // The card's bottom must equal the window's height, so the card sits flush on the window's
        // foot.
        assertTrue(Screen.within(card, window) && Screen.onScreen(card).bottom == window.getHeight());
        TextView gallery = Screen.find(card, laidOut(create.getString(R.string.picture_source_gallery)));
        assertTrue(Screen.apart(gallery, Screen.find(card, laidOut(create.getString(R.string.picture_source_camera))))
                && shows(card, laidOut(create.getString(R.string.common_cancel))));
        // Choose from gallery (the phone's storage mounted) asks for the photos, then starts the gallery's pick
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Clearing the queue first means the next started activity read is one the gallery tap
        // caused.
        shadowOf(host.getApplication()).clearNextStartedActivities();
        Screen.tap(gallery);
        // Granting the media permissions before the PermissionActivity is built lets its check
        // find them already held.
        shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        // The PermissionActivity is built from the Intent the tap started; idling the main looper
        // then runs queued work before the pick Intent is read.
        Robolectric.buildActivity(com.solrino.permission.PermissionActivity.class,
                shadowOf(host.getApplication()).getNextStartedActivity()).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent pick = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
    }
}
