/*
 * Binds the radio player list item: a ConstraintLayout root with an avatar, a frame, a nested
 * cover layout and two text views. bind looks the children up one after another and stops at the
 * first that is absent, throwing NullPointerException with that view's resource name. The cover is
 * not kept as a raw view but wrapped in its own RadioPlayerCoverBinding, so callers reach its
 * children through pwcvCoverView.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ItemRadioPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarIv;

  @NonNull
  public final FrameLayout flDifferent;

  @NonNull
  public final RadioPlayerCoverBinding pwcvCoverView;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView viewUpdate;

  private ItemRadioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarIv, @NonNull FrameLayout flDifferent,
      @NonNull RadioPlayerCoverBinding pwcvCoverView, @NonNull TextView tvNickname,
      @NonNull TextView viewUpdate) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.flDifferent = flDifferent;
    this.pwcvCoverView = pwcvCoverView;
    this.tvNickname = tvNickname;
    this.viewUpdate = viewUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent but not attached, so its layout params come from parent;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_radio_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order. If avatar_iv is present but fl_different is not, id still
      // holds R.id.fl_different at the break and the message names that view.
      id = R.id.avatar_iv;
      AvatarImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.fl_different;
      FrameLayout flDifferent = ViewBindings.findChildViewById(rootView, id);
      if (flDifferent == null) {
        break missingId;
      }

      id = R.id.pwcv_cover_view;
      View pwcvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (pwcvCoverView == null) {
        break missingId;
      }
      // The cover view is handed to RadioPlayerCoverBinding.bind only after it is found. The
      // constructor receives the returned binding, not the view.
      RadioPlayerCoverBinding binding_pwcvCoverView = RadioPlayerCoverBinding.bind(pwcvCoverView);
      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.view_update;
      TextView viewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdate == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ItemRadioPlayerBinding((ConstraintLayout) rootView, avatarIv, flDifferent,
          binding_pwcvCoverView, tvNickname, viewUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
