/*
 * Wraps a layout whose root view is the only bound view, a ShapeableImageView, so bind() does no
 * child lookup and both the root and image fields hold the same object. Callers either create the
 * layout through inflate() or pass an existing view to bind(), then use image or getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

/**
 * Binding class for the ai_faqs_item_thinking_child_search_image view.
 */
public final class AiFaqsThinkingSearchImageBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView root;

  @NonNull
  public final ShapeableImageView image;

  private AiFaqsThinkingSearchImageBinding(@NonNull ShapeableImageView root,
      @NonNull ShapeableImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return root;
  }

  @NonNull
  public static AiFaqsThinkingSearchImageBinding bind(@NonNull View rootView) {
    // This check makes a null view fail with a message naming the argument before the cast below
    // runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's top view is not a ShapeableImageView.
    ShapeableImageView image = (ShapeableImageView) rootView;

    return new AiFaqsThinkingSearchImageBinding((ShapeableImageView) rootView, image);
  }

  @NonNull
  public static AiFaqsThinkingSearchImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFaqsThinkingSearchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. Attaching is done
    // by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ai_faqs_item_thinking_child_search_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
