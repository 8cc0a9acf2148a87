/*
 * Binds the radio player main role item, a ConstraintLayout with an avatar, a FrameLayout, a
 * LinearLayout container, a nested cover layout and a nickname text view. bind resolves the
 * children in order. For pwcv_cover_view it finds the view and hands it to
 * RadioPlayerCoverBinding.bind, storing the resulting binding instead of the view. Any missing id
 * stops binding with a NullPointerException naming it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class RadioPlayerMainRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarIv;

  @NonNull
  public final FrameLayout flDifferent;

  @NonNull
  public final LinearLayout llRadioFuncContainer;

  /**
   * This is a nested binding, not a view. It is built from the pwcv_cover_view child, and its own
   * fields reach the views inside that part of the layout.
   */
  @NonNull
  public final RadioPlayerCoverBinding pwcvCoverView;

  @NonNull
  public final TextView tvNickname;

  private RadioPlayerMainRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarIv, @NonNull FrameLayout flDifferent,
      @NonNull LinearLayout llRadioFuncContainer, @NonNull RadioPlayerCoverBinding pwcvCoverView,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.flDifferent = flDifferent;
    this.llRadioFuncContainer = llRadioFuncContainer;
    this.pwcvCoverView = pwcvCoverView;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPlayerMainRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPlayerMainRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this item's own root rather than the parent, so bind receives the
    // ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.item_radio_player_main_role_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPlayerMainRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.ll_radio_func_container;
      LinearLayout llRadioFuncContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRadioFuncContainer == null) {
        break missingId;
      }

      id = R.id.pwcv_cover_view;
      // Fetched as a plain View because only its presence is checked here; its contents are
      // resolved by the nested bind.
      View pwcvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (pwcvCoverView == null) {
        break missingId;
      }
      // The nested bind runs before tv_nickname is looked up, so any failure it raises surfaces
      // even if tv_nickname is also absent.
      RadioPlayerCoverBinding binding_pwcvCoverView = RadioPlayerCoverBinding.bind(pwcvCoverView);

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The stored child is the nested binding, not the raw pwcvCoverView view found above.
      return new RadioPlayerMainRoleBinding((ConstraintLayout) rootView, avatarIv, flDifferent,
          llRadioFuncContainer, binding_pwcvCoverView, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
