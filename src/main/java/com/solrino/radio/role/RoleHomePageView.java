/*
 * Contract between the role home page logic and its screen. The screen exposes its root layout,
 * its comment container and a fragment manager for dialogs, and takes calls to show the page data,
 * update one comment, set a comment's online state and reload. It also inherits the comment list
 * callbacks from CommentListView.
 */
package com.solrino.radio.role;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import app.comment2.CommentListView;
import com.solrino.data.comment.DataComment;
import com.solrino.radio.network.data.DataDramaRoleHomePageResp;

public interface RoleHomePageView extends CommentListView {
    RelativeLayout getRootLayout();
    LinearLayout getCommentContainer();

    void showHomePage(DataDramaRoleHomePageResp resp);

    void onCommentUpdated(DataComment dataComment, int position);

    void setCommentState(boolean isOnline, int commentPosition);

    void refreshData();

    /**
     * 获取FragmentManager
     *
     * @return fragmentManager
     */
    FragmentManager getDialogFragmentManager();

}
