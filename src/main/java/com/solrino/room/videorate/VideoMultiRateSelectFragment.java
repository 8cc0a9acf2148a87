/*
 * Shows a panel on the end edge of the screen, full height and not dimmed, that lists the video
 * clarity options as tappable text rows. The list arrives in the arguments bundle that newInstance
 * sets. onCreateView inflates the layout, initView binds the container and the dismiss area, and
 * initData then builds one row per option, so initView must run first. A tap on a row passes the
 * chosen option to the registered listener, records an analytics event and dismisses. A tap on the
 * dismiss area only dismisses, and every dismissal also reaches the listener's onDismiss.
 */
package com.solrino.room.videorate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.live.DataMultiRate;
import com.solrino.room.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.config6.PrefsKeys;

import uxa.UxaPageProvider;

/**
 * @Description: 清晰度选择弹窗
 */
public class VideoMultiRateSelectFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "multirate_select";

    private View dismissArea; // 弹窗消失区域
    private LinearLayout layoutContainer;

    private ArrayList<DataMultiRate> multiRates;
    private OnRateSelectListener rateListener;

    private static final int PADDING_V_DP = 6;
    private static final int PADDING_H_DP = 24;


    /**
     * Callback pair for the caller. On a row tap, onRateSelected runs before the dismissal that
     * leads to onDismiss, and onDismiss also runs for dismissals with no selection.
     */
    public interface OnRateSelectListener {
        void onRateSelected(DataMultiRate rate);
        void onDismiss();
    }

    public VideoMultiRateSelectFragment() {
    }

    /**
     * Reads the option list from the arguments and appends one centered 15sp TextView per option
     * to layoutContainer. Each view keeps its option in its tag so onClick can recover it.
     * Arguments must be set, as newInstance does; a missing list adds no rows.
     */
    private void initData() {
        Bundle bundle = getArguments();
        multiRates = (ArrayList<DataMultiRate>) bundle.getSerializable("multiRates");
        if (null != multiRates) {
            // The starting selection comes from PrefsKeys.minusOneValue; when it equals -1, the
            // first option flagged isDefault takes its place. For example, with types 1, 2 and 3
            // and only 2 marked default, row 2 is highlighted and rows 1 and 3 are drawn white on
            // transparent.
            int selectedType = PrefsKeys.minusOneValue;
            int spec36 = DensityUtils.dip2px(getContext(), 36);
            boolean needDefault = selectedType == -1;

            for (int i = 0; i < multiRates.size(); i++) {
                DataMultiRate dataMultiRate = multiRates.get(i);

                if (needDefault && dataMultiRate.isDefault()) {
                    selectedType = dataMultiRate.getType();
                    needDefault = false;
                }

                TextView textView = new TextView(getContext());
                // Only the row whose type matches the current selection gets the accent color and
                // item background.
                if (selectedType == dataMultiRate.getType()) {
                    textView.setTextColor(getResources().getColor(R.color.color_FF8383));
                    textView.setBackgroundResource(R.drawable.bg_live_room_lanscape_play_land_item);
                } else {
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.color.transparent);
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setText(dataMultiRate.getDesc());
                textView.setTag(dataMultiRate);
                textView.setGravity(Gravity.CENTER);
                textView.setOnClickListener(this);
                textView.setPadding(
                        DensityUtils.dip2px(getContext(), 24),
                        DensityUtils.dip2px(getContext(), 6),
                        DensityUtils.dip2px(getContext(), 24),
                        DensityUtils.dip2px(getContext(), 6));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Rows after the first are separated by a 36dp top margin; the first row sits
                // flush with the container's top.
                if (i > 0) {
                    layoutParams.topMargin = spec36;
                }
                layoutContainer.addView(textView, layoutParams);
            }
        }
    }

    /**
     * layoutContainer must be bound here before initData adds rows to it.
     */
    private void initView(View rootView) {
        layoutContainer = (LinearLayout) rootView.findViewById(R.id.ll_sd_container);
        dismissArea = rootView.findViewById(R.id.landscape_videorate_dismiss_area);
        dismissArea.setOnClickListener(this);
    }

    /**
     * Use this factory rather than the empty constructor, because initData reads the list from
     * these arguments under the same "multiRates" key.
     */
    public static VideoMultiRateSelectFragment newInstance(ArrayList<DataMultiRate> list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("multiRates", list);
        VideoMultiRateSelectFragment multiRateSelectFragment = new VideoMultiRateSelectFragment();
        multiRateSelectFragment.setArguments(bundle);
        return multiRateSelectFragment;
    }

    /**
     * 埋点：切换清晰度
     * @param type 切换的清晰度
     */
    private void reportSwitchClarity(int type) {
        // Both page IDs stay empty unless the hosting context implements UxaPageProvider.
        String uxaPageID = "";
        String uxaSourcePageID = "";
        if (getContext() instanceof UxaPageProvider) {
            uxaPageID = ((UxaPageProvider) getContext()).getUxaPageId();// 获取上报页面名称
            uxaSourcePageID = ((UxaPageProvider) getContext()).getSourcePageId();// 获取上报来源页面
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("switchType", String.valueOf(type));
        AnalyticsTracker.trackWithParams(getContext(), "default", "click_switching_clarity",
                "1", map, uxaPageID, uxaSourcePageID);
    }

    /**
     * 设置清晰度选择回调
     */
    public void setRateListener(OnRateSelectListener listener) {
        rateListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // Window settings need the dialog built by the base class; when no dialog exists, nothing
        // is changed.
        if (null == dialog) {
            return;
        }

        Window window = dialog.getWindow();
        // Anchors the panel to the end edge at content width and full height, and slides it in and
        // out with the RightInOut animation.
        window.setGravity(Gravity.END);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.RightInOut);
        // 将遮罩层变成透明
        window.setDimAmount(0.0F);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.landscape_videorate_dismiss_area) {
            dismissAllowingStateLoss();
        } else {
            // Any other clicked view is a row, and its tag is the option stored by initData.
            Object tag = v.getTag();
            if (tag instanceof DataMultiRate) {
                DataMultiRate dataMultiRate = (DataMultiRate) tag;
                // Both the callback and the analytics event are skipped when no listener is set,
                // but the dialog still closes.
                if (null != rateListener) {
                    rateListener.onRateSelected(dataMultiRate);
                    reportSwitchClarity(dataMultiRate.getType()); // 上报清晰度切换
                }
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.room_videorate_select_layout, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is told before the base class completes the dismissal.
        if (null != rateListener) {
            rateListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 在onStart中设置全屏，隐藏状态栏
        if (getDialog() != null) {
            // This runs after super.onStart, so the dialog window already exists. The flag is
            // applied again on every start while the panel is visible.
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
