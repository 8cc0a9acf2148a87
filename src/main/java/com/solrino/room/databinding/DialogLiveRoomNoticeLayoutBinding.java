/*
 * Gives typed access to the views of the dialog_live_room_notice_layout, whose root is a
 * FrameLayout, so the notice editor, its labels and the foretell panel can be reached directly.
 * inflate builds the tree and hands it to bind. bind looks up six ids in a fixed order, then
 * returns a filled instance or throws naming the first absent one. rootContainer and the private
 * root are the same FrameLayout.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.LiveRoomForetellNoticeView;

public final class DialogLiveRoomNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveRoomForetellNoticeView foretellNoticeView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView noticeEdit;

  @NonNull
  public final TextView noticeNumber;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final RelativeLayout noticeContainer;

  /**
   * Only bind calls this, once every lookup has succeeded.
   */
  private DialogLiveRoomNoticeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LiveRoomForetellNoticeView foretellNoticeView, @NonNull EditText contentEdit,
      @NonNull TextView noticeEdit, @NonNull TextView noticeNumber, @NonNull TextView noticeTitle,
      @NonNull FrameLayout rootContainer, @NonNull RelativeLayout noticeContainer) {
    this.rootView = rootView;
    this.foretellNoticeView = foretellNoticeView;
    this.contentEdit = contentEdit;
    this.noticeEdit = noticeEdit;
    this.noticeNumber = noticeNumber;
    this.noticeTitle = noticeTitle;
    this.rootContainer = rootContainer;
    this.noticeContainer = noticeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done here by hand when asked,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_live_room_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomNoticeLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Setting id before each lookup means a break reports exactly the view that was not found. For
    // example, if only view_notice is absent, all five earlier checks pass and the message names
    // view_notice.
    missingId: {
      id = R.id.cl_room_foretell;
      LiveRoomForetellNoticeView foretellNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (foretellNoticeView == null) {
        break missingId;
      }

      id = R.id.et_notice_content;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.tv_notice_edit;
      TextView noticeEdit = ViewBindings.findChildViewById(rootView, id);
      if (noticeEdit == null) {
        break missingId;
      }

      id = R.id.tv_notice_number;
      TextView noticeNumber = ViewBindings.findChildViewById(rootView, id);
      if (noticeNumber == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the lookups search only below it. A root
      // other than a FrameLayout throws ClassCastException here.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.view_notice;
      RelativeLayout noticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (noticeContainer == null) {
        break missingId;
      }

      return new DialogLiveRoomNoticeLayoutBinding((FrameLayout) rootView, foretellNoticeView,
          contentEdit, noticeEdit, noticeNumber, noticeTitle, rootContainer, noticeContainer);
    }
    // The failure is a NullPointerException carrying the id's resource name, never a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
