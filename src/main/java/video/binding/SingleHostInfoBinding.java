/*
 * Binds the single host info layout, whose FrameLayout root holds a LinearLayout background, a
 * FrameLayout cover, a room status image, an AvatarImageView, and living status and nickname
 * texts. inflate and inflateAttached inflate the layout and call bind, which finds the six
 * children by id in a set order. The binding is built only when all six are present; otherwise
 * bind throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.video.R;

/**
 * This class contains a view binding of
 *
 * @see R.layout#video_layout_single_host_info_view
 */
public final class SingleHostInfoBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; the six public fields are children found beneath
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout userInfoBg;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final ImageView roomStatus;

  @NonNull
  public final AvatarImageView authorAvatar;

  @NonNull
  public final TextView livingStatus;

  @NonNull
  public final TextView authorNickname;

  private SingleHostInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout userInfoBg,
      @NonNull FrameLayout coverLayout, @NonNull ImageView roomStatus,
      @NonNull AvatarImageView authorAvatar, @NonNull TextView livingStatus,
      @NonNull TextView authorNickname) {
    this.rootView = rootView;
    this.userInfoBg = userInfoBg;
    this.coverLayout = coverLayout;
    this.roomStatus = roomStatus;
    this.authorAvatar = authorAvatar;
    this.livingStatus = livingStatus;
    this.authorNickname = authorNickname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleHostInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static SingleHostInfoBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater returns the new root; parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.video_layout_single_host_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleHostInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.bg_user_info;
      LinearLayout userInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBg == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.iv_room_status;
      ImageView roomStatus = ViewBindings.findChildViewById(rootView, id);
      if (roomStatus == null) {
        break missingId;
      }

      // A view at this id of another class makes this assignment fail with a ClassCastException
      // rather than a missing-view error.
      id = R.id.iv_video_feed_author_avatar;
      AvatarImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.tv_living_status;
      TextView livingStatus = ViewBindings.findChildViewById(rootView, id);
      if (livingStatus == null) {
        break missingId;
      }

      id = R.id.tv_video_feed_author_nickname;
      TextView authorNickname = ViewBindings.findChildViewById(rootView, id);
      if (authorNickname == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all six children have been found.
      return new SingleHostInfoBinding((FrameLayout) rootView, userInfoBg, coverLayout, roomStatus,
          authorAvatar, livingStatus, authorNickname);
    }
    // Example: if the first four lookups succeed and tv_living_status is missing, the message ends
    // with the resource name for R.id.tv_living_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
