/*
 * Binds the activity_personal_down layout, rooted at a LinearLayout, to a FrameLayout container, a
 * bottom bar view, a title layout and the root itself as llContentLayout. The inflate overloads
 * build the tree and pass its root to bind, which can also be called on an existing tree. bind
 * finds three children by id in a fixed order and throws, naming the first missing one, or returns
 * an instance with every field set.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.NReferBottomBarView;
import com.solrino.person.view.NReferTitleLayout;

public final class ActivityPersonalDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDownContainer;

  /**
   * The same object as rootView; bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final NReferBottomBarView llEditGroup;

  @NonNull
  public final NReferTitleLayout referTitleLayout;

  private ActivityPersonalDownBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDownContainer, @NonNull LinearLayout llContentLayout,
      @NonNull NReferBottomBarView llEditGroup, @NonNull NReferTitleLayout referTitleLayout) {
    this.rootView = rootView;
    this.flDownContainer = flDownContainer;
    this.llContentLayout = llContentLayout;
    this.llEditGroup = llEditGroup;
    this.referTitleLayout = referTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind searches and
    // casts.
    View root = inflater.inflate(R.layout.activity_personal_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break carries the failing id; e.g. when only
    // refer_title_layout is missing, the first two lookups succeed and that id is reported.
    missingId: {
      id = R.id.fl_down_container;
      FrameLayout flDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDownContainer == null) {
        break missingId;
      }

      // Taken by a cast because the lookup helper searches below the root; a root that is not a
      // LinearLayout throws ClassCastException here, before ll_edit_group is checked.
      LinearLayout llContentLayout = (LinearLayout) rootView;

      id = R.id.ll_edit_group;
      NReferBottomBarView llEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (llEditGroup == null) {
        break missingId;
      }

      id = R.id.refer_title_layout;
      NReferTitleLayout referTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (referTitleLayout == null) {
        break missingId;
      }

      // rootView and llContentLayout receive the same object, so getRoot and llContentLayout
      // return one view.
      return new ActivityPersonalDownBinding((LinearLayout) rootView, flDownContainer,
          llContentLayout, llEditGroup, referTitleLayout);
    }
    // Reached only through a break; the message gives the resource name, not the number, of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
