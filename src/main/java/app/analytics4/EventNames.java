/*
 * Names for profile-prompt, recommended VIP, splash, push and launch analytics events.
 */
package app.analytics4;

//Event
public class EventNames {


    public static final String PROFILE_FILL_CLOSE = "statistics_profile_fill_close";
    public static final String PROFILE_FILL_CLICK = "statistics_profile_fill_click";

    //Recommend7DaysVIP SEVEN_DAYS_VIP
    public static final String CLICK_RECOMMEND_SEVEN_DAYS_VIP = "click_index_recommend_give_u_seven_days_vip";
    public static final String SHOW_RECOMMEND_SEVEN_DAYS_VIP = "index_recommend_give_u_seven_days_vip_show";

    public static final String SPLASH_SHOW = "splash_show";
    public static final String SPLASH_ADV_SKIP_CLICK = "splash_adv_skip_click";

    public static final String PUSH_CLICK = "push_click";

    /**
     * This differs from the event_app_launch string that AppLaunchTracker sends.
     */
    public static final String APP_LAUNCH = "app_launch";

}
