/*
 * Binds the full-screen login layout: inflate creates the activity_login_full_screen tree or bind
 * takes one already inflated, each required child is looked up by resource id, and the private
 * constructor stores them in final fields. Both inflate forms end in bind, which either returns a
 * binding whose looked-up views were all found or throws a NullPointerException naming the first
 * id it could not find. The root view is exposed both through getRoot and as clRoot, and the two
 * are one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;
import com.solrino.ui.view.ClearEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per required view in the layout; instances come only from bind, so each
 * looked-up view has already been checked against null.
 */
public final class LoginFullScreenBinding implements ViewBinding {
  /**
   * The inflated top-level layout returned by getRoot; bind fills it with the same cast root that
   * it also stores in clRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ClearEditText cetLoginPhone;

  @NonNull
  public final AppCompatEditText cetLoginSms;

  @NonNull
  public final ConstraintLayout clCodeLogin;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it is always the same
   * object as getRoot().
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivLoginClose;

  @NonNull
  public final LinearLayout llCellphone;

  @NonNull
  public final LinearLayout llEmsLayout;

  @NonNull
  public final LinearLayout llGetSms;

  @NonNull
  public final AppCompatImageView ivGoogleLogin;

  @NonNull
  public final AppCompatImageView ivQqLogin;

  @NonNull
  public final LinearLayout llServicePrivacy;

  @NonNull
  public final AppCompatImageView ivWeiboLogin;

  @NonNull
  public final AppCompatImageView ivWeixinLogin;

  @NonNull
  public final ProgressBar pbGetSmsLoading;

  @NonNull
  public final AppCompatTextView registerTv;

  @NonNull
  public final AppCompatTextView registerTvDown;

  @NonNull
  public final LinearLayout thirdLoginContainer;

  @NonNull
  public final AppCompatTextView thirdLoginSwitch;

  @NonNull
  public final AppCompatTextView tvAreaCode;

  @NonNull
  public final AppCompatTextView tvConfirmSmsLogin;

  @NonNull
  public final AppCompatTextView tvContactCustomerService;

  @NonNull
  public final AppCompatTextView tvEmsInputError;

  @NonNull
  public final AppCompatTextView tvGetSms;

  @NonNull
  public final AppCompatTextView tvLoginTitle;

  @NonNull
  public final AppCompatTextView tvServicePrivacy;

  @NonNull
  public final AppCompatTextView tvUsePwdLogin;

  @NonNull
  public final AppCompatTextView tvUsePwdLoginTop;

  /**
   * Private so the only way to build a binding is through bind, which checks each looked-up view
   * first; the body only copies its arguments into fields.
   */
  private LoginFullScreenBinding(@NonNull ConstraintLayout root, @NonNull CheckBox cbProtocol,
      @NonNull ClearEditText cetLoginPhone, @NonNull AppCompatEditText cetLoginSms,
      @NonNull ConstraintLayout clCodeLogin, @NonNull ConstraintLayout clRoot,
      @NonNull AppCompatImageView ivLoginClose, @NonNull LinearLayout llCellphone,
      @NonNull LinearLayout llEmsLayout, @NonNull LinearLayout llGetSms,
      @NonNull AppCompatImageView ivGoogleLogin, @NonNull AppCompatImageView ivQqLogin,
      @NonNull LinearLayout llServicePrivacy, @NonNull AppCompatImageView ivWeiboLogin,
      @NonNull AppCompatImageView ivWeixinLogin, @NonNull ProgressBar pbGetSmsLoading,
      @NonNull AppCompatTextView registerTv, @NonNull AppCompatTextView registerTvDown,
      @NonNull LinearLayout thirdLoginContainer, @NonNull AppCompatTextView thirdLoginSwitch,
      @NonNull AppCompatTextView tvAreaCode, @NonNull AppCompatTextView tvConfirmSmsLogin,
      @NonNull AppCompatTextView tvContactCustomerService,
      @NonNull AppCompatTextView tvEmsInputError, @NonNull AppCompatTextView tvGetSms,
      @NonNull AppCompatTextView tvLoginTitle, @NonNull AppCompatTextView tvServicePrivacy,
      @NonNull AppCompatTextView tvUsePwdLogin, @NonNull AppCompatTextView tvUsePwdLoginTop) {
    this.root = root;
    this.cbProtocol = cbProtocol;
    this.cetLoginPhone = cetLoginPhone;
    this.cetLoginSms = cetLoginSms;
    this.clCodeLogin = clCodeLogin;
    this.clRoot = clRoot;
    this.ivLoginClose = ivLoginClose;
    this.llCellphone = llCellphone;
    this.llEmsLayout = llEmsLayout;
    this.llGetSms = llGetSms;
    this.ivGoogleLogin = ivGoogleLogin;
    this.ivQqLogin = ivQqLogin;
    this.llServicePrivacy = llServicePrivacy;
    this.ivWeiboLogin = ivWeiboLogin;
    this.ivWeixinLogin = ivWeixinLogin;
    this.pbGetSmsLoading = pbGetSmsLoading;
    this.registerTv = registerTv;
    this.registerTvDown = registerTvDown;
    this.thirdLoginContainer = thirdLoginContainer;
    this.thirdLoginSwitch = thirdLoginSwitch;
    this.tvAreaCode = tvAreaCode;
    this.tvConfirmSmsLogin = tvConfirmSmsLogin;
    this.tvContactCustomerService = tvContactCustomerService;
    this.tvEmsInputError = tvEmsInputError;
    this.tvGetSms = tvGetSms;
    this.tvLoginTitle = tvLoginTitle;
    this.tvServicePrivacy = tvServicePrivacy;
    this.tvUsePwdLogin = tvUsePwdLogin;
    this.tvUsePwdLoginTop = tvUsePwdLoginTop;
  }

