/*
 * Shows two tappable earnings panels, a red-bean/gold count on the left and a diamond count on the
 * right. The view stays hidden until setData first runs. A left tap opens recharge through the app
 * jump service, and a right tap opens a profit web page chosen by whether the build is debug. Both
 * taps log an event through trackEvent. setData fills both counts, or "-" placeholders when data
 * is null, may hide the diamond panel for the overseas channel, and shows an optional activity
 * badge over the gold panel.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import chat.JumpServiceLocator;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.UserTypeChecker;

import account.ServiceHub;
import app.pay.ConsumeReporter;
import app.appinit.AppConfig;
import personal.layout.PersonalLayoutHelper;
import ui.click.DebouncedClickListener;

import java.util.HashMap;

public class PersonalEarningsView extends ConstraintLayout {

    private Context context;

    private View leftBackground;
    private ImageView leftFlagView;
    private TextView redBeanCountView;
    private Group redBeanGroup;
    private View rightBackground;
    private ImageView rightFlagView;
    private TextView diamondCountView;
    private Group diamondGroup;

    /**
     * Read only by the gold click handler as the last argument to openRecharge; nothing in this
     * class assigns it, so it stays false.
     */
    private boolean goldEntryEnabled;

    private int pendingCount;
    private int pendingFlag;

    public PersonalEarningsView(Context context) {
        this(context, null);
    }

    public PersonalEarningsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalEarningsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_person_earnings, this, true);

        leftBackground = findViewById(R.id.bg_left);
        leftFlagView = findViewById(R.id.iv_left_flag);
        redBeanCountView = findViewById(R.id.tv_red_bean_count);
        redBeanGroup = findViewById(R.id.group_red_bean);
        rightBackground = findViewById(R.id.bg_right);
        rightFlagView = findViewById(R.id.iv_right_flag);
        diamondCountView = findViewById(R.id.tv_diamond_count);
        diamondGroup = findViewById(R.id.group_diamond);

        // Both listeners are field initialisers, which run before the constructor body, so they
        // are already non-null when initViews attaches them here.
        leftBackground.setOnClickListener(goldClickListener);
        rightBackground.setOnClickListener(diamondClickListener);

        // Hidden until setData is called, so an empty panel is never shown.
        setVisibility(GONE);
    }

    /**
     * A throttled listener limits rapid repeat taps; the id check keeps it acting only for the
     * right background view.
     */
    private ThrottleClickListener diamondClickListener = new ThrottleClickListener() {
        @Override
        public void onThrottleClick(View v) {
            if (v.getId() == R.id.bg_right) {
                // Debug builds open a different profit page from release builds; either way the
                // diamond click event is logged afterwards.
                if (AppConfig.isDebug()) {
                    RouteUtils.openUrl(context, "http"
                            + "://debug.earnings.example/forapp/getUserProfit");
                } else {
                    RouteUtils.openUrl(context, "https://"
                            + "earnings.example/forapp/getUserProfit");
                }
                trackEvent("default", "click_total_diamond", "1", null);
            }
        }
    };

    private DebouncedClickListener goldClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.bg_left) {
                // Sets the consume reporter's sub-scene before recharge opens, so it is already in
                // place while the recharge screen runs.
                ConsumeReporter.getInstance().setSubScene("101");
                JumpServiceLocator.getInstance()
                        .getAppJumpService()
                        .openRecharge(context, 0, 0, goldEntryEnabled);
                trackEvent("default", "click_left_gold", "1", null);
            }
        }
    };

    /**
     * Thin wrapper over the analytics builder; targetId becomes the event type, and both callers
     * in this class pass a null map.
     */
    public void trackEvent(String eventType, String key, String targetId, HashMap<String, String> map) {
        AnalyticsManager.getInstance().newEvent(
                context,
                eventType,
                key
        ).setEventType(targetId)
                .setParams(map)
                .report();
    }

    /**
     * Always makes the view visible, even when data is null.
     */
    public void setData(DataStaticUserInfo data) {
        setVisibility(VISIBLE);
        // The name style is applied to the charge label and divider only for the user type this
        // checker tests for.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            PersonalLayoutHelper.getInstance()
                    .applyNameStyle(findViewById(R.id.tv_red_bean_charge), findViewById(R.id.view_line));
        }
        DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();
        // The diamond panel is hidden only when the app is on the overseas channel, configuration
        // is present and the question switch is off; nothing here turns the panel back on.
        if (CollectModule.getInstance().isOverseasGPChannel() && configuration != null) {
            if (!configuration.isQuestionSwitch()) {
                diamondGroup.setVisibility(GONE);
            }
        }

        // Null data shows dashes in both counts and leaves the activity badge in whatever state it
        // already had.
        if (data == null) {
            redBeanCountView.setText("-");
            diamondCountView.setText("-");
        } else {
            redBeanCountView.setText(NumberFormatUtil.formatCount(data.getTotalGold()));
            String usableDiamond = NumberFormatUtil.formatDiamond(data.getDiamondNumber());
            diamondCountView.setText(usableDiamond);

            String goldActivityIcon = data.getGoldActivityIcon();
            // A non-empty icon URL shows the badge, loaded resized to 60 by 20 dp; an empty or
            // null one hides it.
            if (!TextUtils.isEmpty(goldActivityIcon)) {
                leftFlagView.setVisibility(VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(
                        leftFlagView,
                        goldActivityIcon,
                        ImageLoadOptions.create().setResizeSizeDp(60, 20)
                );
            } else {
                leftFlagView.setVisibility(GONE);
            }
        }
    }
}
