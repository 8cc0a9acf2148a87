/*
 * Fills a PK detail card from one DataPKTaskBean, with setData as the only public entry point: a
 * null bean hides the whole card, and any other bean is written out in a fixed order. That order
 * is the season line, then level info (icon, star views and the win-streak line), then the score
 * progress bar, the capped score and rank, the win rate, today's counts, and last the left and
 * right anchor task items. Each child view is looked up once in init after the layout is inflated,
 * so later calls only touch cached nullable references and silently skip any id the layout lacks.
 */
package com.solrino.room.pk.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.appinit.AppResources
import app.log.AppLogger
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.data.pk.DataPKTaskBean
import com.solrino.data.pk.DataPkAnchorTaskListBean
import com.solrino.room.R
import com.solrino.room.pk.part.PkSettingsCache
import com.solrino.sharedbox.identify.pk.StarLevelView
import com.solrino.ui.progress.HorizontalProgressBar
import java.text.DecimalFormat

class PKTaskAnchorInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The caps limit how large a number is shown, and the three size values are picked by
     * getWinCountTextSize from the two digit limits.
     */
    companion object {
        const val TAG = "PKTaskAnchorInfoView"
        const val MAX_STREAK_DISPLAY = 9999
        const val MAX_SCORE_DISPLAY = 99999
        const val MIN_RANK = 1
        const val TWO_DIGIT_LIMIT = 99
        const val THREE_DIGIT_LIMIT = 999
        const val LARGE_TEXT_SIZE = 32
        const val MEDIUM_TEXT_SIZE = 22
        const val SMALL_TEXT_SIZE = 15
    }

    private var sportsText: TextView? = null
    private var levelIcon: ImageView? = null
    private var pkLevelView: StarLevelView? = null
    private var progressBar: HorizontalProgressBar? = null
    private var currentLevelView: StarLevelView? = null
    private var nextLevelView: StarLevelView? = null
    private var winCountText: TextView? = null
    private var resultIcon: ImageView? = null
    private var statusLayout: ViewGroup? = null
    private var combatValueText: TextView? = null
    private var todayShowText: TextView? = null
    private var rankText: TextView? = null
    private var todayWinText: TextView? = null
    private var winRateText: TextView? = null
    private var leftAnchorView: PKTaskAnchorView? = null
    private var rightAnchorView: PKTaskAnchorView? = null

    /**
     * The level icon is resized to 100x89 dp, with a transparent placeholder and error image.
     */
    private val imageOptions: ImageLoadOptions =
        ImageLoadOptions.create().setResizeSizeDp(100, 89)
            .placeHolderAndError(R.color.transparent)

    init {
        // Attaching to this makes the layout's children our own children, and it must run before
        // bindViews or every findViewById would return null.
        LayoutInflater.from(getContext()).inflate(R.layout.live_pk_task_detail_info_card, this, true)
        bindViews()
    }

    private fun bindViews() {
        sportsText = findViewById(R.id.tv_pk_sports)
        levelIcon = findViewById(R.id.iv_pk_level)
        pkLevelView = findViewById(R.id.pk_level)
        statusLayout = findViewById(R.id.status_layout)
        resultIcon = findViewById(R.id.iv_pk_result)
        winCountText = findViewById(R.id.tv_win_count)
        progressBar = findViewById(R.id.pk_detail_progressBar)
        currentLevelView = findViewById(R.id.current_level)
        nextLevelView = findViewById(R.id.next_level)
        combatValueText = findViewById(R.id.tv_current_combat_value)
        rankText = findViewById(R.id.tv_current_rank_value)
        winRateText = findViewById(R.id.tv_win_rate_value)
        todayShowText = findViewById(R.id.tv_today_show_value)
        todayWinText = findViewById(R.id.tv_today_win_value)
        leftAnchorView = findViewById(R.id.tkv_left)
        rightAnchorView = findViewById(R.id.tkv_right)
        // 设置View的背景资源
        setBackgroundResource(R.drawable.live_bg_pk_detail_info_card)
    }

    /**
     * A null item still reaches PKTaskAnchorView.setData, which sets it GONE; the visibility
     * passed here is applied afterwards, so it is the one that wins.
     */
    private fun bindAnchorItem(targetView: PKTaskAnchorView?, data: DataPkAnchorTaskListBean?, visibility: Int) {
        targetView?.setData(data)
        targetView?.visibility = visibility
    }

    private fun updatePkLevelInfo(bean: DataPKTaskBean?) {
        // A null bean is only logged; the let block below then does nothing, so every view keeps
        // what it showed before.
        if (bean == null) {
            AppLogger.i(TAG, "updatePkLevelInfo dataPKTaskBean is null")
        }

        bean?.let { data ->
            val icons = PkSettingsCache.getPkLevelIcons()
            // bigLevel counts from 1, so level 1 uses icons[0]; an out-of-range level or a null
            // icon list loads nothing and leaves the previous icon in place.
            val levelIndex = data.bigLevel - 1

            if (levelIndex in 0 until (icons?.size ?: 0)) {
                UxinImageLoader.getInstance().displayWithOptions(levelIcon, icons?.getOrNull(levelIndex), imageOptions)
            }

            pkLevelView?.apply {
                setLevelTextSize(SMALL_TEXT_SIZE)
                setLevelNameTextSize(SMALL_TEXT_SIZE)
                setLevelTextColor(ResourceUtils.getColor(R.color.white))
                setLiveUserPkResp(
                    data,
                    ResourceUtils.getDrawable(R.drawable.kl_icon_live_pk_popup_star_red_small)
                )
            }

            // The current and next star views get the same bean and differ only in the true/false
            // flag.
            currentLevelView?.setPKDialogUserPkResp(
                data,
                ResourceUtils.getDrawable(R.drawable.kl_icon_live_pk_popup_star_red_small),
                true
            )

            nextLevelView?.setPKDialogUserPkResp(
                data,
                ResourceUtils.getDrawable(R.drawable.kl_icon_live_pk_popup_star_red_small),
                false
            )

            // The streak line is refreshed only here, so it changes only when level info is
            // updated.
            setWinCount(data)
        }
    }

    private fun updateProgress(bean: DataPKTaskBean?) {
        bean?.let { data ->
            val progressColor = PkSettingsCache.getPkLevelColor(data.bigLevel)

            progressBar?.apply {
                // The bar spans floorScore to nextFloorScore rather than from zero. For example,
                // floor 100, next 200 and score 150 give a bar from 100 to 200 with progress 150.
                setMax(data.nextFloorScore.toFloat())
                min = data.floorScore.toFloat()
                setBackgroundColor(ResourceUtils.getColor(R.color.color_33FFFFFF))
                setProgressColor(progressColor)
                progress = data.score.toLong()
            }
        }
    }


    /**
     * The text size shrinks as the count grows: 5 gives 32, 100 and 999 give 22, and 1000 or more
     * gives 15. The caller caps the count at 9999.
     */
    private fun getWinCountTextSize(count: Int): Int {
        return when {
            count > THREE_DIGIT_LIMIT -> SMALL_TEXT_SIZE
            count in (TWO_DIGIT_LIMIT + 1)..THREE_DIGIT_LIMIT -> MEDIUM_TEXT_SIZE
            else -> LARGE_TEXT_SIZE
        }
    }

    /**
     * The "0%" pattern multiplies by 100 and rounds to a whole number, so rate must be a fraction;
     * for example, 0.456 becomes "46%".
     */
    private fun formatWinRate(rate: Double): String {
        return DecimalFormat("0%").format(rate)
    }

    private fun setAnchorData(bean: DataPKTaskBean?) {
        val anchorTasks = bean?.pkPanelTaskResp?.anchorPkTaskList

        // 重置所有主播视图
        bindAnchorItem(leftAnchorView, null, GONE)
        bindAnchorItem(rightAnchorView, null, GONE)

        anchorTasks?.let {
            when (it.size) {
                0 -> {
                    bindAnchorItem(leftAnchorView, null, GONE)
                    bindAnchorItem(rightAnchorView, null, GONE)
                }

                1 -> {
                    bindAnchorItem(leftAnchorView, it[0], VISIBLE)
                    // INVISIBLE keeps the right slot's space, so a lone task stays in the left
                    // position; with more than two tasks, only the first two are shown.
                    bindAnchorItem(rightAnchorView, null, INVISIBLE)
                }

                else -> {
                    bindAnchorItem(leftAnchorView, it[0], VISIBLE)
                    bindAnchorItem(rightAnchorView, it[1], VISIBLE)
                }
            }
        }
    }

    private fun setVisibilityView(visibility: Int) {
        setVisibility(visibility)
    }

    /**
     * A streak below 1 hides the whole status row. Otherwise the count is capped at 9999, for
     * example 12345 shows as 9999, and the capped value also picks the text size.
     */
    private fun setWinCount(bean: DataPKTaskBean?) {
        bean?.let { data ->
            val winStreakCount = data.winStreakCount
            if (winStreakCount < 1) {
                statusLayout?.visibility = GONE
            } else {
                statusLayout?.visibility = VISIBLE
                resultIcon?.setImageResource(R.drawable.kl_icon_pk_win_continuous)

                val displayCount = minOf(winStreakCount, MAX_STREAK_DISPLAY)
                val formattedCount = NumberFormatUtil.formatGroupedInt(displayCount)
                val winCountStr = StringResUtil.getString(R.string.streak_count, formattedCount)

                // Both spans start at index 1, so the first character of the formatted
                // streak_count string keeps the TextView's own style and everything after it
                // becomes larger and bold. The size is a dp value turned into pixels with the
                // application context.
                val spannableStr = SpannableString(winCountStr).apply {
                    // 公共连胜次数文本的样式
                    setSpan(
                        AbsoluteSizeSpan(
                            DensityUtils.dpToPx(
                                AppResources.getInstance().context,
                                getWinCountTextSize(displayCount)
                            ).toInt()
                        ),
                        1, winCountStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(StyleSpan(Typeface.BOLD), 1, winCountStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                winCountText?.text = spannableStr
            }
        }
    }


    fun setData(bean: DataPKTaskBean?) {
        // The let block ends with setAnchorData, which returns Unit and is never null, so the GONE
        // branch runs only for a null bean.
        bean?.let { data ->
            setVisibilityView(VISIBLE)

            // 时间相关信息
            sportsText?.text = StringResUtil.getString(R.string.live_pk_time_sports, data.season, data.seasonTime)

            // 更新各个组件
            updatePkLevelInfo(data)
            updateProgress(data)

            // 更新数据
            combatValueText?.text = NumberFormatUtil.formatGroupedInt(minOf(data.score, MAX_SCORE_DISPLAY))
            val rank = maxOf(data.rank, MIN_RANK)
            rankText?.text = NumberFormatUtil.formatGroupedInt(minOf(rank, MAX_SCORE_DISPLAY))

            // winRatio is passed straight to formatWinRate, so it is treated as a fraction from 0
            // to 1.
            winRateText?.text = formatWinRate(data.winRatio)
            todayShowText?.text = NumberFormatUtil.formatGrouped(data.randomPkNum)
            todayWinText?.text = NumberFormatUtil.formatGrouped(data.randomPkWinNum)

            // The anchor items come last and reset themselves on every call, whatever the bean
            // holds.
            setAnchorData(data)
        } ?: setVisibilityView(GONE)
    }
}
