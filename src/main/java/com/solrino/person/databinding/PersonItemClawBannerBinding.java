/*
 * Binds a layout whose root is itself the one view of interest. getRoot and the bannerView field
 * therefore return the same ClawBannerView object. The inflate methods create that view and pass
 * it to bind, which only null-checks and casts, with no ID lookups.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawBannerView;

public final class PersonItemClawBannerBinding implements ViewBinding {
  @NonNull
  private final ClawBannerView rootView;

  @NonNull
  public final ClawBannerView bannerView;

  private PersonItemClawBannerBinding(@NonNull ClawBannerView rootView,
      @NonNull ClawBannerView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public ClawBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemClawBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemClawBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item_claw_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemClawBannerBinding bind(@NonNull View rootView) {
    // Explicit null check so the exception names the argument; nothing else is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException if the layout's root is not a ClawBannerView.
    ClawBannerView bannerView = (ClawBannerView) rootView;

    return new PersonItemClawBannerBinding((ClawBannerView) rootView, bannerView);
  }
}
