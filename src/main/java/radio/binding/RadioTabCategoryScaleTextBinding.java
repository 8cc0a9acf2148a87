/*
 * Binds a tab label layout with a LinearLayout root and one text view. inflate builds the tree
 * from the layout resource and calls bind, which finds the text view and casts the root, or throws
 * a NullPointerException naming the id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioTabCategoryScaleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  private RadioTabCategoryScaleTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioTabCategoryScaleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioTabCategoryScaleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, and attaching stays under the
    // flag below.
    View root = inflater.inflate(R.layout.radio_tab_category_scale_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioTabCategoryScaleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the platform id android.R.id.text1, not an app id, so the layout's text
      // view must carry that framework id for titleText to be found.
      id = android.R.id.text1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new RadioTabCategoryScaleTextBinding((LinearLayout) rootView, titleText);
    }
    // For this platform id getResourceName returns android:id/text1, so that is the name the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
