/*
 * Binds the password-login dialog layout. It holds the phone and password inputs, their row
 * containers and five text views as typed fields. Both inflate overloads route to bind, which
 * finds nine children by id in a fixed order and constructs the binding only when every one is
 * present. The root must be a ConstraintLayout, because bind casts it twice. When a child is
 * missing, the block is left early and a NullPointerException carrying that id's resource name is
 * thrown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.view.ClearEditText;

public final class LoginPwdDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText phoneInput;

  @NonNull
  public final ClearEditText pwdInput;

  @NonNull
  public final LinearLayout phoneNumLayout;

  @NonNull
  public final LinearLayout pwdLayout;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by an id
   * lookup, so no missing-id check applies to it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView areaCodePwdText;

  @NonNull
  public final TextView codeLoginText;

  @NonNull
  public final TextView confirmPwdLoginText;

  @NonNull
  public final TextView forgetPwdText;

  @NonNull
  public final TextView loginErrMsgText;

  private LoginPwdDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText phoneInput, @NonNull ClearEditText pwdInput,
      @NonNull LinearLayout phoneNumLayout, @NonNull LinearLayout pwdLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView areaCodePwdText,
      @NonNull TextView codeLoginText, @NonNull TextView confirmPwdLoginText,
      @NonNull TextView forgetPwdText, @NonNull TextView loginErrMsgText) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.pwdInput = pwdInput;
    this.phoneNumLayout = phoneNumLayout;
    this.pwdLayout = pwdLayout;
    this.contentLayout = contentLayout;
    this.areaCodePwdText = areaCodePwdText;
    this.codeLoginText = codeLoginText;
    this.confirmPwdLoginText = confirmPwdLoginText;
    this.forgetPwdText = forgetPwdText;
    this.loginErrMsgText = loginErrMsgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPwdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root gets no parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPwdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is inflated detached and added by
    // hand, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_pwd_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPwdDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can report the missing view.
    int id;
    // A failed lookup breaks here with id set to the view that was absent. Only the first absent
    // view in this order is reported.
    missingId: {
      id = R.id.et_login_phone;
      ClearEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.et_login_pwd;
      ClearEditText pwdInput = ViewBindings.findChildViewById(rootView, id);
      if (pwdInput == null) {
        break missingId;
      }

      id = R.id.ll_phone_num;
      LinearLayout phoneNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumLayout == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout pwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdLayout == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup or null check. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, after the four lookups above
      // have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_area_code_pwd;
      TextView areaCodePwdText = ViewBindings.findChildViewById(rootView, id);
      if (areaCodePwdText == null) {
        break missingId;
      }

      id = R.id.tv_code_login;
      TextView codeLoginText = ViewBindings.findChildViewById(rootView, id);
      if (codeLoginText == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pwd_login;
      TextView confirmPwdLoginText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdLoginText == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView forgetPwdText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdText == null) {
        break missingId;
      }

      id = R.id.tv_login_err_msg;
      TextView loginErrMsgText = ViewBindings.findChildViewById(rootView, id);
      if (loginErrMsgText == null) {
        break missingId;
      }

      return new LoginPwdDialogBinding((ConstraintLayout) rootView, phoneInput, pwdInput,
          phoneNumLayout, pwdLayout, contentLayout, areaCodePwdText, codeLoginText,
          confirmPwdLoginText, forgetPwdText, loginErrMsgText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
