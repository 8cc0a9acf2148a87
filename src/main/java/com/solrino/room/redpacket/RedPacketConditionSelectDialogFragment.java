/*
 * Shows a dialog that lists red-packet collect conditions and reports the one the user taps.
 * newInstance puts the list and the current selection into the arguments. onCreateViewExecute
 * inflates the layout, then initData reads those arguments and renderConditions adds one text row
 * per non-null condition, highlighting the row that matches the current selection. A tap on a row
 * passes its condition to the listener set through setConditionSelectedListener and closes the
 * dialog; with no listener set, the tap does nothing. onActivityCreated anchors the window at the
 * bottom end corner with a capped width and content height.
 */
package com.solrino.room.redpacket;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.room.R;
import com.solrino.room.panel.BaseLiveMVPDialogFragment;
import com.solrino.room.redpacket.data.DataCollectCondition;

import java.io.Serializable;
import java.util.List;

import app.log.AppLogger;

import org.jetbrains.annotations.NotNull;

/**
 * 红包领取条件选择界面.
 */
public class RedPacketConditionSelectDialogFragment extends BaseLiveMVPDialogFragment<RedPacketConditionSelectPresenter> {

    public static final String TAG = "RedPacketConditionSelectDialogFragment";
    public static final String ARG_COLLECT_CONDITIONS = "data_collect_conditions";
    public static final String ARG_SELECTED_COLLECT_CONDITION = "data_selected_collect_condition";
    /**
     * Conditions read from the arguments; stays null when the arguments hold none, and then
     * nothing is rendered.
     */
    private List<DataCollectCondition> collectConditions;
    private DataCollectCondition selectedCondition;
    private LinearLayout containerLayout;
    /**
     * Cleared in onDestroy, so a listener set before showing is released together with the
     * fragment.
     */
    protected OnConditionSelectedListener conditionSelectedListener;

    public interface OnConditionSelectedListener {
        void onConditionSelected(DataCollectCondition dataCollectCondition);
    }

    /**
     * Gives the container rounded corners: the corner shape is set as its background, and
     * clipToOutline makes the child rows clip to that shape.
     */
    private void initView(View view) {
        containerLayout = view.findViewById(R.id.ll_container);
        containerLayout.setBackgroundResource(R.drawable.shape_corner_9);
        containerLayout.setClipToOutline(true);
    }

    public void setConditionSelectedListener(OnConditionSelectedListener listener) {
        this.conditionSelectedListener = listener;
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable List implementation
     * such as ArrayList, or this line throws a ClassCastException.
     */
    public static RedPacketConditionSelectDialogFragment newInstance(List<DataCollectCondition> list, DataCollectCondition selectCondition) {
        RedPacketConditionSelectDialogFragment fragment = new RedPacketConditionSelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_COLLECT_CONDITIONS, (Serializable) list);
        bundle.putSerializable(ARG_SELECTED_COLLECT_CONDITION, selectCondition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NotNull
    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Nullable
    @Override
    protected BaseView getUI() {
        return this;
    }

    @NotNull
    @Override
    protected RedPacketConditionSelectPresenter createPresenter() {
        return new RedPacketConditionSelectPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_red_packet_condition_layout, container, false);
        initView(view);
        // Runs after initView because renderConditions adds rows into containerLayout, which must
        // already be bound.
        initData();
        return view;
    }

    /**
     * Reads both argument entries; if the list is missing it only logs, and the container stays
     * empty.
     */
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            collectConditions = (List<DataCollectCondition>) arguments.getSerializable(ARG_COLLECT_CONDITIONS);
            selectedCondition = (DataCollectCondition) arguments.getSerializable(ARG_SELECTED_COLLECT_CONDITION);
        }
        if (collectConditions == null) {
            AppLogger.common(TAG, "mCollectConditions is null, return");
            return;
        }
        renderConditions();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window != null) {
            //右下角
            window.setGravity(Gravity.END | Gravity.BOTTOM);
            //设置宽高
            int windowWidth = DialogSizeUtils.getCappedWidth(getContext());
            int windowHeight = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(windowWidth, windowHeight);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called here
        // in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        conditionSelectedListener = null;
    }

    /**
     * Builds a new wrapper view on each call and appends it to the container, so a second call
     * would add a second copy of the list.
     */
    protected void renderConditions() {
        if (collectConditions  == null || getContext() == null) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.select_call_view, null);
        LinearLayout mSelectCallList = view.findViewById(R.id.select_call_layout);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each row's view id is set to its list index, so the third condition gets id 2; null
        // entries are skipped without shifting the indices of later rows.
        for (int i = 0; i < collectConditions.size(); i++) {
            View itemView = inflater.inflate(R.layout.live_dialog_single_view, null);
            TextView callName = itemView.findViewById(R.id.tv_item);
            DataCollectCondition collectCondition = collectConditions.get(i);
            if (collectCondition != null) {
                // A row whose condition value equals the selected one gets the highlight colour;
                // other rows keep the colour from the layout.
                if (collectCondition.getCollectCondition() == selectedCondition.getCollectCondition())
                    callName.setTextColor(getContext().getResources().getColor(R.color.color_FF8383));
                callName.setText(collectCondition.getCollectConditionName());
                itemView.setId(i);
                mSelectCallList.addView(itemView);
                itemView.setTag(this);
                // The lambda captures this row's condition, so the listener receives the entry
                // that was tapped.
                itemView.setOnClickListener(view1 -> {
                    onConditionClicked(collectCondition, view1);
                });
            }
        }
        containerLayout.addView(view);
    }

    /**
     * dismiss is only called inside the listener check, so without a listener the dialog stays
     * open.
     */
    private void onConditionClicked(DataCollectCondition collectCondition, View v) {
        if (conditionSelectedListener != null) {
            conditionSelectedListener.onConditionSelected(collectCondition);
            dismiss();
        }

    }
}
