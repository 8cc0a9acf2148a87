/*
 * Binds the custom count input layout: an edit field for the count and a completion text, under a
 * NoOuterScrollConstraintLayout root. inflate creates the view and hands it to bind. bind looks up
 * each required child by id and fails fast with the resource name of the first one it cannot find.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.radio.R;
import com.solrino.ui.constraintlayout.NoOuterScrollConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioCustomCountInputBinding implements ViewBinding {
  @NonNull
  private final NoOuterScrollConstraintLayout root;

  @NonNull
  public final EditText countInput;

  @NonNull
  public final TextView completeText;

  private RadioCustomCountInputBinding(@NonNull NoOuterScrollConstraintLayout root,
      @NonNull EditText countInput, @NonNull TextView completeText) {
    this.root = root;
    this.countInput = countInput;
    this.completeText = completeText;
  }

  @Override
  @NonNull
  public NoOuterScrollConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioCustomCountInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioCustomCountInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_view_custom_count_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioCustomCountInputBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so after a break it names the missing
    // view. For example, if et_custom_count is found but tv_complete is not, the message ends with
    // the tv_complete resource name.
    missingId: {
      id = R.id.et_custom_count;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // returns null when nothing matches.
      EditText countInput = ViewBindings.findChildViewById(rootView, id);
      if (countInput == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      return new RadioCustomCountInputBinding((NoOuterScrollConstraintLayout) rootView, countInput,
          completeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
