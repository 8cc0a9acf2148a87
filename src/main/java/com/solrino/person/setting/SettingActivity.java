/*
 * Builds the settings list shown in a RecyclerView and routes a tap on each row to the screen, web
 * page or action its item type names. The list comes from PersonSettingHelper. A logged-out user
 * gets the basic list with a visitor id row added on top, and a logged-in user gets the full list
 * after the presenter's navigateToPage call. updateSettingList pushes the list into SettingAdapter
 * and registers onSettingClick, which matches the row's itemType string against a fixed set of
 * keys. Logout goes through a confirmation dialog before the presenter's logout3 call, and
 * onDestroy clears the list and the helper's cache.
 */
package com.solrino.person.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppConfig;
import app.log.AppLogger;
import account.ServiceHub;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.basemodule.clean.CleanCacheActivity;
import com.solrino.collect.forbid.BlackListActivity;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.youth.YouthModelExplainActivity;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.person.DataSettingInfo;
import com.solrino.data.person.DataSettingListInfo;
import com.solrino.kilaaudio.user.other.AboutActivity;
import com.solrino.person.PersonSettingHelper;
import com.solrino.person.R;
import com.solrino.person.authinfo.AuthInfoFragment;
import com.solrino.person.setting.background.BackgroundOptimizationActivity;
import com.solrino.person.setting.darkmode.DarkModeSettingActivity;
import com.solrino.person.setting.goodsbudgetlimit.RationalAssistantActivity;
import com.solrino.person.setting.infodisplay.PersonalInfoDisplayActivity;
import com.solrino.person.setting.invisible.PrivacyActivity;
import com.solrino.person.setting.language.LanguageSettingActivity;
import com.solrino.person.setting.liverange.LiveRangeActivity;
import com.solrino.person.setting.personaldata.PersonalDataAndPermissionSettingFragment;
import com.solrino.person.setting.push.PushSettingActivity;
import com.solrino.person.setting.shelfrange.NovelShelfRangeActivity;

import java.util.ArrayList;
import java.util.List;

import decoration.SpacingItemDecoration;

public class SettingActivity extends BaseMVPActivity<SettingPresenter> implements SettingView, View.OnClickListener {
    public static final String TAG = "SettingActivity";

