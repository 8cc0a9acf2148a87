/*
 * Binds a selection row whose ConstraintLayout root holds one text view, found by the ID
 * live_push_definition. inflate builds the row and passes it to bind. bind throws with that
 * resource's name when the text view is absent, so a returned binding always has definitionView
 * set.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PushDefinitionSelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView definitionView;

  private PushDefinitionSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView definitionView) {
    this.rootView = rootView;
    this.definitionView = definitionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushDefinitionSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushDefinitionSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is deferred so root stays the inflated
    // item and is never replaced by parent.
    View root = inflater.inflate(R.layout.live_push_definition_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushDefinitionSelectItemBinding bind(@NonNull View rootView) {
    // Looks up the child view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.live_push_definition;
      TextView definitionView = ViewBindings.findChildViewById(rootView, id);
      if (definitionView == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new PushDefinitionSelectItemBinding((ConstraintLayout) rootView, definitionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
