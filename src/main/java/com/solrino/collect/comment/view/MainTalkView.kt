/*
 * Shows a titled block of comments in a vertical list with a "more" link, or only the title when
 * built in title-only mode. Title-only mode creates no adapter, so every method that goes through
 * commentAdapter does nothing. setTalkInfo stores the count and author that setMainData later
 * hands to the adapter, so it has to be called first for them to apply. The removal methods update
 * this list and then, through checkEmptyState, may install this view as the header of another
 * adapter passed in.
 */
package com.solrino.collect.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.R
import com.solrino.collect.comment.common.adapter.CommonCommentAdapter
import com.solrino.collect.comment.utils.CommentStyle
import com.solrino.collect.comment.utils.CommentTextUtils
import com.solrino.data.comment.DataComment
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import app.comment.callback.CommentActionListener
import app.comment.callback.CommentMenuListener

/**
 * isShowTitleOnly is read only during init, so the mode cannot be switched later.
 */
class MainTalkView @JvmOverloads constructor(
    context: Context,
    isShowTitleOnly: Boolean = false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var tvTitle: TextView? = null
        private set
    private var recyclerView: UxinRecyclerView? = null
    var tvMore: TextView? = null
        private set

    /**
     * Invoked when tvMore is tapped; if it is unset, the tap does nothing.
     */
    var moreClick: (() -> Unit)? = null
    var commentAdapter: CommonCommentAdapter? = null
        private set

    private var commentId: Long = 0
    private var talkId: Long = 0
    private var totalCount: Int = 0
    private var authorId: Long = 0
    /**
     * Kept from the last setMainData call; checkEmptyState acts only while it is false.
     */
    private var hasMore = false

    init {
        LayoutInflater.from(context).inflate(R.layout.comment_view_detail_group_dynamic, this, true)
        tvTitle = findViewById(R.id.tv_main)
        recyclerView = findViewById(R.id.rv_main)
        tvMore = findViewById(R.id.tv_more_talk)
        // Title-only mode pushes the title down by 20 dp and leaves the list without an adapter or
        // layout manager.
        if (isShowTitleOnly) {
            tvTitle?.visibility = VISIBLE
            tvTitle?.layoutParams =
                (tvTitle?.layoutParams as LayoutParams).apply {
                    topMargin = DensityUtils.dpToPx(context, 20f)
                }
        } else {
            commentAdapter = CommonCommentAdapter(context).apply {
                setSkinConfig(
                    CommentStyle()
                        .setLikedColor(R.color.comment_like_color)
                        .setUnlikedIcon(R.drawable.comment_icon_like_n)
                        .setLikedIcon(R.drawable.comment_icon_like_s)
                )
                setLowRamPhone(DeviceUtils.isMemoryLow())
                setFooterFlag(false)
                setFooterShown(true)
                setHasEmptyPlaceholder(false)
            }
            // With nested scrolling off, the list does not pass scroll events to an enclosing
            // scrolling parent, and item changes run without animations.
            recyclerView?.itemAnimator = null
            recyclerView?.isNestedScrollingEnabled = false
            recyclerView?.layoutManager = UnableScrollVerticalLinearLayoutManager(context)
            recyclerView?.adapter = commentAdapter
            tvMore?.setOnClickListener {
                moreClick?.invoke()
            }
        }
    }

    fun setCommentListener(commentListener: CommentActionListener) {
        commentAdapter?.setAdapterListener(commentListener)
    }

    fun setMainAdapterStyle(dataCommentStyle: CommentStyle) {
        commentAdapter?.setSkinConfig(dataCommentStyle)
    }

    fun setMainContentListener(mainCommentListener: CommentMenuListener) {
        commentAdapter?.setSubListener(mainCommentListener)
    }

    fun setMainData(mainData: List<DataComment?>, hasMore: Boolean) {
        this.hasMore = hasMore
        recyclerView?.visibility = VISIBLE
        val isEmpty = mainData.isEmpty()
        // When more exists, the title and the link always show. Otherwise the title shows only for
        // a non-empty list, and an empty list also hides the RecyclerView.
        if (hasMore) {
            tvTitle?.visibility = VISIBLE
            tvMore?.visibility = VISIBLE
        } else {
            tvTitle?.visibility = if (!isEmpty) VISIBLE else GONE
            tvMore?.visibility = GONE
            if (isEmpty) {
                recyclerView?.visibility = GONE
            }
        }
        commentAdapter?.let {
            it.setAuthorUid(authorId)
            it.setCommentCount(totalCount)
            // Items are set in a posted runnable, so they reach the adapter only after this call
            // returns. Adapter items read right after setMainData still hold the old list.
            post {
                it.setItems(mainData)
            }
        }
    }

    fun setTalkInfo(commentId: Long, talkId: Long, totalCount: Int, authorId: Long) {
        this.commentId = commentId
        this.talkId = talkId
        this.totalCount = totalCount
        this.authorId = authorId
    }

    fun checkEmptyState(adapter: CommonCommentAdapter) {
        // Acts only when there is an adapter, no further comments and an empty own list: the title
        // is hidden and this view becomes the header of the passed adapter.
        if (commentAdapter!=null && !hasMore) {
            if (commentAdapter!!.items.isNullOrEmpty()) {
                tvTitle?.visibility = GONE
                adapter.setHeaderView(this)
            }
        }
    }

    fun refreshCommentAt(dataComment: DataComment, position: Int, hostId: Long) {
        commentAdapter?.replaceChildComment(dataComment, position, hostId)
    }

    fun updateCommentAt(dataComment: DataComment, oldId: Int, isSendBackGift: Boolean) {
        commentAdapter?.addChildComment(dataComment, oldId, isSendBackGift)
    }

    fun updateCommentState(isPraise: Boolean, comment: DataComment) {
        commentAdapter?.updateLikeState(isPraise, findPosition(comment))
    }

    /**
     * Removes the comment from this list through CommentTextUtils and then rechecks emptiness;
     * this method adds nothing.
     */
    fun addReply(comment: DataComment?, hostId: Long?, adapter: CommonCommentAdapter) {
        CommentTextUtils.removeCommentFromList(
            commentAdapter?.items,
            comment,
            hostId,
            commentAdapter
        )
        checkEmptyState(adapter)
    }

    fun addComment(comment: DataComment?, adapter: CommonCommentAdapter) {
        commentAdapter?.removeComment(findPosition(comment))
        // The passed adapter's count drops by one on every call, and updateCommentCount then
        // receives the new value.
        adapter.commentCount = adapter.commentCount - 1
        adapter.updateCommentCount(adapter.commentCount)
        checkEmptyState(adapter)
    }

    fun findPosition(comment: DataComment?): Int {
        // Adds one to the index from indexOfComment, so index 2 gives position 3; every caller of
        // findPosition receives this shifted value.
        return CommentTextUtils.indexOfComment(commentAdapter?.items, comment, 0) +1
    }
}
