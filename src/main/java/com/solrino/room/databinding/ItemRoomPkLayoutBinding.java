/*
 * Binds the item_room_pk_layout layout: two GradientProgressBar views and five TextViews found by
 * ID under a ConstraintLayout root, with the root exposed a second time through the layout field.
 * inflate builds the tree and hands it to bind. bind checks the IDs in declaration order and
 * either returns a fully populated instance or throws, naming the first ID it could not find.
 * Every field is final and set once in the private constructor, so an instance always refers to a
 * single view tree.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.gift.view.GradientProgressBar;
import com.solrino.room.R;

public final class ItemRoomPkLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that is stored in layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradientProgressBar pbSponsorProgress;

  @NonNull
  public final GradientProgressBar pbWinProgress;

  /**
   * Not a child view. bind assigns it from the root view itself, so it is the same reference that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvPkSponsorNumber;

  @NonNull
  public final TextView tvPkWinNumber;

  @NonNull
  public final TextView tvSponsorNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWinNumber;

  private ItemRoomPkLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientProgressBar pbSponsorProgress,
      @NonNull GradientProgressBar pbWinProgress, @NonNull ConstraintLayout layout,
      @NonNull TextView tvPkSponsorNumber, @NonNull TextView tvPkWinNumber,
      @NonNull TextView tvSponsorNumber, @NonNull TextView tvTitle, @NonNull TextView tvWinNumber) {
    this.rootView = rootView;
    this.pbSponsorProgress = pbSponsorProgress;
    this.pbWinProgress = pbWinProgress;
    this.layout = layout;
    this.tvPkSponsorNumber = tvPkSponsorNumber;
    this.tvPkWinNumber = tvPkWinNumber;
    this.tvSponsorNumber = tvSponsorNumber;
    this.tvTitle = tvTitle;
    this.tvWinNumber = tvWinNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomPkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The root is added manually below only when asked,
    // so the value given to bind is always the inflated root.
    View root = inflater.inflate(R.layout.item_room_pk_layout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomPkLayoutBinding bind(@NonNull View rootView) {
    // Updated before each search, so the throw below reports whichever lookup failed.
    int id;
    // The labelled block gives every lookup a single shared failure path that ends in the throw
    // after it.
    missingId: {
      id = R.id.pb_sponsor_progress;
      GradientProgressBar pbSponsorProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbSponsorProgress == null) {
        break missingId;
      }

      id = R.id.pb_win_progress;
      GradientProgressBar pbWinProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWinProgress == null) {
        break missingId;
      }

      // This field is not searched for. The root is cast directly, so it can never be reported
      // missing. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining text views are checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_pk_sponsor_number;
      TextView tvPkSponsorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPkSponsorNumber == null) {
        break missingId;
      }

      id = R.id.tv_pk_win_number;
      TextView tvPkWinNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPkWinNumber == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_number;
      TextView tvSponsorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsorNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_win_number;
      TextView tvWinNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWinNumber == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layout.
      return new ItemRoomPkLayoutBinding((ConstraintLayout) rootView, pbSponsorProgress,
          pbWinProgress, layout, tvPkSponsorNumber, tvPkWinNumber, tvSponsorNumber, tvTitle,
          tvWinNumber);
    }
    // For example, if tv_title is absent but the progress bars and earlier text views exist, id
    // still equals R.id.tv_title and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
