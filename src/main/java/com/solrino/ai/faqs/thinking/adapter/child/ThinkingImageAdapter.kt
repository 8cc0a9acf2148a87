/*
 * Reveals cover images for a thinking step one at a time. setData gathers URLs from image-text
 * items' image lists and video items' cover pictures into pendingUrls. revealRunnable then moves
 * one URL into the list every 200 ms on the main looper. onDataReady fires after each image is
 * added, and onEmpty fires once nothing is left to reveal, or at once for input with no images.
 * finishAll adds whatever is still queued in one step and stops further slide-ins.
 */
package com.solrino.ai.faqs.thinking.adapter.child

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AiFaqsThinkingSearchImageBinding
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.unitydata.TimelineItemResp
import viewholder.CoverViewHolder

/**
 * Cover Image adapter for thinking step.
 * 每 200ms 依次延迟展示一张图。
 */
class ThinkingImageAdapter : BaseRecyclerAdapter<String>() {

    private val handler = LeakSafeHandler(Looper.getMainLooper())
    /**
     * Set only by finishAll when URLs were still pending, and cleared again by setData. While
     * true, every bind resets translation instead of animating.
     */
    private var finished = false
    val pendingUrls = ArrayDeque<String>()
    /**
     * One flag per URL queued at setData. A position is marked after its first slide-in, so
     * rebinding it does not animate again.
     */
    private var shownFlags = BooleanArray(0)

    var onDataReady: (() -> Unit)? = null
    var onEmpty: (() -> Unit)? = null

    private val revealRunnable = object : Runnable {
        override fun run() {
            // Does nothing if the queue was already emptied.
            if (pendingUrls.isEmpty()) return
            val url = pendingUrls.removeFirst()
            addAllItemsDeprecated(listOf(url))
            onDataReady?.invoke()
            if (pendingUrls.isNotEmpty()) {
                // Reschedules itself until the queue is empty: with 3 URLs, the images appear
                // about 200, 400 and 600 ms after setData.
                handler.postDelayed(this, 200L)
            } else {
                onEmpty?.invoke()
            }
        }
    }

    fun setData(data: List<TimelineItemResp>) {
        // Cancels a reveal still scheduled from an earlier call, so old URLs are not appended to
        // the new list.
        cancelReveal()
        finished = false
        pendingUrls.clear()
        clearItems()
        data.forEach {
            if (it.isItemTypeImgtxt) {
                // Items that are neither image-text nor video add nothing, and a null image list
                // or cover is skipped.
                it.imgTxtResp?.imgList?.forEach { img -> pendingUrls.add(img.url) }
            } else if (it.isItemTypeVideo) {
                it.videoResp?.coverPic?.let { cover -> pendingUrls.add(cover) }
            }
        }
        shownFlags = BooleanArray(pendingUrls.size)
        if (pendingUrls.isNotEmpty()) {
            handler.postDelayed(revealRunnable, 200L)
        } else {
            onEmpty?.invoke()
        }
    }

    /** 立即展示剩余，finished 后 onBind 跳过动画 */
    fun finishAll() {
        cancelReveal()
        // If nothing is pending, finished stays false and the list is untouched, but onEmpty is
        // still called.
        if (pendingUrls.isNotEmpty()) {
            finished = true
            addAllItemsDeprecated(pendingUrls.toList())
            pendingUrls.clear()
            onDataReady?.invoke()
        }
        onEmpty?.invoke()
    }

    fun cancelReveal() {
        handler.removeCallbacks(revealRunnable)
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = AiFaqsThinkingSearchImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CoverViewHolder(binding)
    }

    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPos: Int) {
        val url = getItem(position) ?: return
        (holder as? CoverViewHolder)?.run {
            loadCover(url)
            animateIfNeeded(this, position)
        }
    }

    private fun animateIfNeeded(holder: CoverViewHolder, position: Int) {
        if (finished) {
            holder.resetTranslation()
            return
        }
        // Any position outside shownFlags is shown in place without animation.
        if (position >= 0 && position < shownFlags.size && !shownFlags[position]) {
            holder.startSlideIn()
            shownFlags[position] = true
        } else {
            holder.resetTranslation()
        }
    }

    companion object {
        private const val DELAY_MS = 200L
    }
}
