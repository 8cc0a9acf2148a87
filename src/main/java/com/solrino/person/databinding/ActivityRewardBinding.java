/*
 * Binds the reward layout, a RelativeLayout root holding a gift ImageView, a LottieAnimationView,
 * a TextView and a LinearLayout container. inflate loads R.layout.activity_reward and passes the
 * root to bind. bind looks up the children in alphabetical order of id and throws a
 * NullPointerException naming the first missing one. contentLayout is not looked up but taken from
 * the root itself, so it and getRoot return the same object.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.person.R;

public final class ActivityRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same RelativeLayout as rootView; see bind.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final LottieAnimationView awardsAnimation;

  @NonNull
  public final TextView awardsText;

  @NonNull
  public final LinearLayout container;

  private ActivityRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView giftIcon,
      @NonNull LottieAnimationView awardsAnimation, @NonNull TextView awardsText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.giftIcon = giftIcon;
    this.awardsAnimation = awardsAnimation;
    this.awardsText = awardsText;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment goes through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_gift;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.lav_awards;
      LottieAnimationView awardsAnimation = ViewBindings.findChildViewById(rootView, id);
      if (awardsAnimation == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Taken by casting the root, not by an id lookup, so it never fails as missing. A root that
      // is not a RelativeLayout throws ClassCastException here, after the first three lookups.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Bound from id tv_wards, spelled as it stands, into awardsText.
      id = R.id.tv_wards;
      TextView awardsText = ViewBindings.findChildViewById(rootView, id);
      if (awardsText == null) {
        break missingId;
      }

      return new ActivityRewardBinding((RelativeLayout) rootView, contentLayout, giftIcon,
          awardsAnimation, awardsText, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
