/*
 * Holds direct references to the host control bar's buttons and two containers in the
 * include_live_ctrl_area_host_back_up layout, so callers can reach them without repeated lookups.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up every
 * required child by ID and calls the private constructor only when all of them were found, so a
 * binding exists only for a complete tree. The root has to be a RelativeLayout, and since every
 * field is final, each binding stays tied to the one tree it was built from.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.BottomControlView;

public final class IncludeLiveCtrlAreaHostBackUpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout so
   * callers need no cast of their own.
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

  @NonNull
  public final BottomControlView liveMsgHostButton;

  @NonNull
  public final BottomControlView livePersonalMsgHostButton;

  @NonNull
  public final BottomControlView liveShowMoreHostButton;

  @NonNull
  public final BottomControlView questionViewersHostButton;

  @NonNull
  public final BottomControlView selectPicHostButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout promptContainerHost;

  private IncludeLiveCtrlAreaHostBackUpBinding(@NonNull RelativeLayout root,
      @NonNull BottomControlView connectMicHostButton, @NonNull BottomControlView finishPkButton,
      @NonNull BottomControlView giftHostButton, @NonNull BottomControlView liveMsgHostButton,
      @NonNull BottomControlView livePersonalMsgHostButton,
      @NonNull BottomControlView liveShowMoreHostButton,
      @NonNull BottomControlView questionViewersHostButton,
      @NonNull BottomControlView selectPicHostButton, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout promptContainerHost) {
    this.root = root;
    this.connectMicHostButton = connectMicHostButton;
    this.finishPkButton = finishPkButton;
    this.giftHostButton = giftHostButton;
    this.liveMsgHostButton = liveMsgHostButton;
    this.livePersonalMsgHostButton = livePersonalMsgHostButton;
    this.liveShowMoreHostButton = liveShowMoreHostButton;
    this.questionViewersHostButton = questionViewersHostButton;
    this.selectPicHostButton = selectPicHostButton;
    this.bottomBar = bottomBar;
    this.promptContainerHost = promptContainerHost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeLiveCtrlAreaHostBackUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent type to become LayoutParams,
    // so a caller adding this root somewhere should supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveCtrlAreaHostBackUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout_ attributes become LayoutParams suited to
    // it; attaching stays false here and is done by the explicit addView below, so bind always
    // gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.include_live_ctrl_area_host_back_up, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView runs on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveCtrlAreaHostBackUpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was not found; lookups run in the listed order, so with both
    // btn_connect_mic_host and btn_finish_pk absent only btn_connect_mic_host is reported.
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

      id = R.id.btn_question_viewers_host;
      BottomControlView questionViewersHostButton = ViewBindings.findChildViewById(rootView, id);
      if (questionViewersHostButton == null) {
        break missingId;
      }

      id = R.id.btn_select_pic_host;
      BottomControlView selectPicHostButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPicHostButton == null) {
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

      // The cast throws ClassCastException if the view handed to bind is not a RelativeLayout,
      // even when every child was found.
      return new IncludeLiveCtrlAreaHostBackUpBinding((RelativeLayout) rootView,
          connectMicHostButton, finishPkButton, giftHostButton, liveMsgHostButton,
          livePersonalMsgHostButton, liveShowMoreHostButton, questionViewersHostButton,
          selectPicHostButton, bottomBar, promptContainerHost);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name so the exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
