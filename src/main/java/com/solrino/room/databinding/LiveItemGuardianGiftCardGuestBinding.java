/*
 * Binds the live_item_guardian_gift_card_guest layout: a ConstraintLayout root with eleven
 * required children, namely a Barrier, an ImageFilterView, two AppCompatImageViews and seven
 * AppCompatTextViews. Either inflate overload inflates the layout and forwards the root to bind.
 * bind resolves the children one by one and builds the binding only when all are found. The
 * instance then just holds these references for the caller, with getRoot giving the top view.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveItemGuardianGiftCardGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A Barrier is a ConstraintLayout helper that positions from the edges of the views it
   * references. bind still requires its ID, so removing it from the layout makes binding throw.
   */
  @NonNull
  public final Barrier barBottom;

  /**
   * ImageFilterView comes from the ConstraintLayout utils package, so this binding depends on that
   * library as well as appcompat.
   */
  @NonNull
  public final ImageFilterView ivImg;

  @NonNull
  public final AppCompatImageView ivLargerImg;

  @NonNull
  public final AppCompatImageView ivLimitProgressStatus;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final AppCompatTextView tvLimitProgress;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNotJoin;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvReceive;

  @NonNull
  public final AppCompatTextView tvType;

  private LiveItemGuardianGiftCardGuestBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier barBottom, @NonNull ImageFilterView ivImg,
      @NonNull AppCompatImageView ivLargerImg, @NonNull AppCompatImageView ivLimitProgressStatus,
      @NonNull AppCompatTextView tvLimit, @NonNull AppCompatTextView tvLimitProgress,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNotJoin,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvReceive,
      @NonNull AppCompatTextView tvType) {
    this.root = root;
    this.barBottom = barBottom;
    this.ivImg = ivImg;
    this.ivLargerImg = ivLargerImg;
    this.ivLimitProgressStatus = ivLimitProgressStatus;
    this.tvLimit = tvLimit;
    this.tvLimitProgress = tvLimitProgress;
    this.tvName = tvName;
    this.tvNotJoin = tvNotJoin;
    this.tvPrice = tvPrice;
    this.tvReceive = tvReceive;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveItemGuardianGiftCardGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-based layout params for the root. Use the other overload when
    // the card is placed into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemGuardianGiftCardGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The explicit addView below handles
    // attaching, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.live_item_guardian_gift_card_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemGuardianGiftCardGuestBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up so the shared throw can name it. For example, if tv_price
    // is absent, every earlier lookup passed and id equals R.id.tv_price at the break.
    int id;
    missingId: {
      id = R.id.bar_bottom;
      // findChildViewById returns null both when the ID is absent and when rootView has no
      // children. Either case breaks to the exception.
      Barrier barBottom = ViewBindings.findChildViewById(rootView, id);
      if (barBottom == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_larger_img;
      AppCompatImageView ivLargerImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLargerImg == null) {
        break missingId;
      }

      id = R.id.iv_limit_progress_status;
      AppCompatImageView ivLimitProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitProgressStatus == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_limit_progress;
      AppCompatTextView tvLimitProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitProgress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_not_join;
      AppCompatTextView tvNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvNotJoin == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      AppCompatTextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Runs only after all eleven checks pass, so every field is non-null. The cast requires the
      // layout root to be a ConstraintLayout.
      return new LiveItemGuardianGiftCardGuestBinding((ConstraintLayout) rootView, barBottom, ivImg,
          ivLargerImg, ivLimitProgressStatus, tvLimit, tvLimitProgress, tvName, tvNotJoin, tvPrice,
          tvReceive, tvType);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, which is joined
    // onto the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
