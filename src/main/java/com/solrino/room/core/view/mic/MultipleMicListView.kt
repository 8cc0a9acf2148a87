/*
 * Lays out a room's mic seats in a 4-column grid and routes seat updates to the matching item
 * views. setData keys each bean by a 1-based seat order derived from its role and hands that map
 * to the adapter. Mute, diamond and speaking updates look a uid up in the adapter's map, then turn
 * the order into a child index. Only attached children of type LiveRoomMicAvatarBigView are
 * changed. Index and state callbacks are forwarded to the external listener, while the time and
 * removal callbacks do nothing.
 */
package com.solrino.room.core.view.mic

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.liveroom.listener.MicSeatListener
import app.log.AppLogger
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.room.network.data.DataMicBean
import com.solrino.room.network.data.DataWriteMicInfo
import com.solrino.room.view.mic.LiveRoomMicAvatarBigView
import live.room.mic.MultipleMicListAdapter

/**
 * 直播间多人麦位列表
 */
class MultipleMicListView : RecyclerView, MicSeatListener {
    /**
     * The adapter is created lazily, on first access from a constructor. It receives this view as
     * its constructor argument.
     */
    private val adapterLazy = lazy { createMicAdapter() }
    val micAdapter: MultipleMicListAdapter
        get() = adapterLazy.value

    var listener: MicSeatListener? = null

    /**
     * All three constructors set up the same 4-span grid, spacing decoration and adapter.
     */
    constructor(context: Context) : super(context) {
        layoutManager = GridLayoutManager(context, SPAN_COUNT)
        initSpacing()
        adapter = micAdapter
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = GridLayoutManager(context, SPAN_COUNT)
        initSpacing()
        adapter = micAdapter
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        layoutManager = GridLayoutManager(context, SPAN_COUNT)
        initSpacing()
        adapter = micAdapter
    }

    private fun createMicAdapter(): MultipleMicListAdapter {
        return MultipleMicListAdapter(this)
    }

    private fun initSpacing() {
        addItemDecoration(SpacingItemDecoration())
    }

    /**
     * 获取该按顺序的 itemView
     */
    private fun getItemViewByOrder(order: Int): View? {
        // Orders are 1-based: order 1 maps to child 0. An order of 0, or one past the attached
        // child count, is logged and yields null.
        val index = order - 1
        return if (index < 0 || index >= childCount) {
            AppLogger.liveInfo(
                TAG,
                "getItemViewByOrder error : childCount = $childCount, index = $index, order = $order"
            )
            null
        } else {
            getChildAt(index)
        }
    }

    val micUICount: Int
        get() = micAdapter.micUICount

    /**
     * 设置数据：麦位响应的头像、设置、扩展语等信息
     */
    fun setData(list: List<DataMicBean?>?) {
        if (list.isNullOrEmpty()) {
            AppLogger.liveInfo(TAG, "setData:list empty")
            return
        }
        // The SparseArray is sized for 8 entries but can grow; a later bean with the same order
        // overwrites an earlier one.
        val cardOrderList = SparseArray<DataMicBean>(8)
        var order: Int
        val size = list.size
        for (i in 0 until size) {
            val bean = list[i]
            if (bean == null) {
                AppLogger.liveInfo(TAG, "setData: cardOrderList not put data, i = $i")
                continue
            }
            // Order is role minus 1. Role 3 gives order 2, stored under key 2, while roles of 1 or
            // less give orders of 0 or below and are skipped.
            order = bean.role - 1
            if (order <= 0) {
                AppLogger.liveInfo(TAG, "setData: mic order error, order = $order")
                continue
            }
            cardOrderList.put(order, bean)
        }
        // Replaces the adapter's beans even when every entry was skipped.
        micAdapter.setMicBeans(cardOrderList)
    }

