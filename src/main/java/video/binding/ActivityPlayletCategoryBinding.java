/*
 * Binds a category screen made of a title bar, a tab strip, a view pager, a container layout and
 * an empty-state stub. inflate creates the layout and passes its root to bind. bind resolves each
 * view by ID in order and throws on the first one that is missing, so a returned binding always
 * has all five views.
 */
package video.binding;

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
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.video.R;

public final class ActivityPlayletCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewStub emptyViewStub;

  private ActivityPlayletCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull KilaTabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull ViewPager viewPager, @NonNull ViewStub emptyViewStub) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayletCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayletCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_activity_playlet_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayletCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a lookup returns null and the break runs, id
    // still names the view that failed. Views found earlier are discarded.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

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

      // Unlike the container, the root is not searched for. It is cast directly, so a root that is
      // not a ConstraintLayout throws ClassCastException here, after all the child lookups have
      // succeeded.
      return new ActivityPlayletCategoryBinding((ConstraintLayout) rootView, containerLayout,
          tabLayout, titleBar, viewPager, emptyViewStub);
    }
    // If tab_layout is absent, for example, the lookups stop there and this line reports the
    // tab_layout resource name, even when view_pager and the stub are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
