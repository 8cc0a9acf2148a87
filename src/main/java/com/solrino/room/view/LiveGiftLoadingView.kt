/*
 * Swaps an external notice view with a download loading indicator: while gift resources download,
 * the notice fades out and this view fades in showing a download icon, and when loading ends the
 * two fades run in reverse. Pending downloads live in an insertion-ordered map from resource id to
 * loading picture; showDownloadLoading adds to it, removeDownloadIcon drops one and shows the
 * oldest remaining, and hideLoading clears it. The two lazily built animators are coupled through
 * their start callbacks, so running either one drives the other. The isHiding flag lets a new
 * download interrupt a hide in progress. Without a notice view set, only this view fades.
 */
package com.solrino.room.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import app.log.AppLogger
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.room.R
import ui.click.DebouncedClickListener

class LiveGiftLoadingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "LiveGiftLoadingView"
        private const val FADE_IN_DURATION = 500L
        private const val FADE_OUT_DURATION = 500L
    }

    /**
     * Each tap, and each performClick from showDownloadLoading, shows the download tip toast,
     * subject to the listener's debounce.
     */
    private val onNoDoubleClick: LoadingTipClickListener by lazy {
        LoadingTipClickListener()
    }

    private val downloadIconConfig: ImageLoadOptions by lazy {
        ImageLoadOptions.create().widthAndHeight(24, 24).setCornerRadiusDp(R.drawable.rank_li_icon_regift_n)
    }
    /**
     * Insertion order decides which icon removeDownloadIcon falls back to; putting an id that is
     * already present updates its picture without moving its position.
     */
    private val downloadIconMap: LinkedHashMap<Long, String?> by lazy {
        LinkedHashMap()
    }

    private var loadingCallback: LoadingCallback? = null
    private var noticeView: View? = null
    private var downloadIconView: ImageView? = null

    /**
     * fadeInAnimator fades this view from alpha 0 to 1 and is reversed to hide it; fadeOutAnimator
     * fades the notice view from 1 to 0 and is reversed to bring it back. Both are built once and
     * reused until cancelAndClearAnimators sets them to null.
     */
    private var fadeInAnimator: ObjectAnimator? = null
    private var fadeOutAnimator: ObjectAnimator? = null
    /**
     * Set when hideLoading reverses the fade-in and cleared when that reverse ends; while it is
     * set, showDownloadLoading does not treat the visible view as already shown.
     */
    private var isHiding = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_live_gift_download_loading, this, true)
        setOnClickListener(onNoDoubleClick)
        downloadIconView = findViewById(R.id.iv_download_gift)
    }

    /**
     * 创建出现动画.
     */
    private fun showWithFadeIn() {
        // Returns early once built, so repeated calls reuse one animator and its single listener.
        if (fadeInAnimator != null) {
            return
        }
        // 显示出现动画
        fadeInAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
            duration = FADE_IN_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    if (!isVisible) {
                        visibility = View.VISIBLE
                    }
                    // A reverse run means hiding: the notice is brought back together with it by
                    // reversing the fade-out, which is built first if missing or stopped if
                    // running; with no notice view nothing is built and the reverse call is
                    // skipped.
                    if (isReverse) {
                        // 显示隐藏动画
                        fadeOutAnimator?.let {
                            it.cancelIfRunningAnimator()
                        } ?: run {
                            hideWithFadeOut()
                        }
                        fadeOutAnimator?.reverse()
                    }
                }

                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    // Only the end of a reverse run hides the view; cancel also delivers an end
                    // callback, so a cancelled hide still sets GONE and clears isHiding.
                    if (isReverse) {
                        isHiding = false
                        visibility = View.GONE
                    }
                }
            })
        }
    }

    private fun hideWithFadeOut() {
        // Without a notice view no fade-out is built, and the callers' null-safe calls on
        // fadeOutAnimator do nothing.
        val notice = noticeView ?: return
        if (fadeOutAnimator != null) {
            return
        }
        // 显示隐藏动画
        fadeOutAnimator = ObjectAnimator.ofFloat(notice, View.ALPHA, 1f, 0f).apply {
            duration = FADE_OUT_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    // A forward run marks the start of loading: the host hears onHideStart, and
                    // the fade-in of this view is started at the same time so the two views
                    // crossfade.
                    if (!isReverse) {
                        loadingCallback?.onHideStart()
                    }
                    // Kept visible in both directions so its alpha change can be seen; a forward
                    // run makes it INVISIBLE only once it ends.
                    noticeView?.visibility = View.VISIBLE
                    if (!isReverse) {
                        // 显示出现动画
                        fadeInAnimator?.let {
                            it.cancelIfRunningAnimator()
                        } ?: run {
                            showWithFadeIn()
                        }
                        fadeInAnimator?.start()
                    }
                }

                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    if (!isReverse) {
                        noticeView?.visibility = View.INVISIBLE
                    }
                }
            })
        }
    }
    /**
     * Hides without animation, used when hideLoading finds this view not visible: this view goes
     * and the notice shows at once.
     */
    private fun hideLoadingImmediately() {
        visibility = View.GONE
        noticeView?.visibility = VISIBLE
    }

    /**
     * Null-safe helper that stops an animator only while it runs and leaves it in place for reuse.
     */
    private fun Animator?.cancelIfRunningAnimator() {
        this?.takeIf {
            it.isRunning
        }?.cancel()
    }

    /**
     * 隐藏动效.
     */
    fun hideLoading() {
        val hasShown = (isVisible)
        val noticeIsShowAlready = noticeView?.isVisible ?: false

        AppLogger.liveInfo(TAG,
                "hideLoadingWithAnim. isVisible: $hasShown, notice.isVisible:$noticeIsShowAlready")

        // Pending downloads are forgotten on every hide, so a later removeDownloadIcon finds
        // nothing to switch to.
        if (downloadIconMap.isNotEmpty()) {
            downloadIconMap.clear()
        }
        //已经隐藏且通知已显示，不再重复隐藏
        if (visibility == View.GONE && noticeIsShowAlready) {
            return
        }
        // Stops any running crossfade first; cancel still delivers end callbacks, so an
        // interrupted hide has already set this view GONE by the time isVisible is checked below.
        fadeOutAnimator.cancelIfRunningAnimator()
        fadeInAnimator.cancelIfRunningAnimator()

        //从可见状态准备隐藏
        if (isVisible) {
            showWithFadeIn()//创建出现动画，用于反向执行隐藏
            // Reversing the fade-in runs alpha 1 to 0 on this view, its start callback reverses
            // the notice fade-out alongside, and its end callback sets GONE and clears isHiding.
            fadeInAnimator?.let {
                isHiding = true
                it.reverse()//准备隐藏动画执行
                return
            }
        }

        hideLoadingImmediately()
    }

    /**
     * 取消动画并移除动画监听.
     */
    fun cancelAndClearAnimators() {
        // Cancels before removing listeners, so end callbacks of cancelled runs still fire once;
        // the nulls make the next show or hide rebuild both animators.
        fadeOutAnimator.cancelIfRunningAnimator()
        fadeInAnimator.cancelIfRunningAnimator()
        fadeOutAnimator?.removeAllListeners()
        fadeInAnimator?.removeAllListeners()

        fadeOutAnimator = null
        fadeInAnimator = null
    }

    /**
     * 显示下载中动画.
     */
    fun showDownloadLoading(downloadResId: Long, loadingPic: String?) {
        // Recorded even when the icon on screen stays unchanged, so removeDownloadIcon can switch
        // to this picture later.
        downloadIconMap[downloadResId] = loadingPic
        // Simulates a tap, which shows the download tip toast through the debounced click
        // listener.
        performClick()

        val hasShown = (isVisible)
        // If the view is already showing and not hiding, the new id is only recorded and the
        // current icon stays.
        if (hasShown && !isHiding) {
            return
        }
        AppLogger.liveInfo(TAG, "downloadLoadingWithAnim downloadResId: $downloadResId, loadingPic: $loadingPic")
        // Reached only when starting from hidden or interrupting a hide, so the icon shown belongs
        // to the download that triggered this call.
        UxinImageLoader.getInstance().displayWithOptions(downloadIconView, loadingPic, downloadIconConfig)

        // 隐藏默认通知
        noticeView.let {
            // With the notice on screen the fade-out is started, and its start callback starts the
            // fade-in, so both views crossfade; otherwise only this view fades in.
            if (it?.isVisible == true) {
                // 执行下载中loading动画
                fadeOutAnimator?.let {
                    it.cancelIfRunningAnimator()
                } ?: run {
                    hideWithFadeOut()
                }
                fadeOutAnimator?.start()
                return
            }
        }

        // 执行下载中loading动画
        fadeInAnimator?.let {
            // Cancelling a running reverse here fires its end callback, which sets GONE and clears
            // isHiding, before start makes the view visible again from alpha 0.
            it.cancelIfRunningAnimator()
        } ?: run {
            showWithFadeIn()
        }
        fadeInAnimator?.start()
    }

    /**
     * 移除维护Icon的值，集合不为空时展示第一个
     */
    fun removeDownloadIcon(downloadResId: Long) {
        if (downloadIconMap.isEmpty()) {
            return
        }
        // Unknown ids are ignored and the current icon stays.
        if (!downloadIconMap.containsKey(downloadResId)) {
            return
        }
        //remove值，不为空展示现在第一个
        downloadIconMap.remove(downloadResId)
        // Shows the oldest remaining entry: with ids 1 and 2 pending, removing 1 displays the
        // picture of 2; removing the last entry keeps the current icon.
        val result = downloadIconMap.entries.firstOrNull() ?: return
        UxinImageLoader.getInstance().displayWithOptions(downloadIconView, result.value, downloadIconConfig)
    }

    fun setCallback(callback: LoadingCallback) {
        this.loadingCallback = callback
    }

    /**
     * This is the view faded out during loading and restored on hide; it must be set before
     * showing for the crossfade to happen.
     */
    fun setNoticeView(noticeView: View?) {
        this.noticeView = noticeView
    }

    private class LoadingTipClickListener : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            ToastUtils.showAppToast(ResourceUtils.getString(R.string.live_download_loading_tips))
        }
    }
}
