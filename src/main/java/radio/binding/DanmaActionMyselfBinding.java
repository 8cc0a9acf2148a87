/*
 * Binds a layout whose root is a single AppCompatTextView, exposing that view both as the root and
 * as the text field. inflate builds the view detached from any parent, adds it to parent only on
 * request, and then hands it to bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;

public final class DanmaActionMyselfBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView root;

  @NonNull
  public final AppCompatTextView text;

  private DanmaActionMyselfBinding(@NonNull AppCompatTextView root, @NonNull AppCompatTextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return root;
  }

  @NonNull
  public static DanmaActionMyselfBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point at the same view, so a change made through text also shows through
    // getRoot. A root of any other type fails here with ClassCastException.
    AppCompatTextView root = (AppCompatTextView) rootView;
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new DanmaActionMyselfBinding(root, text);
  }

  @NonNull
  public static DanmaActionMyselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmaActionMyselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false, so parent only supplies LayoutParams at this step. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View view = inflater.inflate(R.layout.radio_layout_danma_action_myself, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
