/*
 * Compile-time string keys for parameter maps. The values mix snake_case, camelCase and
 * all-lower-case spellings, so each key must be used exactly as written and cannot be derived from
 * its constant name.
 */
package analytics.event

class ParamKeys {
    companion object {
        const val bannerId = "banner_id"
        const val bizType = "biz_type"
        const val cvFollowType = "cv_follow_type"
        const val featuredTabId = "featured_tab_id"
        const val featuredTabLocation = "featured_tab_location"
        const val filterStatus = "filter_status"
        const val isPlay = "is_play"
        const val queueStatus = "queue_status"
        /**
         * These two differ in casing: radiosetId keeps camelCase while radiostatus is all lower
         * case, even though the constant is named radioStatus.
         */
        const val radiosetId = "radiosetId"
        const val radioStatus = "radiostatus"
        const val sortStatus = "sort_status"
        const val userId = "userId"
        const val cvId = "cvId"
        const val collectStatus = "collect_status"

        /**
         * In this group too the spellings vary; setType and radioId are camelCase while the
         * module_* and charge-type keys are snake_case.
         */
        const val orderType = "order_type"
        const val setType = "setType"
        const val radioId = "radioId"
        const val location = "location"
        const val memberType = "member_type"
        const val tagId = "tag_id"
        const val userJumpType = "user_jump_type"
        const val creatorId = "creator_id"
        const val moduleId = "module_id"
        const val moduleType = "module_type"
        const val moduleLocation = "module_location"
        const val audios = "audios"
        const val radios = "radios"
        const val audioChargeType = "audio_charge_type"
        const val radioChargeType = "radio_charge_type"
    }
}
