/*
 * Binds an item layout rooted at a LinearLayout. It holds a ShapeableImageView cover, two
 * AppCompatImageView icons and two AppCompatTextView texts, found by iv_bind_cover,
 * iv_bind_icon_end, iv_bind_icon_start, tv_bind_desc and tv_bind_title. bind() looks them up in
 * that order and builds the binding only when all five exist. inflate() creates the layout and
 * calls bind() on its root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

/**
 * Binding class for the item_publish_bind view.
 */
public final class ItemPublishBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ShapeableImageView bindCover;

  /**
   * bindIconEnd and bindIconStart share a type and differ only by their IDs, iv_bind_icon_end and
   * iv_bind_icon_start.
   */
  @NonNull
  public final AppCompatImageView bindIconEnd;

  @NonNull
  public final AppCompatImageView bindIconStart;

  @NonNull
  public final AppCompatTextView bindDesc;

  @NonNull
  public final AppCompatTextView bindTitle;

  private ItemPublishBindBinding(@NonNull LinearLayout root,
      @NonNull ShapeableImageView bindCover, @NonNull AppCompatImageView bindIconEnd,
      @NonNull AppCompatImageView bindIconStart, @NonNull AppCompatTextView bindDesc,
      @NonNull AppCompatTextView bindTitle) {
    this.root = root;
    this.bindCover = bindCover;
    this.bindIconEnd = bindIconEnd;
    this.bindIconStart = bindIconStart;
    this.bindDesc = bindDesc;
    this.bindTitle = bindTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPublishBindBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the return and reaches the throw, with id still naming
    // the child that was not found.
    missingId: {
      id = R.id.iv_bind_cover;
      ShapeableImageView bindCover = ViewBindings.findChildViewById(rootView, id);
      if (bindCover == null) {
        break missingId;
      }

      // Example: if both icon IDs are missing, iv_bind_icon_end is checked first, so it is the one
      // reported.
      id = R.id.iv_bind_icon_end;
      AppCompatImageView bindIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (bindIconEnd == null) {
        break missingId;
      }

      id = R.id.iv_bind_icon_start;
      AppCompatImageView bindIconStart = ViewBindings.findChildViewById(rootView, id);
      if (bindIconStart == null) {
        break missingId;
      }

      id = R.id.tv_bind_desc;
      AppCompatTextView bindDesc = ViewBindings.findChildViewById(rootView, id);
      if (bindDesc == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      AppCompatTextView bindTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor. The icon pair and the text pair each share a
      // type, so swapping either pair would still compile and bind the wrong views.
      return new ItemPublishBindBinding((LinearLayout) rootView, bindCover, bindIconEnd,
          bindIconStart, bindDesc, bindTitle);
    }
    // Converts the ID of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPublishBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_publish_bind, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
