/*
 * Binds the guide ripple layout, a RelativeLayout holding a highlight image and a GuideRippleView,
 * to two typed fields. inflate builds the layout and passes the root to bind. bind looks up both
 * children and throws if either is absent, so a constructed binding always has both.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.GuideRippleView;
import com.solrino.room.R;

public final class LayoutHomeGuideRippleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHighlight;

  @NonNull
  public final GuideRippleView ripple;

  private LayoutHomeGuideRippleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHighlight, @NonNull GuideRippleView ripple) {
    this.rootView = rootView;
    this.ivHighlight = ivHighlight;
    this.ripple = ripple;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeGuideRippleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeGuideRippleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here, and attaching happens through addView. That
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_guide_ripple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeGuideRippleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // iv_highlight is checked before ripple, so if both are missing the error names iv_highlight.
    missingId: {
      id = R.id.iv_highlight;
      ImageView ivHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlight == null) {
        break missingId;
      }

      id = R.id.ripple;
      GuideRippleView ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type makes this cast fail with a
      // ClassCastException.
      return new LayoutHomeGuideRippleBinding((RelativeLayout) rootView, ivHighlight, ripple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
