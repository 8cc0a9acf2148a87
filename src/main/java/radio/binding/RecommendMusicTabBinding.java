/*
 * Wraps the radio_activity_recommend_music_tab layout. inflate builds a detached tree from it and
 * passes the root to bind. bind collects a container, a tab layout, a title bar, a view pager and
 * an empty-view stub, in that order, from the root's children, and casts the root to
 * ConstraintLayout only once all five are found.
 */
package radio.binding;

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
import com.solrino.radio.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class RecommendMusicTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Holds the stub object itself. A ViewStub leaves the tree when inflated, so this field then no
   * longer points at a view in the hierarchy, and bind must run before inflation.
   */
  @NonNull
  public final ViewStub emptyView;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  private RecommendMusicTabBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull KilaTabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull ViewPager viewPager, @NonNull ViewStub emptyView) {
    this.root = root;
    this.container = container;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecommendMusicTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendMusicTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root proper layout params, while attachToRoot false returns the
    // root itself. When attachToParent is true, parent must be non-null since addView is called on
    // it.
    View root = inflater.inflate(R.layout.radio_activity_recommend_music_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendMusicTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Last lookup, so if both view_pager and vs_empty_view are absent, the message names
      // view_pager, the earlier one.
      id = R.id.vs_empty_view;
      ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of the wrong class with every id present
      // throws ClassCastException here instead of a missing-id message.
      return new RecommendMusicTabBinding((ConstraintLayout) rootView, container, tabLayout,
          titleBar, viewPager, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
