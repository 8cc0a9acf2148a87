package com.solrino.person.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrino.person.personal.homepage.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import router.UxRouter;

/** A user-info link opens that user's profile page. */
@RunWith(RobolectricTestRunner.class)
public class PersonSchemeHandlerTest {

    @Test
    public void userInfoLinkOpensTheProfileOfThatUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the Application of the first test that set it up (the link navigates without a context):
        // start it over with this test's.
        UxRouter.setup(true, app);
        ARouter.getInstance().destroy();
        UxRouter.setup(true, app);

        boolean handled = new PersonSchemeHandler()
                .handleScheme(Uri.parse("kilaaudio://userinfo?uid=5"), "userinfo", app, null);

        assertTrue(handled);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5L, started.getLongExtra(UserProfileActivity.EXTRA_USER_ID, 0));
    }

    // Guards the user-info link dropping its tabId, so the profile page always opened on its default tab.
    @Test
    public void userInfoLinkWithATabOpensTheProfileOnThatTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UxRouter.setup(true, app);
        ARouter.getInstance().destroy();
        UxRouter.setup(true, app);

        boolean handled = new PersonSchemeHandler()
                .handleScheme(Uri.parse("kilaaudio://userinfo?uid=5&tabId=3"), "userinfo", app, null);

        assertTrue(handled);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5L, started.getLongExtra(UserProfileActivity.EXTRA_USER_ID, 0));
        assertEquals(3, started.getIntExtra(UserProfileActivity.EXTRA_TAB_INDEX, -1));
    }
}
