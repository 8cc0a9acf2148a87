/*
 * Binds the live-list item layout: a ConstraintLayout holding an avatar, a frame, an included
 * cover layout and a nickname label. inflate builds the view tree and hands it to bind, which
 * looks up each child by id in a fixed order. It either returns a binding with every reference
 * filled or throws naming the first absent id. The cover view is wrapped in its own
 * ViewLiveCoverLayoutBinding, so its children are reached through coverLayout.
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

public final class ItemLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final FrameLayout differentFrame;

  @NonNull
  public final ViewLiveCoverLayoutBinding coverLayout;

  @NonNull
  public final TextView nickname;

  private ItemLiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull FrameLayout differentFrame,
      @NonNull ViewLiveCoverLayoutBinding coverLayout, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.differentFrame = differentFrame;
    this.coverLayout = coverLayout;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here for layout params only; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.fl_different;
      FrameLayout differentFrame = ViewBindings.findChildViewById(rootView, id);
      if (differentFrame == null) {
        break missingId;
      }

      id = R.id.pwcv_cover_view;
      View coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }
      // The included view found under pwcv_cover_view is handed to the nested binding, which
      // resolves its own children. This runs before the nickname check, so a missing nickname is
      // reported only after the cover binds.
      ViewLiveCoverLayoutBinding binding_coverLayout = ViewLiveCoverLayoutBinding.bind(coverLayout);

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      return new ItemLiveLayoutBinding((ConstraintLayout) rootView, avatarImage, differentFrame,
          binding_coverLayout, nickname);
    }
    // For example, if only tv_nickname is absent, the first three lookups pass, id is
    // R.id.tv_nickname, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
