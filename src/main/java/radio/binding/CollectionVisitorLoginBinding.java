/*
 * Wraps the inflated login item layout, whose root is itself a single TextView, so the binding
 * holds only that root and no child views.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;

public final class CollectionVisitorLoginBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private CollectionVisitorLoginBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static CollectionVisitorLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionVisitorLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the parent only supplies layout params; a true
    // attachToParent therefore needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.radio_item_collection_visitor_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionVisitorLoginBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting null does not fail in Java, which is why the explicit check above is needed; a view
    // that is not a TextView throws ClassCastException here.
    return new CollectionVisitorLoginBinding((TextView) rootView);
  }
}
