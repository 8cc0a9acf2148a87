/*
 * Binds the include_live_ctrl_area_host layout: a RelativeLayout root containing eight
 * BottomControlView children, two FrameLayouts, an ImageView and two LinearLayouts. Either inflate
 * overload creates the tree and passes it to bind. bind fetches each child in field order, takes
 * the root itself as rootContainer, and constructs the binding only after every lookup has
 * succeeded. The first absent ID ends the process with a NullPointerException naming it.
 */
package room.binding;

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

/**
 * Eight of the fields share the BottomControlView type, so the compiler cannot catch IDs that are
 * mixed up among them; each is matched only by its R.id constant in bind.
 */
public final class LiveCtrlAreaHostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomControlView btnConnectMicHost;

  @NonNull
  public final BottomControlView btnFinishPk;

  @NonNull
  public final BottomControlView btnGiftHost;

  @NonNull
  public final BottomControlView btnLiveCloseHost;

  @NonNull
  public final BottomControlView btnLiveMsgHost;

  @NonNull
  public final BottomControlView btnLivePersonalMsgHost;

  @NonNull
  public final BottomControlView btnLiveShowMoreHost;

  @NonNull
  public final BottomControlView btnStartLiveHost;

  @NonNull
  public final FrameLayout flPlaceholder;

  /**
   * A second, public name for the same root object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final FrameLayout liveShoppingCartFl;

  /**
   * findChildViewById searches the root's whole subtree, so this view is found whether or not it
   * is nested inside liveShoppingCartFl.
   */
  @NonNull
  public final ImageView liveShoppingCart;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llPromptContainerHost;

  private LiveCtrlAreaHostBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomControlView btnConnectMicHost, @NonNull BottomControlView btnFinishPk,
      @NonNull BottomControlView btnGiftHost, @NonNull BottomControlView btnLiveCloseHost,
      @NonNull BottomControlView btnLiveMsgHost,
      @NonNull BottomControlView btnLivePersonalMsgHost,
      @NonNull BottomControlView btnLiveShowMoreHost, @NonNull BottomControlView btnStartLiveHost,
      @NonNull FrameLayout flPlaceholder, @NonNull RelativeLayout rootContainer,
      @NonNull FrameLayout liveShoppingCartFl, @NonNull ImageView liveShoppingCart,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llPromptContainerHost) {
    this.rootView = rootView;
    this.btnConnectMicHost = btnConnectMicHost;
    this.btnFinishPk = btnFinishPk;
    this.btnGiftHost = btnGiftHost;
    this.btnLiveCloseHost = btnLiveCloseHost;
    this.btnLiveMsgHost = btnLiveMsgHost;
    this.btnLivePersonalMsgHost = btnLivePersonalMsgHost;
    this.btnLiveShowMoreHost = btnLiveShowMoreHost;
    this.btnStartLiveHost = btnStartLiveHost;
    this.flPlaceholder = flPlaceholder;
    this.rootContainer = rootContainer;
    this.liveShoppingCartFl = liveShoppingCartFl;
    this.liveShoppingCart = liveShoppingCart;
    this.llBottomBar = llBottomBar;
    this.llPromptContainerHost = llPromptContainerHost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCtrlAreaHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it only supplies LayoutParams during inflation. Attachment happens
   * later through addView, so the method returns a binding rooted at the inflated RelativeLayout
   * rather than at the parent.
   */
  @NonNull
  public static LiveCtrlAreaHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_live_ctrl_area_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen children are resolved. If, say, btn_gift_host and ll_bottom_bar were both absent, the
   * break after the third lookup leaves id at R.id.btn_gift_host, and the later ID is never
   * checked.
   */
  @NonNull
  public static LiveCtrlAreaHostBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's ID in id.
    int id;
    missingId: {
      id = R.id.btn_connect_mic_host;
      BottomControlView btnConnectMicHost = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectMicHost == null) {
        break missingId;
      }

      id = R.id.btn_finish_pk;
      BottomControlView btnFinishPk = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishPk == null) {
        break missingId;
      }

      id = R.id.btn_gift_host;
      BottomControlView btnGiftHost = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftHost == null) {
        break missingId;
      }

      id = R.id.btn_live_close_host;
      BottomControlView btnLiveCloseHost = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveCloseHost == null) {
        break missingId;
      }

      id = R.id.btn_live_msg_host;
      BottomControlView btnLiveMsgHost = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveMsgHost == null) {
        break missingId;
      }

      id = R.id.btn_live_personal_msg_host;
      BottomControlView btnLivePersonalMsgHost = ViewBindings.findChildViewById(rootView, id);
      if (btnLivePersonalMsgHost == null) {
        break missingId;
      }

      id = R.id.btn_live_show_more_host;
      BottomControlView btnLiveShowMoreHost = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveShowMoreHost == null) {
        break missingId;
      }

      id = R.id.btn_start_live_host;
      BottomControlView btnStartLiveHost = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLiveHost == null) {
        break missingId;
      }

      id = R.id.fl_placeholder;
      FrameLayout flPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flPlaceholder == null) {
        break missingId;
      }

      // This cast of the root comes mid-sequence, so a root of another class throws
      // ClassCastException here before the last four lookups run. It has no null check because the
      // root itself is never searched for.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.live_shopping_cart_fl_host;
      FrameLayout liveShoppingCartFl = ViewBindings.findChildViewById(rootView, id);
      if (liveShoppingCartFl == null) {
        break missingId;
      }

      id = R.id.live_shopping_cart_host;
      ImageView liveShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (liveShoppingCart == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_prompt_container_host;
      LinearLayout llPromptContainerHost = ViewBindings.findChildViewById(rootView, id);
      if (llPromptContainerHost == null) {
        break missingId;
      }

      // rootView and rootContainer receive the same RelativeLayout, and the constructor stores
      // both without further checks.
      return new LiveCtrlAreaHostBinding((RelativeLayout) rootView, btnConnectMicHost, btnFinishPk,
          btnGiftHost, btnLiveCloseHost, btnLiveMsgHost, btnLivePersonalMsgHost,
          btnLiveShowMoreHost, btnStartLiveHost, flPlaceholder, rootContainer, liveShoppingCartFl,
          liveShoppingCart, llBottomBar, llPromptContainerHost);
    }
    // id is the constant of the lookup that broke out of the block, and its resource name forms
    // the exception message. An ID unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
