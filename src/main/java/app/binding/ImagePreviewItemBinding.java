/*
 * Binds the item_image_preview layout, an RCFrameLayout root holding one ImageView. inflate builds
 * the view and passes it to bind. bind exposes the root both as getRoot() and as frame, and finds
 * the single image child by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCFrameLayout;

public final class ImagePreviewItemBinding implements ViewBinding {
  @NonNull
  private final RCFrameLayout root;

  /**
   * Same object as root.
   */
  @NonNull
  public final RCFrameLayout frame;

  @NonNull
  public final ImageView preview;

  private ImagePreviewItemBinding(@NonNull RCFrameLayout root, @NonNull RCFrameLayout frame,
      @NonNull ImageView preview) {
    this.root = root;
    this.frame = frame;
    this.preview = preview;
  }

  @Override
  @NonNull
  public RCFrameLayout getRoot() {
    return root;
  }

  /**
   * No parent, so the root stays detached.
   */
  @NonNull
  public static ImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Taken from the root by cast, so it cannot be missing; a root of another type throws
      // ClassCastException.
      RCFrameLayout frame = (RCFrameLayout) rootView;

      // The preview is the only child lookup, so its id is the only one that can appear in the
      // error below.
      id = R.id.iv_show_image_preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      return new ImagePreviewItemBinding((RCFrameLayout) rootView, frame, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
