/*
 * Response field keys for code and message, a numeric jump code, string flag values for type,
 * state and mode, and a key name for the boyfriend-type jump.
 */
package app.keys;

/**
 * 返回数据与跳转相关的常量
 */
public class ApiConstants {

    public static final String CODE_KEY = "code";
    public static final String MSG_KEY = "msg";
    public static final int JUMP_CODE = 1431;

    public static final String TYPE_NONE = "0";
    public static final String TYPE_ONE = "1";
    /**
     * Has the same value as TYPE_ONE and MODE_ONE; because these are strings, compare them with
     * equals, since == tests identity.
     */
    public static final String STATE_ONE = "1";
    public static final String TYPE_TWO = "2";

    public static final String MODE_ONE = "1";
    public static final String MODE_NONE = "0";

    public static final String JUMP_BOY_FRIEND_TYPE_KEY = "JUMP_BOY_FRIEND_TYPE";
}
