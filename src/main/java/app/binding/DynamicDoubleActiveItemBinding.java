/*
 * Binds the double active item layout, which has a ConstraintLayout root and a single required
 * cover image. inflate builds the tree and bind resolves the cover by id, failing with the missing
 * view's resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class DynamicDoubleActiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivDynamicCover;

  private DynamicDoubleActiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivDynamicCover) {
    this.rootView = rootView;
    this.ivDynamicCover = ivDynamicCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDoubleActiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDoubleActiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; addView attaches afterwards when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_dynamic_double_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDoubleActiveItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a break here always reports iv_dynamic_cover.
      id = R.id.iv_dynamic_cover;
      ShapeableImageView ivDynamicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicCover == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout root is a ConstraintLayout.
      return new DynamicDoubleActiveItemBinding((ConstraintLayout) rootView, ivDynamicCover);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
