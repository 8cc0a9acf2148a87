/*
 * Gives typed access to the five views of the interactive banner card. inflate adds the layout's
 * views straight into a caller-supplied parent and then calls bind on that parent, so the parent
 * becomes the binding root. bind looks up each required child by id in a fixed order and throws as
 * soon as one is absent, naming that id.
 */
package com.solrino.person.databinding;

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

public final class LayoutPersonInfoCardInteractiveBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivBannerCover;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final ViewFlipper vfTitle;

  private LayoutPersonInfoCardInteractiveBannerBinding(@NonNull View rootView,
      @NonNull ImageView ivBanner, @NonNull ImageView ivBannerCover, @NonNull ImageView ivState,
      @NonNull TextView tvBtn, @NonNull ViewFlipper vfTitle) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivBannerCover = ivBannerCover;
    this.ivState = ivState;
    this.tvBtn = tvBtn;
    this.vfTitle = vfTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonInfoCardInteractiveBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a lookup breaks out of this block it still
    // holds the id that failed.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_banner_cover;
      ImageView ivBannerCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerCover == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.vf_title;
      ViewFlipper vfTitle = ViewBindings.findChildViewById(rootView, id);
      if (vfTitle == null) {
        break missingId;
      }

      return new LayoutPersonInfoCardInteractiveBannerBinding(rootView, ivBanner, ivBannerCover,
          ivState, tvBtn, vfTitle);
    }
    // For example, if iv_banner and iv_banner_cover are found but iv_state is not, id is
    // R.id.iv_state here and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPersonInfoCardInteractiveBannerBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The result of inflate is discarded because, with a non-null parent and no attach flag, the
    // views are already attached to parent, which is what bind searches.
    inflater.inflate(R.layout.layout_person_info_card_interactive_banner, parent);
    return bind(parent);
  }
}
