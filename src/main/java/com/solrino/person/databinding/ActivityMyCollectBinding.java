/*
 * Holds typed, non-null references to layout activity_my_collect, whose ConstraintLayout root
 * contains a title bar, a KilaTabLayout, a ViewPager and a ViewStub. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks the four children up by id and
 * throws NullPointerException naming the first absent one, so a returned object always has every
 * field set.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class ActivityMyCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from vs_empty_view. After ViewStub.inflate the stub swaps itself out of its parent for
   * the inflated content, so a later bind call on the same root can fail at this lookup.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub emptyViewStub, @NonNull KilaTabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyViewStub = emptyViewStub;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not parent, reaches bind. A requested attach is done
    // by hand.
    View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // tab_layout, title_bar and view_pager are the same id names ActivityMyDownloadBinding looks
    // up. A root that binding accepts therefore passes the first three checks here, and fails at
    // vs_empty_view unless it also holds that id.
    missingId: {
      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      return new ActivityMyCollectBinding((ConstraintLayout) rootView, emptyViewStub, tabLayout,
          titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
