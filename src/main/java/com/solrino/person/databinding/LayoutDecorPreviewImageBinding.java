/*
 * Wraps a layout whose root is itself a single ImageView, so getRoot and the imageView field
 * return the same object. bind does no child lookups; it only null-checks and casts the root.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class LayoutDecorPreviewImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private LayoutDecorPreviewImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDecorPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return LayoutDecorPreviewImageBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDecorPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the value returned is the ImageView root and not parent.
    View root = inflater.inflate(R.layout.layout_decor_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutDecorPreviewImageBinding.bind(root);
  }

  @NonNull
  public static LayoutDecorPreviewImageBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id search is done, because the root is the image; a root of another type throws
    // ClassCastException.
    ImageView imageView = (ImageView) rootView;

    return new LayoutDecorPreviewImageBinding((ImageView) rootView, imageView);
  }
}
