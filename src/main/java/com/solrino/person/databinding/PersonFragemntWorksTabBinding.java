/*
 * Binds a ConstraintLayout holding a UXinTabLayout and a ViewPager2 from
 * person_fragemnt_works_tab, giving a tab strip and pager as typed fields. inflate creates the
 * tree, and bind finds works_tabLayout, then works_viewpager. It throws with the name of the first
 * missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.person.R;

public final class PersonFragemntWorksTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UXinTabLayout tabLayout;

  /**
   * This is ViewPager2, whereas the listen tab binding uses ViewPager, so code handling both tabs
   * cannot treat viewPager as a single type.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private PersonFragemntWorksTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull UXinTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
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
  public static PersonFragemntWorksTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonFragemntWorksTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below rather than in the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.person_fragemnt_works_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonFragemntWorksTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If works_tabLayout is missing, the break leaves id at that value, and the pager is never
    // searched for.
    missingId: {
      id = R.id.works_tabLayout;
      UXinTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.works_viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new PersonFragemntWorksTabBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
