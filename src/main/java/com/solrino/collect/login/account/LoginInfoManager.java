/*
 * Keeps the current login account, the visitor identity and the server configuration objects in
 * one process-wide instance, and answers feature and limit queries from them with fixed fallbacks
 * when a value is missing. The account and visitor info are stored in shared preferences as JSON,
 * encrypted and prefixed with a marker. They are read back lazily by initAccount, which
 * getInstance runs on every call. The key for encrypting and decrypting comes from the common
 * configuration once it is set, and from the default encrypt config before that. Several setters
 * also push values to other parts of the app: the auth token, a sticky event, the payment SDK and
 * report flags.
 */
package com.solrino.collect.login.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import chat.JumpServiceLocator;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solrino.base.network.ApiClient;
import com.solrino.base.network.EncryptConfigHolder;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.encrypt.CryptoUtil;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.collect.login.LoginPrefKeys;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.common.analytics.ApiFailureReporter;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.config.DataConfigurationSub;
import com.solrino.data.guard.DataPermanentStatus;
import com.solrino.data.live.DataRoomBannerResp;
import com.solrino.data.user.DataVisitorInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.utils.UserTypeChecker;

import java.io.File;

import app.eventbus.EventBusHelper;
import app.log.AppLogger;

import account.ServiceHub;

import app.appinit.AppResources;

/**
 * Holds the login account, the visitor info and the server configurations.
 */
public class LoginInfoManager {

    public static final String SAVE_ACCOUNT_AFTER = "save_after";
    public static final String SAVE_ACCOUNT_BEFORE = "save_before";
    private static final String TAG = "LoginInfoManager";
    /**
     * Prefix marking a stored preference value as encrypted; its four characters are why the
     * readers strip it with substring(4) before decrypting.
     */
    private static final String ENCRYPTION_MARKER = "END:";
    private static final String KEY_USER_ACCOUNT = "user_account_info";
    /**
     * Length, in digits, that every visitor ID is padded or cut to by checkVisitorID.
     */
    private static final int VISITOR_NUMBER = 19;
    private static final String SP_VISITOR_INFO = "visitor_info";
    private static final String SP_KEY_USER_KICKED = "sp_key_user_kicked";
    private static final String SP_SERVER_ENABLE_IM_DNS = "server_enable_im_dns";
    /**
     * Lazily created singleton; clearAccount sets it back to null, so the next getInstance builds
     * a fresh object and reloads state from preferences.
     */
    private static LoginInfoManager mInstance;
    private AccountBean mAccountBean;
    private DataVisitorInfo mVisitorInfo;
    private DataConfiguration dataConfiguration;
    private DataConfigurationSub dataConfigurationSub;
    private DataCommonConfiguration dataCommonConfiguration;
    private DataPermanentStatus permanentStatus;
    /**
     * Cached kick flag; null means it has not yet been read from preferences.
     */
    private Boolean isUserKicked = null;

    /**
     * Returns the shared instance, creating it on first use, and runs initAccount on every call so
     * that fields still null get another chance to load from storage; there is no synchronization
     * around creation.
     */
    public static LoginInfoManager getInstance() {
        if (mInstance == null) {
            AppLogger.common(TAG, "getInstance==null");
            mInstance = new LoginInfoManager();
        }
        mInstance.initAccount();
        return mInstance;
    }

    /**
     * Chooses the cryptographic key: the default from EncryptConfigHolder, replaced by the common
     * configuration's cfg string when that is non-empty, so which key encrypt and decrypt calls
     * use depends on whether setDataCommonConfiguration has run.
     */
    private String getSecretKey() {
        String secretKey = EncryptConfigHolder.getEncryptConfig().getDefaultSecretKey();
        DataCommonConfiguration dataCommonConfiguration = getDataCommonConfiguration();
        if (dataCommonConfiguration != null && !TextUtils.isEmpty(dataCommonConfiguration.getCfg())) {
            secretKey = dataCommonConfiguration.getCfg();
        }
        return secretKey;
    }

