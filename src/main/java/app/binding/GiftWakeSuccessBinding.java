/*
 * Binds the base_gift_wake_success_fg_view layout into a caller-supplied container. inflate adds
 * the layout's views directly under parent, and parent then serves as the root that bind searches.
 * bind looks up nine child views (a text container, three images and five texts) in a fixed order.
 * It either builds the holder or throws naming the first absent id. There is no detached inflate
 * overload, so inflating requires a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class GiftWakeSuccessBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into, not
   * an element of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout textContainer;

  @NonNull
  public final ImageView wakeSuccessIcon;

  @NonNull
  public final ImageView wakeSuccessIconLight;

  @NonNull
  public final ImageView wakeSuccessParticle;

  @NonNull
  public final TextView goToLiveRoomText;

  @NonNull
  public final TextView iKnowText;

  @NonNull
  public final TextView newGiftAnimText;

  @NonNull
  public final TextView newGiftCardText;

  @NonNull
  public final TextView newGiftIconText;

  private GiftWakeSuccessBinding(@NonNull View rootView,
      @NonNull ConstraintLayout textContainer, @NonNull ImageView wakeSuccessIcon,
      @NonNull ImageView wakeSuccessIconLight, @NonNull ImageView wakeSuccessParticle,
      @NonNull TextView goToLiveRoomText, @NonNull TextView iKnowText,
      @NonNull TextView newGiftAnimText, @NonNull TextView newGiftCardText,
      @NonNull TextView newGiftIconText) {
    this.rootView = rootView;
    this.textContainer = textContainer;
    this.wakeSuccessIcon = wakeSuccessIcon;
    this.wakeSuccessIconLight = wakeSuccessIconLight;
    this.wakeSuccessParticle = wakeSuccessParticle;
    this.goToLiveRoomText = goToLiveRoomText;
    this.iKnowText = iKnowText;
    this.newGiftAnimText = newGiftAnimText;
    this.newGiftCardText = newGiftCardText;
    this.newGiftIconText = newGiftIconText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftWakeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails here with the message
    // parent rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and returns parent. That
    // return value is ignored and parent is bound directly, so any other children of parent are
    // searched too.
    inflater.inflate(R.layout.base_gift_wake_success_fg_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GiftWakeSuccessBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.cl_text_container;
      // Searches descendants of rootView only, so each id must sit below the container, not on it.
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.iv_wake_success_icon;
      ImageView wakeSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (wakeSuccessIcon == null) {
        break missingId;
      }

      id = R.id.iv_wake_success_icon_light;
      ImageView wakeSuccessIconLight = ViewBindings.findChildViewById(rootView, id);
      if (wakeSuccessIconLight == null) {
        break missingId;
      }

      id = R.id.iv_wake_success_particle;
      ImageView wakeSuccessParticle = ViewBindings.findChildViewById(rootView, id);
      if (wakeSuccessParticle == null) {
        break missingId;
      }

      id = R.id.tv_go_to_live_room;
      TextView goToLiveRoomText = ViewBindings.findChildViewById(rootView, id);
      if (goToLiveRoomText == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView iKnowText = ViewBindings.findChildViewById(rootView, id);
      if (iKnowText == null) {
        break missingId;
      }

      id = R.id.tv_new_gift_anim;
      TextView newGiftAnimText = ViewBindings.findChildViewById(rootView, id);
      if (newGiftAnimText == null) {
        break missingId;
      }

      id = R.id.tv_new_gift_card;
      TextView newGiftCardText = ViewBindings.findChildViewById(rootView, id);
      if (newGiftCardText == null) {
        break missingId;
      }

      id = R.id.tv_new_gift_icon;
      TextView newGiftIconText = ViewBindings.findChildViewById(rootView, id);
      if (newGiftIconText == null) {
        break missingId;
      }

      // No cast is needed here because the root is stored as a View.
      return new GiftWakeSuccessBinding(rootView, textContainer, wakeSuccessIcon,
          wakeSuccessIconLight, wakeSuccessParticle, goToLiveRoomText, iKnowText, newGiftAnimText,
          newGiftCardText, newGiftIconText);
    }
    // Converts the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
