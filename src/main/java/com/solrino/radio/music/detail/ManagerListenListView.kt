/*
 * A list row that shows one listen target's drama (title, cover and a lock icon) and lets the user
 * switch its loop flag by tapping. setData binds a ListenTarget and hides the row when the target
 * or its drama is null. A tap flips the select icon, writes the new value straight into the bound
 * target's isLoopEnabled, and then reports it through mOnItemSelectListener. The select icon and
 * the target's flag are kept equal, so the owner of the list sees the change without a callback.
 */
package com.solrino.radio.music.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.radio.R

class ManagerListenListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var selectView: ImageView? = null
    var mIvDrag: ImageView? = null
    private var coverView: ImageView? = null
    private var lockView: ImageView? = null
    private var titleView: TextView? = null
    /**
     * Last value passed to setData, which the click handler writes to; null before the first bind.
     */
    private var data: ListenTarget? = null
    var mOnItemSelectListener: ManagerAdapter.OnItemSelectListener? = null

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.radio_view_manager_listen_list, this, true)
        coverView = findViewById(R.id.iv_cover)
        lockView = findViewById(R.id.iv_lock)
        titleView = findViewById(R.id.tv_title)
        selectView = findViewById(R.id.iv_select)
        mIvDrag = findViewById(R.id.iv_drag)
        // The select icon's state decides the new value, not the flag in data. Before setData, the
        // icon still flips and the listener still fires, but nothing is stored.
        this.setOnClickListener {
            if (selectView?.isSelected == true) {
                selectView?.isSelected = false
                data?.isLoopEnabled = false
                mOnItemSelectListener?.onSelectChanged(false)
            } else {
                selectView?.isSelected = true
                data?.isLoopEnabled = true
                mOnItemSelectListener?.onSelectChanged(true)
            }
        }
    }

    fun setData(data: ListenTarget?) {
        this.data = data
        val drama = data?.drama
        // The target is stored even when the row is hidden, but a row set to GONE cannot be
        // tapped.
        if (data == null || drama == null) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        titleView?.text = drama.title
        // The lock is shown for every drama that isPublicType() rejects.
        if (drama.isPublicType()) {
            lockView?.visibility = View.GONE
        } else {
            lockView?.visibility = View.VISIBLE
        }
        val loadOption = ImageLoadOptions.create()
            .setPlaceholderAndErrorDrawable(R.drawable.base_bg_placeholder_50_50)
            .setResizeSizeDp(50, 50)
        UxinImageLoader.getInstance().displayWithOptions(coverView, drama.getCoverPic(), loadOption)
        // The selection is reset from the target on every bind, so a view bound to another target
        // does not keep the old selection.
        selectView?.isSelected = data.isLoopEnabled
    }
}
