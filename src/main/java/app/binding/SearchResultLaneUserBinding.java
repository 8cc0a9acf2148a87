/*
 * Gives typed access to a user item in a search result lane, a LinearLayout root holding an
 * avatar, a cover frame, a follow button, a room status icon, a name TextView and a
 * UserIdentificationInfoLayout. Inflating builds the layout and passes its root to bind. bind
 * resolves the six children in order and also exposes the root a second time as infoLayout, then
 * hands all seven views to the constructor. The first child not found ends the lookups and throws
 * with its resource name.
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
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class SearchResultLaneUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView avatarView;

  /**
   * This is the same object as rootView, not a separate child, so it has no ID of its own.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final AttentionButton followButton;

  @NonNull
  public final ImageView roomStatusIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final UserIdentificationInfoLayout identifyLayout;

  private SearchResultLaneUserBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView avatarView, @NonNull LinearLayout infoLayout,
      @NonNull FrameLayout coverLayout, @NonNull AttentionButton followButton,
      @NonNull ImageView roomStatusIcon, @NonNull TextView nameText,
      @NonNull UserIdentificationInfoLayout identifyLayout) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.infoLayout = infoLayout;
    this.coverLayout = coverLayout;
    this.followButton = followButton;
    this.roomStatusIcon = roomStatusIcon;
    this.nameText = nameText;
    this.identifyLayout = identifyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultLaneUserBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup and kept on failure, so the error names the first child not
    // found. For example, with avatar_cv and fl_cover present but follow_cv absent, the
    // iv_room_status, name_tv and user_identify lookups are skipped and follow_cv is reported.
    missingId: {
      id = R.id.avatar_cv;
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The root is cast here, after the avatar lookup. A missing avatar_cv is therefore reported
      // first. Otherwise a root that is not a LinearLayout throws ClassCastException before any
      // later child is checked, so a missing fl_cover or later ID would go unreported.
      LinearLayout infoLayout = (LinearLayout) rootView;

      id = R.id.fl_cover;
      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.follow_cv;
      AttentionButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.iv_room_status;
      ImageView roomStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusIcon == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout identifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (identifyLayout == null) {
        break missingId;
      }

      // rootView and infoLayout are the same LinearLayout, passed twice. The argument order must
      // match the constructor, because the two LinearLayout parameters could be swapped without a
      // compile error.
      return new SearchResultLaneUserBinding((LinearLayout) rootView, avatarView, infoLayout,
          coverLayout, followButton, roomStatusIcon, nameText, identifyLayout);
    }
    // This is reached only by breaking out of missingId, so id is always one of the six child IDs,
    // never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchResultLaneUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the item root has no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultLaneUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the LinearLayout root, which both casts in bind
    // need. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.search_result_lane_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
