package com.solrino.person.my.history.viewholder

import android.view.View
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.network.ApiCallback
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.ThrottleClickListener
import com.solrino.data.base.ResponseNoData
import com.solrino.data.read.Book
import com.solrino.person.R
import com.solrino.person.my.history.BookHistoryHelper
import com.solrino.sharedbox.attention.AppointmentButton
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.unitydata.TimelineItemResp
import download.item.BaseDownloadHolder

/**
 * Binds a book entry into a history row with an add button. bind() stores the book and its
 * collected flag, and the click listener reads both. Clicking an uncollected book sends a history
 * update request; on success the listener shows a toast, sets the button to followed and marks the
 * cached book as collected, so later binds of the same book stay consistent.
 */
class BookViewHolder(itemView: View) : BaseDownloadHolder<TimelineItemResp>(itemView) {

    var appointmentButton: AppointmentButton? = null

    private var book: Book? = null

    private var collected = false

    init {
        bindViews()
    }

    fun bindViews() {
        // The button is shown and kept in a field in one step, so the click listener and bind()
        // both reach the same view.
        ViewUtils.show(itemView.findViewById<AppointmentButton>(R.id.iv_add_book).also { appointmentButton = it })
        // The symbol image is 19x12 and the cover 72x96 dp, each with a corner radius.
        smallOptions.setResizeWidthDp(19).height(12).setCornerRadiusDp(R.color.transparent)
        largeOptions.setResizeWidthDp(72).height(96).setCornerRadiusDp(R.color.color_F6F6F6)
        appointmentButton?.setOnClickListener(object : ThrottleClickListener() {
            override fun onThrottleClick(v: View?) {
                // Clicks do nothing before a book is bound or once it is collected, so each
                // uncollected book triggers at most one successful request from this button.
                if (book != null && !collected) {
                    // The book is captured here so that, when the response arrives, the code can
                    // tell whether the holder has since been rebound to another item.
                    val target = book
                    // The collected value passed here is always false, because the guard above
                    // only lets uncollected books through.
                    BookHistoryHelper.requestHistoryUpdate(
                        itemView.context,
                        book!!.novel_id, collected, object : ApiCallback<ResponseNoData>() {
                            // A failed request changes nothing: the button stays unfollowed and
                            // collected stays false, so the user can click again.
                            override fun onFailure2(throwable: Throwable) {
                            }

                            override fun onSuccess(resp: ResponseNoData?) {
                                // A null or unsuccessful response is ignored silently, with no
                                // toast and no state change.
                                if (resp != null && resp.isSuccess) {
                                    ToastUtils.postResource(
                                        R.string.person_add_shelf_success
                                    )
                                    // The button and the flag change only while the holder
                                    // still shows the requested book; they end on the same value.
                                    if (book === target) {
                                        updateFollowState(true)
                                        collected = true
                                    }
                                    target?.let {
                                        // 1 marks the book as collected, so the cached book
                                        // matches the button if the row is bound again.
                                        it.is_collect = 1
                                    }
                                }
                            }

                        })
                }
            }
        })
    }

    fun updateFollowState(isFollowed: Boolean) {
        appointmentButton?.onFollowAnimate(isFollowed)
    }

    override fun bind(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        if (resp == null) {
            return
        }
        val bookResp = resp.novelV2Resp ?: return
        // The book is stored before the row becomes visible, so any click after this bind acts on
        // this book and not on the previously bound one.
        this.book = bookResp
        itemView.visibility = View.VISIBLE

        UxinImageLoader.getInstance().displayWithOptions(coverIcon, bookResp.cover_img, largeOptions)
        UxinImageLoader.getInstance().displayWithOptions(symbolIcon, bookResp.novel_icon, smallOptions)

        titleText?.text = bookResp.title
        subTitleText?.let { ViewUtils.show(it) }
        subTitleText?.text = bookResp.author_name
        // The flag is reset from the book on each bind, so a recycled holder does not carry over
        // the collected state of an earlier book.
        collected = bookResp.isCollected()
        appointmentButton?.setFollowed(collected)
        descText?.text = bookResp.read_chapter_time
    }

    fun setAppointmentVisible(visible: Boolean) {
        if (visible) {
            appointmentButton?.let { ViewUtils.hide(it) }
        } else {
            appointmentButton?.let { ViewUtils.show(it) }
        }
    }

}
