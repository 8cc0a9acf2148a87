/*
 * Binds a shelf-book history row and drives its add-to-shelf button. bindData records the Book and
 * its collected flag. A click, allowed through VisitorClickListener, sends addToShelf with an
 * AddShelfCallback that snapshots the book and the flag at click time. When the request succeeds,
 * the callback updates the book's is_collect and, if the holder still shows that book, the button
 * and the flag. The adapter shows the button only in edit mode through updateButtonVisibility.
 */
package com.solrino.person.my.history.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.network.ApiCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.VisitorClickListener
import com.solrino.data.base.ResponseNoData
import com.solrino.data.read.Book
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.person.my.history.HistoryActions
import com.solrino.sharedbox.attention.AppointmentButton
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show
import com.solrino.unitydata.TimelineItemResp

class MyHistoryBookItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {
    var followButton: AppointmentButton? = null
    private var book: Book? = null

    /**
     * Mirrors the bound book's isCollected. A click does nothing once it is true.
     */
    private var isCollected = false

    init {
        initViews()
    }

    fun initViews() {
        // Hidden until updateButtonVisibility shows it.
        itemView.findViewById<AppointmentButton>(R.id.iv_add_book).also { followButton = it }.hide()
        symbolOptions.setSize(19, 12).setPlaceholder(R.color.transparent)
        coverOptions.setWidth(72).setHeight(96).setPlaceholder(R.color.color_F6F6F6)
        followButton?.setOnClickListener(object : VisitorClickListener() {
            override fun onAllowedClick(v: View?) {
                book?.let {
                    // The request only goes out when the book is not collected, so the flag passed
                    // along is false.
                    if (!isCollected) {
                        HistoryActions.addToShelf(
                            itemView.context,
                            it.novel_id,
                            isCollected,
                            AddShelfCallback(this@MyHistoryBookItemViewHolder)
                        )
                    }
                }
            }
        })
    }

    /**
     * On success, the requested book's is_collect is flipped, and the button and the flag too while
     * the holder still shows that book. On failure nothing changes, so the button keeps its old state.
     */
    private class AddShelfCallback(private val holder: MyHistoryBookItemViewHolder) :
        ApiCallback<ResponseNoData>() {
        /**
         * Taken when the callback is built inside the click, so a later rebind to another book
         * does not change which book the response applies to.
         */
        private val target: Book? = holder.book
        private val wasCollected: Boolean = holder.isCollected

        override fun onSuccess(data: ResponseNoData?) {
            if (data?.isSuccess == true) {
                ToastUtils.showToast(R.string.person_add_shelf_success)
                // The button and the flag both take the new value, only while the holder still
                // shows the requested book.
                if (holder.book === target) {
                    holder.setFollowState(!wasCollected)
                    holder.isCollected = !wasCollected
                }
                target?.let {
                    // 1 已加入书架，2 未加入书架
                    it.is_collect = if (!wasCollected) 1 else 2
                }
            }
        }

        override fun onFailure2(throwable: Throwable) {
        }
    }

    fun setFollowState(isFollowed: Boolean) {
        followButton?.updateFollowState(isFollowed)
    }

    override fun bindData(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        // A row with no novelV2Resp is left hidden.
        val item: Book = resp?.novelV2Resp ?: return
        book = item
        itemView.visibility = View.VISIBLE
        val imgLoader = ImageLoader.getInstance()
        imgLoader.display(coverImage, item.cover_img, coverOptions)
        imgLoader.display(symbolView, item.novel_icon, symbolOptions)
        titleView?.text = item.title
        subTitleView?.hide()
        // The author name is set, but the subtitle stays hidden.
        subTitleView?.text = item.author_name
        isCollected = item.isCollected
        // Resets the button of the recycled view from the new book's flag.
        followButton?.setFollowed(isCollected)
        descView?.text = item.read_chapter_time
    }

    fun updateButtonVisibility(isEditMode: Boolean) {
        if (isEditMode) {
            followButton?.show()
        } else {
            followButton?.hide()
        }
    }
}
