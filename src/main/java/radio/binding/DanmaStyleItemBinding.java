/*
 * Binds the danma-style list item layout: a LinearLayout root holding a selection image and a tips
 * text view. inflate builds the tree and passes it to bind, which looks up both children and
 * throws when either is missing, naming the absent id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DanmaStyleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView styleSelect;

  @NonNull
  public final TextView tips;

  private DanmaStyleItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull ImageView styleSelect, @NonNull TextView tips) {
    this.root = root;
    this.container = container;
    this.styleSelect = styleSelect;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DanmaStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmaStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_item_danma_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmaStyleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than a missing-view error. container and root end up as the same
      // object.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iv_style_select;
      ImageView styleSelect = ViewBindings.findChildViewById(rootView, id);
      if (styleSelect == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new DanmaStyleItemBinding((LinearLayout) rootView, container, styleSelect, tips);
    }
    // Reached only through a break, when id still holds whichever of iv_style_select or tv_tips
    // was not found. styleSelect is checked first, so if both are absent the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
