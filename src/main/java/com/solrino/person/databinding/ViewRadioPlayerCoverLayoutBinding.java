/*
 * Wraps view_radio_player_cover_layout, giving typed access to its ConstraintLayout root and six
 * children, one of them a Material ShapeableImageView. inflate builds the tree, optionally adds it
 * to parent, and hands it to bind. bind resolves the children in field order and either returns a
 * binding with all of them set or throws a NullPointerException naming the first missing id.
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

public final class ViewRadioPlayerCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView iconDesc;

  @NonNull
  public final ImageView symbolIcon;

  /**
   * Declared as ShapeableImageView, so a view at iv_work_cover of a plainer class fails with
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final ShapeableImageView workCover;

  @NonNull
  public final ImageView workMask;

  @NonNull
  public final TextView goldCount;

  @NonNull
  public final View maskBg;

  private ViewRadioPlayerCoverLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView iconDesc, @NonNull ImageView symbolIcon,
      @NonNull ShapeableImageView workCover, @NonNull ImageView workMask,
      @NonNull TextView goldCount, @NonNull View maskBg) {
    this.rootView = rootView;
    this.iconDesc = iconDesc;
    this.symbolIcon = symbolIcon;
    this.workCover = workCover;
    this.workMask = workMask;
    this.goldCount = goldCount;
    this.maskBg = maskBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRadioPlayerCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRadioPlayerCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_radio_player_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRadioPlayerCoverLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so the error path reports exactly the view that
    // failed; e.g. if only view_mask_bg is absent, the five earlier finds succeed and the message
    // ends in id/view_mask_bg.
    missingId: {
      id = R.id.icon_desc;
      TextView iconDesc = ViewBindings.findChildViewById(rootView, id);
      if (iconDesc == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ImageView symbolIcon = ViewBindings.findChildViewById(rootView, id);
      if (symbolIcon == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ShapeableImageView workCover = ViewBindings.findChildViewById(rootView, id);
      if (workCover == null) {
        break missingId;
      }

      id = R.id.iv_work_mask;
      ImageView workMask = ViewBindings.findChildViewById(rootView, id);
      if (workMask == null) {
        break missingId;
      }

      id = R.id.tv_gold_count;
      TextView goldCount = ViewBindings.findChildViewById(rootView, id);
      if (goldCount == null) {
        break missingId;
      }

      id = R.id.view_mask_bg;
      View maskBg = ViewBindings.findChildViewById(rootView, id);
      if (maskBg == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; the cast throws ClassCastException
      // when the root is not a ConstraintLayout.
      return new ViewRadioPlayerCoverLayoutBinding((ConstraintLayout) rootView, iconDesc, symbolIcon,
          workCover, workMask, goldCount, maskBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
