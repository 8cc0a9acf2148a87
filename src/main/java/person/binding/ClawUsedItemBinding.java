/*
 * Holds typed references to the three text views of the claw-used list item, so callers set them
 * without repeated lookups. inflate builds the person_item_claw_used layout and hands its root to
 * bind. bind looks up each child by ID and stops at the first one absent. bind can also be called
 * directly on a view that was inflated elsewhere, as long as it has the same children.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ClawUsedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView usedNumber;

  @NonNull
  public final TextView usedTime;

  @NonNull
  public final TextView usedType;

  private ClawUsedItemBinding(@NonNull ConstraintLayout root, @NonNull TextView usedNumber,
      @NonNull TextView usedTime, @NonNull TextView usedType) {
    this.root = root;
    this.usedNumber = usedNumber;
    this.usedTime = usedTime;
    this.usedType = usedType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClawUsedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClawUsedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params, and attaching
    // happens separately below. This means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.person_item_claw_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClawUsedItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break lands with id naming exactly the
    // missing view. For example, a missing tv_used_time produces an exception naming that resource
    // and not tv_used_number.
    missingId: {
      id = R.id.tv_used_number;
      TextView usedNumber = ViewBindings.findChildViewById(rootView, id);
      if (usedNumber == null) {
        break missingId;
      }

      id = R.id.tv_used_time;
      TextView usedTime = ViewBindings.findChildViewById(rootView, id);
      if (usedTime == null) {
        break missingId;
      }

      id = R.id.tv_used_type;
      TextView usedType = ViewBindings.findChildViewById(rootView, id);
      if (usedType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed. A layout with a
      // different root type fails here with ClassCastException rather than the missing-view error.
      return new ClawUsedItemBinding((ConstraintLayout) rootView, usedNumber, usedTime, usedType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
