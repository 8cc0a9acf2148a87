/*
 * Runs the screen where the signed-in user edits their profile: avatar, nickname, bio, gender,
 * birthday, background picture, honors, master identity and a collapsible character section with
 * height, voice, titles and make-friend intent. Values shown come from the account held by
 * ServiceHub, and edits go to EditUserInfoPresenter, which answers through the EditUserInfoView
 * callbacks (show…) to fill labels or build pickers and dialogs. EventBus UserInfoHolder events
 * refresh the labels after changes. Avatar and background uploads share one crop-and-upload flow,
 * told apart by imageUploadType, with the result posted to the main thread through uiHandler.
 * Pickers and dialogs are built lazily on first need and then reused.
 */
package com.solrino.person.edit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.UserInfoItemView;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.user.UpdateUserInfoData;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.honor.EditHonorActivity;
import com.solrino.person.edit.inputchild.IntroductionInput;
import com.solrino.person.edit.inputchild.NicknameInput;
import com.solrino.person.edit.make.friend.MakeFriendIntentDialog;
import com.solrino.person.edit.master.EditMasterActivity;
import com.solrino.person.helper.PersonConstants;
import com.solrino.person.utils.UserStateHelper;
import com.solrino.person.view.DoubleCharacterPicker;
import com.solrino.person.view.SingleCharacterPicker;
import com.solrino.sharedbox.live.ImageCropState;
import com.solrino.sharedbox.live.ImageCropValidator;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.sharedbox.utils.VipTextHelper;
import com.solrino.ui.wheelpicker.WheelDatePicker;
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.ServiceHub;
import app.config7.SchemeUrls;
import app.date.DateUtils;
import app.event2.UserInfoHolder;
import app.pay.ConsumeReporter;

/**
 * 编辑资料页面
 */
