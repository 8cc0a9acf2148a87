/*
 * Shows one short-drama item in a personal works list. The constructor inflates the layout, sets
 * padding and low-memory image options, looks up the child views, then installs a click handler
 * for the whole row. setData stores the item and fills the cover, title, description, play count
 * and episode text from its video media, or hides the row when that media is absent. A click
 * forwards the last item given to setData to the listener from setOnItemClickListener, so the
 * listener and the data can be set in either order before a tap.
 */
package com.solrino.person.mywork

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.person.R
import com.solrino.unitydata.TimelineItemResp
import app.event.EventCallback2

class WorkPlayLetItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Every cover load in this view shares this one options object, which resizes to 120dp square
     * and shows the video placeholder drawable while loading or on error.
     */
    private val coverUxImageConfig: ImageLoadOptions =
        ImageLoadOptions.create().setResizeWidthDp(120).setResizeHeightDp(120)
            .placeHolderAndError(R.drawable.base_bg_default_placeholder_video)
    private var coverView: ImageView? = null
    private var symbolView: ShapeableImageView? = null
    private var playNumView: TextView? = null
    private var episodeView: TextView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var episodeGroup: Group? = null
    private var itemClickListener: EventCallback2? = null
    private var requestPage: String? = null
    private var shouldAdapt = false
    private var timelineItem: TimelineItemResp? = null

    init {
        // Inflating with attachToRoot true puts the layout's children directly inside this
        // ConstraintLayout, which bindViews relies on when it calls findViewById on itself.
        LayoutInflater.from(context).inflate(R.layout.item_person_work_playlet_type, this, true)
        // Static cover loading is turned on only when the device reports low memory.
        shouldAdapt = DeviceUtils.isMemoryLow()
        coverUxImageConfig.setForceStaticImage(shouldAdapt)
        val roundValue = DensityUtils.dp2px(context, 5f)
        val normalPadding = DensityUtils.dp2px(context, 10f)
        // Padding ends up 12dp left, 10dp top and bottom, and 5dp right.
        setPadding(DensityUtils.dp2px(context, 12f), normalPadding, roundValue, normalPadding)
        // The child views must be looked up before setData can fill them, so this runs in init.
        bindViews()
        bindClick()
    }

    private fun bindViews() {
        coverView = findViewById(R.id.iv_cover)
        symbolView = findViewById(R.id.iv_symbol)
        playNumView = findViewById(R.id.tv_play_num)
        episodeView = findViewById(R.id.tv_episode)
        titleView = findViewById(R.id.tv_title)
        descView = findViewById(R.id.tv_desc)
        episodeGroup = findViewById(R.id.episode_group)
    }

    private fun bindClick() {
        setOnClickListener {
            // Sends the fixed code 12 with the current item, which stays null until setData is
            // called.
            itemClickListener?.onEvent(12, timelineItem)
        }
    }

    /**
     * Returns the same instance the view uses, so a caller's changes affect later cover loads
     * here.
     */
    fun getCoverUxImageConfig(): ImageLoadOptions {
        return coverUxImageConfig
    }

    fun setData(info: TimelineItemResp?) {
        this.timelineItem = info
        // Null when info, its video response or its multimedia part is missing.
        val videoResp = timelineItem?.getVideoResp()?.multimediaResp
        if (null != videoResp) {
            setVisibility(View.VISIBLE)
            UxinImageLoader.getInstance()
                .displayWithOptions(coverView, videoResp.coverPic, coverUxImageConfig)
            titleView?.text = videoResp.title
            descView?.text = videoResp.mediaDesc
            playNumView?.text =
                context.getString(R.string.person_play_let_play_num, NumberFormatUtil.formatCount(videoResp.playCount))
            // endStatus only chooses between two string resources, and both are formatted with
            // onlineOfficialSetCount.
            if (videoResp.endStatus) {
                episodeView?.text = context.getString(
                    R.string.person_play_let_collectivity, videoResp.onlineOfficialSetCount
                )
            } else {
                episodeView?.text = context.getString(
                    R.string.person_play_let_count, videoResp.onlineOfficialSetCount
                )
            }
            // The episode text is always set, but a count of 0 or less hides the group that holds
            // it.
            episodeGroup?.visibility =
                if (videoResp.onlineOfficialSetCount > 0) VISIBLE else GONE
        } else {
            // Only the row is hidden; the child views keep whatever text and cover an earlier item
            // put there.
            setVisibility(View.GONE)
        }
    }

    fun setOnItemClickListener(itemClickListener: EventCallback2?) {
        this.itemClickListener = itemClickListener
    }

    fun setRequestPage(page: String) {
        this.requestPage = page
    }
}
