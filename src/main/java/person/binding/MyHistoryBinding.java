/*
 * Binds the history screen layout: a ConstraintLayout root holding a KilaTabLayout, a TitleBar, a
 * ViewPager and a ViewStub for an empty state. inflate creates the root unattached, optionally
 * adds it to parent, and hands it to bind. bind looks up the four children in order and throws
 * NullPointerException naming the first missing id.
 */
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

public final class MyHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Keeps the ViewStub itself, not whatever it inflates. Once the stub is inflated it leaves the
   * view tree, and this reference no longer points at a displayed view.
   */
  @NonNull
  public final ViewStub vsEmptyView;

  private MyHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull KilaTabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull ViewPager viewPager, @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_my_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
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

      id = R.id.vs_empty_view;
      // bind needs the stub still in the tree. If the stub was already inflated, this lookup finds
      // nothing under vs_empty_view (unless another view carries that id) and bind throws.
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      return new MyHistoryBinding((ConstraintLayout) rootView, tabLayout, titleBar, viewPager,
          vsEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
