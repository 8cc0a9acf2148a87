/*
 * Binds a layout with a symbol icon, a title, a description and a more icon under a constraint
 * layout root. inflate hands the root to bind, which finds the four children by id. It either
 * builds the binding with all fields non-null or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * View binding for the layout_single_common layout.
 */
public final class LayoutSingleCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView iconSymbol;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  private LayoutSingleCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMore, @NonNull ImageView iconSymbol, @NonNull TextView descText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconMore = iconMore;
    this.iconSymbol = iconSymbol;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is this layout's own ConstraintLayout; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_single_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleCommonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_more, iv_symbol, tv_des and tv_title in turn; the first null breaks out with
    // id left on that view's id.
    missingId: {
      id = R.id.iv_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ImageView iconSymbol = ViewBindings.findChildViewById(rootView, id);
      if (iconSymbol == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root element throws
      // ClassCastException here.
      return new LayoutSingleCommonBinding((ConstraintLayout) rootView, iconMore, iconSymbol,
          descText, titleText);
    }
    // For example, a layout lacking tv_des fails after two successful lookups, and the message
    // names tv_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