    public static final String TAG_PAGE_ID = "Android_SettingActivity";
    /**
     * Opened with a plain ACTION_VIEW intent for the unsubscribe row.
     */
    private static final String SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions";
    private RecyclerView recyclerView;
    private SettingAdapter settingAdapter;
    /**
     * Starts empty. The logged-in branch of initData replaces it with the helper's list rather
     * than adding to it.
     */
    private List<DataSettingListInfo> settingList = new ArrayList<DataSettingListInfo>();

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getCurrentPageId() {
        // Fixed page id for this screen.
        return "user_setting";
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // initView must come first: updateSettingList returns early while settingAdapter is null,
        // so otherwise the list would never reach the screen.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the list and the helper's cached settings when the screen goes away.
        settingList.clear();
        PersonSettingHelper.clearCache();

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Asks for confirmation, and only the confirm button calls the presenter's logout3. The dialog
     * is shown without its title view.
     */
    private void showLogoutDialog() {
        CommonUseDialog.showCommonDialog(this,
                0,
                R.string.person_settings_logout_confirm,
                0,
                0,
                new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getPresenter().logout3();
                    }
                }).hideTitleView().show();
    }

    private void initData() {
        // The logged-out path uses the basic settings plus a one-row group for the visitor id.
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            settingList.addAll(PersonSettingHelper.getBasicSettingList());

            // Group with id "1" holding only the visitor id row, which has no arrow and shows the
            // visitor user id as its right text. onSettingClick copies that text when the row is
            // tapped.
            DataSettingListInfo dataSettingListInfo = new DataSettingListInfo();
            dataSettingListInfo.setId("1");
            List<DataSettingInfo> itemResp = new ArrayList<DataSettingInfo>();
            DataSettingInfo dataSettingInfo = new DataSettingInfo();
            dataSettingInfo.setItemType("visitorId");
            dataSettingInfo.setTitle(getString(R.string.person_settings_visitor_id));
            dataSettingInfo.setRightArrowVisibility(false);
            dataSettingInfo.setRightText(String.valueOf(LoginInfoManager.getInstance().getVisitorUserID()));
            itemResp.add(dataSettingInfo);
            dataSettingListInfo.setItemResp(itemResp);

            // Inserted at index 0 so the visitor id group is shown above the basic settings.
            settingList.add(0, dataSettingListInfo);
        } else {
            // The logged-in path calls the presenter first, then takes the helper's full list.
            getPresenter().navigateToPage();
            settingList = PersonSettingHelper.getSettingList();
        }
        // Both branches end here, so the adapter receives whichever list was built.
        updateSettingList();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_setting);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 按迷你播放器的高度设置间距
        recyclerView.addItemDecoration(new SpacingItemDecoration(
                MiniPlayerManager.getInstance().getTotalHeight()));
        settingAdapter = new SettingAdapter(this);
        recyclerView.setAdapter(settingAdapter);
    }

    private void updateSettingList() {
        // Guards against calls made before initView has created the adapter.
        if (null == settingAdapter) {
            return;
        }
        settingAdapter.setItems(settingList);
        // The method reference sends every row tap through onSettingClick.
        settingAdapter.setClickListener(this::onSettingClick);
    }

    private void onSettingClick(DataSettingInfo info) {
        // A null row is logged and ignored.
        if (null == info) {
            AppLogger.common(TAG, "dataSettingInfo is null");
            return;
        }
        String itemType = info.getItemType();
        AppLogger.common(TAG, "itemType is " + itemType);

        // TextUtils.equals is null-safe, so a null itemType matches no branch. Any key not listed
        // below is also a no-op.
        if (TextUtils.equals(itemType, "visitorId")) {
            // Copies the visitor id shown as right text to the clipboard as plain text, then
            // confirms with a toast.
            String copyUUID = info.getRightText();
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", copyUUID);
            clipboardManager.setPrimaryClip(clipData);
            showToast(R.string.copy_uid_to_cliboad);
        } else if (TextUtils.equals(itemType, "AccountSafeAndAuth")) {
            // Hosts the fragment in ContainerActivity and flags in its arguments that the mini
            // player is showing. The PersonalDataAndPermission branch does the same.
            Bundle args = new Bundle();
            args.putBoolean("fragment_is_mini_showing", true);
            ContainerActivity.start(this, AuthInfoFragment.class, args);
        } else if (TextUtils.equals(itemType, "SuperStarSignSwitch")) {
            // Debug builds open the test host, and other builds open the production host.
            if (AppConfig.isDebug()) {
                RouteUtils.openUrl(this, "http://test.audio-corp.example/DoukaSign/index");
            } else {
                RouteUtils.openUrl(this, "https://www.audio-app.example/DoukaSign/index");
            }
        } else if (TextUtils.equals(itemType, "PushSetting")) {
            PushSettingActivity.launch(this);
        } else if (TextUtils.equals(itemType, "PlayerSetting")) {
            JumpServiceLocator.getInstance().getPersonJumpService().openAgreement(this);
        } else if (TextUtils.equals(itemType, "BackgroundOptimization")) {
            BackgroundOptimizationActivity.launch(this);
        } else if (TextUtils.equals(itemType, "dark_mode")) {
            DarkModeSettingActivity.Companion.launch(this);
        } else if (TextUtils.equals(itemType, "auto_buy_manager")) {
            JumpServiceLocator.getInstance().getRadioJumpService().openRadioHome(this);
        } else if (TextUtils.equals(itemType, "PrivilegeSetting")) {
            PrivacyActivity.launch(this);
        } else if (TextUtils.equals(itemType, "ReplayVisibleRange")) {
            LiveRangeActivity.launch(this);
        } else if (TextUtils.equals(itemType, "PersonalInformationDisplay")) {
            PersonalInfoDisplayActivity.launch(this);
        } else if (TextUtils.equals(itemType, "BlackList")) {
            BlackListActivity.launch(this);
        } else if (TextUtils.equals(itemType, "CommunityGuidelines")) {
            RouteUtils.openUrl(this, "");
        } else if (TextUtils.equals(itemType, "UserAgreement")) {
            RouteUtils.openUrl(this, "https://www.audio-app.example/Forapp/protocol_config");
        } else if (TextUtils.equals(itemType, "PrivacyPolicy")) {
            RouteUtils.openUrl(this, "https://www.audio-app.example/Forapp/privacy");
        } else if (TextUtils.equals(itemType, "TermsService")) {
            RouteUtils.openUrl(this, "");
        } else if (TextUtils.equals(itemType, "IntellectualPropertyPolicy")) {
            RouteUtils.openUrl(this, "");
        } else if (TextUtils.equals(itemType, "PersonalDataAndPermission")) {
            Bundle args = new Bundle();
            args.putBoolean("fragment_is_mini_showing", true);
            ContainerActivity.start(this, PersonalDataAndPermissionSettingFragment.class, args);
        } else if (TextUtils.equals(itemType, "InformationCollectionList")) {
            RouteUtils.openUrl(this, "https://www.audio-app.example/Forapp/onlymsg_collect");
        } else if (TextUtils.equals(itemType, "ThirdPersonalInformation")) {
            RouteUtils.openUrl(this, "https://live.audio-partner.example/Forapp/sdk_table");
        } else if (TextUtils.equals(itemType, "Update")) {
            // The update check is delegated to the presenter.
            getPresenter().navigateToPageWithFlags();
        } else if (TextUtils.equals(itemType, "AboutContainer")) {
            AboutActivity.start(this);
        } else if (TextUtils.equals(itemType, "Net")) {
            NetDiagnoActivity.launch(this);
        }else if (TextUtils.equals(itemType, "Youth")) {
            YouthModelExplainActivity.launch(this);
        } else if (TextUtils.equals(itemType, "CacheClean")) {
            CleanCacheActivity.launch(this);
        } else if (TextUtils.equals(itemType, "unsubscribe")) {
            // Opens the subscription management page through whichever app handles the ACTION_VIEW
            // intent.
            Intent intent_1 = new Intent(Intent.ACTION_VIEW);
            intent_1.setData(Uri.parse(SUBSCRIPTIONS_URL));
            startActivity(intent_1);
        } else if (TextUtils.equals(itemType, "Logoff")) {
            // Account deletion goes through the app jump service. Logout, by contrast, stays
            // within this screen and its presenter.
            JumpServiceLocator.getInstance().getAppJumpService().openLogoff(this);
        } else if (TextUtils.equals(itemType, "Logout")) {
            showLogoutDialog();
        } else if (TextUtils.equals(itemType, "change_locale")) {
            startActivity(new Intent(this, LanguageSettingActivity.class));
        } else if (TextUtils.equals(itemType, "BookAutoUnlockManager")) {
            ServiceHub.getInstance().getAppShellService().openBookAutoUnlock(this);
        } else if (TextUtils.equals(itemType, "novel_shelf_visible_range")) {
            NovelShelfRangeActivity.Launcher.start(this);
        } else if (TextUtils.equals(itemType, "rational_assistant")) {
            RationalAssistantActivity.launch(this);
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        // Requests edge-to-edge layout from the base activity.
        return true;
    }

    /**
     * Lets the mini player show over this screen. initView sizes the list spacing to the mini
     * player's height.
     */
    @Override
    public boolean canShowMini() {
        return true;
    }

}
