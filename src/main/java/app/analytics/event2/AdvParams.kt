/*
 * String constants naming event parameter keys, used by value, so each string must stay as it is.
 */
package app.analytics.event2

class AdvParams {
    companion object{
        const val ADV_TYPE : String ="adv_type"
        const val VOLUME : String ="volume"
        const val INTERVAL : String ="interval"
        const val PLAN_ID : String ="plan_id"
        const val IDEA_ID : String ="idea_id"
        const val USER : String ="user"
    }
}
