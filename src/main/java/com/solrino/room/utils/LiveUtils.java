/*
 * Static helpers for live rooms. They gate starting a stream on user type and configuration,
 * rewrite stream URLs so a known host is reached through an IP node, and look up guide times and
 * the default bitrate. They also add up gold balances and choose between a downloaded file and the
 * remote URL for playback. Everything reads shared singletons (ServiceHub, LoginInfoManager,
 * AppResources), so results follow the current login state.
 */
package com.solrino.room.utils;

import android.content.Context;
import android.text.TextUtils;

import app.appinit.AppResources;
import app.config6.PrefsKeys;
import app.log.AppLogger;
import account.ServiceHub;
import chat.JumpServiceLocator;
import com.solrino.basemodule.download.DownloadPlayBackManager;
import com.solrino.basemodule.storage.StorageChecker;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.config.DataConfigurationSub;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataMultiRate;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.network.data.DataGuideTimeConfigInfo;
import com.solrino.sharedbox.utils.UserTypeChecker;

import java.util.ArrayList;
import java.util.List;

public class LiveUtils {

    private static final String LOG_TAG = "LiveUtils";

    /**
     * Only users for whom UserTypeChecker reports code 12 or 11 are checked; every other user may
     * start a stream. For checked users the result is the configuration's allow flag, and false
     * when no configuration is loaded.
     */
    public static boolean canStartLive(Context context) {
        if (UserTypeChecker.getInstance().isCurrentCode12() || UserTypeChecker.getInstance().isCurrentCode11()) {
            DataConfigurationSub dataConfigurationSub = LoginInfoManager.getInstance().getDataConfigurationSub();
            boolean canStartLive = false;
            if (dataConfigurationSub != null) {
                canStartLive = dataConfigurationSub.isAllowLiveStream();
                String startLiveUrl = dataConfigurationSub.getStartLiveStreamUrl();
                AppLogger.liveInfo("is allow live:" + canStartLive + ",jump h5 url:" + startLiveUrl);
                // A web page is opened only when streaming is refused and a non-empty URL is
                // given, so the caller still gets false but the user sees the page.
                if (!canStartLive && !TextUtils.isEmpty(startLiveUrl)) {
                    JumpServiceLocator.getInstance().getAppJumpService().openWebView(context, startLiveUrl);
                }
            } else {
                AppLogger.common("get configuration sub data is null,not allow create live ");
            }
            return canStartLive;
        }
        return true;
    }

    /**
     * 返回给定url路径的ip节点形式，如果参数不符合条件，则不进行转换。
     */
    private static String replaceRoomHostWithIp(String fullUrl) {
        // The node address comes from the common service's getSource(); when it is empty the URL
        // is returned unchanged.
        String hostIp = ServiceHub.getInstance().getCommonService().getSource();

        if (!TextUtils.isEmpty(fullUrl) && !TextUtils.isEmpty(hostIp)
                && fullUrl.startsWith("http://live-a.example")) {

            fullUrl = fullUrl.replace("http://live-a.example",
                    "http://" + hostIp + "/live-a.example");
            AppLogger.videoInfo(LOG_TAG, "complex ip url:" + fullUrl);
        }
        return fullUrl;
    }


    /**
     * 替换域名
     */
    public static String replaceHostsWithIp(String fullUrl, String hostIp) {

        // The three prefixes are tested in turn against the current value, and each rewrite puts
        // the IP right after the scheme. Nothing changes when either argument is empty.
        if (!TextUtils.isEmpty(fullUrl) && !TextUtils.isEmpty(hostIp)) {
            if (fullUrl.startsWith("http://live-a.example")) {
                fullUrl = fullUrl.replace("http://live-a.example",
                        "http://" + hostIp + "/live-a.example");
                AppLogger.videoInfo(LOG_TAG, "complex ip url:" + fullUrl);
            }

            if (fullUrl.startsWith("http://replay-b.example/archive/stream")) {
                fullUrl = fullUrl.replace("http://replay-b.example/archive/stream",
                        "http://" + hostIp + "/replay-b.example/archive/stream");
                AppLogger.videoInfo(LOG_TAG, "complex ip url:" + fullUrl);
            }

            if (fullUrl.startsWith("http://live-c.example")) {
                fullUrl = fullUrl.replace("http://live-c.example",
                        "http://" + hostIp + "/live-c.example");
                AppLogger.videoInfo(LOG_TAG, "complex ip url:" + fullUrl);
            }
        }
        return fullUrl;
    }

    /**
     * 直播要增加rtmp地址增加ip解析
     */
    public static String addRtmpIpPlayUrl(String fullUrl) {
        // Here the node address is taken from getSessionId(), not getSource() as in
        // replaceRoomHostWithIp.
        String hostIp = ServiceHub.getInstance().getCommonService().getSessionId();

        if (!TextUtils.isEmpty(fullUrl) && !TextUtils.isEmpty(hostIp)
                && fullUrl.startsWith("rtmp")) {

            fullUrl = fullUrl.replace("rtmp://",
                    "rtmp://" + hostIp + "/") + ";" + fullUrl;
            AppLogger.videoInfo(LOG_TAG, "complex ip url:" + fullUrl);
        }
        return fullUrl;
    }

