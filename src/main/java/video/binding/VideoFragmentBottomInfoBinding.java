/*
 * Binds the video_fragment_bottom_info layout, whose root is a NoOuterScrollNestedScrollView, to
 * fourteen typed child fields. The inflate overloads build the view tree and pass its root to
 * bind. bind resolves every child by id in a fixed order and only then calls the private
 * constructor, so every public field of any instance is non-null. A layout that lacks one of these
 * ids makes bind throw instead of returning a partial binding.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.dynamic.card.DynamicTopicView;
import com.solrino.collect.dynamic.flow.view.bindview.DynamicBindViewVideo;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.ui.scrollview.NoOuterScrollNestedScrollView;
import com.solrino.video.R;

public final class VideoFragmentBottomInfoBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot: the same object bind received, cast to the scroll
   * view type.
   */
  @NonNull
  private final NoOuterScrollNestedScrollView root;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ConstraintLayout containerWr;

  @NonNull
  public final DynamicBindViewVideo dynamicBindView;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLottery;

  @NonNull
  public final ImageView ivRoomStatus;

  @NonNull
  public final LinearLayout llLotteryTopic;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final DynamicTopicView tvTopic;

  @NonNull
  public final UserIdentificationInfoLayout userIden;

  /**
   * Stores the views bind has already resolved; it does no lookups or checks of its own.
   */
  private VideoFragmentBottomInfoBinding(@NonNull NoOuterScrollNestedScrollView root,
      @NonNull AvatarImageView avatar, @NonNull ConstraintLayout containerWr,
      @NonNull DynamicBindViewVideo dynamicBindView, @NonNull FrameLayout flCover,
      @NonNull ImageView ivEdit, @NonNull ImageView ivLottery, @NonNull ImageView ivRoomStatus,
      @NonNull LinearLayout llLotteryTopic, @NonNull TextView tvAuthor,
      @NonNull TextView tvAuthorName, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull DynamicTopicView tvTopic, @NonNull UserIdentificationInfoLayout userIden) {
    this.root = root;
    this.avatar = avatar;
    this.containerWr = containerWr;
    this.dynamicBindView = dynamicBindView;
    this.flCover = flCover;
    this.ivEdit = ivEdit;
    this.ivLottery = ivLottery;
    this.ivRoomStatus = ivRoomStatus;
    this.llLotteryTopic = llLotteryTopic;
    this.tvAuthor = tvAuthor;
    this.tvAuthorName = tvAuthorName;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTopic = tvTopic;
    this.userIden = userIden;
  }

  @Override
  @NonNull
  public NoOuterScrollNestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static VideoFragmentBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached, and its root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added by hand below, so bind
    // always receives the layout's own root and not the parent, which the inflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.video_fragment_bottom_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentBottomInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Any failed lookup breaks straight to the error path with id still holding the id that
    // failed. Reaching the end of the block means all fourteen lookups succeeded.
    missingId: {
      id = R.id.avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Example: avatar is found but container_wr is not. id now holds R.id.container_wr, the
      // break skips the twelve later lookups, and the thrown message names container_wr.
      id = R.id.container_wr;
      ConstraintLayout containerWr = ViewBindings.findChildViewById(rootView, id);
      if (containerWr == null) {
        break missingId;
      }

      id = R.id.dynamic_bind_view;
      DynamicBindViewVideo dynamicBindView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBindView == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_lottery;
      ImageView ivLottery = ViewBindings.findChildViewById(rootView, id);
      if (ivLottery == null) {
        break missingId;
      }

      id = R.id.iv_room_status;
      ImageView ivRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomStatus == null) {
        break missingId;
      }

      id = R.id.ll_lottery_topic;
      LinearLayout llLotteryTopic = ViewBindings.findChildViewById(rootView, id);
      if (llLotteryTopic == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      DynamicTopicView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.user_iden;
      UserIdentificationInfoLayout userIden = ViewBindings.findChildViewById(rootView, id);
      if (userIden == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NoOuterScrollNestedScrollView; any other root type
      // fails here with a ClassCastException instead of the missing-view error.
      return new VideoFragmentBottomInfoBinding((NoOuterScrollNestedScrollView) rootView, avatar,
          containerWr, dynamicBindView, flCover, ivEdit, ivLottery, ivRoomStatus, llLotteryTopic,
          tvAuthor, tvAuthorName, tvContent, tvTime, tvTopic, userIden);
    }
    // The message carries the full package:id/entry name of the one id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
