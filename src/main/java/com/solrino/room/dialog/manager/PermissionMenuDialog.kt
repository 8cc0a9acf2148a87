/*
 * Shows one user's permissions as a bottom-sheet list and reports the user's choices through
 * PermissionCallback. bindData sets the ids and fills the adapter. A switch tap is reported
 * through onPermissionChanged. The result comes back through updatePermission, and the adapter
 * checks it against the same uid and anchorUid before redrawing. The remove button reports
 * onPermissionCleared and closes the dialog.
 */
package com.solrino.room.dialog.manager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils2
import com.solrino.common.utils.AnimationHelper
import com.solrino.common.view.CommonDialog
import com.solrino.data.user.DataUserPermission
import com.solrino.room.R
import decoration.SpaceItemDecoration

class PermissionMenuDialog(context: Context) : CommonDialog(context) {

    /**
     * Target user id: set by bindData, passed to every callback, and 0 until then.
     */
    var uid = 0L

    var anchorUid = 0L

    private var adapter: UserPermissionAdapter? = null

    private var listener: PermissionCallback? = null

    init {
        AnimationHelper.setupBottomSheetWindow(this)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_manager_permission_menu, null)
        initViews(view)
        setCustomContent(view)
    }

    private fun initViews(view: View?) {
        view?.apply {
            findViewById<View>(R.id.tv_manage_remove)?.setOnClickListener {
                onRemoveClick(it)
            }
            val content = findViewById<RecyclerView>(R.id.recycler)
            content.layoutManager = LinearLayoutManager(context)
            content.addItemDecoration(SpaceItemDecoration(0, DensityUtils2.dp2pxInt(8), 0, 0, 0, DensityUtils2.dp2pxInt(12)))
            // The adapter is created during init, before any public method can run, so the later
            // adapter?. calls reach it.
            adapter = UserPermissionAdapter().also {
                it.setFooterListener { _, view, position -> onPermissionClick(view, position) }
                content.adapter = it
            }
        }
    }

    private fun onRemoveClick(view: View?) {
        listener?.onPermissionCleared(uid)
        dismiss()
    }

    /**
     * A missing item is ignored. Otherwise the position goes out with the type so the answer can
     * be matched back to this row in updatePermission.
     */
    private fun onPermissionClick(view: View?, position: Int) {
        val type = adapter?.getItem(position)
        if (type == null) {
            return
        }

        listener?.onPermissionChanged(uid, anchorUid, position, type)
    }

    /**
     * With a null list only the dialog's own ids change, and the adapter keeps its previous
     * roomId, ids and items.
     */
    fun bindData(roomId: String?, uid: Long, anchorUid: Long, list: List<DataUserPermission>?) {
        this.uid = uid
        this.anchorUid = anchorUid

        if (list != null) {
            adapter?.also {
                it.roomId = roomId
                it.uid = uid
                it.anchorUid = anchorUid
                it.setItems(list)
            }
        }
    }

    /**
     * The same listener goes to the adapter, which reports onPermissionGranted once an update is
     * accepted.
     */
    fun setListener(listener: PermissionCallback?) {
        this.listener = listener
        adapter?.listener = listener
    }

    fun updatePermission(uid: Long, anchorUid: Long, position: Int, data: DataUserPermission) {
        adapter?.updatePermission(uid, anchorUid, position, data)
    }
}
