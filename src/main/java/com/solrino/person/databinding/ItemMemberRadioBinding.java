/*
 * Binds the member radio item: a ConstraintLayout root with a rank background image, a symbol
 * image and a title label. bind looks each one up by id in that order and returns a binding only
 * when all three are present, otherwise it throws naming the first absent id. inflate creates the
 * tree and passes it to bind.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemMemberRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView rankBgImage;

  @NonNull
  public final ShapeableImageView symbolImage;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so only bind builds it, after every lookup has succeeded.
   */
  private ItemMemberRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView rankBgImage, @NonNull ShapeableImageView symbolImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rankBgImage = rankBgImage;
    this.symbolImage = symbolImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_member_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberRadioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_rank_bg;
      ShapeableImageView rankBgImage = ViewBindings.findChildViewById(rootView, id);
      if (rankBgImage == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      // A view under iv_symbol that is not a ShapeableImageView fails with ClassCastException at
      // this assignment rather than producing the missing-view message.
      ShapeableImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemMemberRadioBinding((ConstraintLayout) rootView, rankBgImage, symbolImage,
          titleText);
    }
    // If the title label is missing, both images have already been found and id is
    // R.id.tv_item_title when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
