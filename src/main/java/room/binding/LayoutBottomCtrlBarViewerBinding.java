/*
 * Binds the viewer-side bottom control bar, whose root is a NoOuterScrollLinearLayout, to twelve
 * typed children. These are six BottomControlView buttons, a quick-barrage HorizontalScrollView
 * and LinearLayout, a shopping-cart image and frame, and two further LinearLayout containers.
 * Inflation and binding are split, so bind works both on a root inflated by the overloads below
 * and on one inflated elsewhere. bind checks the children one after another and either returns a
 * binding with every field set or throws on the first missing one. All state is per-instance final
 * fields; nothing static is kept.
 */
package room.binding;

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
   * getRoot() returns this narrower type, so callers can use NoOuterScrollLinearLayout members
   * without casting. bind guarantees the type with its own cast.
   */
  @NonNull
  private final NoOuterScrollLinearLayout rootView;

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

  /**
   * hsQuickBarrage and llQuickBarrage are resolved independently by id, so the binding does not
   * check that one contains the other. The same holds for liveShoppingCart and liveShoppingCartFl.
   */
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
    // With no parent and no attachment, the root has no parent layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomCtrlBarViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the addView call below, which runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_ctrl_bar_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomCtrlBarViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Twelve lookups follow in field-declaration order, and the first null one aborts the block.
      // Only the earliest missing child is reported: if btn_gift_viewers and ll_quick_barrage are
      // both absent, the message names btn_gift_viewers.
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

      // The root is cast only after every child lookup succeeds. A layout with a different root
      // class fails here with ClassCastException rather than the missing-view message.
      return new LayoutBottomCtrlBarViewerBinding((NoOuterScrollLinearLayout) rootView,
          btnConnectMicViewers, btnGiftViewers, btnLiveCloseViewer, btnLiveShowMoreViewer,
          btnPersonalMsgViewers, btnQuickGiftCustom, hsQuickBarrage, liveShoppingCart,
          liveShoppingCartFl, llBottomBtnContainer, llPromptContainerViewer, llQuickBarrage);
    }
    // The message uses the full resource name, not the raw int, so the failing id can be matched
    // to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
