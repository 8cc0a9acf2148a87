/*
 * Holds typed, non-null references to the children of layout activity_export_user_info, whose root
 * is a RelativeLayout. Either inflate overload builds the view tree and hands its root to bind.
 * bind resolves each child by id and builds the object, or throws NullPointerException naming the
 * first id it could not find. No field changes after construction, and getRoot returns the same
 * root that bind received.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.view.ClearEditText;

public final class ActivityExportUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ClearEditText etInputEmail;

  @NonNull
  public final LinearLayout llInputEmailView;

  /**
   * This holds the stub itself. Once ViewStub.inflate runs, the stub replaces itself in its parent
   * with the inflated content, so this reference then points at a detached view.
   */
  @NonNull
  public final ViewStub viewConfirmEmail;

  @NonNull
  public final ViewStub viewExportRequestSuccess;

  /**
   * Private: bind is the only caller, and it calls only after every lookup returned non-null, so
   * each field of an existing instance is non-null.
   */
  private ActivityExportUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnNext, @NonNull ClearEditText etInputEmail,
      @NonNull LinearLayout llInputEmailView, @NonNull ViewStub viewConfirmEmail,
      @NonNull ViewStub viewExportRequestSuccess) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.etInputEmail = etInputEmail;
    this.llInputEmailView = llInputEmailView;
    this.viewConfirmEmail = viewConfirmEmail;
    this.viewExportRequestSuccess = viewExportRequestSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root, which bind needs,
    // rather than parent. parent only supplies layout params. Attaching is done by hand below,
    // where a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_export_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportUserInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break jumps past the return to the error lines, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_input_email;
      ClearEditText etInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (etInputEmail == null) {
        break missingId;
      }

      id = R.id.ll_input_email_view;
      LinearLayout llInputEmailView = ViewBindings.findChildViewById(rootView, id);
      if (llInputEmailView == null) {
        break missingId;
      }

      id = R.id.view_confirm_email;
      ViewStub viewConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirmEmail == null) {
        break missingId;
      }

      id = R.id.view_export_request_success;
      ViewStub viewExportRequestSuccess = ViewBindings.findChildViewById(rootView, id);
      if (viewExportRequestSuccess == null) {
        break missingId;
      }

      return new ActivityExportUserInfoBinding((RelativeLayout) rootView, btnClose, btnNext,
          etInputEmail, llInputEmailView, viewConfirmEmail, viewExportRequestSuccess);
    }
    // Example: with et_input_email absent, the first two lookups succeed and id is
    // R.id.et_input_email at the break. The message then ends with a name of the form
    // package:id/et_input_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
