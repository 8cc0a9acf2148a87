/*
 * Process-wide mutable state for the group detail page, held in companion fields that Java sees as
 * static fields.
 */
package noble

import app.feed.FeedPageType

/**
 * 群详情页共享状态
 */
class GroupDetailState {
    companion object {
        /** 记录的时间戳 */
        @JvmField
        var lastRefreshTime = 0L

        /** 默认页面类型 */
        @JvmField
        var defaultType: FeedPageType = FeedPageType.GROUP_DETAILS_DYNAMIC_HOT
    }
}
