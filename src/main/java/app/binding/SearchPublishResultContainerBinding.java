/*
 * Binds fragment_search_publish_result_container, giving typed access to a KilaTabLayout and a
 * ViewPager under a ConstraintLayout root. inflate builds the tree and delegates to bind, which
 * requires both views and otherwise throws with the missing id's resource name. Linking the tabs
 * to the pager is not done here.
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
import androidx.viewpager.widget.ViewPager;

import com.solrino.collect.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class SearchPublishResultContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final ViewPager vpSearchContent;

  /**
   * Fields are final and assigned once here, so a binding stays tied to the tree it was built
   * from.
   */
  private SearchPublishResultContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull KilaTabLayout tabLayout, @NonNull ViewPager vpSearchContent) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vpSearchContent = vpSearchContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPublishResultContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPublishResultContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, so bind receives it. Parent,
    // if given, only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_search_publish_result_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPublishResultContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tab_layout is searched before vp_search_content; if both are absent, only tab_layout is
      // reported.
      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_search_content;
      ViewPager vpSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (vpSearchContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SearchPublishResultContainerBinding((ConstraintLayout) rootView, tabLayout,
          vpSearchContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
