/*
 * Binds the radio_tab_detail_top_text layout, a ConstraintLayout root whose single TextView uses
 * the platform id android.R.id.text1 rather than an id of this module.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioTabDetailTopTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  private RadioTabDetailTopTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioTabDetailTopTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioTabDetailTopTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false. addView below attaches when requested and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.radio_tab_detail_top_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioTabDetailTopTextBinding bind(@NonNull View rootView) {
    // With only one view, the check is done inline without a labeled block. Because the id is a
    // platform one, getResourceName yields a name in the android package, such as
    // android:id/text1.
    int id = android.R.id.text1;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a missing text view is reported before a wrong root
    // type.
    return new RadioTabDetailTopTextBinding((ConstraintLayout) rootView, text);
  }
}
