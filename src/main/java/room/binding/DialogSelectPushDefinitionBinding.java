/*
 * Wraps the dialog layout that holds one list view in a typed binding, either by inflating that
 * layout or by taking a view already inflated from it. Both inflate overloads end in bind, which
 * finds the list below the root or throws, so a returned binding never holds a null view.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;

public final class DialogSelectPushDefinitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final UxinRecyclerView recyclerView;

  private DialogSelectPushDefinitionBinding(@NonNull ConstraintLayout root,
      @NonNull UxinRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectPushDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPushDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view; attaching happens below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_dialog_select_push_definition_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPushDefinitionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.rv_list;
      UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogSelectPushDefinitionBinding((ConstraintLayout) rootView, recyclerView);
    }
    // Reached only after a break; getResourceName gives the package:type/entry name of the id that
    // failed, here always rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
