/*
 * A bottom-sheet dialog with an hour-and-minute wheel for setting a custom timer. newInstance
 * stores the selection type, drama id, drama-set id and position as arguments. onCreateView
 * inflates the layout, routes cancel and confirm to onClick and calls initData, which reads the
 * arguments and styles the wheel. onViewCreated gives the view a rounded background, and
 * onActivityCreated places the window at the bottom at full width with no dimming. On confirm, an
 * analytics event is built and the picked time is parsed to milliseconds; a non-zero value is
 * handed to TimingCloseManager as a countdown before the dialog closes.
 */
package com.solrino.radio.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.forground.TimingCloseManager;
import com.solrino.ui.wheelpicker.WheelTimePicker;
import app.log.AppLogger;
import app.time.TimeUtils;

import java.util.HashMap;

public class RadioTimedCustomSelectFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "RadioTimedCustomSelectFragment";
    public static final String KEY_SELECT_TYPE = "timed_select_type";
    public static final String KEY_DRAMA_ID = "radio_drama_id";
    public static final String KEY_DRAMA_SET_ID = "radio_drama_set_id";
    /**
     * The stored value is sent as the analytics clickType when the selection is confirmed.
     */
    public static final String KEY_SELECT_POSITION = "SelectPosition";
    private TextView cancelView;
    private WheelTimePicker wheelPicker;
    private TextView confirmView;
    private TextView titleView;
    private String selectType = "";
    private long radioDramaId = 0;
    private long radioDramaSetId = 0;
    private int selectPosition = 0;


    /**
     * Runs from onCreateView; the arguments are read even when the fragment is detached, but the
     * wheel is styled only while it is added.
     */
    private void initData() {
        int bottomPadding = getResources().getDimensionPixelSize(R.dimen.WheelPaddingBottom);
        // For example, a dimension of 10 px gives 20, and setPadding below applies left 0, top 10,
        // right 20, bottom 10.
        int topPadding = bottomPadding * 2;
        // Converts 12 dp to pixels for the label text; at density 2.0 this gives 24, with any
        // fraction dropped by the cast.
        int labelTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, getResources().getDisplayMetrics());
        Bundle extras = getArguments();
        if (extras != null) {
            selectType = extras.getString(KEY_SELECT_TYPE);
            radioDramaId = extras.getLong(KEY_DRAMA_ID, 0L);
            radioDramaSetId = extras.getLong(KEY_DRAMA_SET_ID, 0L);
            selectPosition = extras.getInt(KEY_SELECT_POSITION, 0);
        }
        if (!isAdded()) return;
        wheelPicker.setDigitType(0);
        wheelPicker.setTextColor(ContextCompat.getColor(getContext(), R.color.black_989A9B));
        wheelPicker.setCurrentTextColor(ContextCompat.getColor(getContext(), R.color.color_915AF6));
        wheelPicker.setLabelColor(ContextCompat.getColor(getContext(), R.color.color_915AF6));
        wheelPicker.setLabelTextSize(labelTextSize);
        wheelPicker.setItemCount(8);
        wheelPicker.setCurrentTime(0, 5);
        wheelPicker.setPadding(0, bottomPadding, topPadding, bottomPadding);
        wheelPicker.setLabels(getString(R.string.radio_audio_hour), getString(R.string.radio_audio_minute));
        wheelPicker.setItemSpace(DensityUtils.dip2px(getContext(), 45f));


    }

    public static RadioTimedCustomSelectFragment newInstance(String selectType, long radioDramaId, long radioDramaSetId, int position) {
        RadioTimedCustomSelectFragment commentMainDialog = new RadioTimedCustomSelectFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString(KEY_SELECT_TYPE, selectType);
        mBundle.putLong(KEY_DRAMA_ID, radioDramaId);
        mBundle.putLong(KEY_DRAMA_SET_ID, radioDramaSetId);
        mBundle.putInt(KEY_SELECT_POSITION, position);
        commentMainDialog.setArguments(mBundle);
        return commentMainDialog;
    }


    /**
     * Configures the dialog window once it exists, anchoring it to the bottom, full width and wrap
     * height, with no dim behind it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null && null != dialog.getWindow()) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(R.style.LibraryAnimFade);
                window.setDimAmount(0f);
            }
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_common_confirm) {
            HashMap<String, String> map = new HashMap<>(8);
            map.put("radioId", String.valueOf(radioDramaId));
            map.put("radiosetId", String.valueOf(radioDramaSetId));
            DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
            if (currentSet != null) {
                map.put("setType", String.valueOf(currentSet.getType()));
            }
            map.put("clickType", String.valueOf(selectPosition));
            // The event is built before the time is checked, so it is built even when the
            // selection is rejected below.
            AnalyticsManager.getInstance().createEventBuilder("radio_play", "set_radio_shutdownTime")
                    .setType("1")
                    .setPage("Android_RadioFragment")
                    .setExtras(map)
                    .build();
            long selectTimeInMillis = TimeUtils.parseHourMinute(wheelPicker.getTime());
            // A zero result returns before dismiss, so the dialog stays open for another choice.
            if (selectTimeInMillis == 0) {
                return;
            }

            TimingCloseManager.getInstance().setCountDownText(selectType);
            TimingCloseManager.getInstance().setCountDownAction(1,
                    selectTimeInMillis, false);

            // getString needs an attached fragment, so a detached one only closes, without the
            // toast.
            if (!isAdded()) {
                dismiss();
                return;
            }
            if (selectTimeInMillis > 0) {
                AppLogger.radioInfo(TAG,"timed success Custom timeInMillis = " + selectTimeInMillis);

                ToastUtils.showText(getString(R.string.radio_audio_timing_success));
            }

        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, so it is set here in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.radio_layout_timing_select_custom, container,
                false);
        cancelView = (TextView) v.findViewById(R.id.tv_common_cancel);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        confirmView = (TextView) v.findViewById(R.id.tv_common_confirm);
        wheelPicker = (WheelTimePicker) v.findViewById(R.id.time_wheel_curved);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        initData();
        return v;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //背景色+圆角
        GradientDrawable gd = new GradientDrawable();
        float radius = DensityUtils.dip2px(getContext(), 9f);
        // The radii are four x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top corners are rounded, at 9 dp.
        gd.setCornerRadii(new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f});
        gd.setColor(ResourceUtils.getColor(R.color.radio_color_FA1B1919)); // 背景色
        view.setBackground(gd);
    }
}
