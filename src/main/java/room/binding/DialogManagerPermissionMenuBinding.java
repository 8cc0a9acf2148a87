/*
 * Binds the dialog_manager_permission_menu layout, whose root is a LinearLayout holding a
 * RecyclerView and an AppCompatTextView found by id. Callers either use one of the inflate
 * overloads or call bind on a view already inflated from that layout. In both cases bind builds
 * the binding only when both views are present.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogManagerPermissionMenuBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to it; a root of another type makes
   * bind throw ClassCastException after both lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView manageRemoveText;

  private DialogManagerPermissionMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView manageRemoveText) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.manageRemoveText = manageRemoveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManagerPermissionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManagerPermissionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root; attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_manager_permission_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManagerPermissionMenuBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_manage_remove;
      AppCompatTextView manageRemoveText = ViewBindings.findChildViewById(rootView, id);
      if (manageRemoveText == null) {
        break missingId;
      }

      return new DialogManagerPermissionMenuBinding((LinearLayout) rootView, recycler,
          manageRemoveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
