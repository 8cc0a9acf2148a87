/*
 * Shows one group from a more-groups list as a name and a cover image, and opens that group's
 * timeline tab when the view is tapped. setData stores the item that the click handler reads
 * later, hides the whole view when the item has no group info, and otherwise sizes the cover so
 * that five covers fit across the screen.
 */
package com.solrino.group.more.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import chat.JumpServiceLocator
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.data.group.DataGroupInfo
import com.solrino.group.R
import com.solrino.group.more.data.DataMoreGroupItem
import com.solrino.sharedbox.utils.DisplayUtils
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

class MoreGroupDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    private var nameView: TextView? = null
    private var coverView: ShapeableImageView? = null
    var mCoverWidth = DisplayUtils.dpToPxInt(60)
    private var item: DataMoreGroupItem? = null

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.group_more_group_detail_view, this)
        // The bottom padding of 20dp gives the vertical gap below each entry. It is applied in
        // code, so it replaces any padding set on this view from outside.
        setPadding(0, 0, 0, DisplayUtils.dpToPxInt(20))
        nameView = findViewById(R.id.tv_name)
        coverView = findViewById(R.id.iv_cover)
        // The listener reads item at tap time, so it always opens the group from the latest
        // setData call. A tap does nothing while item or its groupInfo is null.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                item?.groupInfo?.let {
                    JumpServiceLocator.getInstance().groupJumpService.openTimelineTab(context, it.id)
                }
            }
        })
    }

    fun setData(item: DataMoreGroupItem?) {
        this.item = item
        if (item?.groupInfo != null) {
            visibility = View.VISIBLE
            val groupInfo: DataGroupInfo = item.groupInfo ?: return
            nameView?.text = groupInfo.name
            // 一行五个封面
            val coverWidth =
                (DensityUtils.getScreenWidth(context) - DisplayUtils.dpToPxInt(76)) / 5
            // The cover is requested at a 3:4 portrait size. For example, on a 1080px-wide screen
            // at density 3, 76dp is 228px, so the width is (1080 - 228) / 5 = 170 and the height
            // is (170 / 3f * 4).toInt() = 226.
            UxinImageLoader.getInstance().displayWithOptions(
                coverView,
                groupInfo.coverPicUrl,
                ImageLoadOptions.create()
                    .setResizeSizeDp(coverWidth, (coverWidth / 3f * 4).toInt())
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222)
            )
            // Only the width is written to the existing layout params, and the height is left to
            // the layout file. requestLayout makes the new width take effect.
            coverView?.layoutParams?.width = coverWidth
            requestLayout()
        } else {
            visibility = View.GONE
        }
    }
}