    /**
     * 获取给定关键字 目标引导类型对应的时间
     */
    public static long getGuideTimeMillis(List<DataGuideTimeConfigInfo> guideTimeConfigInfoList, long guideType) {
        // Stays 0 for a null or empty list, a guide type of 0 or below, or no matching entry.
        // Otherwise the first match wins and its time is scaled by 1000, so 5 becomes 5000 ms.
        long result = 0L;
        if (guideTimeConfigInfoList != null && !guideTimeConfigInfoList.isEmpty() && guideType > 0) {
            for (DataGuideTimeConfigInfo info : guideTimeConfigInfoList) {
                if (info != null && info.getType() == guideType) {
                    result = info.getTime() * 1000L;
                    break;
                }
            }
        }
        return result;
    }

    public static String getGiftIconUri() {
        return "res://"
                + AppResources.getInstance().getContext().getPackageName() + "/" + R.drawable.live_icon_live_room_gift;
    }

    /**
     * 获取默认清晰度地址
     */
    public static DataMultiRate pickDefaultRate(ArrayList<DataMultiRate> liveRateList) {
        // Returns null for a null or empty list. Otherwise it returns the first usable match, or
        // the first element, which may itself be null.
        if (liveRateList != null && liveRateList.size() > 0) {
            DataMultiRate rate = liveRateList.get(0);
            int mySize = liveRateList.size();
            for (int i = 0; i < mySize; i++) {
                DataMultiRate rate2 = liveRateList.get(i);
                if (rate2 != null) {
                    // When the stored value is not -1, a rate matches on its type equal to that
                    // value; otherwise it matches on its default flag. Either way it also needs a
                    // non-empty RTMP URL.
                    if (PrefsKeys.minusOneValue != -1) {
                        if (rate2.getType() == PrefsKeys.minusOneValue
                                && !TextUtils.isEmpty(rate2.getRtmpPlayUrl())) {
                            return rate2;
                        }
                    } else if (rate2.isDefault() && !TextUtils.isEmpty(rate2.getRtmpPlayUrl())) {
                        return rate2;
                    }
                }
            }

            // No element matched, so the first entry is used even if it has no RTMP URL.
            return rate;
        } else {
            return null;
        }
    }

    /**
     * A negative account gold counts as 0. Noble gold is added, also clamped at 0, only for a
     * logged-in noble user whose noble gold is not frozen.
     */
    public static long getTotalGold() {
        long accountGold = ServiceHub.getInstance().getAccountService().getAccountGold();

        if (accountGold < 0) {
            accountGold = 0;
        }
        boolean nobleGoldFreeze = ServiceHub.getInstance().getAccountService().isNobleGoldFreeze();
        long nobleGold = 0;
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null && dataLogin.isNobleUser() && !nobleGoldFreeze) {
            nobleGold = ServiceHub.getInstance().getAccountService().getAccountNobleGold();
            if (nobleGold < 0) {
                nobleGold = 0;
            }
        }

        return accountGold + nobleGold;
    }

    /**
     * Unlike getTotalGold, this reads the given balance object, does not clamp negatives, and
     * takes the freeze flag from the balance itself. A null balance gives 0.
     */
    public static long getTotalBalance(DataBalance balance) {
        long totalBalance = 0;
        if (balance != null) {
            long beanGold = balance.getGold();
            long nobleGold = 0;
            DataLogin purchaseData = ServiceHub.getInstance().getAccountService().getAccount();
            if (purchaseData != null && purchaseData.isNobleUser() && !balance.isNobleFreeze()) {
                nobleGold = balance.getNobleGold();
            }
            totalBalance = beanGold + nobleGold;
        }
        return totalBalance;
    }

    /**
     * A downloaded copy is used when its path is non-empty and readable; otherwise the room's
     * remote URL is used after the host rewrite. dataLiveRoomInfo must not be null.
     */
    public static String getVideoPlayUrl(DataLiveRoomInfo dataLiveRoomInfo) {
        String localVideoUrl = DownloadPlayBackManager.getInstance().
                queryLocalPath(AppResources.getInstance().getContext(), dataLiveRoomInfo.getRoomId());
        boolean isLocalUrlExist = StorageChecker.canReadPath(localVideoUrl);
        String videoUrl;
        if (TextUtils.isEmpty(localVideoUrl) || !isLocalUrlExist) {
            //点播这种场景下要替换ip地址
            videoUrl = dataLiveRoomInfo.getVideoUrl();
            //替换ip地址
            videoUrl = replaceRoomHostWithIp(videoUrl);
        } else {
            videoUrl = localVideoUrl;
        }
        return videoUrl;
    }

    /**
     * True for exactly the four values 24001 to 24004 and false for everything else.
     */
    public static boolean isSpecialRoomType(long roomType) {
        if (roomType == 24001L
                || roomType == 24002L
                || roomType == 24003L
                || roomType == 24004L) {
            return true;
        }
        return false;
    }

}
