/*
 * Binds the receive screen layout in a ConstraintLayout root. It holds a multi-buy cover, a close
 * icon, the sender's avatar and name, and texts for the title, gift line, price, expiry and
 * receive. inflate creates the view unattached and always ends in bind, which checks nine ids one
 * after another. The first id that yields no view ends the checks and becomes the exception
 * message, so later views are not looked up. All views sit in final fields, so a binding never
 * changes which views it refers to.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.radio.R;
import com.solrino.radio.multibuy.view.RadioMultiBuyCoverView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * multiBuyCover is the custom RadioMultiBuyCoverView found under cover_view. If that id holds
   * another view class, the generic lookup's cast throws instead of the missing-view error.
   */
  @NonNull
  public final RadioMultiBuyCoverView multiBuyCover;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * senderAvatar must be an AvatarImageView and closeIcon an AppCompatImageView, so the layout has
   * to declare those classes or subclasses for the casts to pass.
   */
  @NonNull
  public final AvatarImageView senderAvatar;

  @NonNull
  public final TextView expireTimeText;

  @NonNull
  public final TextView giftToYouText;

  @NonNull
  public final TextView radioPriceText;

  @NonNull
  public final TextView receiveText;

  @NonNull
  public final TextView senderNameText;

  @NonNull
  public final TextView titleText;

  private RadioReceiveBinding(@NonNull ConstraintLayout root,
      @NonNull RadioMultiBuyCoverView multiBuyCover, @NonNull AppCompatImageView closeIcon,
      @NonNull AvatarImageView senderAvatar, @NonNull TextView expireTimeText,
      @NonNull TextView giftToYouText, @NonNull TextView radioPriceText,
      @NonNull TextView receiveText, @NonNull TextView senderNameText, @NonNull TextView titleText) {
    this.root = root;
    this.multiBuyCover = multiBuyCover;
    this.closeIcon = closeIcon;
    this.senderAvatar = senderAvatar;
    this.expireTimeText = expireTimeText;
    this.giftToYouText = giftToYouText;
    this.radioPriceText = radioPriceText;
    this.receiveText = receiveText;
    this.senderNameText = senderNameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_activity_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioReceiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: cover_view, then the iv_ ids, then the tv_ ids. For example, if
      // tv_expire_time and tv_title are both absent, the message names only tv_expire_time.
      id = R.id.cover_view;
      RadioMultiBuyCoverView multiBuyCover = ViewBindings.findChildViewById(rootView, id);
      if (multiBuyCover == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_sender_avatar;
      AvatarImageView senderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (senderAvatar == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView expireTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expireTimeText == null) {
        break missingId;
      }

      id = R.id.tv_gift_to_you;
      TextView giftToYouText = ViewBindings.findChildViewById(rootView, id);
      if (giftToYouText == null) {
        break missingId;
      }

      id = R.id.tv_radio_price;
      TextView radioPriceText = ViewBindings.findChildViewById(rootView, id);
      if (radioPriceText == null) {
        break missingId;
      }

      // The field name receiveText differs from its id tv_radio_receive; the id, not the field
      // name, is what the layout must contain.
      id = R.id.tv_radio_receive;
      TextView receiveText = ViewBindings.findChildViewById(rootView, id);
      if (receiveText == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      TextView senderNameText = ViewBindings.findChildViewById(rootView, id);
      if (senderNameText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RadioReceiveBinding((ConstraintLayout) rootView, multiBuyCover, closeIcon,
          senderAvatar, expireTimeText, giftToYouText, radioPriceText, receiveText, senderNameText,
          titleText);
    }
    // Reached only by a break, so id is the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
