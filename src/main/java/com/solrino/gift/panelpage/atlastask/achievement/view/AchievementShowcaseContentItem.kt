/*
 * Base card for one achievement, showing a medal image, a special label image and the time it was
 * obtained. Each subclass supplies only the layout, which every constructor inflates before
 * looking up the three child views by id. setData then shows or hides all three together and loads
 * their content. Images go through UxinImageLoader, and the time text is built from string
 * resources.
 */
package com.solrino.gift.panelpage.atlastask.achievement.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.gift.wall.DataTaskAchievement
import com.solrino.giftmodule.R
import date.DateFormatter

/**
 * 成就卡牌通用布局
 */
abstract class AchievementShowcaseContentItem : ConstraintLayout {
    /**
     * Each constructor calls this before any subclass property is initialised. An override must
     * therefore return a fixed layout id and not read its own fields.
     */
    abstract fun getViewLayoutId(): Int
    private var medalView: ImageView? = null

    private var labelView: ImageView? = null

    private var timeView: TextView? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(getViewLayoutId(), this, true)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(getViewLayoutId(), this, true)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(getViewLayoutId(), this, true)
        initViews()
    }

    /**
     * A layout without one of these ids leaves that field null, and the later ?. calls then skip
     * that view without failing.
     */
    private fun initViews() {
        medalView = findViewById(R.id.iv_medal)
        labelView = findViewById(R.id.iv_label)
        timeView = findViewById(R.id.tv_time)
    }

    @SuppressLint("SetTextI18n")
    fun setData(
        dataAchievement: DataTaskAchievement?
    ) {
        // INVISIBLE rather than GONE keeps the card's size the same with or without data.
        if (dataAchievement == null) {
            medalView?.visibility = View.INVISIBLE
            labelView?.visibility = View.INVISIBLE
            timeView?.visibility = View.INVISIBLE
            return
        }
        medalView?.visibility = View.VISIBLE
        labelView?.visibility = View.VISIBLE
        timeView?.visibility = View.VISIBLE
        // The medal icon is loaded with a resize size of 122 by 45 dp.
        UxinImageLoader.getInstance().displayWithOptions(
            medalView, dataAchievement.achievementIcon, ImageLoadOptions.create().setResizeSizeDp(
                122,
                45
            )
        )

        // The special label icon is asked for 16dp high, at original size.
        UxinImageLoader.getInstance().displayWithOptions(
            labelView, dataAchievement.specialIcon,
            ImageLoadOptions.create().setResizeHeightDp(16).enableOriginalSize()
        )
        // completionTime is formatted with the pattern from time_format_without_second3. The
        // gift_atlas_task_obtained string is then appended directly, with no separator added.
        val timeFormat = DateFormatter.format(
            dataAchievement.completionTime, ResourceUtils.getString(R.string.time_format_without_second3)
        )
        val suffix = ResourceUtils.getString(R.string.gift_atlas_task_obtained)
        timeView?.text = timeFormat + suffix
    }
}
