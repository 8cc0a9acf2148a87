/*
 * Renders one live-room card in the two-column feed: init inflates the layout and applies the
 * optional styling from the context, and bindRoomData fills the title, cover and live badge. The
 * cover is loaded at a fixed 202x113 dp size. When the room has no background picture, the room
 * owner's portrait is used instead. Items that are not rooms hide the whole view.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.unitydata.TimelineItemResp
import timeline2.TimelinePositionInfo

/**
 * 双流动态 - 直播间 ItemView
 */
class DoubleDynamicRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : DoubleDynamicBaseView(context, attrs, defStyleAttr, defStyleRes) {

    private var ivDynamicRoomStatus: ImageView? = null
    private var tvDynamicTitle: TextView? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.item_dynamic_double_room, this, true
        )
        ivDynamicCover = findViewById(R.id.iv_dynamic_cover)
        tvDynamicTitle = findViewById(R.id.tv_dynamic_title)
        bottomViewUser = findViewById(R.id.bottom_view_user)
        ivDynamicRoomStatus = findViewById(R.id.iv_dynamic_room_status)
        // A positive status value becomes the cover's shape appearance style. A positive type
        // value becomes the background resource of v_bottom_bg.
        if (context is TimelinePositionInfo) {
            val radius = context.status
            if (radius > 0) {
                val coverView = ivDynamicCover
                coverView?.shapeAppearanceModel = ShapeAppearanceModel.builder(context, radius, 0)
                    .build()
            }
            val bgRes = context.type
            if (bgRes > 0) {
                val vBottomBg = findViewById<View>(R.id.v_bottom_bg)
                vBottomBg.setBackgroundResource(bgRes)
            }
        }
        bindClickListeners()
    }

    /** 绑定直播间动态数据。 */
    fun bindRoomData(resp: TimelineItemResp?, position: Int) {
        // If the item is equal to the one already bound, the method returns at once, so the title,
        // the cover and the animation are not redone.
        if (timelineItemResp == resp) return
        this.position = position
        timelineItemResp = resp
        bottomViewUser?.setData(resp, position)
        if (resp != null && resp.isItemTypeRoom) {
            visibility = VISIBLE
            ivDynamicRoomStatus?.visibility = VISIBLE
            val model = resp.roomResp
            var title = model?.title
            if (!TextUtils.isEmpty(title)) {
                tvDynamicTitle?.let { ViewUtils.show(it) }
                // The regex "\n" matches a real line break, so "Live\nnow" is shown as "Live now"
                // on a single line.
                if (title != null && title.contains("\n")) {
                    title = title.replace("\\n".toRegex(), " ")
                }
                tvDynamicTitle?.text = title
            } else {
                tvDynamicTitle?.let { ViewUtils.hide(it) }
            }
            var url = model?.backPic
            // The cover URL may still be null or empty after the fallback. In that case the
            // placeholder/error drawable is what the loader has available to show.
            if (TextUtils.isEmpty(url)) {
                url = resp.roomResp?.userInfo?.headPortraitUrl
            }
            UxinImageLoader.getInstance().displayWithOptions(
                ivDynamicCover,
                url,
                ImageLoadOptions.create().setResizeSizeDp(
                    202,
                    113
                ).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222)
            )
            // The badge drawable is set and started again on each new bind. The start only happens
            // when the resource inflates to an AnimationDrawable.
            ivDynamicRoomStatus?.setImageResource(R.drawable.live_anim)
            val drawable = ivDynamicRoomStatus?.drawable
            if (drawable is AnimationDrawable) {
                drawable.start()
            }
        } else {
            visibility = GONE
        }
    }
}
