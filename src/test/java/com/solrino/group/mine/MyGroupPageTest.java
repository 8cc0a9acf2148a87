package com.solrino.group.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solrino.group.groupdetail.member.GroupMemberActivity;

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

import testsupport.Screen;

/**
 * My groups, opened as the profile opens it, asks for the first page of joined groups and lists them; a group's member
 * page, opened as the group detail opens it, lists its members with their introductions.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGroupPageTest {

    private final MockWebServer server = new MockWebServer();
    private final List<HttpUrl> seen = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.add(url);
                String body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"groupList\":[]}}";
                if (url.encodedPath().equals("/api/group/my/list") && "0".equals(url.queryParameter("groupSourceType"))) {
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"groupList\":["
                            + "{\"id\":5,\"name\":\"Cats club\"},{\"id\":6,\"name\":\"Dogs club\"}]}}";
                } else if (url.encodedPath().equals("/api/group/fans/list") && "1".equals(url.queryParameter("pageIndex"))) {
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"listData\":["
                            + "{\"follow\":false,\"user\":{\"id\":7,\"uid\":7,\"nickname\":\"Ann\",\"introduction\":\"Sings at night\"}},"
                            + "{\"follow\":true,\"user\":{\"id\":8,\"uid\":8,\"nickname\":\"Bo\",\"introduction\":\"Draws cats\"}}]}}";
                }
                return new MockResponse().setBody(body);
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void joinedGroupsAreAskedPageByPageAndListed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyGroupActivity.open(host, 42L, MyGroupActivity.TAB_JOIN, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MyGroupActivity page = Robolectric.buildActivity(MyGroupActivity.class, intent).setup().get();
        View decor = page.getWindow().getDecorView();
        waitFor(() -> shows(decor, laidOut("Cats club")));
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
        assertTrue(shows(decor, laidOut("Cats club")));
        assertTrue(shows(decor, laidOut("Dogs club")));
    }

    @Test
    public void groupMembersAreAskedAndListedWithTheirIntroductions() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GroupMemberActivity.start(host, 5L, "Cats club");
        GroupMemberActivity page = Robolectric.buildActivity(GroupMemberActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(decor, laidOut("Sings at night"))));
        assertTrue(seen.stream().anyMatch(url -> url.encodedPath().equals("/api/group/fans/list")
                && "5".equals(url.queryParameter("communityId"))));
        assertTrue(shows(decor, laidOut("Ann")));
    }
}
