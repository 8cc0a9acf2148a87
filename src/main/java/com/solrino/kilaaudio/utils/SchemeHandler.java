/*
 * Routes deep-link URIs and in-app navigation requests to concrete screens, web pages and SDK
 * calls. handleScheme needs an Activity context and matches the URI host in a fixed order. It
 * sends the host to a page launch, a web URL, the WeChat mini program flow or the third-party pay
 * handler, and any unmatched host goes to the main screen. It returns the handled flag, which the
 * mini program confirmation dialog clears while it waits for the user. The other MainNavigator
 * methods forward their arguments, sometimes with fixed tab indexes or mode numbers, to an
 * activity launcher or manager. The only state kept between calls is that flag and the dialog
 * reference, which onFinish dismisses if it is still showing.
 */
package com.solrino.kilaaudio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.appinit.AppConfig;
import app.appinit.AppResources;
import app.crash.CrashManager;
import app.obdatec.ObdaTecManager;
import app.feed.FeedPageType;
import app.log.AppLogger;
import app.scheme.SchemeDispatch;
import chat.JumpServiceLocator;
import chat.MainNavigator;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.solrino.collect.search.main.SearchActivity;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.ad.AdVideoPlayerActivity;
import com.solrino.collect.login.BaseLoginActivity;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.area.SelectAreaCodeActivity;
import com.solrino.collect.login.bind.BindPhoneNumberActivity;
import com.solrino.collect.login.settingpassword.SettingPasswordActivity;
import com.solrino.collect.rank.anchorrank.HomeHistoryAnchorRankActivity;
import com.solrino.collect.rank.fairy.HistoryFairyMasterRankActivity;
import com.solrino.collect.rank.musician.HistoryMusicianRankActivity;
import com.solrino.collect.rank.party.HistoryPartyRankActivity;
import com.solrino.collect.rank.pk.HistoryAnchorPkRankActivity;
import com.solrino.collect.route.CollectModule;
import com.solrino.collect.youth.utils.YouthIntentChecker;
import com.solrino.collect.youth.utils.YouthModelUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.login.LoginGuideParamModel;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.data.splash.DataSplash;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.group.more.GroupListActivity;
import com.solrino.group.more.GroupMoreActivity;
import com.solrino.group.labelDetail.LabelDetailActivity;
import com.solrino.im.message.belike.PraiseOrCommentMsgActivity;
import com.solrino.im.message.official.MessageListActivity;
import com.solrino.imagepreview.ImagePreviewActivity;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.chat.group.ChatRoomNavigator;
import com.solrino.kilaaudio.chat.manager.CreateChatRoomActivity;
import com.solrino.kilaaudio.home.anchor.HomeAnchorPkRankActivity;
import com.solrino.kilaaudio.home.anchor.HomeAnchorRankActivity;
import com.solrino.kilaaudio.home.column.ColumnDetailActivity;
import com.solrino.kilaaudio.home.column.ColumnListActivity;
import com.solrino.kilaaudio.home.gashapon.GashaponActivity;
import com.solrino.kilaaudio.home.party.PartyFragment;
import com.solrino.kilaaudio.home.question.MyQuestionListActivity;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.kilaaudio.manager.UpdateManager;
import com.solrino.kilaaudio.splash.SplashActivity;
import com.solrino.kilaaudio.user.account.UserAccountActivity;
import com.solrino.kilaaudio.user.login.CompleteUserInfoActivity;
import com.solrino.kilaaudio.user.other.PushSwitchSettings;
import com.solrino.kilaaudio.user.other.image.ImagesEnlargeActivity;
import com.solrino.kilaaudio.user.pay.PayChannelChooseActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.login.wechat.WechatSDKManager;
import com.solrino.novel.read.page.NovelFeedRankActivity;
import com.solrino.person.authinfo.AuthInfoFragment;
import com.solrino.person.my.collect.MyCollectActivity;
import com.solrino.person.personal.center.theme.tab.HomeMineFragmentTheme;
import com.solrino.person.setting.SettingActivity;
import com.solrino.person.setting.background.BackgroundOptimizationActivity;
import com.solrino.person.setting.push.PushSettingActivity;
import com.solrino.radio.library.drama.guess.GuessYouLikeActivity;
import com.solrino.radio.recommend.RadioDramaScheduleListActivity;
import com.solrino.radio.recommend.RecommendTabActivity;
import com.solrino.room.tablive.livemiddle.LiveMiddlePageActivity;
import com.solrino.router.jump.extra.ImagePreviewData;
import com.solrino.sharedbox.route.linkedme.ILinkedMeService;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.feed.VideoFeedRankActivity;

