/*
 * Holds typed references to the tab layout, title bar, pager and empty-view stub of the
 * activity_my_history layout, so callers read fields instead of repeating id lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up each required child by id and
 * either returns a filled instance or throws, naming the first id it could not find. A caller that
 * already has an inflated tree can call bind directly, and getRoot returns the same root view that
 * bind received.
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

public final class ActivityMyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewStub vsEmptyView;

  private ActivityMyHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull KilaTabLayout tabLayout, @NonNull TitleBar titleBar, @NonNull ViewPager viewPager,
      @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the caller must
    // place getRoot into a container or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can turn the root's layout_ attributes into
    // matching layout params; attaching is done separately below so that bind gets the layout root
    // rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_my_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id holds the id that failed; checks
    // stop at the first miss, e.g. a tree lacking both view_pager and vs_empty_view reports only
    // view_pager.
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
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException, after all four children were already found.
      return new ActivityMyHistoryBinding((ConstraintLayout) rootView, tabLayout, titleBar,
          viewPager, vsEmptyView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
