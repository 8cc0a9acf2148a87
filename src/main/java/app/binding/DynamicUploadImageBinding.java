/*
 * Binds an image-upload tile made of a picture, a shade overlay, a progress bar and a progress
 * label. inflate adds the tile's views straight into the given parent and binds that parent, while
 * bind alone accepts any existing tree. Both paths throw a NullPointerException naming the first
 * of the four ids that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class DynamicUploadImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageFilterView imgCommentPic;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final ImageFilterView shadeImage;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so instances only come from bind, which passes every argument only after checking it
   * is non-null.
   */
  private DynamicUploadImageBinding(@NonNull View rootView, @NonNull ImageFilterView imgCommentPic,
      @NonNull ProgressBar progressCircle, @NonNull ImageFilterView shadeImage,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.imgCommentPic = imgCommentPic;
    this.progressCircle = progressCircle;
    this.shadeImage = shadeImage;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicUploadImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_comment_pic;
      ImageFilterView imgCommentPic = ViewBindings.findChildViewById(rootView, id);
      if (imgCommentPic == null) {
        break missingId;
      }

      id = R.id.progressCircle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      // shade_image has the same ImageFilterView type as img_comment_pic, so swapping their
      // constructor arguments would compile without error.
      id = R.id.shade_image;
      ImageFilterView shadeImage = ViewBindings.findChildViewById(rootView, id);
      if (shadeImage == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; progressCircle and tvProgress are the only
      // arguments with other types.
      return new DynamicUploadImageBinding(rootView, imgCommentPic, progressCircle, shadeImage,
          tvProgress);
    }
    // id is left at the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DynamicUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the argument name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so bind(parent) searches the parent's children and getRoot returns the
    // parent.
    inflater.inflate(R.layout.dynamic_layout_upload_image_view, parent);
    return bind(parent);
  }
}
