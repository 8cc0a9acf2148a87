/*
 * Binds the recommend tab screen layout: a ConstraintLayout root holding a tab layout, a title
 * bar, a category sort text and a view pager. Both inflate overloads lead into bind, which checks
 * those four ids in order. It returns a binding with every view, or throws a NullPointerException
 * naming the first one it cannot find.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.radio.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class PermissionChecker2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView categorySortText;

  @NonNull
  public final ViewPager viewPager;

  private PermissionChecker2(@NonNull ConstraintLayout root, @NonNull KilaTabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull TextView categorySortText,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.categorySortText = categorySortText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PermissionChecker2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionChecker2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the screen root, which bind needs; the parent is only used for
    // layout params unless attached below.
    View root = inflater.inflate(R.layout.radio_activity_recommend_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionChecker2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tab_layout;
      // findChildViewById returns a plain View, so a view of another class under this id makes
      // this cast throw instead of reporting a missing id.
      KilaTabLayout tabLayout = ((KilaTabLayout) ViewBindings.findChildViewById(rootView, id));
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ((TitleBar) ViewBindings.findChildViewById(rootView, id));
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_category_sort;
      TextView categorySortText = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (categorySortText == null) {
        break missingId;
      }

      // A layout without view_pager gets past the three lookups above and exits here, with id set
      // to R.id.view_pager.
      id = R.id.view_pager;
      ViewPager viewPager = ((ViewPager) ViewBindings.findChildViewById(rootView, id));
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new PermissionChecker2((ConstraintLayout) rootView, tabLayout, titleBar,
          categorySortText, viewPager);
    }
    // id still holds the failing lookup, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
