/*
 * Binds layout_pwd_login, a ConstraintLayout form with two ClearEditText inputs, an ImageView, two
 * LinearLayout rows and five TextViews, and exposes each as a final field. inflate creates the
 * hierarchy and passes it to bind. bind looks up ten child ids in a fixed order and stops at the
 * first missing one, throwing NullPointerException with its resource name. The root itself is
 * exposed twice, through getRoot and as rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.view.ClearEditText;

public final class PwdLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etLoginPhone;

  @NonNull
  public final ClearEditText etLoginPwd;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final LinearLayout llPhoneNum;

  @NonNull
  public final LinearLayout llPwd;

  /**
   * Filled without a child lookup: bind stores the root cast to ConstraintLayout here, so it is
   * the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvAreaCodePwd;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvConfirmPwdLogin;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLoginErrMsg;

  private PwdLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etLoginPhone, @NonNull ClearEditText etLoginPwd,
      @NonNull ImageView ivLogin, @NonNull LinearLayout llPhoneNum, @NonNull LinearLayout llPwd,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView tvAreaCodePwd,
      @NonNull TextView tvCodeLogin, @NonNull TextView tvConfirmPwdLogin,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvLoginErrMsg) {
    this.rootView = rootView;
    this.etLoginPhone = etLoginPhone;
    this.etLoginPwd = etLoginPwd;
    this.ivLogin = ivLogin;
    this.llPhoneNum = llPhoneNum;
    this.llPwd = llPwd;
    this.rootContainer = rootContainer;
    this.tvAreaCodePwd = tvAreaCodePwd;
    this.tvCodeLogin = tvCodeLogin;
    this.tvConfirmPwdLogin = tvConfirmPwdLogin;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLoginErrMsg = tvLoginErrMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout_ attributes, so the caller must
    // supply layout params when adding the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent can supply layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_pwd_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.et_login_phone;
      // findChildViewById is generic, so a view of another type under this id throws
      // ClassCastException at this assignment instead of returning null.
      ClearEditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.et_login_pwd;
      ClearEditText etLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPwd == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.ll_phone_num;
      LinearLayout llPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNum == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      // The cast sits between lookups. If the first five views exist and the root is not a
      // ConstraintLayout, this throws ClassCastException before tv_area_code_pwd is checked, so
      // later missing views go unreported.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_area_code_pwd;
      TextView tvAreaCodePwd = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCodePwd == null) {
        break missingId;
      }

      id = R.id.tv_code_login;
      TextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLogin == null) {
        break missingId;
      }

      id = R.id.tv_confirm_pwd_login;
      TextView tvConfirmPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_login_err_msg;
      TextView tvLoginErrMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginErrMsg == null) {
        break missingId;
      }

      // Casts the root a second time; by this point the earlier cast has succeeded, so this one
      // cannot fail.
      return new PwdLoginBinding((ConstraintLayout) rootView, etLoginPhone, etLoginPwd, ivLogin,
          llPhoneNum, llPwd, rootContainer, tvAreaCodePwd, tvCodeLogin, tvConfirmPwdLogin,
          tvForgetPwd, tvLoginErrMsg);
    }
    // For example, if tv_forget_pwd and tv_login_err_msg are both absent, the break at
    // tv_forget_pwd leaves id set to R.id.tv_forget_pwd, and only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
