/*
 * Gives typed, direct access to the child views of the live_item_guardian_gift_card_guest_panel
 * layout. Both inflate overloads end in bind, which finds eleven children by id under the root,
 * casts the root to ConstraintLayout and passes them all to the private constructor. Bind is the
 * only caller of that constructor, and it throws as soon as a child is absent, so every field of a
 * returned instance is non-null.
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

public final class LiveItemGuardianGiftCardGuestPanelBinding implements ViewBinding {
  /**
   * Private and read through getRoot. Its type relies on the cast in bind, so a layout whose root
   * element is not a ConstraintLayout fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Declared as ImageFilterView. findChildViewById casts to the field's type, so if iv_img is some
   * other view class, bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final AppCompatImageView largerImage;

  @NonNull
  public final AppCompatImageView limitProgressStatus;

  @NonNull
  public final AppCompatTextView limit;

  @NonNull
  public final AppCompatTextView limitProgress;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView notJoin;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView receive;

  @NonNull
  public final AppCompatTextView type;

  private LiveItemGuardianGiftCardGuestPanelBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier bottomBarrier, @NonNull ImageFilterView image,
      @NonNull AppCompatImageView largerImage, @NonNull AppCompatImageView limitProgressStatus,
      @NonNull AppCompatTextView limit, @NonNull AppCompatTextView limitProgress,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView notJoin,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView receive,
      @NonNull AppCompatTextView type) {
    this.root = root;
    this.bottomBarrier = bottomBarrier;
    this.image = image;
    this.largerImage = largerImage;
    this.limitProgressStatus = limitProgressStatus;
    this.limit = limit;
    this.limitProgress = limitProgress;
    this.name = name;
    this.notJoin = notJoin;
    this.price = price;
    this.receive = receive;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * nothing is attached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LiveItemGuardianGiftCardGuestPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets LayoutParams suited to it. When
   * attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static LiveItemGuardianGiftCardGuestPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent, which
    // is the view bind needs. Attaching happens afterwards with addView.
    View root = inflater.inflate(R.layout.live_item_guardian_gift_card_guest_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required id is found under rootView; otherwise it throws
   * NullPointerException. The checks run in id-name order, so if tv_limit and tv_type are both
   * absent, the message names only tv_limit, in the package:id/tv_limit form that getResourceName
   * produces.
   */
  @NonNull
  public static LiveItemGuardianGiftCardGuestPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bar_bottom;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_larger_img;
      AppCompatImageView largerImage = ViewBindings.findChildViewById(rootView, id);
      if (largerImage == null) {
        break missingId;
      }

      id = R.id.iv_limit_progress_status;
      AppCompatImageView limitProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (limitProgressStatus == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      AppCompatTextView limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.tv_limit_progress;
      AppCompatTextView limitProgress = ViewBindings.findChildViewById(rootView, id);
      if (limitProgress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_not_join;
      AppCompatTextView notJoin = ViewBindings.findChildViewById(rootView, id);
      if (notJoin == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      AppCompatTextView receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new LiveItemGuardianGiftCardGuestPanelBinding((ConstraintLayout) rootView,
          bottomBarrier, image, largerImage, limitProgressStatus, limit, limitProgress, name,
          notJoin, price, receive, type);
    }
    // id still holds the value assigned just before the failed lookup, which is why one variable
    // can serve every check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