  /**
   * Returns the view that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Form with no parent: the inflated root gets no layout parameters from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static LoginFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent; when attachToParent is true, parent must
   * be non-null, because addView is called on it directly.
   */
  @NonNull
  public static LoginFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout parameters can be generated from it, but always with
    // attachToRoot false so that inflate returns the layout's own root rather than parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_login_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after any attaching, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Validates an existing view tree against this layout: each required id is looked up in a fixed
   * order, and the first absent one aborts the bind. For example, if both cet_login_sms and
   * tv_get_sms were missing, the message would name cet_login_sms, because it is checked first.
   */
  @NonNull
  public static LoginFullScreenBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Only a break can reach the code after this block, because its last statement returns; id
    // must therefore be set before each lookup so that the break carries the right one.
    missingId: {
      id = R.id.cb_protocol;
      // findChildViewById returns null when no view below rootView has this id; the result is cast
      // to the declared type, so a view of another class fails here with ClassCastException
      // instead of producing null.
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cet_login_phone;
      ClearEditText cetLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (cetLoginPhone == null) {
        break missingId;
      }

      id = R.id.cet_login_sms;
      AppCompatEditText cetLoginSms = ViewBindings.findChildViewById(rootView, id);
      if (cetLoginSms == null) {
        break missingId;
      }

      id = R.id.cl_code_login;
      ConstraintLayout clCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (clCodeLogin == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so no null check or id update is needed.
      // A root that is not a ConstraintLayout throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_login_close;
      AppCompatImageView ivLoginClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginClose == null) {
        break missingId;
      }

      id = R.id.ll_cellphone;
      LinearLayout llCellphone = ViewBindings.findChildViewById(rootView, id);
      if (llCellphone == null) {
        break missingId;
      }

      id = R.id.ll_ems_layout;
      LinearLayout llEmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmsLayout == null) {
        break missingId;
      }

      id = R.id.ll_get_sms;
      LinearLayout llGetSms = ViewBindings.findChildViewById(rootView, id);
      if (llGetSms == null) {
        break missingId;
      }

      id = R.id.ll_google_login;
      AppCompatImageView ivGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleLogin == null) {
        break missingId;
      }

      id = R.id.ll_qq_login;
      AppCompatImageView ivQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivQqLogin == null) {
        break missingId;
      }

      id = R.id.ll_service_privacy;
      LinearLayout llServicePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llServicePrivacy == null) {
        break missingId;
      }

      id = R.id.ll_weibo_login;
      AppCompatImageView ivWeiboLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiboLogin == null) {
        break missingId;
      }

      id = R.id.ll_weixin_login;
      AppCompatImageView ivWeixinLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixinLogin == null) {
        break missingId;
      }

      id = R.id.pb_get_sms_loading;
      ProgressBar pbGetSmsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbGetSmsLoading == null) {
        break missingId;
      }

      id = R.id.register_tv;
      AppCompatTextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.register_tv_down;
      AppCompatTextView registerTvDown = ViewBindings.findChildViewById(rootView, id);
      if (registerTvDown == null) {
        break missingId;
      }

      id = R.id.third_login_container;
      LinearLayout thirdLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginContainer == null) {
        break missingId;
      }

      id = R.id.third_login_switch;
      AppCompatTextView thirdLoginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginSwitch == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      AppCompatTextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_confirm_sms_login;
      AppCompatTextView tvConfirmSmsLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSmsLogin == null) {
        break missingId;
      }

      id = R.id.tv_contact_customer_service;
      AppCompatTextView tvContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_ems_input_error;
      AppCompatTextView tvEmsInputError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmsInputError == null) {
        break missingId;
      }

      id = R.id.tv_get_sms;
      AppCompatTextView tvGetSms = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSms == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      AppCompatTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_privacy;
      AppCompatTextView tvServicePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_use_pwd_login;
      AppCompatTextView tvUsePwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_use_pwd_login_top;
      AppCompatTextView tvUsePwdLoginTop = ViewBindings.findChildViewById(rootView, id);
      if (tvUsePwdLoginTop == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The argument order must match the constructor's
      // parameter list exactly, because many parameters share a type and a swap would still
      // compile.
      return new LoginFullScreenBinding((ConstraintLayout) rootView, cbProtocol, cetLoginPhone,
          cetLoginSms, clCodeLogin, clRoot, ivLoginClose, llCellphone, llEmsLayout, llGetSms,
          ivGoogleLogin, ivQqLogin, llServicePrivacy, ivWeiboLogin, ivWeixinLogin, pbGetSmsLoading,
          registerTv, registerTvDown, thirdLoginContainer, thirdLoginSwitch, tvAreaCode,
          tvConfirmSmsLogin, tvContactCustomerService, tvEmsInputError, tvGetSms, tvLoginTitle,
          tvServicePrivacy, tvUsePwdLogin, tvUsePwdLoginTop);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message, in
    // the package:type/entry form, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it; the message is the
    // fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
