/*
 * Collects the personal module's shared-preference key strings, string codes and flags, and the
 * numeric level, state, type, mode and sort values used across its helpers. The preference keys
 * are the names stored on the device, so changing a key's string value leaves earlier saved data
 * under the old name, where it is no longer read.
 */
package com.solrino.person.helper;

/**
 * 我的模块 常量
 */
public class PersonConstants {

    /**
     * SP中KEY:
     * 是否显示播放回放可见性提示
     */
    public static final String KEY_SHOW_PLAYBACK_VISIBILITY_TIPS = "is_show_play_back_visibility_tips";
    /**
     * PasswordTipHelper.saveTipSwitch writes this key, and checkAndShowPasswordTip reads it,
     * falling back to FALSE_VALUE when the key is absent.
     */
    public static final String KEY_SHOW_PASSWORD_TIP = "show_password_tip";

    public static final String CODE_THREE = "3";
    /**
     * The stored key string does not follow the constant's name; only the string value links the
     * code to the saved data.
     */
    public static final String KEY_SHOW_GIFT_WALL_GUIDE_DIALOG = "showPrinoLiaGuideDialog";
    //新用户任务是否全部完成
    public static final String KEY_NEW_USER_TASK_COMPLETED = "sp_key_whether_the_new_user_task_has_been_completed";

    /**
     * These are string forms of an on/off flag, unlike the boolean FALSE_VALUE used as a
     * preference default.
     */
    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "0";

    public static final String KEY_NEW_USER_TASK_NUM = "new_user_task_num";

    public static final String KEY_IS_SHOW_INFO_CARD_REDPOINT = "is_show_info_card_redpoint";
    public static final String KEY_QRCODE_SCAN_SWITCH = "qrcode_scan_switch";
    public static final String KEY_MY_TAB_BAR_DATA = "my_tab_bar_data";
    public static final String KEY_VIRTUAL_BOYFRIEND_WIDGET = "key_virtual_boyfriend_widget";
    public static final String SP_MEMBER_PAY_CHANNEL = "sp_member_pay_channel";
    public static final String SP_RED_BEAN_PAY_CHANNEL = "sp_red_bean_pay_channel";

    /**
     * These are Chinese display labels meaning member and ordinary user.
     */
    public static final String LABEL_FIRST = "会员";
    public static final String LABEL_SECOND = "普通用户";

    public static final String CODE_ONE = "1";
    public static final String CODE_TWO = "2";
    public static final String CODE_MINUS_ONE = "-1";
    public static final String CODE_MINUS_TWO = "-2";

    public static final int MODE_1 = 1;

    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;

    public static final int STATE_1 = 1;
    public static final int STATE_6 = 6;

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;

    //是否有新勋章
    public static final String KEY_GET_NEW_HONOR = "get_new_honor";

    /**
     * These are byte-typed 0 and 1, usable where a byte is expected without a cast at the call
     * site.
     */
    public static final byte BYTE_0 = (byte) 0;
    public static final byte BYTE_1 = (byte) 1;

    public static String TEEN_CURFEW_START_TIME = "teenager_curfew_start_time";
    public static String TEEN_CURFEW_END_TIME = "teenager_curfew_end_time";
    public static String TEEN_ANTIADDICTION_TIME = "teenager_antiaddiction_time";

    /**
     * 120000 milliseconds is two minutes.
     */
    public static final long REMINDER_INTERVAL_MILLIS = 120000;

    //勋章装饰提醒文案是否展示过
    public static final String SHOW_MEDAL_DECOR_REMINDER_TEXT = "showMedalDecorReminderText";

    public static int SORT_MODE_1 = 1;
    public static int SORT_MODE_2 = 2;

    //上次展示青少年弹窗时间
    public static final String KEY_LAST_SHOW_YOUTH_MODEL_DIALOG_TIME = "last_show_youth_model_dialog_time";
    //用户当前时间是否在宵禁时段内
    public static final String KEY_IS_SHOW_CURFEW_IN_HOUR_SCOPE = "is_show_curfew_in_hour_scope";
    //是否已经显示了下拉动画的标记
    public static final String KEY_HAS_SHOW_PULL_DOWN_ANIM = "has_show_pull_down_anim";

    //是否展示过贵族二次确认弹窗
    public static final String KEY_SHOW_JOIN_NOBLE_DOUBLE_CHECK = "show_join_noble_double_check";

    //青少年模式下使用总时长
    public static final String KEY_YOUTH_MODEL_TOTAL_PLAY_TIME = "youth_model_total_play_time";

    public static final String KEY_FIRST_LOGIN_SIGN = "first_login_Sign";
    /**
     * This boxed Boolean default makes SpUtils.get return a Boolean when the key is
     * missing. Callers cast the result to boolean.
     */
    public static final Boolean FALSE_VALUE = false;

    public static final String KEY_HAS_SHOW_GETS_FREE_GIFT = "has_show_gets_free_gift";
}
