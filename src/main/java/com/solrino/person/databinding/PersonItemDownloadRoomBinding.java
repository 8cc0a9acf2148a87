/*
 * Inflates or wraps the person_item_download_room layout and holds its root ConstraintLayout and
 * nine children. These are ImageViews for iv_choose and iv_more, a ShapeableImageView for
 * iv_work_cover, TextViews for tv_desc, tv_gold_count, tv_start_time, tv_sub_title and tv_title,
 * and a plain View for v_divide. Each inflate overload builds the tree and hands it to bind. bind
 * resolves the nine ids in that order and returns a holder only when all are present; otherwise it
 * throws NullPointerException with the first absent id's resource name.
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

public final class PersonItemDownloadRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chooseImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ShapeableImageView workCoverImage;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView goldCount;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Typed as View, so whatever view carries v_divide in the layout is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View divider;

  private PersonItemDownloadRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chooseImage, @NonNull ImageView moreImage,
      @NonNull ShapeableImageView workCoverImage, @NonNull TextView desc,
      @NonNull TextView goldCount, @NonNull TextView startTime, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull View divider) {
    this.rootView = rootView;
    this.chooseImage = chooseImage;
    this.moreImage = moreImage;
    this.workCoverImage = workCoverImage;
    this.desc = desc;
    this.goldCount = goldCount;
    this.startTime = startTime;
    this.subTitle = subTitle;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemDownloadRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemDownloadRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout root itself, while the parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.person_item_download_room, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemDownloadRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Order matters only for the error: the first id in this sequence that is absent is the one
      // reported, even if later ones are also absent.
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

      id = R.id.iv_work_cover;
      ShapeableImageView workCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (workCoverImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_gold_count;
      TextView goldCount = ViewBindings.findChildViewById(rootView, id);
      if (goldCount == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_divide;
      // Last check; since the target type is View, no ClassCastException can arise for this id,
      // only the null case.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new PersonItemDownloadRoomBinding((ConstraintLayout) rootView, chooseImage, moreImage,
          workCoverImage, desc, goldCount, startTime, subTitle, title, divider);
    }
    // Example: with tv_gold_count and v_divide both absent, the checks stop at tv_gold_count, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
