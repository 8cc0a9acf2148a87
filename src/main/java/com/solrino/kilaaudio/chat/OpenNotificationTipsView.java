/*
 * Banner asking the user to turn on notifications, added by code into a FrameLayout root at a
 * given top margin with 12 dp side margins. The close icon stores the start of the current day
 * under LAST_SHOWN_TIME_KEY and removes the banner. The setting button opens the notification
 * settings and reports an analytics event, but leaves the banner in place. KilaChatListActivity
 * compares getCurrentZeroTime with the stored value to decide whether to show the banner again.
 */
package com.solrino.kilaaudio.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.analytics.AnalyticsManager;
import com.solrino.base.utils.SpUtils;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.helper.NotificationHelper;
import com.solrino.base.utils.DensityUtils;

import java.util.TimeZone;

public class OpenNotificationTipsView extends FrameLayout implements View.OnClickListener {
    /**
     * SharedPreferences key, also read by KilaChatListActivity; its value is a day-start time in
     * milliseconds.
     */
    public static final String LAST_SHOWN_TIME_KEY = "lastShowNotificationTime";
    private TextView tipTextView;

    public OpenNotificationTipsView(@NonNull Context context) {
        this(context, null);
    }

    public OpenNotificationTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenNotificationTipsView(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches the layout's views to this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.include_attention_to_open_ntfc, this);
        findViewById(R.id.iv_to_open_ntfc_close).setOnClickListener(this);
        findViewById(R.id.view_bg).setBackgroundColor(0xffffffff);
        tipTextView = (TextView) findViewById(R.id.tv_open_notification_tip);
        // Keeps the layout's typeface family and only makes it bold.
        tipTextView.setTypeface(tipTextView.getTypeface(), Typeface.BOLD);
        TextView subTipTextView = (TextView) findViewById(R.id.tv_open_notification_sub_tip);
        subTipTextView.setText(R.string.open_notification_tip);
        TextView settingTextView = (TextView) findViewById(R.id.tv_to_open_ntfc_setting);
        settingTextView.setText(R.string.open_notification_to_setting);
        settingTextView.setOnClickListener(this);
    }

    public void show(FrameLayout root, int topMargin, String userName) {
        if (!TextUtils.isEmpty(userName)) {
            // Names longer than 7 characters keep their first 6 and get "...". For example,
            // "Alexandra" (9) becomes "Alexan...", while a 7-character name stays whole.
            if (userName.length() > 7) {
                userName = userName.substring(0, 6) + "...";
            }
            // An empty userName leaves the tip text as the layout defines it.
            tipTextView.setText(getContext().getString(R.string.receive_user_notification, userName));
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 12f);
        layoutParams.rightMargin = layoutParams.leftMargin;
        // A View can have only one parent, so show must be called once per instance; a second
        // addView throws IllegalStateException.
        root.addView(this, layoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_to_open_ntfc_close) {
            // Storing today's start makes the chat screen's equality check match for the rest of
            // this local day.
            SpUtils.put(getContext(), LAST_SHOWN_TIME_KEY, getCurrentZeroTime());
            ((ViewGroup) getParent()).removeView(OpenNotificationTipsView.this);
        } else if (v.getId() == R.id.tv_to_open_ntfc_setting) {
            NotificationHelper.openNotificationSetting(getContext());
            trackSettingClick();
        }
    }

    /**
     * Start of the current local day (raw offset, DST ignored). Both KilaChatListActivity classes
     * call this to compare, with ==, against what is stored here.
     */
    public static long getCurrentZeroTime() {
        // Example at UTC+1 (offset 3600000): now = 90000000 gives 93600000 / 86400000 = 1, times
        // 86400000 = 86400000, minus 3600000 = 82800000. That is local midnight for the current
        // day.
        return ((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 86400000L * 86400000L)
                - TimeZone.getDefault().getRawOffset();
    }

    /**
     * The event category, name and page are fixed strings.
     */
    private void trackSettingClick() {
        AnalyticsManager.getInstance().createEvent("default", "click_private_conversation_notification")
                .setCurrentPage("private_conversation")
                .setEventType("1")
                .report();
    }
}
