/*
 * Gives typed access to the children of the regift_bottom_area layout, so callers hold direct
 * references instead of repeating ID lookups. Both inflate overloads create the view tree and pass
 * it to bind, which can also wrap a view inflated elsewhere. bind resolves nine children in a
 * fixed order and throws on the first one it cannot find. A binding that is returned therefore has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class RegiftBottomAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * This is the same object as root, because bind casts rootView for both. It needs no ID lookup
   * and can never be the missing view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView giftCountIcon;

  @NonNull
  public final LinearLayout newSendArea;

  @NonNull
  public final RelativeLayout giftChargeArea;

  @NonNull
  public final RelativeLayout giftNumArea;

  @NonNull
  public final TextView charge;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final TextView remain;

  @NonNull
  public final TextView sendGift;

  @NonNull
  public final TextView sendGiftAlt;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private RegiftBottomAreaBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout container, @NonNull ImageView giftCountIcon,
      @NonNull LinearLayout newSendArea, @NonNull RelativeLayout giftChargeArea,
      @NonNull RelativeLayout giftNumArea, @NonNull TextView charge, @NonNull TextView giftNum,
      @NonNull TextView remain, @NonNull TextView sendGift, @NonNull TextView sendGiftAlt) {
    this.root = root;
    this.container = container;
    this.giftCountIcon = giftCountIcon;
    this.newSendArea = newSendArea;
    this.giftChargeArea = giftChargeArea;
    this.giftNumArea = giftNumArea;
    this.charge = charge;
    this.giftNum = giftNum;
    this.remain = remain;
    this.sendGift = sendGift;
    this.sendGiftAlt = sendGiftAlt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegiftBottomAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the returned root is detached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegiftBottomAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root rather than parent, while still
    // using parent to build layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.regift_bottom_area, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegiftBottomAreaBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its ID.
    int id;
    // Each lookup sets id before it is tested, so a break leaves id holding the failed ID. Lookups
    // stop at the first miss, so only that view is reported even if later ones are also absent.
    missingId: {
      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_choose_gift_count;
      ImageView giftCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftCountIcon == null) {
        break missingId;
      }

      id = R.id.ll_new_send_area;
      LinearLayout newSendArea = ViewBindings.findChildViewById(rootView, id);
      if (newSendArea == null) {
        break missingId;
      }

      id = R.id.rl_gift_charge_area;
      RelativeLayout giftChargeArea = ViewBindings.findChildViewById(rootView, id);
      if (giftChargeArea == null) {
        break missingId;
      }

      id = R.id.rl_gift_num;
      RelativeLayout giftNumArea = ViewBindings.findChildViewById(rootView, id);
      if (giftNumArea == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      TextView charge = ViewBindings.findChildViewById(rootView, id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView giftNum = ViewBindings.findChildViewById(rootView, id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      TextView remain = ViewBindings.findChildViewById(rootView, id);
      if (remain == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      TextView sendGift = ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.tv_send_gift_1;
      TextView sendGiftAlt = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftAlt == null) {
        break missingId;
      }

      // This point is reached only when all nine lookups found a view.
      return new RegiftBottomAreaBinding((RelativeLayout) rootView, container, giftCountIcon,
          newSendArea, giftChargeArea, giftNumArea, charge, giftNum, remain, sendGift,
          sendGiftAlt);
    }
    // id is always assigned here, because every break follows an assignment. getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
