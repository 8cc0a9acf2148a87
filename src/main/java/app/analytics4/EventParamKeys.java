/*
 * Parameter keys attached to analytics events. They mix snake_case with camelCase, so linkUrl and
 * reachTime must keep their casing.
 */
package app.analytics4;

public class EventParamKeys {

    public static final String USER = "user";
    public static final String TYPE = "type";
    public static final String LINK_URL = "linkUrl";
    public static final String LIVING_ROOM = "living_room";
    public static final String SET_AVATAR = "set_avatar";
    public static final String SET_USER_NAME = "set_user_name";
    public static final String TOUCH_SOURCE = "touch_source";
    public static final String SEND_STATUS = "send_status";
    public static final String LOGIN_STATUS = "login_status";
    public static final String CODE_IS_FILL = "code_is_fill";
    public static final String CAUSE_FAILURE = "cause_failure";
    public static final String NICKNAME = "nickname";
    public static final String PUSH = "push";

    public static final String REACH_TIME = "reachTime";
}
