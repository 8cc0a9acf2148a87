/*
 * Builds the item lists for the personal-center settings screens, grouped into DataSettingListInfo
 * sections of DataSettingInfo entries. The full list is assembled once and stored as JSON in
 * cachedJson. Each getSettingList call parses that JSON into a fresh copy, so the login-dependent
 * items added by parseSettingList never enter the cached JSON. A smaller list from
 * getBasicSettingList is cached as objects instead. clearCache drops all three caches, so the next
 * call rebuilds from the current configuration, channel and resources.
 */
package com.solrino.person;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.solrino.base.utils.ChannelUtil;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.route.CollectModule;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.person.DataSettingInfo;
import com.solrino.data.person.DataSettingListInfo;

import java.util.ArrayList;
import java.util.List;

import account.ServiceHub;
import app.appinit.AppResources;

/**
 * 个人中心设置信息帮助类，用于获取设置列表
 */
public class PersonSettingHelper {

    /**
     * Group ids set on the full list's sections; parseSettingList matches sections by these values
     * to decide where login-dependent items are inserted.
     */
    public static final String ACCOUNT_GROUP_ID = "1";
    private static final String PLAYER_GROUP_ID = "2";
    private static final String PRIVACY_GROUP_ID = "3";
    private static final String CACHE_GROUP_ID = "4";
    private static final String LOGOUT_GROUP_ID = "5";
    /**
     * Channel value for which getBasicSettingList leaves out the Update item.
     */
    private static final String HIDE_UPDATE_CHANNEL = "29";
    public static final String EMPTY = "";

    /**
     * JSON of the full list without login-dependent items; null or empty means the list must be
     * rebuilt before parsing.
     */
    private static String cachedJson;
    /**
     * A single list instance that parseSettingList clears and refills and getSettingList returns,
     * so a reference a caller kept from an earlier call changes contents on later calls and
     * empties on clearCache.
     */
    private static List<DataSettingListInfo> cachedList = new ArrayList<>();
    /**
     * Basic list built once and returned as the same object until clearCache sets it back to null.
     */
    private static List<DataSettingListInfo> cachedBasicList;
    /**
     * Assigned while the full list is built, and parseSettingList reads titles through it; since
     * cachedJson starts null, the first parse in a process always follows a build.
     */
    private static Context appContext;

