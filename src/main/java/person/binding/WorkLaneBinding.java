/*
 * Binds the single TextView work_tv of person_widget_live_works_lane under a ConstraintLayout
 * root. The inflate methods build the layout and pass its root to bind. bind throws a
 * NullPointerException naming work_tv if it is absent, and otherwise returns a binding whose
 * getRoot is that root.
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

public final class WorkLaneBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView workTv;

  private WorkLaneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView workTv) {
    this.rootView = rootView;
    this.workTv = workTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkLaneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.work_tv;
      TextView workTv = ViewBindings.findChildViewById(rootView, id);
      if (workTv == null) {
        break missingId;
      }

      // Casts the root, so a layout whose root is not a ConstraintLayout throws ClassCastException
      // here.
      return new WorkLaneBinding((ConstraintLayout) rootView, workTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WorkLaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkLaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams; attaching happens below, so bind receives the inflated
    // root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.person_widget_live_works_lane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return WorkLaneBinding.bind(root);
  }
}
