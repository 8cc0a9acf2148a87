/*
 * Binds the voice_discover_banner layout, a ConstraintLayout root that wraps one BannerView. The
 * inflate overloads create the tree and pass the root to bind. bind finds the banner by id and
 * returns the binding, or throws a NullPointerException naming banner_view when it is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.banner.BannerView;

/**
 * voice_discover_banner
 */
public final class VoiceDiscoverBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BannerView banner;

  private VoiceDiscoverBannerBinding(@NonNull ConstraintLayout root, @NonNull BannerView banner) {
    this.root = root;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the returned view is the layout root; the manual addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.voice_discover_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceDiscoverBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // banner_view is the only required child, so it is the only id this method can report as
      // missing.
      id = R.id.banner_view;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The banner is found before the root is cast; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new VoiceDiscoverBannerBinding((ConstraintLayout) rootView, banner);
    }
    // For example, a layout without banner_view produces a message ending in id/banner_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
