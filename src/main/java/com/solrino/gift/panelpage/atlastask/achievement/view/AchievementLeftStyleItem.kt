/*
 * Gives the left-aligned achievement showcase item. It only chooses a layout resource, and
 * everything else comes from AchievementShowcaseContentItem.
 */
package com.solrino.gift.panelpage.atlastask.achievement.view

import android.content.Context
import android.util.AttributeSet
import com.solrino.giftmodule.R

class AchievementLeftStyleItem : AchievementShowcaseContentItem {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * This is the class's only override. It is also the only place where it differs from
     * AchievementRightStyleItem.
     */
    override fun getViewLayoutId(): Int {
        return R.layout.item_achievement_left_style_layout
    }
}
