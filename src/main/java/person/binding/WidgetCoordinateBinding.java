/*
 * Binds the coordinate widget layout, whose root is a UxinSimpleCoordinatorLayout, to its head
 * container, hover tab layout and main ViewPager. inflate builds the view detached, adds it to the
 * parent only on request and then calls bind. bind exposes the root a second time through
 * coordinatorLayout and then finds the three children in order, throwing at the first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.person.R;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class WidgetCoordinateBinding implements ViewBinding {
  @NonNull
  private final UxinSimpleCoordinatorLayout rootView;

  /**
   * Set to the root itself in bind, so this field and getRoot return the same object.
   */
  @NonNull
  public final UxinSimpleCoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout headContainer;

  @NonNull
  public final KilaTabLayout hoverTabLayout;

  @NonNull
  public final ViewPager mainPager;

  private WidgetCoordinateBinding(@NonNull UxinSimpleCoordinatorLayout rootView,
      @NonNull UxinSimpleCoordinatorLayout coordinatorLayout,
      @NonNull RelativeLayout headContainer, @NonNull KilaTabLayout hoverTabLayout,
      @NonNull ViewPager mainPager) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.headContainer = headContainer;
    this.hoverTabLayout = hoverTabLayout;
    this.mainPager = mainPager;
  }

  @Override
  @NonNull
  public UxinSimpleCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoordinateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoordinateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; attaching is left to
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.person_widget_coordinate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoordinateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws a ClassCastException
      // before any child is checked.
      UxinSimpleCoordinatorLayout coordinatorLayout = (UxinSimpleCoordinatorLayout) rootView;

      id = R.id.headContainer;
      RelativeLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      // The ids differ from the field names: hoverContainer fills hoverTabLayout and mainContainer
      // fills mainPager, so error messages name the id rather than the field.
      id = R.id.hoverContainer;
      KilaTabLayout hoverTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (hoverTabLayout == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ViewPager mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, so both the root and coordinatorLayout refer
      // to the same view.
      return new WidgetCoordinateBinding((UxinSimpleCoordinatorLayout) rootView, coordinatorLayout,
          headContainer, hoverTabLayout, mainPager);
    }
    // A missing child, for example mainContainer, produces a message ending in "id/mainContainer"
    // from its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
