/*
 * Binds the big gift group layout under a RelativeLayout root, exposing the view container, close
 * area, gift row, two text views and a user identity layout. inflate builds the tree and bind
 * resolves the six children by id in a fixed order; the first one missing aborts the binding with
 * an exception naming it, so a half-filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class CommonGiftBigGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flViewContainer;

  /**
   * Typed as RelativeLayout; if the layout declares another view type under this id, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout ivLivingClose;

  @NonNull
  public final LinearLayout llayoutBigGift;

  @NonNull
  public final TextView tvSendBigGiftName;

  @NonNull
  public final TextView tvSendBigGiftTips;

  @NonNull
  public final UserIdentificationInfoLayout uiilUserInfo;

  private CommonGiftBigGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flViewContainer, @NonNull RelativeLayout ivLivingClose,
      @NonNull LinearLayout llayoutBigGift, @NonNull TextView tvSendBigGiftName,
      @NonNull TextView tvSendBigGiftTips,
      @NonNull UserIdentificationInfoLayout uiilUserInfo) {
    this.rootView = rootView;
    this.flViewContainer = flViewContainer;
    this.ivLivingClose = ivLivingClose;
    this.llayoutBigGift = llayoutBigGift;
    this.tvSendBigGiftName = tvSendBigGiftName;
    this.tvSendBigGiftTips = tvSendBigGiftTips;
    this.uiilUserInfo = uiilUserInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonGiftBigGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonGiftBigGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes layout params; attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_gift_include_big_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonGiftBigGroupBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id naming the view that was
    // not found; e.g. a missing tips text yields the resource name of tv_send_big_gift_tips after
    // the earlier four have passed.
    missingId: {
      id = R.id.fl_view_container;
      FrameLayout flViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flViewContainer == null) {
        break missingId;
      }

      id = R.id.iv_living_close;
      RelativeLayout ivLivingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingClose == null) {
        break missingId;
      }

      id = R.id.llayout_big_gift;
      LinearLayout llayoutBigGift = ViewBindings.findChildViewById(rootView, id);
      if (llayoutBigGift == null) {
        break missingId;
      }

      id = R.id.tv_send_big_gift_name;
      TextView tvSendBigGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendBigGiftName == null) {
        break missingId;
      }

      id = R.id.tv_send_big_gift_tips;
      TextView tvSendBigGiftTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSendBigGiftTips == null) {
        break missingId;
      }

      id = R.id.uiil_user_info;
      UserIdentificationInfoLayout uiilUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (uiilUserInfo == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null.
      return new CommonGiftBigGroupBinding((RelativeLayout) rootView, flViewContainer,
          ivLivingClose, llayoutBigGift, tvSendBigGiftName, tvSendBigGiftTips, uiilUserInfo);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
