/*
 * Wraps the coordinator layout's head area, tab bar and view pager in typed fields. inflate builds
 * the tree from the layout resource without attaching it, optionally adds it to the parent, then
 * calls bind to resolve the three children by id. The root itself fills both the private root
 * field and the public coordinator field, so both refer to the same view.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.person.R;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class PersonWidgetCoordinateBinding implements ViewBinding {
  @NonNull
  private final UxinSimpleCoordinatorLayout rootView;

  @NonNull
  public final UxinSimpleCoordinatorLayout coordinator;

  @NonNull
  public final RelativeLayout headContainer;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private PersonWidgetCoordinateBinding(@NonNull UxinSimpleCoordinatorLayout rootView,
      @NonNull UxinSimpleCoordinatorLayout coordinator,
      @NonNull RelativeLayout headContainer, @NonNull KilaTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.headContainer = headContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public UxinSimpleCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonWidgetCoordinateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonWidgetCoordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent is used only for layout parameters. With
    // attachToParent true, a null parent causes a NullPointerException on addView.
    View root = inflater.inflate(R.layout.person_widget_coordinate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonWidgetCoordinateBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    missingId: {
      // This cast sits inside the block but before any lookup, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      UxinSimpleCoordinatorLayout coordinator = (UxinSimpleCoordinatorLayout) rootView;
      id = R.id.headContainer;
      RelativeLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      // The tab layout is found under id hoverContainer and the view pager under mainContainer
      // below. The field names differ from these ids, so renaming an id in the layout must be
      // matched here.
      id = R.id.hoverContainer;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PersonWidgetCoordinateBinding((UxinSimpleCoordinatorLayout) rootView, coordinator,
          headContainer, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
