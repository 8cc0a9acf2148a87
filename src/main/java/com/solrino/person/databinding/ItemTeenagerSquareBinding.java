/*
 * Ties the views of the item_teenager_square layout to typed fields so callers do not have to look
 * up ids repeatedly. Both inflate overloads build the view tree and pass it to bind. bind finds
 * five required children by id and fails fast, naming the resource of the first one it can't find.
 * The root must be a CardView.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemTeenagerSquareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView videoTagImage;

  @NonNull
  public final AppCompatTextView dramaTagText;

  @NonNull
  public final AppCompatTextView titleText;

  private ItemTeenagerSquareBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView coverImage,
      @NonNull AppCompatImageView videoTagImage, @NonNull AppCompatTextView dramaTagText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.videoTagImage = videoTagImage;
    this.dramaTagText = dramaTagText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeenagerSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeenagerSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root picks up its layout params, and attaching is done by
    // hand below, so a true flag needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.item_teenager_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeenagerSquareBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so the
    // code after the block runs only on a miss, and only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_video_tag;
      AppCompatImageView videoTagImage = ViewBindings.findChildViewById(rootView, id);
      if (videoTagImage == null) {
        break missingId;
      }

      id = R.id.tv_drama_tag;
      AppCompatTextView dramaTagText = ViewBindings.findChildViewById(rootView, id);
      if (dramaTagText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a CardView.
      return new ItemTeenagerSquareBinding((CardView) rootView, contentLayout, coverImage,
          videoTagImage, dramaTagText, titleText);
    }
    // getResourceName gives the package:type/name form, so a missing cover image is reported by a
    // name ending in id/iv_cover rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
