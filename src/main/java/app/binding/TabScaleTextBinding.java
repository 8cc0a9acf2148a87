/*
 * Binds a ConstraintLayout root with two Space views and one TextView. The TextView is found under
 * the platform id android.R.id.text1 rather than an app id, while the spaces use left_space and
 * right_space. inflate builds the layout unattached and adds it to parent on request. bind finds
 * the three children in order and throws an exception naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class TabScaleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView text;

  private TabScaleTextBinding(@NonNull ConstraintLayout rootView, @NonNull Space leftSpace,
      @NonNull Space rightSpace, @NonNull TextView text) {
    this.rootView = rootView;
    this.leftSpace = leftSpace;
    this.rightSpace = rightSpace;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabScaleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabScaleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false and the explicit addView below does the adding, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_scale_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabScaleTextBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id being tried survives the break.
    int id;
    missingId: {
      id = R.id.left_space;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.right_space;
      Space rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      // id holds the platform id as well, so a missing text view is reported by getResourceName as
      // a name in the android package rather than this app's.
      id = android.R.id.text1;
      // Passing android.R.id.text1 directly gives the same value as id, which was just set to it.
      TextView text = ViewBindings.findChildViewById(rootView, android.R.id.text1);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after all three children are found.
      return new TabScaleTextBinding((ConstraintLayout) rootView, leftSpace, rightSpace, text);
    }
    // Example: if right_space is absent, left_space is found and id equals R.id.right_space at the
    // break, so the message names right_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
