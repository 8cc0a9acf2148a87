/*
 * Gives typed access to the views of the layout_pwd_login_full_screen layout: a ConstraintLayout
 * root, two ClearEditText fields, two LinearLayout rows and five AppCompatTextViews. The inflate
 * overloads inflate that layout and hand the root to bind. bind finds each child by id in a fixed
 * order and either builds the binding or throws naming the first id it could not find. The fields
 * are public and final, set only through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.view.ClearEditText;

public final class PwdLoginFullScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClearEditText etLoginPhone;

    @NonNull
    public final ClearEditText etLoginPwd;

    @NonNull
    public final LinearLayout llPhoneNum;

    @NonNull
    public final LinearLayout llPwd;

    /**
     * Not looked up by id: bind sets it to the root itself, so it and getRoot() refer to the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatTextView tvAreaCodePwd;

    @NonNull
    public final AppCompatTextView tvCodeLogin;

    @NonNull
    public final AppCompatTextView tvConfirmPwdLogin;

    @NonNull
    public final AppCompatTextView tvForgetPwd;

    @NonNull
    public final AppCompatTextView tvLoginErrMsg;

    /**
     * Only bind calls this, after all nine child lookups have returned non-null views.
     */
    private PwdLoginFullScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ClearEditText etLoginPhone, @NonNull ClearEditText etLoginPwd,
            @NonNull LinearLayout llPhoneNum, @NonNull LinearLayout llPwd,
            @NonNull ConstraintLayout containerLayout, @NonNull AppCompatTextView tvAreaCodePwd,
            @NonNull AppCompatTextView tvCodeLogin,
            @NonNull AppCompatTextView tvConfirmPwdLogin,
            @NonNull AppCompatTextView tvForgetPwd, @NonNull AppCompatTextView tvLoginErrMsg) {
        this.rootView = rootView;
        this.etLoginPhone = etLoginPhone;
        this.etLoginPwd = etLoginPwd;
        this.llPhoneNum = llPhoneNum;
        this.llPwd = llPwd;
        this.containerLayout = containerLayout;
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
    public static PwdLoginFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PwdLoginFullScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters; attaching is done
        // by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_pwd_login_full_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PwdLoginFullScreenBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after a break it still holds the id of the failed
        // lookup for the message below.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported: if et_login_phone is found
            // but et_login_pwd is not, the block breaks with id equal to R.id.et_login_pwd and no
            // later lookup runs.
            id = R.id.et_login_phone;
            ClearEditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
            if (etLoginPhone == null) {
                break missingId;
            }

            id = R.id.et_login_pwd;
            ClearEditText etLoginPwd = ViewBindings.findChildViewById(rootView, id);
            if (etLoginPwd == null) {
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

            // A root that is not a ConstraintLayout throws ClassCastException here, after the four
            // lookups above have succeeded.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.tv_area_code_pwd;
            AppCompatTextView tvAreaCodePwd = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaCodePwd == null) {
                break missingId;
            }

            id = R.id.tv_code_login;
            AppCompatTextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeLogin == null) {
                break missingId;
            }

            id = R.id.tv_confirm_pwd_login;
            AppCompatTextView tvConfirmPwdLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmPwdLogin == null) {
                break missingId;
            }

            id = R.id.tv_forget_pwd;
            AppCompatTextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPwd == null) {
                break missingId;
            }

            id = R.id.tv_login_err_msg;
            AppCompatTextView tvLoginErrMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginErrMsg == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast again here for the
            // rootView field.
            return new PwdLoginFullScreenBinding((ConstraintLayout) rootView, etLoginPhone,
                    etLoginPwd, llPhoneNum, llPwd, containerLayout, tvAreaCodePwd, tvCodeLogin,
                    tvConfirmPwdLogin, tvForgetPwd, tvLoginErrMsg);
        }
        // Converts the numeric id of the failed lookup into its package:type/name form so the
        // message names the view as written in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
