/*
 * Binds the item_radio_player_main_role_layout views: an avatar, a frame layout, a LinearLayout
 * container, a nickname text, and a nested cover binding. It follows the same inflate-then-bind
 * path as the other standalone item bindings, where the root is a freshly inflated
 * ConstraintLayout that is attached only when asked. bind resolves ids in the order avatar, frame,
 * container, cover, nickname. It builds the nested cover binding from the found cover view before
 * moving on, and reports the first absent id by its resource name.
 */
package com.solrino.person.databinding;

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

public final class ItemRadioPlayerMainRoleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final FrameLayout differentLayout;

  /**
   * Exposed as a LinearLayout, so callers can add or remove child views in it directly.
   */
  @NonNull
  public final LinearLayout funcContainer;

  @NonNull
  public final ViewRadioPlayerCoverLayoutBinding coverLayout;

  @NonNull
  public final TextView nicknameText;

  private ItemRadioPlayerMainRoleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull FrameLayout differentLayout,
      @NonNull LinearLayout funcContainer,
      @NonNull ViewRadioPlayerCoverLayoutBinding coverLayout, @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.differentLayout = differentLayout;
    this.funcContainer = funcContainer;
    this.coverLayout = coverLayout;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioPlayerMainRoleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload: no parent and no attachment, which suits callers that place the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioPlayerMainRoleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. Attachment, if any, happens only through the
    // addView below, which keeps the returned root equal to the inflated view.
    View root = inflater.inflate(R.layout.item_radio_player_main_role_layout, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioPlayerMainRoleLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.fl_different;
      FrameLayout differentLayout = ViewBindings.findChildViewById(rootView, id);
      if (differentLayout == null) {
        break missingId;
      }

      // Looked up after fl_different and before the cover. Reordering these steps would change
      // which id is reported when more than one is missing.
      id = R.id.ll_radio_func_container;
      LinearLayout funcContainer = ViewBindings.findChildViewById(rootView, id);
      if (funcContainer == null) {
        break missingId;
      }

      id = R.id.pwcv_cover_view;
      View pwcvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (pwcvCoverView == null) {
        break missingId;
      }
      // The cover binding receives the found container as its root, so its own child lookups stay
      // within that subtree.
      ViewRadioPlayerCoverLayoutBinding coverLayout = ViewRadioPlayerCoverLayoutBinding.bind(pwcvCoverView);

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means the root passed to bind must be of that type, or a
      // ClassCastException is thrown here.
      return new ItemRadioPlayerMainRoleLayoutBinding((ConstraintLayout) rootView, avatarImage,
          differentLayout, funcContainer, coverLayout, nicknameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
