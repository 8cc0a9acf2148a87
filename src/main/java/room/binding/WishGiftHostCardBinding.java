/*
 * Binds wish_gift_host_card: a FrameLayout card with four ImageViews, a LinearLayout area, a
 * RelativeLayout area, a GradientProgressBar and three TextViews. The inflate overloads create a
 * detached tree, add it to a parent when asked, and pass it to bind. bind looks up all ten
 * children in constructor-parameter order and stops at the first missing one. A returned binding
 * is therefore fully populated, and a failure names exactly one id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.gift.view.GradientProgressBar;
import com.solrino.room.R;

public final class WishGiftHostCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAddGift;

  @NonNull
  public final ImageView ivGiftFillStatus;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivGiftRemove;

  @NonNull
  public final LinearLayout llAddGiftArea;

  /**
   * GradientProgressBar is imported from outside this package. The view under the progress id must
   * be that class or a subclass.
   */
  @NonNull
  public final GradientProgressBar progress;

  @NonNull
  public final RelativeLayout rlWishGiftArea;

  @NonNull
  public final TextView tvAddGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  private WishGiftHostCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAddGift,
      @NonNull ImageView ivGiftFillStatus, @NonNull ImageView ivGiftIcon,
      @NonNull ImageView ivGiftRemove, @NonNull LinearLayout llAddGiftArea,
      @NonNull GradientProgressBar progress, @NonNull RelativeLayout rlWishGiftArea,
      @NonNull TextView tvAddGift, @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum) {
    this.rootView = rootView;
    this.ivAddGift = ivAddGift;
    this.ivGiftFillStatus = ivGiftFillStatus;
    this.ivGiftIcon = ivGiftIcon;
    this.ivGiftRemove = ivGiftRemove;
    this.llAddGiftArea = llAddGiftArea;
    this.progress = progress;
    this.rlWishGiftArea = rlWishGiftArea;
    this.tvAddGift = tvAddGift;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishGiftHostCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishGiftHostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects the root's layout params. addView attaches the root, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.wish_gift_host_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishGiftHostCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each of the ten lookups. If iv_gift_icon is the first absent
      // view, the two earlier ids have already been replaced, and iv_gift_icon is reported.
      id = R.id.iv_add_gift;
      ImageView ivAddGift = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_fill_status;
      ImageView ivGiftFillStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftFillStatus == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.iv_gift_remove;
      ImageView ivGiftRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftRemove == null) {
        break missingId;
      }

      id = R.id.ll_add_gift_area;
      LinearLayout llAddGiftArea = ViewBindings.findChildViewById(rootView, id);
      if (llAddGiftArea == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic lookup infers GradientProgressBar from the variable, so any other view class
      // under this id fails with ClassCastException.
      GradientProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_wish_gift_area;
      RelativeLayout rlWishGiftArea = ViewBindings.findChildViewById(rootView, id);
      if (rlWishGiftArea == null) {
        break missingId;
      }

      id = R.id.tv_add_gift;
      TextView tvAddGift = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four ImageViews and three
      // TextViews share types, so a swap would still compile but bind the wrong views.
      return new WishGiftHostCardBinding((FrameLayout) rootView, ivAddGift, ivGiftFillStatus,
          ivGiftIcon, ivGiftRemove, llAddGiftArea, progress, rlWishGiftArea, tvAddGift, tvGiftName,
          tvGiftNum);
    }
    // Reached only by a break, with id holding the first missing view. Its full resource name,
    // such as one ending in id/tv_gift_num, completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
