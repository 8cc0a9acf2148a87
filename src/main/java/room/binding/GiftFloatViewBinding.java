/*
 * Binds the gift float view layout's seven required children to typed final fields, with the
 * layout merged into a caller's parent. inflate adds the layout's views to the parent and binds
 * the parent itself, so getRoot returns that parent. bind checks the ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find, so a binding only exists when
 * every field refers to a found view.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class GiftFloatViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Bound to R.id.iv_close; the other two image fields come from R.id.live_gift_float_background
   * and R.id.live_gift_float_icon.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ShapeableImageView giftBackground;

  @NonNull
  public final TextView giftDescribe;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final AppCompatImageView giftIcon;

  /**
   * Bound to R.id.tv_gift_float_send; this class only holds the references and sets no text,
   * images or listeners on any field.
   */
  @NonNull
  public final TextView sendButton;

  private GiftFloatViewBinding(@NonNull View rootView, @NonNull AppCompatImageView closeButton,
      @NonNull ShapeableImageView giftBackground, @NonNull TextView giftDescribe,
      @NonNull TextView giftName, @NonNull TextView giftPrice,
      @NonNull AppCompatImageView giftIcon, @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.giftBackground = giftBackground;
    this.giftDescribe = giftDescribe;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
    this.giftIcon = giftIcon;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A two-argument inflate with a null root would attach nothing, and bind would then be handed
    // null, so a null parent is refused here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this call attaches the views and returns the root itself, so the return
    // value is not needed and parent is bound directly.
    inflater.inflate(R.layout.live_layout_gift_float_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GiftFloatViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each id is assigned before its lookup, so when a check breaks out, id names exactly the
    // missing view and the ids after it are never searched.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.live_gift_float_background;
      ShapeableImageView giftBackground = ViewBindings.findChildViewById(rootView, id);
      if (giftBackground == null) {
        break missingId;
      }

      id = R.id.live_gift_float_gift_describe;
      TextView giftDescribe = ViewBindings.findChildViewById(rootView, id);
      if (giftDescribe == null) {
        break missingId;
      }

      id = R.id.live_gift_float_gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.live_gift_float_gift_price;
      TextView giftPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.live_gift_float_icon;
      AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.tv_gift_float_send;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new GiftFloatViewBinding(rootView, closeButton, giftBackground, giftDescribe, giftName,
          giftPrice, giftIcon, sendButton);
    }
    // For example, if only R.id.tv_gift_float_send is absent, six lookups succeed and id still
    // holds that id. The message becomes "Missing required view with ID: " followed by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
