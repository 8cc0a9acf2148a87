/*
 * Gives typed access to the 27 child views of the fragment_bottom_ctrl_bar_viewer layout: 10
 * Buttons, 4 BottomControlView items, 11 LinearLayouts and 2 FlexboxLayouts, all under a
 * LinearLayout root. Both inflate overloads lead into bind, which looks up every child id in a
 * fixed order and stops at the first one not found. The private constructor runs only when all 27
 * lookups succeed, so every public field of a returned binding is non-null. A missing view becomes
 * a NullPointerException whose message carries the absent id's resource name.
 */
package room.binding;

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
 * A view binding for {@link LinearLayout} rooted at the file res/layout/fragment_bottom_ctrl_bar_viewer.xml.
 */
public final class BottomCtrlBarBinding implements ViewBinding {
  /**
   * The root LinearLayout is kept private and handed out through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Found under R.id.btn_ctrl_area_report; like every public field here, it is set once in the
   * constructor and is non-null in any binding that bind returns.
   */
  @NonNull
  public final Button btnCtrlAreaReport;

  @NonNull
  public final Button btnCtrlAreaScreenRecord;

  @NonNull
  public final Button btnFeedbackSwitcher;

  @NonNull
  public final Button btnGiftSwitcher;

  /**
   * This field and btnLiveAsk, btnLiveHongBao and btnSelectPic are typed as BottomControlView
   * rather than Button, so the layout must declare that class at these four ids.
   */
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
   * From here through llSelectPlayLandSwitch, eleven fields are typed LinearLayout, so each of
   * their ids must resolve to a LinearLayout.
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
   * playContainer and toolsContainer are the only two fields typed as the flexbox library's
   * FlexboxLayout.
   */
  @NonNull
  public final FlexboxLayout playContainer;

  @NonNull
  public final FlexboxLayout toolsContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * parameters are positional, so a change to this order must be mirrored in bind's constructor
   * call.
   */
  private BottomCtrlBarBinding(@NonNull LinearLayout root, @NonNull Button btnCtrlAreaReport,
      @NonNull Button btnCtrlAreaScreenRecord, @NonNull Button btnFeedbackSwitcher,
      @NonNull Button btnGiftSwitcher, @NonNull BottomControlView btnLiveActivity,
      @NonNull BottomControlView btnLiveAsk, @NonNull BottomControlView btnLiveHongBao,
      @NonNull Button btnMuteMicHost, @NonNull Button btnSelectDefinitionSwitch,
      @NonNull BottomControlView btnSelectPic, @NonNull Button btnSelectPlayLandSwitch,
      @NonNull Button ctrlAreaClearBtnHost, @NonNull Button ctrlAreaClearBtnShare,
      @NonNull Button ctrlUpAndDownSwitch, @NonNull LinearLayout flCtrlAreaFeedback,
      @NonNull LinearLayout flCtrlAreaGiftSwitcher, @NonNull LinearLayout flCtrlAreaMuteHost,
      @NonNull LinearLayout flCtrlAreaScreenRecord, @NonNull LinearLayout flCtrlAreaShare,
      @NonNull LinearLayout flHostClear, @NonNull LinearLayout flUpAndDownSwitch,
      @NonNull LinearLayout llCtrlAreaReport, @NonNull LinearLayout llLiveMenuPic,
      @NonNull LinearLayout llSelectDefinitionSwitch, @NonNull LinearLayout llSelectPlayLandSwitch,
      @NonNull FlexboxLayout playContainer, @NonNull FlexboxLayout toolsContainer) {
    this.root = root;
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
    return root;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams from, and nothing is
   * attached.
   */
  @NonNull
  public static BottomCtrlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCtrlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build LayoutParams suited to
    // parent's type while leaving the add to the check below. This keeps the returned view the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_bottom_ctrl_bar_viewer, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomCtrlBarBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup just failed.
    int id;
    // Each break missingId jumps past the return to the code after the block; the return inside is
    // reached only if all 27 lookups found a view.
    missingId: {
      id = R.id.btn_ctrl_area_report;
      // findChildViewById is generic, so its result is cast to the declared type. A view of
      // another class under this id throws ClassCastException instead of reaching the break.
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
      // Worked case: if the first four lookups succeed but btn_live_activity is absent, the break
      // leaves id at R.id.btn_live_activity and the remaining 22 lookups never run.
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

      // The two FlexboxLayout lookups come last. Because lookups follow field order, the id
      // reported is always the first missing one in that order.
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

      // Casting rootView to LinearLayout requires the layout's root to be one; any other root type
      // throws ClassCastException here, after all child lookups have passed.
      return new BottomCtrlBarBinding((LinearLayout) rootView, btnCtrlAreaReport,
          btnCtrlAreaScreenRecord, btnFeedbackSwitcher, btnGiftSwitcher, btnLiveActivity,
          btnLiveAsk, btnLiveHongBao, btnMuteMicHost, btnSelectDefinitionSwitch, btnSelectPic,
          btnSelectPlayLandSwitch, ctrlAreaClearBtnHost, ctrlAreaClearBtnShare, ctrlUpAndDownSwitch,
          flCtrlAreaFeedback, flCtrlAreaGiftSwitcher, flCtrlAreaMuteHost, flCtrlAreaScreenRecord,
          flCtrlAreaShare, flHostClear, flUpAndDownSwitch, llCtrlAreaReport, llLiveMenuPic,
          llSelectDefinitionSwitch, llSelectPlayLandSwitch, playContainer, toolsContainer);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // one ending in id/btn_live_activity in the case above, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, which keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
