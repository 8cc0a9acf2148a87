/*
 * A ConstraintLayout that inflates its own layout and shows a title, a comment list and a "more"
 * link for a radio item. The constructor flag picks the mode. With hiddenMore it only shows the
 * title with a 20dp top margin and creates no adapter, so every later adapter call does nothing.
 * Otherwise it wires the list to a comment adapter and makes the "more" link open
 * MainTalkActivity. Call setTalkInfo before setMainData, because setMainData pushes the comment id
 * and source type into the adapter.
 */
package com.solrino.radio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.dynamic.comment.BaseListDynamicAdapterWrap
import com.solrino.collect.dynamic.comment.CommentListener
import com.solrino.collect.dynamic.comment.DataCommentStyle
import com.solrino.collect.dynamic.comment.MainCommentListener
import com.solrino.data.comment.DataComment
import com.solrino.radio.R
import com.solrino.radio.play.comment.MainTalkActivity
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager

class RadioDetailGroupDynamicView @JvmOverloads constructor(
    context: Context,
    hiddenMore: Boolean = false,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
  var tvTitle: TextView?=null
    private set
    private var rvMain: UxinRecyclerView?=null
    var tvMore: TextView?=null
    private set
  var commentAdapter: BaseListDynamicAdapterWrap? = null
    private set
    private var radioId: Long = 0
    private var programId = 0L
    private var sourceType = 0
    private var commentId:  Long = 0

    /**
     * Holds the showMore flag from the last setMainData; while it is true, removeCommentItem never
     * hides the title or detaches the header.
     */
    private var showFullList = false

    init {
        LayoutInflater.from(context).inflate(R.layout.radio_view_detail_group_dynamic, this, true)
        tvTitle = findViewById(R.id.tv_main)
        rvMain = findViewById(R.id.rv_main)
        tvMore = findViewById(R.id.tv_more_talk)
        if (hiddenMore) {
            tvTitle?.setVisibility(View.VISIBLE)
            // LayoutParams here means ConstraintLayout.LayoutParams, so the cast needs the title's
            // parent to be a ConstraintLayout.
            val titleLayoutParams = tvTitle?.getLayoutParams() as LayoutParams
            titleLayoutParams.topMargin = DensityUtils.dp2px(context, 20f)
            tvTitle?.setLayoutParams(titleLayoutParams)
        } else {
            val commentAdapter = BaseListDynamicAdapterWrap(context)
            this.commentAdapter = commentAdapter
            commentAdapter.setStyle(
                DataCommentStyle().setLikeTextColor(R.color.color_915AF6).setLikeIcon(R.drawable.radio_icon_praise_small_details_n).setLikedIcon(R.drawable.radio_icon_praise_small_comment_details_s)
            )
            val dataCommentPermission = DeviceUtils.getCommentPermission()
            commentAdapter.setCommentPermission(dataCommentPermission)
            commentAdapter.setReplyEnabled(false)
            commentAdapter.setAutoNotify(true)
            commentAdapter.setShowFooter(false)
            //禁止局部刷新
            rvMain?.setItemAnimator(null)
            // Nested scrolling is off so the list does not take scroll events from the surrounding
            // scrolling parent.
            rvMain?.setNestedScrollingEnabled(false)
            val linearLayoutManager = UnableScrollVerticalLinearLayoutManager(context)
            rvMain?.setLayoutManager(linearLayoutManager)
            rvMain?.setAdapter(commentAdapter)
            // The click passes this view, so the ids are read when the user taps, not when the
            // listener is set.
            tvMore?.setOnClickListener { v ->
                openMainTalk(
                    context,
                    this,
                    v
                )
            }
        }
    }

    /**
     * With showMore the title and link stay visible even for an empty list; without it, an empty
     * list hides the title, link and list alike. The adapter data is set inside post, so it is
     * applied on a later turn of the UI queue rather than during this call.
     */
    fun setMainData(commentList: List<DataComment>, showMore: Boolean) {
        showFullList = showMore
        rvMain?.setVisibility(View.VISIBLE)
        val listEmpty = commentList.isEmpty()
        if (showMore) {
            tvTitle?.setVisibility(View.VISIBLE)
            tvMore?.setVisibility(View.VISIBLE)
        } else {
            tvTitle?.setVisibility(if (listEmpty) View.GONE else View.VISIBLE)
            tvMore?.setVisibility(View.GONE)
            if (listEmpty) {
                rvMain?.setVisibility(View.GONE)
            }
        }
        if (commentAdapter == null) {
            return
        }
        commentAdapter?.setCommentId(this.commentId)
        commentAdapter?.setSourceType(sourceType)
        post { bindComments(commentAdapter!!, commentList) }
    }

    private fun openMainTalk(context: Context, view: RadioDetailGroupDynamicView, v:View) {
        MainTalkActivity.launch(context, view.radioId, view.programId, view.sourceType, view.commentId)
    }

    /**
     * The item leaves this view's adapter, but the count changes on the passed adapter: a count of
     * 5 becomes 4, and 4 is sent to its listeners. If this view is not in full-list mode and its
     * adapter is now empty, the title is hidden and this view is removed as a header of the passed
     * adapter.
     */
    fun removeCommentItem(position: Int, rvMainCommentList: BaseListDynamicAdapterWrap) {
        commentAdapter?.removeItem(position)
        rvMainCommentList.setCommentCount(rvMainCommentList.getCommentCount() - 1)
        rvMainCommentList.notifyCommentCountChanged(rvMainCommentList.getCommentCount())

        val adapter = commentAdapter
        if (adapter != null && !showFullList
            && (adapter.getData() == null || adapter.getData().size == 0)) {
            tvTitle?.setVisibility(View.GONE)
            rvMainCommentList.removeHeaderView(this)
        }
    }

    /**
     * The comment id and source type reach the adapter only at the next setMainData, while the
     * "more" tap reads all four ids directly.
     */
    fun setTalkInfo(radioId: Long, programId: Long, sourceType: Int, commentId: Long) {
        this.radioId = radioId
        this.programId = programId
        this.sourceType = sourceType
        this.commentId = commentId
    }

    private fun bindComments(
        adapter: BaseListDynamicAdapterWrap,
        commentList: List<DataComment>
    ) {
        adapter.setData(commentList)
    }

    /**
     * This and the following setters only forward to the adapter, and they do nothing in
     * hiddenMore mode.
     */
    fun updateComment(comment: DataComment, opType: Int) {
        commentAdapter?.updateComment(comment, opType)
    }

    fun updateCommentState(isLike: Boolean, opType: Int) {
        commentAdapter?.updateLikeState(isLike, opType)
    }

    fun setCommentListener(commentListener: CommentListener) {
        commentAdapter?.setCommentListener(commentListener)
    }

    fun setMainAdapterStyle(commentStyle: DataCommentStyle) {
        commentAdapter?.setStyle(commentStyle)
    }

    fun setMainContentListener(mainCommentListener: MainCommentListener) {
        commentAdapter?.setMainCommentListener(mainCommentListener)
    }
}
