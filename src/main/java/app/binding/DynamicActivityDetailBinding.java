/*
 * Binds a layout whose root is a FrameLayout containing a required FrameLayout with id rl. bind
 * casts the root before searching for rl, so a root of the wrong type fails with
 * ClassCastException before any id lookup. A missing rl throws a NullPointerException that names
 * the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DynamicActivityDetailBinding implements ViewBinding {
  @NonNull private final FrameLayout root;

  /**
   * Same object as root, exposed publicly under this name.
   */
  @NonNull public final FrameLayout rootView;

  @NonNull public final FrameLayout rl;

  private DynamicActivityDetailBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootView,
      @NonNull FrameLayout rl) {
    this.root = root;
    this.rootView = rootView;
    this.rl = rl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DynamicActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.dynamic_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout rootView_ = (FrameLayout) rootView;

      // Only one id is checked, so the error message can only ever name rl.
      id = R.id.rl;
      FrameLayout rl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      return new DynamicActivityDetailBinding((FrameLayout) rootView, rootView_, rl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
