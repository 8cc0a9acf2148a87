package com.solrino.collect.share.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solrino.collect.share.utils.ShareHelper;
import com.solrino.kilaaudio.R;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.SocialShareInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 24: the share panel shows its targets; a platform that is not installed is reported to the user. */
@RunWith(RobolectricTestRunner.class)
public class UxSocialShareActivityTest {

    @Test
    public void sharePanelShowsTargetsAndTellsWhenWechatIsMissing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SocialShareInfo info = SocialShareInfo.Builder.create(1, "radio", "http://127.0.0.1/share/1", 1L)
                .setTitle("My drama").setContent("Listen with me").build();
        ShareOptions options = ShareOptions.Builder.create().setTitle("Share the drama").build();
        ShareHelper.startSocialShare(host, info, options);
        UxSocialShareActivity page = Robolectric.buildActivity(UxSocialShareActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals("Share the drama", ((TextView) page.findViewById(R.id.tv_share_activity_title)).getText().toString());
        View wechat = page.findViewById(R.id.social_share_sb_wechat);
        assertEquals(View.VISIBLE, wechat.getVisibility());
        assertEquals(page.getString(R.string.social_share_wechat), ((TextView) wechat).getText().toString());

        wechat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.uninstall_wechat_client), ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.tv_share_cancel).performClick();
        assertTrue(page.isFinishing());
    }
}
