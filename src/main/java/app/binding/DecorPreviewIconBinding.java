/*
 * Inflates or binds a layout rooted at a FrameLayout that must contain an ImageView with id
 * iv_preIcon, and exposes both. The inflate overloads build the view tree unattached, add it to
 * parent only on request, and then delegate to bind for the lookup and the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class DecorPreviewIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPreIcon;

  private DecorPreviewIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPreIcon) {
    this.rootView = rootView;
    this.ivPreIcon = ivPreIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecorPreviewIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorPreviewIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's FrameLayout. Adding it to parent afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.suit_layout_decor_preview_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorPreviewIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.iv_preIcon;
      // The lookup searches below rootView, so the root itself cannot satisfy this id.
      ImageView ivPreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPreIcon == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after the child is found; a root of another type throws
      // ClassCastException here.
      return new DecorPreviewIconBinding((FrameLayout) rootView, ivPreIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
