/*
 * Holds two fixed HTTPS page addresses as constants, plus a version number and an enabled flag
 * kept as mutable static state that any code can change.
 */
package app.config.links;

public class GroupGuideLinks {

    public static int version = 99;
    public static boolean enabled = false;

    // 集团引导页
    public static final String GROUP_GUIDE_TWO_URL ="https"+":"+"//live.app.example/viewsh5rule/grouph5guidetwo";
    public static final String GROUP_GUIDE_THREE_URL ="https"+":"+"//live.app.example/viewsh5rule/grouph5guidethree";
}
