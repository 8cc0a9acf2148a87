/*
 * Binds a list-item layout that holds a message text and a time text, and gives typed access to
 * both views and to the ConstraintLayout root. The single-argument inflate delegates to the
 * three-argument form. That form inflates the layout without attaching it, adds the root to the
 * parent only on request, and then calls bind. bind can also be used on its own for a view that is
 * already inflated.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class GuardValueRecordsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvRecordsMsg;

  @NonNull
  public final AppCompatTextView tvRecordsTime;

  private GuardValueRecordsItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvRecordsMsg, @NonNull AppCompatTextView tvRecordsTime) {
    this.root = root;
    this.tvRecordsMsg = tvRecordsMsg;
    this.tvRecordsTime = tvRecordsTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuardValueRecordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardValueRecordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving attachment to the next step. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_guard_value_records_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardValueRecordsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id always holds the id last looked up. If the message view exists but the time view does
    // not, the break leaves id at tv_records_time, and the exception names that resource.
    missingId: {
      id = R.id.tv_records_msg;
      AppCompatTextView tvRecordsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsMsg == null) {
        break missingId;
      }

      id = R.id.tv_records_time;
      AppCompatTextView tvRecordsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsTime == null) {
        break missingId;
      }

      return new GuardValueRecordsItemBinding((ConstraintLayout) rootView, tvRecordsMsg,
          tvRecordsTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
