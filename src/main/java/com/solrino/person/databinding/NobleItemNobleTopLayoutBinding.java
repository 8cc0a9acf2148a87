/*
 * Binds the views of noble_item_noble_top_layout to typed final fields: a LinearLayout root
 * holding a LocalLottieAnimationView, a nested LinearLayout and RelativeLayout, and two TextViews.
 * inflate creates the tree and passes its root to bind. bind looks up the five children in order
 * and calls the private constructor only when all exist. Otherwise it throws a
 * NullPointerException that names the first id not found.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.person.R;

public final class NobleItemNobleTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocalLottieAnimationView ivImage;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvName;

  private NobleItemNobleTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LocalLottieAnimationView ivImage, @NonNull LinearLayout llGroup,
      @NonNull RelativeLayout rlImage, @NonNull TextView tvExpiration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llGroup = llGroup;
    this.rlImage = rlImage;
    this.tvExpiration = tvExpiration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleItemNobleTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleItemNobleTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes the inflater return the inflated root, not the parent; attaching,
    // when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.noble_item_noble_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleItemNobleTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The ids match those of noble_item_member_top_layout except iv_klogo, which this layout does
    // not require. Lookups are confined to rootView, so the shared id values do not mix the two
    // layouts.
    missingId: {
      id = R.id.iv_image;
      // The result is cast on assignment, so an iv_image of another class throws
      // ClassCastException here rather than reaching the null check.
      LocalLottieAnimationView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new NobleItemNobleTopLayoutBinding((LinearLayout) rootView, ivImage, llGroup, rlImage,
          tvExpiration, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
