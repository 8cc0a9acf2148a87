/*
 * Wraps the preview icon layout, a FrameLayout root that holds one ImageView. inflate builds the
 * view tree and passes it to bind, which looks up the image by id and fails with a named-id
 * exception if it is absent.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutDecorPreviewIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPreIcon;

  /**
   * Only bind calls this, after the image view has been found.
   */
  private LayoutDecorPreviewIconBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPreIcon) {
    this.rootView = rootView;
    this.ivPreIcon = ivPreIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDecorPreviewIconBinding inflate(@NonNull LayoutInflater inflater) {
    return LayoutDecorPreviewIconBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDecorPreviewIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached to it, so bind always receives the
    // FrameLayout itself.
    View root = inflater.inflate(R.layout.layout_decor_preview_icon, parent, false);
    // Attaching is a separate step and needs parent to be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutDecorPreviewIconBinding.bind(root);
  }

  @NonNull
  public static LayoutDecorPreviewIconBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first absent child view.
    int id;
    missingId: {
      // This is the only required child, so the only failure this lookup can report is this id.
      id = R.id.iv_preIcon;
      ImageView ivPreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPreIcon == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a root of the wrong type fails here with
      // ClassCastException.
      return new LayoutDecorPreviewIconBinding((FrameLayout) rootView, ivPreIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
