/*
 * Edits a night do-not-disturb setting, made of an on/off switch plus start and end hours, stored
 * in shared preferences through SpUtils. initView reads the stored values (off, 11 and 8 by
 * default) and shows each hour as a day prefix plus "H:00". Taps are forwarded to
 * NotDisturbPresenter, which reports back through onSwitchChanged, onTimeChanged or the error
 * methods. Only those callbacks change the screen and the stored values. The hour pickers get
 * their current values by parsing the shown text back with getStartHour and getEndHour.
 */
package com.solrino.kilaaudio.user.other.disturb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.kilaaudio.R;

public class NotDisturbActivity extends BaseMVPActivity implements View.OnClickListener, NotDisturbView {

    public static final String TAG = "Android_NotDisturbActivity";
    public static final int START_TIME_TYPE = 0;
    public static final int END_TIME_TYPE = 1;
    /**
     * Type code sent with switch changes, kept distinct from the two public time types 0 and 1.
     */
    private static final int SWITCH_TYPE = 2;
    private ImageView switchImage;
    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    private boolean nightDisturbOpen;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView nightTimeText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotDisturbActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_not_disturb);
        initView();
    }

    private void initView() {
        switchImage = (ImageView) findViewById(R.id.iv_not_distrub);
        startTimeLayout = (RelativeLayout) findViewById(R.id.rl_start_time);
        endTimeLayout = (RelativeLayout) findViewById(R.id.rl_end_time);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_end_time);
        nightTimeText = (TextView) findViewById(R.id.tv_night_time);

        switchImage.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        // These key spellings must match the ones written in onSwitchChanged and onTimeChanged, or
        // saved values will not be read back.
        nightDisturbOpen = (Boolean) SpUtils.get(this, "is_night_distrub_open", false);
        switchImage.setImageResource(nightDisturbOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
        // The start and end rows and the night label are shown only while the switch is on.
        setNightViewsVisible(nightDisturbOpen);
        int startTime = (Integer) SpUtils.get(this, "distrub_start_time", 11);
        int endTime = (Integer) SpUtils.get(this, "distrub_end_time", 8);
        // The shown text is also the only place the pickers get the current hours from, so its
        // format must stay the same as the one onTimeChanged writes.
        String startHour = getString(R.string.today_1) + startTime + ":00";
        String endHour = getString(R.string.next_day) + endTime + ":00";
        startTimeText.setText(startHour);
        endTimeText.setText(endHour);
    }

    protected NotDisturbPresenter newPresenter() {
        return new NotDisturbPresenter();
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The switch tap sends the negated state but leaves nightDisturbOpen unchanged; it changes
        // only when the presenter confirms through onSwitchChanged. The two time rows pass the
        // same pair of current hours and differ only in the type.
        if (id == R.id.iv_not_distrub) {
            ((NotDisturbPresenter) getPresenter()).changeSwitch(SWITCH_TYPE, !nightDisturbOpen);
        } else if (id == R.id.rl_end_time) {
            ((NotDisturbPresenter) getPresenter()).showTimePicker(this, END_TIME_TYPE, getStartHour(), getEndHour());
        } else if (id == R.id.rl_start_time) {
            ((NotDisturbPresenter) getPresenter()).showTimePicker(this, START_TIME_TYPE, getStartHour(), getEndHour());
        }
    }

    private void setNightViewsVisible(boolean nightDisturbOpen) {
        nightTimeText.setVisibility(nightDisturbOpen ? View.VISIBLE : View.GONE);
        startTimeLayout.setVisibility(nightDisturbOpen ? View.VISIBLE : View.GONE);
        endTimeLayout.setVisibility(nightDisturbOpen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSwitchChanged(int type, boolean open) {
        // The type argument is ignored. The new state is applied to the image, saved, and used to
        // show or hide the time rows.
        this.nightDisturbOpen = open;
        switchImage.setImageResource(nightDisturbOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
        SpUtils.put(this, "is_night_distrub_open", Boolean.valueOf(nightDisturbOpen));
        setNightViewsVisible(nightDisturbOpen);
    }

    @Override
    public void onTimeChanged(int type, int hour) {
        // Any type other than START_TIME_TYPE is treated as the end time.
        if (type == START_TIME_TYPE) {
            String startTime = getString(R.string.today_1) + hour + ":00";
            startTimeText.setText(startTime);
            SpUtils.put(this, "distrub_start_time", Integer.valueOf(hour));
        } else {
            String endTime = getString(R.string.next_day) + hour + ":00";
            endTimeText.setText(endTime);
            SpUtils.put(this, "distrub_end_time", Integer.valueOf(hour));
        }
    }

    @Override
    public void onSwitchError() {
        ToastUtils.show(getString(R.string.change_switch_err));
    }

    @Override
    public void onTimeError() {
        ToastUtils.show(getString(R.string.time_set_err));
    }

    // the shown text starts with a two-character day prefix before the hour
    public int getStartHour() {
        // For example, two prefix characters followed by "23:00" become "23:00" after substring,
        // then "23" after split, then 23. Text in any other form makes parseInt throw
        // NumberFormatException.
        String time = startTimeText.getText().toString().trim();
        return Integer.parseInt(time.substring(2, time.length()).split(":")[0]);
    }

    public int getEndHour() {
        // Parses the end row the same way: two prefix characters followed by "8:00" give 8.
        String time = endTimeText.getText().toString().trim();
        return Integer.parseInt(time.substring(2, time.length()).split(":")[0]);
    }
}
