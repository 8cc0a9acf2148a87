/*
 * Binds the activity_mic_request_reason layout: a LinearLayout root holding a TitleBar, an
 * EditText, a TextView and a Button. inflate creates the view tree and forwards its root to bind.
 * bind looks up the four child views by id and returns a binding only when all are present;
 * otherwise it throws an exception naming the missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

public final class ActivityMicRequestReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRequestMicSubmitReason;

  @NonNull
  public final EditText etRequestMicReasonInputContent;

  @NonNull
  public final TitleBar tbRequestMicReason;

  @NonNull
  public final TextView tvRequestMicReasonContentLength;

  /**
   * Private; only bind calls it, after checking that each view argument was found.
   */
  private ActivityMicRequestReasonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRequestMicSubmitReason, @NonNull EditText etRequestMicReasonInputContent,
      @NonNull TitleBar tbRequestMicReason, @NonNull TextView tvRequestMicReasonContentLength) {
    this.rootView = rootView;
    this.btnRequestMicSubmitReason = btnRequestMicSubmitReason;
    this.etRequestMicReasonInputContent = etRequestMicReasonInputContent;
    this.tbRequestMicReason = tbRequestMicReason;
    this.tvRequestMicReasonContentLength = tvRequestMicReasonContentLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicRequestReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicRequestReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the layout root is returned. Attaching afterwards needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mic_request_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicRequestReasonBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the view that is missing.
    int id;
    // Lookups run in the order written, starting from btn_request_mic_submit_reason. When several
    // views are absent, only the first one reached is reported.
    missingId: {
      id = R.id.btn_request_mic_submit_reason;
      Button btnRequestMicSubmitReason = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestMicSubmitReason == null) {
        break missingId;
      }

      id = R.id.et_request_mic_reason_input_content;
      EditText etRequestMicReasonInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etRequestMicReasonInputContent == null) {
        break missingId;
      }

      id = R.id.tb_request_mic_reason;
      TitleBar tbRequestMicReason = ViewBindings.findChildViewById(rootView, id);
      if (tbRequestMicReason == null) {
        break missingId;
      }

      id = R.id.tv_request_mic_reason_content_length;
      TextView tvRequestMicReasonContentLength = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestMicReasonContentLength == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a LinearLayout raises
      // ClassCastException here rather than the missing-view exception.
      return new ActivityMicRequestReasonBinding((LinearLayout) rootView,
          btnRequestMicSubmitReason, etRequestMicReasonInputContent, tbRequestMicReason,
          tvRequestMicReasonContentLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
