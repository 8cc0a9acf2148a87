/*
 * Inflates one dialog layout and exposes its root ConstraintLayout plus two required child views
 * as final fields. Both inflate overloads lead into bind, which looks each child up by id. bind
 * builds the binding only when every child is found; otherwise it throws, naming the first missing
 * id.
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

public final class LandscapePlayLandDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;
  @NonNull
  public final View landscapePlayLandDismissArea;
  @NonNull
  public final LinearLayout llContainer;

  private LandscapePlayLandDialogBinding(@NonNull ConstraintLayout root,
                                         @NonNull View landscapePlayLandDismissArea,
                                         @NonNull LinearLayout llContainer) {
    this.root = root;
    this.landscapePlayLandDismissArea = landscapePlayLandDismissArea;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LandscapePlayLandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapePlayLandDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root rather than the parent,
    // and bind needs that root. Attaching is done by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_select_landscape_playland_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapePlayLandDialogBinding bind(@NonNull View rootView) {
        // id always holds the id tried last, so after a break it names the first child that was
        // not found.
        int id;
        missingId: {
      id = R.id.landscape_play_land_dismiss_area;
      // The lookup covers the descendants of rootView. A null result jumps out of the labelled
      // block to the throw below.
      View landscapePlayLandDismissArea = ViewBindings.findChildViewById(rootView, id);
      if (landscapePlayLandDismissArea == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root fails here
      // with ClassCastException.
      return new LandscapePlayLandDialogBinding((ConstraintLayout) rootView,
          landscapePlayLandDismissArea, llContainer);
    }
    // Reached only through a break. getResourceName turns the int id into text of the form
    // package:id/ll_container for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
