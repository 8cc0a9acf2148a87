/*
 * Binds R.layout.layout_pull_down_guide_view, exposing the gradient image, the arrow image and the
 * tips text under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind
 * checks the three ids in order and throws on the first one it cannot find, so a binding is only
 * ever created with all views present.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutPullDownGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGradient;

  @NonNull
  public final AppCompatImageView ivPullDownArrow;

  @NonNull
  public final TextView tvPullDownTips;

  private LayoutPullDownGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGradient, @NonNull AppCompatImageView ivPullDownArrow,
      @NonNull TextView tvPullDownTips) {
    this.rootView = rootView;
    this.ivGradient = ivGradient;
    this.ivPullDownArrow = ivPullDownArrow;
    this.tvPullDownTips = tvPullDownTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPullDownGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPullDownGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. When attachToParent is true, it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.layout_pull_down_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPullDownGuideViewBinding bind(@NonNull View rootView) {
    // Records the id under test, so the message after the labeled block names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.iv_gradient;
      AppCompatImageView ivGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivGradient == null) {
        break missingId;
      }

      id = R.id.iv_pull_down_arrow;
      AppCompatImageView ivPullDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPullDownArrow == null) {
        break missingId;
      }

      id = R.id.tv_pull_down_tips;
      TextView tvPullDownTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPullDownTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutPullDownGuideViewBinding((ConstraintLayout) rootView, ivGradient,
          ivPullDownArrow, tvPullDownTips);
    }
    // Example: if only iv_pull_down_arrow is missing, ivGradient is found, the break leaves id at
    // R.id.iv_pull_down_arrow, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
