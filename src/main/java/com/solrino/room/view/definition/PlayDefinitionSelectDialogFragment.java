/*
 * Shows a bottom-end dialog with one row for each playback-definition entry in the room info
 * passed in its arguments. It highlights the current entry and reports the user's pick.
 * newInstance stores the room info in the arguments. onCreateViewExecute inflates the layout,
 * initView looks up the container, and initData reads the arguments and builds the rows. Tapping a
 * row hands its rate entry to the listener set through setDefinitionSelectListener, reports the
 * click only when a listener exists, and then dismisses the dialog.
 */
package com.solrino.room.view.definition;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataMultiRate;
import com.solrino.room.R;
import com.solrino.room.panel.BaseLiveMVPDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import app.config6.PrefsKeys;
import app.log.AppLogger;

import uxa.UxaPageProvider;

/**
 * 清晰度切换弹窗
 */
public class PlayDefinitionSelectDialogFragment extends BaseLiveMVPDialogFragment<PlayDefinitionPresenter> {

    public static final String LOG_TAG = "PlayDefinitionSelectDialogFragment";
    public static final String ARG_DATA_LIVE_ROOM_INFO = "dataLiveRoomInfo";

    /**
     * 清晰度选中接口.
     */
    public interface DefinitionSelectListener {
        /**
         * Receives the rate entry of the tapped row; the dialog dismisses itself right after this
         * call returns.
         */
        void onDefinitionSelected(DataMultiRate dataMultiRate);
    }

    private LinearLayout containerLayout;

    private ArrayList<DataMultiRate> multiRateList;

    private DataLiveRoomInfo roomInfo;

    /**
     * Assigned from outside through setDefinitionSelectListener; while it is null, tapping a row
     * only dismisses the dialog and no click event is reported.
     */
    protected DefinitionSelectListener definitionSelectListener;

    private void initView(View view) {
        containerLayout = view.findViewById(R.id.ll_container);

        containerLayout.setBackgroundResource(R.drawable.shape_corner_tc9);
        // Clipping to the outline makes the rounded background shape also cut off the corners of
        // the rows added inside it.
        containerLayout.setClipToOutline(true);

    }

    /**
     * The room info travels in the arguments Bundle as a Serializable and is read back in initData
     * when the view is created.
     */
    public static PlayDefinitionSelectDialogFragment newInstance(DataLiveRoomInfo dataLiveRoomInfo) {
        PlayDefinitionSelectDialogFragment playDefinitionSelectDialogFragment = new PlayDefinitionSelectDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_DATA_LIVE_ROOM_INFO, dataLiveRoomInfo);
        playDefinitionSelectDialogFragment.setArguments(bundle);

        return playDefinitionSelectDialogFragment;
    }

    /**
     * 上报清晰度切换点击
     */
    private void reportSwitchClarityClick(int definitionType) {
        String pageId = "";
        String sourceId = "";

        Context context = getContext();

        if (getContext() instanceof UxaPageProvider) {
            UxaPageProvider uxaPageProvider = (UxaPageProvider) getContext();
            pageId = uxaPageProvider.getUxaPageId();
            sourceId = uxaPageProvider.getSourcePageId();
        }

        HashMap<String, String> map = new HashMap<>(2);

        map.put("switchType", String.valueOf(definitionType));

        AnalyticsTracker.trackWithParams(context, "default", "click_switching_clarity", "1", map, pageId, sourceId);
    }

    @Override
    protected PlayDefinitionPresenter createPresenter() {
        return new PlayDefinitionPresenter();
    }

    /**
     * Needs initView to have run first, because the rows are appended to containerLayout; with no
     * arguments or no room info it logs and leaves the dialog without rows.
     */
    protected void initData() {
        Bundle arg = getArguments();
        if (arg != null) {
            roomInfo = (DataLiveRoomInfo) arg.getSerializable(ARG_DATA_LIVE_ROOM_INFO);
        }

        if (roomInfo == null) {
            AppLogger.common(LOG_TAG, "roomInfo is null, Unable to add definition data");
            return;
        }

        multiRateList = roomInfo.getMutiRatePlayUrlResp();

        addDefinitionViews(multiRateList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Pins the dialog to the bottom-end corner, with its width capped by DialogSizeUtils, its
        // height wrapping the rows, a fade animation and a half-strength dim behind it.
        window.setGravity(Gravity.BOTTOM | Gravity.END);
        window.setLayout(DialogSizeUtils.getCappedWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.LibraryAnimFade);
        window.setDimAmount(0.5f);
    }

    @Override
    @NonNull
    public String getFragmentTag() {
        return null;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_select_playland_layout, container, false);

        // initView must come before initData, because initData ends in addDefinitionViews, which
        // adds to the container that initView looks up.
        initView(view);
        initData();

        return view;
    }

    /**
     * Builds one text row per non-null entry inside a freshly inflated panel and adds that panel
     * to the container once; a null list or a fragment with no context adds nothing.
     */
    protected void addDefinitionViews(ArrayList<DataMultiRate> multiRateList) {
        if (multiRateList == null || getContext() == null) {
            AppLogger.common(LOG_TAG, "addDialogData: multiRateList is null, return !");
            return;
        }

        View selectView = LayoutInflater.from(getContext()).inflate(R.layout.select_call_view, null);

        LinearLayout selectPlayLayout = selectView.findViewById(R.id.select_call_layout);
        selectPlayLayout.setBackgroundResource(R.drawable.live_rect_skin_ffffff_c9);
        selectPlayLayout.setClipToOutline(true);

        // When the stored value is -1 no choice has been saved, so each entry flagged as default
        // sets selectType before its own comparison below and is highlighted; otherwise only
        // entries whose type equals the stored value are highlighted.
        int selectType = PrefsKeys.minusOneValue;
        boolean isEmpty = selectType == -1;

        for (int i = 0, size = multiRateList.size(); i < size; i++) {

            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_single_view, null);
            TextView moudleText = itemView.findViewById(R.id.tv_item);

            DataMultiRate dataMultiRate = multiRateList.get(i);
            if (dataMultiRate == null) {
                continue;
            }

            if (isEmpty) {// 未选择用默认数据
                if (dataMultiRate.isDefault()) {
                    selectType = dataMultiRate.getType();
                }
            }

            if (selectType == dataMultiRate.getType()) {
                moudleText.setTextColor(ResourceUtils.getColor(R.color.color_FF8383));
            }

            moudleText.setText(dataMultiRate.getDesc());

            selectPlayLayout.addView(itemView);

            // The listener field is read at click time, so a listener set after the rows were
            // built still receives the choice.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (definitionSelectListener != null) {
                        definitionSelectListener.onDefinitionSelected(dataMultiRate);
                        reportSwitchClarityClick(dataMultiRate.getType());
                    }

                    // Runs whether or not a listener is set, so every tap closes the dialog.
                    dismissDialog();
                }
            });
        }

        containerLayout.addView(selectView);
    }

    public void setDefinitionSelectListener(DefinitionSelectListener definitionSelectListener) {
        this.definitionSelectListener = definitionSelectListener;
    }
}
