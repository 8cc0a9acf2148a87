/*
 * Binds a guard gift type item: a ConstraintLayout root holding a line view and a name text view.
 * inflate produces the tree and passes it to bind. bind finds line first and tv_name second, then
 * builds the binding. If either view is absent, bind throws instead of returning.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.room.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveItemGuardGiftTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvName;

  private LiveItemGuardGiftTypeBinding(@NonNull ConstraintLayout root, @NonNull View line,
      @NonNull AppCompatTextView tvName) {
    this.root = root;
    this.line = line;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveItemGuardGiftTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemGuardGiftTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent's layout params apply to the root; attachToParent
    // true then adds the root through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_item_guard_gift_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemGuardGiftTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in order and stop at the first miss, leaving id on that view; if both
      // views are absent, only line is reported.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new LiveItemGuardGiftTypeBinding((ConstraintLayout) rootView, line, tvName);
    }
    // Reached only after a break; getResourceName turns the failing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
