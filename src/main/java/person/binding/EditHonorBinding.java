/*
 * Wraps a layout whose only exposed view is its ConstraintLayout root. bind does no child lookups
 * and only checks the root and casts it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

/**
 * View binding for the R.layout.person_skeleton_layout_edithonor layout.
 */
public final class EditHonorBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  private EditHonorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_layout_edithonor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditHonorBinding bind(@NonNull View rootView) {

    // Nothing else in bind dereferences rootView, so this explicit check is what makes a null root
    // fail, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a ConstraintLayout fails this cast with ClassCastException.
    return new EditHonorBinding((ConstraintLayout) rootView);
  }
}
