/*
 * String constants naming events, each with a snake_case value. Editing a value changes the name
 * every caller passes. LaunchEvents nests its own companion for the launch event, reached as
 * AdvEvents.LaunchEvents.ADV_LAUNCH.
 */
package app.analytics.event2

class AdvEvents {
    companion object {
        const val SPLASH_ADV_SHOW : String ="splash_adv_show"
        const val CLICK_VOLUME_BUTTON : String ="click_volume_button"
        const val SPLASH_ADV_SKIP_CLICK : String ="splash_adv_skip_click"
        const val FOLLOW_CLICK : String ="follow_click"
        const val CLICK_BANNER : String ="click_banner"
        const val SLIDE_UP_SPLASH_ADV : String ="slide_up_splash_adv"
        const val SHAKE_SPLASH_ADV : String ="shake_splash_adv"
        const val FLASH_SCREEN_TRANSITION_SHOW : String ="flash_screen_transition_show"
        const val CLOSE_FLASH_SCREEN_TRANSITION : String ="close_flash_screen_transition"
    }

    class LaunchEvents {
        companion object {
            const val ADV_LAUNCH: String ="adv_launch"
        }
    }

}
