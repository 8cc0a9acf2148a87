/*
 * Binds R.layout.layout_race_map_bottom_view into a parent the caller supplies rather than a root
 * of its own. inflate adds the layout's content into parent and then binds against parent, so
 * getRoot returns that parent. The fields reference an achievement card, an avatar, a background
 * image, a spacer and four text views found beneath it. bind looks up each id in order and throws
 * with the first missing id's resource name. Because lookups run on the whole parent, views
 * already in it with the same ids can be found instead of the newly added ones.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.person.view.AchievementCardView;

public final class LayoutRaceMapBottomViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. When inflate is used, that is the caller's parent, not a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AchievementCardView achLayout;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvFullAwake;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final AppCompatTextView tvNickname;

  private LayoutRaceMapBottomViewBinding(@NonNull View rootView,
      @NonNull AchievementCardView achLayout, @NonNull AvatarImageView ivAvatar,
      @NonNull AppCompatImageView ivBg, @NonNull Space topSpace, @NonNull TextView tvAwake,
      @NonNull TextView tvFullAwake, @NonNull TextView tvLight,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.achLayout = achLayout;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.topSpace = topSpace;
    this.tvAwake = tvAwake;
    this.tvFullAwake = tvFullAwake;
    this.tvLight = tvLight;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRaceMapBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit test makes a null
    // parent fail with a NullPointerException whose message is "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views go straight into it. Its
    // return value is the parent itself, which is why the result is ignored and parent is bound.
    inflater.inflate(R.layout.layout_race_map_bottom_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRaceMapBottomViewBinding bind(@NonNull View rootView) {
    // id follows each lookup, so a break leaves it on the first missing view.
    int id;
    missingId: {
      id = R.id.ach_layout;
      // If a view with this id is not an AchievementCardView, the implicit cast throws
      // ClassCastException instead of taking the null branch.
      AchievementCardView achLayout = ViewBindings.findChildViewById(rootView, id);
      if (achLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_awake;
      TextView tvAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvAwake == null) {
        break missingId;
      }

      id = R.id.tv_full_awake;
      TextView tvFullAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvFullAwake == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View can serve as the root here. Unlike the
      // ConstraintLayout-rooted bindings, bind never fails on the root's type.
      return new LayoutRaceMapBottomViewBinding(rootView, achLayout, ivAvatar, ivBg, topSpace,
          tvAwake, tvFullAwake, tvLight, tvNickname);
    }
    // Example: if tv_awake is missing, the first four lookups succeed, id stays at R.id.tv_awake,
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
