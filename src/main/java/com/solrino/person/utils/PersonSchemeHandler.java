/*
 * Turns navigation requests into screen launches. The interface callbacks each forward their
 * arguments to one page launcher, and several profile-style callbacks share the openUserProfile →
 * openUserProfilePage router path. handleScheme matches a route name to a branch that reads query
 * parameters from the Uri and starts the matching page. It then reports whether the name is a key
 * in supportedSchemes, the only field; isSchemeExist reads that map and release clears it.
 * Noble-center entries launch only from a CapabilityGuard onAllowed callback. The ConsumeReporter
 * singleton carries the sub-scene and scheme flag from the membership and recharge branches to the
 * pages they open.
 */
package com.solrino.person.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import chat.LoginNavigator;

import com.alibaba.android.arouter.facade.Postcard;
import com.solrino.collect.decor.DecorCenterActivity;
import com.solrino.collect.decor.HomeBgSettingFragment;
import com.solrino.collect.decor.suit.SuitDetailFragment;
import com.solrino.collect.forbid.BlackListActivity;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.scanner.FullScreenScanActivity;
import com.solrino.collect.search.main.SearchActivity;
import com.solrino.collect.shell.ShellMallContainerActivity;
import com.solrino.collect.suit.SuitMallContainerActivity;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.activity.EdgeBundle;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.claw.MyClawActivity;
import com.solrino.person.claw.radio.ClawRadioActivity;
import com.solrino.person.claw.used.ClawUsedRecordActivity;
import com.solrino.person.colection.ColectionActivity;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.person.edit.avatar.UserAvatarActivity;
import com.solrino.person.edit.master.EditMasterActivity;
import com.solrino.person.prinolia.PrinoLiaActivity;
import com.solrino.person.helper.RouteKeys;
import com.solrino.person.listen.MyListenActivity;
import com.solrino.person.my.collect.MyCollectActivity;
import com.solrino.person.my.download.activity.DownloadRadioActivity;
import com.solrino.person.my.download.activity.DownloadingActivity;
import com.solrino.person.my.download.activity.MyDownloadActivity;
import com.solrino.person.my.history.MyHistoryActivity;
import com.solrino.person.my.purchase.MyPurchaseActivity;
import com.solrino.person.mywork.WorkListActivity;
import com.solrino.person.noble.MemberMoreActivity;
import com.solrino.person.noble.NobleCenterActivity;
import com.solrino.person.personal.homepage.MyPropsActivity;
import com.solrino.person.recharge.BuyVipActivity;
import com.solrino.person.recharge.DiamondToGoldActivity;
import com.solrino.person.recharge.UserRechargeActivity;
import com.solrino.person.setting.background.BackgroundOptimizationActivity;
import com.solrino.person.setting.darkmode.DarkModeSettingActivity;
import com.solrino.person.setting.liverange.LiveRangeActivity;
import com.solrino.person.setting.player.SettingPlayerActivity;
import com.solrino.person.sub.fans.MyFansListActivity;
import com.solrino.person.sub.level.LevelCenterFragment;
import com.solrino.person.sub.usermedal.UserMedalListActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.pay.ConsumeReporter;
import app.mic.GiftEntryType;
import app.log.AppLogger;
import noble.ActionRequest;
import router.UxRouter;
import uxa.UxaPageProvider;

/**
 * One instance serves every call. Its only state is the route table, so calls need no order except
 * that release empties the table for good.
 */
public class PersonSchemeHandler implements LoginNavigator {

    /**
     * Holds the scheme names handleScheme reports as handled. Every value put is true, so presence
     * of a key is what matters: isSchemeExist checks only the key, while handleScheme also unboxes
     * the value.
     */
    private final ArrayMap<String,Boolean> supportedSchemes;

