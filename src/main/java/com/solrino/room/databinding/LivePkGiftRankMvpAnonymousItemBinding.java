/*
 * Binds the live_pk_gift_rank_mvp_anonymous_item tree, a ConstraintLayout root with thirteen named
 * children. They are a Group, an avatar, three images, five texts, a level layout, a bean
 * container and a separator. Unlike the two other gift rank row bindings, it has no item index and
 * adds award, background and count views. Inflation goes through bind, which looks up the thirteen
 * ids one after another in the constructor's parameter order. bind either returns a binding with
 * every field set or throws with the first id not found.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class LivePkGiftRankMvpAnonymousItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group is a view in its own right, found by id like the rest. Changing its
   * visibility changes the visibility of the views it references in the layout.
   */
  @NonNull
  public final Group mvpInfo;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView bgMvp;

  @NonNull
  public final ImageView mvpAward;

  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  @NonNull
  public final TextView bean;

  @NonNull
  public final LinearLayout beanContainer;

  @NonNull
  public final View itemSeparator;

  @NonNull
  public final ImageView mvp;

  /**
   * mvpAwardText and mvpAwardName are both TextViews, told apart only by the ids tv_mvp_award and
   * tv_mvp_award_name.
   */
  @NonNull
  public final TextView mvpAwardText;

  @NonNull
  public final TextView mvpAwardName;

  @NonNull
  public final TextView mvpCount;

  @NonNull
  public final TextView name;

  /**
   * Private. Its sole caller is bind, after all thirteen lookups succeeded, so no field is ever
   * null.
   */
  private LivePkGiftRankMvpAnonymousItemBinding(@NonNull ConstraintLayout root,
      @NonNull Group mvpInfo, @NonNull AvatarImageView avatar, @NonNull ImageView bgMvp,
      @NonNull ImageView mvpAward, @NonNull UserIdentificationInfoLayout levelLayout,
      @NonNull TextView bean, @NonNull LinearLayout beanContainer, @NonNull View itemSeparator,
      @NonNull ImageView mvp, @NonNull TextView mvpAwardText, @NonNull TextView mvpAwardName,
      @NonNull TextView mvpCount, @NonNull TextView name) {
    this.root = root;
    this.mvpInfo = mvpInfo;
    this.avatar = avatar;
    this.bgMvp = bgMvp;
    this.mvpAward = mvpAward;
    this.levelLayout = levelLayout;
    this.bean = bean;
    this.beanContainer = beanContainer;
    this.itemSeparator = itemSeparator;
    this.mvp = mvp;
    this.mvpAwardText = mvpAwardText;
    this.mvpAwardName = mvpAwardName;
    this.mvpCount = mvpCount;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LivePkGiftRankMvpAnonymousItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkGiftRankMvpAnonymousItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds the root's layout params without attaching.
    // The branch below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.live_pk_gift_rank_mvp_anonymous_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkGiftRankMvpAnonymousItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the child that was missing. If
    // only tv_mvp_count is absent, the eleven lookups before it succeed, id is left as
    // R.id.tv_mvp_count, and tv_name is never looked up.
    missingId: {
      id = R.id.group_mvp_info;
      Group mvpInfo = ViewBindings.findChildViewById(rootView, id);
      if (mvpInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_bg_mvp;
      ImageView bgMvp = ViewBindings.findChildViewById(rootView, id);
      if (bgMvp == null) {
        break missingId;
      }

      id = R.id.iv_mvp_award;
      ImageView mvpAward = ViewBindings.findChildViewById(rootView, id);
      if (mvpAward == null) {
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

      id = R.id.tv_mvp_award;
      TextView mvpAwardText = ViewBindings.findChildViewById(rootView, id);
      if (mvpAwardText == null) {
        break missingId;
      }

      id = R.id.tv_mvp_award_name;
      TextView mvpAwardName = ViewBindings.findChildViewById(rootView, id);
      if (mvpAwardName == null) {
        break missingId;
      }

      id = R.id.tv_mvp_count;
      TextView mvpCount = ViewBindings.findChildViewById(rootView, id);
      if (mvpCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LivePkGiftRankMvpAnonymousItemBinding((ConstraintLayout) rootView, mvpInfo,
          avatar, bgMvp, mvpAward, levelLayout, bean, beanContainer, itemSeparator, mvp,
          mvpAwardText, mvpAwardName, mvpCount, name);
    }
    // Reached only by a break. getResourceName maps the stored id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
