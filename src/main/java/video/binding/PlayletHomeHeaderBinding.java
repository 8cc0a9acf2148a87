/*
 * Binds the playlet home header layout, a ConstraintLayout root holding one BannerView; inflate
 * and inflateAttached inflate it, and bind looks up the banner beneath the root.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.ui.banner.BannerView;
import com.solrino.video.R;

/**
 * This class contains a view binding of
 *
 * @see R.layout#video_layout_playlet_home_header
 */
public final class PlayletHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView bannerView;

  private PlayletHomeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayletHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static PlayletHomeHeaderBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the result; parent is used only for layout params,
    // and the addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.video_layout_playlet_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayletHomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The banner is the only looked-up child, so a missing banner_view is the one case that
      // reaches the throw below.
      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      return new PlayletHomeHeaderBinding((ConstraintLayout) rootView, bannerView);
    }
    // getResourceName turns the numeric id back into its package:type/name string, for example one
    // ending in id/banner_view, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
