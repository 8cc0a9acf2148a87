/*
 * Binds the fragment_bottom_ctrl_bar_host layout to 22 public final fields: buttons, the
 * LinearLayouts that contain them, two FlexboxLayout groups and two TextViews, each found once.
 * inflate builds the tree from the layout resource and delegates to bind. bind resolves every
 * child by id and, only when all are present, passes them to the private constructor along with
 * the root cast to LinearLayout. The first absent id in bind's lookup order is reported in a
 * NullPointerException, so no partly filled binding is ever returned.
 */
package room.binding;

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

public final class FragmentBottomCtrlBarHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to ctrl_area_clear_btn_share. Field names differ from the id names throughout this
   * class, so search the layout by the id used in bind, not by the field name.
   */
  @NonNull
  public final Button clearShareButton;

  /**
   * Declared as a BottomControlView rather than a plain Button, unlike clearShareButton. The
   * element type in the layout must match each declared type, or bind throws ClassCastException.
   */
  @NonNull
  public final BottomControlView clearVoiceConnectButton;

  @NonNull
  public final LinearLayout giftSwitcherContainer;

  @NonNull
  public final Button giftSwitcherButton;

  @NonNull
  public final LinearLayout musicHostEffectContainer;

  @NonNull
  public final Button musicEffectButton;

  @NonNull
  public final LinearLayout muteHostContainer;

  @NonNull
  public final Button muteMicButton;

  @NonNull
  public final LinearLayout pkContainer;

  @NonNull
  public final BottomControlView livePkButton;

  @NonNull
  public final TextView pkStateText;

  @NonNull
  public final LinearLayout voiceConnectContainer;

  @NonNull
  public final TextView voiceConnectText;

  @NonNull
  public final LinearLayout piaContainer;

  @NonNull
  public final BottomControlView clearPiaButton;

  @NonNull
  public final LinearLayout menuPicContainer;

  @NonNull
  public final BottomControlView selectPicButton;

  /**
   * One of two FlexboxLayout groups, the other being toolsContainer; both are looked up near the
   * end of bind, after the LinearLayout containers.
   */
  @NonNull
  public final FlexboxLayout playContainer;

  /**
   * Bound to the id btn_live_hong_bao.
   */
  @NonNull
  public final BottomControlView liveRedPacketButton;

  @NonNull
  public final BottomControlView liveActivityButton;

  @NonNull
  public final FlexboxLayout toolsContainer;

  @NonNull
  public final BottomControlView liveAskButton;

  /**
   * Parameters follow the field declaration order, not bind's lookup order. There are seven
   * BottomControlView and seven LinearLayout parameters, so a swapped pair in bind's call compiles
   * and silently wires the wrong view.
   */
  private FragmentBottomCtrlBarHostBinding(@NonNull LinearLayout rootView,
      @NonNull Button clearShareButton, @NonNull BottomControlView clearVoiceConnectButton,
      @NonNull LinearLayout giftSwitcherContainer, @NonNull Button giftSwitcherButton,
      @NonNull LinearLayout musicHostEffectContainer, @NonNull Button musicEffectButton,
      @NonNull LinearLayout muteHostContainer, @NonNull Button muteMicButton,
      @NonNull LinearLayout pkContainer, @NonNull BottomControlView livePkButton,
      @NonNull TextView pkStateText, @NonNull LinearLayout voiceConnectContainer,
      @NonNull TextView voiceConnectText, @NonNull LinearLayout piaContainer,
      @NonNull BottomControlView clearPiaButton, @NonNull LinearLayout menuPicContainer,
      @NonNull BottomControlView selectPicButton, @NonNull FlexboxLayout playContainer,
      @NonNull BottomControlView liveRedPacketButton,
      @NonNull BottomControlView liveActivityButton, @NonNull FlexboxLayout toolsContainer,
      @NonNull BottomControlView liveAskButton) {
    this.rootView = rootView;
    this.clearShareButton = clearShareButton;
    this.clearVoiceConnectButton = clearVoiceConnectButton;
    this.giftSwitcherContainer = giftSwitcherContainer;
    this.giftSwitcherButton = giftSwitcherButton;
    this.musicHostEffectContainer = musicHostEffectContainer;
    this.musicEffectButton = musicEffectButton;
    this.muteHostContainer = muteHostContainer;
    this.muteMicButton = muteMicButton;
    this.pkContainer = pkContainer;
    this.livePkButton = livePkButton;
    this.pkStateText = pkStateText;
    this.voiceConnectContainer = voiceConnectContainer;
    this.voiceConnectText = voiceConnectText;
    this.piaContainer = piaContainer;
    this.clearPiaButton = clearPiaButton;
    this.menuPicContainer = menuPicContainer;
    this.selectPicButton = selectPicButton;
    this.playContainer = playContainer;
    this.liveRedPacketButton = liveRedPacketButton;
    this.liveActivityButton = liveActivityButton;
    this.toolsContainer = toolsContainer;
    this.liveAskButton = liveAskButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentBottomCtrlBarHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomCtrlBarHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only lends layout params; attaching
    // happens separately by addView.
    View root = inflater.inflate(R.layout.fragment_bottom_ctrl_bar_host, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null, since parent
      // is dereferenced without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomCtrlBarHostBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error.
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      // Lookups run in alphabetical order of id name, from btn_gift_switcher first to tv_pk_state
      // last. This order only decides which id is reported when several are missing.
      id = R.id.btn_gift_switcher;
      Button giftSwitcherButton = ViewBindings.findChildViewById(rootView, id);
      if (giftSwitcherButton == null) {
        break missingId;
      }

      id = R.id.btn_live_activity;
      BottomControlView liveActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (liveActivityButton == null) {
        break missingId;
      }

      id = R.id.btn_live_ask;
      BottomControlView liveAskButton = ViewBindings.findChildViewById(rootView, id);
      if (liveAskButton == null) {
        break missingId;
      }

      id = R.id.btn_live_hong_bao;
      BottomControlView liveRedPacketButton = ViewBindings.findChildViewById(rootView, id);
      if (liveRedPacketButton == null) {
        break missingId;
      }

      id = R.id.btn_live_music_effect;
      Button musicEffectButton = ViewBindings.findChildViewById(rootView, id);
      if (musicEffectButton == null) {
        break missingId;
      }

      id = R.id.btn_live_pk;
      BottomControlView livePkButton = ViewBindings.findChildViewById(rootView, id);
      if (livePkButton == null) {
        break missingId;
      }

      id = R.id.btn_mute_mic_host;
      Button muteMicButton = ViewBindings.findChildViewById(rootView, id);
      if (muteMicButton == null) {
        break missingId;
      }

      id = R.id.btn_select_pic;
      BottomControlView selectPicButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPicButton == null) {
        break missingId;
      }

      id = R.id.ctrl_area_clear_btn_pia;
      BottomControlView clearPiaButton = ViewBindings.findChildViewById(rootView, id);
      if (clearPiaButton == null) {
        break missingId;
      }

      id = R.id.ctrl_area_clear_btn_share;
      Button clearShareButton = ViewBindings.findChildViewById(rootView, id);
      if (clearShareButton == null) {
        break missingId;
      }

      id = R.id.ctrl_area_clear_btn_voice_connect;
      BottomControlView clearVoiceConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (clearVoiceConnectButton == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_gift_switcher;
      LinearLayout giftSwitcherContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftSwitcherContainer == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_music_host_effect;
      LinearLayout musicHostEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (musicHostEffectContainer == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_mute_host;
      LinearLayout muteHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (muteHostContainer == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_pk;
      LinearLayout pkContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkContainer == null) {
        break missingId;
      }

      id = R.id.fl_ctrl_area_voice_connect;
      LinearLayout voiceConnectContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceConnectContainer == null) {
        break missingId;
      }

      id = R.id.fl_pia;
      LinearLayout piaContainer = ViewBindings.findChildViewById(rootView, id);
      if (piaContainer == null) {
        break missingId;
      }

      id = R.id.ll_live_menu_pic;
      LinearLayout menuPicContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuPicContainer == null) {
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

      // voiceConnectText comes from tv_area_clear_btn_voice_connect, a different id from the
      // ctrl_area_clear_btn_voice_connect view bound to clearVoiceConnectButton.
      id = R.id.tv_area_clear_btn_voice_connect;
      TextView voiceConnectText = ViewBindings.findChildViewById(rootView, id);
      if (voiceConnectText == null) {
        break missingId;
      }

      id = R.id.tv_pk_state;
      TextView pkStateText = ViewBindings.findChildViewById(rootView, id);
      if (pkStateText == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout, and the arguments follow constructor order, not lookup
      // order.
      return new FragmentBottomCtrlBarHostBinding((LinearLayout) rootView, clearShareButton,
          clearVoiceConnectButton, giftSwitcherContainer, giftSwitcherButton,
          musicHostEffectContainer, musicEffectButton, muteHostContainer, muteMicButton, pkContainer,
          livePkButton, pkStateText, voiceConnectContainer, voiceConnectText, piaContainer,
          clearPiaButton, menuPicContainer, selectPicButton, playContainer, liveRedPacketButton,
          liveActivityButton, toolsContainer, liveAskButton);
    }
    // For example, if only tools_container is absent, every earlier lookup passes, id holds
    // R.id.tools_container, and the message ends with its full resource name in
    // package:id/tools_container form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
