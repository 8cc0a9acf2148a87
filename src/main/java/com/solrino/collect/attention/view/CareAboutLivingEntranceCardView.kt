package com.solrino.collect.attention.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.collect.attention.adapter.CareAboutLivingAdapter
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.live.DataLivingRoomResp
import com.solrino.data.live.DataRoomAssembleResp
import com.solrino.sharedbox.analytics.ScrollExposureTracker
import decoration.SpaceItemDecoration3
import adv.LiveAdvReporter

/**
 * 关注 tab 正在直播入口卡片。
 *
 * - 1-2 个直播间时使用 3 列 [GridLayoutManager]，否则使用横向 [LinearLayoutManager]；
 * - RecyclerView 绑定 [ScrollExposureTracker] 上报可见直播间的曝光事件。
 */
class CareAboutLivingEntranceCardView :
    LinearLayout {
    companion object {
        const val SPAN_COUNT = 3
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The other constructors delegate here, so every construction path inflates the layout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr) {
        initView()
    }

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: CareAboutLivingAdapter
    private var exposureTracker: ScrollExposureTracker? = null

    /**
     * Intentionally empty. The room count is passed to the adapter through setLivingCount instead.
     */
    private fun updateRoomCount(roomCount: Int) {
    }

    /**
     * 初始化曝光追踪器，上报可见 item 的曝光事件。
     */
    private fun initExposureTracker() {
        // 跟踪过的直播间，用于上报曝光
        val liveRooms = mutableListOf<DataLiveRoomInfo?>()
        // bindData sets a new layout manager each time, which a tracker captures when attached,
        // so the old tracker's scroll listener (the only one on this list) is removed and a new
        // tracker is attached. It reads the adapter's current list on each callback.
        exposureTracker?.detachScrollListeners()
        exposureTracker =
            ScrollExposureTracker().apply {
                setListener { firstItemPosition, lastItemPosition ->
                    mAdapter.dataList.let { dataList ->
                        val count = dataList.size
                        // The list is reused across callbacks. It is cleared so each report
                        // carries only the current visible range.
                        liveRooms.clear()
                        for (position in firstItemPosition..lastItemPosition) {
                            if (count > position) {
                                val roomAssembleResp = dataList[position]
                                val roomInfo = roomAssembleResp?.roomResp
                                // location is the adapter index, for example 0 for the first card.
                                // A null roomResp is still added to the list as null.
                                roomInfo?.location = position
                                liveRooms.add(roomInfo)
                                trackRoomEvent(
                                    "my_carry_live_corridor_live_show",
                                    "3",
                                    roomAssembleResp,
                                )
                            } else {
                                // Positions ascend, so once one is past the end of the list, all
                                // the rest are too.
                                break
                            }
                        }
                        // Called once per visible-range callback, after the loop, even if no room
                        // was collected.
                        LiveAdvReporter.reportHeatingShowList(liveRooms, context)
                    }
                }
                /** 将当前 RecyclerView 附加到曝光追踪器。 */
                attachRecyclerView(mRecyclerView)
            }
    }

    /** 触发曝光上报。 */
    fun refreshExposure() {
        // Does nothing before the first bindData, because the tracker is still null.
        exposureTracker?.scheduleReport()
    }

    /** Initialize the view, load the layout and set up RecyclerView. */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.live_layout_care_about_living_entrance, this, true)
        mRecyclerView = findViewById(R.id.rv_care_about_living_entrance)
        val dividerPx = DensityUtils.dp2px(context, 10F)
        mRecyclerView.addItemDecoration(
            SpaceItemDecoration3(0, dividerPx, 0),
        )
        mRecyclerView.isFocusable = false
        mAdapter = CareAboutLivingAdapter(context)
        mRecyclerView.adapter = mAdapter
    }

    /**
     * Report the shown live rooms.
     *
     * @param roomAssembleList A list of live room assembly from the backend response.
     */
    private fun reportRoomList(roomAssembleList: List<DataRoomAssembleResp?>?) {
        // Skip reporting if the live room list is not available.
        if (roomAssembleList == null) return
        // Collect each live room's information.
        val dataLiveRoomInfoList = mutableListOf<DataLiveRoomInfo?>()
        for (item in roomAssembleList) {
            // Null entries and items without a roomResp (such as the footer) are skipped.
            if (item == null || item.roomResp == null) continue
            dataLiveRoomInfoList.add(item.roomResp)
        }
        // Abort if no valid live rooms found.
        if (dataLiveRoomInfoList.size == 0) return
        // Report the collected live rooms.
        LiveAdvReporter.reportAdvGet(dataLiveRoomInfoList, context)
    }

    /**
     * Track living room events.
     *
     * @param pageName The page name for the event.
     * @param pagePos The event type for the event.
     * @param roomAssembleResp The DataRoomAssembleResp from the browse list.
     */
    private fun trackRoomEvent(
        pageName: String,
        pagePos: String,
        roomAssembleResp: DataRoomAssembleResp?,
    ) {
        // No event is sent when the item or its roomResp is null.
        roomAssembleResp?.roomResp?.let { room ->
            val userInfoUid = room.uid
            val builder = HashMap<String, String>()
            builder["living_room"] = room.roomId.toString()
            builder["user"] = userInfoUid.toString()
            builder["room_source_type"] = roomAssembleResp.livingRoomType.toString()
            // A null source text is sent as an empty string.
            builder["recommendation"] = roomAssembleResp.getSourceText() ?: ""
            builder["workId"] = roomAssembleResp.radioDramaId.toString()
            AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                    context,
                    "consume",
                    pageName,
                ).setEventType(pagePos)
                .setParams(builder)
                .report()
        }
    }

    /**
     * 将直播入口数据绑定到视图并刷新曝光与上报。
     * 若 [resp] 为 null 则不做处理。
     */
    fun bindData(
        resp: DataLivingRoomResp?,
        requestPage: String,
    ) {
        // A null response leaves the view unchanged, including its visibility.
        if (resp == null) return
        mRecyclerView.visibility = VISIBLE
        val roomAssembleList = mutableListOf<DataRoomAssembleResp?>()
        var total = 0
        // 我的关注直播
        resp.myFocusLiving
            ?.roomAssembleList
            ?.also { list ->
                total += list.size
                // This mutates the response items themselves. The type is later sent as
                // room_source_type: 1 for followed rooms, 2 for collected rooms.
                list.forEach { it.livingRoomType = 1 }
                roomAssembleList.addAll(list)
            }
        // 我的收藏直播
        resp.myCollectLiving
            ?.roomAssembleList
            ?.also { list ->
                total += list.size
                list.forEach { it.livingRoomType = 2 }
                roomAssembleList.addAll(list)
            }
        // 1-2 个卡片时使用 3 列 Grid，其余情况使用横向滚动 List
        if (total in 1..<SPAN_COUNT) {
            mRecyclerView.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        } else {
            mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // 追加尾部卡片：有直播时类型为 1003，无直播时为 1004
        val footer = DataRoomAssembleResp()
        // Checked before the footer is appended, so it only tests whether any live room was added.
        if (roomAssembleList.isNotEmpty()) {
            footer.livingRoomType = 1003
        } else {
            footer.livingRoomType = 1004
        }
        // The footer is always appended, so the adapter list is never empty. Positions 0..total-1
        // are rooms and the last position is the footer.
        roomAssembleList.add(footer)
        // requestPage and the living count are set before setItems, so that the bind uses them.
        mAdapter.setRequestPage(requestPage)
        mAdapter.setLivingCount(resp.roomCount)
        mAdapter.setItems(roomAssembleList)
        // Initialize and scan for visible items to report exposure.
        initExposureTracker()
        // Schedule exposure report.
        refreshExposure()
        updateRoomCount(resp.roomCount)
        // Report the room list.
        reportRoomList(roomAssembleList)
    }
}
