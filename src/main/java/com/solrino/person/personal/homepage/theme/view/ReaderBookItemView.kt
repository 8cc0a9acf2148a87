/*
 * Shows a book cover, a small symbol icon and a swappable detail view in one row, and reports row
 * clicks through an EventCallback2. The two setData overloads load the cover and icon from either
 * a Book or a TimelineItemResp, each at its own resize size. Both overloads then install a click
 * handler that sends event 8 with the data they were given. The host supplies the detail view
 * through setDifferentView and the callback through setOnItemClickListener. Clicks read the stored
 * callback when they fire, so it may be set before or after setData.
 */
package com.solrino.person.personal.homepage.theme.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.EventCallback2
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.read.Book
import com.solrino.person.R
import com.solrino.person.purchase.PurchaseDifferentViewHost
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp
import person.binding.ReaderBookItemBinding

class ReaderBookItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PurchaseDifferentViewHost {

    companion object {
        private const val TAG = "ReaderBookItemView"
    }

    private val binding: ReaderBookItemBinding
    private var differentView: View? = null
    private val imageOptions: ImageLoadOptions
    private var clickListener: EventCallback2? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = ReaderBookItemBinding.inflate(inflater, this, true)
        // One options object is shared by every icon load on this view: 12dp high, at original
        // size.
        imageOptions = ImageLoadOptions.create().setResizeHeightDp(12).enableOriginalSize()

        // The gold count starts hidden, and only a call passing true shows it.
        setTvGoldVisible(false)

        (binding.pwcvCoverView.symbolIcon.layoutParams as? LayoutParams)?.topMargin = DisplayUtils.dpToPxInt(3)
        (binding.pwcvCoverView.symbolIcon.layoutParams as? LayoutParams)?.marginEnd = DisplayUtils.dpToPxInt(3)
        (binding.pwcvCoverView.symbolIcon.layoutParams).height = DisplayUtils.dpToPxInt(12)
        // The cover gets 6dp rounded corners. Just above, the icon is pinned to 12dp high, and its
        // 3dp top and end margins apply only when its params are ConstraintLayout params.
        binding.pwcvCoverView.workCover.shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, DisplayUtils.dpToPxInt(6).toFloat()).build()
    }

    override fun getDifferentView(): View? {
        return differentView
    }

    override fun setMaskResource(showPercent: Int, maxPercent: Int, maskresource: Int) {
    }

    public fun setData(data: Book?) {
        // A null Book loads nothing but still installs the click handler, which then reports null.
        data?.apply {
            UxinImageLoader.getInstance().displayWithOptions(
                binding.pwcvCoverView.workCover,
                cover_img,
                ImageLoadOptions.create().setResizeSizeDp(160, 222)
                    .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_novel)
            )

            // The icon reuses the shared options, while the cover above builds fresh options sized
            // 160 by 222dp with the novel placeholder for loading and errors.
            UxinImageLoader.getInstance().displayWithOptions(binding.pwcvCoverView.symbolIcon, novel_icon, imageOptions)
        }

        setOnClickListener {
            clickListener?.onEvent(8, data)
        }
    }

    override fun setDifferentView(view: View?) {
        // Any previous child of flDifferent is removed first, so only the latest view is shown and
        // returned by getDifferentView.
        differentView = view
        binding.flDifferent.removeAllViews()
        binding.flDifferent.addView(view)
    }

    override fun setOnItemClickListener(onWorkClickListener: EventCallback2) {
        clickListener = onWorkClickListener
    }

    public fun setTvGoldVisible(isShowGold: Boolean) {
        binding.pwcvCoverView.goldCount.visibility = if (isShowGold) View.VISIBLE else View.GONE
    }

    fun setData(novelTimeline: TimelineItemResp?) {
        novelTimeline?.apply {
            // Nothing is loaded when the timeline item or its novelV2Resp is null. Here the cover
            // is resized to 72 by 96dp, smaller than for a Book.
            novelV2Resp?.let {
                UxinImageLoader.getInstance().displayWithOptions(
                    binding.pwcvCoverView.workCover,
                    it.cover_img,
                    ImageLoadOptions.create().setResizeSizeDp(72, 96)
                        .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_novel)
                )
                UxinImageLoader.getInstance().displayWithOptions(binding.pwcvCoverView.symbolIcon, it.novel_icon, imageOptions)
            }
        }

        // The click sends the whole timeline item, not the inner novelV2Resp, and it still fires
        // with null when no item was given.
        setOnClickListener {
            clickListener?.onEvent(8, novelTimeline)
        }
    }
}
