/*
 * Displays a rest-state card for a live room that loops replayed content: a cover image, a title
 * and an optional replay-time line. Views are looked up once from the inflated layout in init, and
 * bindData fills them from the extra data after the base class has handled the bind. The debounced
 * "more" button reports the bound item's id to the inherited callback, so it only carries a real
 * id after bindData has run.
 */
package com.solrino.room.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import date.DateFormatter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.room.R
import com.solrino.room.core.data.DataRestLoopPlay
import ui.click.DebouncedClickListener

/**
 * 用于直播间暂无直播卡片的卡片样式
 */
class LiveRestCardLoopPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    LiveRestCardBase(context, attrs) {
    /**
     * Shared by every bind: the placeholder doubles as the error image, and covers are requested
     * at 316x177 dp.
     */
    private val imageOptions: ImageLoadOptions = ImageLoadOptions.create()
        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212).setResizeSizeDp(316, 177)
    private var backgroundImage: ImageView? = null
    private var titleView: TextView? = null
    private var moreButton: TextView? = null
    private var playBackTimeView: TextView? = null
    private var restLoopPlay: DataRestLoopPlay? = null

    private val moreClickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            // Before any bind, or if the item is null, the callback receives 0L instead of an id.
            callback?.onUidChanged(restLoopPlay?.id ?: 0L)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_live_rest_loop_play, this, true).run {
            backgroundImage = findViewById(R.id.iv_loop_play_background)
            titleView = findViewById(R.id.tv_loop_play_title)
            moreButton = findViewById(R.id.btn_more)
            playBackTimeView = findViewById(R.id.tv_play_back_time)
            moreButton?.setOnClickListener(moreClickListener)
        }
    }

    override fun bindData(anchorData: DataLiveRoomInfo?, extraData: Any?) {
        super.bindData(anchorData, extraData)
        // Reads the inherited extraData after super.bindData, not the parameter itself. The cast
        // requires a non-null DataRestLoopPlay.
        restLoopPlay = this.extraData as DataRestLoopPlay
        UxinImageLoader.getInstance()
            .displayWithOptions(backgroundImage, restLoopPlay?.contentCoverUrl, imageOptions)
        titleView?.text = restLoopPlay?.contentTitle
        // The time line needs both the playback flag and a positive end time. With liveEndTime 0
        // or null, the else branch collapses the view with GONE.
        if (restLoopPlay?.isLivePlayBack == true && (restLoopPlay?.liveEndTime ?: 0L) > 0) {
            playBackTimeView?.visibility = VISIBLE
            playBackTimeView?.text =
                context.getString(R.string.live_rest_room_play_back_time,
                    DateFormatter.format(restLoopPlay?.liveEndTime ?: 0L, "yyyy-MM-dd HH:mm"))
        } else {
            playBackTimeView?.visibility = GONE
        }
    }


}
