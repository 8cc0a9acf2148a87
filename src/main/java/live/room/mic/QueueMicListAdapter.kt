/*
 * Shows three queue seats, filled in order from micBeans. Each seat is bound with the invite flag,
 * whether anyone is queued, its position, and its bean or null. updateMics replaces the list and
 * rebinds only when the flag flips or hasMicChanged finds a different id or communicateId
 * sequence. A tap on a filled seat reports that user for removal, and a tap on an empty seat
 * reports an index change.
 */
package live.room.mic

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.room.core.view.mic.LiveRoomWaitMicAvatarView
import com.solrino.room.network.data.DataMicBean
import app.liveroom.listener.MicSeatListener
import app.log.AppLogger

/**
 * 排队连麦头像列表
 */
class QueueMicListAdapter(val listener: MicSeatListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * The row count is always this, however long micBeans is. Entries past index 2 are kept
         * but not shown.
         */
        const val MIC_SLOT_COUNT = 3
    }

    /**
     * Setting this directly does not rebind. updateMics compares against it to decide whether to
     * refresh.
     */
    var allowInvite: Boolean = false

    val micBeans: MutableList<DataMicBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val micView = LiveRoomWaitMicAvatarView(parent.context)
        micView.layoutParams =
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        micView.clipChildren = false
        return BaseViewHolder(micView).apply {
            itemView.setOnClickListener {
                // 直接在ViewHolder中处理
                val position = adapterPosition
                // getMicBean bounds-checks, so a stale position such as -1, or one past the end of
                // the list, falls to the empty branch.
                val micBean = getMicBean(position)
                if (micBean != null) { // click mic head
                    listener?.onMicUserRemoved(micBean)
                    AppLogger.liveInfo("QueueMicListAdapter: click mic head adapterPosition = $position, name = ${micBean.nickname}")
                } else { // click empty mic
                    listener?.onMicIndexChanged(3)
                    AppLogger.liveInfo("MultipleMicListAdapter: click empty mic adapterPosition = $position")
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return MIC_SLOT_COUNT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val micBean = getMicBean(position)
        if (holder.itemView is LiveRoomWaitMicAvatarView) {
            (holder.itemView as LiveRoomWaitMicAvatarView).setData(
                allowInvite, hasMicBeans(), position, micBean
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateMics(allowInvite: Boolean, list: List<DataMicBean>?) {
        // Runs first and unconditionally, so the new flag is always stored. When the flag changed,
        // || skips hasMicChanged because the list is reloaded anyway. A null list counts as empty.
        val isAllowInviteChanged = updateAllowInvite(allowInvite)
        if (isAllowInviteChanged || hasMicChanged(list)) {
            micBeans.clear()
            if (!list.isNullOrEmpty()) {
                micBeans.addAll(list)
            }
            notifyDataSetChanged()
        }
    }

    fun updateAllowInvite(allowInvite: Boolean): Boolean {
        var isAllowInviteChanged = false
        if (this.allowInvite != allowInvite) {
            isAllowInviteChanged = true
            this.allowInvite = allowInvite
        }
        return isAllowInviteChanged
    }

    fun getMicBean(position: Int): DataMicBean? {
        return if (position < micBeans.size && position >= 0) {
            micBeans[position]
        } else {
            null
        }
    }

    fun hasMicBeans(): Boolean {
        return micBeans.isNotEmpty()
    }

    /**
     * Lists of equal size are compared pair by pair on id and communicateId only, so fields such
     * as nickname are ignored. For example, old [id 1, comm 5] against new [id 1, comm 6] gives
     * true. A null list against an empty micBeans gives false.
     */
    fun hasMicChanged(list: List<DataMicBean>?): Boolean {
        if (micBeans.size == (list?.size ?: 0)) {
            for (i in 0 until (list?.size ?: 0)) {
                val oldBean: DataMicBean? = micBeans[i]
                val newBean: DataMicBean? = list?.get(i)
                if (oldBean != null && newBean != null && oldBean.id == newBean.id && oldBean.communicateId == newBean.communicateId) {
                    continue
                } else if (oldBean == null && newBean == null) {
                    continue
                }
                return true
            }
            return false
        } else {
            return true
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearMics() {
        micBeans.clear()
        notifyDataSetChanged()
    }
}