    public PersonSchemeHandler() {
        // 24 is only the starting capacity, and ArrayMap grows as more entries go in. Each key put
        // here has a matching branch in handleScheme. A name added here without a branch makes
        // handleScheme return true while launching nothing. A branch without a key launches its
        // page but returns false.
        supportedSchemes = new ArrayMap<>(24);
        supportedSchemes.put(RouteKeys.ROUTE_USER_LEVEL_CENTER, true);
        supportedSchemes.put(RouteKeys.ROUTE_COLLECTION, true);
        supportedSchemes.put(RouteKeys.ROUTE_DECOR_PAGE, true);
        supportedSchemes.put(RouteKeys.ROUTE_GIFT_WALL_HOME, true);
        supportedSchemes.put(RouteKeys.ROUTE_WATCH_RECORD, true);
        supportedSchemes.put(RouteKeys.ROUTE_WORKS_LIST, true);
        supportedSchemes.put(RouteKeys.ROUTE_VIP_RECHARGE, true);
        supportedSchemes.put(RouteKeys.ROUTE_MY_PURCHASE, true);
        supportedSchemes.put(RouteKeys.ROUTE_MY_FOLLOWED, true);
        supportedSchemes.put(RouteKeys.ROUTE_USER_MEDAL_LIST, true);
        supportedSchemes.put(RouteKeys.ROUTE_DIAMOND_TO_HONGDOU, true);
        supportedSchemes.put(RouteKeys.ROUTE_USER_INFO, true);
        supportedSchemes.put(RouteKeys.ROUTE_CHARGE, true);
        supportedSchemes.put(RouteKeys.ROUTE_MY_DOWNLOAD, true);
        supportedSchemes.put(RouteKeys.ROUTE_EDIT_PROFILE, true);
        supportedSchemes.put(RouteKeys.ROUTE_SEARCH, true);
        supportedSchemes.put(RouteKeys.ROUTE_MY_FANS, true);
        supportedSchemes.put(RouteKeys.ROUTE_MY_PROPS_LIST, true);
        supportedSchemes.put(RouteKeys.ROUTE_SCAN_QRCODE, true);
        supportedSchemes.put(RouteKeys.ROUTE_DRAMA_MASTER_SELECT, true);
        supportedSchemes.put(RouteKeys.ROUTE_BUY_MEMBERSHIP, true);
        supportedSchemes.put(RouteKeys.ROUTE_ALL_VIP_RADIO_DRAMA, true);
        supportedSchemes.put(RouteKeys.ROUTE_MY_LISTEN_LIST, true);
        supportedSchemes.put(RouteKeys.ROUTE_DRESS_SUIT_MALL, true);
        // Literal keys must match the literals compared in handleScheme character for character,
        // or the two lookups drift apart.
        supportedSchemes.put("dressPackDetail", true);
        supportedSchemes.put(RouteKeys.ROUTE_DRESS_DECORATE_BG, true);
        supportedSchemes.put("shellmall", true);
        supportedSchemes.put("backgroundOptimization", true);
        supportedSchemes.put("myClaw", true);
        supportedSchemes.put("myClawRecord", true);
        supportedSchemes.put("darkModeSetting", true);
        supportedSchemes.put("myClawRadio", true);
        supportedSchemes.put("blackListSetting", true);
        supportedSchemes.put("livePlayBackSetting", true);
        supportedSchemes.put(RouteKeys.ROUTE_DOWNLOADING, true);
        supportedSchemes.put(RouteKeys.ROUTE_RADIO_DOWNLOADED, true);
        supportedSchemes.put(RouteKeys.ROUTE_NOVEL_WORKS_LIST, true);
        supportedSchemes.put(RouteKeys.ROUTE_BOOK_SHELF_LIST, true);

    }

    @Override
    public void launchNobleCenter(Context context, ActionRequest actionRequest) {
        // Only onAllowed is supplied, so when the guard refuses, nothing here runs. LOCAL_NORMAL
        // marks this direct call, while the scheme path passes SCHEMA.
        com.solrino.collect.strategy.capability.CapabilityGuard.INSTANCE.check(
                new com.solrino.collect.strategy.capability.CapabilityRequest.NobilityPurchase(GiftEntryType.LOCAL_NORMAL),
                new com.solrino.collect.strategy.capability.CapabilityCallback() {
            @Override
            public void onAllowed() {
                // A null request opens the plain center without reading any fields.
                if (actionRequest == null) {
                    NobleCenterActivity.launch(context);
                    return;
                }

                long selectId = actionRequest.selectId;
                long roomId = actionRequest.roomId;
                String anchorName = actionRequest.anchorName;
                String labelText = actionRequest.labelText;
                String guideText = actionRequest.guideText;
                String invokeScene = actionRequest.invokeScene;

                // The first test that holds wins: room plus anchor name, then label text, then a
                // nonzero selectId, else the plain page. For example, roomId=5 with an empty
                // anchorName and labelText "x" falls through to launchWithRemindText.
                if (roomId != 0 && !TextUtils.isEmpty(anchorName)) {
                    NobleCenterActivity.launchWithRoom(context, selectId, roomId, anchorName, guideText, invokeScene);
                } else if (!TextUtils.isEmpty(labelText)) {
                    NobleCenterActivity.launchWithRemindText(context, selectId, labelText, guideText, invokeScene);
                } else if (selectId != 0) {
                    NobleCenterActivity.launchWithPayDialog(context, selectId, guideText, invokeScene);
                } else {
                    NobleCenterActivity.launch(context);
                }
            }
        });
    }

