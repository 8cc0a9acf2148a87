/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller, with that
 * parent becoming the binding's root. The only inflate method requires the parent, attaches the
 * content to it and then binds the parent. bind finds the three child views below the given root
 * and throws, naming the id, on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code layout/person_search_item_post_images.xml}
 */
public final class PersonSearchItemPostImagesBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; through inflate this is the caller's parent, not a
   * view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView gifIcon;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView imageCount;

  private PersonSearchItemPostImagesBinding(@NonNull View rootView, @NonNull ImageView gifIcon,
      @NonNull ShapeableImageView image, @NonNull TextView imageCount) {
    this.rootView = rootView;
    this.gifIcon = gifIcon;
    this.image = image;
    this.imageCount = imageCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSearchItemPostImagesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at run time, so this check fails fast with a
    // message naming parent before inflation begins.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new content to parent, so its
    // children become descendants of parent rather than of a separate root.
    inflater.inflate(R.layout.person_search_item_post_images, parent);
    // parent is bound, not the inflated result, because the children now live under parent and
    // lookups must start there.
    return bind(parent);
  }

  @NonNull
  public static PersonSearchItemPostImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gif_icon;
      ImageView gifIcon = ViewBindings.findChildViewById(rootView, id);
      if (gifIcon == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      // rootView is stored uncast, so any view type can serve as the root as long as it contains
      // the three children.
      return new PersonSearchItemPostImagesBinding(rootView, gifIcon, image, imageCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
