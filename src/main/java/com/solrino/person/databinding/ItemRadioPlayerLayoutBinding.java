/*
 * Wraps the item_radio_player_layout views: an avatar, a frame layout, two texts, and a nested
 * binding for the cover sub-layout. Either inflate overload builds a new root view and then calls
 * bind on it, so the binding's root is the inflated ConstraintLayout, not the parent. bind finds
 * each child by id in order. For the cover, it finds the container view and passes it as the root
 * of ViewRadioPlayerCoverLayoutBinding.bind. The first missing id ends the lookup with a
 * NullPointerException naming it.
 */
package com.solrino.person.databinding;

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

public final class ItemRadioPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final FrameLayout differentLayout;

  /**
   * A nested binding rather than a view. Its own fields give access to the cover sub-layout's
   * children.
   */
  @NonNull
  public final ViewRadioPlayerCoverLayoutBinding coverLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView updateText;

  private ItemRadioPlayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull FrameLayout differentLayout,
      @NonNull ViewRadioPlayerCoverLayoutBinding coverLayout, @NonNull TextView nicknameText,
      @NonNull TextView updateText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.differentLayout = differentLayout;
    this.coverLayout = coverLayout;
    this.nicknameText = nicknameText;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent, while the attachment decision is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_radio_player_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioPlayerLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.pwcv_cover_view;
      View pwcvCoverView = ViewBindings.findChildViewById(rootView, id);
      if (pwcvCoverView == null) {
        break missingId;
      }
      // The cover binding is built only after its container is found. The found view is passed as
      // that binding's root, so its lookups are scoped to the cover container, not to the whole
      // item.
      ViewRadioPlayerCoverLayoutBinding coverLayout = ViewRadioPlayerCoverLayoutBinding.bind(pwcvCoverView);

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.view_update;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout. Any other root
      // type fails here with a ClassCastException, after all the lookups have succeeded.
      return new ItemRadioPlayerLayoutBinding((ConstraintLayout) rootView, avatarImage,
          differentLayout, coverLayout, nicknameText, updateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
