package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

/**
 * A view Binding class for layout_host_wish_end_view.xml
 */
public final class LayoutHostWishEndViewBinding implements ViewBinding {
  /**
   * The layout has no views bound by ID, so the binding holds only its root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutHostWishEndViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   *
   * @param inflater to use to inflate the layout
   *
   * @return A new instance of the binding for the layout's views
   */
  @NonNull
  public static LayoutHostWishEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views included in the layout. If {@code attachToParent} is {@code true}, the inflated view hierarchy
   * is attached to {@code parent}.
   *
   * @param inflater to use to inflate the layout
   * @param parent optional view to be the resources' new parent
   * @param attachToParent whether to add the inflated view hierarchy to the parent
   *
   * @return A new instance of the binding for the layout's views
   */
  @NonNull
  public static LayoutHostWishEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and handled below, so the returned root is always the
    // inflated layout, never parent.
    final View rootView = inflater.inflate(R.layout.layout_host_wish_end_view, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the layout to a view hierarchy.
   *
   * @return A new instance of the binding for the layout's views
   *
   * @throws NullPointerException if {@code view} is {@code null}
   */
  @NonNull
  public static LayoutHostWishEndViewBinding bind(@NonNull View view) {
    // The null check is explicit because no ID lookup runs here that would otherwise dereference
    // view.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new LayoutHostWishEndViewBinding((ConstraintLayout) view);
  }
}
