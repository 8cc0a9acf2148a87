/*
 * Builds a dialog that lists numbered playback lines for a live room and reports the line the user
 * taps. newInstance stores the room in the arguments. onCreateView looks up the container, and
 * initData then reads the room, assembles the source list and inflates one row per source into
 * that container. onActivityCreated anchors the window at the bottom end with a capped width.
 * Tapping a row hands its source to the registered listener and closes the dialog. The source list
 * lives only as long as the view and is emptied in onDestroyView.
 */
package com.solrino.room.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;
import com.solrino.base.baseclass.dialogleak.AvoidLeakDialogFragment;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.liveplayservice.mediaplayer.PlayerProtocolType;
import com.solrino.room.liveplayservice.mediaplayer.PlayerSourceData;

import java.util.ArrayList;

public class PlayLandSelectDialogFragment extends AvoidLeakDialogFragment {
    public static final String TAG = "PlayLandSelectDialogFragment";
    public static final String KEY_ROOM_INFO = "dataLiveRoomInfo";

    public static final String KEY_PLAY_ERROR_FROM_TYPE = "play_error_from_type";
    public static final String KEY_USER_CLICK_FROM_TYPE = "user_click_from_type";

    private LinearLayout container;
    private DataLiveRoomInfo roomInfo;
    /**
     * Read from the login info on each initData and decides whether the three extra sources are
     * offered.
     */
    private boolean isAliPlayerAvailable;
    private ArrayList<PlayerSourceData> sourceList;

    private void initView(View rootView) {
        container = rootView.findViewById(R.id.ll_container);
        // Clipping to the outline keeps the rows added later inside the rounded corners of this
        // background.
        container.setBackgroundResource(R.drawable.shape_corner_9);
        container.setClipToOutline(true);
    }

    /**
     * Supplies the third constructor argument for the two sources that are always appended: 4 when
     * isUxPCAudioRoomType() is true, otherwise 6.
     */
    private int getLineCount(DataLiveRoomInfo dataLiveRoomInfo) {
        if (dataLiveRoomInfo.isUxPCAudioRoomType()) {
            return 4;
        }
        return 6;
    }

    public static PlayLandSelectDialogFragment newInstance(DataLiveRoomInfo info) {
        PlayLandSelectDialogFragment fragment = new PlayLandSelectDialogFragment();
        Bundle args = new Bundle();
        // The room travels as a Serializable in the arguments, so it comes back with the fragment
        // when the fragment is recreated.
        args.putSerializable(KEY_ROOM_INFO, info);
        fragment.setArguments(args);
        return fragment;
    }

    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomInfo = (DataLiveRoomInfo) bundle.getSerializable(KEY_ROOM_INFO);
        }

        // Without room info no rows are built, and the dialog shows only its empty container.
        if (roomInfo == null) {
            AppLogger.common(TAG, "roomInfo is null, Unable to add line data");
            return;
        }

        isAliPlayerAvailable = LoginInfoManager.getInstance().isAvailableAliPlayer(false);
        String artcPlayUrl = roomInfo.getRtsPlayUrl();
        String flvPlayUrl = roomInfo.getFlvPlayUrl();
        String rtmpPlayUrl = roomInfo.getRtmpPlayUrl();

        // The list is reused if the view is rebuilt while it still exists, and it is cleared so
        // that rows are not duplicated.
        if (null == sourceList) {
            sourceList = new ArrayList<>();
        } else {
            sourceList.clear();
        }
        // Adds up to three sources, in the order ARTC, FLV, RTMP, each only when its URL is
        // non-empty.
        if (isAliPlayerAvailable) {
            if (!TextUtils.isEmpty(artcPlayUrl)) {
                sourceList.add(new PlayerSourceData(artcPlayUrl, PlayerProtocolType.ARTC_PROTOCOL, 10));
            }
            if (!TextUtils.isEmpty(flvPlayUrl)) {
                sourceList.add(new PlayerSourceData(flvPlayUrl, PlayerProtocolType.FLV_PROTOCOL, 10));
            }
            if (!TextUtils.isEmpty(rtmpPlayUrl)) {
                sourceList.add(new PlayerSourceData(rtmpPlayUrl, PlayerProtocolType.RTMP_PROTOCOL, 10));
            }
        }
        // These two are appended whether or not their URLs are empty. Example: with the player
        // available and all three URLs set there are five rows; with it unavailable there are two.
        sourceList.add(new PlayerSourceData(rtmpPlayUrl, PlayerProtocolType.RTMP_PROTOCOL, getLineCount(roomInfo)));
        sourceList.add(new PlayerSourceData(flvPlayUrl, PlayerProtocolType.FLV_PROTOCOL, getLineCount(roomInfo)));

        populateLines(sourceList);
    }

    protected void populateLines(ArrayList<PlayerSourceData> list) {
        // getContext() returns null once the fragment is detached, and inflation needs a context.
        if (list == null || getContext() == null) {
            AppLogger.common(TAG, "addDialogData: landList is null, return !");
            return;
        }
        // All rows go into one inflated wrapper, and that wrapper is added to the container in a
        // single step after the loop.
        View sourceView = LayoutInflater.from(getContext()).inflate(R.layout.select_call_view, null);
        LinearLayout dialogLayout = sourceView.findViewById(R.id.select_call_layout);
        for (int dataPosition = 0; dataPosition < list.size(); dataPosition++) {
            // Rows are numbered from 1, and only the first row gets the recommend suffix: label +
            // "1" + suffix, then label + "2", label + "3" and so on.
            String textViewDate = dataPosition == 0 ? StringResUtil.getString(R.string.live_play_land) + (
                    dataPosition
                    + 1) + StringResUtil.getString(R.string.live_play_land_recommend) : StringResUtil.getString(R.string.live_play_land) + (dataPosition + 1);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_single_view, null);
            final TextView textView = view.findViewById(R.id.tv_item);
            final PlayerSourceData source = list.get(dataPosition);
            // Highlights each row whose player type and protocol code both match what the shared
            // play manager reports as current, so more than one row can be highlighted.
            if (source.getPlayerType() == LivePlayRoomManager.getInstance().getPlayerType() && source.getProtocolType().getCode() == LivePlayRoomManager.getInstance().getProtocolType()) {
                textView.setTextColor(getContext().getResources().getColor(R.color.color_FF8383));
            }

            textView.setText(textViewDate);
            // Row ids equal the list positions 0..n-1.
            view.setId(dataPosition);
            dialogLayout.addView(view);
            view.setTag(this);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing and the dialog stays open.
                    if (listener != null) {
                        listener.onLineSelected(source);
                        dismiss();
                    }
                }
            });
        }
        container.addView(sourceView);
    }

    /**
     * Set by the caller. It is read at tap time, so it only has to be in place before the user
     * taps a row.
     */
    protected OnLineSelectListener listener;

    public void setOnLineSelectListener(OnLineSelectListener listener) {
        this.listener = listener;
    }

    public interface OnLineSelectListener {

        void onLineSelected(PlayerSourceData url);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();

        // Window settings are applied only when a dialog with a window exists.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.END);
            // The width comes from DialogSizeUtils, and the height wraps the rows.
            window.setLayout(DialogSizeUtils.getCappedWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.LibraryAnimFade);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so that the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_select_playland_layout, container, false);
        // initView must come first because populateLines adds its wrapper to the container that
        // initView looks up.
        initView(rootView);

        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the list makes the next initData start a new one.
        if (sourceList != null) {
            sourceList.clear();
        }
        sourceList = null;
    }
}
