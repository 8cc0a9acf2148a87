/*
 * Shows the radio detail comment list from CommonCommentFragment, plus a MainTalkView header that
 * holds its own set of comments. The presenter pushes data in through showMainContent,
 * updateCommentList and the success or failure callbacks. Each callback that changes a comment
 * first calls containsComment to decide whether the comment lives in the header's adapter or the
 * main adapter, and edits only that one. mainTalkView is created lazily and shared by all these
 * paths. Outside the default style, the first list load waits until setUserVisibleHint reports the
 * page visible.
 */
package com.solrino.radio.play.comment

import android.view.View
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter
import com.solrino.collect.comment.common.fragment.CommonCommentFragment
import com.solrino.collect.comment.common.presenter.CommentListPresenter
import com.solrino.collect.comment.utils.CommentTextUtils
import com.solrino.collect.comment.view.MainTalkView
import com.solrino.data.comment.DataComment
import com.solrino.data.radio.DataRadioDrama
import com.solrino.radio.R
import com.solrino.unitydata.TimelineItemResp

class RadioDetailCommentFragment : CommonCommentFragment(), RadioDramaCommentView {
    /**
     * Header view. It stays null until first needed, and also stays null if no activity is
     * attached when creation is attempted.
     */
    private var mainTalkView: MainTalkView? = null
    /**
     * Only forwarded into the detail-comment-show tracking event.
     */
    private var chargeType = 0
    // Defers the first list load until the page becomes visible
    private var pendingListLoad = true