public class EditUserInfoActivity extends
        BasePhotoMVPActivity<EditUserInfoPresenter> implements View.OnClickListener,
        EditUserInfoView, MakeFriendIntentDialog.OnIntentConfirmListener, ImageCropState {
    /**
     * Value of imageUploadType for the avatar flow. The background flow uses the literal 2, so the
     * avatar and background branches compare against these two values.
     */
    public static final int AVATAR_UPLOAD_TYPE = 1;
    /**
     * Returned by getRequestPage as this screen's page id.
     */
    public static final String REQUEST_PAGE_ID = "Android_EditUserInfoActivity";
    /**
     * Declared here, but no code in this class reads or writes this key.
     */
    private static final String FIRST_EDIT_KEY = "isFirstEditUserInfo";
    private static final String SHOW_CHARACTER_INFO_KEY = "isShowCharacterInfo";
    private static final String EDIT_WHAT_KEY = "edit_what";
    /**
     * Created when the activity is constructed, so it posts to the thread that built the activity;
     * upload results go through it to reach the UI thread.
     */
    private Handler uiHandler = new Handler();
    /**
     * Holds only the most recent upload-result task, so onDestroy can drop it if it has not run
     * yet.
     */
    private Runnable pendingUploadTask;
    private UserInfoItemView avatarItem;
    private UserInfoItemView nicknameItem;
    private UserInfoItemView signItem;
    private UserInfoItemView sexItem;
    private UserInfoItemView birthdayItem;
    private UserInfoItemView backgroundItem;
    private UserInfoItemView characterItem;
    private UserInfoItemView honorItem;
    private UserInfoItemView heightItem;
    private UserInfoItemView titlesItem;
    private UserInfoItemView soundItem;
    private UserInfoItemView makeFriendItem;
    private UserInfoItemView masterItem;
    private WheelDatePicker birthdayPicker;
    private CommonDialog birthdayDialog;
    /**
     * Wheel text size for the birthday picker: 30dp converted to pixels once in initView.
     */
    private float titleTextSize;
    /**
     * Captured once in initView; sets the latest selectable birth year (currentYear - 15).
     */
    private int currentYear;
    private CommonUseDialog vipBuyDialog;
    private CommonUseDialog levelDialog;
    /**
     * 1 for the avatar flow, 2 for the background flow. It chooses the crop ratio, the upload
     * source code, whether crop validation applies and which presenter update runs after upload.
     */
    private int imageUploadType;
    /**
     * Last birthday string reported by the wheel; the confirm button sends it as is.
     */
    private String selectedBirthday;
    private boolean showCharacterInfo;
    /**
     * 1 means the background editor is opened right after the screen is created; any other value
     * does nothing extra.
     */
    private int editWhat;
    private View basicInfoLine;
    private View characterLine;
    private View backgroundLine;
    private View masterBackgroundLine;
    private LinearLayout basicInfoLayout;
    private LinearLayout characterLayout;
    private SingleCharacterPicker heightPicker;
    private DoubleCharacterPicker titlePicker;
    private SingleCharacterPicker soundPicker;
    private CommonUseDialog decorBgDialog;
    private MakeFriendIntentDialog makeFriendIntentDialog;
    /**
     * Current voice name. It is used to preselect the matching entry when the voice picker is
     * built.
     */
    private String soundRay;
    /**
     * Current title tags. showNicknameTags compares their ids with the loaded lists to preselect
     * each wheel.
     */
    private DataTag nicknameTagOne;
    private DataTag nicknameTagTwo;
    private UserInfoItemView basicInfoItem;

    /**
     * Opens the screen with the basic-info section expanded and no automatic background edit.
     */
    public static void launch(Context context) {
        launch(context, false);
    }

    /**
     * @param isShowCharacterInfo 是否展开人设信息
     */
    public static void launch(Context context, boolean isShowCharacterInfo) {
        // An editWhat of 0 means no section is opened on entry.
        startWithEditWhat(context, isShowCharacterInfo, 0);
    }

    /**
     * @param isShowCharacterInfo 是否展开人设信息
     * @param editWhat            为1时进入页面后直接编辑背景
     */
    public static void startWithEditWhat(Context context, boolean isShowCharacterInfo, int editWhat) {
        // Both values travel as intent extras and are read back in initData.
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        intent.putExtra(SHOW_CHARACTER_INFO_KEY, isShowCharacterInfo);
        intent.putExtra(EDIT_WHAT_KEY, editWhat);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The base class runs first, so the presenter returned by createPresenter exists before
        // initData asks it to load tags.
        super.onCreateExecute(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);

        // The order matters: initData sets showCharacterInfo, which initView reads; initView fills
        // the view fields that initListener and refreshUserInfo use. Opening the background editor
        // comes last, after the screen is fully populated.
        initData();
        initView();
        initListener();
        refreshUserInfo();
        openBackgroundIfRequested();
    }


    private void initData() {
        Intent intent = getIntent();
        // With no intent, both flags keep their defaults (false and 0), which is the same as a
        // plain launch.
        if (intent != null) {
            showCharacterInfo = intent.getBooleanExtra(SHOW_CHARACTER_INFO_KEY, false);
            editWhat = intent.getIntExtra(EDIT_WHAT_KEY, 0);
        }
        EditUserInfoPresenter presenter = getEditPresenter();
        // Loads the voice, title and emotional tag lists up front, so the voice, title and
        // make-friend pickers are usually ready before their rows are tapped.
        presenter.loadUserTags();
    }

    /**
     * editWhat 为1时直接进入背景编辑
     */
    private void openBackgroundIfRequested() {
        // Goes through the same presenter call as tapping the background row, so the presenter
        // decides whether to open the picker or show the purchase dialog.
        if (editWhat == 1) {
            getEditPresenter().refreshBackgroundPicState();
        }
    }

    private void initListener() {
        avatarItem.setOnClickListener(this);
        nicknameItem.setOnClickListener(this);
        signItem.setOnClickListener(this);
        sexItem.setOnClickListener(this);
        birthdayItem.setOnClickListener(this);
        backgroundItem.setOnClickListener(this);
        characterItem.setOnClickListener(this);
        // Routes the question icon inside the character row to onClick as well, where it is told
        // apart by the id question_iv.
        characterItem.setQuestionBtnClickListener(this);
        honorItem.setOnClickListener(this);
        heightItem.setOnClickListener(this);
        titlesItem.setOnClickListener(this);
        soundItem.setOnClickListener(this);
        makeFriendItem.setOnClickListener(this);
        basicInfoItem.setOnClickListener(this);
        masterItem.setOnClickListener(this);
    }

    private void initView() {
        basicInfoItem = findViewById(R.id.basic_info);
        avatarItem = findViewById(R.id.avatar);
        nicknameItem = findViewById(R.id.nickname);
        signItem = findViewById(R.id.user_sign);
        sexItem = findViewById(R.id.sex);
        birthdayItem = findViewById(R.id.birthday);
        backgroundItem = findViewById(R.id.background);
        characterItem = findViewById(R.id.character);
        honorItem = findViewById(R.id.honor);
        // dp2px scales by screen density; for example 30dp at a density of 3 gives 90px.
        titleTextSize = DensityUtils.dp2px(EditUserInfoActivity.this, 30);
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        basicInfoLayout = findViewById(R.id.ll_basic_info);
        characterLayout = findViewById(R.id.ll_character);
        heightItem = findViewById(R.id.user_height);
        titlesItem = findViewById(R.id.user_titles);
        soundItem = findViewById(R.id.user_sound);
        makeFriendItem = findViewById(R.id.user_make_friend_intent);
        basicInfoLine = findViewById(R.id.basic_info_line);
        characterLine = findViewById(R.id.character_line);
        backgroundLine = findViewById(R.id.background_line);
        masterItem = findViewById(R.id.master);
        masterBackgroundLine = findViewById(R.id.background_line_master);

        // Both headers start with the collapsed arrow; the branch below turns one of them to the
        // expanded state.
        basicInfoItem.setArrowRes(R.drawable.icon_arrow_down_black);
        characterItem.setArrowRes(R.drawable.icon_arrow_down_black);

        findViewById(R.id.line_user_height);
        // Only the section that starts collapsed shows an "incomplete" hint. The expanded
        // section's fields are visible, so its header gets no flag.
        boolean profileComplete = getEditPresenter().isProfileComplete();
        boolean voiceComplete = getEditPresenter().isVoiceComplete();
        // With showCharacterInfo the character section starts open and basic info collapsed;
        // otherwise the reverse. The separator line under an expanded header is hidden.
        if (showCharacterInfo) {
            characterItem.setArrowRes(R.drawable.icon_arrow_up_black);
            characterLayout.setVisibility(View.VISIBLE);
            setItemIncomplete(basicInfoItem, !profileComplete);
            characterLine.setVisibility(View.GONE);
        } else {
            basicInfoItem.setArrowRes(R.drawable.icon_arrow_up_black);
            basicInfoLayout.setVisibility(View.VISIBLE);
            basicInfoLine.setVisibility(View.GONE);
            setItemIncomplete(characterItem, !voiceComplete);
        }

        // Users for whom isMember returns true never see the honor row, and its separator line is
        // hidden with it.
        if (UserStateHelper.INSTANCE.isMember()) {
            honorItem.setVisibility(View.GONE);
            masterBackgroundLine.setVisibility(View.GONE);
        }
    }

    /**
     * 根据是否完成设置"未完成"
     */
    private void setItemIncomplete(UserInfoItemView item, boolean isIncomplete) {
        // An empty string clears a previous "incomplete" label instead of leaving stale text.
        if (isIncomplete) {
            item.setRightText(getString(R.string.incomplete));
        } else {
            item.setRightText("");
        }
    }

    /**
     * 弹窗从底部弹出
     */
    private static void tryFitVerticalFullScreenAtBottomCenter(Dialog dialog) {
        // On large screens the dialog keeps its default placement and animation.
        if (DeviceUtils.isLargeScreen(dialog.getContext())) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.x = 0;
            // Setting y to the full screen height pushes the window as far down as it can go, so
            // the sheet rests on the bottom edge; x = 0 keeps it horizontally centered.
            attributes.y = dialog.getContext().getResources().getDisplayMetrics().heightPixels;
        }
    }

    private void showBirthdayDialog() {
        // The dialog and its picker are built only once. Reopening shows the same instance, which
        // keeps the wheel where the user left it.
        if (null == birthdayDialog) {
            birthdayDialog = new CommonDialog(EditUserInfoActivity.this);
            tryFitVerticalFullScreenAtBottomCenter(birthdayDialog);

            View v = LayoutInflater.from(this).inflate(R.layout.dialog_user_birthday_picker, null);
            v.findViewById(R.id.tv_dialog_time_picker_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the last value reported by onWheelSelected: the date the picker opens
                    // on, or the one the wheels were turned to.
                    getEditPresenter().updateBirthday(selectedBirthday);
                    birthdayDialog.dismiss();
                }
            });
            birthdayPicker = v.findViewById(R.id.wdp_birthday);
            birthdayPicker.setTextSize((int) titleTextSize);
            birthdayPicker.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
            birthdayPicker.setLabelTextSize(22);
            birthdayPicker.setLabelColor(skin.support.SkinCompat.getColor(R.color.color_text_2nd));
            birthdayPicker.setCurrentTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
            // Years run from 1920 to currentYear - 15, so no birthday less than 15 years before
            // the current year can be picked.
            birthdayPicker.setYearRange(1920, currentYear - 15);
            // Seeding the wheel here makes it report a selection, which is how selectedBirthday
            // gets an initial value before any scrolling.
            initBirthdayDate(birthdayPicker);

            birthdayPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
                @Override
                public void onWheelSelected(int position, String month) {
                    // The second argument holds the whole selected date string, despite its name,
                    // and becomes the value sent on confirm.
                    selectedBirthday = month;
                }

                @Override
                public void onWheelScrolling(float leftDimension, float rightDimension) {

                }

                @Override
                public void onWheelScrollStateChanged(int position) {

                }
            });
            birthdayDialog.clearContent();
            birthdayDialog.setCustomContent(v);
            birthdayDialog.setCanceledOnTouchOutside(true);
        }
        birthdayDialog.show();
    }

    /**
     * 初始化生日选择器的日期
     */
    private void initBirthdayDate(WheelDatePicker picker) {
        // Fallback start date, used when the account has no birthday and isCurrentCode14 is false.
        int year = 2000;
        int month = 6;
        int day = 15;

        DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
        if (null != login && !TextUtils.isEmpty(login.getBirthday())) {
            // The stored birthday is split on "-" into year, month and day, in that order; indexes
            // 0, 1 and 2 are read without a length check.
            int[] ymd = DateUtils.parseDateParts(login.getBirthday(), "-");
            year = ymd[0];
            month = ymd[1];
            day = ymd[2];
        } else {
            // With no saved birthday and isCurrentCode14 true, the wheel starts on today's date.
            // This only happens when the parts array has at least three entries; otherwise the
            // fixed default stays.
            if (UserTypeChecker.getInstance().isCurrentCode14()) {
                int[] currParts = DateUtils.getCurrentDateParts();
                if (currParts.length > 2) {
                    year = currParts[0];
                    month = currParts[1];
                    day = currParts[2];
                }
            }
        }

        picker.setCurrentDate(year, month, day);
    }

    /**
     * 显示性别对话框
     */
    private void showGenderDialog() {
        CommonDialog dialog = new CommonDialog(this);
        tryFitVerticalFullScreenAtBottomCenter(dialog);
        // The gravity argument 0 is passed straight to CommonDialog; the options are listed with
        // male first, then female.
        dialog.setTitleWithGravity(getString(R.string.choose_gender), 0)
                .addOptions(new CharSequence[]{getString(R.string.male), getString(R.string.female)}, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The option views are told apart by ids 0 and 1, in the order the labels
                        // were added; any other id closes the dialog without a change.
                        switch (v.getId()) {
                            case 0:
                                // SORT_MODE_1 is stored for the first (male) option and
                                // SORT_MODE_2 for the second; refreshUserInfo maps them back to
                                // the same labels.
                                getEditPresenter().updateGender(PersonConstants.SORT_MODE_1);
                                break;
                            case 1:
                                getEditPresenter().updateGender(PersonConstants.SORT_MODE_2);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .showDialog(true);
    }

    @Override
    protected EditUserInfoPresenter createPresenter() {
        return new EditUserInfoPresenter();
    }

    /**
     * Typed accessor used everywhere here instead of getPresenter, so callers get
     * EditUserInfoPresenter without a cast.
     */
    public EditUserInfoPresenter getEditPresenter() {
        return getPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.avatar) {
            // The avatar click does not open the picker directly. The presenter loads the
            // configuration and calls showConfiguration, which applies the edit-disabled check
            // before the image chooser opens.
            getEditPresenter().loadConfiguration();
        } else if (id == R.id.nickname) {
            DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();
            // When the configuration's update switch is on, profile edits are blocked and a toast
            // shows the server's notice, or a built-in message if the notice is empty.
            if (null != configuration && configuration.isUpdateUserInfoSwitch()) {
                String upgradeNotice = configuration.getUpdateUserInfoDesc();
                ToastUtils.show4(TextUtils.isEmpty(upgradeNotice) ? getString(R.string.system_upgrade_function_disabled) : upgradeNotice);
            } else {
                // The presenter checks the account state first; only onAccountNormal opens the
                // nickname editor. Other states come back through the restricted or forbidden
                // dialogs.
                getEditPresenter().checkAccountStatus();
            }
        } else if (id == R.id.user_sign) {
            DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();
            if (null != configuration && configuration.isUpdateUserInfoSwitch()) {
                String upgradeNotice = configuration.getUpdateUserInfoDesc();
                ToastUtils.show4(TextUtils.isEmpty(upgradeNotice) ? getString(R.string.system_upgrade_function_disabled) : upgradeNotice);
            } else {
                IntroductionInput.startIntroductionInput(EditUserInfoActivity.this);
            }
        } else if (id == R.id.sex) {
            showGenderDialog();
        } else if (id == R.id.birthday) {
            showBirthdayDialog();
        } else if (id == R.id.background) {
            getEditPresenter().refreshBackgroundPicState();
        } else if (id == R.id.character) {
            toggleLayoutExpanded(characterLayout, characterItem, characterLine);
            // An expanded section never shows "incomplete". A collapsed one shows it when the
            // presenter reports the data as incomplete.
            boolean isJcSuccess = characterLayout.getVisibility() == View.VISIBLE || getEditPresenter().isVoiceComplete();
            setItemIncomplete(characterItem, !isJcSuccess);
        } else if (id == R.id.question_iv) {
            // Opens the help page that explains the character section.
            RouteUtils.openUrl(EditUserInfoActivity.this, "https://help.example/h5/help/humanDesign.html");
        } else if (id == R.id.honor) {
            // The new-honor flag is cleared in three places, the row's dot, the account service
            // and a per-account preference key, so it stays cleared on the next refresh.
            honorItem.setRedPointStatus(false);
            ServiceHub.getInstance().getAccountService().setGetNewHonor(false);
            EditHonorActivity.launch(EditUserInfoActivity.this);
            SpUtils.put(this, "get_new_honor" + ServiceHub.getInstance().getAccountService().getAccountId(), false);
        } else if (id == R.id.basic_info) {
            toggleLayoutExpanded(basicInfoLayout, basicInfoItem, basicInfoLine);
            boolean isJbSuccess = basicInfoLayout.getVisibility() == View.VISIBLE || getEditPresenter().isProfileComplete();
            setItemIncomplete(basicInfoItem, !isJbSuccess);
        } else if (id == R.id.user_height) {
            // The first tap asks the presenter, which calls showHeightOptions to build and show
            // the picker. Later taps reuse the picker built then.
            if (heightPicker != null) {
                heightPicker.show();
            } else {
                getEditPresenter().showHeightPicker();
            }
        } else if (id == R.id.user_sound) {
            trackEvent("click_user_setting_character_myvoice");
            // Until showSoundRayTags has built the picker, a tap only reloads the tags; the picker
            // appears on a later tap, not automatically.
            if (soundPicker != null) {
                soundPicker.show();
            } else {
                getEditPresenter().loadUserTags();
            }
        } else if (id == R.id.user_titles) {
            trackEvent("click_user_setting_character_mytitle");
            if (titlePicker != null) {
                titlePicker.show();
            } else {
                getEditPresenter().loadUserTags();
            }
        } else if (id == R.id.user_make_friend_intent) {
            // The tap is ignored until showEmotionalTags has created the dialog.
            if (null != makeFriendIntentDialog) {
                trackEvent("click_user_setting_character_makefriends");
                makeFriendIntentDialog.show(getSupportFragmentManager(), getEditPresenter().getEmotionalTags());
            }
        } else if (id == R.id.master) {
            EditMasterActivity.launch(this);
        }
    }

    private void trackEvent(String eventName) {
        // Every tracked event on this screen uses category "produce", event type "1" and this
        // screen's page id.
        AnalyticsManager.getInstance()
                .createEventBuilder("produce", eventName)
                .setEventType("1")
                .setPageId(getCurrentPageId())
                .commit();
    }

    /**
     * 展开折叠基本信息、人设信息
     */
    private void toggleLayoutExpanded(LinearLayout layout, UserInfoItemView nameItem, View line) {
        // The arrow and separator line follow the section state: expanded shows the up arrow with
        // no separator, collapsed shows the down arrow with the separator.
        if (layout.getVisibility() == View.VISIBLE) {
            nameItem.setArrowRes(R.drawable.icon_arrow_down_black);
            layout.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        } else {
            nameItem.setArrowRes(R.drawable.icon_arrow_up_black);
            layout.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoHolder userInfoHolder) {
        // The event only says which fields changed; the values shown are read from the account
        // object, which is expected to already hold the new values. A null holder or one without
        // user info triggers a full refresh.
        if (null != userInfoHolder && userInfoHolder.getUserInfo() != null) {
            UpdateUserInfoData userInfo = userInfoHolder.getUserInfo();
            DataLogin data = ServiceHub.getInstance().getAccountService().getAccount();
            if (null != data) {
                if (!TextUtils.isEmpty(userInfo.getBackPic())) {
                    backgroundItem.setRightImage(data.getBackgroundPicUrl());
                }

                if (!TextUtils.isEmpty(userInfo.getHeadPortraitUrl())){
                    avatarItem.setAvatar(data.getAvatar());
                }

                if (!TextUtils.isEmpty(userInfo.getNickname())){
                    nicknameItem.setRightText(data.getNickname());
                }

                if (!TextUtils.isEmpty(userInfo.getIntroduction())){
                    signItem.setRightText(data.getIntroduction());
                }

                // Gender is checked for null rather than emptiness, because it is not a string
                // like the other fields.
                if (userInfo.getGender() != null) {
                    sexItem.setLeftTextRes(R.string.user_info_sex);
                    if (data.getGender() == PersonConstants.SORT_MODE_1) {
                        sexItem.setRightText(getResources().getString(R.string.male));
                    } else if (data.getGender() == PersonConstants.SORT_MODE_2) {
                        sexItem.setRightText(getResources().getString(R.string.female));
                    } else {
                        sexItem.setRightText("");
                    }
                }

                if (!TextUtils.isEmpty(userInfo.getBirthday())){
                    birthdayItem.setRightText(data.getBirthday());
                }
            }
        } else {
            // Rebuilds every label from the account when the event carries no detail.
            refreshUserInfo();
        }
    }

    public void refreshUserInfo() {
        DataLogin data = ServiceHub.getInstance().getAccountService().getAccount();
        // Stays false when there is no account, so the master row and its line are hidden in that
        // case.
        boolean isDramaMaster = false;
        // With no account, every account-based row keeps whatever it last showed; only the
        // basic-info header and the master row are updated below.
        if (null != data) {
            avatarItem.setLeftTextRes(R.string.user_info_avatar)
                    .setAvatar(data.getAvatar());
            nicknameItem.setLeftTextRes(R.string.user_info_nickname)
                    .setRightText(data.getNickname());
            signItem.setLeftTextRes(R.string.user_info_sign);
            // An empty bio shows an "add bio" prompt instead of a blank value.
            if (TextUtils.isEmpty(data.getIntroduction())) {
                signItem.setRightText(getString(R.string.person_add_bio));
            } else {
                signItem.setRightText(data.getIntroduction());
            }
            sexItem.setLeftTextRes(R.string.user_info_sex);
            birthdayItem.setLeftTextRes(R.string.user_info_birthday);
            // 性别
            if (data.getGender() == PersonConstants.SORT_MODE_1) {
                sexItem.setRightText(getResources().getString(R.string.male));
            } else if (data.getGender() == PersonConstants.SORT_MODE_2) {
                sexItem.setRightText(getResources().getString(R.string.female));
            } else {
                sexItem.setRightText("");
            }
            // 生日
            birthdayItem.setRightText(data.getBirthday());
            backgroundItem.setLeftDrawable(R.drawable.icon_edit_background)
                    .setLeftTextRes(R.string.user_info_background)
                    .setRightImage(data.getBackgroundPicUrl());
            characterItem.setLeftDrawable(R.drawable.edit_character).setLeftTextRes(R.string.user_info_character);
            honorItem.setLeftDrawable(R.drawable.edit_honor)
                    .setLeftTextRes(R.string.user_info_honor)
                    .setRedPointStatus(data.isGetNewHonor());

            heightItem.setLeftTextRes(R.string.character_h);
            soundItem.setLeftTextRes(R.string.user_info_sound);
            makeFriendItem.setLeftTextRes(R.string.user_info_make_friend_intent);
            titlesItem.setLeftTextRes(R.string.user_info_title);
            UserCharacterResp userCharacterResp = data.getUserCharacterResp();
            // The height, voice, intent and title labels are refreshed only when the account
            // carries character data; otherwise they keep their previous text.
            if (userCharacterResp != null) {
                if (TextUtils.isEmpty(userCharacterResp.getHeightStr())) {
                    heightItem.setRightText(getString(R.string.incomplete));
                } else {
                    heightItem.setRightText(userCharacterResp.getHeightStr());
                }

                if (TextUtils.isEmpty(userCharacterResp.getSoundRay())) {
                    soundItem.setRightText(getString(R.string.incomplete));
                } else {
                    // Saved so that showSoundRayTags can preselect the matching voice later.
                    soundRay = userCharacterResp.getSoundRay();
                    soundItem.setRightText(soundRay);
                }

                // The intent text comes from the presenter rather than from userCharacterResp.
                String emotionalTags = getEditPresenter().getEmotionalTagsText();
                if (TextUtils.isEmpty(emotionalTags)) {
                    makeFriendItem.setRightText(getString(R.string.incomplete));
                } else {
                    makeFriendItem.setRightText(emotionalTags);
                }

                // "Incomplete" is shown only when both title tags are missing. If just one is set,
                // its name is shown alone, because the missing one adds an empty string.
                if (userCharacterResp.getNicknameOne() == null && userCharacterResp.getNicknameTwo() == null) {
                    titlesItem.setRightText(getString(R.string.incomplete));
                } else {
                    nicknameTagOne = userCharacterResp.getNicknameOne();
                    nicknameTagTwo = userCharacterResp.getNicknameTwo();
                    String nickName = (nicknameTagOne != null ? nicknameTagOne.getName() : "")
                            + (nicknameTagTwo != null ? nicknameTagTwo.getName() : "");
                    titlesItem.setRightText(nickName);
                }
            }

            isDramaMaster = data.isDramaMaster();
        }
        basicInfoItem.setLeftDrawable(R.drawable.edit_basic_info)
                .setLeftTextRes(R.string.edit_basic_info);
        if (isDramaMaster) {
            // The master row's label and icon are set only for drama masters; other users never
            // see it.
            masterItem.setLeftTextRes(R.string.person_master_identity_title).setLeftDrawable(R.drawable.edit_master);
        }
        masterItem.setVisibility(isDramaMaster ? View.VISIBLE : View.GONE);
        masterBackgroundLine.setVisibility(isDramaMaster ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true registers this activity with EventBus, which the UserInfoHolder
        // subscriber needs.
        return true;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    protected String uploadPhotoSource() {
        // The avatar flow reports source "0"; every other upload type, including background type
        // 2, reports "4".
        if (imageUploadType == AVATAR_UPLOAD_TYPE) {
            return "0";
        } else {
            return "4";
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public String getRequestPage() {
        return REQUEST_PAGE_ID;
    }

    @Override
    public int getScrollContentViewId() {
        // Names the container that the base class treats as the scrollable content.
        return R.id.ll_container;
    }

    @Override
    public void showConfiguration(DataConfiguration data) {
        // The same edit-disabled check as for nickname and bio, applied here because the avatar
        // flow reaches this screen only through the presenter.
        if (null != data && data.isUpdateUserInfoSwitch()) {
            String upgradeNotice = data.getUpdateUserInfoDesc();
            ToastUtils.show4(TextUtils.isEmpty(upgradeNotice) ? getString(R.string.system_upgrade_function_disabled) : upgradeNotice);
        } else {
            this.imageUploadType = EditUserInfoActivity.AVATAR_UPLOAD_TYPE;
            // The avatar is cropped square (ratio 1.0) before it is uploaded.
            setImageCropRatio(1.0F);
            prepareImageUriAndShowChoiceDialog(true);
        }
    }

    @Override
    public String getCurrentPageId() {
        return "edit_user_info";
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Pickers and items may not exist yet when the skin changes, so each is refreshed only if
        // already built; lazily built pickers take the current colors when they are created.
        if (birthdayPicker != null) {
            birthdayPicker.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
            birthdayPicker.setLabelColor(skin.support.SkinCompat.getColor(R.color.color_text_2nd));
            birthdayPicker.setCurrentTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        }
        if (heightPicker != null) {
            heightPicker.setSelectedTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        }
        if (soundPicker != null) {
            soundPicker.setSelectedTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        }
        if (titlePicker != null) {
            titlePicker.setSelectedTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
            titlePicker.setPickerTextColor(skin.support.SkinCompat.getColor(R.color.color_A9A9AA));
        }
        if (backgroundItem != null) {
            backgroundItem.setLeftDrawable(R.drawable.icon_edit_background);
        }
        if (characterItem != null) {
            characterItem.setLeftDrawable(R.drawable.edit_character);
        }
        if (honorItem != null) {
            honorItem.setLeftDrawable(R.drawable.edit_honor);
        }
        if (masterItem != null) {
            masterItem.setLeftDrawable(R.drawable.edit_master);
        }
        if (basicInfoItem != null) {
            basicInfoItem.setLeftDrawable(R.drawable.edit_basic_info);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the upload result if it has not run yet, so it cannot update views or call the
        // presenter after the activity is gone.
        if (uiHandler != null && pendingUploadTask != null) {
            uiHandler.removeCallbacks(pendingUploadTask);
        }
    }

    @Override
    public void imageCallBack(Uri uri) {
        // 图片选中后上传到 OSS
        this.showWaitingDialog(R.string.person_uploading);

        queryTokenAndUploadOss(uri);
    }

    @Override
    public void imageUploadOSSCallBack(final int code, String ossBucket, final String urlPath, String extraInfo) {
        pendingUploadTask = new Runnable() {
            @Override
            public void run() {
                dismissWaitingDialogIfShowing();
                // Code 2 counts as success here; any other code shows the upload-failed toast. A
                // success with an unknown upload type only dismisses the dialog.
                if (code == 2) {
                    if (imageUploadType == EditUserInfoActivity.AVATAR_UPLOAD_TYPE) {
                        getEditPresenter().updateHeadPortrait(urlPath);
                    } else if (imageUploadType == 2) {
                        getEditPresenter().updateBackPic(urlPath);
                    }
                } else {
                    showToast(R.string.upload_fail);
                }
            }
        };
        uiHandler.post(pendingUploadTask);
    }

    /**
     * 更新背景图
     */
    @Override
    public void showNoBackgroundPic() {
        // Called by the presenter when a new background can be chosen; it switches the shared
        // upload flow to background mode.
        imageUploadType = 2;
        // A width-to-height ratio of 1.7777778, which is about 16/9, for a wide background image.
        setImageCropRatio(1.7777778F);
        prepareImageUriAndShowChoiceDialog(true);

    }

    @Override
    public int getImageUploadType() {
        return imageUploadType;
    }

    @Override
    public boolean isValidCrop() {
        // Crop validation applies only to background uploads that do not come from the camera;
        // avatars and camera shots always return false.
        if (!isCameraPhotoType() && imageUploadType == 2) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void showHeight(String height) {
        heightItem.setRightText(height);
    }

    @Override
    public void showHeightOptions(List<String> heightList, int position) {
        // Built from the presenter's list, with its preselected position and the value 11 passed
        // to the picker. It is shown right away and kept for later taps.
        heightPicker = new SingleCharacterPicker(this, position, heightList, 11);
        heightPicker.setSelectedTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        heightPicker.setOnSelectListener(new SingleCharacterPicker.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                // Only the index is passed back; the presenter maps it to a height and reports it
                // through showHeight.
                getEditPresenter().selectHeight(position);
            }
        });
        heightPicker.show();
    }

    @Override
    public void showSoundRayTags(List<DataTag> list) {
        // An empty or null list leaves soundPicker null, so the next tap on the voice row loads
        // the tags again.
        if (list == null || list.size() == 0) {
            return;
        }
        List<String> stringList = new ArrayList<>();
        int selectedIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i).getName();
            stringList.add(str);
            // Preselects the entry whose name matches the current voice; with no match the index
            // stays -1, and with duplicate names the last match wins.
            if (TextUtils.equals(soundRay, str)) {
                selectedIndex = i;
            }
        }
        // Built but not shown: it appears on the next tap of the voice row.
        soundPicker = new SingleCharacterPicker(this, selectedIndex, stringList, 11);
        soundPicker.setSelectedTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        soundPicker.setOnSelectListener(new SingleCharacterPicker.OnSelectListener() {
            @Override
            public void onSelected(int position) {
                trackEvent("click_edit_user_info_character_myvoice_save");
                getEditPresenter().selectSoundRay(position);
            }
        });
    }

    @Override
    public void showSoundRay(String soundRay) {
        // Kept in step with the displayed text so that a later rebuild of the picker preselects
        // it.
        this.soundRay = soundRay;
        soundItem.setRightText(soundRay);
    }

    @Override
    public void showNicknames(DataTag tagOne, DataTag tagTwo) {
        nicknameTagOne = tagOne;
        nicknameTagTwo = tagTwo;
        // The title label is the two tag names joined with no separator, the same format
        // refreshUserInfo builds.
        titlesItem.setRightText(tagOne.getName() + tagTwo.getName());
    }

    @Override
    public void showNicknameTags(List<DataTag> nickNamePref, List<DataTag> nickNameSub) {
        // The picker is built only when both lists are non-empty; otherwise titlePicker stays null
        // and the next tap reloads the tags.
        if (nickNamePref == null || nickNamePref.size() == 0
                || nickNameSub == null || nickNameSub.size() == 0) {
            return;
        }
        List<String> pref = new ArrayList<>();
        int prefIndex = -1;
        List<String> sub = new ArrayList<>();
        int subIndex = -1;
        // -1 stands in when a title is not set, so that wheel keeps index -1 unless some tag has
        // id -1.
        long prefTagId = nicknameTagOne != null ? nicknameTagOne.getId() : -1;
        long subTagId = nicknameTagTwo != null ? nicknameTagTwo.getId() : -1;

        for (int i = 0; i < nickNamePref.size(); i++) {
            DataTag tag = nickNamePref.get(i);
            // Null tags add no name, so they do not appear as empty rows in the wheel.
            if (tag != null) {
                pref.add(tag.getName());
                if (prefTagId == tag.getId()) {
                    prefIndex = i;
                }
            }
        }
        for (int i = 0; i < nickNameSub.size(); i++) {
            DataTag tag = nickNameSub.get(i);
            if (tag != null) {
                sub.add(tag.getName());
                if (subTagId == tag.getId()) {
                    subIndex = i;
                }
            }
        }

        // Like the voice picker, this is only built here and is shown on the next tap of the
        // titles row.
        titlePicker = new DoubleCharacterPicker(this, prefIndex, subIndex, pref, sub, 11);
        titlePicker.setOnSelectedListener(new DoubleCharacterPicker.OnSelectedListener() {
            @Override
            public void onSelected(int prefPosition, int subPosition) {
                trackEvent("click_edit_user_info_character_mytitle_save");
                getEditPresenter().selectNickname(prefPosition, subPosition);
            }
        });
        titlePicker.setSelectedTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        titlePicker.setPickerTextColor(skin.support.SkinCompat.getColor(R.color.color_A9A9AA));
    }

    @Override
    public void showEmotionalTags(List<DataTag> tags) {
        // A new dialog replaces any earlier one each time the tags load, so the row always opens
        // with the latest list.
        makeFriendIntentDialog = MakeFriendIntentDialog.newInstance(tags);
        makeFriendIntentDialog.setConfirmListener(this);
    }

    @Override
    public void onConfirm(List<DataTag> tagList) {
        trackEvent("click_edit_user_info_character_makefriends_save");
        // A null selection is ignored. Otherwise the presenter saves the tags and returns the text
        // shown on the make-friend row.
        if (tagList != null) {
            String result = getEditPresenter().saveEmotionalTags(tagList);
            makeFriendItem.setRightText(result);
        }
    }

    @Override
    public boolean isValidCropGifWidthHeight(String minHeightPx, String minWidthPx) {
        // This and the other crop-limit methods below answer the image-crop flow by delegating to
        // ImageCropValidator with this activity as context.
        return ImageCropValidator.isValidCropGifSize(EditUserInfoActivity.this, minHeightPx, minWidthPx);
    }

    @Override
    public int getMaxGifFrames() {
        return ImageCropValidator.getGifFrameLimit(this);
    }

    @Override
    public int getGifMinWidth() {
        return ImageCropValidator.getGifMinWidth(this);
    }

    @Override
    public long getMaxImageDataSize() {
        return ImageCropValidator.getImageDataSizeLimit(this);
    }

    @Override
    public int getCropMaxHeight() {
        return ImageCropValidator.getMaxWidthLimit(this);
    }

    @Override
    public int getGifMinHeight() {
        return ImageCropValidator.getGifMinHeight(this);
    }

    @Override
    public boolean isValidCropGifFrame(String minHeightPx, String minWidthPx) {
        return ImageCropValidator.isValidCropGifFrame(EditUserInfoActivity.this, minHeightPx, minWidthPx);
    }

    @Override
    public int getCropMaxWidth() {
        return ImageCropValidator.getMaxImageLimitWidth(EditUserInfoActivity.this);
    }

    @Override
    public boolean isValidCropFilePx(String minHeightPx, String minWidthPx, boolean needCount) {
        return ImageCropValidator.isValidCropFilePx(this, minHeightPx, minWidthPx, needCount);
    }

    @Override
    public long getMaxGifDataSize() {
        return ImageCropValidator.getGifDataSizeLimit(this);
    }

    @Override
    public void onAccountNormal() {
        // Reached only after the presenter's account check passes for a nickname edit.
        NicknameInput.startNicknameInput(this);
    }

    @Override
    public void showNonVipDialog() {
        // One dialog instance is reused; its text and listener are set again on every call.
        if (vipBuyDialog == null) {
            vipBuyDialog = new CommonUseDialog(this);
        }
        vipBuyDialog.hideTitleView()
                .setMessge(VipTextHelper.replaceVipWithNoble(getString(R.string.vip_notice_buy)))
                .setCancelBtnText(getString(R.string.cancel))
                .setConfirmBtnText(VipTextHelper.replaceVipWithNoble(getString(R.string.person_buy)))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // Sub-scene "18" is recorded for the purchase report before the noble
                        // recharge page opens, which separates this entry point from the level
                        // dialogs that use "17".
                        ConsumeReporter.getInstance().setSubScene("18");
                        RouteUtils.openUrl(EditUserInfoActivity.this, SchemeUrls.vipRechargeNobleUrl());
                    }
                })
                .show();

    }

    @Override
    public void showRestrictedMessage(String message) {
        // levelDialog is shared with showForbiddenMessage. Each call resets its title, message and
        // listener, so whichever ran last decides what it shows.
        if (levelDialog == null) {
            levelDialog = new CommonUseDialog(this);
        }
        levelDialog.setTitle(message)
                .setMessge(VipTextHelper.replaceVipWithNoble(getResources().getString(R.string.user_level_more_than_fifteen)))
                .setConfirmBtnText(getResources().getString(R.string.person_buy_vip))
                .setCancelBtnText(getResources().getString(R.string.cancel))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        ConsumeReporter.getInstance().setSubScene("17");
                        RouteUtils.openUrl(EditUserInfoActivity.this, SchemeUrls.vipRechargeNobleUrl());
                        // Unlike the VIP dialog, this confirm action also closes the dialog once
                        // the recharge page is opened.
                        if (levelDialog != null) {
                            levelDialog.dismiss();
                        }
                    }
                })
                .show();
    }

    @Override
    public void showForbiddenMessage(String message) {
        if (levelDialog == null) {
            levelDialog = new CommonUseDialog(this);
        }
        // Same dialog and flow as showRestrictedMessage; only the message string differs.
        levelDialog.setTitle(message)
                .setMessge(VipTextHelper.replaceVipWithNoble(getResources().getString(R.string.user_level_less_than_fifteen)))
                .setConfirmBtnText(getResources().getString(R.string.person_buy_vip))
                .setCancelBtnText(getResources().getString(R.string.cancel))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        ConsumeReporter.getInstance().setSubScene("17");
                        RouteUtils.openUrl(EditUserInfoActivity.this, SchemeUrls.vipRechargeNobleUrl());
                        if (levelDialog != null) {
                            levelDialog.dismiss();
                        }
                    }
                })
                .show();
    }

    @Override
    public int checkCropFile(String minHeightPx, String minWidthPx, boolean needCount) {
        return ImageCropValidator.clearCacheAndCrop(this, minHeightPx, minWidthPx, needCount);
    }

    @Override
    public void showPurchaseDialog(final long picId) {
        // The fixed texts are set once; the confirm listener is reset on every call so that it
        // captures the picId of this request.
        if (decorBgDialog == null) {
            decorBgDialog = new CommonUseDialog(this);
            decorBgDialog.setTitleIntRes(R.string.person_confirm_opt);
            decorBgDialog.setMessge(R.string.person_confirm_opt_msg_decor_bg)
                    .setConfirmBtnText(R.string.person_continue)
                    .setCancelBtnText(R.string.common_cancel);
        }
        decorBgDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // Runs only on confirm; cancelling leaves the background picture unchanged.
                getEditPresenter().removeBackgroundPic(picId);
            }
        })
                .show();
    }

    @Override
    public boolean isValidCropWidthHeight(String minHeightPx, String minWidthPx) {
        return ImageCropValidator.isValidCropSize(EditUserInfoActivity.this, minHeightPx, minWidthPx);
    }

    @Override
    public Point getCropPoint(String key) {
        return ImageCropValidator.getCachedPoint(this, key);
    }

    @Override
    public long getCropMaxPx() {
        return ImageCropValidator.getMaxImageWidthHeightSize(this);
    }
}
