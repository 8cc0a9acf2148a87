/*
 * Groups the actions on a feed item behind one lazily created instance. addComment updates the
 * adapter's data after a comment is sent. showCommentDialog opens the comment input, unless
 * ClickInterceptor blocks it. showMoreDialog builds a bottom-sheet menu from authorship and
 * canSetTop, and handleMoreAction maps the tapped option to the listener's onSetTop, onDelete or
 * onReport.
 */
package com.solrino.collect.dynamic.flow

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import account.ServiceHub
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.R
import com.solrino.common.utils.AnimationHelper
import com.solrino.common.view.CommonDialog
import com.solrino.data.comment.DataComment
import com.solrino.sharedbox.dynamic.InputCommentDialog
import com.solrino.unitydata.TimelineItemResp
import interceptor.ClickInterceptor

/**
 * 动态事件处理工具类
 */
class DynamicActionHelper private constructor() {

    companion object {

        /** 单例实例 */
        private val instance: Lazy<DynamicActionHelper> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DynamicActionHelper() }

        fun getInstance() = instance.value
    }

    /**
     * 添加评论
     */
    fun addComment(
        inputCommentDialog: InputCommentDialog?,
        adapterPosition: Int,
        dataComment: DataComment?,
        position: Int,
        mAdapter: DynamicListAdapter?
    ) {
        // The dialog is marked for reset even when the position check below fails.
        inputCommentDialog?.markPendingReset()
        val timelines = mAdapter?.items
        // position is checked against the data list; adapterPosition is used only for the refresh.
        if (!timelines.isNullOrEmpty() && (position in timelines.indices)) {
            val timeline = timelines[position] ?: return
            val dynamicModel = timeline.dynamicModel
            // Replaces the comment list with a new one holding only the new comment. The count is
            // taken from the timeline, so 5 becomes 6.
            dynamicModel?.commentRespList = ArrayList()
            dynamicModel?.commentRespList?.add(dataComment)
            dynamicModel?.commentCount = timeline.commentCount + 1
            mAdapter?.notifyItemChanged(adapterPosition)
        }
    }

    /**
     * 显示评论输入框
     */
    fun showCommentDialog(
        activity: Activity?,
        cid: String?,
        itemType: Int?,
        onSendListener: InputCommentDialog.OnSendListener?
    ): InputCommentDialog? {
        // When the interceptor returns true, no dialog is created and null is returned.
        if (ClickInterceptor.intercept(activity, null))  {
            return null
        }
        val inputCommentDialog = InputCommentDialog.newInstance(cid, bizType = itemType)
        inputCommentDialog.setCancelableOnTouchOutside(true)
        inputCommentDialog.setSendListener(onSendListener)
        // Other activity types get the configured dialog back without it being shown.
        if (activity is FragmentActivity) {
            inputCommentDialog.show(activity.supportFragmentManager)
        }
        return inputCommentDialog
    }

    /**
     * 显示更多弹窗
     */
    fun showMoreDialog(
        activity: Activity?,
        canSetTop: Boolean,
        timelineItem: TimelineItemResp?,
        moreClickListener: OnMoreClickListener
    ) {
        val userInfoBean = timelineItem?.userRespFromChild
        // Without an author the item counts as someone else's.
        val isSelf =
            userInfoBean != null && userInfoBean.uid == ServiceHub.getInstance().accountService.accountId
        val commonDialog = CommonDialog(activity)
        // Other people's items offer only Report. The user's own items offer set top or cancel top
        // plus Delete when canSetTop is true, and Delete alone otherwise.
        val optionNames = when {
            !isSelf -> arrayOf(activity?.getString(R.string.report))
            canSetTop -> arrayOf(
                ResourceUtils.getString(
                    if (timelineItem?.isTopDynamic == true)
                        R.string.dynamic_cancel_top
                    else
                        R.string.dynamic_set_top
                ),
                ResourceUtils.getString(R.string.video_common_delete)
            )

            else -> arrayOf(ResourceUtils.getString(R.string.video_common_delete))
        }
        // The tapped view's id is passed on, and the menu closes after the action is handled.
        commonDialog.addOptions(optionNames) { view: View ->
            handleMoreAction(
                activity, canSetTop, view.id, isSelf, timelineItem, moreClickListener
            )
            commonDialog.dismiss()
        }
        commonDialog.setCancelButton(ResourceUtils.getString(R.string.common_cancel)) {
            commonDialog.dismiss()
        }
        AnimationHelper.setupBottomSheetWindow(commonDialog)
        commonDialog.showDialog(true)
    }

    private fun handleMoreAction(
        activity: Activity?,
        canSetTop: Boolean,
        viewId: Int,
        isSelf: Boolean,
        timelineItem: TimelineItemResp?,
        moreClickListener: OnMoreClickListener?
    ) {
        if (isSelf) {
            // For the user's own item, id 0 with canSetTop means set top; any other id opens the
            // delete confirmation. For other users' items every option reports.
            if (canSetTop && viewId == 0) {
                moreClickListener?.onSetTop()
            } else {
                // Maps itemType to a content name. For example, 38 formats img_txt twice into
                // delete_posts_msg, while unlisted types get the generic delete message.
                val idRes = when (timelineItem?.itemType) {
                    4, 12, 13, 107 -> R.string.video
                    38 -> R.string.img_txt
                    37 -> R.string.audio
                    else -> -1
                }
                val confirmTip =
                    if (idRes < 0) ResourceUtils.getString(
                        R.string.delete_dynamic_msg_confirm
                    ) else ResourceUtils.getString(R.string.delete_posts_msg)?.let {
                        String.format(
                            it,
                            ResourceUtils.getString(idRes),
                            ResourceUtils.getString(idRes)
                        )
                    }
                // onDelete fires only if the user confirms.
                CommonUseDialog(activity).setMessge(confirmTip)
                    .setConfirmClickListener { moreClickListener?.onDelete() }
                    .hideTitleView().show()
            }

        } else {
            moreClickListener?.onReport()
        }
    }
}