    companion object {
        fun newInstance(
            rootId: Long = 0L,
            rootSubId: Long = 0L,
            rootType: Int = 0,
            authorUid: Long = 0L,
            bizType: Int = 0,
            commentStyleType: Int = 0,
        ): RadioDetailCommentFragment {
            // The shared builder takes the ids, bizType and rootType; only the style value is
            // added here, under style_type.
            val args = CommentListPresenter.createArguments(rootId, rootSubId, authorUid, bizType, rootType)
            args.putInt("style_type", commentStyleType)
            return RadioDetailCommentFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * The three views are assigned before super.initView so the base class sees them set. In the
     * default style the send button is hidden; 8 is View.GONE.
     */
    override fun initView(rootView: View?) {
        this.sendCommentView = rootView?.findViewById(R.id.iv_send_comment)
        this.swipeToLoadLayout = rootView?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
        this.recyclerView = rootView?.findViewById<UxinRecyclerView>(R.id.swipe_target)
        super.initView(rootView)
        if (this.getPresenter().isStyleDefault()) {
            this.sendCommentView.setVisibility(8)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.radio_layout_detail_comment_fragment
    }

    protected override fun initListeners() {
        super.initListeners()
        this.sendCommentView?.setOnClickListener(this.visitorClickListener)
    }

    override fun createPresenter(): RadioDetailCommentPresenter {
        return RadioDetailCommentPresenter()
    }

    /**
     * Rebinds to another radio item with bizType fixed at 1. If a presenter exists, it takes the
     * arguments and refreshes at once; otherwise they are stored as fragment arguments.
     */
    fun updateArguments(rootId: Long, rootSubId: Long, rootType: Int, authorUid: Long) {
        val args = CommentListPresenter.createArguments(rootId, rootSubId, authorUid, 1, rootType)
        if (this.getPresenter() != null) {
            this.getRadioDetailPresenter().applyArguments(args)
        } else {
            this.setArguments(args)
        }
    }

    private fun getRadioDetailPresenter(): RadioDetailCommentPresenter {
        return this.getPresenter() as RadioDetailCommentPresenter
    }

    /**
     * Routes an inserted or replaced comment to the list that owns its parent. A parentId found
     * among the header's comments updates the header; any other parentId goes to the main adapter.
     * isResetData also raises the total count by one.
     */
    protected override fun applyCommentInsert(comment: DataComment?, mode: Int, isResetData: Boolean, isAdd: Boolean, preCommentSendTime: Long, parentId: Long) {
        if (isResetData) {
            this.adapter.setCommentCount(this.adapter.getCommentCount() + 1)
        }

        if (this.containsComment(parentId)) {
            if (comment != null) {
                // The index is shifted by one when the header title is visible (0 is
                // View.VISIBLE). For example, a match at 2 becomes 3.
                val index = CommentTextUtils.indexOfComment(this.mainTalkView?.commentAdapter?.getItems(), comment, parentId) + if (this.mainTalkView?.tvTitle?.getVisibility() == 0) 1 else 0
                if (isAdd) {
                    this.mainTalkView?.updateCommentAt(comment, index, isResetData)
                } else {
                    this.mainTalkView?.refreshCommentAt(comment, index, preCommentSendTime)
                }
            }
        } else if (isAdd) {
            this.adapter.addChildComment(comment, mode, isResetData)
        } else {
            this.adapter.replaceChildComment(comment, mode, preCommentSendTime)
        }
    }

    override fun getCurrentPageId(): String {
        return "radio_play_comment_detail"
    }

    /**
     * Both keys are filled only when a presenter exists; otherwise the map is returned empty.
     */
    override fun getCurrentPageData(): HashMap<String, String> {
        val params = HashMap<String, String>(4)
        if (this.getPresenter() != null) {
            params["radioId"] = this.getPresenter().getRootId().toString()
            params["biz_type"] = this.getPresenter().getRootType().toString()
        }

        return params
    }

    fun setChargeType(chargeType: Int) {
        this.chargeType = chargeType
    }

    override fun showMainContent(isRefresh: Boolean, dataCommonList: List<DataComment>) {
        this.updateMainData(isRefresh, dataCommonList)
    }

    /**
     * Returns early once destroyed. Each call sets the data, reattaches the header and reports a
     * creator-said show, so every refresh reports again.
     */
    private fun updateMainData(isRefresh: Boolean, dataCommonList: List<DataComment>) {
        if (this.isDestoryed()) {
            return
        } else {
            if (this.mainTalkView == null) {
                this.initMainTalkView()
            }

            this.mainTalkView?.setMainData(dataCommonList, isRefresh)
            this.adapter.setHeaderView(this.mainTalkView)
            this.getRadioDetailPresenter().trackCreatorSaidShow()
        }
    }

    /**
     * Only a response that carries an image-text or a video part gets this far; if both are null,
     * nothing is shown.
     */
    override fun showRecommendDynamicView(timelineItemResp: TimelineItemResp?) {
        if (timelineItemResp == null) {
            return
        } else {
            if (timelineItemResp.getImgTxtResp() == null && timelineItemResp.getVideoResp() == null) {
                return
            } else {
                this.showDynamicInMainView(timelineItemResp)
            }
        }
    }

    /**
     * Only ensures the header exists and is attached to the adapter.
     */
    private fun showDynamicInMainView(timelineItemResp: TimelineItemResp?) {
        if (this.isDestoryed()) {
            return
        } else {
            if (mainTalkView == null) {
                initMainTalkView()
            }
            adapter.setHeaderView(mainTalkView)
        }
    }

    /**
     * Used in the default style. It builds the header with the extra true argument and attaches no
     * listeners. The title is hidden when the presenter's comment list is empty or absent, and
     * shown otherwise.
     */
    private fun createMainTalkView() {
        activity?.let {
            mainTalkView = MainTalkView(it, true)
            val size = getPresenter()?.commentList?.size ?: 0
            if (size == 0) {
                mainTalkView?.tvTitle?.visibility = View.GONE
            } else {
                mainTalkView?.tvTitle?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the header and wires it to the presenter. The more action opens MainTalkActivity, and
     * the presenter acts as both comment listener and main-content listener.
     */
    private fun initMainTalkView() {
        val detailPresenter = this.getRadioDetailPresenter()

        activity?.let {
            mainTalkView = MainTalkView(it)
        }

        mainTalkView?.run {
            moreClick = { openMainTalkPage(this@RadioDetailCommentFragment, detailPresenter) }
            setTalkInfo(detailPresenter.getRootId(), detailPresenter.getParentId(), detailPresenter.getRootType(), detailPresenter.getAuthorUid())
            setCommentListener(detailPresenter)
            setMainContentListener(detailPresenter)
            commentAdapter?.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val comment = mainTalkView?.commentAdapter?.getComment(position)
                    // Items with an id of 0 or below open no dialog.
                    if (comment != null && comment.getCommentId() > 0L) {
                        detailPresenter.showMoreDialog(comment, position)
                    }
                }

                override fun onItemLongClick(view: View, position: Int) {
                }

            })
        }
    }

    private fun openMainTalkPage(fragment: RadioDetailCommentFragment, presenter: RadioDetailCommentPresenter) {
        fragment.context?.apply {
            MainTalkActivity.startActivity(this, presenter.getRootId(), presenter.getRootSubId(), presenter.getRootType(), presenter.getAuthorUid())
        }
    }

    /**
     * The deferred list load runs once, on the first visible call made while a presenter exists.
     * The show event is tracked on every visible call.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && this.getPresenter() != null) {
            if (this.pendingListLoad) {
                this.pendingListLoad = false
                this.updateCommentList(this.getPresenter()?.commentList)
            }
            this.getRadioDetailPresenter().trackDetailCommentShow(this.chargeType)
        }
    }

    override fun getCommentAdapter(): CommonCommentAdapter? {
        return this.adapter
    }

    /**
     * Outside the default style, calls return early while pendingListLoad is true, so super is
     * skipped as well. Once allowed, the default style attaches the header with assignHeaderView;
     * other styles ask the presenter for the main comments. The list then goes to the base class.
     */
    override fun updateCommentList(dataCommonList: MutableList<DataComment>?) {
        if (!this.isDetached() && this.getContext() != null) {
            val presenter = this.getRadioDetailPresenter()
            if (!presenter.isStyleDefault() && this.pendingListLoad) {
                return
            } else {
                if (presenter.isStyleDefault()) {
                    if (this.mainTalkView == null) {
                        this.createMainTalkView()
                    }
                    adapter.assignHeaderView(mainTalkView)
                } else {
                    presenter.loadMainComments()
                }
            }
            super.updateCommentList(dataCommonList)
        }
    }

    /**
     * A comment found in the header is handed to the header together with the main adapter;
     * otherwise it is removed from the main adapter. In the default style, an emptied main list
     * also hides the header title. The count listener gets the adapter's count in both cases.
     */
    override fun deleteCommentSuccess(dataComment: DataComment?) {
        if (containsComment(dataComment?.getCommentId())) {
            this.mainTalkView?.addComment(dataComment, this.adapter)
        } else {
            this.adapter.removeComment(getCommentPosition(dataComment, 0L))
            val commonCommentList = this.adapter.getItems()
            if (getRadioDetailPresenter().isStyleDefault() && (commonCommentList == null || commonCommentList.isEmpty())) {
                this.mainTalkView?.tvTitle?.visibility = View.GONE
                this.adapter.setHeaderView(this.mainTalkView)
            }
        }
        this.countListener?.updateCount(this.adapter.getCommentCount().toLong())
    }

    override fun onClickCommentLikeSuccess(liked: Boolean, comment: DataComment) {
        if (containsComment(comment.getCommentId())) {
            this.mainTalkView?.updateCommentState(liked, comment)
        } else {
            this.adapter?.let {
                it.updateLikeState(liked, getCommentPosition(comment, 0L))
            }
        }
    }

    /**
     * Same routing as deleteCommentSuccess, applied to a failed image comment.
     */
    override fun onSendImgCommentFailed(comment: DataComment?, commentId: Long?) {
        if (containsComment(commentId)) {
            this.mainTalkView?.addReply(comment, commentId, this.adapter)
        } else {
            CommentTextUtils.removeCommentFromList(this.adapter.getItems(), comment, commentId, this.adapter)
            val commonCommentList = this.adapter.getItems()
            if (getRadioDetailPresenter().isStyleDefault() && (commonCommentList == null || commonCommentList.isEmpty())) {
                this.mainTalkView?.tvTitle?.visibility = View.GONE
                this.adapter.setHeaderView(this.mainTalkView)
            }
        }
    }

    /**
     * Drama data comes only from a countListener that implements OnCommentEventListener; any other
     * listener, or none, gives null.
     */
    override fun getDataRadioDrama(): DataRadioDrama? {
        val listener = this.countListener
        return if (listener is OnCommentEventListener) {
            listener.getDataRadioDrama()
        } else null
    }

    /**
     * Linear scan of the header adapter's items. It returns false when the id is null, when there
     * is no header, or when no item matches.
     */
    private fun containsComment(commentId: Long?): Boolean {
        if (commentId == null) {
            return false
        } else {
            this.mainTalkView?.let { mainTalkView?.commentAdapter?.getItems()?.forEach { if (it.getCommentId() == commentId) return true } }
            return false
        }
    }

    /**
     * Lets the host supply the drama that the presenter's tracking parameters are filled from.
     */
    interface OnCommentEventListener : CommonCommentFragment.CommentCountListener {
        fun getDataRadioDrama(): DataRadioDrama?
    }
}