    /**
     * Builds the base path of the user flag file inside the device directory; isVisitor appends
     * the uid directly to it with no separator.
     */
    public static String getUxUserFlagFilePath() {
        String devicesDir = StoragePathsKt.getChildDirPath(DeviceUtils.UX_DEVICE_DIR);
        return devicesDir + File.separator + "userflag";
    }

    /**
     * Loads each of the account and the visitor info only while its field is null. Values that
     * start with the marker are decrypted first, and plain JSON is parsed as it is.
     */
    private void initAccount() {
        if (mAccountBean == null) {
            String userAccount = SpUtils.get(AppResources.getInstance().getContext(), KEY_USER_ACCOUNT,
                    "");
            if (!TextUtils.isEmpty(userAccount)) {
                try {
                    // Stored values without the marker skip decryption and go straight to the JSON
                    // parser.
                    if (userAccount.startsWith(ENCRYPTION_MARKER)) {
                        userAccount = CryptoUtil.decrypt(userAccount.substring(4), getSecretKey());
                    }
                    mAccountBean = GsonUtil.fromJson(userAccount, AccountBean.class);
                    // Restores the API auth token from the stored account so requests carry it as
                    // soon as the instance loads.
                    ApiClient.setAuthToken(mAccountBean.getToken());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    AppLogger.common(TAG, "e:" + e.getMessage());
                } catch (Exception e) {
                    AppLogger.common(TAG, "initAccount account init encrypt error " + e.getMessage());
                }
            }
        }
        if (mVisitorInfo == null) {
            String userVisitorInfo = SpUtils.get(AppResources.getInstance().getContext(), SP_VISITOR_INFO, "");
            // With nothing stored, an empty visitor object is used; getVisitorUserID later gives
            // it an ID.
            if (TextUtils.isEmpty(userVisitorInfo)) {
                mVisitorInfo = new DataVisitorInfo();
            } else {
                try {
                    if (userVisitorInfo.startsWith(ENCRYPTION_MARKER)) {
                        userVisitorInfo = CryptoUtil.decrypt(userVisitorInfo.substring(4), getSecretKey());
                    }
                    mVisitorInfo = GsonUtil.fromJson(userVisitorInfo, DataVisitorInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    AppLogger.common(TAG, "e:" + e.getMessage());
                } catch (Exception e) {
                    AppLogger.common(TAG, "initAccount: decrypt visitor info error " + e.getMessage());
                }
            }
        }
    }

    /**
     * Persists the server's IM DNS flag so getIMDNSSwitch can answer before a common configuration
     * is set; a null flag leaves the stored value untouched.
     */
    private void saveIMDNSSwitch() {
        if (dataCommonConfiguration == null || dataCommonConfiguration.isEnableIMDNS() == null) {
            return;
        }
        AppLogger.common(TAG, "server isEnableIMDNS = " + dataCommonConfiguration.isEnableIMDNS());
        SpUtils.put(AppResources.getInstance().getContext(), SP_SERVER_ENABLE_IM_DNS,
                dataCommonConfiguration.isEnableIMDNS());
    }

    /**
     * Copies the configuration's engine update switch into the global LoginPrefKeys field.
     * Boolean.parseBoolean yields true only for "true", case-insensitive, so any other non-blank
     * text sets it to false. A blank or missing value leaves the previous global value in place.
     */
    private void valueEngineUpdateSwitchGlobal(DataConfiguration dataConfig) {
        if (dataConfig != null) {
            String engineUpdateSwitch = dataConfig.getEngineUpdateSwitch();
            try {
                if (StringUtils.isBlank(engineUpdateSwitch)) {
                    AppLogger.videoInfo("valueEngineUpdateSwitchGlobal engineUpdateSwitch is null");
                } else {
                    LoginPrefKeys.engineUpdateSwitch = Boolean.parseBoolean(engineUpdateSwitch);
                    AppLogger.videoInfo("valueEngineUpdateSwitchGlobal engineUpdateSwitch = "
                            + LoginPrefKeys.engineUpdateSwitch);
                }
            } catch (Exception e) {
                AppLogger.crash("valueEngineUpdateSwitchGlobal error String -> boolean error, engineUpdateSwitc h= "
                        + engineUpdateSwitch, e);
            }
        } else {
            AppLogger.videoInfo("valueEngineUpdateSwitchGlobal dataConfig is null");
        }
    }

    /**
     * True only when the permanent status and its non-recharge part exist and the non-recharge
     * flag is false; setUserHasRecharge sets that flag to true.
     */
    public boolean canShowLiveRoomGiftGuideFloat() {
        if (permanentStatus == null) {
            return false;
        }
        if (permanentStatus.getNonRechargeResp() == null) {
            return false;
        }
        return !permanentStatus.getNonRechargeResp().isNonRechargeStatus();
    }

    /**
     * Only the value 1 of the configuration's switch counts as enabled, and without a
     * configuration the answer is false.
     */
    public boolean canSuperStarSignContract() {
        if (dataConfiguration != null) {
            return dataConfiguration.getSuperStarSignSwitch() == 1;
        }
        return false;
    }

    /**
     * Normalizes a numeric ID string to exactly 19 digits by appending zeros or cutting the tail.
     * For example, "12345" gets 14 zeros and becomes 1234500000000000000. Non-digit text, or 19
     * digits above Long.MAX_VALUE, makes Long.parseLong throw NumberFormatException, and this
     * method does not catch it.
     */
    public long checkVisitorID(String visitorID, boolean isSave) {
        // An ID already 19 digits long returns at once, so it is never saved even when isSave is
        // true.
        if (visitorID.length() == VISITOR_NUMBER) {
            return Long.parseLong(visitorID);
        }
        int jointEl = VISITOR_NUMBER - visitorID.length();
        String nValue;
        if (jointEl > 0) {
            StringBuilder value = new StringBuilder(visitorID);
            for (int i = 0; i < jointEl; i++) {
                value.append("0");
            }
            nValue = value.toString();
        } else {
            nValue = visitorID.substring(0, VISITOR_NUMBER);
        }
        long nlong = Long.parseLong(nValue);
        // When saving, this writes the normalized ID into the visitor info and stores it encrypted
        // with the marker; it requires mVisitorInfo to be non-null.
        if (isSave) {
            mVisitorInfo.setVisitorId(nlong);
            String visitorInfoJson = GsonUtil.toJson(mVisitorInfo);
            try {
                String encryptText = CryptoUtil.encrypt(visitorInfoJson, getSecretKey());
                SpUtils.put(AppResources.getInstance().getContext(), SP_VISITOR_INFO,
                        ENCRYPTION_MARKER + encryptText);
            } catch (Exception e) {
                AppLogger.common(TAG, "visitor info encrypt error" + e.getMessage());
            }
        }
        AppLogger.common(TAG, "checkVisitorID" + "\uff1a" + nValue);
        return nlong;
    }

    /**
     * Logs out by blanking the stored account with a synchronous commit, dropping the in-memory
     * account and the singleton, and clearing the person service's pay cache; the stored visitor
     * info and the API auth token are not touched here.
     */
    public void clearAccount() {
        SpUtils.putCommit(AppResources.getInstance().getContext(), KEY_USER_ACCOUNT, "");
        mAccountBean = null;
        mInstance = null;
        ServiceHub.getInstance().getPersonService().clearPayCache();
    }

    /**
     * Returns the discount sign for joining a fans group for the first time.
     *
     * @return the discount sign, or empty when the status is not available
     */
    public String firstJoinFansGroupDiscount() {
        // Returns an empty string when either the permanent status or its fans-group part is
        // missing.
        if (permanentStatus == null) {
            return "";
        }
        if (permanentStatus.getJoinedFansGroupResp() == null) {
            return "";
        }
        return permanentStatus.getJoinedFansGroupResp().getFirstJoinedDiscountSign();
    }

    /**
     * Falls back to a fixed default host when there is no configuration or its audio path is
     * empty.
     */
    public String getChatAudioHost() {
        if (dataConfiguration == null) {
            return "https://media.example/";
        }
        String audioHost = dataConfiguration.getAudioPath();
        if (TextUtils.isEmpty(audioHost)) {
            audioHost = "https://media.example/";
        }
        return audioHost;
    }

    /**
     * Without a configuration, users of the three checked user types get level 0 and everyone else
     * gets 2; otherwise the configured level is returned unchanged.
     */
    public int getCommentLevel() {
        if (getDataConfiguration() == null) {
            if (UserTypeChecker.getInstance().isCurrentCode12()
                    || UserTypeChecker.getInstance().isCurrentCode666()
                    || UserTypeChecker.getInstance().isCurrentCode14()) {
                return 0;
            } else {
                return 2;
            }
        }
        return getDataConfiguration().getCommentLevel();
    }

    public DataCommonConfiguration getDataCommonConfiguration() {
        return dataCommonConfiguration;
    }

    public DataConfiguration getDataConfiguration() {
        return dataConfiguration;
    }

    public DataConfigurationSub getDataConfigurationSub() {
        return dataConfigurationSub;
    }

    /**
     * Returns the user part of the stored account, or null when no account is loaded; most user
     * getters below go through this.
     */
    public DataLogin getDataLogin() {
        if (mAccountBean == null) {
            return null;
        }
        return mAccountBean.getUserBean();
    }

    /**
     * Returns the recharge exchange rate.
     *
     * @return The exchange rate, 100 by default
     */
    public int getExchangeRate() {
        // A missing configuration or a rate of zero or below gives the default of 100.
        if (dataConfiguration != null && dataConfiguration.getExchangeRate() > 0) {
            return dataConfiguration.getExchangeRate();
        }
        return 100;
    }

    /**
     * Obtain Gacha guide float layer data
     *
     * @return DataRoomBannerResp
     */
    public DataRoomBannerResp getGachaGuideFloatData() {
        // Returns null when the permanent status or its non-recharge part is missing, and
        // otherwise the gacha banner data.
        if (permanentStatus == null) {
            return null;
        }
        if (permanentStatus.getNonRechargeResp() == null) {
            return null;
        }
        return permanentStatus.getNonRechargeResp().getGachaResp();
    }

    /**
     * Obtain the data configuration of the gift guide floating layer
     *
     * @return DataRoomBannerResp
     */
    public DataRoomBannerResp getGiftGuideFloatData() {
        // Same null handling as the gacha data, returning the goods banner data instead.
        if (permanentStatus == null) {
            return null;
        }
        if (permanentStatus.getNonRechargeResp() == null) {
            return null;
        }
        return permanentStatus.getNonRechargeResp().getGoodsResp();
    }

    /**
     * Whether IM DNS is enabled; falls back to the stored value when no common configuration is loaded.
     *
     * @return Result
     */
    public boolean getIMDNSSwitch() {
        if (dataCommonConfiguration == null) {
            return SpUtils.get(AppResources.getInstance().getContext(), SP_SERVER_ENABLE_IM_DNS, false);
        }
        if (dataCommonConfiguration.isEnableIMDNS() == null) {
            return false;
        }
        return dataCommonConfiguration.isEnableIMDNS();
    }

    /**
     * The logged-in user's token takes precedence, the visitor's token is used only when no
     * account is loaded, and null results when neither source is available.
     */
    public String getIMToken() {
        String imToken = null;
        if (getDataLogin() != null) {
            imToken = getDataLogin().getSelfImToken();
        } else if (mVisitorInfo != null) {
            imToken = mVisitorInfo.getSelfImToken();
        }
        return imToken;
    }

    public int getLevel() {
        DataLogin dataLogin = getDataLogin();
        if (dataLogin != null) {
            return dataLogin.getLevel();
        }
        return 0;
    }

    /**
     * Without a common configuration, the pull interval defaults to 2.
     */
    public int getLiveRoomMsgPullTimeSpan() {
        if (dataCommonConfiguration != null) {
            return dataCommonConfiguration.getMessagePullTime();
        }
        return 2;
    }

    /**
     * Takes the first non-zero value, checking the main configuration first and then the common
     * one, and defaults to 120 when both are missing or zero.
     */
    public int getMsgReEditLimit() {
        if (dataConfiguration != null && dataConfiguration.getCanReEditGap() != 0) {
            return dataConfiguration.getCanReEditGap();
        } else if (dataCommonConfiguration != null && dataCommonConfiguration.getCanReEditGap() != 0) {
            return dataCommonConfiguration.getCanReEditGap();
        } else {
            return 120;
        }
    }

    /**
     * Same non-zero cascade as getMsgReEditLimit, applied to the withdraw gap, with the same
     * default of 120.
     */
    public int getMsgWithdrawLimit() {
        if (dataConfiguration != null && dataConfiguration.getCanWithDrawGap() != 0) {
            return dataConfiguration.getCanWithDrawGap();
        } else if (dataCommonConfiguration != null && dataCommonConfiguration.getCanWithDrawGap() != 0) {
            return dataCommonConfiguration.getCanWithDrawGap();
        } else {
            return 120;
        }
    }

    public String getNickName() {
        DataLogin dataLogin = getDataLogin();
        if (dataLogin != null) {
            return dataLogin.getNickname();
        }
        return "";
    }

    public DataPermanentStatus getPermanentStatus() {
        return permanentStatus;
    }

    /**
     * Falls back to a fixed default picture host when there is no configuration or its picture
     * path is empty.
     */
    public String getPictureUrl() {
        if (dataConfiguration == null) {
            return "https://img.example/";
        }
        String pictureUrl = dataConfiguration.getPicturePath();
        if (TextUtils.isEmpty(pictureUrl)) {
            pictureUrl = "https://img.example/";
        }
        return pictureUrl;
    }

    /**
     * Without a configuration the threshold defaults to 20, while isSpecialLevel treats a missing
     * configuration as not special.
     */
    public int getSpecialLevel() {
        if (dataConfiguration == null) {
            return 20;
        }
        return dataConfiguration.getEnterRoomSELevel();
    }

    /**
     * Obtain Tarot guidance floating layer data
     *
     * @return DataRoomBannerResp
     */
    public DataRoomBannerResp getTarotGuideFloatData() {
        // Same null handling as the other float data getters, returning the tarot banner data.
        if (permanentStatus == null) {
            return null;
        }
        if (permanentStatus.getNonRechargeResp() == null) {
            return null;
        }
        return permanentStatus.getNonRechargeResp().getTarotResp();
    }

    public String getToken() {
        if (mAccountBean == null) {
            return null;
        }
        return mAccountBean.getToken();
    }

    public long getUid() {
        DataLogin dataLogin = getDataLogin();
        if (dataLogin != null) {
            return dataLogin.getUid();
        }
        return 0L;
    }

    /**
     * Reads the flag from preferences once and caches it; a stored value that is not a Boolean
     * counts as false.
     */
    public Boolean getUserKicked() {
        if (isUserKicked == null) {
            Object tempKicked = SpUtils.get(AppResources.getInstance().getContext(), SP_KEY_USER_KICKED, false);
            isUserKicked = tempKicked instanceof Boolean && (boolean) tempKicked;
        }
        return isUserKicked;
    }

    /**
     * Obtain visitor ID for visitors
     *
     * @return Visitor ID (19 digits)
     */
    public synchronized long getVisitorUserID() {
        if (mVisitorInfo == null) {
            mVisitorInfo = new DataVisitorInfo();
        }
        long nValue = mVisitorInfo.getVisitorId();
        String temp = String.valueOf(nValue);
        // A positive stored ID is normalized and saved back; checkVisitorID skips the write when
        // it already has 19 digits.
        if (nValue > 0) {
            //Normalize the stored ID to 19 digits
            return checkVisitorID(temp, true);
        }
        long time = System.currentTimeMillis();
        double bit = Math.random() * 9 + 1;
        bit = bit * 100000;
        String createId = String.valueOf(time) + (int) bit;

        AppLogger.common(TAG, "getVisitorUserID" + "\uff1a" + createId);
        // isSave is false here because the new ID is stored just below, after it is set on the
        // visitor info.
        nValue = checkVisitorID(createId, false);
        mVisitorInfo.setVisitorId(nValue);
        String visitorInfoJson = GsonUtil.toJson(mVisitorInfo);
        try {
            String encryptText = CryptoUtil.encrypt(visitorInfoJson, getSecretKey());
            SpUtils.put(AppResources.getInstance().getContext(), SP_VISITOR_INFO, ENCRYPTION_MARKER + encryptText);
        } catch (Exception e) {
            AppLogger.common(TAG, "visitor info encrypt error" + e.getMessage());
        }
        return nValue;
    }

    public AccountBean getmAccountBean() {
        return mAccountBean;
    }

    /**
     * Whether the user has joined a fans group before.
     *
     * @return the first-joined status, or true when the status is not available
     */
    public boolean hasJoinFansGroupBefore() {
        // Returns the stored first-joined status as it is, and true when the permanent status or
        // its fans-group part is missing.
        if (permanentStatus == null) {
            return true;
        }
        if (permanentStatus.getJoinedFansGroupResp() == null) {
            return true;
        } else {
            return permanentStatus.getJoinedFansGroupResp().isFirstJoinedStatus();
        }
    }

    /**
     * Without a common configuration, falls back to the value stored under the ash switch key,
     * defaulting to false.
     */
    public boolean isAshSwitch() {
        if (dataCommonConfiguration != null) {
            return dataCommonConfiguration.isAshSwitch();
        }
        return (boolean) SpUtils.get(AppResources.getInstance().getContext(),
                LoginPrefKeys.KEY_ASH_SWITCH, false);
    }

    /**
     * Whether videos may be played with the Aliyun player.
     *
     * @param available value used when no common configuration is loaded
     * @return true if available
     */
    public boolean isAvailableAliPlayer(boolean available) {
        // The caller's value is passed to the common configuration's check, and is returned as it
        // is when no common configuration is loaded.
        if (dataCommonConfiguration != null) {
            return dataCommonConfiguration.isUserAliPlayer(available);
        }
        return available;
    }

    public boolean isKVip() {
        DataLogin mDataLogin = getDataLogin();
        if (mDataLogin != null) {
            return mDataLogin.isPayedUser();
        }
        return false;
    }

    /**
     * Logged in means an account with a user part is loaded; a visitor ID alone does not count.
     */
    public boolean isLogin() {
        if (mAccountBean == null || mAccountBean.getUserBean() == null) {
            return false;
        }
        return true;
    }

    /**
     * Only audit pattern 1 counts as audit mode, and without a common configuration the answer is
     * false.
     */
    public boolean isNewUserAuditMode() {
        if (dataCommonConfiguration != null) {
            return dataCommonConfiguration.getAuditPattern() == 1;
        }
        return false;
    }

    public boolean isShowAudioTag() {
        if (dataConfiguration == null) {
            return false;
        }
        return dataConfiguration.isShowAudioNew();
    }

    public boolean isShowChatTag() {
        if (dataConfiguration == null) {
            return false;
        }
        return dataConfiguration.isShowChatNew();
    }

    public boolean isShowImgNewTag() {
        if (dataConfiguration == null) {
            return false;
        }
        return dataConfiguration.isShowImgTxtNew();
    }

    public boolean isShowUidInHomePage() {
        if (dataConfiguration == null) {
            return false;
        }
        return dataConfiguration.isShowUidInHomePage();
    }

    /**
     * Whether the level of the current logged in user has exceeded a specific level
     *
     * @return exceed is true
     */
    public boolean isSpecialLevel() {
        // True only for a logged-in user with a configuration whose threshold is non-zero and at
        // or below the user's level; a threshold of 0 disables the check. For example, level 25
        // against threshold 20 gives true.
        boolean specialLevel = false;
        if (mAccountBean != null && mAccountBean.getUserBean() != null) {
            if (dataConfiguration != null) {
                if (dataConfiguration.getEnterRoomSELevel() == 0) {
                    return false;
                }
                if (mAccountBean.getUserBean().getLevel() >= dataConfiguration.getEnterRoomSELevel()) {
                    specialLevel = true;
                }
            }
        }
        return specialLevel;
    }

    public boolean isUserKickedLaunch() {
        return getUserKicked() && LoginGuideManager.getInstance().isPopupShown();
    }

    /**
     * Whether the current user is flagged as a visitor: visitor mode is open and the user flag file holds "1".
     *
     * @return true-visitor, false-non visitor
     */
    public boolean isVisitor() {
        // Needs visitor mode open in the common configuration and the flag file for the current
        // uid to contain exactly the string "1". With no login the uid is 0, so the file path ends
        // in "userflag0".
        if (dataCommonConfiguration != null && dataCommonConfiguration.isVisitorModelOpen()) {
            Object o = FileUtils.read(getUxUserFlagFilePath() + getUid());
            if (o != null && o instanceof String && "1".equals(o)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts as Weibo login only when the user's source equals 1.
     */
    public boolean isWeiboLogin() {
        return mAccountBean != null && mAccountBean.getUserBean() != null
                && mAccountBean.getUserBean().getSource() == 1;
    }

    /**
     * Replaces the in-memory account. A non-null account is stored encrypted with the marker, and
     * its token is set on the API client even when the encryption fails. A null argument clears
     * memory only and leaves the stored value and the token unchanged.
     */
    public void saveAccountInfo(AccountBean mAccountBean) {
        this.mAccountBean = mAccountBean;
        if (this.mAccountBean != null) {
            String str = new Gson().toJson(this.mAccountBean);
            try {
                String encryptText = CryptoUtil.encrypt(str, getSecretKey());
                SpUtils.put(AppResources.getInstance().getContext(), KEY_USER_ACCOUNT,
                        ENCRYPTION_MARKER + encryptText);
            } catch (Exception e) {
                AppLogger.common(TAG, "user account decrypt error " + e.getMessage());
            }
            ApiClient.setAuthToken(this.mAccountBean.getToken());
        }
    }

    public void setDataCommonConfiguration(DataCommonConfiguration dataCommonConfiguration) {
        // The field is assigned before saveIMDNSSwitch because that method reads the field rather
        // than the argument.
        this.dataCommonConfiguration = dataCommonConfiguration;
        //Storing IMDNS switches
        saveIMDNSSwitch();
        if (dataCommonConfiguration != null) {
            // When the key store is in use, the new cfg is also handed to it, and from here on
            // getSecretKey returns this cfg whenever it is non-empty.
            if (CryptoUtil.useKeyStore) {
                CryptoUtil.storeSecretKey(dataCommonConfiguration.getCfg());
            }
            // setDataConfiguration writes the same global ping flag, so whichever configuration is
            // set last decides it.
            ApiFailureReporter.pingEnabled = dataCommonConfiguration.isDnsReportSwitch();
        }
    }

    public void setDataConfiguration(DataConfiguration dataConfiguration) {
        this.dataConfiguration = dataConfiguration;

        //Configure global variables from data configuration for engine updates
        valueEngineUpdateSwitchGlobal(dataConfiguration);

        //Post the configuration update event
        UpdateConfigurationEvent event = new UpdateConfigurationEvent(dataConfiguration);
        // The event is sticky and is posted even for a null configuration, so later subscribers
        // still get the latest value.
        EventBusHelper.postSticky(event);
        if (dataConfiguration != null) {
            ApiFailureReporter.pingEnabled = dataConfiguration.isDnsReportSwitch();
            LoginGuideManager.getInstance().setGuideConfig(dataConfiguration.getGuideLoginConfig());
        }
        // The payment SDK is initialized on every call, including with a null configuration.
        ServiceHub.getInstance().getPersonService().initPaySdk(AppResources.getInstance().getContext(),
                dataConfiguration);
    }

    public void setDataConfigurationSub(DataConfigurationSub dataConfigurationSub) {
        this.dataConfigurationSub = dataConfigurationSub;
    }

    /**
     * Writes the first-joined status read by hasJoinFansGroupBefore, and does nothing when the
     * permanent status or its fans-group part is missing.
     */
    public void setHasJointFansGroup(boolean hasJoinedFansGroup) {
        if (permanentStatus == null) {
            return;
        }
        if (permanentStatus.getJoinedFansGroupResp() == null) {
            return;
        }
        permanentStatus.getJoinedFansGroupResp().setFirstJoinedStatus(hasJoinedFansGroup);
    }

    /**
     * The first argument picks the target: the logged-in user, skipped when no account is loaded,
     * or else the visitor info, which must be non-null.
     */
    public void setIMToken(boolean isRegisterInfo, String mIMTok) {
        if (isRegisterInfo) {
            if (getDataLogin() != null) {
                getDataLogin().setSelfImToken(mIMTok);
            }
        } else {
            mVisitorInfo.setSelfImToken(mIMTok);
        }
    }

    public void setPermanentStatus(DataPermanentStatus permanentStatus) {
        this.permanentStatus = permanentStatus;
    }

    /**
     * Marks the user as having recharged, which makes canShowLiveRoomGiftGuideFloat return false;
     * it does nothing when the status parts are missing.
     */
    public void setUserHasRecharge() {
        if (permanentStatus == null) {
            return;
        }
        if (permanentStatus.getNonRechargeResp() == null) {
            return;
        }
        permanentStatus.getNonRechargeResp().setNonRechargeStatus(true);
    }

    public void setUserKicked(boolean kicked) {
        // Writes preferences only when the value changes or has not been read yet, and skips the
        // write when there is no context; the in-memory cache below is updated either way.
        if (isUserKicked == null || isUserKicked != kicked) {
            Context context = AppResources.getInstance().getContext();
            if (context != null) {
                SpUtils.put(context, SP_KEY_USER_KICKED, kicked);
            }
        }
        // Clearing the flag also resets the login guide's page-shown state.
        if (!kicked) {
            LoginGuideManager.getInstance().setLoginPageShown(false);
        }
        isUserKicked = kicked;
    }

    /**
     * Shows the login page when the user was kicked out and is not logged in.
     */
    public void showUserKickedLogin() {
        // Does nothing unless the kick flag is set. A logged-in user just has the flag cleared. A
        // pending login popup only has its shown flag reset and keeps the kick flag set. Otherwise
        // the flag is cleared before the login guide opens on the current activity.
        if (!getUserKicked()) {
            return;
        }
        if (isLogin()) {
            setUserKicked(false);
        } else if (LoginGuideManager.getInstance().isPopupShown()) {
            AppLogger.common(TAG, "show login user userKickedLaunch = false");
            LoginGuideManager.getInstance().setPopupShown(false);
        } else {
            setUserKicked(false);
            Activity context = ServiceHub.getInstance().getCommonExpandService().getActivity();
            AppLogger.common(TAG, "show login by user kicked");
            JumpServiceLocator.getInstance().getAppJumpService().openLoginGuide(context, true, false, null);
        }
    }

}
