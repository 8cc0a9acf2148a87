/*
 * Binds the image pick dialog layout, whose ConstraintLayout root is exposed both as rootView and
 * as contentLayout. inflate and inflateAttached inflate the layout and pass the root to bind,
 * which looks up five child views by id in a fixed order. The first lookup that returns null stops
 * construction with a NullPointerException naming that id, so a returned binding never holds a
 * null view.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

/**
 * This class contains a view binding of
 *
 * @see R.layout#video_dialog_image_pick
 */
public final class ImagePickDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView maxTip;

  @NonNull
  public final TextView titleText;

  private ImagePickDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView closeButton,
      @NonNull RecyclerView imageList, @NonNull NestedScrollView scrollContainer,
      @NonNull TextView maxTip, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.imageList = imageList;
    this.scrollContainer = scrollContainer;
    this.maxTip = maxTip;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ImagePickDialogBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the root as the return value; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.video_dialog_image_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickDialogBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // Any break out of this labeled block skips the return and lands on the exception below; the
    // block is left normally only through the return.
    missingId: {
      // The root itself fills this role; the child search below looks only beneath the root, so
      // the root is cast instead of looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_pick_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rv_pick_images;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_max_tip;
      TextView maxTip = ViewBindings.findChildViewById(rootView, id);
      if (maxTip == null) {
        break missingId;
      }

      id = R.id.tv_pick_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ImagePickDialogBinding((ConstraintLayout) rootView, contentLayout, closeButton,
          imageList, scrollContainer, maxTip, titleText);
    }
    // Example: if closeButton, imageList and scrollContainer are found but tv_max_tip is absent,
    // id is R.id.tv_max_tip and the message ends with that full resource name, such as
    // package:id/tv_max_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
