/*
 * Builds and handles the action menu for a single comment: reply, copy, report and delete, plus
 * jumps to a child-comment page or a user profile. showMoreDialog fills a five-slot option array,
 * leaving a slot null when its option does not apply to this comment or to the signed-in account.
 * Menu taps go to the companion's onMoreOptionClicked, which branches on the tapped view's id and
 * dismisses the dialog afterwards. Reply, report and delete first pass the visitor login guard.
 * Reading context, ui, rootType, sortFlag and authorUid from the parent presenter requires that it
 * has already been set up.
 */
package com.solrino.collect.comment.common.presenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import account.ServiceHub
import app.appinit.AppResources
import app.comment.callback.CommentActionListener
import app.comment2.CommentDialogView
import app.config7.SchemeUrls
import com.solrino.collect.R
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.utils.AnimationHelper
import com.solrino.common.utils.RouteUtils
import com.solrino.common.view.CommonDialog
import com.solrino.data.comment.DataComment
import com.solrino.live.network.entity.data.DataLogin

/**
 * 评论操作对话框presenter
 */
open class CommentOptPresenter<T : CommentDialogView> : CommentListPresenter<CommentDialogView>(),
    CommentActionListener {

    /**
     * 评论回复
     */
    override fun onCommentReplyClick(dataComment: DataComment?, position: Int) {
        // Replying opens the input box with the keyboard popped; the request is dropped later if
        // the comment or its userInfo is null.
        showCommentDialog2(dataComment, position, true)
    }

    /**
     * 跳转到评论对应的页面
     */
    override fun onCommentShare(dataComment: DataComment?, position: Int) {
        // A null comment does nothing; otherwise the route carries rootId, commentId, the
        // inherited rootType and sortFlag, and two fixed zeros.
        if (dataComment != null) {
            RouteUtils.jumpTo(
                context, SchemeUrls.childCommentsUrl(
                    dataComment.rootId,
                    dataComment.commentId, rootType, 0, 0, sortFlag
                )
            )
        }
    }

    /**
     * 查看用户信息
     */
    override fun onLogin(dataLogin: DataLogin?) {
        if (dataLogin != null) {
            RouteUtils.jumpTo(
                context,
                SchemeUrls.userInfoUrl(dataLogin.uid)
            )
        }
    }

    /**
     * 显示更多操作菜单对话框（回复、复制、举报、删除）
     *
     * @param dataComment 评论对象
     */
    fun showMoreDialog(dataComment: DataComment?, position: Int) {
        // The dialog, the strings and the colour all need a context, so without one no menu is
        // shown.
        if (null == context) {
            return
        }
        val commonDialog = CommonDialog(context)
        // Each index fixes an option's place: 0 title, 1 reply, 2 copy, 3 report, 4 delete.
        val data = arrayOfNulls<CharSequence>(5)
        if (null != dataComment && null != dataComment.userInfo) {
            val title = context.resources.getString(
                R.string.base_comment_no_icon, dataComment.userInfo.nickname,
                dataComment.content
            )
            // The whole title, nickname and content together, is drawn in one grey colour.
            val subStyle = SpannableString(title)
            subStyle.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_9B9898)),
                0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            data[0] = subStyle
        }
        data[1] = context.getString(R.string.common_response)
        // Copy appears only for non-empty content, so in the copy branch dataComment is never null
        // when its option was tapped.
        if (null != dataComment && null != dataComment.content && dataComment.content.length > 0) {
            data[2] = context.getString(R.string.common_copy)
        }
        // Report appears only when the comment's author uid differs from the signed-in accountId.
        if (canReport(dataComment)) {
            data[3] = context.getString(R.string.report)
        }
        // Delete can appear alongside report: with account 7, authorUid 7 and comment uid 9, both
        // slots 3 and 4 are filled.
        if (isCommentOwner(dataComment)) {
            data[4] = context.getString(R.string.delete)
        }
        commonDialog.addOptions(data) { view: View ->
            onMoreOptionClicked(
                this@CommentOptPresenter,
                dataComment,
                position,
                commonDialog,
                view
            )
        }
        // The cancel label comes from the app-wide resources context, not the presenter's context.
        commonDialog.setCancelButton(
            AppResources.getInstance().getContext()
                .getString(R.string.common_cancel)
        ) { view: View -> onCancelClicked(commonDialog, view) }
        AnimationHelper.setupBottomSheetWindow(commonDialog)
        commonDialog.showDialog(true)
    }

    /**
     * 弹出评论输入框
     */
    open fun showCommentDialog2(dataComment: DataComment?, position: Int, isPopKeyboard: Boolean) {
        // A comment without userInfo opens no input box; ui must be a CommentDialogView or the
        // cast throws.
        if (null == dataComment || null == dataComment.userInfo) {
            return
        }
        (ui as CommentDialogView).showCommentDialog(dataComment, position, isPopKeyboard)
    }

    override fun onCommentMore(dataComment: DataComment, position: Int) {
    }

    private fun canReport(dataComment: DataComment?): Boolean {
        return dataComment != null
                && dataComment.userInfo != null
                && ServiceHub.getInstance().accountService.accountId != dataComment.userInfo.uid
    }

    /**
     * The account owns a comment if it is the content author (authorUid) or the comment's author;
     * a null comment or userInfo gives false.
     */
    private fun isCommentOwner(dataComment: DataComment?): Boolean {
        if (dataComment != null && dataComment.userInfo != null) {
            val uid = ServiceHub.getInstance().accountService.accountId
            return uid == authorUid || uid == dataComment.userInfo.uid
        }
        return false
    }

    companion object {
        private fun onMoreOptionClicked(
            presenter: CommentOptPresenter<*>,
            dataComment: DataComment?,
            position: Int,
            dialog: CommonDialog,
            view: View
        ) {
            // Ids 1 to 4 are handled as reply, copy, report and delete; reply, report and delete
            // proceed only when checkLoginOrRedirect returns false.
            when (view.id) {
                1 -> if (!VisitorLoginGuard.getInstance()
                        .checkLoginOrRedirect(presenter.context)
                ) {
                    presenter.showCommentDialog2(dataComment, position, true)
                }

                2 -> {
                    val cmb =
                        presenter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The non-null assertion relies on copy being offered only for a non-null
                    // comment with content.
                    cmb.setPrimaryClip(ClipData.newPlainText("text", dataComment!!.content))
                    presenter.showToast(R.string.copy_uid_to_cliboad)
                }

                3 -> if (!VisitorLoginGuard.getInstance()
                        .checkLoginOrRedirect(presenter.context)
                ) {
                    presenter.forwardComment(dataComment)
                }

                4 -> if (!VisitorLoginGuard.getInstance()
                        .checkLoginOrRedirect(presenter.context)
                ) {
                    (presenter.ui as CommentDialogView).showDeleteConfirmDialog(dataComment, position)
                }

                else -> {}
            }
            // The menu closes after every tap, including unmatched ids and taps blocked by the
            // login guard.
            dialog.dismiss()
        }

        private fun onCancelClicked(dialog: CommonDialog, view: View) {
            dialog.dismiss()
        }
    }
}
