/*
 * Shows the voice playlist as a drag-reorderable list, backed by PlaylistPresenter. On view
 * creation it hands the data source to the presenter, finds its views, and builds the adapter and
 * touch helper. It then asks the presenter for data. The presenter answers through
 * onDramaSetsLoaded, updateData and showOrHideEmptyView. attachDataSource has to run before the
 * view is created, because callBack is copied into the presenter and the adapter at that point.
 * The reference is cleared again in onDestroy.
 */
package com.solrino.collect.voice.ui.playlist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.mvp.DragItemTouchHelper
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.sharedbox.radio.DramaSetDataSource
import com.solrino.sharedbox.radio.DramaSetListener
import com.solrino.sharedbox.radio.DramaSetPresenter
import skin.support.SkinCompat

class VoicePlayListFragment : BaseMVPFragment<PlaylistPresenter>(), PlaylistView, DramaSetPresenter, DramaSetListener {
    /**
     * Set by attachDataSource. It is copied into the presenter and the adapter only during view
     * creation, so assigning it later does not reach them.
     */
    private var callBack: DramaSetDataSource? = null
    private var recyclerView: UxinRecyclerView? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var adapter: PlaylistAdapter? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private val itemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View?, i: Int) {
            // Tapping a row passes that row's set to the data source with true as the first
            // argument.
            callBack?.onSetSelected(true, adapter?.getItem(i))
        }

        override fun onItemLongClick(view: View?, i: Int) {}
    }
    /**
     * Bound references created once, so the adapter holds the same function objects for the
     * fragment's lifetime.
     */
    private val dragStarter: (PlayListItemHolder) -> Unit = ::startDrag
    private val refreshAction: () -> Unit = ::notifyRefresh
    private val deleteAction: (Int) -> Unit = ::deleteItem

    private fun initView(rootView: View) {
        recyclerView = rootView.findViewById(R.id.swipe_target)
        emptyViewStub = rootView.findViewById(R.id.view_stub_empty)
        // The stored background value is converted to an Int colour before it is applied.
        presenter?.pageBackground?.let {
            SkinCompat.setBackgroundColor(rootView, it.toInt())
        }
    }

    private fun setupRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = PlaylistAdapter()
        adapter?.setOnItemClickListener2(itemClickListener)
        // The adapter's itemClickCallback receives the drag starter, attachListener receives the
        // order-saving refresh, and positionClickCallback receives the delete action.
        adapter?.itemClickCallback = dragStarter
        adapter?.attachListener = refreshAction
        adapter?.positionClickCallback = deleteAction
        adapter?.actionHandler = callBack
        recyclerView?.adapter = adapter
        // Drag by the handle only (no long press); DragItemTouchHelper always allows dragging.
        val callback = DragItemTouchHelper(false, adapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    private fun startDrag(holder: PlayListItemHolder) {
        // Dragging does nothing until setupRecyclerView has created the touch helper.
        if (itemTouchHelper != null) {
            holder.let { itemTouchHelper?.startDrag(it) }
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun notifyRefresh() {
        presenter?.let {
            // Sends the adapter's current row order to the presenter, so the order left by a drag
            // is what gets stored.
            it.setPlaylist(adapter?.items)
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun deleteItem(position: Int) {
        // isInPlaylist removes the item at this position from the voice list and reports whether
        // it did. It is false when there is no presenter. On success the list is reloaded, which
        // takes the row off and shows or hides the empty view for the new list.
        val deleted =
            presenter?.isInPlaylist(adapter?.getItem(position)) == true
        if (deleted) {
            presenter?.loadPlaylist()
        } else {
            // On failure only a toast appears, and the rows stay as they were.
            ToastUtils.postResource(R.string.voice_delete_failure_tips)
        }
    }

    private fun showEmptyView() {
        // A ViewStub can be inflated only once, so later calls reuse the inflated view and only
        // its visibility changes.
        if (emptyView != null) {
            return
        }
        emptyView = emptyViewStub?.inflate()
        val message: TextView? = emptyView?.findViewById(R.id.empty_tv)
        if ((presenter != null) && (message != null)) {
            message.setText(R.string.radio_voice_list_empty)
        }
    }

    private fun attachCallBack() {
        presenter?.setPlayer(callBack)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDramaSetSelected(iRadioDramaSet: DataRadioDramaSet?) {
        // A full rebind makes every row work out its playing colour and enabled state again.
        adapter?.notifyDataSetChanged()
    }

    override fun attachDataSource(callBack: DramaSetDataSource) {
        this.callBack = callBack
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshView() {
        adapter?.notifyDataSetChanged()
    }

    override fun release() {
        presenter?.loadPlaylist()
    }

    override fun createPresenter(): PlaylistPresenter = PlaylistPresenter()

    @SuppressLint("InflateParams")
    override fun onCreateViewExecute(
        paramLayoutInflater: LayoutInflater,
        paramViewGroup: ViewGroup?,
        paramBundle: Bundle?
    ): View {
        // Inflated without a parent (hence the InflateParams suppression), and returned for the
        // base fragment to attach.
        val rootView = paramLayoutInflater.inflate(R.layout.fragment_voice_list, null)
        // The data source reaches the presenter before data is requested on the last step. The
        // adapter also exists by then, so updateData has somewhere to put the rows.
        attachCallBack()
        initView(rootView)
        setupRecyclerView()
        presenter?.onDataChanged()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        callBack = null
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun showOrHideEmptyView(isEmpty: Boolean) {
        if (isEmpty) {
            showEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    override fun updateData(sets: List<DataRadioDramaSet?>?) {
        adapter?.items = (sets)
    }

    override fun onDramaSetsLoaded(isLoadMore: Boolean, sets: List<DataRadioDramaSet>?) {
        // A list the data source judges the same as the current one is ignored, which keeps the
        // adapter from resetting for no change.
        if (callBack?.isSameDramaSets(adapter?.items, sets) == true) {
            return
        }
        updateData(sets)
        // A null list keeps the empty view hidden, while an empty list inflates it if needed and
        // shows it.
        showOrHideEmptyView(sets?.let { it.size == 0 } ?: false)
    }
}
