/*
 * Holds typed references to the views of the fragment_account_authinfo layout, so callers can
 * reach them without repeated lookups. Both inflate overloads load the layout and pass its root to
 * bind. A caller that already has an inflated tree can call bind directly. bind finds each
 * required child by id, casts it to its field type and passes all of them to the private
 * constructor. If any child is missing, bind throws, so a binding that is returned has every field
 * set, and callers put the screen on display through getRoot.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class FragmentAccountAuthInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind receives it as a plain View and casts
   * it to LinearLayout only after every child lookup has succeeded, so a root of another class
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountLogoutText;

  @NonNull
  public final TitleBar activitySettingTitle;

  @NonNull
  public final TextView authNameText;

  @NonNull
  public final TextView authPhoneNumText;

  @NonNull
  public final TextView beautifulNumberText;

  @NonNull
  public final TextView bindPhoneText;

  /**
   * Filled from R.id.iv. Like every public field here it is final and set once, so pointing a
   * field at a different view means building a new binding with bind.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout llAuthName;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout llIdnum;

  @NonNull
  public final RelativeLayout llPhone;

  /**
   * Filled from R.id.tv_current_user_uid. The TextView fields are named after their ids with the
   * tv_ prefix dropped and a Text suffix added, as tv_account_logout gives accountLogoutText.
   */
  @NonNull
  public final TextView currentUserUidText;

  @NonNull
  public final TextView idNumText;

  @NonNull
  public final TextView pwdStatusText;

  @NonNull
  public final RelativeLayout rlBeautifulNumber;

  @NonNull
  public final RelativeLayout rlCopyUid;

  @NonNull
  public final RelativeLayout rlPwdManage;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final TextView thirdLoginNicknameText;

  /**
   * Only bind calls this private constructor. Its parameter order differs from bind's lookup
   * order. Ten parameters share the TextView type and six share RelativeLayout, so an argument
   * placed in the wrong slot still compiles but wires the wrong view to a field.
   */
  private FragmentAccountAuthInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountLogoutText, @NonNull TitleBar activitySettingTitle,
      @NonNull TextView authNameText, @NonNull TextView authPhoneNumText,
      @NonNull TextView beautifulNumberText, @NonNull TextView bindPhoneText, @NonNull ImageView iv,
      @NonNull RelativeLayout llAuthName, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout llIdnum, @NonNull RelativeLayout llPhone,
      @NonNull TextView currentUserUidText, @NonNull TextView idNumText,
      @NonNull TextView pwdStatusText, @NonNull RelativeLayout rlBeautifulNumber,
      @NonNull RelativeLayout rlCopyUid, @NonNull RelativeLayout rlPwdManage,
      @NonNull TextView realNameText, @NonNull TextView thirdLoginNicknameText) {
    this.rootView = rootView;
    this.accountLogoutText = accountLogoutText;
    this.activitySettingTitle = activitySettingTitle;
    this.authNameText = authNameText;
    this.authPhoneNumText = authPhoneNumText;
    this.beautifulNumberText = beautifulNumberText;
    this.bindPhoneText = bindPhoneText;
    this.iv = iv;
    this.llAuthName = llAuthName;
    this.llContainer = llContainer;
    this.llIdnum = llIdnum;
    this.llPhone = llPhone;
    this.currentUserUidText = currentUserUidText;
    this.idNumText = idNumText;
    this.pwdStatusText = pwdStatusText;
    this.rlBeautifulNumber = rlBeautifulNumber;
    this.rlCopyUid = rlCopyUid;
    this.rlPwdManage = rlPwdManage;
    this.realNameText = realNameText;
    this.thirdLoginNicknameText = thirdLoginNicknameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must add
   * getRoot to a view tree itself.
   */
  @NonNull
  public static FragmentAccountAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentAccountAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which is what bind needs. A
    // non-null parent still supplies layout params for that root, and the attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_account_authinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree. Each id is searched under rootView, and the generic
   * findChildViewById result is cast to the local's declared type, so a view with the right id but
   * the wrong class throws ClassCastException at the assignment.
   */
  @NonNull
  public static FragmentAccountAuthInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the id that was
    // not found. Lookups run in id-name order, so when both tv_bind_phone and tv_idnum are absent
    // the error names tv_bind_phone.
    missingId: {
      id = R.id.activity_setting_title;
      TitleBar activitySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingTitle == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_auth_name;
      RelativeLayout llAuthName = ViewBindings.findChildViewById(rootView, id);
      if (llAuthName == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_idnum;
      RelativeLayout llIdnum = ViewBindings.findChildViewById(rootView, id);
      if (llIdnum == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      RelativeLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.rl_beautiful_number;
      RelativeLayout rlBeautifulNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlBeautifulNumber == null) {
        break missingId;
      }

      id = R.id.rl_copy_uid;
      RelativeLayout rlCopyUid = ViewBindings.findChildViewById(rootView, id);
      if (rlCopyUid == null) {
        break missingId;
      }

      id = R.id.rl_pwd_manage;
      RelativeLayout rlPwdManage = ViewBindings.findChildViewById(rootView, id);
      if (rlPwdManage == null) {
        break missingId;
      }

      id = R.id.tv_account_logout;
      TextView accountLogoutText = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutText == null) {
        break missingId;
      }

      id = R.id.tv_auth_name;
      TextView authNameText = ViewBindings.findChildViewById(rootView, id);
      if (authNameText == null) {
        break missingId;
      }

      id = R.id.tv_auth_phone_num;
      TextView authPhoneNumText = ViewBindings.findChildViewById(rootView, id);
      if (authPhoneNumText == null) {
        break missingId;
      }

      id = R.id.tv_beautiful_number;
      TextView beautifulNumberText = ViewBindings.findChildViewById(rootView, id);
      if (beautifulNumberText == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView bindPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneText == null) {
        break missingId;
      }

      id = R.id.tv_current_user_uid;
      TextView currentUserUidText = ViewBindings.findChildViewById(rootView, id);
      if (currentUserUidText == null) {
        break missingId;
      }

      id = R.id.tv_idnum;
      TextView idNumText = ViewBindings.findChildViewById(rootView, id);
      if (idNumText == null) {
        break missingId;
      }

      id = R.id.tv_pwd_status;
      TextView pwdStatusText = ViewBindings.findChildViewById(rootView, id);
      if (pwdStatusText == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView realNameText = ViewBindings.findChildViewById(rootView, id);
      if (realNameText == null) {
        break missingId;
      }

      id = R.id.tv_third_login_nickname;
      TextView thirdLoginNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginNicknameText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. Arguments are listed in the
      // constructor's order, not the lookup order.
      return new FragmentAccountAuthInfoBinding((LinearLayout) rootView, accountLogoutText,
          activitySettingTitle, authNameText, authPhoneNumText, beautifulNumberText, bindPhoneText,
          iv, llAuthName, llContainer, llIdnum, llPhone, currentUserUidText, idNumText,
          pwdStatusText, rlBeautifulNumber, rlCopyUid, rlPwdManage, realNameText,
          thirdLoginNicknameText);
    }
    // getResourceName turns the integer id into package:type/entry form, so the message ends in a
    // name such as id/tv_bind_phone. It runs only on failure, and no partial binding is ever
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
