/*
 * Lays a race map out at screen width from a JSON size config, places one MapSectionView per
 * section at proportional coordinates, and runs looping decorative animations over it. setData
 * parses the configs, rebuilds the section views and then calls fitMapToScreen, which widens this
 * view with negative side margins and calls startAnimations; that posts buildAnimations so the
 * paths are built only after the container has been laid out. focusView zooms the whole view onto
 * one section and pauses the decorative set, and resumeAnimations reverses both. The shared
 * animatorSet is replaced on each build, started on attach and cancelled on detach and on
 * configuration change.
 */
package com.solrino.person.prinolia.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Path
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import app.gift.wall.PrinoLiaTabCallback
import app.log.AppLogger
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.person.R
import com.solrino.person.prinolia.racemap.data.DataMapUIConfig

class RaceMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "RaceMapView"
        private const val ANIM_DURATION_SHORT = 400L
        private const val ANIM_DURATION_WHALE = 6000L
        private const val ANIM_DURATION_CLOUD = 8000L
    }

    /**
     * Kept even when setData returns early, so onConfigurationChanged can rebuild from the last
     * data passed in.
     */
    private var prinoLia: DataPrinoLia? = null

    var mapClickListener: PrinoLiaTabCallback? = null
    private var animatorSet: AnimatorSet? = null
    private val interpolator = AccelerateDecelerateInterpolator()
    /**
     * Keyed by the section's tab id; the global tab added in setData uses -1000.
     */
    private val sectionViews = LongSparseArray<MapSectionView>()

    private var mapContainer: FrameLayout? = null
    private var seaBackground: ImageView? = null
    private var whaleView: ImageView? = null
    private var shipView: ImageView? = null
    private var topCloudView: ImageView? = null
    private var bottomCloudView: ImageView? = null
    private var animGroup: Group? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_race_map_layout, this, true)
        mapContainer = findViewById(R.id.fl_map)
        seaBackground = findViewById(R.id.iv_sea_bg)
        whaleView = findViewById(R.id.iv_anim_whale)
        shipView = findViewById(R.id.iv_anim_ship)
        topCloudView = findViewById(R.id.iv_cloud_top)
        bottomCloudView = findViewById(R.id.iv_cloud_bottom)
        animGroup = findViewById(R.id.anim_group)
        // With the pivot at the top-left corner, scaling grows right and down from the origin,
        // which the translation formulas in focusView depend on.
        pivotX = 0f
        pivotY = 0f
        // Starting state: dimmed sea and hidden animation views until setData succeeds and
        // fitMapToScreen runs.
        resetSeaBackground()
    }

    private fun resetSeaBackground() {
        seaBackground?.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.person_gift_race_sea_bg)
        )
        seaBackground?.alpha = 0.3f
        animGroup?.visibility = View.GONE
    }

    private fun fitMapToScreen() {
        // Requires this view to already have MarginLayoutParams from its parent. Example: screen
        // width 1080 gives 1080 * 0.18133333 = 195.84, truncated to 195, so each side margin is
        // -195.
        val lp = layoutParams as MarginLayoutParams
        val margin = -(DensityUtils.getScreenWidth(context) * 0.18133333f).toInt()
        lp.leftMargin = margin
        lp.rightMargin = margin
        seaBackground?.alpha = 1f
        startAnimations()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startAnimations() {
        animGroup?.visibility = View.VISIBLE
        // Deferred until the container is laid out; run earlier, its width and the child sizes
        // would read as 0 and every path would collapse to a point.
        mapContainer?.post {
            buildAnimations(this)
        }
        // With a 1080-pixel screen the top cloud becomes 216 pixels wide; it is resized only and
        // takes no part in the animator set.
        topCloudView?.layoutParams?.width = (DensityUtils.getScreenWidth(context) * 0.2f).toInt()
    }

    private fun buildAnimations(raceMap: RaceMapView) {
        // Falls back to 0 when the container is missing.
        val mapWidth = raceMap.mapContainer?.width ?: 0

        // 鲸鱼路径动画
        val whalePath = Path()
        // For a map width of 1080 the whale starts at (972, 129.6) and drifts diagonally by 30% of
        // its own width and height.
        whalePath.moveTo(
            mapWidth * 0.9f,
            0.12f * mapWidth
        )
        whalePath.lineTo(
            mapWidth * 0.9f + 0.3f * (raceMap.whaleView?.width ?: 0),
            0.12f * mapWidth + 0.3f * (raceMap.whaleView?.height ?: 0)
        )
        // Passing two property names with a Path drives setX and setY together along the path.
        val whaleAnimationX = ObjectAnimator.ofFloat(raceMap.whaleView, "X", "Y", whalePath)
        whaleAnimationX.repeatCount = ValueAnimator.INFINITE
        whaleAnimationX.duration = ANIM_DURATION_WHALE

        // Shares the path's duration, so each drift cycle starts and ends fully transparent and
        // the jump back to the start is hidden.
        val whaleAlphaAnimator = ObjectAnimator.ofFloat(raceMap.whaleView, "alpha", 0f, 1f, 0f)
        whaleAlphaAnimator.duration = ANIM_DURATION_WHALE
        whaleAlphaAnimator.repeatCount = ValueAnimator.INFINITE

        // 船路径动画
        val shipViewBottom = (raceMap.shipView?.bottom ?: 0)
        // This value is used as the Y of the curve's control point, not as an X coordinate.
        val endPointX = shipViewBottom.toFloat() + mapWidth * 0.09f
        // The ship starts one ship-width left of the container and ends at its right edge, so it
        // crosses the whole map.
        val startPoint = (raceMap.mapContainer?.x ?: 0f) - (raceMap.shipView?.width ?: 0)
        // Example: a ship bottom of 600 gives 500 here, pathCenterY 500 and an end Y of 500 + 50 =
        // 550.
        val tableViewBottom = shipViewBottom / 6f * 5
        val endPoint = mapWidth + (raceMap.mapContainer?.x ?: 0f)
        val pathCenterY = (tableViewBottom + tableViewBottom) / 2

        val shipPath = Path()
        shipPath.moveTo(startPoint, tableViewBottom)
        shipPath.quadTo(
            (startPoint + endPoint) / 2,  // 中点X坐标
            endPointX,  // 控制点Y坐标（决定曲率）
            endPoint,  // 终点X坐标
            pathCenterY + (shipViewBottom - tableViewBottom) / 2  // 终点Y坐标
        )
        val leftShipDrawable = ContextCompat.getDrawable(
            raceMap.context, R.drawable.person_gift_map_left_ship
        )
        val rightShipDrawable = ContextCompat.getDrawable(
            raceMap.context, R.drawable.person_gift_map_right_ship
        )

        val shipAnimation =
            ObjectAnimator.ofFloat(raceMap.shipView, "X", "Y", shipPath).apply {
                // The drawable is swapped inside bands of the fraction rather than at exact
                // values, because update callbacks arrive at discrete fractions; every frame
                // inside a band sets it again.
                addUpdateListener {
                    val fraction = it.animatedFraction
                    if (fraction <= 0.01f) {
                        raceMap.shipView?.setImageDrawable(leftShipDrawable)
                    } else if (fraction >= 0.5f && fraction < 0.51f) {
                        raceMap.shipView?.setImageDrawable(rightShipDrawable)
                    }
                }
                repeatCount = ValueAnimator.INFINITE
                // Tablets get a longer crossing time.
                duration = if (DeviceUtils.isTabletDevice2(raceMap.context)) 50000L else 40000L
            }

        // 底部云动画（水平移动）
        val horizontalOffset = mapWidth * 0.06f
        // Example: map width 1080 gives an offset of 64.8, so the cloud moves from -77.76 to 64.8
        // and then restarts from the left.
        val bottomCloudTranslateX = ObjectAnimator.ofFloat(
            raceMap.bottomCloudView, "translationX", -horizontalOffset * 1.2f, horizontalOffset
        ).apply {
            duration = ANIM_DURATION_CLOUD
            repeatCount = ValueAnimator.INFINITE
        }
        val bottomCloudAlpha = ObjectAnimator.ofFloat(
            raceMap.bottomCloudView, "alpha", 0f, 1f, 0f
        ).apply {
            duration = ANIM_DURATION_CLOUD
            repeatCount = ValueAnimator.INFINITE
        }

        // 组合所有动画
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            playTogether(
                whaleAnimationX,
                whaleAlphaAnimator,
                shipAnimation,
                bottomCloudTranslateX,
                bottomCloudAlpha
            )
        }
        animatorSet?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the set again after reattachment, because onDetachedFromWindow cancelled it.
        animatorSet?.start()
    }

    override fun onDetachedFromWindow() {
        animatorSet?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Stops the running set before setData builds a new one. If prinoLia is null, setData
        // returns early and the animations stay stopped.
        animatorSet?.cancel()
        setData(prinoLia)
    }

    /**
     * Returns null for unknown ids and for sections that setData skipped.
     */
    fun getSectionView(tabId: Long): View? {
        return sectionViews.get(tabId)
    }

    /**
     * Reverses focusView: the view returns to scale 1 with no translation, and the pause on the
     * decorative set is resumed.
     */
    fun resumeAnimations() {
        animate()
            .scaleX(1f)
            .scaleY(1f)
            .translationX(0f)
            .translationY(0f)
            .setInterpolator(interpolator)
            .setDuration(ANIM_DURATION_SHORT)
            .start()
        animatorSet?.resume()
        animGroup?.visibility = View.VISIBLE
        for (i in 0 until sectionViews.size()) {
            sectionViews.valueAt(i)?.animateSections(false)
        }
    }

    fun setData(dataPrinoLia: DataPrinoLia?) {
        prinoLia = dataPrinoLia
        // prinoLia is stored before these early returns, so a later configuration change retries
        // with the same data.
        val classificationList = dataPrinoLia?.classificationList ?: return
        val globalRaceTierInfo = dataPrinoLia.globalRaceTierInfo ?: return
        // 根据返回的config缩放地图，地图left,right需要设置负的margin
        val uiConfig = GsonUtil.fromJson(globalRaceTierInfo.uiConfig, DataMapUIConfig::class.java)
        // A zero or missing map size returns before any views are cleared, so the previous
        // sections stay on screen.
        val w = uiConfig?.width?.toFloat() ?: 0f
        val h = uiConfig?.height?.toFloat() ?: 0f
        if (w == 0f || h == 0f) {
            AppLogger.common(TAG, "map width or height is zero , w:${uiConfig?.width} h:${uiConfig?.height}")
            return
        }

        // An extra entry for the global race is appended last, built from originRacePlace.
        val globalRaceTab = DataPrinoLiaTab().apply {
            name = globalRaceTierInfo.name
            id = -1000
            currRaceTierInfo = globalRaceTierInfo.originRacePlace
        }
        val sectionList = classificationList.toMutableList()
        sectionList.add(globalRaceTab)

        mapContainer?.removeAllViews()
        sectionViews.clear()


        val pixelWidth = DensityUtils.getScreenWidth(context)
        // 根据真实像素得到实际contentView 高
        val viewRaceMapH = (pixelWidth / (w / h)).toInt()
        val mapWidthMax = pixelWidth //地图全屏，不超过pixelWidth
        ((mapContainer?.layoutParams as ViewGroup.LayoutParams).apply {
            width = pixelWidth
            height = viewRaceMapH
        })
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 设计图的像素/实际contentView=比
        for (section in sectionList) {
            val raceTierInfo = section?.currRaceTierInfo
            // Sections without a config or with a zero size are skipped, so they get no entry in
            // sectionViews.
            if (raceTierInfo?.uiConfigJson.isNullOrEmpty()) {
                continue
            }
            val rw = GsonUtil.fromJson(raceTierInfo?.uiConfigJson, DataMapUIConfig::class.java)
                ?: continue
            if (rw.width == 0 || rw.height == 0) {
                AppLogger.common(TAG, "race width or height is zero , w:${rw.width} h:${rw.height}")
                continue
            }
            val mapClickView = MapSectionView(context)
            // Example: rw.width 150 and w 750 on a 1080 screen give cw 216; with rw.height 100 the
            // aspect ratio 1.5 gives ch 144.
            val cw = (rw.width / w * mapWidthMax).toInt()
            val ch = (cw / (rw.width.toFloat() / rw.height)).toInt()
            params.width = cw
            params.height = ch
            // The z value from the config decides which of several overlapping sections draws on
            // top.
            mapClickView.z = rw.z
            mapContainer?.addView(mapClickView, params)
            //区域左上角坐标
            mapClickView.x = rw.x / w * mapWidthMax
            mapClickView.y = rw.y / h * viewRaceMapH
            mapClickView.setData(section, rw, cw)
            mapClickView.setMapClickListener(mapClickListener)
            // A later section with the same id replaces the earlier one in the map, although both
            // stay in the container.
            sectionViews.put(section.id, mapClickView)
        }
        // Reached only when at least the map config was valid, whether or not any section view was
        // created.
        fitMapToScreen()
    }

    fun focusView(section: View?, offsetY: Float) {
        val centerX: Float = width / 2f
        var scale: Float
        var targetX: Float
        var targetY: Float
        if (section is MapSectionView) {
            val mapBaseX = mapContainer?.x ?: 0f
            val mapBaseY = mapContainer?.y ?: 0f
            // These are the section's horizontal centre and its top edge in this view's
            // coordinates.
            val sectionRealX = mapBaseX + (section.x + section.width / 2f)
            val sectionRealY = mapBaseY + section.y
            // 区域视图固定放大两倍
            targetX = centerX - sectionRealX * 2f
            scale = 2f
            targetY = 0f - sectionRealY * 2f + offsetY
        } else {
            // For any other view, scale 1 is used and the view is offset by half its size; a null
            // view gives targetX = centerX and targetY = 0.
            scale = 1f
            targetX = centerX - ((section?.width ?: 0) / 2f)
            targetY = 0f - ((section?.height ?: 0) / 2f)
        }

        val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, scale)
        val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, scale)
        val translateX = ObjectAnimator.ofFloat(this, View.TRANSLATION_X, targetX)
        val translateY = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, targetY)

        AnimatorSet().apply {
            playTogether(scaleX, scaleY, translateX, translateY)
            duration = ANIM_DURATION_SHORT
            interpolator = this@RaceMapView.interpolator
            start()
        }

        // While zoomed, the decorative loop is paused and hidden, and every section switches to
        // its focused animation state.
        animatorSet?.pause()
        animGroup?.visibility = View.GONE
        for (i in 0 until sectionViews.size()) {
            sectionViews.valueAt(i)?.animateSections(true)
        }
    }

}
