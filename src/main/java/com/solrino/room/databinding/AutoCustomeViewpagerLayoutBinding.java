/*
 * Binds the auto_custome_viewpager_layout layout, whose RelativeLayout root holds a LinearLayout
 * and a ViewPager. Inflation paths end in bind, which looks up both children by ID and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.room.R;

public final class AutoCustomeViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout indexContainer;

  @NonNull
  public final ViewPager adPager;

  private AutoCustomeViewpagerLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout indexContainer, @NonNull ViewPager adPager) {
    this.rootLayout = rootLayout;
    this.indexContainer = indexContainer;
    this.adPager = adPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AutoCustomeViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static AutoCustomeViewpagerLayoutBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; parent, when given, only supplies
    // LayoutParams, and addView below attaches it when asked.
    View view = inflater.inflate(R.layout.auto_custome_viewpager_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * rootView must be a RelativeLayout, and both IDs must be present in its subtree, index
   * container first; a missing container is reported even if the pager is also missing.
   */
  @NonNull
  public static AutoCustomeViewpagerLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, id is left holding its ID for the error message.
    int id;
    missingId: {
      id = R.id.ll_index_container;
      LinearLayout indexContainer = ViewBindings.findChildViewById(rootView, id);
      if (indexContainer == null) {
        break missingId;
      }

      id = R.id.vp_ad;
      ViewPager adPager = ViewBindings.findChildViewById(rootView, id);
      if (adPager == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new AutoCustomeViewpagerLayoutBinding((RelativeLayout)rootView, indexContainer,
          adPager);
    }
    // Turns the ID left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
