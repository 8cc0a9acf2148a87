/*
 * Gives typed access to a layout whose single required child is the LinearLayout llContainer,
 * which callers fill with their own rows. inflate builds the tree from
 * R.layout.fragment_dialog_red_packet_condition_layout and always hands its root to bind. bind
 * either returns a complete binding or throws.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentDialogRedPacketConditionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  private FragmentDialogRedPacketConditionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRedPacketConditionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRedPacketConditionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is used only to generate layout params for the root;
    // attaching happens next and only on request.
    View root = inflater.inflate(R.layout.fragment_dialog_red_packet_condition_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRedPacketConditionLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // There is only one lookup, so id is always R.id.ll_container when the block is left early.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout must have that root type or this
      // throws ClassCastException.
      return new FragmentDialogRedPacketConditionLayoutBinding((ConstraintLayout) rootView,
          llContainer);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
