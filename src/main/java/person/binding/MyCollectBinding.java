package person.binding;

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

/**
 * The MyCollectBinding class is a view binding class for the "activity_my_collect" layout.
 * It provides bindings to the views in the layout.
 */
public final class MyCollectBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The tabLayout view in the layout.
   */
  @NonNull
  public final KilaTabLayout tabLayout;

  /**
   * The titleBar view in the layout.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * The viewPager view in the layout.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The emptyViewStub view in the layout.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  /**
   * Every view is required. bind never reaches this constructor with a null argument.
   */
  private MyCollectBinding(@NonNull ConstraintLayout root, @NonNull KilaTabLayout tabLayout,
                          @NonNull TitleBar titleBar, @NonNull ViewPager viewPager,
                          @NonNull ViewStub emptyViewStub) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Creates a MyCollectBinding instance by binding the provided view.
   *
   * @param rootView The root view to bind.
   * @return The MyCollectBinding instance.
   */
  @NonNull
  public static MyCollectBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id, so the exception names the first view in lookup order that is
    // missing.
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

      // The stub must still be in the tree when bind runs. An inflated ViewStub removes itself
      // from its parent, so binding afterwards fails here unless another view carries
      // vs_empty_view.
      id = R.id.vs_empty_view;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MyCollectBinding((ConstraintLayout) rootView, tabLayout, titleBar, viewPager,
          emptyViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the MyCollectBinding instance from the layout.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The MyCollectBinding instance.
   */
  @NonNull
  public static MyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added below, and only when asked.
    View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