    fun setMicMuteMode(muteAnchorUid: Long, mute: Boolean) {
        val micUids = micAdapter.micBeans
        val size = micUids.size()
        var i = 0
        // The index is advanced by hand before each continue. The loop stops at the first bean
        // whose id matches the uid.
        while (i < size) {
            val micBean = micUids.valueAt(i)
            if (micBean == null || micBean.id != muteAnchorUid) {
                i++
                continue
            }
            val order = micUids.keyAt(i)
            val itemView = getItemViewByOrder(order)
            AppLogger.liveInfo(
                TAG,
                "setMicMuteMode: " + micBean.nickname + " mute = " + mute + ", order = " + order
                        + ", itemView = " + itemView
            )
            // Item views of other types, or a null view, are only logged.
            if (itemView is LiveRoomMicAvatarBigView) {
                itemView.setAvatarMicStatus(mute)
            }
            break
        }
    }


    fun setMicDiamonds(data: DataWriteMicInfo?) {
        if (data == null) {
            return
        }
        val micUids = micAdapter.micBeans
        val uid = data.id
        val size = micUids.size()
        for (i in 0 until size) {
            val micBean = micUids.valueAt(i)
            if (micBean == null || uid != micBean.id) {
                continue
            }
            val order = micUids.keyAt(i)
            val itemView = getItemViewByOrder(order)
            val diamonds = data.diamond
            AppLogger.liveInfo(
                TAG, "setMicDiamonds : order = " + order + ", uid = "
                        + uid + ", diamond = " + diamonds + ", itemView = " + itemView
            )
            if (itemView is LiveRoomMicAvatarBigView) {
                // The description comes from the item view for this order; the diamond count is
                // formatted by NumberFormatUtil before display.
                val des = itemView.getMicerText(order, false)
                itemView.setMicExtraDes(
                    NumberFormatUtil.formatNumber(diamonds),
                    des
                )
            }
            // Only the first bean with a matching uid is updated.
            break
        }
    }


    fun removeMicAt(order: Int) {
        // Both order-based updates delegate entirely to the adapter's UI count bookkeeping.
        micAdapter.initMicUICount(order)
    }

    fun updateMicAt(order: Int) {
        micAdapter.updateMicUICount(order)
    }


    fun clearMics() {
        micAdapter.clearMicBeans()
    }


    override fun onMicIndexChanged(order: Int) {
        listener?.onMicIndexChanged(order)
    }

    /**
     * Remaining time and user removal are not forwarded to the listener.
     */
    override fun onMicTimeUpdated(micUid: Long, remainingTime: Long) {
    }

    override fun onMicStateChanged(leftMic: Boolean, data: DataMicBean) {
        listener?.onMicStateChanged(leftMic, data)
    }

    override fun onMicUserRemoved(data: DataMicBean) {
    }

    fun setSpeakingUsers(speakingUsers: List<String>?) {
        val mics = micAdapter.micBeans
        val size = mics.size()
        for (i in 0 until size) {
            val item = mics.valueAt(i)
            if (item != null) {
                // Uids are compared as decimal strings; a null list marks every seated user as not
                // speaking.
                val isSpeaking = speakingUsers != null && speakingUsers.contains(
                    item.id.toString()
                )
                val itemView = getItemViewByOrder(mics.keyAt(i))
                if (itemView is LiveRoomMicAvatarBigView) {
                    itemView.setAvatarSpeakStatus(isSpeaking)
                }
            }
        }
    }


    fun setAllAvatarsMuted(isLocalAudioMuted: Boolean) {
        val count = childCount
        for (i in 0 until count) {
            val view = this.getChildAt(i)
            if (view is LiveRoomMicAvatarBigView) {
                // The flag is passed unchanged to every attached avatar view, whether or not its
                // seat has a bean.
                view.setMicEnabled(isLocalAudioMuted)
            }
        }
    }

    /**
     * item 顶部间隔
     */
    class SpacingItemDecoration() : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The first grid row (positions 0 to 3) gets a 2dp top gap and later rows get 4dp. The
            // indexed assignment calls Rect.set(left, top, right, bottom).
            val position = parent.getChildAdapterPosition(view)
            if (position >= SPAN_COUNT) {
                outRect[0, DensityUtils2.dp2pxInt(4), 0] = 0
            } else {
                outRect[0, DensityUtils2.dp2pxInt(2), 0] = 0
            }
        }
    }

    companion object {
        const val TAG = "MultipleMicListView"
        /**
         * Shared by the grid layout manager and the spacing decoration's first-row test.
         */
        const val SPAN_COUNT = 4
    }
}
