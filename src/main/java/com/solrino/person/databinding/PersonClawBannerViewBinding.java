/*
 * Binds the single BannerView that the person_claw_banner_view layout inflates into a caller's
 * parent, exposing it as bannerView while getRoot returns that parent. inflate adds the layout's
 * views to parent and then runs bind on parent. bind throws if no descendant carries the
 * banner_view id.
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

public final class PersonClawBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerView bannerView;

  private PersonClawBannerViewBinding(@NonNull View rootView, @NonNull BannerView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonClawBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent to the two-argument inflate attaches the views, which is why bind below is
    // given parent instead of a returned view.
    inflater.inflate(R.layout.person_claw_banner_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonClawBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      return new PersonClawBannerViewBinding(rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
