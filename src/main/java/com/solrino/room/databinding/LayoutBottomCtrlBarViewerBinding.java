/*
 * Binds the viewer bottom control bar layout, whose root is a NoOuterScrollLinearLayout, to twelve
 * typed fields. These are six BottomControlView buttons, a quick-barrage HorizontalScrollView with
 * its LinearLayout, a shopping-cart image and its FrameLayout, and two more LinearLayout
 * containers. Either inflate overload builds the tree from layout_bottom_ctrl_bar_viewer and
 * passes the new root to bind, and bind may also be used on an already inflated root. bind checks
 * every child in a fixed order before building the binding, so a caller gets either a complete
 * binding or an exception, never a partial one.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.BottomControlView;
import com.solrino.ui.layout.NoOuterScrollLinearLayout;

public final class LayoutBottomCtrlBarViewerBinding implements ViewBinding {
  /**
   * Typed as NoOuterScrollLinearLayout so that getRoot can return the concrete root without a cast
   * by callers.
   */
  @NonNull private final NoOuterScrollLinearLayout rootView;

  @NonNull
  public final BottomControlView btnConnectMicViewers;

  @NonNull
  public final BottomControlView btnGiftViewers;

  @NonNull
  public final BottomControlView btnLiveCloseViewer;

  @NonNull
  public final BottomControlView btnLiveShowMoreViewer;

  @NonNull
  public final BottomControlView btnPersonalMsgViewers;

  @NonNull
  public final BottomControlView btnQuickGiftCustom;

  @NonNull
  public final HorizontalScrollView hsQuickBarrage;

  @NonNull
  public final ImageView liveShoppingCart;

  @NonNull
  public final FrameLayout liveShoppingCartFl;

  @NonNull
  public final LinearLayout llBottomBtnContainer;

  @NonNull
  public final LinearLayout llPromptContainerViewer;

  @NonNull
  public final LinearLayout llQuickBarrage;

  private LayoutBottomCtrlBarViewerBinding(@NonNull NoOuterScrollLinearLayout rootView,
      @NonNull BottomControlView btnConnectMicViewers, @NonNull BottomControlView btnGiftViewers,
      @NonNull BottomControlView btnLiveCloseViewer,
      @NonNull BottomControlView btnLiveShowMoreViewer,
      @NonNull BottomControlView btnPersonalMsgViewers,
      @NonNull BottomControlView btnQuickGiftCustom,
      @NonNull HorizontalScrollView hsQuickBarrage, @NonNull ImageView liveShoppingCart,
      @NonNull FrameLayout liveShoppingCartFl, @NonNull LinearLayout llBottomBtnContainer,
      @NonNull LinearLayout llPromptContainerViewer, @NonNull LinearLayout llQuickBarrage) {
    this.rootView = rootView;
    this.btnConnectMicViewers = btnConnectMicViewers;
    this.btnGiftViewers = btnGiftViewers;
    this.btnLiveCloseViewer = btnLiveCloseViewer;
    this.btnLiveShowMoreViewer = btnLiveShowMoreViewer;
    this.btnPersonalMsgViewers = btnPersonalMsgViewers;
    this.btnQuickGiftCustom = btnQuickGiftCustom;
    this.hsQuickBarrage = hsQuickBarrage;
    this.liveShoppingCart = liveShoppingCart;
    this.liveShoppingCartFl = liveShoppingCartFl;
    this.llBottomBtnContainer = llBottomBtnContainer;
    this.llPromptContainerViewer = llPromptContainerViewer;
    this.llQuickBarrage = llQuickBarrage;
  }

  @Override
  @NonNull
  public NoOuterScrollLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomCtrlBarViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomCtrlBarViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the false flag keeps root as the
    // return value, so root rather than parent is bound.
    View root = inflater.inflate(R.layout.layout_bottom_ctrl_bar_viewer, parent, false);
    // Attaching with a null parent throws a NullPointerException on this dereference.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the fresh root, so lookups cover only this layout's views.
    return bind(root);
  }

  @NonNull
  public static LayoutBottomCtrlBarViewerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // All twelve lookups share one exit, and the first null result breaks the block with id set to
    // that view's id. If ll_bottom_btn_container and ll_quick_barrage are both missing, only
    // ll_bottom_btn_container is named, since it is checked first.
    missingId: {
      id = R.id.btn_connect_mic_viewers;
      BottomControlView btnConnectMicViewers = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectMicViewers == null) {
        break missingId;
      }

      id = R.id.btn_gift_viewers;
      BottomControlView btnGiftViewers = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftViewers == null) {
        break missingId;
      }

      id = R.id.btn_live_close_viewer;
      BottomControlView btnLiveCloseViewer = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveCloseViewer == null) {
        break missingId;
      }

      id = R.id.btn_live_show_more_viewer;
      BottomControlView btnLiveShowMoreViewer = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveShowMoreViewer == null) {
        break missingId;
      }

      id = R.id.btn_personal_msg_viewers;
      BottomControlView btnPersonalMsgViewers = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalMsgViewers == null) {
        break missingId;
      }

      id = R.id.btn_quick_gift_custom;
      BottomControlView btnQuickGiftCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickGiftCustom == null) {
        break missingId;
      }

      id = R.id.hs_quick_barrage;
      HorizontalScrollView hsQuickBarrage = ViewBindings.findChildViewById(rootView, id);
      if (hsQuickBarrage == null) {
        break missingId;
      }

      id = R.id.live_shopping_cart;
      ImageView liveShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (liveShoppingCart == null) {
        break missingId;
      }

      id = R.id.live_shopping_cart_fl;
      FrameLayout liveShoppingCartFl = ViewBindings.findChildViewById(rootView, id);
      if (liveShoppingCartFl == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn_container;
      LinearLayout llBottomBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_prompt_container_viewer;
      LinearLayout llPromptContainerViewer = ViewBindings.findChildViewById(rootView, id);
      if (llPromptContainerViewer == null) {
        break missingId;
      }

      id = R.id.ll_quick_barrage;
      LinearLayout llQuickBarrage = ViewBindings.findChildViewById(rootView, id);
      if (llQuickBarrage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a NoOuterScrollLinearLayout,
      // for example if the layout's root element changes type.
      return new LayoutBottomCtrlBarViewerBinding((NoOuterScrollLinearLayout) rootView,
          btnConnectMicViewers, btnGiftViewers, btnLiveCloseViewer, btnLiveShowMoreViewer,
          btnPersonalMsgViewers, btnQuickGiftCustom, hsQuickBarrage, liveShoppingCart,
          liveShoppingCartFl, llBottomBtnContainer, llPromptContainerViewer, llQuickBarrage);
    }
    // Only reached via break; the resource name, not the bare integer, goes into the message so
    // the missing view can be matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
