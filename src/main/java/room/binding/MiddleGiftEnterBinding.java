/*
 * Binds layout_middle_gift_enter into an existing parent rather than into a root of its own.
 * inflate adds the layout's views to the given parent. bind then treats that parent as the root
 * and finds twelve required children beneath it. getRoot therefore returns the caller's container,
 * not a view created here. As in the other bindings, the first missing child makes bind throw a
 * NullPointerException naming its id.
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

import com.solrino.room.R;
import com.solrino.room.view.enter.part.GiftRenderView;
import com.solrino.room.view.enter.part.HeartBeatView;

public final class MiddleGiftEnterBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind; it is typed View
   * because its class is not fixed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView circleImage1;

  @NonNull
  public final ImageView circleImage2;

  @NonNull
  public final ImageView circleImage3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout petContainer;

  @NonNull
  public final GiftRenderView animBgView;

  @NonNull
  public final View bgView;

  @NonNull
  public final HeartBeatView heartView;

  private MiddleGiftEnterBinding(@NonNull View rootView, @NonNull ImageView circleImage1,
      @NonNull ImageView circleImage2, @NonNull ImageView circleImage3, @NonNull ImageView image,
      @NonNull ImageView imageBg, @NonNull ImageView giftImage,
      @NonNull LinearLayout messageLayout, @NonNull TextView messageText,
      @NonNull FrameLayout petContainer, @NonNull GiftRenderView animBgView, @NonNull View bgView,
      @NonNull HeartBeatView heartView) {
    this.rootView = rootView;
    this.circleImage1 = circleImage1;
    this.circleImage2 = circleImage2;
    this.circleImage3 = circleImage3;
    this.image = image;
    this.imageBg = imageBg;
    this.giftImage = giftImage;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.petContainer = petContainer;
    this.animBgView = animBgView;
    this.bgView = bgView;
    this.heartView = heartView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no variant without a parent here, because the views are attached to the parent as
   * they are inflated.
   */
  @NonNull
  public static MiddleGiftEnterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This checks the @NonNull contract at runtime and fails with the message "parent" before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are already its
    // descendants when bind searches.
    inflater.inflate(R.layout.layout_middle_gift_enter, parent);
    // bind receives the parent rather than the view inflate returned, so every lookup starts from
    // the container.
    return bind(parent);
  }

  @NonNull
  public static MiddleGiftEnterBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    // The checks run in declaration order, so with several children missing the error names the
    // earliest one, iv_circle_1 first.
    missingId: {
      id = R.id.iv_circle_1;
      ImageView circleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage1 == null) {
        break missingId;
      }

      id = R.id.iv_circle_2;
      ImageView circleImage2 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage2 == null) {
        break missingId;
      }

      id = R.id.iv_circle_3;
      ImageView circleImage3 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage3 == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.iv_image_gift;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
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
      FrameLayout petContainer = ViewBindings.findChildViewById(rootView, id);
      if (petContainer == null) {
        break missingId;
      }

      id = R.id.view_anim_bg;
      GiftRenderView animBgView = ViewBindings.findChildViewById(rootView, id);
      if (animBgView == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.view_heart;
      HeartBeatView heartView = ViewBindings.findChildViewById(rootView, id);
      if (heartView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so a root of any View type is accepted.
      return new MiddleGiftEnterBinding(rootView, circleImage1, circleImage2, circleImage3, image, imageBg, giftImage, messageLayout, messageText, petContainer, animBgView, bgView, heartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
