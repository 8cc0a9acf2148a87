/*
 * Renders a user's room-manager permissions, one row each with a name and an on/off switch icon. A
 * full bind fills both the name and the icon. A partial bind, driven by an Int payload, writes the
 * new open state onto the stored item and redraws only the icon. updateManagerPermission is the
 * path for a changed permission: it checks the update against the uid and anchorUid fields and the
 * row's typeId, then requests that partial bind and notifies permissionListener.
 */
package com.solrino.room.dialog.manager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.user.DataUserPermission
import com.solrino.room.R
import com.solrino.base.log.Logger

class LiveManagerPermissionAdapter : BaseListRecyclerAdapter<DataUserPermission>() {

    /**
     * The user whose permissions are shown; updateManagerPermission drops updates for any other
     * uid, so with the default 0 only a uid of 0 gets through.
     */
    var uid = 0L
    var anchorUid = 0L
    var operatorName: String? = null
    var permissionListener: PermissionChangeListener? = null

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        viewType: Int
    ) {
        super.bindItemClickListeners(holder, position, viewType)
        if (holder !is BaseViewHolder) {
            return
        }
        val dataPermission = getItem(position)
        if (dataPermission == null) {
            holder.itemView?.visibility = View.GONE
            return
        } else {
            // Visibility is reset here because a recycled holder may have been hidden by an
            // earlier null item.
            holder.itemView?.visibility = View.VISIBLE
        }
        (holder.findView(R.id.tv_permission_name) as TextView?)?.apply {
            text = PermissionTypeUtils.getPermissionName(dataPermission.typeId)
        }
        updateSwitchIcon(dataPermission.isHasPermission, holder)
    }

    override fun bindPartialItem(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        viewType: Int,
        payloads: MutableList<Any>?
    ) {
        if (payloads == null || payloads.isEmpty()) {
            // This runs the full bind, including this class's name and switch rendering.
            bindItemClickListeners(holder, position, viewType)
            return
        }
        // Only the first payload is used, and a non-Int payload leaves the row unchanged.
        val payload = payloads.first()
        if (payload !is Int) {
            return
        }
        val dataPermission = getItem(position) ?: return
        // Writing onto the stored item keeps later full binds in step with this partial update.
        dataPermission.isOpen = payload
        if (holder is BaseViewHolder) {
            updateSwitchIcon(dataPermission.isHasPermission, holder)
        }
    }

    fun updateManagerPermission(
        uid: Long,
        anchorUid: Long,
        position: Int,
        data: DataUserPermission
    ) {
        // The checks run in order: uid, anchorUid, item present, then typeId. Any failure logs and
        // returns without a redraw or listener call.
        if (uid != this.uid) {
            Logger.log("Adapter updateManagerPermission: uid = $uid , this.uid = ${this.uid}")
            return
        }
        if (anchorUid != this.anchorUid) {
            Logger.log("Adapter updateManagerPermission: anchorUid = $anchorUid , this.anchorUid = ${this.anchorUid}")
            return
        }
        val item = getItem(position)
        if (item == null) {
            Logger.log("Adapter updateManagerPermission: getItem(position) is null")
            return
        }
        // The typeId match makes sure position still holds the same kind of permission that data
        // describes.
        if (item.typeId != data.typeId) {
            Logger.log("Adapter updateManagerPermission: type = ${item.typeId} , data.type = ${data.typeId}")
            return
        }

        // data.isOpen becomes the payload so bindPartialItem redraws just the switch, but only if
        // that value is an Int.
        notifyItemChanged(position, data.isOpen)
        // The elvis branch runs whenever the safe call yields null, which includes when no
        // listener is set.
        permissionListener?.onPermissionChanged(operatorName, uid, anchorUid, data)
            ?: Logger.log("Adapter updateManagerPermission: getItem(position) is null")
    }

    private fun updateSwitchIcon(hasPermission: Boolean, viewHolder: BaseViewHolder?) {
        val switchRes = if (hasPermission) {
            R.drawable.icon_switch_open_pink
        } else {
            R.drawable.icon_switch_close_pink
        }
        (viewHolder?.findView(R.id.iv_permission_switch) as ImageView?)?.apply {
            setImageResource(switchRes)
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_live_manager_permission, parent, false)
        val viewHolder = BaseViewHolder(view, this)
        // Registers the switch image as this row's click target.
        viewHolder.setOnClickListener(R.id.iv_permission_switch)
        return viewHolder
    }

}
