/*
 * Configures a night do-not-disturb window: one on/off switch plus start and end hour rows that
 * appear only while it is on. The state and hours are kept in SpUtils: the switch defaults to off,
 * the start hour to 11 and the end hour to 8. A switch tap asks NotDisturbPresenter for the
 * opposite state, and onPushSwitchChanged applies the result. A row tap opens the presenter's time
 * picker, and updateSwitchItem shows and stores the chosen hour. The displayed text is label plus
 * hour plus ":00", and getStartHour and getEndHour parse the current hours back from that text.
 */
package com.solrino.person.setting.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.person.R;

public class NotDisturbActivity extends BaseMVPActivity<NotDisturbPresenter>
        implements PushSwitchView, View.OnClickListener {

    /**
     * Switch kind passed to the presenter for the night window.
     */
    private static final int SWITCH_TYPE = 2;

    /**
     * Picker target codes: 0 edits the start row and 1 the end row, both in showTimePicker and in
     * updateSwitchItem.
     */
    public static final int START_TIME_TYPE = 0;

    public static final int END_TIME_TYPE = 1;

    public static final String PAGE_TAG = "Android_NotDisturbActivity";
    private RelativeLayout endTimeLayout;
    private RelativeLayout startTimeLayout;
    private ImageView switchView;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView nightTimeText;

    private boolean isNightDisturbOpen = false;

    private TitleBar titleBar;

    /**
     * Label prefixes kept so getStartHour and getEndHour know how many leading characters to
     * strip.
     */
    private String todayLabel;

    private String nextDayLabel;

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_not_disturb);
        initView();
    }

    private void initView() {
        switchView = findViewById(R.id.iv_not_distrub);
        startTimeLayout = findViewById(R.id.rl_start_time);
        endTimeLayout = findViewById(R.id.rl_end_time);
        startTimeText = findViewById(R.id.tv_start_time);
        endTimeText = findViewById(R.id.tv_end_time);
        nightTimeText = findViewById(R.id.tv_night_time);

        switchView.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        isNightDisturbOpen =
                (boolean) SpUtils.get(this, "is_night_distrub_open", false);
        switchView.setImageResource(
                isNightDisturbOpen
                        ? R.drawable.icon_push_switch_open
                        : R.drawable.icon_switch_close_pink);
        // Hides the hour rows and their caption while the window is off.
        setTimeViewsVisible(isNightDisturbOpen);

        int startTime =
                (int) SpUtils.get(this, "distrub_start_time", 11);
        int endTime =
                (int) SpUtils.get(this, "distrub_end_time", 8);
        todayLabel = getString(R.string.today_1);
        nextDayLabel = getString(R.string.next_day);
        // Builds the display text, e.g. stored hour 11 becomes the today label followed by
        // "11:00".
        String startTimeStr = todayLabel + startTime + ":00";
        String endTimeStr = nextDayLabel + endTime + ":00";
        startTimeText.setText(startTimeStr);
        endTimeText.setText(endTimeStr);

        titleBar = findViewById(R.id.activity_setting_title);
        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout,R.color.color_background);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NotDisturbActivity.class);
        context.startActivity(intent);
    }

    private void setTimeViewsVisible(boolean open) {
        nightTimeText.setVisibility(open ? View.VISIBLE : View.GONE);
        startTimeLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        endTimeLayout.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPushSwitchChanged(int type, boolean isOpen) {
        // Applies the confirmed state, stores it and shows or hides the hour rows to match.
        isNightDisturbOpen = isOpen;
        switchView.setImageResource(
                isNightDisturbOpen
                        ? R.drawable.icon_push_switch_open
                        : R.drawable.icon_switch_close_pink);
        SpUtils.put(this, "is_night_distrub_open", isNightDisturbOpen);
        setTimeViewsVisible(isNightDisturbOpen);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_not_distrub) {
            // Only requests the change; the icon updates in onPushSwitchChanged.
            getPresenter().updateSwitchState(SWITCH_TYPE, !isNightDisturbOpen);
        } else if (id == R.id.rl_start_time) {
            // Passes the tapped row's code with both current hours, read back from the displayed
            // text.
            getPresenter().showTimePicker(this, START_TIME_TYPE, getStartHour(), getEndHour());
        } else if (id == R.id.rl_end_time) {
            getPresenter().showTimePicker(this, END_TIME_TYPE, getStartHour(), getEndHour());
        }
    }

    @Override
    public void updateSwitchItem(int type, int hour) {
        String timeStr;
        // Any type other than START_TIME_TYPE updates the end row.
        if (type == START_TIME_TYPE) {
            // Uses the same resources as todayLabel and nextDayLabel, so the prefix length stays
            // right for later parsing.
            timeStr = getString(R.string.today_1) + hour + ":00";
            startTimeText.setText(timeStr);
            SpUtils.put(this, "distrub_start_time", hour);
        } else {
            timeStr = getString(R.string.next_day) + hour + ":00";
            endTimeText.setText(timeStr);
            SpUtils.put(this, "distrub_end_time", hour);
        }
    }

    @Override
    public void showLoading() {
        // Shows the switch-change error message as a toast.
        ToastUtils.show4(getString(R.string.change_switch_err));
    }

    @Override
    public void hideLoading() {
        // Shows the time-setting error message as a toast.
        ToastUtils.show4(getString(R.string.time_set_err));
    }

    @Override
    protected NotDisturbPresenter createPresenter() {
        return new NotDisturbPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    public int getStartHour() {
        String startTimeStr = startTimeText.getText().toString().trim();
        // Relies on initView having set todayLabel. E.g. label followed by "23:00" leaves "23:00"
        // after the prefix is cut; the split on ":" gives "23", and the result is 23.
        String startHour = startTimeStr.substring(todayLabel.length());
        String[] split = startHour.split(":");
        return Integer.parseInt(split[0]);
    }

    public int getEndHour() {
        String endTimeStr = endTimeText.getText().toString().trim();
        // Same parsing for the end row, cutting nextDayLabel's length from the front.
        String endHour = endTimeStr.substring(nextDayLabel.length());
        String[] split = endHour.split(":");
        return Integer.parseInt(split[0]);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (titleBar!=null){
            skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout,R.color.color_background);
        }

        // Also refreshes the picker's text colours so an open picker follows the new skin.
        if (this.getPresenter() != null) {
            this.getPresenter().updatePickerTextColors();
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
