/*
 * Binds the dubbing screen layout to typed fields. inflate turns the layout resource into a view
 * tree and hands its root to bind, which looks up fourteen required child views by id and wraps
 * them with the root in an immutable holder. Callers may also call bind directly on a tree they
 * inflated themselves. Every lookup must succeed: the first absent id aborts construction with a
 * NullPointerException naming that id's resource, so a built holder never carries a null field.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.video.R;
import com.solrino.video.pia.view.DubbingVideoPlayer;

public final class ActivityDubbingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDubbingIcon;

  @NonNull
  public final ImageView ivTopicVideoRetry;

  @NonNull
  public final ShapeableImageView ivVideoAuthorAvatar;

  @NonNull
  public final LinearLayout llDubbingBtn;

  @NonNull
  public final LinearLayout llTopicVideoRetry;

  @NonNull
  public final RelativeLayout rlVideoAuthorInfo;

  @NonNull
  public final ConstraintLayout skeletonContainer;

  @NonNull
  public final AppCompatTextView tvDubbingText;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVideoAuthorFollow;

  @NonNull
  public final AppCompatTextView tvVideoAuthorNickname;

  @NonNull
  public final AppCompatTextView tvVideoInfoPublishTime;

  /**
   * App-specific player view; the generic lookup result is assigned to this type, so a view of
   * another class under video_player fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final DubbingVideoPlayer videoPlayer;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityDubbingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivDubbingIcon,
      @NonNull ImageView ivTopicVideoRetry, @NonNull ShapeableImageView ivVideoAuthorAvatar,
      @NonNull LinearLayout llDubbingBtn, @NonNull LinearLayout llTopicVideoRetry,
      @NonNull RelativeLayout rlVideoAuthorInfo, @NonNull ConstraintLayout skeletonContainer,
      @NonNull AppCompatTextView tvDubbingText, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvVideoAuthorFollow,
      @NonNull AppCompatTextView tvVideoAuthorNickname,
      @NonNull AppCompatTextView tvVideoInfoPublishTime, @NonNull DubbingVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDubbingIcon = ivDubbingIcon;
    this.ivTopicVideoRetry = ivTopicVideoRetry;
    this.ivVideoAuthorAvatar = ivVideoAuthorAvatar;
    this.llDubbingBtn = llDubbingBtn;
    this.llTopicVideoRetry = llTopicVideoRetry;
    this.rlVideoAuthorInfo = rlVideoAuthorInfo;
    this.skeletonContainer = skeletonContainer;
    this.tvDubbingText = tvDubbingText;
    this.tvTitle = tvTitle;
    this.tvVideoAuthorFollow = tvVideoAuthorFollow;
    this.tvVideoAuthorNickname = tvVideoAuthorNickname;
    this.tvVideoInfoPublishTime = tvVideoInfoPublishTime;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so adding it below can be conditional.
    View root = inflater.inflate(R.layout.video_activity_dubbing_layout, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDubbingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when a lookup fails and the block is left, it still
    // names that view for the error message.
    int id;
    // Labelled block used as a jump target: any break skips construction and falls through to the
    // throw below.
    missingId: {
      // Lookups run in a fixed order, so the error reports the first missing id; if iv_back is
      // found but iv_dubbing_icon is not, the message names iv_dubbing_icon even when later views
      // are missing too.
      id = R.id.iv_back;
      // findChildViewById searches the root's descendants and returns null when nothing matches,
      // which is what triggers the break.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dubbing_icon;
      AppCompatImageView ivDubbingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDubbingIcon == null) {
        break missingId;
      }

      id = R.id.iv_topic_video_retry;
      ImageView ivTopicVideoRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicVideoRetry == null) {
        break missingId;
      }

      id = R.id.iv_video_author_avatar;
      ShapeableImageView ivVideoAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.ll_dubbing_btn;
      LinearLayout llDubbingBtn = ViewBindings.findChildViewById(rootView, id);
      if (llDubbingBtn == null) {
        break missingId;
      }

      id = R.id.ll_topic_video_retry;
      LinearLayout llTopicVideoRetry = ViewBindings.findChildViewById(rootView, id);
      if (llTopicVideoRetry == null) {
        break missingId;
      }

      id = R.id.rl_video_author_info;
      RelativeLayout rlVideoAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoAuthorInfo == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      ConstraintLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.tv_dubbing_text;
      AppCompatTextView tvDubbingText = ViewBindings.findChildViewById(rootView, id);
      if (tvDubbingText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_author_follow;
      AppCompatTextView tvVideoAuthorFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAuthorFollow == null) {
        break missingId;
      }

      id = R.id.tv_video_author_nickname;
      AppCompatTextView tvVideoAuthorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoAuthorNickname == null) {
        break missingId;
      }

      id = R.id.tv_video_info_publish_time;
      AppCompatTextView tvVideoInfoPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoInfoPublishTime == null) {
        break missingId;
      }

      id = R.id.video_player;
      DubbingVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root itself is cast here, so a
      // layout whose root is not a ConstraintLayout throws ClassCastException.
      return new ActivityDubbingBinding((ConstraintLayout) rootView, ivBack, ivDubbingIcon,
          ivTopicVideoRetry, ivVideoAuthorAvatar, llDubbingBtn, llTopicVideoRetry,
          rlVideoAuthorInfo, skeletonContainer, tvDubbingText, tvTitle, tvVideoAuthorFollow,
          tvVideoAuthorNickname, tvVideoInfoPublishTime, videoPlayer);
    }
    // Converts the numeric id to its full package:type/entry resource name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
