/*
 * Binds the live_user_identification_layout layout: a LinearLayout root whose nine required
 * children are resolved by id and held in final fields. The children are custom guard, vip and
 * level views, image views and a text view. Callers either use one of the two inflate overloads,
 * which both end in bind, or call bind on a view inflated elsewhere. A binding exists only when
 * all nine views were found; otherwise bind throws with the first missing id's resource name.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.KVipImageView;
import com.solrino.sharedbox.identify.level.LevelTextView;

public final class LiveUserIdentificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GuardGroupView guardGroup;

  @NonNull
  public final AppCompatImageView identity;

  @NonNull
  public final KVipImageView kVip;

  @NonNull
  public final LevelTextView levelText;

  @NonNull
  public final ImageView manager;

  @NonNull
  public final ImageView medal1;

  @NonNull
  public final ImageView medal2;

  @NonNull
  public final ImageView medal3;

  @NonNull
  public final TextView tvGuard;

  /**
   * Parameter order puts manager before kVip, unlike the field order. bind passes its arguments in
   * this constructor order, so reordering either side must be matched on the other.
   */
  private LiveUserIdentificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GuardGroupView guardGroup, @NonNull AppCompatImageView identity,
      @NonNull ImageView manager, @NonNull KVipImageView kVip, @NonNull LevelTextView levelText,
      @NonNull ImageView medal1, @NonNull ImageView medal2, @NonNull ImageView medal3,
      @NonNull TextView tvGuard) {
    this.rootView = rootView;
    this.guardGroup = guardGroup;
    this.identity = identity;
    this.manager = manager;
    this.kVip = kVip;
    this.levelText = levelText;
    this.medal1 = medal1;
    this.medal2 = medal2;
    this.medal3 = medal3;
    this.tvGuard = tvGuard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveUserIdentificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveUserIdentificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated LinearLayout, not the parent. Attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.live_user_identification_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveUserIdentificationLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Nine lookups in fixed order; the first null ends the block, with id left at that view's
      // id.
      id = R.id.guard_group_view;
      GuardGroupView guardGroup = ViewBindings.findChildViewById(rootView, id);
      if (guardGroup == null) {
        break missingId;
      }

      id = R.id.iv_identity;
      AppCompatImageView identity = ViewBindings.findChildViewById(rootView, id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.iv_manager;
      ImageView manager = ViewBindings.findChildViewById(rootView, id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.kvip;
      KVipImageView kVip = ViewBindings.findChildViewById(rootView, id);
      if (kVip == null) {
        break missingId;
      }

      id = R.id.ltv;
      LevelTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.medal1;
      ImageView medal1 = ViewBindings.findChildViewById(rootView, id);
      if (medal1 == null) {
        break missingId;
      }

      id = R.id.medal2;
      ImageView medal2 = ViewBindings.findChildViewById(rootView, id);
      if (medal2 == null) {
        break missingId;
      }

      id = R.id.medal3;
      ImageView medal3 = ViewBindings.findChildViewById(rootView, id);
      if (medal3 == null) {
        break missingId;
      }

      id = R.id.tv_guard;
      TextView tvGuard = ViewBindings.findChildViewById(rootView, id);
      if (tvGuard == null) {
        break missingId;
      }

      // manager, medal1, medal2 and medal3 are all ImageView, so swapping any two of these
      // arguments compiles and binds the wrong view to a field. A root that is not a LinearLayout
      // throws ClassCastException at the cast.
      return new LiveUserIdentificationLayoutBinding((LinearLayout) rootView, guardGroup, identity,
          manager, kVip, levelText, medal1, medal2, medal3, tvGuard);
    }
    // Only reached through a break. Converting id to a resource name makes the exception identify
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
