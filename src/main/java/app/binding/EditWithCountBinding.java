/*
 * Binds an edit field and a count label that are inflated straight into a caller's container
 * rather than under a root of their own. The container becomes the binding's root, and bind
 * requires both ids to be found beneath it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class EditWithCountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView limitCount;

  private EditWithCountBinding(@NonNull View rootView, @NonNull EditText edit,
      @NonNull TextView limitCount) {
    this.rootView = rootView;
    this.edit = edit;
    this.limitCount = limitCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditWithCountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the parameter name, since this layout can only be inflated into an existing
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent because parent is non-null.
    // It returns parent rather than a new root.
    inflater.inflate(R.layout.layout_edit_with_count, parent);
    // bind runs on parent, so getRoot returns the caller's container. Lookups search everything
    // under it, not just the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static EditWithCountBinding bind(@NonNull View rootView) {
    // id keeps the view id being looked up, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.limit_count;
      TextView limitCount = ViewBindings.findChildViewById(rootView, id);
      if (limitCount == null) {
        break missingId;
      }

      // No cast: rootView stays a plain View, whatever container type was passed.
      return new EditWithCountBinding(rootView, edit, limitCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
