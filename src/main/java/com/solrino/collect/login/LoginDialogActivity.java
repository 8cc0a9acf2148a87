/*
 * Dialog-styled login and registration screen built on BaseLoginActivity. It supplies the layout,
 * link colour, bold typeface and page type that the base asks for, reacts to login type changes,
 * and resizes its window once it is attached. Choosing the phone type at position 0 clears the SMS
 * field, and every type change calls popProtocolHint.
 */
package com.solrino.collect.login;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;

/**
 * 登录注册弹窗
 */
public class LoginDialogActivity extends BaseLoginActivity {

    @Override
    protected void onLoginTypeSelected(LoginPresenter.LoginType type, int position) {
        if (type == LoginPresenter.LoginType.LOGIN_TYPE_PHONE && position == 0) {
            smsEdit.setText("");
        }
        popProtocolHint();
    }

    @Override
    protected Integer getLinkColor() {
        return ResourceUtils.getColor(R.color.login_color_B327292B);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register_dialog;
    }

    @Override
    protected Typeface getTypeface() {
        return Typeface.defaultFromStyle(Typeface.BOLD);
    }

    @Override
    protected int getPageType() {
        return 1;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int windowWidth;
        // Tablets get a fixed width of the dialog maximum plus 80 dp in pixels; for example, a 600
        // px maximum on a density-2 screen gives 600 + 160 = 760 px. Other devices span the full
        // width.
        if (DeviceUtils.isTabletDevice2(this)) {
            int max = DialogSizeUtils.getDialogMaxWidth(this) + DensityUtils.dpToPx(this, 80.0F);
            windowWidth = max;
        } else {
            windowWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = windowWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The attributes are changed on the returned object and then written back; without
        // setAttributes the window keeps its old size.
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return false;
    }
}
