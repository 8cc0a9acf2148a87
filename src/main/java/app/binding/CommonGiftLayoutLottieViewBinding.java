/*
 * Binds the views of a gift display layout rooted at a RelativeLayout. The bound views are a
 * LottieAnimationView, the giftName, giftCount, bigGiftName and bigGiftTips text views, a close
 * ImageView, FrameLayout and LinearLayout containers, and a UserIdentificationInfoLayout.
 * inflate() builds the layout and passes its root to bind(), which resolves all nine children by
 * ID in a fixed order before it constructs the binding. Every public field is therefore non-null
 * on a returned instance. A missing child stops binding with a NullPointerException that names its
 * resource ID.
 */
package app.binding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.collect.R;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * Binding class for the common_gift_layout_lottie_view view.
 */
public final class CommonGiftLayoutLottieViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Field names here do not match the layout IDs, for example this field comes from
   * R.id.fl_bomb_container. To find a view in the layout, search for the ID used in bind(), not
   * the field name.
   */
  @NonNull
  public final FrameLayout bombContainer;

  /**
   * Bound from R.id.iv_close_wsjl.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout bigGiftLayout;

  @NonNull
  public final LottieAnimationView giftAnimation;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView bigGiftName;

  @NonNull
  public final TextView bigGiftTips;

  /**
   * findChildViewById is generic, and the cast to this type happens at the assignment in bind(). A
   * view of another class under uiil_user_info throws ClassCastException there, not the
   * missing-view error.
   */
  @NonNull
  public final UserIdentificationInfoLayout userInfo;

  private CommonGiftLayoutLottieViewBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout bombContainer, @NonNull ImageView closeButton,
      @NonNull LinearLayout bigGiftLayout, @NonNull LottieAnimationView giftAnimation,
      @NonNull TextView giftCount, @NonNull TextView giftName, @NonNull TextView bigGiftName,
      @NonNull TextView bigGiftTips, @NonNull UserIdentificationInfoLayout userInfo) {
    this.root = root;
    this.bombContainer = bombContainer;
    this.closeButton = closeButton;
    this.bigGiftLayout = bigGiftLayout;
    this.giftAnimation = giftAnimation;
    this.giftCount = giftCount;
    this.giftName = giftName;
    this.bigGiftName = bigGiftName;
    this.bigGiftTips = bigGiftTips;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonGiftLayoutLottieViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the ID that returned null.
    int id;
    // A break out of this block bypasses the return and reaches the throw after it.
    missingId: {
      id = R.id.fl_bomb_container;
      FrameLayout bombContainer = ViewBindings.findChildViewById(rootView, id);
      if (bombContainer == null) {
        break missingId;
      }

      // Example: if iv_close_wsjl is absent, bombContainer was already found and the check below
      // breaks with id equal to R.id.iv_close_wsjl. The seven later IDs are never searched.
      id = R.id.iv_close_wsjl;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llayout_big_gift;
      LinearLayout bigGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigGiftLayout == null) {
        break missingId;
      }

      id = R.id.lottie_gift;
      LottieAnimationView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.tv_send_big_gift_name;
      TextView bigGiftName = ViewBindings.findChildViewById(rootView, id);
      if (bigGiftName == null) {
        break missingId;
      }

      id = R.id.tv_send_big_gift_tips;
      TextView bigGiftTips = ViewBindings.findChildViewById(rootView, id);
      if (bigGiftTips == null) {
        break missingId;
      }

      id = R.id.uiil_user_info;
      UserIdentificationInfoLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The RelativeLayout cast of the root
      // runs only after every lookup has succeeded.
      return new CommonGiftLayoutLottieViewBinding((RelativeLayout) rootView, bombContainer,
          closeButton, bigGiftLayout, giftAnimation, giftCount, giftName, bigGiftName, bigGiftTips, userInfo);
    }
    // Reached only through a break. It converts the failing ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonGiftLayoutLottieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonGiftLayoutLottieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only provides layout params here.
    View root = inflater.inflate(R.layout.common_gift_layout_lottie_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
