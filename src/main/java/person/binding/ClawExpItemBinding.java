/*
 * Wraps the inflated person_item_claw_exp layout, whose root view is itself a ClawExpView, as a
 * ViewBinding. Both inflate overloads inflate detached, optionally add the view to a parent, and
 * then call bind. bind casts the root, so root and expView always hold the same object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawExpView;

public final class ClawExpItemBinding implements ViewBinding {
  @NonNull private final ClawExpView root;

  @NonNull public final ClawExpView expView;

  private ClawExpItemBinding(@NonNull ClawExpView root, @NonNull ClawExpView expView) {
    this.root = root;
    this.expView = expView;
  }

  @Override
  @NonNull
  public ClawExpView getRoot() {
    return root;
  }

  @NonNull
  public static ClawExpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClawExpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent supply layout params without attaching.
    // Attaching happens only through addView below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.person_item_claw_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClawExpItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a ClawExpView fails here with ClassCastException.
    ClawExpView expView = (ClawExpView) rootView;

    return new ClawExpItemBinding((ClawExpView) rootView, expView);
  }
}
