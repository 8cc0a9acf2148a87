/*
 * Shows a dialog on the end side of the screen listing the available playback lines, one text row
 * per source, with the line currently in use highlighted. onCreateView binds the container and
 * dismiss area in initView before calling initData. populateLines, an override of the base
 * dialog's hook, builds the rows. Tapping a row reports the chosen source to the listener and
 * closes the dialog; tapping the dismiss area only closes it.
 */
package com.solrino.room.panel.more;

import android.app.Dialog;
import android.content.Context;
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

import com.solrino.base.baseclass.dialogleak.AvoidLeakDialogFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.liveplayservice.mediaplayer.PlayerSourceData;
import com.solrino.room.view.PlayLandSelectDialogFragment;

import java.util.ArrayList;

/**
 * 直播间更多线路弹窗dialog fragment
 */
public class LiveRoomLandscapePlaySelectFragment extends PlayLandSelectDialogFragment
        implements View.OnClickListener {
    public static final String TAG = "LiveRoomLandscapePlaySelectFragment";

    private static final int PANEL_WIDTH_DP = 157;
    private static final int TOP_MARGIN_DP = 36;
    private static final int TEXT_SIZE_SP = 15;
    private static final int HORIZONTAL_PADDING_DP = 24;
    private static final int VERTICAL_PADDING_DP = 6;
    private View dismissArea;

    private AvoidLeakDialogFragment.DismissCallback dismissListener;

    private LinearLayout lineContainer;


    private void initView(View view) {
        lineContainer = view.findViewById(R.id.ll_container);
        dismissArea = view.findViewById(R.id.landscape_play_land_dismiss_area);
        dismissArea.setOnClickListener(this);
    }


    /**
     * Stores the room info in the arguments under the "dataLiveRoomInfo" key.
     */
    public static LiveRoomLandscapePlaySelectFragment newInstance(DataLiveRoomInfo dataLiveRoomInfo) {
        LiveRoomLandscapePlaySelectFragment fragment = new LiveRoomLandscapePlaySelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataLiveRoomInfo", dataLiveRoomInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void populateLines(ArrayList<PlayerSourceData> list) {
        Context context = getContext();
        if (list == null || context == null) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {


            String target;
            // Rows are numbered from 1 and only the first carries the recommend suffix. Index 0
            // gives the line label + 1 + the recommend text, and index 2 gives the line label + 3.
            if (i == 0) {
                target = StringResUtil.getString(R.string.live_play_land) + (i + 1) + StringResUtil.getString(R.string.live_play_land_recommend);
            } else {
                target = StringResUtil.getString(R.string.live_play_land) + (i + 1);
            }
            TextView textView = new TextView(getContext());

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);


            textView.setPadding(
                    DensityUtils.dpToPx(getContext(), HORIZONTAL_PADDING_DP),
                    DensityUtils.dpToPx(getContext(), VERTICAL_PADDING_DP),
                    DensityUtils.dpToPx(getContext(), HORIZONTAL_PADDING_DP),
                    DensityUtils.dpToPx(getContext(), VERTICAL_PADDING_DP));

            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every row after the first sits 36 dp below the previous one.
            if (i > 0) {
                ((LinearLayout.LayoutParams) params).topMargin = DensityUtils.dpToPx(getContext(), TOP_MARGIN_DP);
            }

            textView.setLayoutParams(params);
            PlayerSourceData sourceData = list.get(i);
            // 选中线路
            if (sourceData.getPlayerType() == LivePlayRoomManager.getInstance().getPlayerType()
                    && sourceData.getProtocolType().getCode() == LivePlayRoomManager.getInstance().getProtocolType()) {
                textView.setTextColor(getContext().getResources().getColor(R.color.color_FF8383));
                textView.setBackgroundResource(R.drawable.bg_live_room_lanscape_play_land_item);
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
            }
            textView.setText(target);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is notified before the dialog is dismissed, and the dialog
                    // closes even when no listener is set.
                    if (listener != null) {
                        listener.onLineSelected(sourceData);
                    }
                    dismissAllowingStateLoss();
                }
            });
            lineContainer.addView(textView);

        }


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Anchors the window to the end edge at full height and wrap-content width, with the slide
        // animation and no dim.
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.END);
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.RightInOut);
            window.setDimAmount(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the dismiss area is registered with this listener; rows use their own click
        // listeners.
        if (v.getId() == R.id.landscape_play_land_dismiss_area) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(
                R.layout.fragment_dialog_select_landscape_playland_layout,
                container,
                false);
        // initView runs before initData so that the container and dismiss area are bound first.
        initView(root);
        initData();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the fullscreen flag on the dialog window each time the fragment starts.
        getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setDismissListener(AvoidLeakDialogFragment.DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

}
