/*
 * Builds a row of share-platform entries for an end-of-live screen, one inflated item per
 * ShareItem. Each call to setShareData clears and refills the container, and an empty list hides
 * the whole layout. Tapping an item's icon goes through onShareClick to share. share first reports
 * a derived string to callback, then hands the item and the live data to the share service from
 * ServiceHub.
 */
package com.solrino.room.end.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.solrino.data.live.endlive.DataEndLive
import com.solrino.room.R
import com.solrino.room.end.anchor.AnchorEndView
import com.solrino.router.share.ShareItem

import kotlin.jvm.JvmOverloads

import account.ServiceHub

class AnchorEndLiveShareLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * 分享信息容器
     */
    private var shareContainer: LinearLayout? = null

    /**
     * 回调接口
     */
    var callback: AnchorEndView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.live_layout_anchor_end_live_share, this, true)
        setBackgroundResource(R.color.color_2c2b32)

        initViews()
    }

    private fun initViews() {
        shareContainer = findViewById(R.id.ll_share)
    }

    fun setShareData(shareList: List<ShareItem>, data: DataEndLive) {
        // 有值显示
        visibility = if (shareList.isEmpty()) GONE else VISIBLE

        val inflater = LayoutInflater.from(context)
        // Clearing first stops repeated calls from stacking duplicate items. With an empty list
        // the container ends up empty while the layout is GONE.
        shareContainer?.removeAllViews()
        shareList.forEach { shareItem ->
            shareContainer?.let {
                val layoutId = R.layout.live_item_live_share_layout
                // attachToRoot is false so the item can be set up before addView. With true,
                // inflate would return the container rather than the item.
                val itemView = inflater.inflate(layoutId, it, false)
                val tvPlatform = itemView.findViewById<TextView>(R.id.platform_tv)
                val ivPlatform = itemView.findViewById<ImageView>(R.id.platform_iv)

                tvPlatform.setText(shareItem.nameRes)
                ivPlatform.setImageResource(shareItem.iconRes)
                // Only the icon gets a click listener, not the label. Each lambda captures its own
                // shareItem and the data passed to this call.
                ivPlatform.setOnClickListener { view ->
                    onShareClick(shareItem, data, view)
                }
                it.addView(itemView)
            }
        }
    }

    private fun onShareClick(shareItem: ShareItem, data: DataEndLive, view: View) {
        share(shareItem, data)
    }

    private fun share(item: ShareItem, live: DataEndLive) {
        // The string given to showAnchorName is the item's id minus one, so id 3 gives "2".
        val anchorName = (item.id - 1).toString()

        callback?.showAnchorName(anchorName)
        // context is cast to Activity, so this layout must be created with an Activity context, or
        // the cast throws ClassCastException.
        ServiceHub.getInstance().shareService.share(
            "Android_LiveEndDialogAnchorFragment", context as Activity,
            item, live, true,
            context.hashCode()
        )
    }
}
