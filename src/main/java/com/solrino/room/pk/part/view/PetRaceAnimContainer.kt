/*
 * Shows short-lived race-animation views over a PK pet widget. addRaceAnim marks the request uid
 * as pending and prefetches the race icon. When the load callback finds that uid still pending,
 * showRaceAnim adds a PetRaceAnimView on the start or end side and fills it.
 * setRaceAnimViewLocation then measures both talent views after a post and passes the offsets to
 * playAnim. When the animation ends, or a measurement or the icon load fails, removeRaceAnim calls
 * show(false) on the widget and detaches the view. releaseAll and releaseByUid drop pending uids
 * so late icon callbacks are ignored, then release views already shown.
 */
package com.solrino.room.pk.part.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.AppLogger
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils2
import com.solrino.data.gift.DataPetActivityRaceInfo

/**
 * PK中宠物赛跑动画的容器View
 */
class PetRaceAnimContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * 请求下载宠物赛跑资源信息，待返回
     */
    private val pendingUids = mutableSetOf<Long>()

    /**
     * 图片加载结果回调：失败回传 null，成功回传加载到的资源
     */
    internal class RaceIconLoadListener(
        private val callback: Function1<Any?, Unit>?,
    ) :
        ImageLoadListener<Any>() {
        // A failed load passes null, which showRaceAnim treats as "do not show"; the superclass
        // return value is passed through unchanged.
        override fun onLoadFailed(e: Exception?): Boolean {
            callback?.invoke(null)
            return super.onLoadFailed(e)
        }

        override fun onResourceReady(resource: Any): Boolean {
            callback?.invoke(resource)
            return super.onResourceReady(resource)
        }
    }

    /**
     * 加载图片，地址为空时直接回调 null
     */
    fun loadImage(url: String?, callBack: Function1<Any?, Unit>?) {
        // A null or empty URL answers synchronously, so addRaceAnim removes the pending uid within
        // the same call and showRaceAnim takes its failure branch.
        if (url.isNullOrEmpty()) {
            callBack?.invoke(null)
            return
        }
        // The icon is fetched at 20x20 dp and handed over through the listener. The callback can
        // arrive after a release, which the pending set in addRaceAnim guards against.
        UxinImageLoader.getInstance().prefetchUrl(context, url, ImageLoadOptions.create()
            .setResizeSizeDp(20, 20).setListener(RaceIconLoadListener(callBack)))
    }

    fun withViewLocation(
        view: View?,
        listener: Function4<in Int, in Int, in Int, in Int, Unit>
    ) {
        val action: () -> Unit = {
            // 获取view的绝对位置x，y，以及宽高
            val location = IntArray(2)
            view?.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            val width = view?.width ?: -1
            val height = view?.height ?: -1
            listener.invoke(x, y, width, height)
        }
        // Posting defers the read until after the view's pending layout, so width and height are
        // real. A null view reports -1 for all four values at once, and callers treat that as
        // failure.
        if (view != null) {
            view.post { action() }
        } else {
            listener.invoke(-1, -1, -1, -1)
        }
    }

    fun setRaceAnimViewLocation(
        widget: PetSkillWidget?,
        petRaceAnimView: PetRaceAnimView?
    ) {
        // There are two nested measurements: first the widget's talent icon (the target), then the
        // talent view inside the new animation view. If either fails, the animation view is
        // removed.
        withViewLocation(widget?.pkPetTalent) { x: Int, y: Int, width: Int, height: Int ->
            if (x == -1 || y == -1 || width == -1 || height == -1) {
                AppLogger.liveInfo(TAG, "getLocationOnScreen: pkPetTalent x y error")
                removeRaceAnim(widget, petRaceAnimView)
                return@withViewLocation
            }
            // 图标中心点x，y
            val centerX: Float = x + width / 2f
            val centerY: Float = y + height / 2f
            withViewLocation(petRaceAnimView?.petTalentView) { xInner: Int, yInner: Int, widthInner: Int, heightInner: Int ->
                if (xInner == -1 || yInner == -1 || widthInner == -1 || heightInner == -1) {
                    AppLogger.liveInfo(TAG, "getLocationOnScreen: pkAnimTalentView x y error")
                    removeRaceAnim(widget, petRaceAnimView)
                    return@withViewLocation
                }
                // 控件自身的中心点x，y（相对于控件左上角）
                val centerXInner: Float = widthInner / 2f
                val centerYInner: Float = heightInner / 2f
                // translationY is the vertical gap between the two centres, minus 6dp, and it is
                // applied as topMargin. Example: a target centre at 500px and an inner view at top
                // 200 with height 100 (centre 250), with a 6dp margin of 18px, give a topMargin of
                // 232.
                val translationMargin: Int = DensityUtils2.dp2pxInt(6)
                val translationY: Int = (centerY - (yInner + centerYInner) - translationMargin).toInt()
                // The cast succeeds for views added by showRaceAnim, which uses this FrameLayout's
                // LayoutParams.
                val params: LayoutParams? =
                    petRaceAnimView?.layoutParams as? LayoutParams
                params?.apply {
                    topMargin = translationY
                }
                petRaceAnimView?.layoutParams = params
                // 调整原点，再进行平移
                petRaceAnimView?.petTalentView?.pivotX = centerXInner
                petRaceAnimView?.petTalentView?.pivotY = centerYInner
                // yInner was measured before the margin change, so the remaining vertical travel
                // is only the leftover (500 - 250 - 232 = 18px in the example). The horizontal
                // translation covers the full x gap.
                playAnim(
                    widget, petRaceAnimView,
                    translationX = centerX - (xInner + centerXInner),
                    translationY = centerY - (yInner + centerYInner) - translationY
                )
            }
        }
    }

    /**
     * 展示赛跑动画
     *
     * @param raceInfo 赛跑信息
     */
    private fun showRaceAnim(
        widget: PetSkillWidget?,
        raceInfo: DataPetActivityRaceInfo?,
        uid: Long,
        battleId: Long,
        result: Any?,
        requestUid: Long,
    ) {
        // If the hosting activity is finishing or destroyed, nothing is shown; the pending uid has
        // already been consumed by addRaceAnim.
        if (!context.isContextAlive()) {
            return
        }
        // 图标下载失败，不展示
        if (result == null) {
            AppLogger.liveInfo(TAG, "downloadImage: raceInfo.petRaceIcon download fail")
            removeRaceAnim(widget, null)
            return
        }
        // This picks both the layout and the side; it falls back to the right style when the
        // widget or its talent view is null.
        val isLeftStyle: Boolean = widget?.pkPetTalent?.isLeftStyle() ?: false
        val petRaceAnimView =
            PetRaceAnimView(isLeftStyle, context).also { view ->
                val layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                ).also {
                    if (isLeftStyle) {
                        it.gravity = Gravity.START
                        it.marginStart = DensityUtils2.dp2pxInt(10)
                    } else {
                        it.gravity = Gravity.END
                        it.marginEnd = DensityUtils2.dp2pxInt(10)
                    }
                }
                // The view is attached before setData and before the posted measurement, so the
                // measurement reads a laid-out view.
                addView(view, layoutParams)
                view.setData(raceInfo, uid, battleId, requestUid)
                view.setRaceIcon(result)
                setRaceAnimViewLocation(widget, view)
            }
    }

    /**
     * 添加赛跑动画，先下载赛跑图标，返回后再展示
     *
     * @param widget 小挂件
     * @param requestUid 请求uid
     */
    fun addRaceAnim(
        widget: PetSkillWidget?,
        raceInfo: DataPetActivityRaceInfo?,
        uid: Long,
        battleId: Long,
        requestUid: Long,
    ) {
        if (raceInfo == null) {
            return
        }
        // A set holds each uid once, so a repeated request for the same uid shares one entry. The
        // first icon callback consumes it, and any later callback for that uid is logged and
        // dropped.
        pendingUids.add(requestUid)
        loadImage(raceInfo.petRaceIcon) { result: Any? ->
            if (pendingUids.remove(requestUid)) {
                showRaceAnim(widget, raceInfo, uid, battleId, result, requestUid)
            } else {
                AppLogger.liveInfo(TAG, "downloadImage: uid is not pending, uid = $requestUid")
            }
        }
    }

    /**
     * 清空请求等待集合
     */
    private fun clearPending() {
        pendingUids.clear()
    }

    /**
     * Children are copied first because releaseRaceAnim fires onAnimEnd, which removes the view
     * from this container and would shift the indices mid-loop. Children that are not
     * PetRaceAnimView become null and are skipped.
     */
    fun releaseAll() {
        clearPending()
        val childCount = childCount
        if (childCount > 0) {
            val childList: MutableList<PetRaceAnimView?> = ArrayList(childCount)
            for (childIndex in 0 until childCount) {
                val animView = getChildAt(childIndex) as? PetRaceAnimView
                childList.add(animView)
            }
            for (index in childList.indices) {
                childList.getOrNull(index)?.releaseRaceAnim()
            }
        }
    }

    /**
     * 删除对应 requestUid 的 PetRaceAnimView
     */
    fun releaseByUid(requestUid: Long) {
        // Removing the uid makes any in-flight icon load for this request get dropped when it
        // returns.
        pendingUids.remove(requestUid)
        val childCount = childCount
        if (childCount > 0) {
            val childList: MutableList<PetRaceAnimView> = ArrayList(childCount)
            for (childIndex in 0 until childCount) {
                val animView = getChildAt(childIndex)
                // view.uid holds the requestUid passed to setData, not the uid argument.
                if (animView is PetRaceAnimView && animView.uid == requestUid) {
                    childList.add(animView)
                }
            }
            for (index in childList.indices) {
                childList.getOrNull(index)?.releaseRaceAnim()
            }
        }
    }

    /**
     * 删除对应的 PetRaceAnimView
     */
    fun removeRaceAnim(widget: PetSkillWidget?, view: PetRaceAnimView?) {
        // This is reached on measurement failure, on icon failure (with a null view) and when the
        // animation ends. The view is null-safe and may already be detached.
        widget?.show(false)
        val parent = view?.parent as? ViewGroup
        parent?.removeView(view)
    }

    fun playAnim(
        widget: PetSkillWidget?,
        view: PetRaceAnimView?,
        translationX: Float,
        translationY: Float
    ) {
        // onAnimEnd removes the view; releaseRaceAnim also calls onAnimEnd, so releasing removes
        // it too.
        view?.setAnimListener(object : PetRaceAnimView.AnimListener {
            override fun onAnimStart() {
            }

            override fun onAnimEnd() {
                AppLogger.liveInfo(TAG, "onAnimEnd: show skill widget")
                removeRaceAnim(widget, view)
            }

            override fun onAnimCancel() {
            }
        })
        view?.playRaceAnim(translationX, translationY)
    }

    /**
     * Only an Activity, or a ContextWrapper whose direct base is an Activity, is checked. Any
     * other non-null context counts as alive, and only one wrapper level is unwrapped.
     */
    private fun Context?.isContextAlive(): Boolean {
        if (this == null) {
            return false
        }
        var activity: Activity? = null
        if (this is Activity) {
            activity = this
        } else if (this is ContextWrapper) {
            if (baseContext is Activity) {
                activity = baseContext as Activity
            }
        }
        if (activity != null) {
            if (activity.isFinishing) {
                return false
            }
            if (activity.isDestroyed) {
                return false
            }
        }
        return true
    }

    companion object {
        const val TAG = "PetRaceAnimContainer"
    }
}
