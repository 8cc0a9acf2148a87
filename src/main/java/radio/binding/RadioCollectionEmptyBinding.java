/*
 * Wraps the root LinearLayout of the empty-collection item layout. The view comes either from
 * inflating that layout or from binding a view that is already inflated. Both inflate overloads
 * end in bind, which only checks for null and casts, because this layout exposes no child views.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.radio.R;

import androidx.viewbinding.ViewBinding;

public final class RadioCollectionEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private RadioCollectionEmptyBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params. A true flag
    // then adds the view explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_item_collection_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioCollectionEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new RadioCollectionEmptyBinding((LinearLayout) rootView);
  }
}
