/*
 * Binds item_anchor_content_update: a RelativeLayout root with one ImageView, ivAnchorFocusCharge,
 * and one TextView, tvAnchorName. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up the image first, then the text, and constructs the binding only when both
 * exist.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemAnchorContentUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnchorFocusCharge;

  @NonNull
  public final TextView tvAnchorName;

  /**
   * Private, so callers obtain instances only through bind or inflate.
   */
  private ItemAnchorContentUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnchorFocusCharge, @NonNull TextView tvAnchorName) {
    this.rootView = rootView;
    this.ivAnchorFocusCharge = ivAnchorFocusCharge;
    this.tvAnchorName = tvAnchorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorContentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorContentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; parent only supplies layout params, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_anchor_content_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorContentUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // The image is checked first, so a layout missing both children reports
      // iv_anchor_focus_charge, not tv_anchor_name.
      id = R.id.iv_anchor_focus_charge;
      ImageView ivAnchorFocusCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorFocusCharge == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      return new ItemAnchorContentUpdateBinding((RelativeLayout) rootView, ivAnchorFocusCharge,
          tvAnchorName);
    }
    // Reached only when a lookup returned null. The id is turned into its resource name so that
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
