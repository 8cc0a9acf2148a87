/*
 * Wraps one inflated comment-reply item layout with a LinearLayout root and exposes its seven
 * required children as typed final fields. inflate creates the tree and always ends in bind, which
 * finds each child by id. bind returns a binding only when all seven exist; otherwise it throws
 * with the name of the first missing id.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.comment.view.ShakeImageViewButton;
import com.solrino.collect.dynamic.view.UpLoadImageView;
import com.solrino.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoItemCommentReplySheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UpLoadImageView commentPic;

  /**
   * Both reply buttons are ShakeImageViewButton instances with distinct ids, iv_replay_comment and
   * iv_reply_like_comment, and bind resolves them in that order.
   */
  @NonNull
  public final ShakeImageViewButton ivReplayComment;

  @NonNull
  public final ShakeImageViewButton ivReplyLikeComment;

  @NonNull
  public final TextView tvCommentReplyContent;

  @NonNull
  public final TextView tvNameContent;

  @NonNull
  public final TextView tvReplyCreateTime;

  @NonNull
  public final TextView tvReplyLikeCount;

  private VideoItemCommentReplySheetBinding(@NonNull LinearLayout rootView,
      @NonNull UpLoadImageView commentPic, @NonNull ShakeImageViewButton ivReplayComment,
      @NonNull ShakeImageViewButton ivReplyLikeComment, @NonNull TextView tvCommentReplyContent,
      @NonNull TextView tvNameContent, @NonNull TextView tvReplyCreateTime,
      @NonNull TextView tvReplyLikeCount) {
    this.rootView = rootView;
    this.commentPic = commentPic;
    this.ivReplayComment = ivReplayComment;
    this.ivReplyLikeComment = ivReplyLikeComment;
    this.tvCommentReplyContent = tvCommentReplyContent;
    this.tvNameContent = tvNameContent;
    this.tvReplyCreateTime = tvReplyCreateTime;
    this.tvReplyLikeCount = tvReplyLikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemCommentReplySheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: nothing is attached, and the root gets no parent-derived layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemCommentReplySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only informs layout parameters; attaching is done below so bind receives
    // the item root itself, not parent.
    View root = inflater.inflate(R.layout.video_item_comment_reply_sheet, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemCommentReplySheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // If tv_name_content is the first missing id, the first four lookups succeed, id ends as
    // R.id.tv_name_content, and the last two lookups are skipped.
    missingId: {
      id = R.id.comment_pic;
      UpLoadImageView commentPic = ViewBindings.findChildViewById(rootView, id);
      if (commentPic == null) {
        break missingId;
      }

      id = R.id.iv_replay_comment;
      ShakeImageViewButton ivReplayComment = ViewBindings.findChildViewById(rootView, id);
      if (ivReplayComment == null) {
        break missingId;
      }

      id = R.id.iv_reply_like_comment;
      ShakeImageViewButton ivReplyLikeComment = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyLikeComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_content;
      TextView tvCommentReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_name_content;
      TextView tvNameContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNameContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_create_time;
      TextView tvReplyCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_reply_like_count;
      TextView tvReplyLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyLikeCount == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when bind is given a view of another
      // type, even if all seven children are found.
      return new VideoItemCommentReplySheetBinding((LinearLayout) rootView, commentPic,
          ivReplayComment, ivReplyLikeComment, tvCommentReplyContent, tvNameContent,
          tvReplyCreateTime, tvReplyLikeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
