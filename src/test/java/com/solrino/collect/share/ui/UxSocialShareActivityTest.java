package com.solrino.collect.share.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.apart;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;
import static testsupport.Screen.within;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sina.weibo.sdk.share.ShareTransActivity;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.share.utils.ShareHelper;
import com.solrino.kilaaudio.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.personal.homepage.UserProfileActivity;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.SocialShareInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import testsupport.Screen;

/**
 * The share panel shows its targets; a platform that is not installed is reported to the user, and so is a QQ
 * or Weibo share of a profile that the platforms' stand-ins answer "not available" (with QQ and Weibo installed, as the
 * sheet shows a platform only when its app is). A profile shared with its card picture opens the personal share sheet,
 * which shows the cards and its buttons laid out (none without an action), and whose Cancel closes it.
 */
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

        // The sheet's cancel button reads as one.
        View cancel = page.findViewById(R.id.tv_share_cancel);
        assertTrue(shows(cancel, laidOut("Cancel")));
        cancel.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void qqAndWeiboSharesOfAProfileTellTheUserTheyFailed() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String local = "http://127.0.0.1:" + server.getPort();
                String template = "\"copywriter\":\"Meet Ann\",\"thumbImgPicUrl\":\"" + local + "/thumb.png\","
                        + "\"url\":\"" + local + "/u/7\"";
                String data = request.getPath().startsWith("/api/personal/homepage/getUserBaseInfo")
                        ? "{\"userResp\":{\"id\":7,\"uid\":7,\"nickname\":\"Ann\"}}"
                        : request.getPath().startsWith("/api/user/person/share")
                        ? "{\"weiboTemplate\":{\"title\":\"Ann\"," + template + "},"
                        + "\"otherTemplate\":{\"title\":\"Ann's page\"," + template + "}}"
                        : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        DataLogin me = new DataLogin();
        me.setId(9L);
        LoginFactory.getInstance().getLoginUtil().initUserInfo(me, "token-9");
        install("com.tencent.mobileqq");
        install("com.sina.weibo");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserProfileActivity.startWithUserId(host, 7L);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View share = profile.findViewById(R.id.iv_share_user_profile);
        // The card's first row (avatar, Message, follow) lies clear of the title bar's back, share and more buttons. The
        // card joins the page with the server's answer for the user, which takes away the skeleton standing in its place
        // (UserProfileActivity.showNetworkError / showContent): it is looked up once it shows.
        assertTrue(waitFor(() -> shows(profile.findViewById(R.id.info_container), laidOut("Message"))));
        View card = profile.findViewById(R.id.info_container);
        View bar = profile.findViewById(R.id.title_bar);
        for (int row : new int[] {R.id.avatar_view, R.id.tv_personal_msg, R.id.btn_follow}) {
            assertTrue(apart(bar, card.findViewById(row)));
        }
        // the bar's share and more: each its own picture
        assertTrue(Screen.ownPictures(share, profile.findViewById(R.id.iv_more_user_profile)));
        String fail = profile.getString(R.string.share_fail);

        // QQ: the stand-in answers "QQ not available" at once; the sheet closes and the profile tells the user.
        UxSocialShareActivity sheet = openSheet(profile, share);
        assertTrue(sheet.findViewById(R.id.social_share_sb_qq).isShown());
        sheet.findViewById(R.id.social_share_sb_qq).performClick();
        assertTrue(waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(sheet.isFinishing());

        // The profile tells a share's result at most once in 5 s (ToastUtils.showRateLimited).
        ShadowToast.reset();
        Thread.sleep(5100);

        // Weibo: the stand-in's share page opens for a result and closes; the result is answered "Weibo not available".
        UxSocialShareActivity weiboSheet = openSheet(profile, share);
        assertTrue(weiboSheet.findViewById(R.id.social_share_sb_weibo).isShown());
        weiboSheet.findViewById(R.id.social_share_sb_weibo).performClick();
        assertTrue(waitFor(() -> shadowOf(weiboSheet).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult started = shadowOf(weiboSheet).getNextStartedActivityForResult();
        ShareTransActivity weiboPage = Robolectric.buildActivity(ShareTransActivity.class, started.intent).setup().get();
        assertTrue(weiboPage.isFinishing());
        shadowOf(weiboSheet).receiveResult(started.intent, shadowOf(weiboPage).getResultCode(),
                shadowOf(weiboPage).getResultIntent());
        assertTrue(waitFor(() -> fail.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(weiboSheet.isFinishing());
        server.shutdown();
    }

    @Test
    public void aProfileSharedWithItsCardOpensTheSheetShowingTheCardAndEachButton() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/card.png")) {
                    return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
                }
                String data = request.getPath().startsWith("/api/personal/homepage/getUserBaseInfo")
                        ? "{\"userResp\":{\"id\":7,\"uid\":7,\"nickname\":\"Ann\"}}"
                        : request.getPath().startsWith("/api/user/person/share")
                        ? "{\"sharePicUrl\":\"http://127.0.0.1:" + server.getPort() + "/card.png\"}"
                        : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        install("com.tencent.mobileqq");
        install("com.sina.weibo");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserProfileActivity.startWithUserId(host, 7L);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> shows(profile.findViewById(R.id.info_container), laidOut("Message"))));

        // The share picture (the profile card) downloads, then the personal share sheet opens in the window: the classic
        // card (Ann, Classic KilaAudio card) beside the picture card showing the picture, and under them each platform
        // button with its word and icon, none over another. WeChat, not installed, is not offered.
        Screen.tap(profile.findViewById(R.id.iv_share_user_profile));
        FragmentManager fragments = profile.getSupportFragmentManager();
        assertTrue(waitFor(() -> fragments.findFragmentByTag("SocialShareDialogFragment") != null));
        Dialog sheet = ((DialogFragment) fragments.findFragmentByTag("SocialShareDialogFragment")).getDialog();
        View window = sheet.getWindow().getDecorView();
        ImageView picture = sheet.findViewById(R.id.iv_people_setting_card);
        assertTrue(waitFor(() -> picture.getDrawable() != null && picture.isShown()));
        View classic = sheet.findViewById(R.id.ll_share_traditional);
        View card = sheet.findViewById(R.id.fl_people_setting_card);
        assertTrue(shows(classic, laidOut("Ann")) && shows(classic, laidOut("Classic KilaAudio card")));
        assertTrue(within(picture, card) && within(classic, window) && within(card, window) && apart(classic, card));
        assertTrue(!sheet.findViewById(R.id.social_share_sb_wechat).isShown());
        // QR code, Save and Long picture, for which the sheet has no action, are not offered
        for (int id : new int[] {R.id.social_share_sb_qrcode, R.id.social_share_sb_phone, R.id.share_long_pic}) {
            assertTrue(!sheet.findViewById(id).isShown());
        }
        List<View> shown = new ArrayList<>(List.of(classic, card));
        int[] buttons = {R.id.social_share_sb_weibo, R.id.social_share_sb_qq, R.id.social_share_sb_qq_zone,
                R.id.share_link, R.id.share_pull_black, R.id.share_report, R.id.tv_share_cancel};
        String[] words = {"Weibo", "QQ", "Qzone", "Copy link", "Block", "Report", "Cancel"};
        for (int i = 0; i < buttons.length; i++) {
            TextView button = sheet.findViewById(buttons[i]);
            assertTrue(words[i], shows(button, laidOut(words[i])) && within(button, window)
                    && (i == buttons.length - 1 || button.getCompoundDrawables()[1] != null));
            for (View other : shown) {
                assertTrue(words[i], apart(button, other));
            }
            shown.add(button);
        }
        Screen.tap(sheet.findViewById(R.id.tv_share_cancel));
        assertTrue(waitFor(() -> fragments.findFragmentByTag("SocialShareDialogFragment") == null));
        server.shutdown();
    }

    private static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    private static UxSocialShareActivity openSheet(Activity profile, View share) throws InterruptedException {
        share.performClick();
        assertTrue(waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(UxSocialShareActivity.class, shadowOf(profile).getNextStartedActivity())
                .setup().get();
    }
}

