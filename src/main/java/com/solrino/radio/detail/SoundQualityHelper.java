/*
 * Static sound-quality rules. selectSoundQuality picks which variant of a drama's quality set to
 * play from the last requested level and the login and vipFlag inputs. checkSoundQualityAccess
 * decides whether a quality may be used and opens the noble center when it may not. A variant
 * counts as playable when it exists and the user is logged in, the variant has no membership flag,
 * or vipFlag is set.
 */
package com.solrino.radio.detail;

import android.content.Context;

import chat.JumpServiceLocator;

import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.data.radio.DataRadioSoundQualitySet;
import com.solrino.radio.R;

import account.ServiceHub;
import app.pay.ConsumeReporter;
import app.log.AppLogger;
import noble.ActionRequest;

public class SoundQualityHelper {
    private static final String TAG = "com.solrino.radio.detail.l";

    /**
     * 选择音质
     */
    public static DataRadioSoundQuality selectSoundQuality(DataRadioSoundQualitySet soundQuality,
                                                           int lastRequestQuality,
                                                           boolean isLogin, boolean vipFlag) {
        // Returns null for a null set. A last request of 1 returns normal; a last request of 3
        // returns super if it is playable. Otherwise it returns high if playable, then super, then
        // normal. Example: last request 3, no super, high present for a logged-in user, so high.
        // The result can be null when normal is absent and nothing else qualifies.
        if (soundQuality == null) {
            return null;
        }

        // May be null; it is returned as is in the fallback cases.
        DataRadioSoundQuality normalQuality = soundQuality.getNormalQualityResp();
        boolean hasHighQualitySource = isHighQualityAvailable(soundQuality, isLogin, vipFlag);
        boolean hasSuperQualitySource = isSuperQualityAvailable(soundQuality, isLogin, vipFlag);

        if (lastRequestQuality == 1) {
            return normalQuality;
        }

        if (lastRequestQuality == 3 && hasSuperQualitySource) {
            return soundQuality.getSuperQualityResp();
        }

        if (hasHighQualitySource) {
            return soundQuality.getHighQualityResp();
        }

        if (hasSuperQualitySource) {
            return soundQuality.getSuperQualityResp();
        }

        return normalQuality;
    }

    /**
     * 检查能否使用该音质,不能时跳转贵族中心
     */
    public static boolean checkSoundQualityAccess(boolean isLogin, String tips, DataRadioDrama dramaInfo, Context context) {
        // Returns true when the user is not logged in, when the drama is bought or exchanged, or
        // when isKVip is true. Otherwise it returns false, and opens the noble center first if
        // context is non-null. dramaInfo must be non-null for a logged-in user, because it is
        // dereferenced there.
        if (!isLogin) {
            return true;
        } else if (dramaInfo.isBuyOrExchange()) {
            return true;
        } else if (ServiceHub.getInstance().getAccountService().isKVip()) {
            return true;
        } else {
            if (context != null) {
                // Sets the sub scene and the invoke scene both to "6". The label is the remind
                // string with tips formatted into it.
                ConsumeReporter.getInstance().setSubScene("6");
                ActionRequest actionInfo = new ActionRequest();
                actionInfo.labelText = String.format(context.getString(R.string.radio_member_remind_sound_quality), tips);
                actionInfo.selectId = -1L;
                actionInfo.invokeScene = "6";
                JumpServiceLocator.getInstance().getPersonJumpService().launchNobleCenter(context, actionInfo);
                AppLogger.common(TAG, "switch sound quality button go to noble center");
            }
        }
        return false;
    }

    /**
     * 是否能播放高音质
     */
    private static boolean isHighQualityAvailable(DataRadioSoundQualitySet soundQuality, boolean isLogin, boolean vipFlag) {
        if (soundQuality == null) {
            return false;
        }

        DataRadioSoundQuality dataRadioSoundQuality = soundQuality.getHighQualityResp();
        if (dataRadioSoundQuality == null) {
            return false;
        }
        // Any logged-in user passes. For a guest, a variant without the membership flag passes,
        // and a membership variant passes only with vipFlag.
        if (isLogin) {
            return true;
        } else if (!dataRadioSoundQuality.isMemberNeed()) {
            return true;
        } else {
            return dataRadioSoundQuality.isMemberNeed() && vipFlag;
        }
    }

    /**
     * 是否能播放超品音质
     */
    private static boolean isSuperQualityAvailable(DataRadioSoundQualitySet soundQuality, boolean isLogin, boolean vipFlag) {
        if (soundQuality == null) {
            return false;
        }

        DataRadioSoundQuality dataRadioSoundQuality = soundQuality.getSuperQualityResp();
        if (dataRadioSoundQuality == null) {
            return false;
        }
        // Same rule as the high-quality check, applied to the super variant.
        if (isLogin) {
            return true;
        } else if (!dataRadioSoundQuality.isMemberNeed()) {
            return true;
        } else {
            return dataRadioSoundQuality.isMemberNeed() && vipFlag;
        }
    }
}
