/*
 * Shows one tappable picture from a radio partition inside a horizontally scrolling container that
 * has no scroll bar or overscroll effect. setData takes only the first content item and hides the
 * view when there is none. Otherwise it sizes the view to the item's height, and refreshPicture
 * loads the image through UxinImageLoader; refreshPicture(false) clears the bitmap instead. A
 * debounced tap opens the item's scheme and then reports a click event. saveState and restoreState
 * let a host keep and restore the scroll state.
 */
package com.solrino.radio.active.view

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import account.UserSession
import account.ServiceHub
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.radio.R
import com.solrino.radio.network.data.DataActivePartitionResp
import com.solrino.radio.network.data.DataActivityPartitionContentResp
import ui.click.DebouncedClickListener

/**
 * ============================================================
 *
 * 电台区块-单图
 *
 * ============================================================
 */
class RadioActiveSinglePictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Item currently shown; setData compares incoming data against it so that binding the same
     * item again does no work, and the click handler reads it.
     */
    var mData: DataActivityPartitionContentResp? = null

    private var pictureView: ImageView? = null

    private var clickListener: DebouncedClickListener? = null

    /**
     * Fallback view height in pixels (193dp), used when the item's height is 0; the image request
     * uses DEFAULT_HEIGHT instead.
     */
    val mDefaultHeight = DensityUtils.dip2px(context, 193f)

    init {
        initView()

        clickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (null != mData) {
                    // Nothing is opened or reported when the scheme is null or empty.
                    if (!TextUtils.isEmpty(mData!!.scheme)) {
                        RouteUtils.openScheme(context, mData!!.scheme)
                        reportClick()
                    }
                }
            }
        }
    }

    private fun initView() {
        overScrollMode = OVER_SCROLL_NEVER
        setHorizontalScrollBarEnabled(false)
        inflate(context, R.layout.radio_view_active_single_picture, this)

        pictureView = findViewById(R.id.iv_picture)
        // Deferred with post because clickListener is only assigned after initView returns in
        // init; binding right away would attach null.
        post{bindClickListener(pictureView)}
    }

    private fun bindClickListener(view: View?) {
        if (null != view) {
            view.setOnClickListener(clickListener)
        }
    }

    fun setData(data: DataActivePartitionResp?) {
        // Null data or an empty list hides the view and forgets the item, so the next non-empty
        // bind is never skipped as a duplicate.
        if (null == data || null == data.partitionContentRespList || data.partitionContentRespList.size < 1) {
            visibility = View.GONE
            mData = null
            return
        }

        // Equal first item: the current image and layout are kept instead of reloading.
        if (mData == data.partitionContentRespList[0]) {
            return
        }
        visibility = View.VISIBLE

        mData = data.partitionContentRespList[0]

        if (null != mData) {
            refreshPicture(true)
            // Replaces the layout params on each bind with full width and the item's height in
            // pixels; e.g. height 0 gives 193dp, and height 400 gives 400 px.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (0 == mData!!.height) mDefaultHeight else mData!!.height
            )
        }
    }

    fun refreshPicture(isVisible: Boolean) {
        if (isVisible) {
            if (null != mData) {
                // Height hint for the loader: 0 falls back to DEFAULT_HEIGHT (1000 px), not to the
                // view's 193dp default.
                val height = if (0 == mData!!.height) DEFAULT_HEIGHT else mData!!.height
                val imageLoadOptions = ImageLoadOptions.create()
                    .enableCircle()
                    .enableOriginalSize()
                    .heightPx(height)
                UxinImageLoader.getInstance().displayWithOptions(
                    pictureView, mData!!.picUrl, imageLoadOptions
                )
            }
        } else {
            // Clears only the displayed bitmap and keeps mData, so a later refreshPicture(true)
            // reloads the same picture.
            pictureView?.setImageBitmap(null)
        }
    }

    companion object {
        const val DEFAULT_HEIGHT = 1000
        const val MAX_HEIGHT = 1500
    }

    /**
     * Exposes the protected instance-state hooks of HorizontalScrollView, which carry its scroll
     * position.
     */
    fun saveState(): Parcelable? {
        return onSaveInstanceState()
    }

    fun restoreState(parcelable: Parcelable) {
        onRestoreInstanceState(parcelable)
    }

    fun reportClick() {
        val map: MutableMap<String, String> = HashMap(4)
        val accountService: UserSession? = ServiceHub.getInstance().accountService
        val account = accountService?.account
        // With no account, member_type is the string "null", because toString is called on a
        // nullable value.
        map["member_type"] = account?.memberType.toString()
        map["type"] = "1"
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "click_event_pic")
            .setEventType("1")
            .setParams(map)
            .report()
    }
}
