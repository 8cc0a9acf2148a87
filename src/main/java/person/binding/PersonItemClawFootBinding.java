/*
 * Wraps a layout whose single view is a ClawFootView, so no child lookups are needed: bind casts
 * the root and stores it twice, as root and as clawFoot. Both fields therefore refer to the same
 * object, and changes made through either one affect the other.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawFootView;

public final class PersonItemClawFootBinding implements ViewBinding {
  @NonNull
  private final ClawFootView root;

  @NonNull
  public final ClawFootView clawFoot;

  private PersonItemClawFootBinding(@NonNull ClawFootView root, @NonNull ClawFootView clawFoot) {
    this.root = root;
    this.clawFoot = clawFoot;
  }

  @Override
  @NonNull
  public ClawFootView getRoot() {
    return root;
  }

  @NonNull
  public static PersonItemClawFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemClawFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the ClawFootView itself is returned and can be cast in bind.
    View root = inflater.inflate(R.layout.person_item_claw_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemClawFootBinding bind(@NonNull View rootView) {
    // A null rootView raises a NullPointerException with the message "rootView" before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a ClawFootView.
    ClawFootView clawFoot = (ClawFootView) rootView;

    return new PersonItemClawFootBinding((ClawFootView) rootView, clawFoot);
  }
}
