/*
 * Binds the top image preview item layout. inflate loads it with a FrameLayout root, and bind
 * resolves its two required image children by ID, throwing with the missing ID's name if either is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.largeimage.LargeImageView;
import com.solrino.collect.R;
import com.solrino.imagepreview.view.ZoomImageView;

public final class ItemTopImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZoomImageView gifImage;

  @NonNull
  public final LargeImageView topImagePreview;

  private ItemTopImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ZoomImageView gifImage, @NonNull LargeImageView topImagePreview) {
    this.rootView = rootView;
    this.gifImage = gifImage;
    this.topImagePreview = topImagePreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout's own FrameLayout root. The parent
    // only supplies layout params, and passing attachToParent true with a null parent makes the
    // addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.item_top_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopImagePreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // iv_gif_image is checked before liv_top_img_preview, so if both are missing the message
      // names iv_gif_image.
      id = R.id.iv_gif_image;
      ZoomImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.liv_top_img_preview;
      LargeImageView topImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (topImagePreview == null) {
        break missingId;
      }

      // The cast happens only after both children are found, so a root that is not a FrameLayout
      // fails with ClassCastException rather than the missing-ID message.
      return new ItemTopImagePreviewBinding((FrameLayout) rootView, gifImage, topImagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
