/*
 * Hosts the live room entrance list: bindData merges followed and collected rooms, tags each with
 * its source, appends one trailing card and hands the list to LivingEntranceAdapter. The layout
 * manager is chosen from the room count on each bind. Then an exposure tracker is rebuilt on the
 * RecyclerView, and its visible-range callback reports each shown room as a consume event and the
 * whole range as a heating show list. Ad fetch reporting for the bound rooms runs once per bind
 * that has any rooms.
 */
package com.solrino.radio.library.living

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.live.DataLivingRoomResp
import com.solrino.data.live.DataRoomAssembleResp
import com.solrino.radio.R
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import decoration.SpaceItemDecoration3
import adv.LiveAdvReporter

class LivingEntranceCardView : LinearLayout {

    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mAdapter: LivingEntranceAdapter

    /**
     * Null until the first bindData; replaced on every bind.
     */
    private var exposureTracker: ScrollExposureTracker? = null

    private fun startExposureTracking() {
        // bindData sets a new layout manager each time, which a tracker captures when attached,
        // so the old tracker's scroll listener (the only one on this list) is removed and a new
        // tracker is attached.
        exposureTracker?.detachScrollListeners()
        // One list reused by every callback of this tracker; reportVisibleRooms clears it first,
        // so each report holds only the current range.
        val resultData: MutableList<DataLiveRoomInfo?> = ArrayList()
        exposureTracker = ScrollExposureTracker().apply {
            setListener { firstVisible, lastVisible ->
                reportVisibleRooms(this@LivingEntranceCardView, resultData, firstVisible, lastVisible)
            }
            attachRecyclerView(mRecyclerView)
        }
    }

    private fun reportVisibleRooms(
        cardView: LivingEntranceCardView,
        resultData: MutableList<DataLiveRoomInfo?>,
        firstVisible: Int,
        lastVisible: Int,
    ): Unit {
        val roomList = cardView.mAdapter.dataList
        val roomListSize = roomList.size
        resultData.clear()

        // The range is inclusive and clipped to the list: first 0 and last 4 over 4 items reports
        // indices 0 to 3.
        for (i in firstVisible..lastVisible) {
            if (roomListSize <= i) {
                break
            }
            val room = roomList[i]
            val liveRoom = room.roomResp
            // Stores the item's position on the room so the heating report below carries it; items
            // without roomResp are added as null.
            liveRoom?.location = i
            resultData.add(liveRoom)
            // Uses event type 3, whereas the adapter's click report uses 1.
            cardView.trackConsume(CARRY_LIVE_EVENT, "3", room)
        }

        LiveAdvReporter.reportHeatingShowList(resultData, cardView.context)
    }

    /**
     * Does nothing until bindData has created a tracker.
     */
    public fun refreshExposure() {
        exposureTracker?.scheduleReport()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors end here, so initView runs once per view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun onRoomCountChanged(roomCount: Int) {
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.radio_layout_living_entrance, this, true)
        mRecyclerView = findViewById(R.id.rv_care_about_living_entrance)
        // Adds 10dp spacing once here rather than on each bind, since item decorations added again
        // would stack.
        mRecyclerView.addItemDecoration(
            SpaceItemDecoration3(0, DensityUtils.dpToPx(context, 10f), 0))
        mRecyclerView.isFocusable = false
        // The adapter keeps this view's context, which it uses to inflate items and start jumps.
        mAdapter = LivingEntranceAdapter(context)
        mRecyclerView.adapter = mAdapter
    }

    private fun reportRoomsShown(rooms: List<DataRoomAssembleResp?>?) {
        // A null list, null entries, entries without a room (such as the end card) and an empty
        // result are never reported.
        if (rooms == null) return
        // rooms上报
        val roomList: MutableList<DataLiveRoomInfo?> = ArrayList()
        for (room in rooms) {
            if (room?.roomResp == null) continue
            roomList.add(room.roomResp)
        }
        if (roomList.isEmpty()) return
        LiveAdvReporter.reportAdvGet(roomList, context)
    }

    /**
     * 上报 consume 事件
     */
    private fun trackConsume(
        eventName: String,
        sort: String,
        dataRoom: DataRoomAssembleResp?,
    ) {
        if (dataRoom == null) return

        val room = dataRoom.roomResp ?: return

        val bizExt: MutableMap<String, String> = HashMap()
        bizExt["living_room"] = room.roomId.toString()
        bizExt["user"] = room.uid.toString()
        bizExt["room_source_type"] = dataRoom.getLivingRoomType().toString()
        bizExt[RECOMMENDATION_KEY] = dataRoom.sourceText ?: ""
        bizExt[WORK_ID_KEY] = dataRoom.radioDramaId.toString()

        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", eventName)
            .setEventType(sort)
            .setExtraParams(bizExt).build()
    }

    /**
     * A null response leaves the current list and tracker untouched.
     */
    fun bindData(data: DataLivingRoomResp?, requestPage: String) {
        data ?: return
        mRecyclerView.visibility = View.VISIBLE
        val assembleRooms: MutableList<DataRoomAssembleResp> = ArrayList()
        // 我关注的Live
        var roomCount = 0
        // Followed rooms come first and are tagged 1, then collected rooms tagged 2; the adapter
        // shows both as single cards and logs the tag as the source type.
        data.myFocusLiving?.roomAssembleList?.let { followRooms ->
            roomCount = followRooms.size
            followRooms.forEach {
                it.livingRoomType = 1
            }
            assembleRooms.addAll(followRooms)
        }

        // 我收藏的Live
        data.myCollectLiving?.roomAssembleList?.let { collectRooms ->
            roomCount += collectRooms.size
            collectRooms.forEach {
                it.livingRoomType = 2
            }
            assembleRooms.addAll(collectRooms)
        }

        // The layout uses the local count of listed rooms: 1 or 2 rooms fill a 3-column grid,
        // while 0 or at least 3 rooms scroll horizontally. For example, 2 followed plus 1
        // collected gives 3 and a horizontal list.
        if (roomCount >= SPAN_COUNT || roomCount == 0) {
            mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        } else {
            mRecyclerView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        }
        // Always appended, so the adapter never gets an empty list: a more card when any room
        // exists, otherwise the no-data card.
        val listEndCard = DataRoomAssembleResp()
        if (assembleRooms.size > 0) {
            listEndCard.setLivingRoomType(LivingEntranceAdapter.TYPE_ROOM_LIST_END)
        } else {
            listEndCard.setLivingRoomType(LivingEntranceAdapter.TYPE_NO_DATA)
        }
        assembleRooms.add(listEndCard)
        mAdapter.setRequestPage(requestPage)
        // The more card shows the server's data.roomCount, which can differ from the local count
        // used for the layout.
        mAdapter.setRoomCount(data.roomCount)
        // Items are set before the tracker is rebuilt and refreshed, because exposure reporting
        // reads mAdapter.dataList.
        mAdapter.setItems(assembleRooms)
        mRecyclerView.smoothScrollToPosition(0)
        startExposureTracking()
        refreshExposure()
        onRoomCountChanged(data.roomCount)
        // The list passed here includes the trailing card, which reportRoomsShown drops when it
        // has no roomResp.
        reportRoomsShown(assembleRooms)
    }

    companion object {
        const val WORK_ID_KEY = "workId"
        const val RECOMMENDATION_KEY = "recommendation"
        const val CARRY_LIVE_EVENT = "my_carry_live_corridor_live_show"
        const val SPAN_COUNT = 3
    }
}
