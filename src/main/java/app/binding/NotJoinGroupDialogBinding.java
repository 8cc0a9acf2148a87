/*
 * Wraps the not-join-group dialog layout, whose one required child is a FlowTagLayout. Inflation
 * passes the root to bind. bind finds that child by id, casts the root to LinearLayout, and throws
 * a NullPointerException naming the id when the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class NotJoinGroupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FlowTagLayout tagLayout;

  private NotJoinGroupDialogBinding(@NonNull LinearLayout root, @NonNull FlowTagLayout tagLayout) {
    this.root = root;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotJoinGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotJoinGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can use its layout params; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_not_join_group_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotJoinGroupDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    // With only one lookup, any break means ftl_not_join_groups was not among the root's
    // descendants.
    missingId: {
      id = R.id.ftl_not_join_groups;
      FlowTagLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new NotJoinGroupDialogBinding((LinearLayout) rootView, tagLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
