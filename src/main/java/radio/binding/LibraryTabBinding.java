/*
 * Binds the library tab bar: a ConstraintLayout root holding an AppCompatImageView, a
 * KilaTabLayout and an AppCompatTextView. inflate creates the views and passes the root to bind.
 * bind resolves the three children by id and throws if any is missing, so a binding never carries
 * a null field.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class LibraryTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView styleIcon;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView filterText;

  private LibraryTabBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView styleIcon,
      @NonNull KilaTabLayout tabLayout, @NonNull AppCompatTextView filterText) {
    this.root = root;
    this.styleIcon = styleIcon;
    this.tabLayout = tabLayout;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LibraryTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unapplied until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below attaches the view when asked.
    // Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.radio_layout_library_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryTabBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup reports the missing view's name.
    int id;
    // A break lands after this block, where id names the first child that was not found.
    missingId: {
      id = R.id.iv_style;
      AppCompatImageView styleIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      AppCompatTextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      // ClassCastException is thrown if rootView is not a ConstraintLayout.
      return new LibraryTabBinding((ConstraintLayout) rootView, styleIcon, tabLayout, filterText);
    }
    // For example, if iv_style and tv_filter are both missing, the message names only iv_style,
    // the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
