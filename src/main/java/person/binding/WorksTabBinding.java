/*
 * Binds the works tab fragment layout, a ConstraintLayout root holding a UXinTabLayout and a
 * ViewPager2. inflate builds the root detached and optionally adds it to a parent. bind then finds
 * the tab layout and the pager, in that order. If either is missing, binding stops with a
 * NullPointerException carrying the resource name of the missing id.
 */
package person.binding;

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

public final class WorksTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UXinTabLayout worksTabLayout;

  @NonNull
  public final ViewPager2 worksViewpager;

  private WorksTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull UXinTabLayout worksTabLayout, @NonNull ViewPager2 worksViewpager) {
    this.rootView = rootView;
    this.worksTabLayout = worksTabLayout;
    this.worksViewpager = worksViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorksTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no parent layout params, which the caller attaches later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorksTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root, which bind later casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.person_fragemnt_works_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorksTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the tab layout is missing, the pager is never looked up and the message names
      // works_tabLayout.
      id = R.id.works_tabLayout;
      UXinTabLayout worksTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (worksTabLayout == null) {
        break missingId;
      }

      id = R.id.works_viewpager;
      ViewPager2 worksViewpager = ViewBindings.findChildViewById(rootView, id);
      if (worksViewpager == null) {
        break missingId;
      }

      // Both children are non-null here, but nothing in this binding connects them, so any
      // tab-to-page wiring is left to the caller.
      return new WorksTabBinding((ConstraintLayout) rootView, worksTabLayout, worksViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
