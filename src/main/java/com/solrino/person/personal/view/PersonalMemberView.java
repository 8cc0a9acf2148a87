/*
 * Builds a tappable card that invites the user to open a membership, filled by setData from a
 * DataOpenMemberText. setData shows or hides the card, loads the background and button images at
 * sizes fixed in the constructor, and sets the texts and their color. It also reports an exposure
 * event if setExposureEnabled(true) was called beforehand. A tap reads the same stored data: it
 * turns the scheme index into a level, picks a sub-scene from the promotion type, passes it to
 * ConsumeReporter, opens NobleCenterActivity, reports the click and finally runs the optional
 * callback.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import account.ServiceHub;
import account.UserSession;

import kotlin.jvm.functions.Function0;

import ui.click.DebouncedClickListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.person.DataOpenMemberText;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.noble.NobleCenterActivity;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;

import java.util.HashMap;

import kotlin.Unit;

import personal.layout.PersonalLayoutHelper;

import app.log.AppLogger;

import app.pay.ConsumeReporter;

/**
 * 开通会员引导视图
 */
public class PersonalMemberView extends ConstraintLayout {
    private static final String TAG = PersonalMemberView.class.getSimpleName();
    private TextView titleView;
    private TextView describeView;
    private ImageView btnImageView;
    private ShapeableImageView bgImageView;

    /**
     * Computed once in initView from the screen width at construction, and reused as the
     * background resize size on every setData.
     */
    private int imageWidth;
    private int imageHeight;

    private DataOpenMemberText openMemberText;

    private Context context;

    public PersonalMemberView(Context context) {
        this(context, null);
    }

    public PersonalMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        // Background width is the screen width minus 20dp, e.g. 1080px at density 3 gives 1080 -
        // 60 = 1020px. Height comes from that width and the layout helper's scale, and both set
        // the resize size in setData.
        imageWidth = (DisplayUtils.SCREEN_WIDTH - DensityUtils.dip2px(context, 20));
        imageHeight = (int) DensityUtils.calculateByScale(PersonalLayoutHelper.getInstance().getScale(), imageWidth);
        LayoutInflater.from(context).inflate(R.layout.layout_person_member_guide, this, true);
        bgImageView = findViewById(R.id.iv_member_bg);
        btnImageView = findViewById(R.id.iv_member_btn);
        titleView = findViewById(R.id.tv_title);
        describeView = findViewById(R.id.tv_title_describe);

        // This View.OnClickListener overload registers the card's own tap handling. The Function0
        // overload further down only stores a callback that runs at the end of this handler, so
        // setting that callback does not replace this listener.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                long schemeIndex = 0L;
                // Until setData has stored non-null data, a tap only logs and does nothing else.
                if (openMemberText == null) {
                    AppLogger.common(TAG, "dataOpenMemberText is null");
                    return;
                }

                // A scheme index that fails to parse, such as "abc" or null, is logged and the
                // level stays 0.
                try {
                    schemeIndex = Long.parseLong(openMemberText.getSchemeIndex());
                } catch (Exception e) {
                    AppLogger.common(TAG, "dataOpenMemberText = " + openMemberText.getSchemeIndex());
                    e.printStackTrace();
                }
                // The sub-scene defaults to "9"; promotion type 1 gives "135" and type 2 gives
                // "138", with type 1 checked first.
                String subScene = "9";
                if (AccountUtils.isPromotionType1(openMemberText.getPromotionType())) {
                    subScene = "135";
                } else if (AccountUtils.isPromotionType2(openMemberText.getPromotionType())) {
                    subScene = "138";
                }
                ConsumeReporter.getInstance().setSubScene(subScene);
                // The launch always passes "9" here, while the chosen sub-scene goes only to
                // ConsumeReporter and the click event.
                NobleCenterActivity.launchWithLevel(context, schemeIndex, "9");


                HashMap<String, String> map = new HashMap<>(2);
                DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                // member_type is added only when an account is present, so the map may hold just
                // subScene.
                if (dataLogin != null) {
                    map.put("member_type", String.valueOf(dataLogin.getMemberType()));
                }
                map.put("subScene", subScene);

                trackEvent("default", "click_member_icon", "1", map);

