/*
 * Binds the voice_discover_item_banner_c25 layout, whose root is a single ShapeableImageView with
 * no children looked up. bind exposes that one view twice, as root and as bannerImage.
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

public final class VoiceDiscoverBannerBinding2 implements ViewBinding {
  @NonNull
  private final ShapeableImageView root;

  /**
   * This is the same object as root, because bind casts rootView for both fields.
   */
  @NonNull
  public final ShapeableImageView bannerImage;

  private VoiceDiscoverBannerBinding2(@NonNull ShapeableImageView root,
      @NonNull ShapeableImageView bannerImage) {
    this.root = root;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return root;
  }

  @NonNull
  public static VoiceDiscoverBannerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceDiscoverBannerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.voice_discover_item_banner_c25, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceDiscoverBannerBinding2 bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null rootView would yield a binding
    // holding null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShapeableImageView root = (ShapeableImageView) rootView;
    // There is no child lookup here: the root itself fills this field, so it cannot be missing. A
    // root of another type already fails at the cast above.
    ShapeableImageView bannerImage = (ShapeableImageView) rootView;
    return new VoiceDiscoverBannerBinding2(root, bannerImage);
  }
}
