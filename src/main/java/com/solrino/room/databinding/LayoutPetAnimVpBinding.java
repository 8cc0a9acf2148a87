/*
 * Binds two AppCompatImageView arrows and a UxinViewPager from layout_pet_anim_vp, which is
 * inflated straight into a required parent. inflate attaches the content and then binds the parent
 * itself, so getRoot returns the container the caller supplied. bind throws unless it finds all
 * three ids.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.viewpager.UxinViewPager;

public final class LayoutPetAnimVpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivEndArrow;

  @NonNull
  public final AppCompatImageView ivStartArrow;

  /**
   * Named viewPager, but bind resolves it from R.id.vp.
   */
  @NonNull
  public final UxinViewPager viewPager;

  private LayoutPetAnimVpBinding(@NonNull View rootView, @NonNull AppCompatImageView ivEndArrow,
      @NonNull AppCompatImageView ivStartArrow, @NonNull UxinViewPager viewPager) {
    this.rootView = rootView;
    this.ivEndArrow = ivEndArrow;
    this.ivStartArrow = ivStartArrow;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPetAnimVpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the content has nowhere to go without
    // one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_pet_anim_vp, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPetAnimVpBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_end_arrow;
      AppCompatImageView ivEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEndArrow == null) {
        break missingId;
      }

      id = R.id.iv_start_arrow;
      AppCompatImageView ivStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStartArrow == null) {
        break missingId;
      }

      // Checked last, so if both arrows are present but vp is absent, the message names vp.
      id = R.id.vp;
      UxinViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutPetAnimVpBinding(rootView, ivEndArrow, ivStartArrow, viewPager);
    }
    // Converts the failing numeric id to its package:type/name form so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
