/*
 * Binds the views of the request-mic list item layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates R.layout.item_request_mic and hands
 * the root to bind. bind looks up each of the twelve child views by id and builds the binding
 * through the private constructor. bind can also be called directly on a view inflated elsewhere.
 * A binding is created only when every lookup succeeds; otherwise bind throws with the resource
 * name of the first missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.mic.MicQuestionStateView;
import com.solrino.room.mic.spinkit.SpinKitView;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ItemRequestMicBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned through getRoot; the child views below are public final
   * and set once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bgRequestMicLoadingRed;

  @NonNull
  public final AvatarImageView civItemRequestMicerHead;

  @NonNull
  public final GuardGroupView guardGroupView;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final MicQuestionStateView micStateBeforeContent;

  @NonNull
  public final TextView requestMicContentTv;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView tvConnectMicOrHangupHost;

  @NonNull
  public final AppCompatTextView tvFolder;

  @NonNull
  public final TextView tvHostConnectViewerTime;

  @NonNull
  public final TextView tvMicSerialNumber;

  @NonNull
  public final TextView tvNameRequestMic;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores references and does no checks of its own.
   */
  private ItemRequestMicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bgRequestMicLoadingRed, @NonNull AvatarImageView civItemRequestMicerHead,
      @NonNull GuardGroupView guardGroupView, @NonNull AppCompatImageView ivMore,
      @NonNull MicQuestionStateView micStateBeforeContent, @NonNull TextView requestMicContentTv,
      @NonNull SpinKitView spinKit, @NonNull TextView tvConnectMicOrHangupHost,
      @NonNull AppCompatTextView tvFolder, @NonNull TextView tvHostConnectViewerTime,
      @NonNull TextView tvMicSerialNumber, @NonNull TextView tvNameRequestMic) {
    this.rootView = rootView;
    this.bgRequestMicLoadingRed = bgRequestMicLoadingRed;
    this.civItemRequestMicerHead = civItemRequestMicerHead;
    this.guardGroupView = guardGroupView;
    this.ivMore = ivMore;
    this.micStateBeforeContent = micStateBeforeContent;
    this.requestMicContentTv = requestMicContentTv;
    this.spinKit = spinKit;
    this.tvConnectMicOrHangupHost = tvConnectMicOrHangupHost;
    this.tvFolder = tvFolder;
    this.tvHostConnectViewerTime = tvHostConnectViewerTime;
    this.tvMicSerialNumber = tvMicSerialNumber;
    this.tvNameRequestMic = tvNameRequestMic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received and cast, which is the item's outermost
    // view.
    return rootView;
  }

  @NonNull
  public static ItemRequestMicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself, and the inflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRequestMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to it, while false stops it
    // from attaching; attaching is done explicitly below, so bind always receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.item_request_mic, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRequestMicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that failed;
    // for example, if iv_more is missing, the message names it even when later views are also
    // missing, because lookups stop at the first miss.
    missingId: {
      id = R.id.bg_request_mic_loading_red;
      TextView bgRequestMicLoadingRed = ViewBindings.findChildViewById(rootView, id);
      if (bgRequestMicLoadingRed == null) {
        break missingId;
      }

      id = R.id.civ_item_request_micer_head;
      AvatarImageView civItemRequestMicerHead = ViewBindings.findChildViewById(rootView, id);
      if (civItemRequestMicerHead == null) {
        break missingId;
      }

      id = R.id.guard_group_view;
      GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupView == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.mic_state_before_content;
      MicQuestionStateView micStateBeforeContent = ViewBindings.findChildViewById(rootView, id);
      if (micStateBeforeContent == null) {
        break missingId;
      }

      id = R.id.request_mic_content_tv;
      TextView requestMicContentTv = ViewBindings.findChildViewById(rootView, id);
      if (requestMicContentTv == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.tv_connect_mic_or_hangup_host;
      TextView tvConnectMicOrHangupHost = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectMicOrHangupHost == null) {
        break missingId;
      }

      id = R.id.tv_folder;
      AppCompatTextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      id = R.id.tv_host_connect_viewer_time;
      TextView tvHostConnectViewerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHostConnectViewerTime == null) {
        break missingId;
      }

      id = R.id.tv_mic_serial_number;
      TextView tvMicSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMicSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_name_request_mic;
      TextView tvNameRequestMic = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRequestMic == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ItemRequestMicBinding((ConstraintLayout) rootView, bgRequestMicLoadingRed,
          civItemRequestMicerHead, guardGroupView, ivMore, micStateBeforeContent,
          requestMicContentTv, spinKit, tvConnectMicOrHangupHost, tvFolder,
          tvHostConnectViewerTime, tvMicSerialNumber, tvNameRequestMic);
    }
    // Reached only through a break; getResourceName turns the int id into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
