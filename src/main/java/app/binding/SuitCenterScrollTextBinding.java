/*
 * Wraps a layout whose root is one TextView. That view is exposed both through getRoot and as the
 * field text, so bind needs no lookup by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class SuitCenterScrollTextBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private SuitCenterScrollTextBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static SuitCenterScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuitCenterScrollTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.suit_item_dialog_center_scroll_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuitCenterScrollTextBinding bind(@NonNull View rootView) {
    // Null is refused explicitly because casting null would succeed and yield a binding whose two
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and root are the same object. A root of another view type throws ClassCastException
    // here.
    TextView text = (TextView) rootView;

    return new SuitCenterScrollTextBinding((TextView) rootView, text);
  }
}
