/*
 * Holds typed, non-null references to layout activity_my_download, whose ConstraintLayout root
 * contains a title bar, a KilaTabLayout, a ViewPager and a ViewStub. Either inflate overload
 * inflates the layout and hands the root to bind. bind finds the four children by id or throws
 * NullPointerException naming the first missing one; only then is the private constructor called.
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

public final class ActivityMyDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from vs_down_running_bar_container. Once the stub is inflated it is replaced in its
   * parent, so this field then refers to a detached ViewStub rather than the inflated content.
   */
  @NonNull
  public final ViewStub runningBarContainer;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub runningBarContainer, @NonNull KilaTabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.runningBarContainer = runningBarContainer;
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
  public static ActivityMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_my_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDownloadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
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

      id = R.id.vs_down_running_bar_container;
      ViewStub runningBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (runningBarContainer == null) {
        break missingId;
      }

      return new ActivityMyDownloadBinding((ConstraintLayout) rootView, runningBarContainer,
          tabLayout, titleBar, viewPager);
    }
    // Example: a root holding tab_layout, title_bar and view_pager but no
    // vs_down_running_bar_container passes three lookups and leaves id at
    // R.id.vs_down_running_bar_container. It then reports
    // package:id/vs_down_running_bar_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
