/*
 * Shows a titled horizontal row of live rooms, with an optional "more" link that reports a click
 * event and opens the live corridor. The layout, list and adapter are set up once in the
 * constructor, so musicLiveAdapter is ready as soon as the view exists. setData fills the row and
 * makes it visible, and clearAndHide empties it and hides it. Both reset the adapter's exposed
 * positions, so items shown again can be counted as exposed again.
 */
package com.solrino.radio.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.radio.R
import com.solrino.radio.adapter.RadioLiveRoomAdapter
import com.solrino.radio.network.data.DataMusicLive
import app.diff.ListUtils

class MusicLiveHorizontalView : ConstraintLayout {

    private var recyclerView: UxinRecyclerView? = null
    /**
     * Assigned in initView during construction; callers may read it directly, for example to set
     * listeners.
     */
    lateinit var musicLiveAdapter: RadioLiveRoomAdapter
    private var moreView: TextView?=null
    private var titleView: TextView?=null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        View.inflate(context,R.layout.radio_view_music_live_horizontal,this)
        recyclerView = findViewById<UxinRecyclerView>(R.id.rv_live)
        moreView = findViewById<TextView>(R.id.tv_more)
        titleView = findViewById<TextView>(R.id.tv_title)

        recyclerView?.layoutManager = WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        musicLiveAdapter = RadioLiveRoomAdapter(context)
        recyclerView?.adapter = musicLiveAdapter

        moreView?.setOnClickListener {
            reportMoreClick()
            JumpServiceLocator.getInstance().appJumpService.openLiveCorridor(context)
        }
    }

    /**
     * Sends a fixed module name and an ID of "0"; nothing about the clicked row is included.
     */
    private fun reportMoreClick() {
        val map = HashMap<String, String>()
        map["module_name"] = "corridor"
        map["module_id"] = "0"
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "live_corridor_more_click")
            .setType("1")
            .setParams(map)
            .report()
    }

    fun clearAndHide() {
        musicLiveAdapter.clearItems()
        musicLiveAdapter.clearExposedPositions()
        visibility = GONE
    }

    /**
     * The living list is copied, so the adapter doesn't share the caller's list. The "more" link
     * is shown only when isMore is true.
     */
    fun setData(musicLiveData: DataMusicLive) {
        titleView?.text = musicLiveData.title
        moreView?.visibility = if(musicLiveData.isMore) VISIBLE else GONE
        musicLiveAdapter.setItems(ListUtils.copyList(musicLiveData.living))
        musicLiveAdapter.clearExposedPositions()
        visibility = VISIBLE
    }
}
