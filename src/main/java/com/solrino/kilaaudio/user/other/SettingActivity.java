/*
 * Runs the settings screen as an MVP view. createPresenter supplies a SettingPresenter through
 * newPresenter, and onCreateExecute inflates the layout, wires the rows in initViews and then
 * hands the view to the presenter with init. About, update check and logout are delegated to the
 * presenter; the other rows start activities, open a fragment in ContainerActivity or load a web
 * page. Row visibility comes from the channel, the login data configuration and the super-star
 * contract flag, and the presenter can later toggle the push row through setPushSettingVisible.
 */
package com.solrino.kilaaudio.user.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrino.base.BaseUI;
import com.solrino.base.BasePresenter;
import com.solrino.base.ContainerActivity;
import com.solrino.data.config.DataConfiguration;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.ChannelUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.basemodule.clean.CleanCacheActivity;
import com.solrino.kilaaudio.R;
import appinit.AppEnvironment;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.kilaaudio.user.other.auth.AuthInfoFragment;
import com.solrino.kilaaudio.user.other.black.BlackListActivity;
import com.solrino.kilaaudio.user.other.diagno.NetDiagnoActivity;
import com.solrino.kilaaudio.user.other.privacy.PrivacyActivity;
import com.solrino.kilaaudio.user.other.privacy.PrivacySettingFragment;
import com.solrino.kilaaudio.user.other.push.PushSettingActivity;
import scheme.web.WebLauncher;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.youth.YouthModelExplainActivity;

public class SettingActivity extends BaseMVPActivity implements View.OnClickListener, SettingView {

    public static final String TAG = "SettingActivity";
    public static final String ANDROID_TAG = "Android_SettingActivity";

    private RelativeLayout pushSettingLayout;
    private View logoutView;
    private View blackListView;

    private View titleBarRightView;
    private TitleBar titleBar;

    private final int pageMode = 3;
    /**
     * Times of the three most recent taps on the title bar's right view, oldest first; slots stay
     * zero until three taps have occurred.
     */
    private long[] mHits = new long[3];


    @Override
    protected BasePresenter createPresenter() {
        // Returns whatever newPresenter builds. onCreateExecute and onClick cast the result to
        // SettingPresenter, so an override of newPresenter must keep returning that type.
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);


