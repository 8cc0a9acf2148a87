package com.solrino.person.setting.virtual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.account.LoginManager;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.base.event.CommonEvent;
import com.solrino.base.BasePresenter;
import com.solrino.base.router.RouteManager;
import com.solrino.base.MvpView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.manager.AccountManager;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 虚拟形象设置页面
 */
public class VirtualModelSettingActivity extends BaseMVPActivity implements View.OnClickListener, VirtualModelView {

    public static String TAG = "Android_VirtualModelSettingActivity";

    private ImageView virtualModelView;
    private ImageView talkerSwitchView;
    private LinearLayout talkerMatchLayout;

    private DataLogin userLogin;
    private UserCharacterResp userCharacter;
    private boolean showVirtualModel;
    private CommonUseDialog confirmDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, VirtualModelSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected MvpView getUI() {
        return getView();
    }

    @Override
    protected boolean canShowMini() {
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Order matters. Views are bound before showLogin sets their images, and the dialog exists
     * before the presenter can call showEditPrompt. The cached login is drawn first, and
     * loadUserInfo then refreshes it through onLoginUpdated.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {


        setContentView(R.layout.activity_virtual_image_setting);

        initViews();

        bindListeners();

        showLogin(LoginManager.getInstance().getLogin());

        initDialog();

        ((VirtualModelPresenter) getPresenter()).loadUserInfo(LoginManager.getInstance().getUid());
    }

    private void initViews() {
        virtualModelView = findViewById(R.id.iv_virtual_model_show);
        talkerSwitchView = findViewById(R.id.iv_talker_open);
        talkerMatchLayout = findViewById(R.id.ll_talker_match);
        talkerMatchLayout.setVisibility(View.GONE);
    }

    private void bindListeners() {
        virtualModelView.setOnClickListener(this);
        talkerSwitchView.setOnClickListener(this);
    }

    /**
     * A null login leaves both switches as they are. userCharacter is a fresh object that copies
     * only the show flag, and it is set only when character data exists. Without it, taps on the
     * virtual-model switch are ignored. A talker status of 1 means on and any other value means
     * off.
     */
    private void showLogin(DataLogin dataLogin) {
        userLogin = dataLogin;
        if (dataLogin != null) {
            UserCharacterResp temp = dataLogin.getUserCharacterResp();
            if (temp != null) {
                userCharacter = new UserCharacterResp();
                userCharacter.setIsShowVirtualModel(temp.getIsShowVirtualModel());
                virtualModelView.setImageResource(temp.isShowVirtualModel() ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
            }
            if (dataLogin.getTalkerStoryStatus() == 1) {
                talkerSwitchView.setImageResource(R.drawable.icon_switch_open_pink);
            } else {
                talkerSwitchView.setImageResource(R.drawable.icon_switch_close_pink);
            }
        }
    }

    protected VirtualModelPresenter providePresenter() {
        return new VirtualModelPresenter();
    }

    protected VirtualModelView getView() {
        return this;
    }


    @Override
    public String getCurrentPageId() {
        return "user_avatar";
    }

    @Override
    public void onVirtualModelToggled(boolean show) {
        // Acts only when show is true. It flips the local copy instead of using the argument, then
        // mirrors the result into the login's character data so both agree. Reported status is "1"
        // for shown and "0" for hidden.
        if (show && null != userCharacter) {
            showVirtualModel = !userCharacter.isShowVirtualModel();
            userCharacter.setIsShowVirtualModel(showVirtualModel ? 1 : 0);
            if (null != userLogin && null != userLogin.getUserCharacterResp()) {
                userLogin.getUserCharacterResp().setIsShowVirtualModel(userCharacter.getIsShowVirtualModel());
            }
            virtualModelView.setImageResource(showVirtualModel ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
            HashMap<String, String> map = new HashMap<>(1);
            map.put("status", showVirtualModel ? "1" : "0");
            AnalyticsTracker.getInstance().createEvent("produce", "click_user_setting_switch_nielian")
                    .setParams(map)
                    .setEventType("1")
                    .setPageId(getCurrentPageId())
                    .report();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_virtual_model_show) {
            if (userCharacter != null) {
                ((VirtualModelPresenter) getPresenter()).switchVirtualModel(userCharacter);
                AnalyticsUtils.onEvent(this, "click_nlswitch", "" + userCharacter.getIsShowVirtualModel());
            }
        } else if (id == R.id.iv_talker_open) {
            if (userLogin != null) {
                // Turning the talker switch on goes straight to the presenter with false. Turning
                // it off first asks for confirmation and then passes true.
                if (userLogin.getTalkerStoryStatus() == 1) {
                    showCloseTalkerDialog();
                } else {
                    ((VirtualModelPresenter) getPresenter()).switchTalkerStatus(false);

                }
            }
        }
    }

    private void initDialog() {
        confirmDialog = new CommonUseDialog(this).setup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonEvent event) {
        // Event type 2 sets the talker switch to on (canceled = false).
        if (event.getType() == 2) {
            onTalkerSwitchToggled(false);
        }
    }

    private void showCloseTalkerDialog() {

        // Replaces the dialog built in initDialog, so showEditPrompt later reuses this instance.
        confirmDialog = new CommonUseDialog(this);
        TextView confirmTv = confirmDialog.getConfirmView();
        if (null != confirmTv) {
            confirmTv.setBackgroundResource(R.drawable.selector_drawable_pressed_gray_btn);
        }


        confirmDialog.setMessageRes(R.string.person_close_talker_match_tips)
                .setCancelText(R.string.person_later)
                .setCancelTextColor(ResourcesCompat.getColor(getResources(), R.color.color_white, null))
                .setCancelBackground(R.drawable.lib_selector_btn_bg_pink_alpha_40_sixdp)
                .setConfirmText(R.string.person_confirm_close)
                .setConfirmTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null))
                .setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        ((VirtualModelPresenter) getPresenter()).switchTalkerStatus(true);
                    }
                }).show();
    }

    @Override
    public void showEditPrompt(String content) {
        // Every text, color, background and listener is set again because confirmDialog may still
        // carry the talker-close setup.
        TextView confirmTv = confirmDialog.getConfirmView();
        if (null != confirmTv) {
            confirmTv.setBackgroundResource(R.drawable.lib_selector_btn_bg_pink_alpha_40_sixdp);
        }
        confirmDialog.setMessage(content)
                .setCancelText(R.string.person_later)
                .setCancelBackground(R.drawable.selector_drawable_pressed_gray_btn)
                .setCancelTextColor(ResourcesCompat.getColor(getResources(), R.color.color_2B2727, null))
                .setConfirmText(R.string.edit_it_now)
                .setConfirmTextColor(ResourcesCompat.getColor(getResources(), R.color.color_white, null))
                .setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        ((VirtualModelPresenter) getPresenter()).goToEdit();
                    }
                })
                .show();
    }

    @Override
    public void showTip(String tip) {
        RouteManager.getInstance().getCommonRouter().showTip(this, tip);
    }

    @Override
    public void onLoginUpdated(DataLogin dataLogin) {
        if (dataLogin != null) {
            showLogin(dataLogin);
            if (AccountManager.getInstance().getUserProvider().getCurrentUser() != null) {
                AccountManager.getInstance().getUserProvider().getCurrentUser().setTalkerStoryStatus(dataLogin.getTalkerStoryStatus());
            }
            AccountManager.getInstance().getLoginStorage().saveLogin(dataLogin);
        }
    }


    @Override
    public void onTalkerSwitchToggled(boolean canceled) {
        // canceled = true stores 0 and shows the off icon; false stores 1 and shows the on icon.
        // The login and the current user get the same value.
        userLogin.setTalkerStoryStatus(!canceled ? 1 : 0);
        if (AccountManager.getInstance().getUserProvider().getCurrentUser() != null) {
            AccountManager.getInstance().getUserProvider().getCurrentUser().setTalkerStoryStatus(userLogin.getTalkerStoryStatus());
        }
        talkerSwitchView.setImageResource(canceled ? R.drawable.icon_switch_close_pink : R.drawable.icon_switch_open_pink);
        HashMap<String, String> map = new HashMap<>(1);
        map.put("status", canceled ? "0" : "1");
        AnalyticsTracker.getInstance()
                .createEvent("produce", "click_user_setting_switch_tuoke")
                .setEventType("1")
                .setPageId(getView().getCurrentPageId())
                .setParams(map)
                .report();
    }


}
