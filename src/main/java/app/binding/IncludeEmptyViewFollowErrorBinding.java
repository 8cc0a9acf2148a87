/*
 * Binds an empty-state layout rooted at a LinearLayout, with one ImageView child found by
 * img_empty_arrow. The root is exposed twice, through getRoot() and through the public container
 * field, so both refer to the same view. bind() throws a NullPointerException naming the ID if the
 * image is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * Binding class for the include_empty_view_follow_error view.
 */
public final class IncludeEmptyViewFollowErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as root. bind() sets it from the cast root view, not from a child lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView emptyArrow;

  private IncludeEmptyViewFollowErrorBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container, @NonNull ImageView emptyArrow) {
    this.root = root;
    this.container = container;
    this.emptyArrow = emptyArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeEmptyViewFollowErrorBinding bind(@NonNull View rootView) {
    // The cast runs before the child lookup, so a root of another type throws ClassCastException
    // even when img_empty_arrow exists.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.img_empty_arrow;
      ImageView emptyArrow = ViewBindings.findChildViewById(rootView, id);
      if (emptyArrow == null) {
        break missingId;
      }

      // Passes the one LinearLayout as both root and container.
      return new IncludeEmptyViewFollowErrorBinding(container, container, emptyArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeEmptyViewFollowErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyViewFollowErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. Attaching is left to addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_empty_view_follow_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
