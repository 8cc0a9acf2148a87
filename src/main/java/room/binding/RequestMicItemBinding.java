/*
 * Wraps one request row of a mic list in a typed binding: a constraint layout root with views for
 * an avatar, a name, a serial number, content and question state, a loading spinner with its
 * background, a more button and several status texts. bind checks twelve child ids one after
 * another and returns a binding only when every one resolves, so the twelve public fields are
 * never null. Inflating either standalone or against a parent ends in that same bind call.
 */
package room.binding;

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

public final class RequestMicItemBinding implements ViewBinding {
  /**
   * The view bind was called with; getRoot returns it and all twelve lookups search its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView micLoadingBackground;

  @NonNull
  public final AvatarImageView requesterAvatar;

  @NonNull
  public final GuardGroupView guardGroup;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final MicQuestionStateView micQuestionState;

  @NonNull
  public final TextView requestMicContent;

  @NonNull
  public final SpinKitView loadingSpinner;

  @NonNull
  public final TextView connectOrHangupHost;

  /**
   * Typed as AppCompatTextView while most text fields are TextView; if the view at tv_folder is
   * not an AppCompatTextView, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView folderText;

  @NonNull
  public final TextView hostConnectViewerTime;

  @NonNull
  public final TextView micSerialNumber;

  @NonNull
  public final TextView requesterName;

  private RequestMicItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView micLoadingBackground, @NonNull AvatarImageView requesterAvatar,
      @NonNull GuardGroupView guardGroup, @NonNull AppCompatImageView moreButton,
      @NonNull MicQuestionStateView micQuestionState, @NonNull TextView requestMicContent,
      @NonNull SpinKitView loadingSpinner, @NonNull TextView connectOrHangupHost,
      @NonNull AppCompatTextView folderText, @NonNull TextView hostConnectViewerTime,
      @NonNull TextView micSerialNumber, @NonNull TextView requesterName) {
    this.root = root;
    this.micLoadingBackground = micLoadingBackground;
    this.requesterAvatar = requesterAvatar;
    this.guardGroup = guardGroup;
    this.moreButton = moreButton;
    this.micQuestionState = micQuestionState;
    this.requestMicContent = requestMicContent;
    this.loadingSpinner = loadingSpinner;
    this.connectOrHangupHost = connectOrHangupHost;
    this.folderText = folderText;
    this.hostConnectViewerTime = hostConnectViewerTime;
    this.micSerialNumber = micSerialNumber;
    this.requesterName = requesterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RequestMicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout parameters from one, so any layout_
    // attributes on its root tag are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestMicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is not added yet; the parent only shapes its layout
    // parameters, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_request_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestMicItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view is reported by name.
    int id;
    // Twelve lookups follow in field order; each sets id first, so for instance if iv_more is
    // missing the first three succeed, the message names iv_more and the later eight ids are not
    // checked.
    missingId: {
      id = R.id.bg_request_mic_loading_red;
      TextView micLoadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (micLoadingBackground == null) {
        break missingId;
      }

      id = R.id.civ_item_request_micer_head;
      // Custom view types are matched only by class at assignment, so the layout must declare
      // AvatarImageView or a subclass at civ_item_request_micer_head, otherwise ClassCastException
      // is thrown instead of the missing-view exception.
      AvatarImageView requesterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (requesterAvatar == null) {
        break missingId;
      }

      id = R.id.guard_group_view;
      GuardGroupView guardGroup = ViewBindings.findChildViewById(rootView, id);
      if (guardGroup == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.mic_state_before_content;
      MicQuestionStateView micQuestionState = ViewBindings.findChildViewById(rootView, id);
      if (micQuestionState == null) {
        break missingId;
      }

      id = R.id.request_mic_content_tv;
      TextView requestMicContent = ViewBindings.findChildViewById(rootView, id);
      if (requestMicContent == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.tv_connect_mic_or_hangup_host;
      TextView connectOrHangupHost = ViewBindings.findChildViewById(rootView, id);
      if (connectOrHangupHost == null) {
        break missingId;
      }

      id = R.id.tv_folder;
      AppCompatTextView folderText = ViewBindings.findChildViewById(rootView, id);
      if (folderText == null) {
        break missingId;
      }

      id = R.id.tv_host_connect_viewer_time;
      TextView hostConnectViewerTime = ViewBindings.findChildViewById(rootView, id);
      if (hostConnectViewerTime == null) {
        break missingId;
      }

      id = R.id.tv_mic_serial_number;
      TextView micSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (micSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_name_request_mic;
      TextView requesterName = ViewBindings.findChildViewById(rootView, id);
      if (requesterName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new RequestMicItemBinding((ConstraintLayout) rootView, micLoadingBackground,
          requesterAvatar, guardGroup, moreButton, micQuestionState, requestMicContent,
          loadingSpinner, connectOrHangupHost, folderText, hostConnectViewerTime, micSerialNumber,
          requesterName);
    }
    // getResourceName maps the failed id to its package:type/entry name, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
