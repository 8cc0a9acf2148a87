/*
 * Binds a tab view made of a text label and an image indicator on a FrameLayout root. inflate
 * creates the layout and bind resolves both children, failing with a NullPointerException that
 * names the missing one.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding class for the layout live_tab_detial_text.xml
 *
 */
public final class LiveTabDetailTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final TextView text;

  private LiveTabDetailTextBinding(@NonNull FrameLayout root, @NonNull ImageView redDot,
      @NonNull TextView text) {
    this.root = root;
    this.redDot = redDot;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveTabDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTabDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_tab_detial_text, parent, false);
    // parent is dereferenced only when attachToParent is true, so a null parent is accepted
    // otherwise.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTabDetailTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_red_dot;
      ImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      // The label uses the platform ID android.R.id.text1 rather than an app ID, so if it is
      // missing, getResourceName below reports it under the android package.
      id = android.R.id.text1;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reaching this line means both lookups returned non-null, which matches the @NonNull
      // fields.
      return new LiveTabDetailTextBinding((FrameLayout) rootView, redDot, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