import pay.third.ThirdPayManager;
import scheme.web.WebLauncher;
import ui.click.DebouncedClickListener;
import router.UxRouter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves two roles behind one MainNavigator instance: parsing scheme hosts in handleScheme, and
 * acting as the navigator whose methods each map a request onto one concrete launch.
 */
public class SchemeHandler implements MainNavigator{

    // Returned by handleScheme; cleared while the mini program dialog waits for the user.
    private boolean handled;
    /**
     * Source label handed to ChatRoomNavigator.enterChatRoom when a chatroom is entered from a
     * scheme URI.
     */
    private final String sourceTag = "Android_HandleSchemaActivity";
    /**
     * Query key read by both the home and community branches, so changing it changes both link
     * formats at once.
     */
    private final String subtabParam = "subtab";
    private final String bizTypeParam = "bizType";

    /**
     * Kept as a field so onFinish can dismiss a dialog that is still open when the host is torn
     * down; it is reassigned on each dialog request.
     */
    private CommonUseDialog miniProgramDialog;

    /**
     * Tag for the AppLogger.common calls in extractScheme and handleWebPage.
     */
    private static final String logTag = "b";

    /**
     * Matches host against a chain of literal names; the first match wins, and only one
     * destination is started per call. Query values are parsed with Long.parseLong or
     * Integer.parseInt, so a non-numeric value throws NumberFormatException out of this method
     * rather than falling back.
     */
    @Override
    public boolean handleScheme(Uri uri, String host, Context context, String path) throws UnsupportedEncodingException {
        // A non-Activity context is reported as handled without any navigation, since every branch
        // below needs an Activity to start from or finish.
        if (!(context instanceof Activity)) {
            return true;
        }
        // Reset on every call so a false left by an earlier pending dialog does not leak into this
        // result.
        handled = true;
        Activity activity = (Activity) context;
        if (TextUtils.equals(host, "webpage")) {
            this.handleWebPage(activity, uri);
        } else if (CollectModule.getInstance().isOverseasGPChannel() || !TextUtils.equals(host, "alisign")) {
            if (TextUtils.equals(host, "home")) {
                this.handleHome(activity, uri);
            } else if (TextUtils.equals(host, "follow")) {
                // Tab index 3 with a fixed sub tab; the community branch below uses the same tab
                // but takes the sub tab from the query, which may be null.
                MainActivity.launchWithSubTab(activity, false, 3, "community_follow");
            } else if (TextUtils.equals(host, "me")) {
                Bundle bundle = new Bundle(1);
                bundle.putBoolean("fragment_is_mini_showing", true);
                bundle.putBoolean("fragment_no_lazy_load", false);
                ContainerActivity.start(activity, HomeMineFragmentTheme.class, bundle);
            } else if (TextUtils.equals(host, "recommendList")) {
                // Nothing is opened when the id is missing or empty, but handled stays true.
                String str6 = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(str6)) {
                    RecommendTabActivity.start(activity, Long.parseLong(str6));
                }
            } else if (TextUtils.equals(host, "community")) {
                String subtab = uri.getQueryParameter(subtabParam);
                MainActivity.launchWithSubTab(activity, false, 3, subtab);
            } else if (TextUtils.equals(host, "scheduleList")) {
                String str7 = uri.getQueryParameter("dataNode");
                // A missing dataNode leaves 0, which is still passed on, so the schedule list
                // always opens.
                long l = 0;
                if (!TextUtils.isEmpty(str7)) {
                    l = Long.parseLong(str7);
                }
                RadioDramaScheduleListActivity.launchWithDate(activity, l);
            } else if (TextUtils.equals(host, "favoriteList")) {
                GuessYouLikeActivity.launch(activity);
            } else if (TextUtils.equals(host, "chatroom")) {
                String chatroomIdS = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(chatroomIdS)) {
                    // The chatroom is entered only when an id is present; an empty id skips
                    // navigation silently.
                    ChatRoomNavigator.enterChatRoom(activity, Long.parseLong(chatroomIdS), sourceTag);
                }
            } else if (TextUtils.equals(host, "anchorrank")) {
                // The query index is one-based while the rank screen takes a zero-based tab:
                // tabindex=2 opens tab 1, a missing value opens tab 0, and tabindex=0 passes -1
                // through unchanged.
                int paramTab = 0;
                String tab = uri.getQueryParameter("tabindex");
                if (!TextUtils.isEmpty(tab)) {
                    paramTab = Integer.parseInt(tab) - 1;
                }
                HomeAnchorRankActivity.start(activity, paramTab);
            } else if (TextUtils.equals(host, "pkmatchranklist")) {
                HomeAnchorPkRankActivity.start(activity, 0);
            } else if (TextUtils.equals(host, "miniprogram")) {
                // This branch may set handled to false when it shows the confirmation dialog
                // instead of launching at once.
                this.handleMiniProgram(activity, uri);
            } else if (TextUtils.equals(host, "splash")) {
                SplashActivity.launch(activity, true);
            } else if (TextUtils.equals(host, "customerservice")) {
                // Passes the original context, which is known here to be the same Activity.
                ObdaTecManager.Companion.getInstance().openChat(context);
            } else if (TextUtils.equals(host, "setting")) {
                SettingActivity.launch(activity);
            } else if (TextUtils.equals(host, "mylevel")) {
                WebLauncher.openUrl(activity, "https://audio-live.example/forapp/getUserLevelInfo");
            } else if (TextUtils.equals(host, "mycustomerservice")) {
                // The overseas channel gets a feedback page whose address depends on
                // AppConfig.isDebug; other channels get a help page.
                if (CollectModule.getInstance().isOverseasGPChannel()) {
                    RouteUtils.jumpToUrl(context, AppConfig.isDebug() ? "http://audio-test.example/forapp/feedback" : "https://audio-live.example/forapp/feedback");
                } else {
                    RouteUtils.jumpToUrl(context, "https://audio-live.example/rule/help");
                }
            } else if (TextUtils.equals(host, "myincome")) {
                // The debug choice here reads AppInitializer.isDebug, while the feedback branch
                // above reads AppConfig.isDebug.
                WebLauncher.openUrl(activity, AppInitializer.getInstance().isDebug() ? "http://audio-test.example/forapp/getUserProfit" : "https://audio-live.example/forapp/getUserProfit");
            } else if (TextUtils.equals(host, "mydiamond")) {
                UserAccountActivity.launch(activity);
            } else if (TextUtils.equals(host, "grouplist")) {
                this.openGroupList(activity, uri);
            } else if (TextUtils.equals(host, "accountAuth")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fragment_is_mini_showing", true);
                ContainerActivity.start(activity, AuthInfoFragment.class, bundle);
            } else if (TextUtils.equals(host, "category")) {
                String str12 = uri.getQueryParameter("categoryid");
                if (!TextUtils.isEmpty(str12)) {
                    // Opens the column with skip tab 0; no tab can be chosen through this link.
                    ColumnDetailActivity.start(activity, Long.parseLong(str12), 0);
                }
            } else if (TextUtils.equals(host, "finecolumn")) {
                ColumnListActivity.launch(activity);
            } else if (TextUtils.equals(host, "activitylist")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fragment_is_mini_showing", true);
                ContainerActivity.start(activity, PartyFragment.class, bundle);
            } else if (TextUtils.equals(host, "twicegashapon")) {
                // Both gashapon arguments are fixed, so the link carries no parameters.
                GashaponActivity.start(activity, 8, true);
            } else if (TextUtils.equals(host, "superStarSign")) {
                WebLauncher.openUrl(activity, "https://audio-live.example/DoukaSign/index");
            } else if (TextUtils.equals(host, "debuglog")) {
                com.solrino.collect.dev.LogAndApiOperationActivity.start(activity);
            } else {
                // Unknown hosts open the main screen at tab 0 and finish the current activity via
                // onStart.
                this.onStart(activity);
            }
        } else {
            // Reached only for host "alisign" outside the overseas channel; the whole URI is
            // handed over, not just its query.
            ThirdPayManager.Companion.getInstance().handleUri(uri);
        }
        // True for every path except a mini program dialog left waiting for the user.
        return handled;
    }

    /**
     * Returns null on the overseas channel without consulting any provider. Otherwise it looks up
     * the link service registered at the router path and lets it parse the intent.
     */
    @Override
    public String extractScheme(Intent intent) {
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            return null;
        } else {
            final ILinkedMeService linkMeService = (ILinkedMeService) UxRouter.getInstance().findProviderByPath("/collect/linkedme");
            if (linkMeService != null) {
                return linkMeService.parseLinkData(intent);
            }
            // A missing provider is logged and treated the same as no link data.
            AppLogger.common(logTag, "getLinkedMeLink() linked me is not found, result = null");
            return null;
        }
    }

    /**
     * Opens the url query parameter in a web view; an empty or absent url does nothing, yet
     * handleScheme still reports the URI as handled.
     */
    private void handleWebPage(Activity activity, Uri uri) {
        String str1 = uri.getQueryParameter("url");
        AppLogger.common(logTag, "webPage url:" + str1);
        // web_type defaults to 0 when absent; only the value 1 selects the ad-aware launcher.
        int n = 0;
        if (!TextUtils.isEmpty(str1)) {
            String url = str1;
            String str3 = uri.getQueryParameter("web_type");
            if (!TextUtils.isEmpty(str3)) {
                n = Integer.parseInt(str3);
            }
            if (n == 1) {
                // For type 1 the ad_apk_name parameter travels with the url, and the type value
                // itself is forwarded as the last argument.
                WebLauncher.openWebUrl(activity, url, false, uri.getQueryParameter("ad_apk_name"), n);
            } else {
                WebLauncher.openUrl(activity, url);
            }
        }
    }

    /**
     * 跳转一级Tab
     */
    private void handleHome(Activity activity, Uri uri) {
        // Without a subtab nothing is launched, so a bare home link leaves the current screen in
        // place.
        String subtab = uri.getQueryParameter(subtabParam);
        if (!TextUtils.isEmpty(subtab)) {
            // Only main_collection carries a bizType; e.g. subtab=main_collection&bizType=2
            // launches tab 0 with bizType 2, while a missing bizType sends 0.
            if ("main_collection".equals(subtab)) {
                String bizType = uri.getQueryParameter(bizTypeParam);
                int bizTypeInt = 0;
                if (!TextUtils.isEmpty(bizType)) {
                    bizTypeInt = Integer.parseInt(bizType);
                }
                MainActivity.launchWithSubTabIndex(activity, false, 0, subtab, bizTypeInt);
            } else {
                MainActivity.launchWithSubTab(activity, false, 0, subtab);
            }
        }
    }

    /**
     * For one specific program user name, asks for confirmation before leaving the app unless a
     * stored preference says to skip the dialog. Any other user name launches straight away.
     */
    private void handleMiniProgram(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return;
        }

        String userName = uri.getQueryParameter("userName");
        String path = uri.getQueryParameter("path");
        String programTypeStr = uri.getQueryParameter("programType");
        // programType defaults to 0 when absent and is later copied into the SDK request
        // unchanged.
        int programType = 0;
        if (!TextUtils.isEmpty(programTypeStr)) {
            programType = Integer.parseInt(programTypeStr);
        }
        if (TextUtils.equals(userName, "YOUR_MINI_PROGRAM_ID")) {
            // The confirmation dialog is shown unless the user has opted out of it.
            boolean isShown = false;
            // Read through the application context; a stored value that is not a Boolean is
            // treated as false, so the dialog is shown.
            Object object = SpUtils.get(AppInitializer.getInstance().getContext(), "IS_SHOW_MINIPROGRAM_DIALOG", false);
            if (object instanceof Boolean) {
                isShown = (boolean) object;
            }

            if (isShown) {
                launchMiniProgram(activity, userName, path, programType);
            } else {
                // The custom dialog body holds the checkbox that lets the user skip the dialog
                // next time.
                View view = View.inflate(activity, R.layout.layout_wechat_mini_progra, null);
                CheckBox checkBox = view.findViewById(R.id.cb_warn);
                LinearLayout linearLayout = view.findViewById(R.id.ll_warn);
                // programType is reassigned above, so it is not effectively final; the anonymous
                // listeners need this final copy.
                final int finalProgramType = programType;
                // Tapping anywhere in the warning row flips the checkbox, not just the box itself.
                linearLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                });
                miniProgramDialog = new CommonUseDialog(activity);
                miniProgramDialog.setTitle(AppInitializer.getInstance().getString(R.string.base_odd_tricomi_dialog_name));
                miniProgramDialog.setTitleStyle(1);
                miniProgramDialog.setCustomCenterView(view);
                miniProgramDialog.setCancelBtnText(AppInitializer.getInstance().getString(R.string.base_odd_tricomi_dialog_cancel));
                miniProgramDialog.setConfirmBtnText(AppInitializer.getInstance().getString(R.string.base_odd_tricomi_dialog_confirm));
                miniProgramDialog.setCloseBtnVisibility(View.VISIBLE);
                // Cancel and close only finish the hosting activity; neither launches the program
                // nor stores the preference.
                miniProgramDialog
                        .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClickListener(View cancelBtn) {
                                activity.finish();
                            }
                        })
                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                // The skip preference is written only when the user confirms with
                                // the box checked, so unchecking and confirming keeps the dialog
                                // for later links.
                                if (checkBox != null && checkBox.isChecked()) {
                                    SpUtils.put(AppInitializer.getInstance().getContext(), "IS_SHOW_MINIPROGRAM_DIALOG", true);
                                }
                                launchMiniProgram(activity, userName, path, finalProgramType);
                                // Finishes the hosting activity after the launch request is sent,
                                // matching the cancel and close paths.
                                activity.finish();
                            }
                        })
                        .setCloseBtnClickListener(new CommonUseDialog.OnCloseClickListener() {
                            @Override
                            public void onCloseClick(View v) {
                                activity.finish();
                            }
                        });
                miniProgramDialog.show();
                // Cleared after show() so handleScheme returns false; the activity is then
                // finished later by whichever dialog button the user presses.
                handled = false;
            }
        } else {
            this.launchMiniProgram(activity, userName, path, programType);
        }
    }

    /**
     * Builds a WeChat SDK launch request from the given fields and sends it; a null activity
     * returns without any feedback.
     */
    private void launchMiniProgram(Activity activity, String userName, String path, int programType) {
        if (activity == null) {
            return;
        }
        IWXAPI api = WechatSDKManager.Companion.getInstance().getApi(activity);
        // When the SDK instance is unavailable or WeChat is not installed, only a toast is shown
        // and no request is sent.
        if (api != null && api.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            // An empty path is left unset on the request rather than sent as an empty string.
            if (!TextUtils.isEmpty(path)) {
                req.path = path;
            }
            req.miniprogramType = programType;
            api.sendReq(req);
        } else {
            ToastUtils.show(activity.getString(R.string.uninstall_wechat_client));
        }
    }

    @Override
    public void previewImage(BaseActivity activity, String imageUrl) {
        ImagesEnlargeActivity.start(activity, imageUrl);
    }

    @Override
    public void openSplashDetail(Activity activity, DataSplash splash) {
        AdVideoPlayerActivity.launchSplashAd(activity, splash);
    }

    @Override
    public void openAlbum(Activity activity, int productType) {
        PayChannelChooseActivity.startForResult(activity, productType);
    }

    @Override
    public void openMessageCenter(Context context) {
        // Despite its name, opens the main screen at tab 0 with the main_live sub tab, like
        // jumpToLiveHome below but with literal values.
        MainActivity.launchWithSubTab(context, false, 0, "main_live");
    }

    @Override
    public void jumpToLiveHome(Context context) {
        MainActivity.launchWithSubTab(context, false, MainActivity.TAB_HOME, MainActivity.MAIN_LIVE);
    }

    @Override
    public void openColumnDetail(Activity activity, int userId, DataColumnInfo columnInfo) {
        // Opens the pay channel chooser for the column with a fixed mode of 1, while openAlbum
        // uses the result-returning start with a product type.
        PayChannelChooseActivity.start(activity, userId, columnInfo, 1);
    }

    @Override
    public void openCreateGroupChat(Context context, int groupId) {
        CreateChatRoomActivity.start(context, groupId);
    }

    @Override
    public void openPersonalPage(Context context, long uid, boolean bReqRoomInfo, String source, int tabType) {
        // The transition is applied right after the navigation call, sliding the new screen in
        // from the right while the current one fades; non-Activity contexts get the default
        // animation.
        ChatRoomNavigator.fetchRoomDetailAndOpen(context, uid, bReqRoomInfo, source, tabType);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.im_slide_right_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void openChatRoom(Context context, DataChatRoomInfo roomInfo, int tabType) {
        ChatRoomNavigator.openGroupChat(context, roomInfo, tabType);
    }

    @Override
    public void launchSetPassword(Context context, String title, String phone, int areaCode, boolean needReLogin) {
        // The user id comes from the logged-in account, not from the caller, so the password is
        // always set for the current uid.
        SettingPasswordActivity.startSettingPassword(context, title, phone, LoginInfoManager.getInstance().getUid(), areaCode, needReLogin);
    }

    @Override
    public void openGroupChat(Context context, DataChatRoomInfo roomInfo, String sourceTag, int tabType) {
        // Room info is requested unless the room is of type 1 and owned by the logged-in user;
        // e.g. type 1 owned by someone else yields true.
        boolean base = roomInfo.getChatRoomType() != 1
                || roomInfo.getOwnerId() != LoginInfoManager.getInstance().getUid();
        openPersonalPage(context, roomInfo.getId(), base, sourceTag, tabType);
    }

    @Override
    public void jumpToMain(Context context, boolean refresh, int i, String s) {
        // Only the last argument reaches MainActivity; tab and sub tab are fixed to 0 and empty,
        // and refresh is forwarded.
        MainActivity.startMainActivity(context, refresh, 0, "", s, 0);
    }

    /**
     * Empty body: calling it has no effect.
     */
    @Override
    public void openUserProfile(Context context, DataLogin userInfo) {
    }


    @Override
    public void openUserHomepage(Context context, long userId) {
        MessageListActivity.start(context, userId);
    }

    @Override
    public void openImageGallery(Context context, ArrayList<ImagePreviewData> images, int position, String from) {
        // Always enables zoom, whereas openImagePreview below forwards the caller's zoomEnable.
        ImagePreviewActivity.launch(context, images, "network", true, position, from);
    }

    @Override
    public void openImagePreview(Context context, ArrayList<ImagePreviewData> images, int position, String from, Boolean zoomEnable) {
        ImagePreviewActivity.launch(context, images, "network", zoomEnable, position, from);
    }

    @Override
    public void openVideoPlayer(Activity activity, TimelineItemResp timelineItem, DataHomeVideoContent content, DataLogin user, int position, DataLocalBlackScene dramaLite, String fromPageName, boolean hasMore) {
        // Both video entry points share startCommentActivity and differ only in the mode number, 5
        // here and 0 in openVideoFeed.
        CommentLauncher.startCommentActivity(activity, timelineItem, content, user, 5, position, dramaLite, fromPageName, hasMore);
    }

    @Override
    public void openVideoFeed(Activity activity, TimelineItemResp timelineItem, DataHomeVideoContent content, DataLogin user, int position, DataLocalBlackScene scene, String fromPageName, boolean hasMore) {
        CommentLauncher.startCommentActivity(activity, timelineItem, content, user, 0, position, scene, fromPageName, hasMore);
    }

    @Override
    public void jumpToVideoScene(Activity activity, TimelineItemResp timelineItem, DataHomeVideoContent content, DataLogin user, int position, DataLocalBlackScene scene, String fromPageName, boolean autoPlay) {
        // Delegates to openVideoFeed, so autoPlay arrives there in the hasMore position.
        openVideoFeed(activity, timelineItem, content, user, position, scene, fromPageName, autoPlay);
    }

    @Override
    public void openSplash(Activity activity, DataSplash item, DataAdvertInfo item1) {
        MainActivity.launchWithSplash(activity, item, item1);
    }

    @Override
    public void openAdvert(Activity activity, DataAdvertInfo info) {
        MainActivity.launchWithAdvert(activity, info);
    }

    @Override
    public void launchMain(Context context, boolean refresh, int tabIndex, String tabName, int bizType) {
        // Mirrors handleHome: bizType is used only for tab 0 with main_collection and is dropped
        // otherwise. The refresh argument is not passed on; false is sent in both branches.
        if (tabIndex == 0 && TextUtils.equals(tabName, "main_collection")) {
            MainActivity.launchWithSubTabIndex(context, false, tabIndex, tabName, bizType);
        } else {
            MainActivity.launchWithSubTab(context, false, tabIndex, tabName);
        }
    }

    /**
     * Not an override of the interface, and its body is empty.
     */
    public void openNotices(Context context) {
    }

    @Override
    public void openSettings(Context context, boolean refresh, int tabIndex) {
        // Forwards to the recommend launcher with the given refresh flag and tab index.
        MainActivity.launchRecommend(context, refresh, tabIndex);
    }

    @Override
    public void openUserCard(Context context, long userId) {
        // Opens the collection screen for the given user with a fixed second argument of 0.
        MyCollectActivity.Companion.start(context, userId, 0);
    }

    @Override
    public void openRegisterPage(Activity activity, String sourcePage) {
        CompleteUserInfoActivity.start(activity, sourcePage);
    }

    @Override
    public void launchNewUserGuide(Activity activity, String sourcePage) {
        CompleteUserInfoActivity.launch(activity, sourcePage);
    }

    @Override
    public void openSettingsPage(Activity activity) {
        // Same channel split as the mycustomerservice host: the overseas channel gets the feedback
        // page, while others open the customer service chat.
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            RouteUtils.jumpToUrl(activity, AppConfig.isDebug() ? "http://audio-test.example/forapp/feedback" : "https://audio-live.example/forapp/feedback");
        } else {
            ObdaTecManager.Companion.getInstance().openChat(activity);
        }
    }

    @Override
    public void openFeedback(Context context) {
        // Opens the log and API operation screen, the same target as the debuglog host.
        com.solrino.collect.dev.LogAndApiOperationActivity.start(context);
    }

    @Override
    public void openHelp(Context context) {
        // openHelp and openNotifySetting both open the push setting screen.
        PushSettingActivity.launch(context);
    }

    @Override
    public void openNotifySetting(Context context) {
        PushSettingActivity.launch(context);
    }

    @Override
    public void openTopicDetail(Context context, long bookId, String iconPath, int type) {
        ChatRoomNavigator.enterChatRoomWithSource(context, bookId, iconPath, type);
    }

    @Override
    public void openCollection(Context context, long collectionId, String iconPath, int type) {
        // Only types 8 and 12 have a destination; any other type returns without opening anything.
        if (type == 8) {
            NovelFeedRankActivity.launch(context, collectionId, iconPath);
        } else if (type == 12) {
            VideoFeedRankActivity.start(context, collectionId);
        }
    }

    @Override
    public void openPrivacyPage(boolean isWifi, boolean isBackground, Context context, String versionInfo) {
        // Runs a silent update check with the caller's flags; no page is opened here.
        UpdateManager.checkUpdateSilently(isWifi, isBackground, context, versionInfo);
    }

    public void openNotifications(Context context) {
        // Goes through launchMain with tab 1, so the plain sub tab launcher is used and bizType 0
        // is discarded.
        launchMain(context, true, 1, "main_live", 0);
    }

    @Override
    public void onResult(Context context, int type) {
        // Passes this handler as the navigator argument to the dispatcher along with the type
        // code.
        SchemeDispatch.dispatch(this, context, type);
    }

    @Override
    public boolean isSchemeExist(String scheme) {
        // Reports every scheme as existing, whatever string is given.
        return true;
    }

    @Override
    public void onStart(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Skips both the launch and the finish when the activity is already destroyed;
            // non-Activity contexts are ignored entirely.
            if (!activity.isDestroyed()) {
                MainActivity.launchAtTab(context, false, 0);
                activity.finish();
            }
        }
    }

    @Override
    public void openGuide(Context context) {
        // openGuide and openProfileEdit share openPraiseOrComment and differ only in the message
        // type, 0 here and 1 there.
        openPraiseOrComment(context, 0);
    }

    @Override
    public void jumpToColumn(Context context, long columnId, int skipTab) {
        ColumnDetailActivity.start(context, columnId, skipTab);
    }

    @Override
    public void openLiveCorridor(Context context) {
        LiveMiddlePageActivity.launch(context);
    }

    @Override
    public void openTagPage(Context context, long tagId) {
        // The long id is narrowed to int, so values beyond the int range wrap; e.g. 4294967297
        // becomes 1.
        LabelDetailActivity.launch(context, (int) tagId);
    }

    @Override
    public void openTaskCenter(Context context) {
        GroupMoreActivity.launch(context);
    }

    @Override
    public void launchGroupList(Context context, int groupType, long classificationId, int groupId, String classificationName) {
        GroupListActivity.start(context, groupType, classificationId, groupId, classificationName);
    }

    @Override
    public void openNotice(Context context) {
        // openNotice starts phone binding with a false flag and no result, while
        // openBindPhoneNumber below waits for a result.
        BindPhoneNumberActivity.launch(context, false);
    }

    @Override
    public void openBindPhoneNumber(Activity activity, int type, boolean flag) {
        BindPhoneNumberActivity.launchForResult(activity, type, flag);
    }

    /**
     * The code holds no account cancellation page, so the row opens nothing yet.
     */
    @Override
    public void openLogoff(Activity activity) {
    }

    @Override
    public void openMyQuestion(Context context) {
        MyQuestionListActivity.launch(context);
    }

    @Override
    public void openProfileEdit(Context context) {
        openPraiseOrComment(context, 1);
    }

    @Override
    public void jumpBackgroundOptimizationPage(Context context) {
        BackgroundOptimizationActivity.launch(context);
    }

    @Override
    public void openRecharge(Context context, long accountId, int sourceScene, boolean hasChargeAct) {
        com.solrino.person.recharge.UserRechargeActivity.startCharge(context, accountId, sourceScene, hasChargeAct);
    }

    @Override
    public void openLoginGuide(Activity activity, boolean isSelectAreaFirst, boolean bLoginPage, LoginGuideParamModel loginGuideParamModel) {
        BaseLoginActivity.launchLoginPage(activity, isSelectAreaFirst, bLoginPage, loginGuideParamModel);
    }

    @Override
    public void openLaunchPage(Activity activity, boolean bLoginPage) {
        // bLoginPage is passed in the isSelectAreaFirst position, the login page flag is fixed to
        // true, and no guide parameters are sent.
        this.openLoginGuide(activity, bLoginPage, true, null);
    }

    @Override
    public void openSearch(Context context) {
        // This overload opens the area code picker; the overload with a content string opens
        // search with that text.
        SelectAreaCodeActivity.launch(context);
    }

    @Override
    public void openSearch(Context context, String content) {
        SearchActivity.launch(context, content);
    }

    @Override
    public void showRankList(Context context, int source, int rankType, List<DataRankTabResp> list) {
        // The five rank methods below each pass the same source, index and tab list to a different
        // history rank screen.
        HistoryFairyMasterRankActivity.start(context, source, rankType, list);
    }

    @Override
    public void showRankDialog(Context context, int rankSource, int index, List<DataRankTabResp> list) {
        HistoryPartyRankActivity.launchWithTabs(context, rankSource, index, list);
    }

    @Override
    public void showSortedRankList(Context context, int source, int rankType, List<DataRankTabResp> list) {
        HistoryAnchorPkRankActivity.startWithTabList(context, source, rankType, list);
    }

    @Override
    public void showRankPage(Context context, int source, int rankType, List<DataRankTabResp> list) {
        HomeHistoryAnchorRankActivity.startWithSubTabs(context, source, rankType, list);
    }

    @Override
    public void showRankTabs(Context context, int source, int rankType, List<DataRankTabResp> list) {
        HistoryMusicianRankActivity.launchWithTabs(context, source, rankType, list);
    }

    @Override
    public void openCustomerService(Activity activity) {
        // Opens the same customer service chat as the customerservice host and the non-overseas
        // branch of openSettingsPage.
        ObdaTecManager.Companion.getInstance().openChat(activity);
    }

    @Override
    public boolean handleIntent(Activity activity, Intent intent) {
        // In youth mode, intents that the checker does not allow are blocked: a prompt is shown,
        // the activity finishes, and true marks the intent as consumed.
        if (YouthModelUtils.isYouthModelEnabled(activity) && !YouthIntentChecker.getInstance().isAllowedIntent(intent)) {
            ToastUtils.showAppToastDefault(AppInitializer.getInstance().getString(R.string.youth_model_prohibit_prompt_text));
            activity.finish();
            return true;
        }
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        // Returns the youth mode state read through the shared application context.
        return YouthModelUtils.isYouthModelEnabled(AppResources.getInstance().context);
    }

    @Override
    public void onError(Exception e) {
        // Forwards the exception to the crash manager for recording; nothing is rethrown.
        CrashManager.Companion.getInstance().recordException(e);
    }

    @Override
    public void launchFromScheme(Context context, String scheme) {
        // Hands the raw scheme string to the splash screen, which takes over handling it.
        SplashActivity.launch(context, scheme);
    }

    @Override
    public void openWebView(Context context, String url) {
        WebLauncher.openUrl(context, url);
    }

    /**
     * Builds an explicit intent to the praise or comment list with the message type in a named
     * extra, and starts it from the given context.
     */
    private void openPraiseOrComment(Context context, int msgType) {
        Intent intent = new Intent(context, PraiseOrCommentMsgActivity.class);
        intent.putExtra("Android_PraiseOrCommentMsgActivity", msgType);
        context.startActivity(intent);
    }

    @Override
    public void navigateToPage(Context context, String source) {
        // Fetches and saves push switches for the source; the context is not used and no screen
        // opens.
        PushSwitchSettings.fetchAndSaveSwitches(source);
    }

    @Override
    public void openMain(Context context) {
        // Opens the main screen at tab 0 on the main_music sub tab through launchMain.
        this.launchMain(context, false, 0, "main_music", 0);
    }

    /**
     * Empty: the dialog reference is released by onFinish, not here.
     */
    @Override
    public void release() {
    }

    @Override
    public void openGroupChat(Context context, long groupId, String source) {
        ChatRoomNavigator.enterChatRoom(context, groupId, source);
    }

    @Override
    public void onFinish() {
        // Dismisses and clears the dialog only while it is showing; a dialog already closed keeps
        // its reference until the next request replaces it.
        if (miniProgramDialog != null && miniProgramDialog.isShowing()) {
            miniProgramDialog.dismiss();
            miniProgramDialog = null;
        }
    }

    @Override
    public void openFragmentDetail(FragmentActivity fragmentActivity, long l, String s) {
        // Opens the group chat dialog with the given id and string.
        ChatRoomNavigator.openGroupChatDialog(fragmentActivity, l, s);
    }

    @Override
    public void openTimelineItem(
            Activity activity, TimelineItemResp timelineItem, long itemId, FeedPageType pageType, int position, int source, int type, boolean flag)
    {
        // Delegates to the group jump service from the service locator, passing every argument
        // through unchanged.
        JumpServiceLocator.getInstance().getGroupJumpService()
                .openTimelineItemDefault(activity, timelineItem, itemId, pageType, position, source, type, flag);
    }

    /**
     * Reads four query parameters for the group list; missing numeric values default to 0, and a
     * missing classification name is passed on as null.
     */
    private void openGroupList(Activity activity, Uri uri) {
        String groupType = uri.getQueryParameter("group_type");
        String groupName = uri.getQueryParameter("classification_name");
        String groupId = uri.getQueryParameter("classification_id");
        String groupCircleId = uri.getQueryParameter("group_id");

        // classification_id is parsed as a long but group_id as an int, matching the parameter
        // types of GroupListActivity.start.
        long parseGroupId = 0;
        if (!TextUtils.isEmpty(groupId)) {
            parseGroupId = Long.parseLong(groupId);
        }

        int parseGroupCircleId = 0;
        if (!TextUtils.isEmpty(groupCircleId)) {
            parseGroupCircleId = Integer.parseInt(groupCircleId);
        }
        int parseGroupType = 0;
        if (!TextUtils.isEmpty(groupType)) {
            parseGroupType = Integer.parseInt(groupType);
        }
        GroupListActivity.start(activity, parseGroupType, parseGroupId, parseGroupCircleId, groupName);
    }
}
