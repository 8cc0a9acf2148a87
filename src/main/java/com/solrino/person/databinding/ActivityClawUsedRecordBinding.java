/*
 * Gives typed access to the activity_claw_used_record layout: a tab layout, a title bar and a view
 * pager under a ConstraintLayout root. Both inflate overloads end in bind, which looks up the
 * three children by id. It builds the binding only when all three are present and otherwise throws
 * with the name of the first missing id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class ActivityClawUsedRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewpager;

  private ActivityClawUsedRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull KilaTabLayout tabLayout, @NonNull TitleBar titleBar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClawUsedRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClawUsedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_claw_used_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClawUsedRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order is tab_layout, title_bar, viewpager, so if all three are absent the error names
    // tab_layout.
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

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast is checked only here, after all three lookups have succeeded.
      return new ActivityClawUsedRecordBinding((ConstraintLayout) rootView, tabLayout, titleBar,
          viewpager);
    }
    // id still holds the value assigned just before the failing lookup, which is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
