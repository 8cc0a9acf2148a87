/*
 * Provides typed access to layout_operation_recommend, a LinearLayout root containing a
 * LinearLayout bound as indicators and a CustomViewPager. inflate builds the layout detached, can
 * then add it to a parent, and passes the new root to bind. bind must find both ids before it
 * constructs the binding.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.viewpager.CustomViewPager;

public final class LayoutOperationRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicators;

  @NonNull
  public final CustomViewPager viewPager;

  private LayoutOperationRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicators, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.indicators = indicators;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperationRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is not attached anywhere and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperationRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own LinearLayout; a non-null parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_operation_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperationRecommendBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.indicators;
      LinearLayout indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      // A missing pager is reported only if indicators was found first; when both are absent, the
      // message names indicators.
      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; calling bind on a root of another type throws
      // ClassCastException.
      return new LayoutOperationRecommendBinding((LinearLayout) rootView, indicators, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
