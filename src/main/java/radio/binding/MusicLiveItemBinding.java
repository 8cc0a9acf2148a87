/*
 * Binds a music-live list item whose LinearLayout root holds a rounded background frame, an
 * avatar, two room-status images and two text views for nickname and recommendation. bind resolves
 * the six children in sequence, stops at the first one missing and reports it by resource name.
 * inflate only builds the tree and delegates.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCFrameLayout;

public final class MusicLiveItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RCFrameLayout background;

  /**
   * Refers to the same LinearLayout as root, because bind fills both from one cast.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView roomStatus;

  @NonNull
  public final ImageView roomStatusBefore;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView recommend;

  private MusicLiveItemBinding(@NonNull LinearLayout root, @NonNull RCFrameLayout background,
      @NonNull LinearLayout content, @NonNull AvatarImageView avatar,
      @NonNull ImageView roomStatus, @NonNull ImageView roomStatusBefore,
      @NonNull TextView nickname, @NonNull TextView recommend) {
    this.root = root;
    this.background = background;
    this.content = content;
    this.avatar = avatar;
    this.roomStatus = roomStatus;
    this.roomStatusBefore = roomStatusBefore;
    this.nickname = nickname;
    this.recommend = recommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the item's own LinearLayout. parent, if given, only
    // shapes its layout params, and attachToParent adds the item afterwards.
    View root = inflater.inflate(R.layout.radio_item_music_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicLiveItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup jump past the return to a single error path,
    // with id left at the failing lookup.
    missingId: {
      id = R.id.fl_bg;
      RCFrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after fl_bg has been found. If fl_bg is missing, the missing-view
      // error is raised instead.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.iv_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_room_status;
      ImageView roomStatus = ViewBindings.findChildViewById(rootView, id);
      if (roomStatus == null) {
        break missingId;
      }

      id = R.id.iv_room_status_before;
      ImageView roomStatusBefore = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusBefore == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      return new MusicLiveItemBinding((LinearLayout) rootView, background, content, avatar,
          roomStatus, roomStatusBefore, nickname, recommend);
    }
    // For example, with fl_bg, iv_avatar and iv_room_status present but iv_room_status_before
    // absent, id still equals R.id.iv_room_status_before here, and its full name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
