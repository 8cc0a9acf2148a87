/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the root and the banner view is found beneath it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.banner.BannerView;

public final class ClawBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerView bannerView;

  private ClawBannerBinding(@NonNull View rootView, @NonNull BannerView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClawBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) { throw new NullPointerException("parent"); }
    // The two-argument inflate adds the layout's views to parent, which is why bind receives
    // parent rather than the inflate result.
    inflater.inflate(R.layout.person_claw_banner_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ClawBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, on a miss, the code after the labeled block can name
      // the missing resource in the exception message.
      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      return new ClawBannerBinding(rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
