/*
 * Binds the fragment_live_crown_select_gift layout: a ConstraintLayout root with a back ImageView,
 * title and ok TextViews, a divider, a TabLayout, a ViewPager2 and a ViewStub. inflate creates the
 * tree and delegates to bind. bind resolves all seven children by id and throws a
 * NullPointerException naming an absent one before the private constructor stores them.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solrino.room.R;

public final class FragmentLiveCrownSelectGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Holds the stub itself. Once the stub is inflated it leaves the hierarchy, so binding the same
   * root again afterwards fails on the empty_view_stub lookup.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  /**
   * goodsTabs and goodsPager are independent views here; nothing in this binding links tab
   * selection to paging, so callers must connect them.
   */
  @NonNull
  public final TabLayout goodsTabs;

  @NonNull
  public final ViewPager2 goodsPager;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  private FragmentLiveCrownSelectGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ViewStub emptyViewStub,
      @NonNull TabLayout goodsTabs, @NonNull ViewPager2 goodsPager, @NonNull TextView okText,
      @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyViewStub = emptyViewStub;
    this.goodsTabs = goodsTabs;
    this.goodsPager = goodsPager;
    this.okText = okText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveCrownSelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, because no parent exists to generate
    // LayoutParams from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveCrownSelectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root for bind. Attaching happens through
    // addView instead, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_crown_select_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveCrownSelectGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Alphabetical id order decides which absence is reported. If tab_goods and vp_goods are
      // both missing, the message names tab_goods.
      id = R.id.empty_view_stub;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tab_goods;
      TabLayout goodsTabs = ViewBindings.findChildViewById(rootView, id);
      if (goodsTabs == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.vp_goods;
      ViewPager2 goodsPager = ViewBindings.findChildViewById(rootView, id);
      if (goodsPager == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all seven lookups pass, so a wrong root type
      // surfaces as ClassCastException only when no child is missing.
      return new FragmentLiveCrownSelectGiftBinding((ConstraintLayout) rootView, backButton,
          emptyViewStub, goodsTabs, goodsPager, okText, titleText, divider);
    }
    // id is left at the lookup that failed, and getResourceName turns it into package:id/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
