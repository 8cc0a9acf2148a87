/*
 * Turns an IM error code into a toast. showImError logs the code and message first. For recognized
 * codes it swaps in a localized string read through the shared application context; other codes
 * keep the caller's message. The code is appended in brackets, and nothing is shown when the final
 * text is null or empty.
 */
package app.error2;

import android.content.Context;
import android.text.TextUtils;

import app.appinit.AppResources;
import app.log.AppLogger;

import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;

/**
 * 根据 IM 错误码弹出对应的提示
 */
public class ImErrorHandler {

    /**
     * Codes 9114–9129 and 9158 have constants but no case below, so they fall to default and show
     * the message passed in.
     */
    public static final int ERROR_CODE_9127 = 9127;
    public static final int ERROR_CODE_9128 = 9128;
    public static final int ERROR_CODE_9129 = 9129;
    public static final int ERROR_MEMBER_FULL = 9151;
    public static final int ERROR_GROUP_BEYOND_LIMIT = 9152;
    public static final int ERROR_CODE_9158 = 9158;
    public static final int ERROR_TOKEN_EXPIRED = 9159;
    public static final int ERROR_LOGIN_AUTH_FAILED = 9101;
    public static final int ERROR_SYSTEM = 9102;
    public static final int ERROR_INPUT_NOT_REQUIRED = 9103;
    public static final int ERROR_INPUT_ILLEGAL = 9104;
    public static final int ERROR_ROOM_EXISTS = 9105;
    public static final int ERROR_INPUT_NOT_REQUIRED_2 = 9106;
    public static final int ERROR_ROOM_FORBIDDEN = 9107;
    public static final int ERROR_USER_NOT_EXIST = 9108;
    public static final int ERROR_ROOM_NOT_EXIST = 9109;
    public static final int ERROR_USER_INFO = 9110;
    public static final int ERROR_ROOM_ENDED = 9111;
    public static final int ERROR_USER_FORBIDDEN = 9112;
    public static final int ERROR_NO_PERMISSION = 9113;
    public static final int ERROR_CODE_9114 = 9114;
    public static final int ERROR_CODE_9115 = 9115;
    public static final int ERROR_CODE_9116 = 9116;
    public static final int ERROR_CODE_9117 = 9117;
    public static final int ERROR_CODE_9118 = 9118;
    public static final int ERROR_CODE_9119 = 9119;
    public static final int ERROR_CODE_9120 = 9120;
    public static final int ERROR_CODE_9121 = 9121;
    public static final int ERROR_CODE_9122 = 9122;
    public static final int ERROR_CODE_9123 = 9123;
    public static final int ERROR_CODE_9124 = 9124;
    public static final int ERROR_CODE_9125 = 9125;
    public static final int ERROR_CODE_9126 = 9126;


    /**
     * msg may be null or empty. For an unmapped code that suppresses the toast, while a mapped
     * code shows its own string whatever msg holds.
     */
    public static void showImError(int errorCode, String msg) {
        // Logging runs before mapping, so the caller's original message is recorded even when the
        // toast replaces it.
        AppLogger.imMessage("showSelfIMError:" + msg + " , errorCode = " + errorCode);

        String errorText = msg;
        // Fetched before the switch even though only mapped codes call getString.
        Context context = AppResources.getInstance().getContext();
        switch (errorCode) {

            case ERROR_LOGIN_AUTH_FAILED:
                errorText = context.getString(R.string.login_autho_fail);
                break;
            case ERROR_MEMBER_FULL:
                errorText = context.getString(R.string.group_chat_room_member_full);
                break;
            case ERROR_GROUP_BEYOND_LIMIT:
                errorText = context.getString(R.string.join_group_beyond_limit);
                break;
            case ERROR_TOKEN_EXPIRED:
                errorText = context.getString(R.string.im_token_expired);
                break;
            case ERROR_SYSTEM:
                errorText = context.getString(R.string.system_err);
                break;
            case ERROR_INPUT_NOT_REQUIRED:
                errorText = context.getString(R.string.input_not_require);
                break;
            case ERROR_INPUT_ILLEGAL:
                errorText = context.getString(R.string.input_content_illegal);
                break;
            case ERROR_ROOM_EXISTS:
                errorText = context.getString(R.string.live_room_exist);
                break;
            // 9103 and 9106 both map to the same input_not_require string.
            case ERROR_INPUT_NOT_REQUIRED_2:
                errorText = context.getString(R.string.input_not_require);
                break;
            case ERROR_ROOM_FORBIDDEN:
                errorText = context.getString(R.string.live_room_forbid);
                break;
            case ERROR_USER_NOT_EXIST:
                errorText = context.getString(R.string.user_unexist);
                break;
            case ERROR_ROOM_NOT_EXIST:
                errorText = context.getString(R.string.live_room_unexist);
                break;
            case ERROR_USER_INFO:
                errorText = context.getString(R.string.user_info_err);
                break;
            case ERROR_ROOM_ENDED:
                errorText = context.getString(R.string.live_room_end);
                break;
            case ERROR_USER_FORBIDDEN:
                errorText = context.getString(R.string.user_forbid);
                break;
            case ERROR_NO_PERMISSION:
                errorText = context.getString(R.string.no_operation_permission);
                break;
            // Leaves errorText as msg.
            default:

                break;
        }

        if (!TextUtils.isEmpty(errorText)) {
            // For example, code 9109 shows the live_room_unexist string followed by " [9109]",
            // while code 9200 with message "x" shows "x [9200]".
            ToastUtils.show4(errorText + " [" + errorCode + "]");
        }

    }
}
