/*
 * Contract for the radio detail screen, built on the comment list view. It adds drama, price,
 * role, sound-quality and favorite display, a comment dialog, comment-count updates, a load-error
 * state, and access to the root layout, tab container and fragment manager. Many of its signatures
 * match RadioDetailFullView, but neither interface extends the other.
 */
package com.solrino.radio.detail;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.solrino.data.comment.DataComment;
import com.solrino.data.live.LiveRoomPriceData;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioSoundQuality;

import java.util.List;

import app.comment2.CommentListView;

interface RadioDetailView extends CommentListView {
    void showRadioDrama(DataRadioDrama dataRadioDrama);

    void setSubscribed(boolean subscribed);

    void showSoundQuality(DataRadioSoundQuality soundQuality);

    void showCommentDialog(DataComment commentResp, int position, boolean showInput);

    void showPrice(LiveRoomPriceData priceData, boolean memberNeed);

    void showRoles(List<DataDramaRoleResp> dramaRoleResps);

    void showRoleDetails(List<DataDramaRoleResp> dramaRoleResps);

    void setTabIndex(int commentType);

    void showLoadError();

    void refreshComments();

    @Override
    void hideSkeleton();

    RelativeLayout getRootLayout();

    void showFavoriteSuccess();

    void updateCommentState(int commentCount, boolean showCommentText);

    void updateFavorite(long favorites, boolean favorited, long radioDramaId);

    LinearLayout getTabContainer();

    FragmentManager getFragmentManager();
}
