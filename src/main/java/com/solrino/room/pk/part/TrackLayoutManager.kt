/*
 * Builds one FrameLayout "track" for every pair of 2 to 4 target views and lays each one out as a
 * bar of fixed height spanning the centers of its two targets inside the container. initTracks
 * resets all state, stores the targets and rebuilds the tracks. computeTargetPositions posts a
 * measurement to each target, and once every target has reported it posts layoutTrackViews on the
 * container. placeTrackView sizes, moves and rotates each track and sets layoutFinished after the
 * last one. collectViewsForTarget works only after that point: it picks the tracks that touch a
 * target and flips them so they face away from it.
 */
package com.solrino.room.pk.part

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.AppLogger
import com.solrino.base.utils.DensityUtils2
import com.solrino.sharedbox.ext.ViewUtils
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * PK 动画轨道布局管理器
 * 负责创建、计算和管理连接轨道的布局
 */
class TrackLayoutManager(
    private val context: Context?,
    private val containerLayout: FrameLayout?
) {

    companion object {
        const val TAG = "TrackLayoutManager"
    }

    /**
     * 轨道索引信息，用于标记轨道两端的目标索引
     */
    data class TrackIndexInfo(
        val startIndex: Int,
        val endIndex: Int
    )

    // 轨道高度
    val trackHeight = DensityUtils2.dp2pxInt(65)

    // 目标视图列表
    private val targetViews = mutableListOf<ViewGroup>()

    // 目标的相对位置列表
    private val targetPositions = mutableListOf<Point>()

    // 轨道视图列表
    private val trackViews = mutableListOf<FrameLayout>()

    // 用于收集结果的视图列表（复用，避免重复创建）
    val highlightViews: MutableList<FrameLayout> by lazy { mutableListOf() }

    // 已完成布局的轨道数量
    var layoutCount = 0

    // 布局是否完成
    var layoutFinished = false

    /**
     * 清除所有轨道视图
     */
    private fun clearTrackViews() {
        // Each track is emptied and detached from its parent. An exception is logged per track so
        // the remaining tracks are still detached. The list itself is cleared by reset.
        trackViews.forEach {
            try {
                it.removeAllViews()
                ViewUtils.removeFromParent(it)
            } catch (e: Exception) {
                AppLogger.liveInfo(TAG, "crash when remove track view : ${e.message}")
            }
        }
    }

    /**
     * 创建轨道视图
     */
    private fun createTrackViews() {
        if (context == null) return

        // Clears every child of the container, not only tracks. Tracks are re-added later in
        // placeTrackView.
        containerLayout?.removeAllViews()
        trackViews.clear()

        val size = targetViews.size
        // Fewer than two targets form no pair, so no tracks are created.
        if (size < 2) return

        // 创建所有可能的轨道组合
        for (i in 0 until size) {
            // Uses j > i so each unordered pair appears once, giving n(n-1)/2 tracks: 4 targets
            // give 6 tracks in the order 0-1, 0-2, 0-3, 1-2, 1-3, 2-3.
            for (j in i + 1 until size) {
                val trackView = FrameLayout(context).apply {
                    visibility = View.VISIBLE
                    // The pair is stored in the tag so collectViewsForTarget can find the tracks
                    // that touch a given target.
                    tag = TrackIndexInfo(i, j)
                }
                trackViews.add(trackView)
            }
        }
        AppLogger.liveInfo(TAG, "total create  ${trackViews.size} tracks view")
    }

    /**
     * 重建轨道视图并计算位置
     */
    private fun rebuildTracks() {
        // Tracks must exist before positions are computed, because the posted layout step places
        // them and counts completions against trackViews.size.
        createTrackViews()
        computeTargetPositions()
    }

    /**
     * 计算目标相对位置的方法
     */
    private fun computeTargetPositions() {
        targetPositions.clear()
        if (targetViews.isEmpty()) return

        // 数组大小明确指定为 Point?
        val tempPositions = arrayOfNulls<Point>(targetViews.size)
        var completedCount = 0

        // The reads are posted so they run after pending UI-thread work, when width and on-screen
        // location are available.
        targetViews.forEachIndexed { index, target ->
            target.post {
                val location = IntArray(2)
                target.getLocationOnScreen(location)

                val containerLocation = IntArray(2)
                containerLayout?.getLocationOnScreen(containerLocation)
                // The center is converted to container coordinates. For example, a target at
                // screen x 300 with width 80 in a container at x 100 gives 300 - 100 + 40 = 240.
                var x = location[0] - containerLocation[0] + target.width / 2
                // For a horizontally mirrored target (scaleX -1) the x moves left by one full
                // width, so 240 becomes 160 in the example above.
                if (target.scaleX == -1f) {
                    x -= target.width
                }
                val y = location[1] - containerLocation[1] + target.height / 2
                tempPositions[index] = Point(x, y)

                // When every target's callback has run, the positions are copied in target order
                // and the track layout is posted.
                completedCount++
                if (completedCount == targetViews.size) {
                    targetPositions.clear()
                    tempPositions.forEach { point ->
                        if (point != null) {
                            targetPositions.add(point)
                        }
                    }
                    containerLayout?.post {
                        layoutTrackViews()
                    }
                }
            }
        }
    }

    private fun placeTrackView(trackView: FrameLayout, start: Point, end: Point) {
        val dx = end.x - start.x
        val dy = end.y - start.y
        // Length is the distance between the centers and angle is the slope in degrees. From (0,0)
        // to (300,400) this gives length 500 and angle about 53.13.
        val length = sqrt((dx * dx + dy * dy).toDouble()).toFloat()
        val angle = atan2(dy.toDouble(), dx.toDouble()) * 180 / PI

        // Only detached tracks are added, so a later layout pass does not add the same view twice.
        if (trackView.parent == null) {
            containerLayout?.addView(trackView)
        }

        trackView.post {
            trackView.layoutParams = FrameLayout.LayoutParams(
                length.toInt(),
                trackHeight
            )

            val centerX = (start.x + end.x) / 2f
            val centerY = (start.y + end.y) / 2f
            // The track's left/top edge is set so its center sits at the midpoint. In the example
            // above the midpoint is (150,200), so x = 150 - 250 = -100.
            val translateX = centerX - length / 2f
            val translateY = centerY - trackHeight / 2f

            trackView.x = translateX
            trackView.y = translateY
            trackView.rotation = angle.toFloat()

            // The pivot is at the track's center, so rotation and the later scale flips keep the
            // track centered between its targets.
            trackView.pivotX = length / 2f
            trackView.pivotY = (trackHeight / 2).toFloat()

            layoutCount++
            if (layoutCount == trackViews.size) {
                layoutFinished = true
                AppLogger.liveInfo(TAG, "finish compute layout track views, num: $layoutCount")
            }
        }
    }


    /**
     * 布局轨道视图
     */
    private fun layoutTrackViews() {
        val targetSize = targetPositions.size
        if (targetSize < 2 || trackViews.isEmpty()) return

        // Walks pairs in the same i<j order as createTrackViews, so trackViews[trackIndex]
        // receives exactly the pair stored in its tag.
        var trackIndex = 0
        layoutCount = 0

        for (i in 0 until targetSize) {
            for (j in i + 1 until targetSize) {
                // Guards against there being more position pairs than tracks.
                if (trackIndex < trackViews.size) {
                    placeTrackView(trackViews[trackIndex], targetPositions[i], targetPositions[j])
                    trackIndex++
                }
            }
        }
    }

    /**
     * 检查目标数量是否不匹配
     */
    fun isNotTargetCount(targetCount: Int): Boolean {
        return targetCount != targetViews.size
    }

    /**
     * 收集指定目标相关的轨道视图
     */
    fun collectViewsForTarget(targetIndex: Int): List<FrameLayout>? {
        if (targetIndex < 0 || targetIndex >= targetViews.size) {
            AppLogger.liveInfo(
                TAG,
                "invalid target index: $targetIndex targetViews.size : ${targetViews.size} , return"
            )
            return null
        }

        if (!layoutFinished) {
            AppLogger.liveInfo(TAG, "track views has not finish compute , return")
            return null
        }

        // Tracks that start at the target get scaleX 1. Tracks that end at it get scaleX -1.
        // Either way the returned tracks are mirrored to run outward from the target.
        highlightViews.clear()
        trackViews.forEach { trackView ->
            val indexInfo = trackView.tag as? TrackIndexInfo
            indexInfo?.let { info ->
                when {
                    info.startIndex == targetIndex -> {
                        trackView.scaleX = 1f
                        trackView.scaleY = 1f
                        // When the target is 1, its tracks to 2 and 3 are also flipped vertically.
                        if (info.startIndex == 1 && (info.endIndex == 2 || info.endIndex == 3)
                        ) {
                            trackView.scaleY = -1f
                        }
                        highlightViews.add(trackView)
                    }

                    info.endIndex == targetIndex -> {
                        trackView.scaleX = -1f
                        trackView.scaleY = 1f
                        highlightViews.add(trackView)
                    }
                }
            }
        }

        return highlightViews
    }

    /**
     * 初始化宠物轨道
     */
    fun initTracks(targetsList: List<ViewGroup>?) {
        // Only 2 to 4 targets are accepted. A null or out-of-range list leaves the current tracks
        // as they are.
        if (targetsList == null || targetsList.size !in 2..4) {
            AppLogger.liveInfo(
                TAG,
                "num must in 2-4, current num: ${targetsList?.size ?: 0} , return"
            )
            return
        }
        // A list with the same size as the current targets returns here without rebuilding
        // anything.
        if (targetsList.size == targetViews.size) return

        AppLogger.liveInfo(TAG, "init pet fir way start, num: ${targetsList.size}")
        reset()
        targetViews.addAll(targetsList)
        rebuildTracks()
    }

    /**
     * 重置所有数据
     */
    fun reset() {
        // After a reset, collectViewsForTarget returns null until a new layout pass finishes.
        layoutCount = 0
        layoutFinished = false
        clearTrackViews()
        trackViews.clear()
        targetViews.clear()
        targetPositions.clear()
    }
}