    @Override
    public void openUserDetail(Context context, long uid) {
        // Opens LevelCenterFragment inside ContainerActivity. The uid goes under the same "uid"
        // key that openLevelCenterScheme fills, with fragment_is_mini_showing fixed to false.
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putBoolean("fragment_is_mini_showing", false);
        ContainerActivity.start(context, LevelCenterFragment.class, bundle);
    }

    /**
     * The signed-in user's own profile page.
     */
    @Override
    public void openPersonPage(Context context) {
        // The account id is read when the call is made, and the page opens with no tab extras.
        openUserProfile(context, ServiceHub.getInstance().getAccountService().getAccountId());
    }

    @Override
    public void openLoginType(Context context, int fromSouce) {
        // fromSouce is passed unchanged as the second argument to DecorCenterActivity.start.
        DecorCenterActivity.start(context, fromSouce);
    }

    @Override
    public void openLoginSplash(Context context) {
        EditUserInfoActivity.launch(context, true);
    }

    /**
     * Only uid is used; showVerify and resourceType are ignored.
     */
    @Override
    public void openUserRank(Context context, long uid, int showVerify, int resourceType) {
        openUserProfile(context, uid);
    }

    /**
     * No person page answers the welcome jump, and nothing calls it.
     */
    @Override
    public void openLoginWelcome(Context context) {
    }

    @Override
    public void openMyDownload(Context context) {
        // Always opens tab 0; the ROUTE_MY_DOWNLOAD scheme branch is the way to choose another
        // tab.
        MyDownloadActivity.Companion.launch(context, 0);
    }

    @Override
    public void openBindAccount(Activity activity, boolean isBind, String fromPage, String entranceType) {
        UserAvatarActivity.start(activity, isBind, fromPage, entranceType);
    }

    @Override
    public void openVerifyCode(Context context, int verifyType, boolean isBind, String from, String displayContent, String token) {
        // Uses the same BuyVipActivity.start call as the buy-membership scheme branch. Here
        // verifyType fills the leading int and token the trailing string.
        BuyVipActivity.start(context, verifyType, isBind, from, displayContent, true, token);
    }

    @Override
    public void openUserSettings(Context context, long targetUserId, int pageType) {
        // targetUserId and pageType are forwarded as they are.
        MyCollectActivity.Companion.start(context, targetUserId, pageType);
    }

    @Override
    public void openLoginSuccess(Context context, DataLogin dataLogin) {
        // openLoginRetry makes this same call, so both reach UserMedalListActivity.startFromLogin
        // with the given DataLogin.
        UserMedalListActivity.startFromLogin(context, dataLogin);
    }

    @Override
    public void openPasswordReset(Context context, String phoneNumber, int countryCode, String countryPrefix) {
        // All three phone arguments are forwarded in order.
        SearchActivity.launchWithParams(context, phoneNumber, countryCode, countryPrefix);
    }

    @Override
    public void openRegister(Context context) {
        // Opens tab 0, the same default the ROUTE_MY_PURCHASE branch uses when tabId is missing.
        MyPurchaseActivity.Companion.start(context, 0);
    }

    @Override
    public void openAccountInfo(Context context, long userId) {
        openUserProfile(context, userId);
    }

    @Override
    public void openUserName(Context context, String phoneNumber) {
        // phoneNumber becomes the launch string; the ROUTE_SEARCH branch passes an empty string
        // instead.
        SearchActivity.launch(context, phoneNumber);
    }

    @Override
    public void openAgreement(Context context) {
        SettingPlayerActivity.launch(context);
    }

    @Override
    public void openLoginRetry(Context context, DataLogin dataLogin) {
        UserMedalListActivity.startFromLogin(context, dataLogin);
    }

    @Override
    public void openUserLevel(Context context, long userId) {
        openUserProfile(context, userId);
    }

    @Override
    public void openFollowSetting(Context context, boolean isListened, long targetUserId) {
        // true gives mode 0 and false gives 2. These are the same codes openFollowListScheme picks
        // for the signed-in uid versus another uid.
        MyFansListActivity.start(context, isListened ? 0 : 2, targetUserId);
    }

    @Override
    public void openBlockSetting(Context context, boolean isListened, long targetUserId) {
        // true gives mode 1 and false gives 3, matching the codes in openFansListScheme.
        MyFansListActivity.start(context, isListened ? 1 : 3, targetUserId);
    }

