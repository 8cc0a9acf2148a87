/*
 * Keeps direct references to the views of the fragment_bottom_ctrl_bar_viewer layout: fourteen
 * buttons, eleven LinearLayout containers and two FlexboxLayout containers. The two inflate
 * overloads inflate that layout and pass its root to bind. bind can also take a root inflated
 * elsewhere. bind resolves all twenty-seven required children by ID and builds an instance only
 * when every one is present, so no public field of a returned object is null. Several IDs, such as
 * btn_gift_switcher, btn_mute_mic_host and tools_container, are also required by the host bar
 * binding, but each binding resolves them only within the root it is given.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.solrino.room.R;
import com.solrino.room.view.BottomControlView;

/**
 * Instances come only from bind, directly or through inflate, and hold views that were all found
 * in one root; nothing is re-resolved later, so views added to the tree afterwards are not
 * reflected.
 */
public final class FragmentBottomCtrlBarViewerBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, returned as is by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Most interactive fields are plain Button; four are BottomControlView. The declared type must
   * match the view class in the layout, because bind's assignment casts the looked-up view to this
   * type and throws ClassCastException on a mismatch.
   */
  @NonNull
  public final Button btnCtrlAreaReport;

  @NonNull
  public final Button btnCtrlAreaScreenRecord;

  @NonNull
  public final Button btnFeedbackSwitcher;

  @NonNull
  public final Button btnGiftSwitcher;

  @NonNull
  public final BottomControlView btnLiveActivity;

  @NonNull
  public final BottomControlView btnLiveAsk;

  @NonNull
  public final BottomControlView btnLiveHongBao;

  @NonNull
  public final Button btnMuteMicHost;

  @NonNull
  public final Button btnSelectDefinitionSwitch;

  @NonNull
  public final BottomControlView btnSelectPic;

  @NonNull
  public final Button btnSelectPlayLandSwitch;

  @NonNull
  public final Button ctrlAreaClearBtnHost;

  @NonNull
  public final Button ctrlAreaClearBtnShare;

  @NonNull
  public final Button ctrlUpAndDownSwitch;

  /**
   * The fl… and ll… fields are LinearLayout containers, each required under its own ID; a layout
   * that keeps a button but drops its like-named container still fails bind.
   */
  @NonNull
  public final LinearLayout flCtrlAreaFeedback;

  @NonNull
  public final LinearLayout flCtrlAreaGiftSwitcher;

  @NonNull
  public final LinearLayout flCtrlAreaMuteHost;

  @NonNull
  public final LinearLayout flCtrlAreaScreenRecord;

  @NonNull
  public final LinearLayout flCtrlAreaShare;

  @NonNull
  public final LinearLayout flHostClear;

  @NonNull
  public final LinearLayout flUpAndDownSwitch;

  @NonNull
  public final LinearLayout llCtrlAreaReport;

  @NonNull
  public final LinearLayout llLiveMenuPic;

  @NonNull
  public final LinearLayout llSelectDefinitionSwitch;

  @NonNull
  public final LinearLayout llSelectPlayLandSwitch;

  /**
   * FlexboxLayout containers from the flexbox library; the layout must use that class under these
   * IDs.
   */
  @NonNull
  public final FlexboxLayout playContainer;

  @NonNull
  public final FlexboxLayout toolsContainer;

  /**
   * Private so that every instance passes through bind's checks; argument order mirrors the lookup
   * order in bind and must be kept in step with it when a view is added or removed.
   */
  private FragmentBottomCtrlBarViewerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCtrlAreaReport, @NonNull Button btnCtrlAreaScreenRecord,
      @NonNull Button btnFeedbackSwitcher, @NonNull Button btnGiftSwitcher,
      @NonNull BottomControlView btnLiveActivity, @NonNull BottomControlView btnLiveAsk,
      @NonNull BottomControlView btnLiveHongBao, @NonNull Button btnMuteMicHost,
      @NonNull Button btnSelectDefinitionSwitch, @NonNull BottomControlView btnSelectPic,
      @NonNull Button btnSelectPlayLandSwitch, @NonNull Button ctrlAreaClearBtnHost,
      @NonNull Button ctrlAreaClearBtnShare, @NonNull Button ctrlUpAndDownSwitch,
      @NonNull LinearLayout flCtrlAreaFeedback, @NonNull LinearLayout flCtrlAreaGiftSwitcher,
      @NonNull LinearLayout flCtrlAreaMuteHost, @NonNull LinearLayout flCtrlAreaScreenRecord,
      @NonNull LinearLayout flCtrlAreaShare, @NonNull LinearLayout flHostClear,
      @NonNull LinearLayout flUpAndDownSwitch, @NonNull LinearLayout llCtrlAreaReport,
      @NonNull LinearLayout llLiveMenuPic, @NonNull LinearLayout llSelectDefinitionSwitch,
      @NonNull LinearLayout llSelectPlayLandSwitch, @NonNull FlexboxLayout playContainer,
      @NonNull FlexboxLayout toolsContainer) {
    this.rootView = rootView;
    this.btnCtrlAreaReport = btnCtrlAreaReport;
    this.btnCtrlAreaScreenRecord = btnCtrlAreaScreenRecord;
    this.btnFeedbackSwitcher = btnFeedbackSwitcher;
    this.btnGiftSwitcher = btnGiftSwitcher;
    this.btnLiveActivity = btnLiveActivity;
    this.btnLiveAsk = btnLiveAsk;
    this.btnLiveHongBao = btnLiveHongBao;
    this.btnMuteMicHost = btnMuteMicHost;
    this.btnSelectDefinitionSwitch = btnSelectDefinitionSwitch;
    this.btnSelectPic = btnSelectPic;
    this.btnSelectPlayLandSwitch = btnSelectPlayLandSwitch;
    this.ctrlAreaClearBtnHost = ctrlAreaClearBtnHost;
    this.ctrlAreaClearBtnShare = ctrlAreaClearBtnShare;
    this.ctrlUpAndDownSwitch = ctrlUpAndDownSwitch;
    this.flCtrlAreaFeedback = flCtrlAreaFeedback;
    this.flCtrlAreaGiftSwitcher = flCtrlAreaGiftSwitcher;
    this.flCtrlAreaMuteHost = flCtrlAreaMuteHost;
    this.flCtrlAreaScreenRecord = flCtrlAreaScreenRecord;
    this.flCtrlAreaShare = flCtrlAreaShare;
    this.flHostClear = flHostClear;
    this.flUpAndDownSwitch = flUpAndDownSwitch;
    this.llCtrlAreaReport = llCtrlAreaReport;
    this.llLiveMenuPic = llLiveMenuPic;
    this.llSelectDefinitionSwitch = llSelectDefinitionSwitch;
    this.llSelectPlayLandSwitch = llSelectPlayLandSwitch;
    this.playContainer = playContainer;
    this.toolsContainer = toolsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object on every call; all twenty-seven public views lie beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentBottomCtrlBarViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomCtrlBarViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater while always passing false for attach lets layout params be
    // sized for parent without adding the view; any adding happens in the next step.
    View root = inflater.inflate(R.layout.fragment_bottom_ctrl_bar_viewer, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so both paths yield the same binding.
    return bind(root);
  }

  @NonNull
  public static FragmentBottomCtrlBarViewerBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds the ID that failed.
    int id;
    // Each null result breaks out of this labeled block, past the constructor call, to the error
    // path below. Lookups run top to bottom, so if both btn_feedback_switcher and fl_host_clear
    // are missing, only btn_feedback_switcher is reported, because it is checked third.
    missingId: {
      id = R.id.btn_ctrl_area_report;
      // findChildViewById looks among rootView's children and their descendants, not at rootView
      // itself, and yields null when no view carries this ID.
      Button btnCtrlAreaReport = ViewBindings.findChildViewById(rootView, id);
      if (btnCtrlAreaReport == null) {
        break missingId;
      }

      id = R.id.btn_ctrl_area_screen_record;
      Button btnCtrlAreaScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnCtrlAreaScreenRecord == null) {
        break missingId;
      }

      id = R.id.btn_feedback_switcher;
      Button btnFeedbackSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackSwitcher == null) {
        break missingId;
      }

      id = R.id.btn_gift_switcher;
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

      id = R.id.btn_mute_mic_host;
      Button btnMuteMicHost = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteMicHost == null) {
        break missingId;
      }

      id = R.id.btn_select_definition_switch;
      Button btnSelectDefinitionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDefinitionSwitch == null) {
        break missingId;
      }

      id = R.id.btn_select_pic;
      BottomControlView btnSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPic == null) {
        break missingId;
      }

      id = R.id.btn_select_play_land_switch;
      Button btnSelectPlayLandSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPlayLandSwitch == null) {
        break missingId;
      }

      id = R.id.ctrl_area_clear_btn_host;
      Button ctrlAreaClearBtnHost = ViewBindings.findChildViewById(rootView, id);
      if (ctrlAreaClearBtnHost == null) {
        break missingId;
      }

      id = R.id.ctrl_area_clear_btn_share;
      Button ctrlAreaClearBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (ctrlAreaClearBtnShare == null) {
        break missingId;
      }

      id = R.id.ctrl_up_and_down_switch;
      Button ctrlUpAndDownSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ctrlUpAndDownSwitch == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_feedback;
      LinearLayout flCtrlAreaFeedback = ViewBindings.findChildViewById(rootView, id);
      if (flCtrlAreaFeedback == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_gift_switcher;
      LinearLayout flCtrlAreaGiftSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (flCtrlAreaGiftSwitcher == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_mute_host;
      LinearLayout flCtrlAreaMuteHost = ViewBindings.findChildViewById(rootView, id);
      if (flCtrlAreaMuteHost == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_screen_record;
      LinearLayout flCtrlAreaScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (flCtrlAreaScreenRecord == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_share;
      LinearLayout flCtrlAreaShare = ViewBindings.findChildViewById(rootView, id);
      if (flCtrlAreaShare == null) {
        break missingId;
      }

      id = R.id.fl_host_clear;
      // Example: when fl_host_clear is absent, the first nineteen lookups succeed, this twentieth
      // one returns null, and the exception names fl_host_clear.
      LinearLayout flHostClear = ViewBindings.findChildViewById(rootView, id);
      if (flHostClear == null) {
        break missingId;
      }

      id = R.id.fl_up_and_down_switch;
      LinearLayout flUpAndDownSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flUpAndDownSwitch == null) {
        break missingId;
      }

      id = R.id.ll_ctrl_area_report;
      LinearLayout llCtrlAreaReport = ViewBindings.findChildViewById(rootView, id);
      if (llCtrlAreaReport == null) {
        break missingId;
      }

      id = R.id.ll_live_menu_pic;
      LinearLayout llLiveMenuPic = ViewBindings.findChildViewById(rootView, id);
      if (llLiveMenuPic == null) {
        break missingId;
      }

      id = R.id.ll_select_definition_switch;
      LinearLayout llSelectDefinitionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSelectDefinitionSwitch == null) {
        break missingId;
      }

      id = R.id.ll_select_play_land_switch;
      LinearLayout llSelectPlayLandSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPlayLandSwitch == null) {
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

      // Runs only after all twenty-seven views were found. The cast demands a LinearLayout root,
      // or it throws ClassCastException rather than the missing-view error.
      return new FragmentBottomCtrlBarViewerBinding((LinearLayout) rootView, btnCtrlAreaReport,
          btnCtrlAreaScreenRecord, btnFeedbackSwitcher, btnGiftSwitcher, btnLiveActivity,
          btnLiveAsk, btnLiveHongBao, btnMuteMicHost, btnSelectDefinitionSwitch, btnSelectPic,
          btnSelectPlayLandSwitch, ctrlAreaClearBtnHost, ctrlAreaClearBtnShare, ctrlUpAndDownSwitch,
          flCtrlAreaFeedback, flCtrlAreaGiftSwitcher, flCtrlAreaMuteHost, flCtrlAreaScreenRecord,
          flCtrlAreaShare, flHostClear, flUpAndDownSwitch, llCtrlAreaReport, llLiveMenuPic,
          llSelectDefinitionSwitch, llSelectPlayLandSwitch, playContainer, toolsContainer);
    }
    // getResourceName turns the failed ID into a full name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so the caller learns the exact missing view at bind time
    // rather than through a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