        initViews();
        // init runs after initViews, so pushSettingLayout is already set if the presenter calls
        // setPushSettingVisible during init.
        SettingPresenter presenter = (SettingPresenter) getPresenter();
        presenter.init(this);
    }


    private void initViews() {
        View updateContainer = findViewById(R.id.update_container);
        // Channel "29" hides the update row and drops its listener; every other channel shows the
        // row and routes its taps to onClick.
        if ("29".equals(ChannelUtils.getChannel(this))) {
            updateContainer.setVisibility(View.GONE);
            updateContainer.setOnClickListener(null);
        } else {
            updateContainer.setVisibility(View.VISIBLE);
            updateContainer.setOnClickListener(this);
        }

        findViewById(R.id.about_container).setOnClickListener(this);
        findViewById(R.id.rl_privilege_setting).setOnClickListener(this);
        findViewById(R.id.rl_cache_clean).setOnClickListener(this);
        findViewById(R.id.net_diagno).setOnClickListener(this);
        findViewById(R.id.rl_privacy_setting).setOnClickListener(this);
        findViewById(R.id.rl_youth).setOnClickListener(this);
        findViewById(R.id.rl_privacy_policy).setOnClickListener(this);
        findViewById(R.id.rl_information_collection_list).setOnClickListener(this);
        findViewById(R.id.rl_personal_data_management).setOnClickListener(this);
        findViewById(R.id.rl_third_personal_information).setOnClickListener(this);
        pushSettingLayout = (RelativeLayout) findViewById(R.id.rl_push_setting);
        pushSettingLayout.setOnClickListener(this);
        DataConfiguration config = LoginInfoManager.getInstance().getDataConfiguration();
        // With no configuration the push row is hidden, but the youth row keeps the visibility set
        // in the layout.
        if (config != null) {
            boolean openPushFlag = config.isPushSwitch();
            pushSettingLayout.setVisibility(openPushFlag ? View.VISIBLE : View.GONE);
            boolean openYouthLable = config.isYouthModeSwitch();
            findViewById(R.id.rl_youth).setVisibility(openYouthLable ? View.VISIBLE : View.GONE);
        } else {
            pushSettingLayout.setVisibility(View.GONE);
        }

        logoutView = findViewById(R.id.tv_logout);
        logoutView.setOnClickListener(this);

        findViewById(R.id.rl_account_safe_and_auth).setOnClickListener(this);

        blackListView = findViewById(R.id.black_list);
        blackListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlackListActivity.start(SettingActivity.this);
            }
        });

        View signSwitch = findViewById(R.id.rl_super_star_sign_switch);
        // The signing row is shown and clickable only when LoginInfoManager reports that the
        // account can sign; otherwise it stays gone with no listener.
        boolean isSuperStar = LoginInfoManager.getInstance().canSuperStarSignContract();
        if (isSuperStar) {
            signSwitch.setVisibility(View.VISIBLE);
            signSwitch.setOnClickListener(this);
        } else {
            signSwitch.setVisibility(View.GONE);
        }


        //标题栏
        titleBarRightView = getLayoutInflater().inflate(R.layout.fragment_me_titlebar_right, null);
        // Alpha 0 makes the right view invisible while it still takes taps, which feed mHits
        // below.
        titleBarRightView.setAlpha(0);
        titleBar = (TitleBar) findViewById(R.id.activity_setting_title);
        titleBar.setCustomRightView(titleBarRightView);

        titleBarRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 数组移位：左移一位、最后一位设为当前时间
                 */
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                // uptimeMillis is monotonic, so the gaps between entries are not skewed by
                // wall-clock changes.
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            }
        });
    }


    /**
     * Factory for the presenter; a subclass may override it to supply its own SettingPresenter.
     */
    protected SettingPresenter newPresenter() {
        return new SettingPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_container:
                // The About and update rows call the presenter directly; both casts rely on
                // createPresenter returning a SettingPresenter.
                SettingPresenter presenter1 = (SettingPresenter) getPresenter();
                presenter1.openAbout();
                break;
            case R.id.update_container:
                SettingPresenter presenter2 = (SettingPresenter) getPresenter();
                presenter2.checkUpdate();
                break;
            case R.id.tv_logout:
                // Logout runs only from the dialog's confirm callback; no other path in this
                // screen calls presenter.logout.
                CommonUseDialog.create(this, 0, R.string.logout_confirm, 0, 0, new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        SettingPresenter presenter3 = (SettingPresenter) SettingActivity.this.getPresenter();
                        presenter3.logout();

                    }
                }).build().show();
                break;
            case R.id.net_diagno:
                NetDiagnoActivity.start(this);
                break;

            //------------基础功能--------------
            //青少年模式
            case R.id.rl_youth:
                startActivity(new Intent(this, YouthModelExplainActivity.class));
                break;
            //个人数据管理
            case R.id.rl_personal_data_management:
                PersonalDataManagementActivity.start(this);
                break;
            //账号安全与授权
            case R.id.rl_account_safe_and_auth:
                // Both fragment rows pass fragment_is_mini_showing as true to ContainerActivity,
                // along with the fragment class to show.
                Bundle args1 = new Bundle();
                args1.putBoolean("fragment_is_mini_showing", true);
                ContainerActivity.start(this, AuthInfoFragment.class, args1);
                break;
            //隐私设置
            case R.id.rl_privacy_setting:
                Bundle args2 = new Bundle();
                args2.putBoolean("fragment_is_mini_showing", true);
                ContainerActivity.start(this, PrivacySettingFragment.class, args2);
                break;
            //通知设置
            case R.id.rl_push_setting:
                PushSettingActivity.start(this);
                break;

            //------------关于--------------
            //隐私政策
            case R.id.rl_privacy_policy:
                WebLauncher.openUrl(this, "https://portal.example/Forapp/privacy");
                break;
            //第三方信息共享列表
            case R.id.rl_third_personal_information:
                WebLauncher.openUrl(this, "https://live.portal.example/Forapp/sdk_table");
                break;
            //个人信息收集清单
            case R.id.rl_information_collection_list:
                WebLauncher.openUrl(this, "https://portal.example/Forapp/onlymsg_collect");
                break;
            //权限设置
            case R.id.rl_privilege_setting:
                PrivacyActivity.start(this);
                break;
            //清理缓存
            case R.id.rl_cache_clean:
                CleanCacheActivity.launch(this);
                break;
            //超星寻光计划
            case R.id.rl_super_star_sign_switch:
                // The test environment uses a separate plain-HTTP host; every other environment
                // uses the HTTPS page.
                if (AppEnvironment.isTestEnvironment()) {
                    WebLauncher.openUrl(SettingActivity.this, "http://alt-portal.example/DoukaSign/index");
                } else {
                    WebLauncher.openUrl(SettingActivity.this, "https://portal.example/DoukaSign/index");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setPushSettingVisible(boolean isVisible) {
        pushSettingLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public String getCurrentPageId() {
        return "user_setting";
    }

    @Override
    protected int getScrollContentViewId() {
        return R.id.ll_container;
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }
}
