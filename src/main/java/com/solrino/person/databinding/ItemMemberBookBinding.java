/*
 * Binds the member book item: a ConstraintLayout root with a cover image, a symbol image, and
 * author and title labels. bind checks the four children in declaration order, stopping at the
 * first absent one, and casts the root only after that. inflate runs the inflater and then bind,
 * so both paths produce the same fully populated binding.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemMemberBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final AppCompatImageView symbolImage;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView titleText;

  /**
   * Private: bind is the only caller, and it calls only after each view has been found.
   */
  private ItemMemberBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView symbolImage,
      @NonNull TextView authorText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.symbolImage = symbolImage;
    this.authorText = authorText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent even though attaching is deferred to the check
    // below.
    View root = inflater.inflate(R.layout.item_member_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_book_cover;
      // findChildViewById searches below rootView and yields null rather than throwing, which lets
      // each step break out of the block.
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_book_symbol;
      AppCompatImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.tv_item_author;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Because the cast happens here, a root that is not a ConstraintLayout fails with
      // ClassCastException after all four lookups succeed.
      return new ItemMemberBookBinding((ConstraintLayout) rootView, coverImage, symbolImage,
          authorText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
