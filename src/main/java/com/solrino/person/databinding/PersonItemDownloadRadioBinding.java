/*
 * Inflates or wraps the person_item_download_radio layout and holds references to its root and
 * seven children. These are four ImageViews (iv_arrow, iv_choose, iv_more, iv_symbol), a
 * ShapeableImageView for iv_work_cover, and TextViews for tv_sub_title and tv_title_name. Both
 * inflate overloads pass the new tree to bind, which searches the ids in that order and either
 * returns a filled holder or throws NullPointerException naming the first absent id. The public
 * layout field and getRoot give the same object.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class PersonItemDownloadRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a child, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView chooseImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView symbolImage;

  @NonNull
  public final ShapeableImageView workCoverImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView titleName;

  private PersonItemDownloadRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView arrowImage,
      @NonNull ImageView chooseImage, @NonNull ImageView moreImage, @NonNull ImageView symbolImage,
      @NonNull ShapeableImageView workCoverImage, @NonNull TextView subTitle,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.layout = layout;
    this.arrowImage = arrowImage;
    this.chooseImage = chooseImage;
    this.moreImage = moreImage;
    this.symbolImage = symbolImage;
    this.workCoverImage = workCoverImage;
    this.subTitle = subTitle;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemDownloadRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemDownloadRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts; the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.person_item_download_radio, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemDownloadRadioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child id is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      ImageView chooseImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      // iv_symbol is held as a plain ImageView, so any ImageView subclass with this id is
      // accepted.
      ImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ShapeableImageView workCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (workCoverImage == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layout, so both fields point at the
      // same view.
      return new PersonItemDownloadRadioBinding((ConstraintLayout) rootView, layout, arrowImage,
          chooseImage, moreImage, symbolImage, workCoverImage, subTitle, titleName);
    }
    // For example, with iv_more absent, id is R.id.iv_more here, and iv_symbol through
    // tv_title_name are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
