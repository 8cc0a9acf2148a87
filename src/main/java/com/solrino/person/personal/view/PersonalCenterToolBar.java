/*
 * Shows a top bar on the personal center with setting, help, scan and search icons plus a small
 * avatar-and-nickname block. All four icons share one debounced listener that picks an action by
 * view id: open a route, launch the full-screen scanner or open a user lookup, reporting analytics
 * for every icon except search. Callers pass login data to setData to show or hide the avatar
 * block, and can fade that block with setToolBarAlpha or toggle the scan icon. All child views are
 * looked up once during construction, so the setters rely on the inflated layout holding the
 * expected ids.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import chat.JumpServiceLocator;

import appinit.AppEnvironment;

import analytics3.AnalyticsUtil;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.route.CollectModule;
import com.solrino.collect.scanner.FullScreenScanActivity;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.UserTypeChecker;

import personal.layout.PersonalLayoutHelper;

import app.log.AppLogger;

import ui.click.DebouncedClickListener;

import image.ImageScaleMode;

/**
 * Personal center Toolbar head view.
 */
public class PersonalCenterToolBar extends ConstraintLayout {
    public static final String LOG_TAG = "PersonalCenterToolBar";
    private ImageView settingIcon;
    private ImageView serviceIcon;
    private ImageView scanIcon;
    private ImageView searchIcon;
    private LinearLayout topAvatarLayout;
    private ImageView avatarView;
    private TextView nicknameView;
    /**
     * Built in the constructor after initViews, so it is ready before any setData call; it asks
     * the loader for an 18dp resize with the default placeholder and error drawable.
     */
    private ImageLoadOptions avatarOptions;

    public PersonalCenterToolBar(Context context) {
        this(context, null);
    }

    public PersonalCenterToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalCenterToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The clickListener field initializer has already run after super(), so the listener is
        // non-null when initViews attaches it to the icons.
        initViews(context);
        avatarOptions = ImageLoadOptions.create().setResizeSizeDp(18).setPlaceholderAndErrorDrawable(ImageScaleMode.DEFAULT);
    }

    /**
     * Debounced so rapid repeated taps trigger only one action; each branch matches one icon id
     * set up in initViews.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.iv_setting_personal_center) {
                AnalyticsUtil.logEventSimple(getContext(), "click_myresume_setting");
                RouteUtils.open(getContext(), "kilaaudio://setting");
                PersonalCenterToolBar.this.reportEvent("click_setup");
            } else if (viewId == R.id.iv_service_personal_center) {
                // Overseas channel builds open a feedback page whose host depends on the test
                // environment flag; all other builds open a help page.
                if (CollectModule.getInstance().isOverseasGPChannel()) {
                    RouteUtils.open(getContext(),
                            AppEnvironment.isTestEnvironment() ? "http://test-host.example/forapp/feedback"
                                    : "https://app-host.example/forapp/feedback");
                } else {
                    RouteUtils.open(getContext(), "https://app-host.example/rule/help");
                }
                // Help clicks are logged as a page start, while setting clicks use a simple event.
                AnalyticsUtil.logPageStart(getContext(), "click_myresume_helpandfeedback");
                PersonalCenterToolBar.this.reportEvent("qa_click");
            } else if (viewId == R.id.iv_scan_personal_center) {
                FullScreenScanActivity.launch(getContext());
                PersonalCenterToolBar.this.reportEvent("click_myresume_scan_code");
                AppLogger.common(LOG_TAG, "click open scan");
            } else if (viewId == R.id.iv_search_personal_center) {
                // Search opens the user-name screen through the person jump service and is the
                // only icon that reports no analytics event.
                JumpServiceLocator.getInstance().getPersonJumpService().openUserName(getContext(), "");
            }
        }
    };

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_personal_center_toolbar, this, true);
        settingIcon = findViewById(R.id.iv_setting_personal_center);
        serviceIcon = findViewById(R.id.iv_service_personal_center);
        scanIcon = findViewById(R.id.iv_scan_personal_center);
        searchIcon = findViewById(R.id.iv_search_personal_center);

        topAvatarLayout = findViewById(R.id.ll_personal_top_avatar);
        avatarView = findViewById(R.id.iv_personal_avatar);
        nicknameView = findViewById(R.id.tv_personal_nickname);

        settingIcon.setOnClickListener(clickListener);
        serviceIcon.setOnClickListener(clickListener);
        scanIcon.setOnClickListener(clickListener);
        searchIcon.setOnClickListener(clickListener);

        // The icon and avatar positions are adjusted by the layout helper only when
        // isCurrentCode14 is true; otherwise the inflated layout is used as is.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            PersonalLayoutHelper.getInstance().layoutActionIcons(avatarView,
                    nicknameView, settingIcon, serviceIcon, searchIcon, topAvatarLayout);
        }
    }

    /**
     * Sends a click-type event (type "1") for the "default" page under the given key.
     */
    private void reportEvent(String eventKey) {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", eventKey)
                .setEventType("1")
                .build();
    }


    /**
     * A null login hides only the avatar block; the action icons stay visible.
     */
    public void setData(DataLogin dataLogin) {
        if (dataLogin == null) {
            topAvatarLayout.setVisibility(View.GONE);
            return;
        }
        topAvatarLayout.setVisibility(View.VISIBLE);
        // The avatar uses the 18dp options built in the constructor.
        UxinImageLoader.getInstance().displayWithOptions(avatarView, dataLogin.getHeadPortraitUrl(), avatarOptions);
        nicknameView.setText(dataLogin.getNickname());
    }

    /**
     * Only the avatar block fades, so the icons stay fully opaque while the caller changes alpha,
     * for example on scroll.
     */
    public void setToolBarAlpha(float alpha) {
        topAvatarLayout.setAlpha(alpha);
    }

    public void setToolBarScanShow(boolean show) {
        // Guarded in case this is called before scanIcon is assigned; GONE also frees the icon's
        // space in the layout.
        if (null != scanIcon) {
            scanIcon.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
