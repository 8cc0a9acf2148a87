/*
 * Holds direct references to the host control bar of the include_live_ctrl_area_host layout: its
 * buttons, a placeholder frame, the shopping cart frame and icon, and two LinearLayout containers.
 * Both inflate overloads build the tree and pass its root to bind, which finds every required
 * child by ID and only then calls the private constructor. The root has to be a RelativeLayout,
 * and it is stored twice, as root and as rootRelativeLayout, so the two fields always point at the
 * same view. If any lookup fails, bind throws instead of returning a partial binding.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.BottomControlView;

public final class IncludeLiveCtrlAreaHostBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; the public rootRelativeLayout holds this same
   * view.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * 连线
   */
  @NonNull
  public final BottomControlView connectMicHostButton;

  /**
   * 完成PK
   */
  @NonNull
  public final BottomControlView finishPkButton;

  /**
   * 礼物
   */
  @NonNull
  public final BottomControlView giftHostButton;

  /**
   * 关闭
   */
  @NonNull
  public final BottomControlView liveCloseHostButton;

  @NonNull
  public final BottomControlView liveMsgHostButton;

  @NonNull
  public final BottomControlView livePersonalMsgHostButton;

  @NonNull
  public final BottomControlView liveShowMoreHostButton;

  /**
   * 开始直播
   */
  @NonNull
  public final BottomControlView startLiveHostButton;

  @NonNull
  public final FrameLayout placeholderLayout;

  /**
   * Holds the bound root itself, not a child found by ID, so anything set through it is also
   * visible through getRoot.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final FrameLayout shoppingCartFrame;

  @NonNull
  public final ImageView shoppingCartIcon;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout promptContainerHost;

  private IncludeLiveCtrlAreaHostBinding(@NonNull RelativeLayout root,
      @NonNull BottomControlView connectMicHostButton, @NonNull BottomControlView finishPkButton,
      @NonNull BottomControlView giftHostButton, @NonNull BottomControlView liveCloseHostButton,
      @NonNull BottomControlView liveMsgHostButton,
      @NonNull BottomControlView livePersonalMsgHostButton,
      @NonNull BottomControlView liveShowMoreHostButton,
      @NonNull BottomControlView startLiveHostButton, @NonNull FrameLayout placeholderLayout,
      @NonNull RelativeLayout rootRelativeLayout, @NonNull FrameLayout shoppingCartFrame,
      @NonNull ImageView shoppingCartIcon, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout promptContainerHost) {
    this.root = root;
    this.connectMicHostButton = connectMicHostButton;
    this.finishPkButton = finishPkButton;
    this.giftHostButton = giftHostButton;
    this.liveCloseHostButton = liveCloseHostButton;
    this.liveMsgHostButton = liveMsgHostButton;
    this.livePersonalMsgHostButton = livePersonalMsgHostButton;
    this.liveShowMoreHostButton = liveShowMoreHostButton;
    this.startLiveHostButton = startLiveHostButton;
    this.placeholderLayout = placeholderLayout;
    this.rootRelativeLayout = rootRelativeLayout;
    this.shoppingCartFrame = shoppingCartFrame;
    this.shoppingCartIcon = shoppingCartIcon;
    this.bottomBar = bottomBar;
    this.promptContainerHost = promptContainerHost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeLiveCtrlAreaHostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller gets a detached root whose layout_ attributes
    // were not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveCtrlAreaHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflated root, not the parent, is what bind receives;
    // the parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.include_live_ctrl_area_host, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveCtrlAreaHostBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing ID; since the checks run top
    // to bottom, only the first missing child in this order is reported.
    missingId: {
      id = R.id.btn_connect_mic_host;
      BottomControlView connectMicHostButton = ViewBindings.findChildViewById(rootView, id);
      if (connectMicHostButton == null) {
        break missingId;
      }

      id = R.id.btn_finish_pk;
      BottomControlView finishPkButton = ViewBindings.findChildViewById(rootView, id);
      if (finishPkButton == null) {
        break missingId;
      }

      id = R.id.btn_gift_host;
      BottomControlView giftHostButton = ViewBindings.findChildViewById(rootView, id);
      if (giftHostButton == null) {
        break missingId;
      }

      id = R.id.btn_live_close_host;
      BottomControlView liveCloseHostButton = ViewBindings.findChildViewById(rootView, id);
      if (liveCloseHostButton == null) {
        break missingId;
      }

      id = R.id.btn_live_msg_host;
      BottomControlView liveMsgHostButton = ViewBindings.findChildViewById(rootView, id);
      if (liveMsgHostButton == null) {
        break missingId;
      }

      id = R.id.btn_live_personal_msg_host;
      BottomControlView livePersonalMsgHostButton = ViewBindings.findChildViewById(rootView, id);
      if (livePersonalMsgHostButton == null) {
        break missingId;
      }

      id = R.id.btn_live_show_more_host;
      BottomControlView liveShowMoreHostButton = ViewBindings.findChildViewById(rootView, id);
      if (liveShowMoreHostButton == null) {
        break missingId;
      }

      id = R.id.btn_start_live_host;
      BottomControlView startLiveHostButton = ViewBindings.findChildViewById(rootView, id);
      if (startLiveHostButton == null) {
        break missingId;
      }

      id = R.id.fl_placeholder;
      FrameLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      // The root is cast here rather than looked up; this runs only after the earlier lookups
      // succeed, so a missing button or placeholder is reported before a root of the wrong type
      // would cause a ClassCastException.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.live_shopping_cart_fl_host;
      // The cart frame and the cart icon are both searched from rootView, so the code does not
      // require the icon to sit inside the frame.
      FrameLayout shoppingCartFrame = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartFrame == null) {
        break missingId;
      }

      id = R.id.live_shopping_cart_host;
      ImageView shoppingCartIcon = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.ll_prompt_container_host;
      LinearLayout promptContainerHost = ViewBindings.findChildViewById(rootView, id);
      if (promptContainerHost == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, so root and rootRelativeLayout receive
      // the same object.
      return new IncludeLiveCtrlAreaHostBinding((RelativeLayout) rootView, connectMicHostButton,
          finishPkButton, giftHostButton, liveCloseHostButton, liveMsgHostButton,
          livePersonalMsgHostButton, liveShowMoreHostButton, startLiveHostButton, placeholderLayout,
          rootRelativeLayout, shoppingCartFrame, shoppingCartIcon, bottomBar, promptContainerHost);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
