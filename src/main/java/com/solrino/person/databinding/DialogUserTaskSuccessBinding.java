/*
 * Binds the dialog_user_task_success layout, exposing its sign image, sign layout and text view,
 * plus the root RelativeLayout under a second name. The inflate overloads feed bind, which checks
 * three child ids in turn and throws naming the first one that is absent; getRoot hands back the
 * root for display.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class DialogUserTaskSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView signImage;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than searching
   * the children.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout signLayout;

  @NonNull
  public final TextView expText;

  private DialogUserTaskSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView signImage, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout signLayout, @NonNull TextView expText) {
    this.rootView = rootView;
    this.signImage = signImage;
    this.contentLayout = contentLayout;
    this.signLayout = signLayout;
    this.expText = expText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserTaskSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_user_task_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserTaskSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_dialog_sign_success;
      // findChildViewById is generic, so a view found at this id but of another type fails with
      // ClassCastException on assignment rather than returning null.
      ImageView signImage = ViewBindings.findChildViewById(rootView, id);
      if (signImage == null) {
        break missingId;
      }

      // The cast sits mid-sequence. If iv_dialog_sign_success is missing, the break happens before
      // it. If the root is not a RelativeLayout, ClassCastException is thrown here before
      // rl_dialog_sign_success is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.rl_dialog_sign_success;
      RelativeLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sign_success_exp_normal;
      TextView expText = ViewBindings.findChildViewById(rootView, id);
      if (expText == null) {
        break missingId;
      }

      return new DialogUserTaskSuccessBinding((RelativeLayout) rootView, signImage, contentLayout,
          signLayout, expText);
    }
    // id still holds the last value assigned before the break, which is the missing view's id, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
