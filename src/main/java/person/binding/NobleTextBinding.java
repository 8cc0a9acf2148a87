/*
 * Wraps a ConstraintLayout root for a tab label. The root holds two Space views and a TextView.
 * The inflate overloads build the tree and pass it to bind. bind looks up the three children in a
 * fixed order and throws naming the first missing id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * View binding for the R.layout.tab_noble_text layout.
 */
public final class NobleTextBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Bound from space1; the field name does not match the id.
   */
  @NonNull public final Space leftSpace;

  /**
   * Bound from space2.
   */
  @NonNull public final Space rightSpace;

  /**
   * Bound from the framework id text1, not from an id defined in this module.
   */
  @NonNull public final TextView text;

  private NobleTextBinding(@NonNull ConstraintLayout rootView, @NonNull Space leftSpace,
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
  public static NobleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The root is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tab_noble_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleTextBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still set. Because the order is fixed, with
    // space1 present and space2 missing, the text view is never looked up and space2 is reported.
    missingId: {
      id = R.id.space1;
      Space leftSpace = (Space)ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.space2;
      Space rightSpace = (Space)ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      // Because this is a framework id, a missing text view is reported as android:id/text1 rather
      // than under this module's package.
      id = android.R.id.text1;
      TextView text = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new NobleTextBinding((ConstraintLayout) rootView, leftSpace, rightSpace, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
