/*
 * Shows the PK task detail for one anchor: the uid arrives in the arguments bundle, is read when
 * the view is created, and a load is requested from LivePkTaskDetailPresenter. The presenter
 * reports back through showTaskInfo and showOrHideEmptyView, which fill the top, anchor and user
 * views or swap the scroll content for a lazily inflated empty layout. Each RefreshEvent received
 * on the main thread repeats the load. Anchor taps from the top view are passed to an externally
 * set UserCardClickListener, except for stealthed anchors other than the current user.
 */
package com.solrino.room.panel.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.ethanhua.skeleton.SkeletonParams
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.utils.ResourceUtils
import com.solrino.data.pk.DataPKTaskBean
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.pk.view.PKTaskAnchorInfoView
import com.solrino.room.pk.view.PKTaskTopView
import com.solrino.room.pk.view.PKTaskUserView
import hj.UserCardClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import refresh.RefreshEvent

/**
 * PK 任务信息 Fragment
 */
class LivePkTaskDetailFragment :
    BaseMVPFragment<LivePkTaskDetailPresenter>(),
    PKTaskView,
    PKTaskTopView.OnAnchorClickListener {

    companion object {

        const val TAG = "LivePkTaskDetailFragment"

        const val KEY_ANCHOR_UID = "key_anchorUid"

        /**
         * Only anchorUid goes into the arguments bundle. The callback is kept in a field and is
         * later handed to userView in showTaskInfo.
         */
        fun newInstance(anchorUid: Long, callback: PkDialogView?): LivePkTaskDetailFragment {
            val fragment = LivePkTaskDetailFragment()
            fragment.userCallback = callback
            val bundle = Bundle()
            bundle.putLong(KEY_ANCHOR_UID, anchorUid)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var contentScrollView: NestedScrollView? = null
    private var topView: PKTaskTopView? = null
    private var anchorInfoView: PKTaskAnchorInfoView? = null
    private var userView: PKTaskUserView? = null
    private var emptyView: View? = null
    private var emptyViewStub: ViewStub? = null
    /**
     * Stays 0 until initData runs, and also stays 0 when the key is absent, since Bundle.getLong
     * defaults to 0.
     */
    private var anchorUid: Long = 0
    private var userCallback: PkDialogView? = null

    /**
     * Null until setShowUserCardClickListener is called, so until then anchor taps do nothing.
     */
    private var userCardClickListener: UserCardClickListener? = null

    /**
     * With no arguments the block is skipped and anchorUid keeps its previous value.
     */
    private fun initData() {
        arguments?.apply {
            anchorUid = getLong(KEY_ANCHOR_UID)
        }
    }

    private fun initView(rootView: View) {
        contentScrollView = rootView.findViewById(R.id.sl_task)
        topView = rootView.findViewById(R.id.pk_task_top)
        anchorInfoView = rootView.findViewById(R.id.pk_task_anchor_info)
        userView = rootView.findViewById(R.id.pk_task_user_info)
        emptyViewStub = rootView.findViewById(R.id.vs_empty_layout)

        // Registers this fragment so that taps in the top view arrive in onAnchorClick.
        topView?.setCallback(this)
    }

    override fun createPresenter(): LivePkTaskDetailPresenter {
        return LivePkTaskDetailPresenter()
    }

    override fun getUI(): BaseView {
        return this
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    override fun onCreateViewExecute(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.live_pk_task_detail, parent, false)
        // initData must run before requestPkTaskDetail, or the request would carry anchorUid 0.
        initData()
        initView(rootView)
        requestPkTaskDetail()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback reference once the fragment is destroyed.
        userCallback = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventBean: RefreshEvent) {
        // Every RefreshEvent triggers a fresh fetch for the same anchorUid.
        requestPkTaskDetail()
    }

    private fun requestPkTaskDetail() {
        presenter?.loadPkTaskDetail(anchorUid, pageName)
    }

    fun setShowUserCardClickListener(listener: UserCardClickListener?) {
        this.userCardClickListener = listener
    }

    override fun showTaskInfo(taskInfoBean: DataPKTaskBean?, anchor: DataLogin?) {
        // A null bean leaves whatever the views already show.
        taskInfoBean ?: return

        topView?.setData(taskInfoBean, anchor)
        anchorInfoView?.setData(taskInfoBean)
        userView?.setData(taskInfoBean, userCallback)
    }

    override fun initSkeletonParams(): SkeletonParams {
        val params = SkeletonParams.a_2()
            .j(contentScrollView)
            .i(R.layout.live_skeleton_pk_task_panel)
            .d()
        return params
    }

    /**
     * position is not used; only the anchor decides the outcome.
     */
    override fun onAnchorClick(position: Int, anchor: DataLogin?) {
        if (anchor == null) {
            return
        }
        // 判断主播是否处于隐身状态
        if (anchor.isStealthState && !anchor.isCurrentUser) {
            showToast(R.string.invisible_enter_tip)
            return
        }
        userCardClickListener?.onShowUserCardClick(anchor.uid, anchor.nickname)
    }

    override fun showOrHideEmptyView(isShow: Boolean) {
        // The empty layout is inflated only when it is first needed. If isShow is false before any
        // inflation, emptyView is still null, and only the scroll view is made visible.
        if (isShow) {
            showEmptyLayout()
        }
        emptyView?.visibility = if (isShow) View.VISIBLE else View.GONE
        contentScrollView?.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    private fun showEmptyLayout() {
        // A ViewStub can be inflated only once. The null check makes later calls reuse the view
        // that was already inflated.
        if (emptyView != null) {
            return
        }

        emptyView = emptyViewStub?.inflate()
        val emptyTextView: TextView? = emptyView?.findViewById(R.id.empty_tv)

        emptyTextView?.text = ResourceUtils.getString(R.string.rank_data_empty_text)
    }
}
