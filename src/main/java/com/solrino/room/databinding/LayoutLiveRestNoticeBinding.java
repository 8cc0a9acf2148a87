/*
 * Binds a rest notice editor inflated into the caller's container. It exposes an option button
 * container, an editable notice text and three action texts. inflate puts the layout's views
 * inside parent and binds parent, making that container the binding's root. bind resolves five ids
 * in order and returns only when every one is present, and otherwise throws with the first missing
 * id's resource name.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutLiveRestNoticeBinding implements ViewBinding {
  /**
   * Plain View because it is the caller's container rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout optContainer;

  @NonNull
  public final EditText noticeContent;

  @NonNull
  public final TextView noticeEdit;

  @NonNull
  public final TextView noticeSave;

  @NonNull
  public final TextView startLiveNow;

  private LayoutLiveRestNoticeBinding(@NonNull View rootView, @NonNull LinearLayout optContainer,
      @NonNull EditText noticeContent, @NonNull TextView noticeEdit, @NonNull TextView noticeSave,
      @NonNull TextView startLiveNow) {
    this.rootView = rootView;
    this.optContainer = optContainer;
    this.noticeContent = noticeContent;
    this.noticeEdit = noticeEdit;
    this.noticeSave = noticeSave;
    this.startLiveNow = startLiveNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRestNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so null is caught here and reported as a
    // NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_live_rest_notice, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveRestNoticeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_opt_btn;
      LinearLayout optContainer = ViewBindings.findChildViewById(rootView, id);
      if (optContainer == null) {
        break missingId;
      }

      // The generic lookup casts on assignment, so a view with this id that is not an EditText
      // throws ClassCastException here instead of yielding null.
      id = R.id.edt_notice_content;
      EditText noticeContent = ViewBindings.findChildViewById(rootView, id);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_edit;
      TextView noticeEdit = ViewBindings.findChildViewById(rootView, id);
      if (noticeEdit == null) {
        break missingId;
      }

      id = R.id.tv_notice_save;
      TextView noticeSave = ViewBindings.findChildViewById(rootView, id);
      if (noticeSave == null) {
        break missingId;
      }

      id = R.id.tv_start_live_now;
      TextView startLiveNow = ViewBindings.findChildViewById(rootView, id);
      if (startLiveNow == null) {
        break missingId;
      }

      return new LayoutLiveRestNoticeBinding(rootView, optContainer, noticeContent, noticeEdit,
          noticeSave, startLiveNow);
    }
    // Only the first missing id is reported. If tv_notice_save and tv_start_live_now are both
    // absent, the message names tv_notice_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
