/*
 * Wraps the item_rect_video_layout views: an avatar, a frame layout, a nickname text, and a
 * ViewVideoRectCoverLayoutBinding for the rectangular cover. inflate creates the root unattached
 * and optionally adds it to the parent, then bind looks up the four children in a fixed order. The
 * cover child is not stored as a view. It is passed to the nested binding's bind, and the result
 * is kept instead. Any missing id stops the process and is reported by name.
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

public final class ItemRectVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final FrameLayout differentLayout;

  /**
   * Holds the cover sub-layout through its own binding type, which differs from the cover type
   * used by the radio player items.
   */
  @NonNull
  public final ViewVideoRectCoverLayoutBinding coverLayout;

  @NonNull
  public final TextView nicknameText;

  private ItemRectVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull FrameLayout differentLayout,
      @NonNull ViewVideoRectCoverLayoutBinding coverLayout, @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.differentLayout = differentLayout;
    this.coverLayout = coverLayout;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRectVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRectVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rect_video_layout, parent, false);
    // parent must be non-null when this flag is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRectVideoLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Example: with avatar_iv and fl_different present but pwcv_cover_view missing, the break
    // leaves id at R.id.pwcv_cover_view, and the nested binding is never created.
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
      // The found cover view becomes the root of the nested binding, so its children are searched
      // only inside the cover.
      ViewVideoRectCoverLayoutBinding coverLayout = ViewVideoRectCoverLayoutBinding.bind(pwcvCoverView);

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // Built only after every lookup succeeds. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemRectVideoLayoutBinding((ConstraintLayout) rootView, avatarImage,
          differentLayout, coverLayout, nicknameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
