/*
 * Binds the fragment_search_publish_single_container layout: a ConstraintLayout root with a
 * KilaTabLayout and a NoHorizontallyScrollViewPager. inflate produces the root and hands it to
 * bind, which finds the tab layout and then the pager by id. It returns a binding only when both
 * exist; otherwise it throws, naming the absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.NoHorizontallyScrollViewPager;

public final class SearchPublishContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final NoHorizontallyScrollViewPager viewPager;

  private SearchPublishContainerBinding(@NonNull ConstraintLayout root,
      @NonNull KilaTabLayout tabLayout, @NonNull NoHorizontallyScrollViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Detached inflation with no parent; the caller attaches the root itself.
   */
  @NonNull
  public static SearchPublishContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPublishContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take matching layout params without being added; the flag
    // below controls adding.
    View root = inflater.inflate(R.layout.fragment_search_publish_single_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPublishContainerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The tab layout is checked first, so when both views are missing the error names
      // tab_layout.
      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_search_content;
      NoHorizontallyScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException instead of the
      // missing-view error.
      return new SearchPublishContainerBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
