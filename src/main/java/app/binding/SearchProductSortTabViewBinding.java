/*
 * Wraps a layout whose root view is itself a KilaTabLayout, exposing that one view both as the
 * root and as tabLayout. Both inflate overloads end in bind, which only checks for null and casts,
 * since there are no children to look up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class SearchProductSortTabViewBinding implements ViewBinding {
  @NonNull
  private final KilaTabLayout rootView;

  @NonNull
  public final KilaTabLayout tabLayout;

  private SearchProductSortTabViewBinding(@NonNull KilaTabLayout rootView,
      @NonNull KilaTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public KilaTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchProductSortTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so LayoutInflater has no parent from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchProductSortTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so parent only supplies layout params. The root is added by hand below
    // when attachToParent is set, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.search_product_sort_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchProductSortTabViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    KilaTabLayout tabLayout = (KilaTabLayout) rootView;

    // The same instance fills both fields, so getRoot() and tabLayout always refer to one view.
    return new SearchProductSortTabViewBinding(tabLayout, tabLayout);
  }
}
