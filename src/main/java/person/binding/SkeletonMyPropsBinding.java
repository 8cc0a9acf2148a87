/*
 * Binds the person_skeleton_layout_my_props layout: a ConstraintLayout root with one
 * SkeletonRectView title. inflate creates the layout and hands it to bind. bind checks for the
 * title by ID and throws naming srv_title if it is missing.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class SkeletonMyPropsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView title;

  private SkeletonMyPropsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonMyPropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMyPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.person_skeleton_layout_my_props, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonMyPropsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so a missing-view error from this bind always names
      // srv_title.
      id = R.id.srv_title;
      SkeletonRectView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs after the title is found, so a wrong root type shows up as
      // ClassCastException rather than a missing ID.
      return new SkeletonMyPropsBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
