package app.route;

/**
 * 控制逻辑 sp key
 *
 */
public class SpKeys {

    // 提示重新录制的dialog的字符串
    public static String SHOW_RECORD_AGAIN_ALTER_DIALOG =
            "SP_KEY_IS_SHOW_RECORD_AGAIN_ALTER_DIALOG";

}
