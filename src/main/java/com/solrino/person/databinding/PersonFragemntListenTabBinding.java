/*
 * Binds a ConstraintLayout holding a UXinTabLayout and a ViewPager from
 * person_fragemnt_listen_tab, so a tab strip and pager can be wired together without manual
 * lookups. inflate creates the tree, and bind finds listen_tabLayout, then listen_viewpager. It
 * throws with the name of the first missing id.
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

import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.person.R;

public final class PersonFragemntListenTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UXinTabLayout tabLayout;

  /**
   * This is the older ViewPager, taking a PagerAdapter, whereas the works tab binding holds a
   * ViewPager2, which takes a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  private PersonFragemntListenTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull UXinTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonFragemntListenTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonFragemntListenTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below rather than in the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.person_fragemnt_listen_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonFragemntListenTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If listen_tabLayout is missing, the break leaves id at that value, and the pager is never
    // searched for.
    missingId: {
      id = R.id.listen_tabLayout;
      UXinTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.listen_viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new PersonFragemntListenTabBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
