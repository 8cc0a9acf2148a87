/*
 * Inflates live_item_gift_atlas_light and binds its ConstraintLayout root to four children: a
 * GiftGradeStarView, an AvatarImageView, an ImageView and a TextView. inflate always builds the
 * tree unattached, optionally adds it to the parent, and then calls bind. bind searches the IDs in
 * a fixed order and throws NullPointerException naming the first one it cannot find. A successful
 * return therefore guarantees every public field is non-null.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveItemGiftAtlasLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftGradeStarView giftLevelStar;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView nameText;

  private LiveItemGiftAtlasLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiftGradeStarView giftLevelStar, @NonNull AvatarImageView avatar,
      @NonNull ImageView giftIcon, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.giftLevelStar = giftLevelStar;
    this.avatar = avatar;
    this.giftIcon = giftIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemGiftAtlasLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemGiftAtlasLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return this layout's root, which bind needs; a true attachToParent
    // then requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.live_item_gift_atlas_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemGiftAtlasLightBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it identifies the failed view. If iv_gift
    // is absent, gift_level_star and iv_avatar are already found and the message names iv_gift.
    missingId: {
      id = R.id.gift_level_star;
      GiftGradeStarView giftLevelStar = ViewBindings.findChildViewById(rootView, id);
      if (giftLevelStar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // All four children were found by this point. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new LiveItemGiftAtlasLightBinding((ConstraintLayout) rootView, giftLevelStar, avatar,
          giftIcon, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
