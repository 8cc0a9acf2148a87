/*
 * Binds the layout_noble_banner_view layout to a typed holder for its single BannerView. inflate
 * adds the layout's children to a caller-supplied parent and then calls bind on that parent, so
 * the parent itself becomes the root. bind can also be called directly on any view that already
 * contains the banner_view child.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.banner.BannerView;

public final class LayoutNobleBannerViewBinding implements ViewBinding {
  /**
   * This is the view passed to bind; after inflate it is the caller's parent, not a view created
   * from this layout, and getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerView banner;

  private LayoutNobleBannerViewBinding(@NonNull View rootView, @NonNull BannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNobleBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      return new LayoutNobleBannerViewBinding(rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutNobleBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_noble_banner_view, parent);
    return LayoutNobleBannerViewBinding.bind(parent);
  }
}
