/*
 * Holds the PK configuration in static fields for the whole process. applySettings copies values
 * from a DataPkSettings object into those fields, and several of them replace the built-in
 * defaults only when the value is positive. getSettings loads the JSON stored under
 * "PrefsPkSettings" when nothing is cached, but it does not apply it. loadSettings reads the same
 * JSON and applies it. The getters return the current field values, and reset clears only some of
 * them.
 */
package com.solrino.room.pk.part;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.pk.RandomMatchPkConfig;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.PkPanelColor;

import java.util.List;

import app.appinit.AppResources;

public class PkSettingsCache {

    // 再来一次按钮展示时长，默认30s
    private static long onceAgainDuration = 30 * 1000;

    // 自动挂断时长，默认2min
    private static long autoHangUpDuration = 120 * 1000;
    // 未配置击杀开始时长时的默认值
    private static final long defaultDuration = 120 * 1000;

    /**
     * A value of -1 means unset, and getKillElapsedDuration then falls back to defaultDuration.
     */
    private static long pkKillStartDuration = -1;
    /**
     * Kept in milliseconds; getKillExecDurationSeconds truncates it, so 90500 becomes 90.
     */
    private static long pkKillExecDuration;

    // PK邀请超时时间
    private static int inviteTime = 10;

    /**
     * Levels 1 to 7 pick a fallback color resource in getPkLevelColor.
     */
    private static final int LEVEL_BRONZE = 1;
    private static final int LEVEL_SILVER = 2;
    private static final int LEVEL_GOLD = 3;
    private static final int LEVEL_PLATINUM = 4;
    private static final int LEVEL_DIAMOND = 5;
    private static final int LEVEL_STARSHINE = 6;
    private static final int LEVEL_KING = 7;

    /**
     * Both lists are indexed by level minus one.
     */
    private static List<String> pkLevelIcons;
    private static List<String> pkLevelColors;

    private static int randomMatchAutoStartDuration = 3;
    private static boolean fourLineSwitch;
    private static boolean friendFourPkEntranceSwitch;

    /**
     * 首次发送双倍结束提示展示时长（毫秒）
     */
    private static int firstSendDoubleEndShowDuration = 5 * 1000;

    private static DataPkSettings settings;

    public static long getOnceAgainDuration() {
        return onceAgainDuration;
    }

    /**
     * Lazily parses the stored JSON. A parse failure is swallowed and leaves null, so the next
     * call tries again. The static duration and switch fields are not updated here.
     */
    public static DataPkSettings getSettings() {
        if (settings == null) {
            // Try to load settings from disk.
            Context context = AppResources.getInstance().getContext();
            String json = SpUtils.get(context, "PrefsPkSettings", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    settings = GsonUtil.fromJson(json, DataPkSettings.class);
                } catch (Exception ignored) {
                }
            }
        }

