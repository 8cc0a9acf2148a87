package app.decor.config

/**
 * 装修配置类
 */
object DecorConfig {

    /**
     * 装扮商城是否显示的key
     */
    var decorCenterSuitMallKey = "decoration_center_show_suit_mall"

    /**
     * 是否显示提醒文案的key
     */
    const val SHOW_DECOR_CENTER_REMINDER_TEXT = "showDecorCenterReminderText"

}
