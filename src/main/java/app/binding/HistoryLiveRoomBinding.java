/*
 * Binds the item_histroy_live_room layout to fields for its nine child views under a
 * RelativeLayout root: two images, an RCRelativeLayout and six TextViews. The inflate overloads
 * create a new root, optionally add it to a parent, and pass it to bind. bind looks up the nine
 * ids one after another and stops at the first that has no matching view. In that case it throws a
 * NullPointerException carrying that id's resource name; otherwise it builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class HistoryLiveRoomBinding implements ViewBinding {
    /**
     * Kept separately from the child fields and returned by getRoot. It is the same view bind
     * received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHistoryLiveRoomCover;

    @NonNull
    public final ImageView ivLiveRoomStatus;

    @NonNull
    public final RCRelativeLayout rlLiveRoomDesCover;

    @NonNull
    public final TextView tvHistoryLiveRoomBuyOrWatchNum;

    @NonNull
    public final TextView tvHistoryLiveRoomLikeNum;

    @NonNull
    public final TextView tvHistoryLiveRoomPlayTime;

    @NonNull
    public final TextView tvHistoryLiveRoomQuestionNum;

    @NonNull
    public final TextView tvHistoryLiveRoomTitle;

    @NonNull
    public final TextView tvLiveRoomNeedpayIcon;

    /**
     * Private, so bind is the only way to construct a binding, and every field is known to be
     * non-null.
     */
    private HistoryLiveRoomBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView ivHistoryLiveRoomCover,
            @NonNull ImageView ivLiveRoomStatus,
            @NonNull RCRelativeLayout rlLiveRoomDesCover,
            @NonNull TextView tvHistoryLiveRoomBuyOrWatchNum,
            @NonNull TextView tvHistoryLiveRoomLikeNum,
            @NonNull TextView tvHistoryLiveRoomPlayTime,
            @NonNull TextView tvHistoryLiveRoomQuestionNum,
            @NonNull TextView tvHistoryLiveRoomTitle,
            @NonNull TextView tvLiveRoomNeedpayIcon) {
        this.rootView = rootView;
        this.ivHistoryLiveRoomCover = ivHistoryLiveRoomCover;
        this.ivLiveRoomStatus = ivLiveRoomStatus;
        this.rlLiveRoomDesCover = rlLiveRoomDesCover;
        this.tvHistoryLiveRoomBuyOrWatchNum = tvHistoryLiveRoomBuyOrWatchNum;
        this.tvHistoryLiveRoomLikeNum = tvHistoryLiveRoomLikeNum;
        this.tvHistoryLiveRoomPlayTime = tvHistoryLiveRoomPlayTime;
        this.tvHistoryLiveRoomQuestionNum = tvHistoryLiveRoomQuestionNum;
        this.tvHistoryLiveRoomTitle = tvHistoryLiveRoomTitle;
        this.tvLiveRoomNeedpayIcon = tvLiveRoomNeedpayIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is not in
        // any hierarchy yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false in every case. A non-null parent is used only to build
        // layout params for the root.
        Object root = inflater.inflate(R.layout.item_histroy_live_room, parent, false);
        // With attachToParent true, the root is appended as the last child of parent. A null
        // parent at this point throws a NullPointerException.
        if (attachToParent) {
            parent.addView((View) root);
        }
        return bind((View) root);
    }

    @NonNull
    public static HistoryLiveRoomBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the failure path below can name the missing view.
        int id = R.id.iv_history_live_room_cover;
        // Lookups go in a fixed order and the first null ends the block, so only one missing id is
        // reported even if several views are absent.
        missingId: {
            ImageView ivHistoryLiveRoomCover = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryLiveRoomCover == null) {
                break missingId;
            }
            id = R.id.iv_live_room_status;
            ImageView ivLiveRoomStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivLiveRoomStatus == null) {
                break missingId;
            }
            id = R.id.rl_live_room_des_cover;
            RCRelativeLayout rlLiveRoomDesCover = ViewBindings.findChildViewById(rootView, id);
            if (rlLiveRoomDesCover == null) {
                break missingId;
            }
            id = R.id.tv_history_live_room_buy_or_watch_num;
            TextView tvHistoryLiveRoomBuyOrWatchNum = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryLiveRoomBuyOrWatchNum == null) {
                break missingId;
            }
            id = R.id.tv_history_live_room_like_num;
            TextView tvHistoryLiveRoomLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryLiveRoomLikeNum == null) {
                break missingId;
            }
            id = R.id.tv_history_live_room_play_time;
            TextView tvHistoryLiveRoomPlayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryLiveRoomPlayTime == null) {
                break missingId;
            }
            id = R.id.tv_history_live_room_question_num;
            TextView tvHistoryLiveRoomQuestionNum = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryLiveRoomQuestionNum == null) {
                break missingId;
            }
            id = R.id.tv_history_live_room_title;
            TextView tvHistoryLiveRoomTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryLiveRoomTitle == null) {
                break missingId;
            }
            id = R.id.tv_live_room_needpay_icon;
            TextView tvLiveRoomNeedpayIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveRoomNeedpayIcon == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeed. The root cast fails with
            // ClassCastException if the layout's root is not a RelativeLayout.
            return new HistoryLiveRoomBinding((RelativeLayout) rootView, ivHistoryLiveRoomCover,
                    ivLiveRoomStatus, rlLiveRoomDesCover, tvHistoryLiveRoomBuyOrWatchNum,
                    tvHistoryLiveRoomLikeNum, tvHistoryLiveRoomPlayTime, tvHistoryLiveRoomQuestionNum,
                    tvHistoryLiveRoomTitle, tvLiveRoomNeedpayIcon);
        }
        // For example, if the first three lookups succeed and
        // tv_history_live_room_buy_or_watch_num is absent, id equals that id and its full resource
        // name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
