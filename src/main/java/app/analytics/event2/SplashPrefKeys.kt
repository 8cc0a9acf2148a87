/*
 * Preference key strings in mixed snake_case and camelCase, plus DEFAULT_INT, a zero Int.
 */
package app.analytics.event2

class SplashPrefKeys {

    companion object{
        const val SPLASH_FROM_BACKGROUND : String ="splash_from_background"
        const val LAST_SHOW_ADV_TIME : String ="last_show_adv_time"
        const val DEFAULT_INT : Int =0
        const val LAST_TIME_ADV_PLAN_ID : String ="lastTimeAdvPlanId"
        const val FIRST_ROUND_ADV_PLAN : String ="firstRoundAdvPlan"
    }
}
