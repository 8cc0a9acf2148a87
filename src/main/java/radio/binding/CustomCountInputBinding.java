/*
 * Builds or wraps the custom-count input dialog view, exposing its text field and its completion
 * label. Both inflate overloads end in bind, which finds the two required children under the root
 * and casts the root to ConstraintLayout. The result is a holder whose fields stay fixed. The
 * binding sets no text or listeners itself.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class CustomCountInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText customCountInput;

  @NonNull
  public final TextView complete;

  private CustomCountInputBinding(@NonNull ConstraintLayout root,
      @NonNull EditText customCountInput, @NonNull TextView complete) {
    this.root = root;
    this.customCountInput = customCountInput;
    this.complete = complete;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomCountInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached and gets no layout params from a
    // parent; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and bind receives the inflated view rather than the parent. Attaching is done separately
    // below, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.radio_dialog_custom_count_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCountInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported by id.
    int id;
    missingId: {
      id = R.id.et_custom_count;
      EditText customCountInput = ViewBindings.findChildViewById(rootView, id);
      if (customCountInput == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a root of another type
      // makes bind throw ClassCastException even though both children were found.
      return new CustomCountInputBinding((ConstraintLayout) rootView, customCountInput, complete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
