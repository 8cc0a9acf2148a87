/*
 * Binds the live_pk_gift_rank_item tree, exposing its avatar, level layout, bean text and
 * container, item index, separator, mvp image and name as final typed fields. Its fields, ids and
 * lookup order match the anonymous item binding; only the inflated layout differs. bind never
 * checks which layout it was handed, so any ConstraintLayout-rooted tree that holds these eight
 * ids yields a binding. One lookup pass either fills every field or throws with the first absent
 * id.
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

public final class LivePkGiftRankItemBinding implements ViewBinding {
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

  /**
   * Private. bind calls it only after all eight lookups returned views, which keeps every NonNull
   * field true.
   */
  private LivePkGiftRankItemBinding(@NonNull ConstraintLayout root,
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
  public static LivePkGiftRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkGiftRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params. If attachToParent is true and parent
    // is null, the addView call throws.
    View root = inflater.inflate(R.layout.live_pk_gift_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkGiftRankItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned ahead of each lookup so a break leaves it on the missing child. For example,
    // if every view is present except tv_name, id ends as R.id.tv_name.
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

      // The root cast fails with a ClassCastException when the tree's root is not a
      // ConstraintLayout.
      return new LivePkGiftRankItemBinding((ConstraintLayout) rootView, avatar, levelLayout, bean,
          beanContainer, itemIndex, itemSeparator, mvp, name);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
