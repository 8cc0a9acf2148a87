/*
 * Gives typed access to the RecyclerView in the radio_item_my_send_memorial layout, whose root is
 * a ConstraintLayout. Both inflate overloads create the view tree and route it through bind. bind
 * finds rv_memorial and builds the holder, or throws a NullPointerException naming the missing
 * resource.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class MySendMemorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView memorialList;

  private MySendMemorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView memorialList) {
    this.rootView = rootView;
    this.memorialList = memorialList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySendMemorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySendMemorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; if attachToParent is true, the view is added to parent as a
    // separate step.
    View root = inflater.inflate(R.layout.radio_item_my_send_memorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySendMemorialBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup result breaks to the shared error path below, and id holds R.id.rv_memorial at
    // that point.
    missingId: {
      id = R.id.rv_memorial;
      RecyclerView memorialList = ViewBindings.findChildViewById(rootView, id);
      if (memorialList == null) {
        break missingId;
      }

      return new MySendMemorialBinding((ConstraintLayout) rootView, memorialList);
    }
    // getResourceName converts the integer id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
