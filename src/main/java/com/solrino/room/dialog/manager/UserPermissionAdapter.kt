/*
 * Binds each permission row's title and switch icon, and applies confirmed permission changes. A
 * change is accepted only when its uid and anchorUid match the last values set and the row at its
 * position has the same typeId. It then triggers a partial rebind with the new isOpen value as the
 * payload and reports onPermissionGranted. Full binds hide rows whose item is missing.
 */
package com.solrino.room.dialog.manager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.user.DataUserPermission
import com.solrino.room.R

class UserPermissionAdapter : BaseRecyclerAdapter<DataUserPermission>() {
    var roomId: String? = null
    var uid = 0L
    var anchorUid = 0L
    var listener: PermissionCallback? = null

    /**
     * The title comes from LiveManageText by typeId, and the icon follows isHasPermission.
     */
    override fun bindItemClick(myHolder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(myHolder, position, dataPosition)

        if (myHolder !is BaseViewHolder)  {
            return
        }

        val type = getItem(position)
        if (type != null) {
            myHolder.itemView.visibility = View.VISIBLE
            myHolder.getView<TextView>(R.id.tv_permission_name)?.text = LiveManageText.getTitle(type.typeId)
            updateSwitch(type.isHasPermission, myHolder)

        } else {
            // A missing item hides the row, so a recycled holder shows no leftover content.
            myHolder.itemView.visibility = View.GONE
        }
    }

    /**
     * With no payloads the full bind runs. Otherwise only the first payload is read, and only
     * as an Int. It is written to open and the switch redrawn, and the title is left as is.
     */
    override fun bindItemClickWithPayloads(myHolder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int, payloads: MutableList<Any>?) {
        if (payloads.isNullOrEmpty()) {
            bindItemClick(myHolder, position, dataPosition)
            return
        }

        val open = payloads.firstOrNull()
        if (open is Int) {
            getItem(position)?.also {
                it.isOpen = open
                if (myHolder is BaseViewHolder) {
                    updateSwitch(it.isHasPermission, myHolder)
                }
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = BaseViewHolder(inflater.inflate(R.layout.item_live_manager_permission, parent, false), this)
        // Registers the switch icon as a clickable child of the holder.
        holder.addOnClickListener(R.id.iv_permission_switch)
        return holder
    }

    private fun updateSwitch(isOpen: Boolean, myHolder: BaseViewHolder?) {
        val id = if (isOpen) R.drawable.icon_switch_open_pink else R.drawable.icon_switch_close_pink
        myHolder?.getView<ImageView>(R.id.iv_permission_switch)?.setImageResource(id)
    }

    /**
     * Each check logs and returns, which drops answers for another user, another anchor, or a row
     * whose type changed since the click. Example: a click at position 2 for uid 5 that is
     * answered after the dialog was rebound to uid 7 fails the first check and changes nothing.
     */
    fun updatePermission(uid: Long, anchorUid: Long, position: Int, data: DataUserPermission) {
        if (uid != this.uid) {
            AppLogger.liveInfo("Adapter updateManagerPermission: uid = $uid , this.uid = ${this.uid}")
            return
        }

        if (anchorUid != this.anchorUid) {
            AppLogger.liveInfo("Adapter updateManagerPermission: anchorUid = $anchorUid , this.anchorUid = ${this.anchorUid}")
            return
        }

        val type = getItem(position)
        if (type == null) {
            AppLogger.liveInfo("Adapter updateManagerPermission: getItem(position) is null")
            return
        }

        if (type.typeId != data.typeId) {
            AppLogger.liveInfo("Adapter updateManagerPermission: type = ${type.typeId} , data.type = ${data.typeId}")
            return
        }

        // data.isOpen becomes the payload, so bindItemClickWithPayloads writes it to the stored
        // item and redraws only the switch. The listener is told after the redraw is scheduled.
        notifyItemChanged(position, data.isOpen)
        listener?.onPermissionGranted(roomId, uid, anchorUid, data)
    }
}
