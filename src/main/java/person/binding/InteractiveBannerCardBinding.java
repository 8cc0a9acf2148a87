/*
 * Binds the interactive banner card layout, which is inflated into a caller-supplied parent rather
 * than as a standalone tree, so the parent becomes the binding's root. bind locates five required
 * children (three images, a text view and a ViewFlipper) and stops at the first absent one with a
 * NullPointerException carrying its resource name.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class InteractiveBannerCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView bannerCoverImage;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final TextView button;

  @NonNull
  public final ViewFlipper titleFlipper;

  private InteractiveBannerCardBinding(@NonNull View rootView, @NonNull ImageView bannerImage,
      @NonNull ImageView bannerCoverImage, @NonNull ImageView stateImage,
      @NonNull TextView button, @NonNull ViewFlipper titleFlipper) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerCoverImage = bannerCoverImage;
    this.stateImage = stateImage;
    this.button = button;
    this.titleFlipper = titleFlipper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractiveBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException labelled "parent" before
    // inflation; this class offers no detached inflate form.
    if (parent == null) { throw new NullPointerException("parent"); }
    // Inflating with a non-null parent and no attach flag adds the layout's views to that parent.
    inflater.inflate(R.layout.layout_person_info_card_interactive_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static InteractiveBannerCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each search so the code after the labeled block reports the id
      // that failed. If iv_state is missing, iv_banner and iv_banner_cover are found first and the
      // message names iv_state.
      id = R.id.iv_banner;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.iv_banner_cover;
      ImageView bannerCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerCoverImage == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.vf_title;
      ViewFlipper titleFlipper = ViewBindings.findChildViewById(rootView, id);
      if (titleFlipper == null) {
        break missingId;
      }

      return new InteractiveBannerCardBinding(rootView, bannerImage, bannerCoverImage, stateImage,
          button, titleFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
