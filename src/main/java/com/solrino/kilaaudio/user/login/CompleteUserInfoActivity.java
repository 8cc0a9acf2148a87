/*
 * Implements the screen where a newly signed-in user fills in avatar, nickname, gender and
 * birthday before entering the app. `onCreateExecute` binds the views and then calls `updateView`,
 * which prefills the form from the stored login data. The form tracks these choices in fields
 * (`imageUri`, `ossImageUrl`, `userSex`, `birthday`), and `updateSubmitButton` enables submit only
 * once nickname, gender and birthday are all filled. Submitting hands these fields to the
 * presenter, which reports back through `onSaveSuccess`, `showError` or `showInvalidInfo`. Leaving
 * by the back arrow or the back key logs the account out, sends an analytics event and opens any
 * pending route.
 */
package com.solrino.kilaaudio.user.login;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.edge.EdgeHelper;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.helper.PersonConstants;
import com.solrino.sharedbox.tracking.TrackingManager;
import com.solrino.ui.view.ClearEditText;
import com.solrino.ui.wheelpicker.WheelDatePicker;
import com.solrino.ui.wheelpicker.core.AbstractWheelPicker;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics3.AnalyticsUtil;
import app.date.DateUtils;
import appevent.AccountChangedEvent;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import chatstate.ChatStateEvent;
import loginevents.LoginSuccessEvent;
import skin.support.SkinCompat;
import torlelia.TorleLiaManager2;
import refresh.RefreshEvent;

/**
 * The presenter is created by `createPresenter` and reached through `getPresenter()`; this class
 * serves as the view the presenter calls back.
 */
