/*
 * Holds typed references to the five required children of the video_living_room_user_info_view
 * layout, whose root is a RelativeLayout. The inflate overloads inflate that layout unattached and
 * pass its root to bind. bind resolves each child by id in a fixed order and calls the private
 * constructor only when all five are found. Otherwise it throws a NullPointerException naming the
 * first missing resource, and a root of another type fails the cast at the end.
 */
package video.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class VideoLivingRoomUserInfoBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout root;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout flCover;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView roomStatusIv;

  @androidx.annotation.NonNull
  public final com.solrino.sharedbox.identify.avatar.AvatarImageView authorAvatarIv;

  @androidx.annotation.NonNull
  public final android.widget.TextView authorNameTv;

  @androidx.annotation.NonNull
  public final android.widget.TextView livingStatusTv;

  /**
   * Reached only from bind after every lookup succeeded, so all stored references are non-null.
   */
  private VideoLivingRoomUserInfoBinding(@androidx.annotation.NonNull android.widget.RelativeLayout root,
      @androidx.annotation.NonNull android.widget.FrameLayout flCover,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView roomStatusIv,
      @androidx.annotation.NonNull com.solrino.sharedbox.identify.avatar.AvatarImageView authorAvatarIv,
      @androidx.annotation.NonNull android.widget.TextView authorNameTv,
      @androidx.annotation.NonNull android.widget.TextView livingStatusTv) {
    this.root = root;
    this.flCover = flCover;
    this.roomStatusIv = roomStatusIv;
    this.authorAvatarIv = authorAvatarIv;
    this.authorNameTv = authorNameTv;
    this.livingStatusTv = livingStatusTv;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static VideoLivingRoomUserInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VideoLivingRoomUserInfoBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root, which bind needs, instead of
    // the parent.
    View root = inflater.inflate(R.layout.video_living_room_user_info_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VideoLivingRoomUserInfoBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks out of this block to the error path while id still names the failed
    // lookup.
    missingId: {
      id = R.id.fl_cover;
      android.widget.FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      // Field names differ from the ids, so the error reports iv_room_status, not roomStatusIv.
      id = R.id.iv_room_status;
      androidx.appcompat.widget.AppCompatImageView roomStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusIv == null) {
        break missingId;
      }

      id = R.id.iv_video_feed_author_avatar;
      com.solrino.sharedbox.identify.avatar.AvatarImageView authorAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatarIv == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      android.widget.TextView authorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTv == null) {
        break missingId;
      }

      id = R.id.tv_living_status;
      android.widget.TextView livingStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (livingStatusTv == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a wrong root type throws ClassCastException only
      // once every child was found.
      return new VideoLivingRoomUserInfoBinding((android.widget.RelativeLayout) rootView, flCover,
          roomStatusIv, authorAvatarIv, authorNameTv, livingStatusTv);
    }
    // Example: with tv_author_name absent, the first three lookups succeed, the block exits with
    // id equal to R.id.tv_author_name, and the message ends with the package:id/tv_author_name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
