/*
 * Binds the item_live_smaller_lane_living layout, a LinearLayout holding a background frame, an
 * avatar, three icon images and a nickname text. inflate produces a detached or parent-attached
 * root and passes it to bind. bind resolves the six child views by id in order and builds the
 * holder, or throws naming the first id it failed to find.
 */
package app.binding;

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

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveSmallerLaneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView roomStatusIcon;

  @NonNull
  public final ImageView roomStatusBeforeIcon;

  @NonNull
  public final TextView nicknameText;

  private LiveSmallerLaneBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backgroundLayout, @NonNull AvatarImageView avatarImage,
      @NonNull ImageView moreIcon, @NonNull ImageView roomStatusIcon,
      @NonNull ImageView roomStatusBeforeIcon, @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.avatarImage = avatarImage;
    this.moreIcon = moreIcon;
    this.roomStatusIcon = roomStatusIcon;
    this.roomStatusBeforeIcon = roomStatusBeforeIcon;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSmallerLaneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's declared layout params are dropped and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSmallerLaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater. A true flag with a
    // null parent makes that call fail.
    View root = inflater.inflate(R.layout.item_live_smaller_lane_living, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSmallerLaneBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path after the block can report which one was
    // missing.
    int id;
    missingId: {
      id = R.id.fl_bg;
      FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The result is assigned straight to AvatarImageView, so a view with this id of another
      // class fails with ClassCastException.
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_status;
      ImageView roomStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_status_before;
      ImageView roomStatusBeforeIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusBeforeIcon == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LiveSmallerLaneBinding((LinearLayout) rootView, backgroundLayout, avatarImage,
          moreIcon, roomStatusIcon, roomStatusBeforeIcon, nicknameText);
    }
    // Turns the remembered id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
