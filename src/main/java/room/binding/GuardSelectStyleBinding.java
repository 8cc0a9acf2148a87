/*
 * Keeps typed references to the views of a layout whose root is a LinearLayout: a RecyclerView and
 * a plain container view. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each child by id and only then calls the private constructor, so every instance holds all
 * its views. If a child is absent, bind throws a NullPointerException naming its id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class GuardSelectStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rvGuardSelectStyle;

  @NonNull
  public final View viewContainer;

  private GuardSelectStyleBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView rvGuardSelectStyle, @NonNull View viewContainer) {
    this.root = root;
    this.rvGuardSelectStyle = rvGuardSelectStyle;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuardSelectStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardSelectStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build the root's
    // layout params from it. Attaching is done separately below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_guard_select_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardSelectStyleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The lookups run in field order, so id holds the first absent one. For example, if the
    // RecyclerView is found but view_container is not, the message ends with id/view_container.
    missingId: {
      id = R.id.rv_guard_select_style;
      RecyclerView rvGuardSelectStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvGuardSelectStyle == null) {
        break missingId;
      }

      id = R.id.view_container;
      View viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new GuardSelectStyleBinding((LinearLayout) rootView, rvGuardSelectStyle,
          viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