    /**
     * Returns the full list as five sections, in the order account, player, privacy, cache and
     * logout. Items that depend on the SDK level, the auto-buy switch or the overseas channel are
     * decided only during a build, so they keep that state until clearCache. Items that depend on
     * login state are decided again on every call in parseSettingList.
     */
    public static List<DataSettingListInfo> getSettingList() {
        if (TextUtils.isEmpty(cachedJson)) {
            appContext = AppResources.getInstance().getContext();

            List<DataSettingListInfo> settingList = new ArrayList<>();

            DataSettingListInfo accountInfo = new DataSettingListInfo();
            accountInfo.setId(ACCOUNT_GROUP_ID);

            List<DataSettingInfo> accountList = new ArrayList<>();
            DataSettingInfo accountSafe = new DataSettingInfo();
            accountSafe.setTitle(appContext.getString(R.string.person_settings_account_and_auth));
            accountSafe.setItemType("AccountSafeAndAuth");
            accountList.add(accountSafe);

            accountInfo.setItemResp(accountList);

            settingList.add(accountInfo);

            DataSettingListInfo playerInfo = new DataSettingListInfo();
            playerInfo.setId(PLAYER_GROUP_ID);

            List<DataSettingInfo> playerList = new ArrayList<>();

            DataSettingInfo playerSettings = new DataSettingInfo();
            playerSettings.setTitle(appContext.getString(R.string.base_player_setting));
            playerSettings.setItemType("PlayerSetting");
            playerList.add(playerSettings);

            DataSettingInfo backgroundOptimization = new DataSettingInfo();
            backgroundOptimization.setTitle(
                    appContext.getString(R.string.person_settings_background_optimization));
            backgroundOptimization.setItemType("BackgroundOptimization");
            playerList.add(backgroundOptimization);

            DataSettingInfo privacySettings = new DataSettingInfo();
            privacySettings.setTitle(
                    appContext.getString(R.string.person_settings_privacy_settting));
            privacySettings.setItemType("PrivilegeSetting");
            playerList.add(privacySettings);

            DataSettingInfo playBackPrivacySettings = new DataSettingInfo();
            playBackPrivacySettings.setTitle(appContext
                    .getString(R.string.person_settings_live_replay_visible_range_setting));
            playBackPrivacySettings.setItemType("ReplayVisibleRange");
            playerList.add(playBackPrivacySettings);

            DataSettingInfo infomationDisplay = new DataSettingInfo();
            infomationDisplay.setTitle(ResourceUtils.getString(R.string.person_settings_information_display));
            infomationDisplay.setItemType("PersonalInformationDisplay");
            playerList.add(infomationDisplay);

            DataSettingInfo blackList = new DataSettingInfo();
            blackList.setTitle(appContext.getString(R.string.person_settings_black_list));
            blackList.setItemType("BlackList");
            playerList.add(blackList);

            // VERSION_CODES.M is API 23, so dark mode is offered from API 24 upward.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                DataSettingInfo nightMode = new DataSettingInfo();
                nightMode.setTitle(appContext.getString(R.string.person_dark_mode));
                nightMode.setItemType("dark_mode");
                playerList.add(nightMode);
            }

            // This configuration comes from the account service, not from LoginInfoManager as in
            // parseSettingList; a null configuration hides auto-buy management.
            DataConfiguration dataConfiguration =
                    ServiceHub.getInstance().getAccountService().getConfiguration();

            // 自动扣费管理
            boolean autoBuyVisible =
                    dataConfiguration != null && dataConfiguration.isAutoBuySwitch();
            if (autoBuyVisible) {
                DataSettingInfo autoBuyManager = new DataSettingInfo();
                autoBuyManager.setTitle(appContext.getString(R.string.base_auto_buy_manager));
                autoBuyManager.setItemType("auto_buy_manager");
                playerList.add(autoBuyManager);
            }

            // 国外gp渠道 -> 取消订阅
            boolean overseasGPChannel = CollectModule.getInstance().isOverseasGPChannel();
            if (overseasGPChannel) {
                DataSettingInfo cancelSubscribe = new DataSettingInfo();
                cancelSubscribe.setTitle(appContext.getString(R.string.person_settings_unsubscribe));
                cancelSubscribe.setItemType("unsubscribe");
                playerList.add(cancelSubscribe);
            }

            playerInfo.setItemResp(playerList);

            settingList.add(playerInfo);

            DataSettingListInfo privacyInfo = new DataSettingListInfo();
            privacyInfo.setId(PRIVACY_GROUP_ID);

            List<DataSettingInfo> privacyList = new ArrayList<>();

            DataSettingInfo settingInfo = new DataSettingInfo();
            settingInfo.setTitle(appContext.getString(R.string.person_settings_privacy_policy));
            settingInfo.setItemType("PrivacyPolicy");
            privacyList.add(settingInfo);

            DataSettingInfo personalDataAndPermissionInfo = new DataSettingInfo();
            personalDataAndPermissionInfo
                    .setTitle(appContext.getString(R.string.person_setting_personal_data_and_permission));
            personalDataAndPermissionInfo.setItemType("PersonalDataAndPermission");
            privacyList.add(personalDataAndPermissionInfo);

            DataSettingInfo informationCollectionListInfo = new DataSettingInfo();
            informationCollectionListInfo.setTitle(
                    appContext.getString(R.string.person_settings_information_collection_list));
            informationCollectionListInfo.setItemType("InformationCollectionList");
            privacyList.add(informationCollectionListInfo);

            DataSettingInfo thirdInfo = new DataSettingInfo();
            thirdInfo.setTitle(appContext.getString(R.string.person_settings_third_personal_information));
            thirdInfo.setItemType("ThirdPersonalInformation");
            privacyList.add(thirdInfo);

            // This is the reverse of the unsubscribe test above: outside the overseas channel both
            // the rational assistant and Update entries appear, and inside it neither does.
            if (!CollectModule.getInstance().isOverseasGPChannel()) {
                DataSettingInfo rational_assistant = new DataSettingInfo();
                rational_assistant
                        .setTitle(appContext.getString(R.string.person_settings_rational_assistant));
                rational_assistant.setItemType("rational_assistant");
                privacyList.add(rational_assistant);

                DataSettingInfo updateInfo = new DataSettingInfo();
                updateInfo.setTitle(appContext.getString(R.string.person_settings_check_update));
                updateInfo.setItemType("Update");
                privacyList.add(updateInfo);
            }

            DataSettingInfo aboutInfo = new DataSettingInfo();
            aboutInfo.setTitle(appContext.getString(R.string.person_settings_about));
            aboutInfo.setItemType("AboutContainer");
            privacyList.add(aboutInfo);

            DataSettingInfo net = new DataSettingInfo();
            net.setTitle(appContext.getString(R.string.person_settings_net_digno));
            net.setItemType("Net");
            privacyList.add(net);

            privacyInfo.setItemResp(privacyList);

            settingList.add(privacyInfo);

            DataSettingListInfo cacheInfo = new DataSettingListInfo();
            cacheInfo.setId(CACHE_GROUP_ID);

            List<DataSettingInfo> cacheList = new ArrayList<>();

            DataSettingInfo cleanInfo = new DataSettingInfo();
            cleanInfo.setTitle(appContext.getString(R.string.person_settings_cache_clean));
            cleanInfo.setItemType("CacheClean");
            cacheList.add(cleanInfo);

            cacheInfo.setItemResp(cacheList);

            settingList.add(cacheInfo);

            DataSettingListInfo logoutInfo = new DataSettingListInfo();
            logoutInfo.setId(LOGOUT_GROUP_ID);

            List<DataSettingInfo> logoutList = new ArrayList<>();

            DataSettingInfo logout = new DataSettingInfo();
            logout.setTitle(appContext.getString(R.string.person_settings_logout));
            logout.setItemType("Logout");
            // Only the logout entry sets a UI type; every other item in this list leaves it at its
            // default.
            logout.setUiType(1);
            logoutList.add(logout);

            logoutInfo.setItemResp(logoutList);

            settingList.add(logoutInfo);

            // Only the serialized form is kept; the objects built above are dropped, and every
            // caller works on a deserialized copy.
            cachedJson = GsonUtil.toJson(settingList);
        }
        return parseSettingList(cachedJson);
    }

    /**
     * Deserializes the cached JSON into cachedList and, for a logged-in user, inserts extra items
     * into the matching sections. Because the copy is fresh on each call, inserts never build up
     * across calls. When logged out, the list is returned exactly as built.
     */
    private static List<DataSettingListInfo> parseSettingList(String json) {
        cachedList.clear();
        cachedList.addAll(GsonUtil.fromJsonArray(json, DataSettingListInfo.class));

        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return cachedList;
        }

        DataConfiguration dataConfiguration =
                LoginInfoManager.getInstance().getDataConfiguration();
        boolean canSuperStarSignContract =
                LoginInfoManager.getInstance().canSuperStarSignContract();

        // A non-null login configuration allows the push and youth items, while the sign-contract
        // flag allows only the account item. With neither, the loop is skipped.
        boolean needAppendSettingItem = dataConfiguration != null;
        if (needAppendSettingItem || canSuperStarSignContract) {
            // Section ids are distinct, so each section takes at most one of the branches below.
            for (DataSettingListInfo settingListInfo : cachedList) {
                if (TextUtils.equals(settingListInfo.getId(), ACCOUNT_GROUP_ID)
                        && canSuperStarSignContract) {
                    // 签约状态的切换配置位于账号设置分组中
                    DataSettingInfo superStarSignSwitchItem = new DataSettingInfo();
                    superStarSignSwitchItem
                            .setTitle(appContext.getString(R.string.person_settings_super_star_sign_contract));
                    superStarSignSwitchItem.setItemType("SuperStarSignSwitch");
                    // The account section holds one item, AccountSafeAndAuth, so index 1 places
                    // the switch right after it: [AccountSafeAndAuth] becomes [AccountSafeAndAuth,
                    // SuperStarSignSwitch].
                    settingListInfo.getItemResp().add(1, superStarSignSwitchItem);
                } else if (TextUtils.equals(settingListInfo.getId(), PLAYER_GROUP_ID)
                        && needAppendSettingItem && dataConfiguration.isPushSwitch()) {
                    // 推送配置位于播放设置分组中
                    DataSettingInfo pushSettingInfo = new DataSettingInfo();
                    pushSettingInfo.setTitle(appContext.getString(R.string.person_settings_push_msg_settting));
                    pushSettingInfo.setItemType("PushSetting");
                    // Index 0 puts push settings ahead of PlayerSetting, at the top of the player
                    // section.
                    settingListInfo.getItemResp().add(0, pushSettingInfo);
                } else if (TextUtils.equals(settingListInfo.getId(), PRIVACY_GROUP_ID)
                        && isYouthModeVisible(dataConfiguration)) {
                    DataSettingInfo youthSettingInfo = new DataSettingInfo();
                    youthSettingInfo.setTitle(appContext.getString(R.string.youth_model));
                    youthSettingInfo.setItemType("Youth");
                    // Appended at the end of the privacy section, after Net.
                    settingListInfo.getItemResp().add(youthSettingInfo);
                }
            }
        }
        return cachedList;
    }

    /**
     * 获取基础设置列表：常用设置、隐私设置、缓存设置
     *
     * @return 基础设置列表
     */
    public static List<DataSettingListInfo> getBasicSettingList() {
        // Built only when nothing is cached, so the youth entry and the Update channel check are
        // fixed at the first build until clearCache.
        if (cachedBasicList == null) {

            Context context = AppResources.getInstance().context;
            cachedBasicList = new ArrayList<>();
            // The first section gets no id; the later sections here are numbered 2 and 3, which
            // differ from the full list's group ids.
            DataSettingListInfo accountInfo = new DataSettingListInfo();

            List<DataSettingInfo> accountList = new ArrayList<>();
            DataSettingInfo backgroundOptimization = new DataSettingInfo();
            backgroundOptimization.setTitle(context.getString(R.string.person_settings_background_optimization));
            backgroundOptimization.setItemType("BackgroundOptimization");
            accountList.add(backgroundOptimization);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                DataSettingInfo nightMode = new DataSettingInfo();
                nightMode.setTitle(context.getString(R.string.person_dark_mode));
                nightMode.setItemType("dark_mode");
                accountList.add(nightMode);
            }
            accountInfo.setItemResp(accountList);
            cachedBasicList.add(accountInfo);


            DataSettingListInfo privacyInfo = new DataSettingListInfo();
            privacyInfo.setId("2");

            List<DataSettingInfo> privacyList = new ArrayList<>();

            DataSettingInfo settingInfo = new DataSettingInfo();
            settingInfo.setTitle(context.getString(R.string.person_settings_privacy_policy));
            settingInfo.setItemType("PrivacyPolicy");
            privacyList.add(settingInfo);

            DataSettingInfo personalDataAndPermissionInfo = new DataSettingInfo();
            personalDataAndPermissionInfo
                    .setTitle(context.getString(R.string.person_setting_personal_data_and_permission));
            personalDataAndPermissionInfo
                    .setItemType("PersonalDataAndPermission");
            privacyList.add(personalDataAndPermissionInfo);

            DataSettingInfo informationCollectionListInfo = new DataSettingInfo();
            informationCollectionListInfo.setTitle(context.getString(R.string.person_settings_information_collection_list));
            informationCollectionListInfo.setItemType("InformationCollectionList");
            privacyList.add(informationCollectionListInfo);

            DataSettingInfo thirdInfo = new DataSettingInfo();
            thirdInfo.setTitle(context.getString(R.string.person_settings_third_personal_information));
            thirdInfo.setItemType("ThirdPersonalInformation");
            privacyList.add(thirdInfo);

            // Only a channel other than HIDE_UPDATE_CHANNEL shows Update; this list does not use
            // the overseas channel test that the full list applies.
            if (!TextUtils.equals(HIDE_UPDATE_CHANNEL, ChannelUtil.getChannel(context))) {
                DataSettingInfo updateInfo = new DataSettingInfo();
                updateInfo.setTitle(context.getString(R.string.person_settings_check_update));
                updateInfo.setItemType("Update");
                privacyList.add(updateInfo);
            }
            DataSettingInfo aboutInfo = new DataSettingInfo();
            aboutInfo.setTitle(context.getString(R.string.person_settings_about));
            aboutInfo.setItemType("AboutContainer");
            privacyList.add(aboutInfo);

            DataSettingInfo net = new DataSettingInfo();
            net.setTitle(context.getString(R.string.person_settings_net_digno));
            net.setItemType("Net");
            privacyList.add(net);

            privacyInfo.setItemResp(privacyList);
            // Reads the login configuration at build time and, when youth mode is visible, appends
            // the youth entry after Net.
            if (isYouthModeVisible(LoginInfoManager.getInstance().getDataConfiguration())) {
                DataSettingInfo youthSettingInfo = new DataSettingInfo();
                youthSettingInfo.setTitle(context.getString(R.string.youth_model));
                youthSettingInfo.setItemType("Youth");
                privacyList.add(youthSettingInfo);
                privacyInfo.setItemResp(privacyList);
            }
            cachedBasicList.add(privacyInfo);

            DataSettingListInfo cacheInfo = new DataSettingListInfo();
            cacheInfo.setId("3");

            List<DataSettingInfo> cacheList = new ArrayList<>();

            DataSettingInfo cleanInfo = new DataSettingInfo();
            cleanInfo.setTitle(context.getString(R.string.person_settings_cache_clean));
            cleanInfo.setItemType("CacheClean");
            cacheList.add(cleanInfo);

            cacheInfo.setItemResp(cacheList);

            cachedBasicList.add(cacheInfo);
        }
        return cachedBasicList;
    }

    /**
     * True only for a non-null configuration whose youth switch is on, outside the overseas
     * channel.
     */
    private static boolean isYouthModeVisible(DataConfiguration dataConfiguration) {
        return dataConfiguration != null && dataConfiguration.isYouthModeSwitch()
                && !CollectModule.getInstance().isOverseasGPChannel();
    }

    /**
     * 清除缓存
     */
    public static void clearCache() {
        // Clears the shared list in place, so callers that hold it see it empty; the basic list
        // and the JSON are then dropped, so both lists are rebuilt on their next request.
        if (cachedList != null) {
            cachedList.clear();
        }
        if (cachedBasicList != null) {
            cachedBasicList.clear();
            cachedBasicList = null;
        }
        cachedJson = null;
    }
}
