/*
 * Binds the live_item_guardian_gift_card_guest layout: a ConstraintLayout root with a barrier,
 * three image views and seven text views. inflate builds the tree without attaching it, optionally
 * adds it to parent, and delegates to bind. bind looks up all eleven children in field order. It
 * either returns a binding holding them with the root or throws naming the first id it could not
 * find. Every field is final and non-null once construction succeeds, so callers can use the
 * fields without null checks.
 */
package room.binding;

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
   * A ConstraintLayout Barrier is a helper whose position follows the edges of the views it
   * references, so that other views can constrain to it. It draws nothing but still must carry
   * this id, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barBottom;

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
    // Delegates with no parent, so the root gets no layout params generated from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemGuardianGiftCardGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false means the layout params come from parent while attaching
    // stays under this method's control. Setting attachToParent with a null parent would throw at
    // addView.
    View root = inflater.inflate(R.layout.live_item_guardian_gift_card_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemGuardianGiftCardGuestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow the field order, and any failure jumps straight past the constructor call.
    // With both tv_name and tv_price missing, the search stops at tv_name and the message names
    // only it.
    missingId: {
      id = R.id.bar_bottom;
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

      return new LiveItemGuardianGiftCardGuestBinding((ConstraintLayout) rootView, barBottom, ivImg,
          ivLargerImg, ivLimitProgressStatus, tvLimit, tvLimitProgress, tvName, tvNotJoin, tvPrice,
          tvReceive, tvType);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which layout id is absent rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
