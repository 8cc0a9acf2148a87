/*
 * Fluent holder for timeline item parameters. Each setter assigns one property and returns the
 * same instance so calls can chain, and obtain() starts from defaults of 0, 0 and nulls. The
 * properties stay public and mutable, so they can also be set directly.
 */
package noble

import android.view.View
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.unitydata.TimelineItemResp

/**
 * Timeline 条目参数 builder 类
 */
class TimelineBuilder(
    var index: Int = 0,
    var count: Int = 0,
    var blackScene: DataLocalBlackScene? = null,
    var timelineItem: TimelineItemResp? = null,
    var anchorView: View? = null
) {

    fun index(index: Int): TimelineBuilder {
        this.index = index
        return this
    }

    fun count(count: Int): TimelineBuilder {
        this.count = count
        return this
    }

    fun blackScene(blackScene: DataLocalBlackScene?): TimelineBuilder {
        this.blackScene = blackScene
        return this
    }

    fun timelineItem(timelineItem: TimelineItemResp?): TimelineBuilder {
        this.timelineItem = timelineItem
        return this
    }

    fun anchorView(anchorView: View?): TimelineBuilder {
        this.anchorView = anchorView
        return this
    }

    companion object {

        @JvmStatic
        fun obtain(): TimelineBuilder {
            return TimelineBuilder()
        }
    }
}
