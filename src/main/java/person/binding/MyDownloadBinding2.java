/*
 * Binds the activity_my_download layout, whose ConstraintLayout root holds a KilaTabLayout, a
 * TitleBar, a ViewPager and a ViewStub. inflate builds the tree and passes the root to bind. bind
 * resolves each child by ID in a fixed order and either returns a binding holding all four or
 * throws, naming the first one that is absent.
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

public final class MyDownloadBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Holds the stub itself, not the view it inflates; inflating a ViewStub replaces it in the
   * hierarchy, so after that this reference is no longer a live child.
   */
  @NonNull
  public final ViewStub downRunningBarStub;

  private MyDownloadBinding2(@NonNull ConstraintLayout rootView, @NonNull KilaTabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull ViewPager viewPager,
      @NonNull ViewStub downRunningBarStub) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.downRunningBarStub = downRunningBarStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDownloadBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDownloadBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false, and the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDownloadBinding2 bind(@NonNull View rootView) {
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

      id = R.id.vs_down_running_bar_container;
      // A ViewStub that has not been inflated is an ordinary child carrying this ID, so this
      // lookup finds the stub itself.
      ViewStub downRunningBarStub = ViewBindings.findChildViewById(rootView, id);
      if (downRunningBarStub == null) {
        break missingId;
      }

      return new MyDownloadBinding2((ConstraintLayout) rootView, tabLayout, titleBar, viewPager,
          downRunningBarStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
