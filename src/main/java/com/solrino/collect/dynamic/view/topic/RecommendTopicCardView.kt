/*
 * Stacks one RecommendTopicView per topic of a DataTopicCard in a vertical column. moduleInfo must
 * be set before setData, because it is copied into each child only when the children are rebuilt.
 */
package com.solrino.collect.dynamic.view.topic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.solrino.data.recommend.DataTopicCard
import com.solrino.data.recommend.ReportModuleInfo
import skin.support.widget.SkinCompatLinearLayout

class RecommendTopicCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {

    private var topicCard: DataTopicCard? = null

    /**
     * 设置上报模块数据类
     */
    var moduleInfo: ReportModuleInfo? = null

    init {
        setVerticalOrientation()
    }

    private fun setVerticalOrientation() {
        super.orientation = VERTICAL
    }

    fun setData(model: DataTopicCard?) {
        val data = model?.dataList
        // An absent or empty card hides the view and leaves the remembered card unchanged.
        if (data == null || data.size == 0) {
            this.visibility = View.GONE
            return
        }
        // If the model equals the current one, the existing children are kept and no new rows are
        // inflated.
        if (this.topicCard == model) {
            return
        }

        this.topicCard = model
        this.visibility = View.VISIBLE

        // Children are rebuilt from scratch, so rows from a larger previous card do not linger.
        this.removeAllViews()
        for (item in data) {
            val view = RecommendTopicView.createView(context)
            view.setData(item, moduleInfo)
            addView(view)
        }
    }

    /**
     * This only changes existing LayoutParams. If the view has none yet, the call does nothing.
     */
    fun setItemWidth(width: Int = 0) {
        layoutParams?.width = width
    }
}