                if (clickCallback != null) clickCallback.invoke();
            }
        });
    }

    private void reportGuideExposure() {
        // Exposure is reported only when enabled and only for the two promotion types, as a type
        // "7" event carrying type "2" and, when logged in, member_type. openMemberText is non-null
        // here because setData assigns it before calling this method.
        if (!exposureEnabled) {
            return;
        }
        String eventName;
        if (AccountUtils.isPromotionType1(openMemberText.getPromotionType())) {
            eventName = "weekly_member_guide_show";
        } else if (AccountUtils.isPromotionType2(openMemberText.getPromotionType())) {
            eventName = "monthly_member_guide_show";
        } else {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        DataLogin dataLogin = getDataLogin();
        if (dataLogin != null) {
            map.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        map.put("type", String.valueOf(2));
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "default", eventName)
                .setEventType("7")
                .setExtraParams(map)
                .commit();
    }

    /**
     * Returns the current account, or null when either the account service or its account is
     * missing.
     */
    private DataLogin getDataLogin() {
        UserSession userSession = ServiceHub.getInstance().getAccountService();
        if (userSession != null) {
            if (userSession.getAccount() != null) {
                return userSession.getAccount();
            }
        }
        return null;
    }

    /**
     * Defaults to false, so exposure is reported only for setData calls made after
     * setExposureEnabled(true).
     */
    private boolean exposureEnabled;

    public void setExposureEnabled(boolean exposureEnabled) {
        this.exposureEnabled = exposureEnabled;
    }

    public void setData(DataOpenMemberText dataOpenMemberText) {
        // Null data hides the card but keeps the previously stored openMemberText, which later
        // taps still read.
        if (dataOpenMemberText == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        this.openMemberText = dataOpenMemberText;

        // Only for this user type are the button, background and title repositioned by the layout
        // helper, and this happens before the images load.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            PersonalLayoutHelper.getInstance().layoutCoverViews(btnImageView, bgImageView, titleView);
        }
        // The background is resized in pixels to the size from initView, while the button is
        // resized in dp to the helper's cover size. Each image gets its own placeholder-and-error
        // resource.
        UxinImageLoader.getInstance().displayWithOptions(bgImageView, dataOpenMemberText.getBackgroundPic(),
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.color.color_FFE9E9).setResizeSizePx(imageWidth, imageHeight));
        UxinImageLoader.getInstance().displayWithOptions(btnImageView, dataOpenMemberText.getButtonPic(),
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.rect_ffe9e9_c9).setResizeSizeDp(PersonalLayoutHelper.getInstance().getCoverWidth(), PersonalLayoutHelper.getInstance().getCoverHeight()));

        titleView.setText(dataOpenMemberText.getTitle());
        describeView.setText(dataOpenMemberText.getDescription());

        // The description color is used for both texts. If it cannot be parsed, for instance when
        // it is null or malformed, both texts fall back to a fixed color and the value is logged.
        try {
            titleView.setTextColor(Color.parseColor(dataOpenMemberText.getDescriptionColor()));
            describeView.setTextColor(Color.parseColor(dataOpenMemberText.getDescriptionColor()));
        } catch (Exception e) {
            titleView.setTextColor(ResourceUtils.getColor(R.color.color_FF8383));
            describeView.setTextColor(ResourceUtils.getColor(R.color.color_FF8383));
            AppLogger.common(TAG, "descriptionColor = " + dataOpenMemberText.getDescriptionColor());
            e.printStackTrace();
        }

        // Runs on every non-null setData, so binding the same data twice reports the exposure
        // twice when enabled.
        reportGuideExposure();
    }


    private Function0<Unit> clickCallback = null;

    public void setOnClickListener(@NonNull Function0<Unit> callback) {
        this.clickCallback = callback;
    }


    /**
     * Public helper used by the tap handler; the map is sent as extra parameters on a page event.
     */
    public void trackEvent(String pageName, String eventName, String eventType, HashMap<String, String> eventMap) {
        Analytics.getInstance().createEventBuilderForPage(context, pageName, eventName)
                .setEventType(eventType)
                .setExtraParams(eventMap)
                .commit();
    }
}
