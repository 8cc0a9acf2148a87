/*
 * Shows a fixed number of multi-mic seats. Each row is bound to the micBeans entry whose key is
 * the row position plus one, with a placeholder where no entry exists. The row count comes from
 * micUICount and the seat data from setMicBeans, and both refresh the whole list. A tap on a
 * filled seat reports its bean to the listener, and a tap on an empty seat reports an index
 * change.
 */
package live.room.mic

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.util.putAll
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.room.network.data.DataMicBean
import com.solrino.room.view.mic.LiveRoomMicAvatarBigView
import app.liveroom.listener.MicSeatListener
import app.log.AppLogger

/**
 * 多人连麦头像列表
 */
class MultipleMicListAdapter(val listener: MicSeatListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row count. It stays at 4 until a positive value is passed to initMicUICount or
     * updateMicUICount.
     */
    var micUICount: Int = 4
        private set

    /**
     * Keys are 1-based seat orders, so row 0 reads key 1. Keys above micUICount are kept but never
     * shown.
     */
    val micBeans = SparseArray<DataMicBean>(8)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val micView = LiveRoomMicAvatarBigView(parent.context)
        micView.layoutParams =
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        micView.clipChildren = false
        return BaseViewHolder(micView).apply {
            itemView.setOnClickListener {
                // 直接在ViewHolder中处理
                val index = adapterPosition + 1
                val micBean = micBeans.get(index)
                if (micBean != null) { // click mic head
                    listener?.onMicStateChanged(false, micBean)
                    AppLogger.liveInfo("MultipleMicListAdapter: click mic head order = $index, name = ${micBean.nickname}")
                } else { // click empty mic
                    listener?.onMicIndexChanged(3)
                    AppLogger.liveInfo("MultipleMicListAdapter: click empty mic order = $index")
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return micUICount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val index = position + 1
        val micBean = micBeans.get(index)
        if (holder.itemView is LiveRoomMicAvatarBigView) {
            if (micBean != null) {
                (holder.itemView as LiveRoomMicAvatarBigView).setMicBean(micBean, index)
            } else {
                (holder.itemView as LiveRoomMicAvatarBigView).setPlaceholder(index)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMicBeans(micBeanList: SparseArray<DataMicBean>) {
        // Copies the entries of the passed array instead of keeping a reference to it, then
        // rebinds every row.
        micBeans.clear()
        micBeans.putAll(micBeanList)
        notifyDataSetChanged()
    }

    /**
     * 初始化按钮数量
     */
    fun initMicUICount(count: Int) {
        // Non-positive counts are ignored but still logged. This does not notify, so a list
        // already on screen keeps its old row count until the next full refresh; updateMicUICount
        // refreshes.
        if (count > 0) {
            micUICount = count
        }
        AppLogger.liveInfo("MultipleMicListAdapter: init micUICount = $micUICount")
    }

    /**
     * 清空按钮
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearMicBeans() {
        micBeans.clear()
        notifyDataSetChanged()
    }

    /**
     * 中途修改按钮数量
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateMicUICount(count: Int) {
        // Skips zero, negative and unchanged counts, so no needless full rebind happens.
        if (count > 0 && count != micUICount) {
            micUICount = count
            notifyDataSetChanged()
            AppLogger.liveInfo("MultipleMicListAdapter: update micUICount = $micUICount")
        }
    }
}
