/*
 * Draws a gift level as a row of star ImageViews, one per level up to the maximum, centered in
 * this LinearLayout. Construction copies XML attributes into config but builds no stars; the row
 * is first built by updateLevel or by config.apply(), both going through rebuildStars and
 * ensureStarCount. Later updateLevel calls grow the row if needed and restyle it in updateStars.
 * The first currentLevel stars are lit and the rest use the grey resource, shown or hidden by the
 * show mode.
 */
package com.solrino.collect.prinolia.level

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.solrino.collect.R

/**
 * 礼物等级星级显示控件。
 */
class GiftGradeStarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Show model values: normal keeps unlit stars visible, light and awake hide them, and awake
     * draws every lit star with the awake resource whatever the awake flag says.
     */
    companion object {
        const val MODE_NORMAL = 1
        const val MODE_LIGHT = 2
        const val MODE_AWAKE = 3

        const val DEFAULT_MAX_LEVEL = 5
    }

    private val normalStarRes: Int = R.drawable.base_icon_gift_level_grey
    private val lightStarRes: Int = R.drawable.base_icon_gift_level_light
    private val awakeStarRes: Int = R.drawable.base_icon_gift_level_awake

    /**
     * Holds the star children in order; only rebuildStars removes them, clearing this list in the
     * same step so indexes keep matching the child views.
     */
    private val starViews: MutableList<ImageView> = mutableListOf()

    /**
     * 当前的配置（可通过链式调用修改并调用 apply() 生效）。
     * 向 Java 暴露 getter/setter（Kotlin 属性语法自动生成）。
     */
    var config: GiftGradeConfig = GiftGradeConfig()

    /**
     * Runs after config is created because initializers run in declaration order; moving config
     * below this block would leave it unset when the attributes are read.
     */
    init {
        readStyleAttributes(attrs, context)
        gravity = android.view.Gravity.CENTER
    }

    private fun readStyleAttributes(attrs: AttributeSet?, context: Context) {
        // Without XML attributes the config keeps its defaults.
        attrs ?: return
        var a = context.obtainStyledAttributes(attrs, R.styleable.GiftGradeStarView, 0, 0)
        config.setNormalStarRes(
            a.getResourceId(
                R.styleable.GiftGradeStarView_base_normal_star_res,
                normalStarRes
            )
        )
        config.setLightStarRes(
            a.getResourceId(
                R.styleable.GiftGradeStarView_base_light_star_res,
                lightStarRes
            )
        )
        config.setAwakeStarRes(
            a.getResourceId(
                R.styleable.GiftGradeStarView_base_awake_star_res,
                awakeStarRes
            )
        )
        config.setStarMargin(a.getDimensionPixelSize(R.styleable.GiftGradeStarView_base_star_margin, 0))
        // Missing sizes fall back to WRAP_CONTENT, which is stored like any pixel size.
        val sw = a.getDimensionPixelSize(R.styleable.GiftGradeStarView_base_star_width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val sh = a.getDimensionPixelSize(R.styleable.GiftGradeStarView_base_star_height, ViewGroup.LayoutParams.WRAP_CONTENT)
        config.setStarSize(sw, sh)
        config.setShowModel(a.getInt(R.styleable.GiftGradeStarView_base_star_show_model, MODE_NORMAL))
        config.setMaxLevel(a.getInt(R.styleable.GiftGradeStarView_base_star_max_level, DEFAULT_MAX_LEVEL))
        a.recycle()
    }

    private val isAwakeMode: Boolean
        get() = config.getShowModel() == MODE_AWAKE

    private val isNormalMode: Boolean
        get() = config.getShowModel() == MODE_NORMAL

    private val isLightMode: Boolean
        get() = config.getShowModel() == MODE_LIGHT

    /**
     * 更新等级显示。
     * @param curLevel 当前等级（数值越大星数越多）
     * @param isAwakeStatus 是否为觉醒状态
     * @param maxLevel 最大等级
     */
    fun updateLevel(curLevel: Int, isAwakeStatus: Boolean, maxLevel: Int = config.getMaxLevel()) {
        // A level above the maximum leaves the view untouched: with maxLevel 5, a curLevel of 6
        // does nothing.
        if (curLevel > maxLevel) return
        // No stars yet, so the row is built from scratch with the new values.
        if (starViews.size == 0) {
            config.setCurrentLevel(curLevel)
            config.setAwake(isAwakeStatus)
            config.setMaxLevel(maxLevel)

            rebuildStars()
            return
        }
        // Only grows the row; new stars take their first style from the old level and awake flag
        // and are restyled by updateStars below. A smaller maxLevel removes no stars, which are
        // then styled as unlit.
        if (maxLevel > config.getMaxLevel()) {
            ensureStarCount(maxLevel)
        }
        config.setCurrentLevel(curLevel)
        config.setAwake(isAwakeStatus)
        config.setMaxLevel(maxLevel)
        updateStars(curLevel, isAwakeStatus)
    }

    private fun updateStars(curLevel: Int, isAwakeStatus: Boolean) {
        if (starViews.size == 0) return
        val isNormalMode = isNormalMode

        // Outside normal mode a level of 0 hides the whole view; this tests the argument, which
        // equals the stored level here.
        if (!isNormalMode && curLevel == 0) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        var index = 0
        for (star in starViews) {
            // After this increment index - 1 is the star's position, so the first currentLevel
            // stars are lit: at level 3 of 5, stars 0 to 2 are lit and 3 and 4 are grey in normal
            // mode or GONE otherwise.
            index++
            if (index - 1 < config.getCurrentLevel()) {
                if (isAwakeMode) {
                    star.setBackgroundResource(config.getAwakeStarRes())
                } else {
                    // In light or normal mode the awake flag picks the awake resource over the
                    // light one.
                    star.setBackgroundResource(
                        if (isAwakeStatus) config.getAwakeStarRes()
                        else config.getLightStarRes()
                    )
                }
                star.visibility = VISIBLE
            } else {
                star.setBackgroundResource(config.getNormalStarRes())
                star.visibility = if (isNormalMode) VISIBLE else GONE
            }
        }
    }

    private fun ensureStarCount(maxLevel: Int) {
        if (starViews.size >= maxLevel) return
        val conf = config
        val isNormalMode = isNormalMode

        for (i in starViews.size until maxLevel) {
            val star = ImageView(context)
            val lp = LayoutParams(conf.getStarWidth(), conf.getStarHeight())
            // Every star but the first gets the margin at its start, so margins sit only between
            // stars.
            if (i > 0) lp.marginStart = conf.getStarMargin()
            // In awake mode lit stars always use the awake resource and unlit ones are GONE; the
            // other branch picks awake or light by the stored flag and hides unlit stars only
            // outside normal mode.
            if (isAwakeMode) {
                if (i < conf.getCurrentLevel()) {
                    star.setBackgroundResource(conf.getAwakeStarRes())
                } else {
                    star.setBackgroundResource(conf.getNormalStarRes())
                    star.visibility = GONE
                }
                starViews.add(star)
                // Inserted at index i, so the star lands after the i existing children.
                addView(star, i, lp)
            } else {
                if (i < conf.getCurrentLevel()) {
                    star.setBackgroundResource(
                        if (conf.isAwake()) conf.getAwakeStarRes() else conf.getLightStarRes()
                    )
                } else {
                    star.setBackgroundResource(conf.getNormalStarRes())
                    if (!isNormalMode) star.visibility = GONE
                }
                starViews.add(star)
                addView(star, i, lp)
            }
        }
    }

    private fun rebuildStars() {
        removeAllViews()
        starViews.clear()
        // Only light mode hides the whole view at level 0 here; in awake mode the view stays
        // visible while every star is GONE.
        visibility = if (isLightMode && config.getCurrentLevel() == 0) GONE else VISIBLE
        ensureStarCount(config.getMaxLevel())
    }

    /**
     * 内部配置类：包含所有可配置项并提供链式 setter，调用 apply() 应用。
     */
    inner class GiftGradeConfig {
        /**
         * These read the outer defaults, which are already set because they are declared before
         * config.
         */
        private var normalStarRes: Int = this@GiftGradeStarView.normalStarRes
        private var lightStarRes: Int = this@GiftGradeStarView.lightStarRes
        private var awakeStarRes: Int = this@GiftGradeStarView.awakeStarRes
        private var starMargin: Int = 0
        private var starWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        private var starHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        private var maxLevel: Int = DEFAULT_MAX_LEVEL
        private var awake: Boolean = false

        fun getAwakeStarRes(): Int = awakeStarRes

        fun getShowModel(): Int = showModel

        /**
         * 当前显示等级（点亮的星数）。
         */
        fun getCurrentLevel(): Int = currentLevel

        fun getLightStarRes(): Int = lightStarRes

        /** 等级上限（总星数） */
        fun getMaxLevel(): Int = maxLevel

        fun getNormalStarRes(): Int = normalStarRes
        fun getStarHeight(): Int = starHeight
        fun getStarMargin(): Int = starMargin
        fun getStarWidth(): Int = starWidth

        fun setAwakeStarRes(@DrawableRes res: Int): GiftGradeConfig {
            awakeStarRes = res
            return this
        }

        fun isAwake(): Boolean = awake

        fun setAwake(awake: Boolean): GiftGradeConfig {
            this.awake = awake
            return this
        }

        // showModel
        private var showModel: Int = MODE_NORMAL
        fun setShowModel(showModel: Int): GiftGradeConfig {
            this.showModel = showModel
            return this
        }

        private var currentLevel: Int = 0
        fun setCurrentLevel(level: Int): GiftGradeConfig {
            this.currentLevel = level
            return this
        }

        fun setLightStarRes(@DrawableRes res: Int): GiftGradeConfig {
            lightStarRes = res
            return this
        }

        fun setMaxLevel(maxLevel: Int): GiftGradeConfig {
            this.maxLevel = maxLevel
            return this
        }

        fun setNormalStarRes(@DrawableRes res: Int): GiftGradeConfig {
            normalStarRes = res
            return this
        }

        fun setStarHeight(height: Int): GiftGradeConfig {
            starHeight = height
            return this
        }

        fun setStarMargin(margin: Int): GiftGradeConfig {
            starMargin = margin
            return this
        }

        // 同时设置宽高的便捷方法
        fun setStarSize(width: Int, height: Int): GiftGradeConfig {
            starWidth = width
            starHeight = height
            return this
        }

        fun setStarWidth(width: Int): GiftGradeConfig {
            starWidth = width
            return this
        }

        /**
         * Stars of the small gift card: half the size and spacing of the big card's (14x20 dp,
         * 4 dp apart). Like the other size setters, it affects stars built afterwards.
         */
        fun useSmallStyle(): GiftGradeConfig {
            val density = context.resources.displayMetrics.density
            // Pixel values are truncated: at density 2.625, 7 dp gives 18 px, 10 dp gives 26 px
            // and 2 dp gives 5 px.
            return setStarSize((7 * density).toInt(), (10 * density).toInt())
                .setStarMargin((2 * density).toInt())
        }

        /**
         * 将配置应用到外层 View，触发重新构建星级视图。
         */
        fun apply() {
            // 使用外部类方法重建星级显示（该方法定义在外部类中）
            rebuildStars()
        }

    }

}