    @Override
    public void openRoomInvite(Context context, long balance, int fromPage, boolean isRoom, long roomId, boolean isQuickLogin) {
        // All six arguments go to startChargeActivity unchanged.
        UserRechargeActivity.startChargeActivity(context, balance, fromPage, isRoom, roomId, isQuickLogin);
    }

    @Override
    public void openLoginHelp(Context context) {
        // Opens tab 0; the ROUTE_WATCH_RECORD branch can choose another tab.
        MyHistoryActivity.Companion.launch(context, 0);
    }

    @Override
    public void openLoginDialog(Context context, int fromType, int balance, boolean isGift) {
        // fromType, balance and isGift are forwarded to startCharge in that order.
        UserRechargeActivity.startCharge(context, fromType, balance, isGift);
    }



    @Override
    public void openUserReport(Context context, long userId, boolean flag) {
        // flag is ignored; only userId reaches the profile page.
        openUserProfile(context, userId);
    }

    @Override
    public boolean handleScheme(Uri uri, String lodScheme, Context context, String referer) throws UnsupportedEncodingException {
        // Names are tested in order and only the first match launches. The return value comes only
        // from the supportedSchemes lookup at the end, not from whether a branch ran. Missing or
        // empty numeric parameters fall back to defaults. A non-numeric value throws
        // NumberFormatException to the caller, except for source in the membership branch and
        // anything inside the VIP callback.
        if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_USER_LEVEL_CENTER)) {// 个人主页-等级
            openLevelCenterScheme(uri, context);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_COLLECTION)) {//个人主页-收藏
            // Without uid, nothing opens. For example, uid=42&tabId=3 calls
            // startForBizType(context, 42, 3).
            String strUid = uri.getQueryParameter("uid");
            String strTabId = uri.getQueryParameter("tabId");
            int tabId = 0;
            if (!TextUtils.isEmpty(strTabId)) {
                tabId = Integer.parseInt(strTabId);
            }
            if (!TextUtils.isEmpty(strUid)) {
                long uid = Long.parseLong(strUid);
                MyCollectActivity.Companion.startForBizType(context, uid, tabId);
            }
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_DECOR_PAGE)) {//个人主页-装扮页
            String strTabId = uri.getQueryParameter("tabId");
            int tabId = 0;
            if (!TextUtils.isEmpty(strTabId)) {
                tabId = Integer.parseInt(strTabId);
            }

            String strPackId = uri.getQueryParameter("packageId");
            // A missing packageId becomes -1 here, whereas the dress-suit-mall branch defaults to
            // 0.
            long packageId = -1L;
            if (!TextUtils.isEmpty(strPackId)) {
                packageId = Long.parseLong(strPackId);
            }
            DecorCenterActivity.startWithSuit(context, tabId, packageId);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_GIFT_WALL_HOME)) {//个人主页-礼物墙
            openPrinoLiaScheme(uri, context);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_WATCH_RECORD)) {//个人主页-观看记录
            String strTabId = uri.getQueryParameter("tabId");
            int tabId = 0;
            if (!TextUtils.isEmpty(strTabId)) {
                tabId = Integer.parseInt(strTabId);
            }
            MyHistoryActivity.Companion.launch(context, tabId);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_WORKS_LIST)) {//个人主页-作品列表
            // Without uid, no page opens; with it, the uid goes straight to
            // WorkListActivity.start.
            String strUid = uri.getQueryParameter("uid");
            if (!TextUtils.isEmpty(strUid)) {
                long uid = Long.parseLong(strUid);
                Bundle workBundle = new Bundle();
                workBundle.putLong("uid", uid);
                WorkListActivity.start(context, uid);
            }
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_VIP_RECHARGE)) {//个人主页-VIP充值
            // Uses the same guard as launchNobleCenter but with the SCHEMA entry type.
            // openNobleCenter runs only when allowed, and any exception from it is swallowed. A
            // non-numeric nobleId or roomId therefore opens nothing and reports nothing.
            com.solrino.collect.strategy.capability.CapabilityGuard.INSTANCE.check(
                    new com.solrino.collect.strategy.capability.CapabilityRequest.NobilityPurchase(
                            GiftEntryType.SCHEMA),
                    new com.solrino.collect.strategy.capability.CapabilityCallback() {
                        @Override
                        public void onAllowed() {
                            try {
                                openNobleCenter(uri, context);
                            } catch (Exception ignored) {
                            }
                        }
                    }
            );
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_MY_PURCHASE)) {//个人主页-我的购买
            String strTabId = uri.getQueryParameter("tabId");
            int tabId = 0;
            if (!TextUtils.isEmpty(strTabId)) {
                tabId = Integer.parseInt(strTabId);
            }
            MyPurchaseActivity.Companion.start(context, tabId);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_MY_FOLLOWED)) {//个人主页-我的关注
            // Whether the list is the user's own or another user's is decided inside
            // openFollowListScheme.
            openFollowListScheme(uri, context);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_USER_MEDAL_LIST)) {//个人主页-勋章列表
            String strUid = uri.getQueryParameter("uid");
            // name may be null and is passed through as is; uid is required.
            String name = uri.getQueryParameter("name");
            if (!TextUtils.isEmpty(strUid)) {
                long uid = Long.parseLong(strUid);
                UserMedalListActivity.start(context, uid, name);
            }
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_DIAMOND_TO_HONGDOU)) {//个人主页-钻石兑换红豆
            String strAnchorType = uri.getQueryParameter("anchor_type");
            int anchorType = 0;
            if (!TextUtils.isEmpty(strAnchorType)) {
                anchorType = Integer.parseInt(strAnchorType);
            }
            DiamondToGoldActivity.start(context, anchorType);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_USER_INFO)) {//个人主页
            // tabId stays null when absent, so openUserProfilePage leaves out tab_index instead of
            // sending 0.
            String strUid = uri.getQueryParameter("uid");
            String strTabId = uri.getQueryParameter("tabId");
            if (!TextUtils.isEmpty(strUid)) {
                long uid = Long.parseLong(strUid);
                Integer tabId = null;
                if (!TextUtils.isEmpty(strTabId)) {
                    tabId = Integer.parseInt(strTabId);
                }
                openUserProfilePage(context, uid, tabId, null);
            }
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_CHARGE)) {//充值
            openRechargeScheme(uri, context);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_MY_DOWNLOAD)) {//我的下载
            String strTabId = uri.getQueryParameter("tabId");
            int tabId = 0;
            if (!TextUtils.isEmpty(strTabId)) {
                tabId = Integer.parseInt(strTabId);
            }
            MyDownloadActivity.Companion.launch(context, tabId);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_EDIT_PROFILE)) {//编辑资料页
            EditUserInfoActivity.launch(context);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_SEARCH)) {//搜索页
            // Always opens search with an empty string, ignoring any query parameters.
            SearchActivity.launch(context, "");
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_MY_FANS)) {//粉丝列表
            openFansListScheme(uri, context);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_MY_PROPS_LIST)) {//道具列表页
            MyPropsActivity.launch(context);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_SCAN_QRCODE)) {//全屏二维码扫描页
            FullScreenScanActivity.launch(context);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_DRAMA_MASTER_SELECT)) {
            EditMasterActivity.launch(context);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_BUY_MEMBERSHIP)) {
            // A missing subScene falls back to the literal "36".
            String subScene = uri.getQueryParameter("subScene");
            if (TextUtils.isEmpty(subScene)) {
                subScene = "36";
            }
            String source = uri.getQueryParameter("source");
            int fromPosition = 0;
            if (!TextUtils.isEmpty(source)) {
                // Only this parse is caught, so source=abc leaves fromPosition at 0 and still
                // opens the page.
                try {
                    fromPosition = Integer.parseInt(source);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Stored before launching, so a later openNobleCenter that reads getSubScene picks up
            // this value as its invokeScene.
            ConsumeReporter.getInstance().setSubScene(subScene);
            BuyVipActivity.start(context, fromPosition, true, subScene, "", true, "");

        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_ALL_VIP_RADIO_DRAMA)) {//VIP剧目全部剧目页
            String strSectionId = uri.getQueryParameter("sectionId");
            long sectionId = 0;
            if (!TextUtils.isEmpty(strSectionId)) {
                sectionId = Long.parseLong(strSectionId);
            }
            String title = uri.getQueryParameter("title");
            // Passes the DataLogin currently held by LoginInfoManager; title may be null.
            MemberMoreActivity.launch(context, sectionId, title, LoginInfoManager.getInstance().getDataLogin());
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_MY_LISTEN_LIST)) {//我的听单
            MyListenActivity.Companion.launch(context);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_DRESS_SUIT_MALL)) {//装扮商城
            String strPackageId = uri.getQueryParameter("packageId");
            // A missing packageId gives 0.
            long packageId = 0;
            if (!TextUtils.isEmpty(strPackageId)) {
                packageId = Long.parseLong(strPackageId);
            }
            SuitMallContainerActivity.Companion.start(context, packageId);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_DRESS_DECORATE_BG)) {//主页背景装扮
            String strDecorateId = uri.getQueryParameter("decorateId");
            long decorateId = 0L;
            if (!TextUtils.isEmpty(strDecorateId)) {
                decorateId = Long.parseLong(strDecorateId);
            }
            Bundle args = new Bundle();
            // decorateId goes under bundle_pack_id, and the page type is fixed at 0L.
            args.putLong("bundle_pack_id", decorateId);
            args.putLong("bundle_page_type", 0L);
            ContainerActivity.start(context, HomeBgSettingFragment.class, args);
        } else if (TextUtils.equals(lodScheme, "dressPackDetail")) {//套装详情
            Bundle args = new Bundle();

            String strPackageId = uri.getQueryParameter("packageId");
            long packageId = 0;
            if (!TextUtils.isEmpty(strPackageId)) {
                packageId = Long.parseLong(strPackageId);
            }

            // The tab id is fixed at 7 and the parsed packageId becomes SUIT_OBJECT_ID. The
            // EdgeBundle turns off automatic edge fitting and asks for the dark style.
            args.putInt("SUIT_TAB_ID", 7);
            args.putLong("SUIT_OBJECT_ID", packageId);
            args.putBoolean("fragment_is_mini_showing", false);

            EdgeBundle edge = new EdgeBundle();
            edge.setAutoAdaptEdge(false);
            edge.setDark(true);
            ContainerActivity.startWithEdge(context, SuitDetailFragment.class, args, edge);
        } else if (TextUtils.equals(lodScheme, "shellmall")) {//贝壳商城
            // This tab value is parsed as a long, unlike the int tabId the other branches use.
            String tabId = uri.getQueryParameter("tabId");
            long tab = 0;
            if (!TextUtils.isEmpty(tabId)) {
                tab = Long.parseLong(tabId);
            }
            ShellMallContainerActivity.start(context, tab);
        } else if (TextUtils.equals(lodScheme, "backgroundOptimization")) {//后台运行优化
            BackgroundOptimizationActivity.launch(context);
        } else if (TextUtils.equals(lodScheme, "myClaw")) {//我的抓物
            MyClawActivity.Companion.start(context);
        } else if (TextUtils.equals(lodScheme, "myClawRecord")) {//抓物兑换记录
            ClawUsedRecordActivity.Launcher.start(context);
        } else if (TextUtils.equals(lodScheme, "darkModeSetting")) {//深色模式
            DarkModeSettingActivity.Companion.launch(context);
        } else if (TextUtils.equals(lodScheme, "myClawRadio")) {//抓物电台
            ClawRadioActivity.Companion.launch(context);
        } else if (TextUtils.equals(lodScheme, "blackListSetting")) {//黑名单设置
            BlackListActivity.launch(context);
        } else if (TextUtils.equals(lodScheme, "livePlayBackSetting")) {//直播回放设置
            LiveRangeActivity.launch(context);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_DOWNLOADING)) { //正在下载
            DownloadingActivity.Companion.start(context);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_RADIO_DOWNLOADED)) { // 已下载广播剧
            // A missing radioDramaId gives 0.
            String strDramaId = uri.getQueryParameter("radioDramaId");
            long radioId = 0;
            if (!TextUtils.isEmpty(strDramaId)) {
                radioId = Long.parseLong(strDramaId);
            }
            DownloadRadioActivity.Companion.start(context, radioId);
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_NOVEL_WORKS_LIST)) {
            String strUid = uri.getQueryParameter("uid");
            long uid = Long.parseLong(strUid);
            // Routes by path with the uid under ColectionActivity.KEY_REQUEST_UID; the book-shelf
            // branch uses the same key with another path.
            UxRouter.getInstance().buildPostcard("/person/novel_works_list")
                    .withLong(ColectionActivity.KEY_REQUEST_UID, uid)
                    .navigation();
        } else if (TextUtils.equals(lodScheme, RouteKeys.ROUTE_BOOK_SHELF_LIST)) {
            String strUid = uri.getQueryParameter("uid");
            long uid = Long.parseLong(strUid);
            UxRouter.getInstance().buildPostcard("/person/novel_collect_list")
                    .withLong(ColectionActivity.KEY_REQUEST_UID, uid)
                    .navigation();
        }

        // The lookup runs after the dispatch. An unknown name, or any name after release, gives
        // null, so the null check makes the method return false instead of failing to unbox.
        Boolean stored = supportedSchemes.get(lodScheme);
        return stored != null && stored;
    }

    /**
     * Builds one router postcard for the profile page. tab_index and sub_tab_id are added only
     * when non-null, so null means the extra is left out, not 0. navigation is called only after
     * every extra is set.
     */
    private void openUserProfilePage(Context context, long userId, Integer tabIndex, Integer subTabId) {
        Postcard postcard = UxRouter.getInstance().buildPostcard("/person/user_profile_page")
                .withLong("user_id", userId);
        if (tabIndex != null) {
            postcard.withInt("tab_index", tabIndex);
        }
        if (subTabId != null) {
            postcard.withInt("sub_tab_id", subTabId);
        }
        // A Context that does not implement UxaPageProvider, such as an application context, gets
        // no source extras. For a provider, its page id fills both key_source_page and
        // key_source_data.
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            postcard.withString("key_source_page", provider.getUxaPageId());
            postcard.withSerializable("key_source_data", provider.getUxaPageId());
        }
        postcard.navigation();
    }

    @Override
    public void release() {
        // After this, isSchemeExist returns false for every name. handleScheme still launches
        // pages but returns false, and the table is never filled again in this instance.
        supportedSchemes.clear();
    }

    @Override
    public boolean isSchemeExist(String lodScheme) {
        // An empty map returns false, the same answer containsKey would give. Only key presence is
        // checked, never the stored value.
        if (supportedSchemes != null && supportedSchemes.size() > 0) {
            return supportedSchemes.containsKey(lodScheme);
        }
        return false;
    }
    
    private void openNobleCenter(Uri uri, Context context) throws UnsupportedEncodingException {
        // A missing nobleId stays 0, which leads to launchWithPayDialog with 0 when no roomId is
        // given.
        String strSelect = uri.getQueryParameter("nobleId");
        int selectedNobleId = 0;
        if (!TextUtils.isEmpty(strSelect)) {
            selectedNobleId = Integer.parseInt(strSelect);
        }
        String strRoomId = uri.getQueryParameter("roomId");
        String anchorName = uri.getQueryParameter("anchorName");
        String strShow = uri.getQueryParameter("showMemberPopView");

        // getQueryParameter has already decoded once. This second pass decodes names that were
        // encoded twice, and it turns a literal '+' into a space. A malformed % sequence throws,
        // and the guard callback swallows it.
        if (!TextUtils.isEmpty(anchorName)) {
            anchorName = URLDecoder.decode(anchorName, "UTF-8");
        }

        // Marks the following purchase as scheme-started. invokeScene reuses the sub-scene stored
        // by the membership branch or an earlier caller, falling back to "36".
        ConsumeReporter.getInstance().setIsScheme(true);
        String invokeScene = ConsumeReporter.getInstance().getSubScene();
        if (TextUtils.isEmpty(invokeScene)) {
            invokeScene = "36";
        }

        // A non-empty roomId picks the room launch and is parsed as a long. The raw
        // showMemberPopView string fills the text slot that launchNobleCenter fills with
        // guideText.
        if (!TextUtils.isEmpty(strRoomId)) {
            AppLogger.common("PersonJumpService", "handleNovelCenterScheme roomId " + strRoomId);
            NobleCenterActivity.launchWithRoom(context, selectedNobleId, Long.parseLong(strRoomId), anchorName, strShow, invokeScene);
        } else {
            NobleCenterActivity.launchWithPayDialog(context, selectedNobleId, strShow, invokeScene);
        }
    }

    /**
     * A missing uid falls back to the signed-in account id. scrollToDailyMission is put in the
     * bundle only when present and must be an integer.
     */
    private void openLevelCenterScheme(Uri uri, Context context) {
        String strUid = uri.getQueryParameter("uid");
        String strDaily = uri.getQueryParameter("scrollToDailyMission");
        Bundle bundle = new Bundle();
        long userId = 0L;
        if (!TextUtils.isEmpty(strUid)) {
            userId = Long.parseLong(strUid);
        } else {
            userId = ServiceHub.getInstance().getAccountService().getAccountId();
        }
        if (!TextUtils.isEmpty(strDaily)) {
            int scroll = Integer.parseInt(strDaily);
            bundle.putInt("scrollToDailyMission", scroll);
        }
        bundle.putLong("uid", userId);
        ContainerActivity.start(context, LevelCenterFragment.class, bundle);
    }

    /**
     * A uid equal to the signed-in account gives mode 0 and any other uid gives 2. A missing uid
     * opens mode 0 for the signed-in account.
     */
    private void openFollowListScheme(Uri uri, Context context) {
        String strUid = uri.getQueryParameter("uid");
        long currentAccount = ServiceHub.getInstance().getAccountService().getAccountId();
        if (!TextUtils.isEmpty(strUid)) {
            long uid = Long.parseLong(strUid);
            if (uid == currentAccount) {
                MyFansListActivity.start(context, 0, uid);
            } else {
                MyFansListActivity.start(context, 2, uid);
            }
        } else {
            MyFansListActivity.start(context, 0, currentAccount);
        }
    }

    /**
     * Same rule as openFollowListScheme with codes 1 for self and 3 for others. For example, uid=7
     * while signed in as 7 gives mode 1.
     */
    private void openFansListScheme(Uri uri, Context context) {
        String strUid = uri.getQueryParameter("uid");

        long currentAccount = ServiceHub.getInstance().getAccountService().getAccountId();
        if (!TextUtils.isEmpty(strUid)) {
            long uid = Long.parseLong(strUid);
            if (uid == ServiceHub.getInstance().getAccountService().getAccountId()) {
                MyFansListActivity.start(context, 1, uid);
            } else {
                MyFansListActivity.start(context, 3, uid);
            }
        } else {
            MyFansListActivity.start(context, 1, currentAccount);
        }
    }

    /**
     * isSelf is true when uid is missing or equals the signed-in account.
     */
    private void openPrinoLiaScheme(Uri uri, Context context) {
        long uid = 0;
        long currentAccount = ServiceHub.getInstance().getAccountService().getAccountId();

        String strUid = uri.getQueryParameter("uid");

        boolean isSelf = false;
        if (TextUtils.isEmpty(strUid)) {
            uid = currentAccount;
            isSelf = true;

        } else {
            uid = Long.parseLong(strUid);
            isSelf = uid == currentAccount ;
        }
        // Nothing opens when uid is 0 or negative, for example when the account id reads 0 and no
        // uid is given.
        if (uid > 0L) {
            PrinoLiaActivity.launch(context, isSelf, uid, 0L);
        }
    }

    /**
     * Empty or null gives 0; any other non-numeric text throws NumberFormatException.
     */
    private static long parseLongParam(String value) {
        return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value);
    }

    /**
     * Same rule as parseLongParam, for int values.
     */
    private static int parseIntParam(String value) {
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    /**
     * Every profile-style callback funnels here, so all of them open the page with no tab or
     * sub-tab.
     */
    private void openUserProfile(Context context, long uid) {
        openUserProfilePage(context, uid, null, null);
    }

    /**
     * balance and fromPage are parsed before any try, so non-numeric values throw to
     * handleScheme's caller.
     */
    private void openRechargeScheme(Uri uri, Context context) {
        String strBalance = uri.getQueryParameter("balance");
        String strFromPage = uri.getQueryParameter("fromPage");
        long balance = parseLongParam(strBalance);
        int fromPage = parseIntParam(strFromPage);
        String from = uri.getQueryParameter("from");
        String activityId = uri.getQueryParameter("activityId");
        String pageName = uri.getQueryParameter("pageName");

        // Both analytics reports fire only when from and activityId are both non-empty. pageName
        // may be null.
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(activityId)) {

            HashMap<String, String> resultMap = new HashMap<>(4);
            resultMap.put("from", from);
            resultMap.put("activityId", activityId);
            AnalyticsUtil.logEventWithMap(context, "click_event_recharge", resultMap);

            HashMap<String, String> mapEvent = new HashMap<>(4);
            mapEvent.put("from", from);
            mapEvent.put("activityId", activityId);
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "pay_amount", "click_event_recharge")
                    .setNowPageId(pageName).setEventType("1").withParams(mapEvent).report();
        }
        // Set before either launch, so the recharge page sees the scheme flag whichever path is
        // taken.
        ConsumeReporter.getInstance().setIsScheme(true);

        String strPayGold = uri.getQueryParameter("payGold");
        String strIsUseNobleGold = uri.getQueryParameter("isUseNobleGold");
        // Without payGold, the plain source launch is used. With it, the amount is parsed and
        // isUseNobleGold is true only for exactly "1". For example, payGold=600&isUseNobleGold=1
        // calls startChargeActivity with 600 and true.
        if (TextUtils.isEmpty(strPayGold)) {
            UserRechargeActivity.startFromSource(context, balance, fromPage);
        } else {
            try {
                long gold = Long.parseLong(strPayGold);
                boolean isUseNobleGold = "1".equals(strIsUseNobleGold);
                UserRechargeActivity.startChargeActivity(context, balance, fromPage, false, gold, isUseNobleGold);
            } catch (Exception e) {
                if (ServiceHub.getInstance().getCommonService() != null) {
                    ServiceHub.getInstance().getCommonService().reportError(e);
                }
                UserRechargeActivity.startFromSource(context, balance, fromPage);
            }
        }
    }
}
