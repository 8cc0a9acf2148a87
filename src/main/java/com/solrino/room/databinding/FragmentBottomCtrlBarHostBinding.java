/*
 * Keeps direct references to the views of the fragment_bottom_ctrl_bar_host layout, so callers can
 * reach its buttons, containers and labels without looking them up again. A caller either inflates
 * the layout through one of the inflate overloads, which both end in bind, or hands an already
 * inflated root to bind. bind looks up every required child by ID, and the private constructor
 * runs only after all twenty-two are found. So every public field of a returned instance points at
 * a view under getRoot(). A missing view stops binding with an exception that names its ID.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.solrino.room.R;
import com.solrino.room.view.BottomControlView;

/**
 * Every field is final and set once by the private constructor, so the only ways to get an
 * instance are bind and the inflate overloads that call it.
 */
public final class FragmentBottomCtrlBarHostBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot(); it is the same object given to bind,
   * after bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Button and BottomControlView fields are mixed here. Each field's type must match the class of
   * the view with that ID in the layout, because bind assigns each lookup to a variable of this
   * type, and a mismatch fails there with ClassCastException.
   */
  @NonNull
  public final Button btnGiftSwitcher;

  @NonNull
  public final BottomControlView btnLiveActivity;

  @NonNull
  public final BottomControlView btnLiveAsk;

  @NonNull
  public final BottomControlView btnLiveHongBao;

  @NonNull
  public final Button btnLiveMusicEffect;

  @NonNull
  public final BottomControlView btnLivePk;

  @NonNull
  public final Button btnMuteMicHost;

  @NonNull
  public final BottomControlView btnSelectPic;

  @NonNull
  public final BottomControlView ctrlAreaClearBtnPia;

  @NonNull
  public final Button ctrlAreaClearBtnShare;

  @NonNull
  public final BottomControlView ctrlAreaClearBtnVoiceConnect;

  /**
   * The fl… and ll… containers are looked up by their own IDs, apart from the buttons with similar
   * names, so removing one from the layout breaks bind even if the matching button stays.
   */
  @NonNull
  public final LinearLayout flCtrlAreaGiftSwitcher;

  @NonNull
  public final LinearLayout flCtrlAreaMusicHostEffect;

  @NonNull
  public final LinearLayout flCtrlAreaMuteHost;

  @NonNull
  public final LinearLayout flCtrlAreaPk;

  @NonNull
  public final LinearLayout flCtrlAreaVoiceConnect;

  @NonNull
  public final LinearLayout flPia;

  @NonNull
  public final LinearLayout llLiveMenuPic;

  /**
   * Both containers are FlexboxLayout from the flexbox library, so the layout must declare views
   * of that class under these IDs for the assignment in bind to succeed.
   */
  @NonNull
  public final FlexboxLayout playContainer;

  @NonNull
  public final FlexboxLayout toolsContainer;

  @NonNull
  public final TextView tvAreaClearBtnVoiceConnect;

  @NonNull
  public final TextView tvPkState;

  /**
   * Private, so an instance can only come from bind, which passes non-null views only; the
   * arguments come in the same order bind finds them.
   */
  private FragmentBottomCtrlBarHostBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGiftSwitcher, @NonNull BottomControlView btnLiveActivity,
      @NonNull BottomControlView btnLiveAsk, @NonNull BottomControlView btnLiveHongBao,
      @NonNull Button btnLiveMusicEffect, @NonNull BottomControlView btnLivePk,
      @NonNull Button btnMuteMicHost, @NonNull BottomControlView btnSelectPic,
      @NonNull BottomControlView ctrlAreaClearBtnPia, @NonNull Button ctrlAreaClearBtnShare,
      @NonNull BottomControlView ctrlAreaClearBtnVoiceConnect,
      @NonNull LinearLayout flCtrlAreaGiftSwitcher, @NonNull LinearLayout flCtrlAreaMusicHostEffect,
      @NonNull LinearLayout flCtrlAreaMuteHost, @NonNull LinearLayout flCtrlAreaPk,
      @NonNull LinearLayout flCtrlAreaVoiceConnect, @NonNull LinearLayout flPia,
      @NonNull LinearLayout llLiveMenuPic, @NonNull FlexboxLayout playContainer,
      @NonNull FlexboxLayout toolsContainer, @NonNull TextView tvAreaClearBtnVoiceConnect,
      @NonNull TextView tvPkState) {
    this.rootView = rootView;
    this.btnGiftSwitcher = btnGiftSwitcher;
    this.btnLiveActivity = btnLiveActivity;
    this.btnLiveAsk = btnLiveAsk;
    this.btnLiveHongBao = btnLiveHongBao;
    this.btnLiveMusicEffect = btnLiveMusicEffect;
    this.btnLivePk = btnLivePk;
    this.btnMuteMicHost = btnMuteMicHost;
    this.btnSelectPic = btnSelectPic;
    this.ctrlAreaClearBtnPia = ctrlAreaClearBtnPia;
    this.ctrlAreaClearBtnShare = ctrlAreaClearBtnShare;
    this.ctrlAreaClearBtnVoiceConnect = ctrlAreaClearBtnVoiceConnect;
    this.flCtrlAreaGiftSwitcher = flCtrlAreaGiftSwitcher;
    this.flCtrlAreaMusicHostEffect = flCtrlAreaMusicHostEffect;
    this.flCtrlAreaMuteHost = flCtrlAreaMuteHost;
    this.flCtrlAreaPk = flCtrlAreaPk;
    this.flCtrlAreaVoiceConnect = flCtrlAreaVoiceConnect;
    this.flPia = flPia;
    this.llLiveMenuPic = llLiveMenuPic;
    this.playContainer = playContainer;
    this.toolsContainer = toolsContainer;
    this.tvAreaClearBtnVoiceConnect = tvAreaClearBtnVoiceConnect;
    this.tvPkState = tvPkState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call; this is the view to attach or return from a
    // fragment, and every public field is a descendant of it.
    return rootView;
  }

  @NonNull
  public static FragmentBottomCtrlBarHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the target ViewGroup is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomCtrlBarHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent while the view stays detached; it is attached by hand below, and only on request.
    View root = inflater.inflate(R.layout.fragment_bottom_ctrl_bar_host, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the result wraps the same root whether it was added or
    // not.
    return bind(root);
  }

  @NonNull
  public static FragmentBottomCtrlBarHostBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it names the view that was not
    // found.
    int id;
    // Any lookup that returns null leaves this labeled block early, skips the constructor and
    // falls through to the exception below. Checks run in the written order, so only the first
    // missing ID is reported, even when several are absent.
    missingId: {
      id = R.id.btn_gift_switcher;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when the ID is absent; its generic result is cast to Button on
      // this assignment.
      Button btnGiftSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftSwitcher == null) {
        break missingId;
      }

      id = R.id.btn_live_activity;
      BottomControlView btnLiveActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveActivity == null) {
        break missingId;
      }

      id = R.id.btn_live_ask;
      BottomControlView btnLiveAsk = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveAsk == null) {
        break missingId;
      }

      id = R.id.btn_live_hong_bao;
      BottomControlView btnLiveHongBao = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveHongBao == null) {
        break missingId;
      }

      id = R.id.btn_live_music_effect;
      Button btnLiveMusicEffect = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveMusicEffect == null) {
        break missingId;
      }

      id = R.id.btn_live_pk;
      BottomControlView btnLivePk = ViewBindings.findChildViewById(rootView, id);
      if (btnLivePk == null) {
        break missingId;
      }

      id = R.id.btn_mute_mic_host;
      Button btnMuteMicHost = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteMicHost == null) {
        break missingId;
      }

      id = R.id.btn_select_pic;
      BottomControlView btnSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPic == null) {
        break missingId;
      }

      id = R.id.ctrl_area_clear_btn_pia;
      BottomControlView ctrlAreaClearBtnPia = ViewBindings.findChildViewById(rootView, id);
      if (ctrlAreaClearBtnPia == null) {
        break missingId;
      }

      id = R.id.ctrl_area_clear_btn_share;
      Button ctrlAreaClearBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (ctrlAreaClearBtnShare == null) {
        break missingId;
      }

      id = R.id.ctrl_area_clear_btn_voice_connect;
      BottomControlView ctrlAreaClearBtnVoiceConnect = ViewBindings.findChildViewById(rootView, id);
      if (ctrlAreaClearBtnVoiceConnect == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_gift_switcher;
      LinearLayout flCtrlAreaGiftSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (flCtrlAreaGiftSwitcher == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_music_host_effect;
      LinearLayout flCtrlAreaMusicHostEffect = ViewBindings.findChildViewById(rootView, id);
      if (flCtrlAreaMusicHostEffect == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_mute_host;
      LinearLayout flCtrlAreaMuteHost = ViewBindings.findChildViewById(rootView, id);
      if (flCtrlAreaMuteHost == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_pk;
      LinearLayout flCtrlAreaPk = ViewBindings.findChildViewById(rootView, id);
      if (flCtrlAreaPk == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_voice_connect;
      LinearLayout flCtrlAreaVoiceConnect = ViewBindings.findChildViewById(rootView, id);
      if (flCtrlAreaVoiceConnect == null) {
        break missingId;
      }

      id = R.id.fl_pia;
      LinearLayout flPia = ViewBindings.findChildViewById(rootView, id);
      if (flPia == null) {
        break missingId;
      }

      id = R.id.ll_live_menu_pic;
      LinearLayout llLiveMenuPic = ViewBindings.findChildViewById(rootView, id);
      if (llLiveMenuPic == null) {
        break missingId;
      }

      id = R.id.play_container;
      FlexboxLayout playContainer = ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      id = R.id.tools_container;
      FlexboxLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsContainer == null) {
        break missingId;
      }

      id = R.id.tv_area_clear_btn_voice_connect;
      TextView tvAreaClearBtnVoiceConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaClearBtnVoiceConnect == null) {
        break missingId;
      }

      id = R.id.tv_pk_state;
      TextView tvPkState = ViewBindings.findChildViewById(rootView, id);
      if (tvPkState == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast needs the layout's root to be
      // a LinearLayout, or a ClassCastException is thrown here instead of the missing-view error.
      return new FragmentBottomCtrlBarHostBinding((LinearLayout) rootView, btnGiftSwitcher,
          btnLiveActivity, btnLiveAsk, btnLiveHongBao, btnLiveMusicEffect, btnLivePk, btnMuteMicHost,
          btnSelectPic, ctrlAreaClearBtnPia, ctrlAreaClearBtnShare, ctrlAreaClearBtnVoiceConnect,
          flCtrlAreaGiftSwitcher, flCtrlAreaMusicHostEffect, flCtrlAreaMuteHost, flCtrlAreaPk,
          flCtrlAreaVoiceConnect, flPia, llLiveMenuPic, playContainer, toolsContainer,
          tvAreaClearBtnVoiceConnect, tvPkState);
    }
    // Example: if btn_live_ask were absent, the first three lookups succeed, and id still holds
    // R.id.btn_live_ask at the break. getResourceName then turns it into a full name of the form
    // package:id/btn_live_ask.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so the caller sees which
    // required view is missing rather than a null dereference later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