public class CompleteUserInfoActivity extends BasePhotoMVPActivity<CompleteUserInfoPresenter>
        implements CompleteUserInfoView, View.OnClickListener {

    public static final String TAG = "CompleteUserInfoActivity";
    public static final String LOGOUT_SOURCE = "Android_CompleteUserInfoActivity";

    private View headPlaceholderView;
    private ImageView headImageView;
    private ImageView backView;
    private TextView errorMsgView;
    private View errorDivider;
    private ClearEditText nicknameEdit;
    private TextView sexView;
    private TextView birthdayView;
    private Button submitButton;
    /**
     * Created lazily by `showLoadingDialog` and set back to null on dismiss, so each show after a
     * dismiss builds a new dialog.
     */
    private LoadingDialog loadingDialog = null;

    private DataLogin dataLogin;
    private Uri imageUri;
    /**
     * Remote URL of the uploaded avatar; it stays null until the upload callback for the current
     * `imageUri` arrives, and is cleared on every new pick.
     */
    private String ossImageUrl;
    /**
     * Holds `PersonConstants.SORT_MODE_1` when the male label is shown, and `SORT_MODE_2` for
     * female, which is also the default.
     */
    private int userSex;
    private String sourcePage;
    private CommonDialog birthdayDialog;
    /**
     * Last value the birthday wheel reported; it is copied to `birthdayView` only when the
     * picker's confirm button is pressed.
     */
    private String birthday;
    private float textSize;
    private int errorTopMargin;
    private LinearLayout sexLayout;
    private LinearLayout birthdayLayout;
    private RelativeLayout contentView;
    private int normalTopMargin;
    private boolean thirdPartyLogin = false;
    /**
     * True only when `updateView` found no third-party login; `onSaveSuccess` then skips the
     * "modified" toast.
     */
    private boolean newUserFlow = false;
    /**
     * Nickname supplied by the third-party account; `afterTextChanged` keeps submit disabled while
     * the field still equals it.
     */
    private String thirdNickname;
    /**
     * Lets `onResume` play the content fade only on the first resume.
     */
    private boolean resumedOnce;
    /**
     * Set in `initData` and read by the birthday picker to cap selectable years at `currentYear -
     * 15`.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Caches one alpha animator per view id, so repeated fades on the avatar or submit button
     * reuse the same animator rather than building a new one each time.
     */
    private SparseArray<ObjectAnimator> animators = new SparseArray<>();

    private TextWatcher nicknameWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Runs before `afterTextChanged` on every edit: it clears the error, caps the length and
        // recomputes the submit button state.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            hideErrorMessage();
            String trim = s.toString().trim();
            if (trim.length() > 0) {
                hasNickname = true;
            } else {
                hasNickname = false;
            }
            nicknameEdit.getText();
            int letterNumber = 0;
            // Nicknames are cut to 15 characters
            for (int i = 0; i < trim.length(); i++) {
                trim.charAt(i);
                letterNumber++;
                if (letterNumber > 15) {
                    String rest = trim.substring(0, i);
                    nicknameEdit.setText(rest);
                }
                // 重设Selection。
                Editable editable = nicknameEdit.getText();
                Selection.setSelection(editable, editable.length());
            }
            updateSubmitButton();
        }

        // Runs after `onTextChanged`'s `updateSubmitButton`, so it overrides an enabled state when
        // the text is exactly the third-party nickname.
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(thirdNickname)) {
                if (nicknameEdit.getText().toString().equals(thirdNickname)) {
                    submitButton.setEnabled(false);
                    submitButton.setTextColor(
                            getResources().getColor(R.color.white_60alpha));
                }
            }

        }
    };

    private boolean hasNickname = false;


    /**
     * Prefills the form from `LoginInfoManager`'s login data. A non-zero source marks a
     * third-party login. The avatar is taken from `getHeadPortraitUrl`, then from
     * `getThirdHeadPortraitUrl`, and the placeholder is shown if neither is set. Nickname and
     * birthday are filled the same way, and gender defaults to female unless the value is
     * `SORT_MODE_1`. Without third-party data, only the female default is set and `newUserFlow` is
     * raised.
     */
    private void updateView() {
        dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin != null && dataLogin.getSource() != 0) {
            AppLogger.log(TAG, "updateView: is third party login, dataLogin: " + dataLogin.toString());
            thirdPartyLogin = true;
            if (!TextUtils.isEmpty(dataLogin.getHeadPortraitUrl())) {
                headImageView.setVisibility(View.VISIBLE);
                headPlaceholderView.setVisibility(View.GONE);
                UxinImageLoader.getInstance().displayWithOptions(headImageView,
                        dataLogin.getHeadPortraitUrl(),
                        ImageLoadOptions.create().setResizeSizeDp(98));
            } else if (!TextUtils.isEmpty(dataLogin.getThirdHeadPortraitUrl())) {
                headImageView.setVisibility(View.VISIBLE);
                headPlaceholderView.setVisibility(View.GONE);
                UxinImageLoader.getInstance().displayWithOptions(headImageView,
                        dataLogin.getThirdHeadPortraitUrl(),
                        ImageLoadOptions.create().setResizeSizeDp(98));
            } else {
                headImageView.setVisibility(View.GONE);
                headPlaceholderView.setVisibility(View.VISIBLE);

            }
            // A nickname already taken shows the error and disables submit. `initData` then skips
            // `updateSubmitButton`, so the button stays disabled until the user edits the field.
            if (dataLogin.isNickNameExist()) {
                errorMsgView.setVisibility(View.VISIBLE);
                updateErrorMargin();
                submitButton.setEnabled(false);
                submitButton.setTextColor(
                        getResources().getColor(R.color.white_60alpha));
            }

            if (!TextUtils.isEmpty(dataLogin.getNickname())) {
                nicknameEdit.setText(dataLogin.getNickname());
            } else if (!TextUtils.isEmpty(dataLogin.getThirdNickname())) {
                nicknameEdit.setText(dataLogin.getThirdNickname());
            }
            thirdNickname = dataLogin.getThirdNickname();
            // Moves the cursor to the end of the prefilled nickname.
            nicknameEdit.setSelection(nicknameEdit.getText().length());
            if (dataLogin.getGender() == PersonConstants.SORT_MODE_1) {
                sexView.setText(getString(R.string.male));
                userSex = PersonConstants.SORT_MODE_1;
            } else if (dataLogin.getGender() == PersonConstants.SORT_MODE_2) {
                sexView.setText(getString(R.string.female));
                userSex = PersonConstants.SORT_MODE_2;
            } else {
                sexView.setText(getString(R.string.female));
                userSex = PersonConstants.SORT_MODE_2;
            }
            if (!TextUtils.isEmpty(dataLogin.getBirthday())) {
                birthdayView.setText(dataLogin.getBirthday());

            }
        } else {
            AppLogger.log(TAG, "updateView: not is third party login");
            hideErrorMessage();
            newUserFlow = true;
            sexView.setText(getString(R.string.female));
            userSex = PersonConstants.SORT_MODE_2;
        }

    }

    /**
     * Opens the screen from an existing activity with no transition animation. The source page is
     * stored under `key_source_page`, and `isUserLogin` later reads it.
     */
    public static void start(Activity activity, String sourcePage) {
        if (null != activity) {
            Intent intent = new Intent(activity, CompleteUserInfoActivity.class);
            intent.putExtra("key_source_page", sourcePage);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Starts the screen from any `Context`; `FLAG_ACTIVITY_NEW_TASK` allows a non-activity
     * context, and `CLEAR_TASK` leaves this as the only activity in that task.
     */
    public static void launch(Context context, String sourcePage) {
        if (context != null) {
            Intent intent = new Intent(context, CompleteUserInfoActivity.class);
            intent.putExtra("key_source_page", sourcePage);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Posts a toggle of the soft keyboard 350 ms later, letting the window settle first;
     * exceptions from posting are only printed.
     */
    private void showKeyboardDelayed() {
        try {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 350);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the bottom-sheet birthday dialog once and caches it, so the wheel keeps its position
     * and listener between openings and `initBirthdayPicker` runs only on the first build.
     */
    private void showBirthdayPicker() {
        if (birthdayDialog == null) {
            birthdayDialog = new CommonDialog(this);
            AnimationHelper.setupBottomSheetWindow(birthdayDialog);
            View contentView =
                    LayoutInflater.from(this).inflate(R.layout.dialog_user_birthday_picker, null);
            contentView.findViewById(R.id.tv_dialog_time_picker_confirm)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If the wheel was never moved, `birthday` is still empty and the
                            // shown birthday is left unchanged.
                            if (!TextUtils.isEmpty(birthday)) {
                                birthdayView.setText(birthday);
                            }
                            updateSubmitButton();
                            birthdayDialog.dismiss();
                        }
                    });
            WheelDatePicker wdp = contentView.findViewById(R.id.wdp_birthday);
            wdp.setTextSize((int) textSize);
            wdp.setTextColor(getResources().getColor(R.color.color_27292B));
            wdp.setLabelTextSize(22);
            wdp.setLabelColor(getResources().getColor(R.color.color_989A9B));
            // Users must be at least 15 years old by calendar year; the wheel's years start at
            // 1970.
            wdp.setYearRange(1970, currentYear - 15);
            initBirthdayPicker(wdp);
            wdp.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
                @Override
                public void onWheelScrolling(float deltaX, float deltaY) {

                }

                @Override
                public void onWheelScrollStateChanged(int state) {

                }

                @Override
                public void onWheelSelected(int position, String text) {
                    birthday = text;
                }
            });
            birthdayDialog.clearContent();
            birthdayDialog.setCustomContent(contentView);
            birthdayDialog.setCanceledOnTouchOutside(true);
        }
        birthdayDialog.show();
    }

    /**
     * Shows the picked image in the avatar view, resized to 98×98 dp with WebP disabled. If
     * loading fails, the placeholder comes back; on success, the avatar fades in over 500 ms and
     * the placeholder is hidden.
     */
    private void loadHeadImage() {
        UxinImageLoader.getInstance().displayWithOptions(headImageView, imageUri.toString(),
                ImageLoadOptions.create().disableWebp().setResizeSizeDp(98,
                        98).setListener(new ImageLoadListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable Exception e) {
                        headImageView.setVisibility(View.GONE);
                        headPlaceholderView.setVisibility(View.VISIBLE);
                        return super.onLoadFailed(e);
                    }

                    @Override
                    public boolean onResourceReady(Object resource) {
                        headImageView.setVisibility(View.VISIBLE);
                        ObjectAnimator alphaAnimator = animators.get(headImageView.getId());
                        if (alphaAnimator != null) {
                            alphaAnimator.start();
                        } else {
                            alphaAnimator = ObjectAnimator.ofFloat(headImageView, "alpha",
                                    0f, 1.0f);
                            alphaAnimator.setDuration(500);
                            alphaAnimator.start();
                            animators.put(headImageView.getId(), alphaAnimator);
                        }
                        headPlaceholderView.setVisibility(View.GONE);
                        return super.onResourceReady(resource);
                    }
                }));
    }

    /**
     * Enables submit only when the trimmed nickname, the gender text and the birthday text are all
     * non-empty. Every enabling call replays the 500 ms fade from alpha 0, including calls caused
     * by keystrokes. Otherwise the button is disabled and its text dimmed.
     */
    private void updateSubmitButton() {
        Editable nicknameEditText = nicknameEdit.getText();
        String nickname = nicknameEditText != null ? nicknameEditText.toString().trim() : "";
        if (!TextUtils.isEmpty(nickname)
                && !TextUtils.isEmpty(sexView.getText().toString())
                && !TextUtils.isEmpty(birthdayView.getText().toString())) {
            submitButton.setEnabled(true);
            submitButton.setTextColor(
                    getResources().getColor(R.color.color_white));

            ObjectAnimator alphaAnimator = animators.get(submitButton.getId());
            if (alphaAnimator != null) {
                alphaAnimator.start();
            } else {
                alphaAnimator = ObjectAnimator.ofFloat(submitButton, "alpha",
                        0f, 1.0f);
                alphaAnimator.setDuration(500);
                alphaAnimator.start();
                animators.put(submitButton.getId(), alphaAnimator);
            }
        } else {
            submitButton.setEnabled(false);
            submitButton.setTextColor(
                    getResources().getColor(R.color.white_60alpha));
        }
    }

    private void trackPictureClick() {
        AnalyticsManager.getInstance().createEventBuilder("register", "click_picture")
                .setPosition("1")
                .setPageId(getCurrentPageId()).setSourcePageId(getSourcePageId())
                .build();
    }

    private void trackSubmitShow() {
        AnalyticsManager.getInstance().createEventBuilder("register", "newuser_submit_info_show")
                .setPosition("7")
                .setPageId(getCurrentPageId()).setSourcePageId(getSourcePageId())
                .build();
    }

    /**
     * Records the avatar chosen for upload; `onActivityResult` passes `"nopicture"` when the pick
     * was cancelled.
     */
    private void trackPictureUpload(String resultUrl) {
        HashMap<String, String> param = new HashMap<>(2);
        param.put("user_picture", resultUrl);
        AnalyticsManager.getInstance().createEventBuilder("register", "submit_picture")
                .setPosition("1")
                .setPageId(getCurrentPageId()).setSourcePageId(getSourcePageId())
                .setParams(param)
                .build();
    }


    @Override
    protected CompleteUserInfoPresenter createPresenter() {
        return new CompleteUserInfoPresenter();
    }

    /**
     * Order matters: `initViews` must bind the fields before `initData` fills them, and listeners
     * are attached last.
     */
    @Override
    protected void onCreateExecute(Bundle bundle) {
        super.onCreateExecute(bundle);
        setContentView(R.layout.activity_complete_user_info);
        initViews();
        initData();
        bindListeners();
        EdgeHelper edgeHelper = this.edgeHelper;
        if (edgeHelper != null) {
            edgeHelper.attachTo(this);
        }
    }

    private void initViews() {
        headPlaceholderView = findViewById(R.id.view_user_head);
        headImageView = (ImageView) findViewById(R.id.iv_user_head);
        nicknameEdit = (ClearEditText) findViewById(R.id.et_input_nick_name);
        nicknameEdit.setTextColor(SkinCompat.getColor(R.color.color_text));
        nicknameEdit.setHintTextColor(SkinCompat.getColor(R.color.color_text_2nd));
        sexLayout = (LinearLayout) findViewById(R.id.rl_user_sex);
        sexView = (TextView) findViewById(R.id.tv_input_sex);
        birthdayLayout = (LinearLayout) findViewById(R.id.rl_user_birthday);
        birthdayView = (TextView) findViewById(R.id.tv_input_birthday);
        errorMsgView = (TextView) findViewById(R.id.tv_error_msg);
        submitButton = (Button) findViewById(R.id.btn_enter_app);
        errorDivider = findViewById(R.id.view_err_div);
        contentView = (RelativeLayout) findViewById(R.id.rl_content_view);
        backView = findViewById(R.id.iv_back);
    }

    private void bindListeners() {
        headImageView.setOnClickListener(this);
        headPlaceholderView.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        nicknameEdit.addTextChangedListener(nicknameWatcher);
        backView.setOnClickListener(this);

        nicknameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AnalyticsManager.getInstance().createEventBuilderForPage(
                            CompleteUserInfoActivity.this,
                            "register",
                            "click_nickname_input")
                            .setPosition("6")
                            .build();
                }
            }
        });

        nicknameEdit.setTextClearDrawableCallBack(new ClearEditText.TextClearDrawableCallBack() {
            @Override
            public void onClear() {
                AnalyticsManager.getInstance().createEventBuilderForPage(
                        CompleteUserInfoActivity.this,
                        "register",
                        "click_nickname_delete")
                        .setPosition("1")
                        .build();
            }
        });
    }

    /**
     * Sets the wheel to the pending `birthday`, else to the stored login birthday, else to the
     * default 2001-01-01. Either source must split on "-" into at least three numbers. A year
     * later than `currentYear - 15` is out of the wheel's range and resets to the default; for
     * example, a stored year of `currentYear - 10` falls back.
     */
    private void initBirthdayPicker(WheelDatePicker wdp) {
        int year = 2001;
        int month = 1;
        int day = 1;
        if (!TextUtils.isEmpty(birthday)) {
            final int[] dateParts = DateUtils.splitToInts(birthday, "-");
            year = dateParts[0];
            month = dateParts[1];
            day = dateParts[2];
        } else if (dataLogin != null && !TextUtils.isEmpty(dataLogin.getBirthday())) {
            final int[] dateParts = DateUtils.parseDateParts(dataLogin.getBirthday(), "-");
            year = dateParts[0];
            month = dateParts[1];
            day = dateParts[2];
        }
        if (year > (currentYear - 15)) {
            year = 2001;
            month = 1;
            day = 1;
        }
        AppLogger.log(TAG,
                "initUserBirthday:  year: " + year + " month: " + month + " day: "
                        + day);
        wdp.setCurrentDate(year, month, day);
    }

    /**
     * `errorTopMargin` has to be set before `updateView`, because `updateView` can call
     * `updateErrorMargin`. `textSize` and the date fields are only read later, when the birthday
     * picker opens.
     */
    private void initData() {
        sourcePage = getIntent().getStringExtra("key_source_page");
        errorTopMargin = DensityUtils.dpToPx(this, 5);
        updateView();
        if (errorMsgView.getVisibility() != View.VISIBLE) {
            updateSubmitButton();
        }
        mRatio = 1;
        textSize = DensityUtils.spToPx(this, 30);
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Moves the divider under the error text down 5 dp while the error is visible, and back to
     * `normalTopMargin` when it is hidden. The divider's layout params must be `LinearLayout`
     * params.
     */
    private void updateErrorMargin() {
        if (errorMsgView.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams lLayoutParams =
                    (LinearLayout.LayoutParams) errorDivider.getLayoutParams();
            lLayoutParams.topMargin = errorTopMargin;
            errorDivider.setLayoutParams(lLayoutParams);
        } else {
            LinearLayout.LayoutParams lLayoutParams =
                    (LinearLayout.LayoutParams) errorDivider.getLayoutParams();
            lLayoutParams.topMargin = normalTopMargin;
            errorDivider.setLayoutParams(lLayoutParams);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_head:
                // The avatar opens the picker only when it is visible; the placeholder below
                // always does.
                if (headImageView.getVisibility() == View.VISIBLE) {
                    prepareImageUriAndShowChoiceDialog();
                    trackPictureClick();
                }
                break;
            case R.id.view_user_head:
                prepareImageUriAndShowChoiceDialog();
                trackPictureClick();
                break;
            case R.id.rl_user_sex:
                showGenderDialog();
                break;
            case R.id.rl_user_birthday:
                showBirthdayPicker();
                break;
            case R.id.btn_enter_app:
                // The birthday is read from the visible text, so only values confirmed in the
                // picker or prefilled by `updateView` are submitted.
                final String userBirthday = birthdayView.getText().toString();
                AppLogger.log(TAG,
                        "mImageUri: " + imageUri + " mCurrentChooseImageUriOssUrl: "
                                + ossImageUrl + " ,mEtUserName.getText().toString(): "
                                + nicknameEdit.getText().toString() + " mUserSex: " + userSex
                                + " userBirthday: " + userBirthday);
                getPresenter().submitProfile(imageUri, ossImageUrl,
                        nicknameEdit.getText().toString().trim(), userSex,
                        userBirthday);
                break;
            case R.id.iv_back:
                // The logout status is reset before logging out. The `user_login` source logs out
                // with -1 and closes this screen; other sources log out without finishing here.
                // Either way, the exit event is sent and a pending route is opened.
                LoginFactory.getInstance().getLogoutUtil().resetLogoutStatus();
                if (isUserLogin()) {
                    LoginFactory.getInstance().getLogoutUtil().logout(LOGOUT_SOURCE, -1);
                    finish();
                } else {
                    LoginFactory.getInstance().getLogoutUtil().logout(LOGOUT_SOURCE);
                }
                saveUserInfoOnExit();
                handleRouteUrl();
                break;
        }
    }

    private boolean isBindPhoneDialog() {
        return sourcePage.equals("bind_phone_dialog");
    }

    /**
     * Uses `"user_login".equals(...)`, so a null source page simply counts as false.
     */
    private boolean isUserLogin() {
        return "user_login".equals(sourcePage);
    }

    private void showGenderDialog() {
        final CommonDialog genderDialog = new CommonDialog(this);
        AnimationHelper.setupBottomSheetWindow(genderDialog);
        genderDialog.setTitleVisibility(0)
            .setDialogTitle(getString(R.string.choose_gender))
                .addOptions(new CharSequence[]{getString(R.string.male), getString(R.string.female)},
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            genderDialog.dismiss();
                            // The clicked view's id is taken as the option index: 0 for the first
                            // entry (male), 1 for the second (female).
                            switch (v.getId()) {
                                case 0:
                                    sexView.setText(getString(R.string.male));
                                    userSex = PersonConstants.SORT_MODE_1;
                                    updateSubmitButton();
                                    break;
                                case 1:
                                    sexView.setText(getString(R.string.female));
                                    userSex = PersonConstants.SORT_MODE_2;
                                    updateSubmitButton();
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                .setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        genderDialog.dismiss();
                    }
                }).showDialog(true);
    }

    /**
     * Sends the `back_to_login` event with the nickname, the uploaded avatar URL or `"nopicture"`,
     * gender and birthday. It then tells the presenter whether a nickname was typed and an image
     * was picked.
     */
    public void saveUserInfoOnExit() {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("nickname", nicknameEdit.getText().toString());
        params.put("user_picture", TextUtils.isEmpty(ossImageUrl) ? "nopicture" : ossImageUrl);
        HashMap<String, String> extraParams = new HashMap<>(4);
        extraParams.put("gender", String.valueOf(userSex));
        extraParams.put("birthday", birthdayView.getText().toString());
        AnalyticsManager.getInstance().createEventBuilder("register", "back_to_login")
                .setPosition("1").setPageId(getCurrentPageId()).setSourcePageId(getSourcePageId())
                .setParams(params).setExtraParams(extraParams)
                .build();
        getPresenter().trackProfileFillClose(!TextUtils.isEmpty(nicknameEdit.getText().toString()),
                imageUri != null);
    }

    /**
     * Opens the route stored in `CollectModule` once and clears it, so a later exit does not open
     * it again.
     */
    private void handleRouteUrl() {
        String routeUrl = CollectModule.getInstance().getExtraData();
        if (!TextUtils.isEmpty(routeUrl)) {
            RouteUtils.openRoute(this, routeUrl);
            CollectModule.getInstance().setExtraData(null);
        }
    }

    @Override
    public DataUploadInfo getDataUploadInfo() {
        return mDataUploadInfo;
    }

    @Override
    public void setDataUploadInfo(DataUploadInfo dataUploadInfo) {
        this.mDataUploadInfo = dataUploadInfo;
    }

    /**
     * Skipped while finishing; otherwise dismisses and drops the dialog so a fresh one is built
     * next time.
     */
    @Override
    public void dismissLoadingDialog() {
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    /**
     * The dialog is created even when this activity is not on top, but a message is shown only
     * while it is the top activity.
     */
    public void showLoadingDialog(String msg) {
        if (!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            if (ActivityUtils.isTopActivity(this)) {
                loadingDialog.showLoadingMessage(msg);
            }
        }
    }

    /**
     * A `user_login` source closes the screen and posts sticky refresh and login events for
     * screens already open. Other sources open the main activity at tab 0. In both cases the
     * registration is then reported to analytics and to `TorleLiaManager2` using the uid and
     * source from the stored login data.
     */
    @Override
    public void onSaveSuccess() {
        dismissLoadingDialog();
        if (!newUserFlow) {
            ToastUtils.show4(getResources().getString(R.string.nickname_modify_success));
        }
        if (isUserLogin()) {
            finish();
            EventBusHelper.postSticky(new RefreshEvent(VisitorLoginGuard.getInstance().getUid()));
            EventBusHelper.postSticky(new LoginSuccessEvent());
        } else {
            MainActivity.launchAtTab(this, false, 0);
        }
        AnalyticsUtil.onEvent(this, "h_register_0");

        Map<String, String> params = new HashMap<>(2);
        params.put("userid", String.valueOf(LoginInfoManager.getInstance().getUid()));
        AnalyticsUtil.logEventWithMap(this, "__register", params);
        TrackingManager.setRegisterAccount(String.valueOf(LoginInfoManager.getInstance().getUid()));
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin != null) {
            TorleLiaManager2 torleLiaManager2 = TorleLiaManager2.INSTANCE;
            torleLiaManager2.login(String.valueOf(dataLogin.getUid()));
            torleLiaManager2.trackRegistration(String.valueOf(dataLogin.getSource()),
              "success");
        }
    }

    /**
     * Closes the base class's waiting dialog, shows the message and re-aligns the divider to the
     * error text's current visibility.
     */
    @Override
    public void showError(String err) {
        dismissWaitingDialogIfShowing();
        showToast(err);
        updateErrorMargin();
        AnalyticsUtil.onEvent(this, "h_register_1");
    }

    /**
     * The new pick replaces the avatar, starts the upload and clears any earlier URL, so only this
     * upload's result can be submitted.
     */
    @Override
    public void imageCallBack(Uri uri) {
        imageUri = uri;
        loadHeadImage();
        uploadImageToOSS(uri);
        ossImageUrl = null;
        trackPictureUpload(imageUri.toString());
    }

    /**
     * Only type 2 results whose path equals the current `imageUri` are kept. A late result from an
     * earlier pick is dropped.
     */
    @Override
    public void imageUploadOSSCallBack(int imageType, String imagePath, String imageUrl, String dataTag) {
        if (imageType == 2) {
            if (imageUri.toString().equals(imagePath)) {
                ossImageUrl = imageUrl;
            }
        }
    }

    @Override
    public int getImageUploadType() {
        return 1;
    }

    /**
     * A cancelled picker that returned no data is recorded as an upload of `"nopicture"`.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED && data == null) {
            trackPictureUpload("nopicture");
        }
    }

    /**
     * The null check covers a skin change arriving before `initViews` has bound the field.
     */
    @Override
    public void applySkin() {
        super.applySkin();
        if (nicknameEdit != null) {
            nicknameEdit.setTextColor(SkinCompat.getColor(R.color.color_text));
            nicknameEdit.setHintTextColor(SkinCompat.getColor(R.color.color_text_2nd));
        }

    }

    /**
     * Does nothing on this screen.
     */
    @Override
    protected void backToHome() {

    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public String getCurrentPageId() {
        return "newuser_submit_info";
    }

    private void hideErrorMessage() {
        errorMsgView.setVisibility(View.GONE);
        updateErrorMargin();
    }

    @Override
    public void showInvalidInfo() {
        errorMsgView.setVisibility(View.VISIBLE);
        updateErrorMargin();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.postSticky(new AccountChangedEvent());
    }

    /**
     * Same exit path as the back arrow, except that the exit event is sent before logging out
     * rather than after.
     */
    @Override
    public void onBackPressed() {
        saveUserInfoOnExit();
        LoginFactory.getInstance().getLogoutUtil().resetLogoutStatus();
        if (isUserLogin()) {
            LoginFactory.getInstance().getLogoutUtil().logout(LOGOUT_SOURCE, -1);
            finish();
        } else {
            LoginFactory.getInstance().getLogoutUtil().logout(LOGOUT_SOURCE);
        }
        handleRouteUrl();
    }

    /**
     * The first resume fades the content in over 1200 ms; the show event is tracked on every
     * resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!resumedOnce) {
            playContentFadeIn();
        }
        resumedOnce = true;
        trackSubmitShow();
    }

    private void playContentFadeIn() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(contentView, "alpha",
                0f, 1.0f);
        alphaAnimator.setDuration(1200);
        alphaAnimator.start();
    }

    /**
     * Returning true has the base class register this activity with the event bus, which delivers
     * the `ChatStateEvent` below.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Any `ChatStateEvent` closes this screen on the main thread, unless it is already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatStateEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
