/*
 * Holds typed references to the views of a gift-entry layout that is inflated straight into a
 * caller-supplied parent, so the parent itself becomes the binding's root. inflate adds the
 * layout's views to that parent and passes the parent to bind. bind looks up eleven required
 * children by id in a fixed order and stops at the first one that is absent, throwing with that
 * id's resource name. The private constructor only stores what bind found, so every instance comes
 * out of bind with all fields non-null.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.room.view.enter.part.GiftBlingRenderView;

public final class BiggerGiftEnterBinding implements ViewBinding {
  /**
   * The view handed to bind; when the binding comes from inflate, this is the caller's parent, not
   * a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final GiftBlingRenderView animBling;

  @NonNull
  public final ImageView circle1;

  @NonNull
  public final ImageView circle2;

  @NonNull
  public final ImageView circle3;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageGift;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout vapContainer;

  private BiggerGiftEnterBinding(@NonNull View rootView, @NonNull View bg,
      @NonNull GiftBlingRenderView animBling, @NonNull ImageView circle1, @NonNull ImageView circle2,
      @NonNull ImageView circle3, @NonNull ShapeableImageView image, @NonNull ImageView imageBg,
      @NonNull ImageView imageGift, @NonNull LinearLayout messageLayout,
      @NonNull TextView messageText, @NonNull FrameLayout vapContainer) {
    this.rootView = rootView;
    this.bg = bg;
    this.animBling = animBling;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.image = image;
    this.imageBg = imageBg;
    this.imageGift = imageGift;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.vapContainer = vapContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BiggerGiftEnterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This class has no detached inflate form, because the layout must go into an existing parent,
    // so a null parent is refused up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent and returns
    // parent, so there is no separate layout root; binding parent lets the lookups find the new
    // views among its descendants.
    inflater.inflate(R.layout.layout_bigger_gift_enter, parent);
    return bind(parent);
  }

  @NonNull
  public static BiggerGiftEnterBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, which names its id.
    int id;
    // Lookups run in id-name order, not field order, so when several ids are absent the error
    // names the first one in this sequence; with both iv_circle_2 and tv_message missing, for
    // example, it reports iv_circle_2.
    missingId: {
      id = R.id.iv_circle_1;
      // findChildViewById is generic, so its result is cast to the declared local type; a view of
      // another class under this id throws ClassCastException instead of breaking out.
      ImageView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.iv_circle_2;
      ImageView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.iv_circle_3;
      ImageView circle3 = ViewBindings.findChildViewById(rootView, id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.iv_image_gift;
      ImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.vap_pet_container;
      FrameLayout vapContainer = ViewBindings.findChildViewById(rootView, id);
      if (vapContainer == null) {
        break missingId;
      }

      id = R.id.view_anim_bg;
      GiftBlingRenderView animBling = ViewBindings.findChildViewById(rootView, id);
      if (animBling == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the arguments follow the constructor's
      // order, which differs from the lookup order above.
      return new BiggerGiftEnterBinding(rootView, bg, animBling, circle1, circle2, circle3, image,
          imageBg, imageGift, messageLayout, messageText, vapContainer);
    }
    // id still holds the last id tried, which is the one that was missing; getResourceName turns
    // it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
