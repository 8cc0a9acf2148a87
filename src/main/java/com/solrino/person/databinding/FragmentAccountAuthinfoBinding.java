/*
 * Binds the fragment_account_authinfo layout, holding typed references to its TitleBar, an icon, a
 * container, six RelativeLayout rows and ten TextViews. Both inflate overloads produce the root
 * and hand it to bind. bind resolves all nineteen child ids in a fixed order and stops at the
 * first absent one to throw a NullPointerException carrying its resource name. Only a fully
 * resolved tree yields a binding, so every public field is non-null for the binding's life, and
 * getRoot returns the LinearLayout to display.
 */
package com.solrino.person.databinding;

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

public final class FragmentAccountAuthinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found at activity_setting_title; the field name does not follow the id.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView icon;

  /**
   * Declared RelativeLayout, so the view at ll_auth_name must be a RelativeLayout or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final RelativeLayout authNameLayout;

  /**
   * Unlike contentLayout in the other bindings here, this is a looked-up child at ll_container,
   * not the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout idNumLayout;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final RelativeLayout beautifulNumberLayout;

  @NonNull
  public final RelativeLayout copyUidLayout;

  @NonNull
  public final RelativeLayout pwdManageLayout;

  /**
   * Bound to the view at tv_account_logout.
   */
  @NonNull
  public final TextView logoutText;

  @NonNull
  public final TextView authNameText;

  /**
   * Bound to the view at tv_auth_phone_num.
   */
  @NonNull
  public final TextView authPhoneText;

  @NonNull
  public final TextView beautifulNumberText;

  @NonNull
  public final TextView bindPhoneText;

  /**
   * Bound to the view at tv_current_user_uid.
   */
  @NonNull
  public final TextView currentUidText;

  @NonNull
  public final TextView idNumText;

  @NonNull
  public final TextView pwdStatusText;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final TextView thirdLoginNicknameText;

  private FragmentAccountAuthinfoBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull ImageView icon,
      @NonNull RelativeLayout authNameLayout, @NonNull LinearLayout container,
      @NonNull RelativeLayout idNumLayout, @NonNull RelativeLayout phoneLayout,
      @NonNull RelativeLayout beautifulNumberLayout, @NonNull RelativeLayout copyUidLayout,
      @NonNull RelativeLayout pwdManageLayout, @NonNull TextView logoutText,
      @NonNull TextView authNameText, @NonNull TextView authPhoneText,
      @NonNull TextView beautifulNumberText, @NonNull TextView bindPhoneText,
      @NonNull TextView currentUidText, @NonNull TextView idNumText,
      @NonNull TextView pwdStatusText, @NonNull TextView realNameText,
      @NonNull TextView thirdLoginNicknameText) {
    // Only bind calls this private constructor, after every lookup has succeeded; the arguments
    // are stored without further checks.
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.icon = icon;
    this.authNameLayout = authNameLayout;
    this.container = container;
    this.idNumLayout = idNumLayout;
    this.phoneLayout = phoneLayout;
    this.beautifulNumberLayout = beautifulNumberLayout;
    this.copyUidLayout = copyUidLayout;
    this.pwdManageLayout = pwdManageLayout;
    this.logoutText = logoutText;
    this.authNameText = authNameText;
    this.authPhoneText = authPhoneText;
    this.beautifulNumberText = beautifulNumberText;
    this.bindPhoneText = bindPhoneText;
    this.currentUidText = currentUidText;
    this.idNumText = idNumText;
    this.pwdStatusText = pwdStatusText;
    this.realNameText = realNameText;
    this.thirdLoginNicknameText = thirdLoginNicknameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountAuthinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountAuthinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The optional addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_authinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountAuthinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the message names whichever
      // comes first, starting with activity_setting_title.
      id = R.id.activity_setting_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The lookup searches the root's descendants, not the root itself, so iv must be the id of a
      // view inside the root.
      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_auth_name;
      RelativeLayout authNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (authNameLayout == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_idnum;
      RelativeLayout idNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (idNumLayout == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.rl_beautiful_number;
      RelativeLayout beautifulNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautifulNumberLayout == null) {
        break missingId;
      }

      id = R.id.rl_copy_uid;
      RelativeLayout copyUidLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyUidLayout == null) {
        break missingId;
      }

      id = R.id.rl_pwd_manage;
      RelativeLayout pwdManageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdManageLayout == null) {
        break missingId;
      }

      // Reaching this lookup means all nine views above were found.
      id = R.id.tv_account_logout;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      // authNameText and authNameLayout are resolved independently; bind does not link them.
      id = R.id.tv_auth_name;
      TextView authNameText = ViewBindings.findChildViewById(rootView, id);
      if (authNameText == null) {
        break missingId;
      }

      id = R.id.tv_auth_phone_num;
      TextView authPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (authPhoneText == null) {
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
      TextView currentUidText = ViewBindings.findChildViewById(rootView, id);
      if (currentUidText == null) {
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

      // Last of the nineteen lookups; passing it means the binding can be built.
      id = R.id.tv_third_login_nickname;
      TextView thirdLoginNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginNicknameText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException even
      // though all nineteen children were found.
      return new FragmentAccountAuthinfoBinding((LinearLayout) rootView, titleBar, icon,
          authNameLayout, container, idNumLayout, phoneLayout, beautifulNumberLayout, copyUidLayout,
          pwdManageLayout, logoutText, authNameText, authPhoneText, beautifulNumberText,
          bindPhoneText, currentUidText, idNumText, pwdStatusText, realNameText,
          thirdLoginNicknameText);
    }
    // For example, if tv_idnum is missing, id holds R.id.tv_idnum at the break, and the message is
    // "Missing required view with ID: " followed by its full resource name. Later ids such as
    // tv_pwd_status are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
