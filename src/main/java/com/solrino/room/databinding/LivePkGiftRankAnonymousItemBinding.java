/*
 * Binds the live_pk_gift_rank_anonymous_item tree. Its ConstraintLayout root holds an avatar, a
 * level layout, a bean text and its container, an item index, a separator, an mvp image and a
 * name. Either inflate overload produces the tree and hands it to bind. bind finds all eight
 * children by id in one pass and builds the binding through the private constructor. The fields
 * are final and set only there, so a caller never sees a partly bound row; a missing child shows
 * up as an exception from bind instead.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class LivePkGiftRankAnonymousItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  @NonNull
  public final TextView bean;

  @NonNull
  public final LinearLayout beanContainer;

  @NonNull
  public final TextView itemIndex;

  @NonNull
  public final View itemSeparator;

  @NonNull
  public final ImageView mvp;

  @NonNull
  public final TextView name;

  private LivePkGiftRankAnonymousItemBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarImageView avatar, @NonNull UserIdentificationInfoLayout levelLayout,
      @NonNull TextView bean, @NonNull LinearLayout beanContainer, @NonNull TextView itemIndex,
      @NonNull View itemSeparator, @NonNull ImageView mvp, @NonNull TextView name) {
    this.root = root;
    this.avatar = avatar;
    this.levelLayout = levelLayout;
    this.bean = bean;
    this.beanContainer = beanContainer;
    this.itemIndex = itemIndex;
    this.itemSeparator = itemSeparator;
    this.mvp = mvp;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LivePkGiftRankAnonymousItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkGiftRankAnonymousItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the root to it happens below, and that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_pk_gift_rank_anonymous_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkGiftRankAnonymousItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's parameter order and stop at the first miss. If level_layout
    // is absent, id equals R.id.level_layout and the six later ids go unchecked.
    missingId: {
      id = R.id.iv_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.level_layout;
      UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_bean;
      TextView bean = ViewBindings.findChildViewById(rootView, id);
      if (bean == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_bean_container;
      LinearLayout beanContainer = ViewBindings.findChildViewById(rootView, id);
      if (beanContainer == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_item_index;
      TextView itemIndex = ViewBindings.findChildViewById(rootView, id);
      if (itemIndex == null) {
        break missingId;
      }

      // The id follows the layout's spelling, live_pk_gift_rank_item_seperator, while the field is
      // named itemSeparator.
      id = R.id.live_pk_gift_rank_item_seperator;
      View itemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemSeparator == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_mvp;
      ImageView mvp = ViewBindings.findChildViewById(rootView, id);
      if (mvp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new LivePkGiftRankAnonymousItemBinding((ConstraintLayout) rootView, avatar,
          levelLayout, bean, beanContainer, itemIndex, itemSeparator, mvp, name);
    }
    // Reached only by a break. The message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