        return settings;
    }

    public static int getInviteTime() {
        return inviteTime;
    }

    /**
     * Returns the argument minus the configured start; for example, 180000 - 60000 gives 120000.
     * It returns the 120000 default when no start is configured or the argument is below the
     * start.
     */
    public static long getKillElapsedDuration(long killEndTime) {
        if (pkKillStartDuration < 0 || killEndTime < pkKillStartDuration) {
            return defaultDuration;
        }

        return killEndTime - pkKillStartDuration;
    }

    public static List<String> getPkLevelIcons() {
        return pkLevelIcons;
    }

    public static long getAutoHangUpDuration() {
        return autoHangUpDuration;
    }

    public static int getFirstSendDoubleEndShowDuration() {
        return firstSendDoubleEndShowDuration;
    }

    public static int getKillExecDurationSeconds() {
        return (int) (pkKillExecDuration / 1000);
    }

    /**
     * A configured color string at index level-1 wins. If parseColor throws, the fallback is used.
     * Every level outside 2 to 7, including 0 and 1, falls back to bronze.
     */
    public static int getPkLevelColor(int pkLevel) {
        int colorResId = R.color.color_pk_bronze;
        int index = pkLevel - 1;
        if (pkLevelColors != null && index >= 0 && pkLevelColors.size() > index) {
            try {
                return Color.parseColor(pkLevelColors.get(index));
            } catch (Exception ignored) {
            }
        }

        switch (pkLevel) {
            case LEVEL_SILVER:
                colorResId = R.color.color_pk_silver;
                break;
            case LEVEL_GOLD:
                colorResId = R.color.color_pk_gold;
                break;
            case LEVEL_PLATINUM:
                colorResId = R.color.color_pk_platinum;
                break;
            case LEVEL_DIAMOND:
                colorResId = R.color.color_pk_diamond;
                break;
            case LEVEL_STARSHINE:
                colorResId = R.color.color_pk_starshine;
                break;
            case LEVEL_KING:
                colorResId = R.color.color_pk_king;
                break;
        }

        return ResourceUtils.getColor(colorResId);
    }

    /**
     * Reads the settings field directly without a disk load, so it returns null until settings
     * have been applied or loaded. pkType is a 0-based index.
     */
    public static PkPanelColor getPkPanelColor(int pkType) {
        if (null == settings) {
            return null;
        }
        List<PkPanelColor> colorList = settings.getPkPanelColorConfig();
        if (null == colorList || colorList.isEmpty()) {
            return null;
        }

        if (colorList.size() > pkType) {
            return colorList.get(pkType);
        }
        return null;
    }

    public static int getRandomMatchAutoStartDuration() {
        return randomMatchAutoStartDuration;
    }

    /**
     * Unlike getSettings, this has no empty check or try block. Whatever the parse returns is
     * passed straight to applySettings.
     */
    public static void loadSettings() {
        Context context = AppResources.getInstance().getContext();
        String json = SpUtils.get(context, "PrefsPkSettings", "");
        DataPkSettings settings = GsonUtil.fromJson(json, DataPkSettings.class);
        applySettings(settings);
    }

    /**
     * A null argument leaves the duration and list fields unchanged but still clears settings and
     * both switches. Zero or negative values keep the previous duration. Seconds are multiplied to
     * milliseconds, so 45 becomes 45000, but randomMatchAutoStartDuration stays in seconds.
     */
    public static void applySettings(DataPkSettings settings) {
        if (settings != null) {
            pkLevelIcons = settings.getPkLevelIconList();
            pkLevelColors = settings.getPkLevelColorList();
            pkKillExecDuration = settings.getPkKillExecDuration();
            inviteTime = settings.getInviteTime();
            if (settings.getPkFirstSendDoubleEndShowDuration() > 0) {
                firstSendDoubleEndShowDuration =
                        settings.getPkFirstSendDoubleEndShowDuration() * 1000;
            }
            RandomMatchPkConfig randomMatchPkConfig = settings.getRandomMatchPkConfig();
            if (randomMatchPkConfig != null) {
                if (randomMatchPkConfig.getOnceAgainButtonDurationAfterPkEnd() > 0) {
                    onceAgainDuration =
                            randomMatchPkConfig.getOnceAgainButtonDurationAfterPkEnd() * 1000;
                }

                if (randomMatchPkConfig.getAutoHangUpDurationAfterPkEnd() > 0) {
                    autoHangUpDuration =
                            randomMatchPkConfig.getAutoHangUpDurationAfterPkEnd() * 1000;
                }

                // The kill start is taken as given, with no conversion, and only when the
                // random-match config exists.
                if (settings.getPkKillStartDuration() > 0) {
                    pkKillStartDuration = settings.getPkKillStartDuration();
                }

                if (randomMatchPkConfig.getRandomMatchPkAutoStartDuration() > 0) {
                    randomMatchAutoStartDuration =
                            randomMatchPkConfig.getRandomMatchPkAutoStartDuration();
                }
            }
        }

        PkSettingsCache.settings = settings;

        fourLineSwitch = (settings != null) && settings.isFourLineSwitch();
        friendFourPkEntranceSwitch =
                (settings != null) && settings.isFriendFourPkEntranceSwitch();
    }

    public static boolean isFriendFourPkEntranceSwitch() {
        return friendFourPkEntranceSwitch;
    }

    public static boolean isFourLineSwitch() {
        return fourLineSwitch;
    }

    /**
     * Goes through getSettings, so it may trigger a disk load.
     */
    public static boolean isVoiceFourPk(Integer funcType) {
        DataPkSettings settings = getSettings();
        return settings != null && settings.isVoiceFourPkFuncType(funcType);
    }

    /**
     * onceAgainDuration becomes -1 and inviteTime becomes 0. Colors, the auto-hang-up duration,
     * firstSendDoubleEndShowDuration, randomMatchAutoStartDuration and both switches keep their
     * values.
     */
    public static void reset() {
        pkLevelIcons = null;
        pkKillExecDuration = -1;
        onceAgainDuration = -1;
        pkKillStartDuration = -1;
        inviteTime = 0;
        settings = null;
    }
}
