/*
 * Shows the playback dot messages in a dialog list. It uses a landscape layout on devices other
 * than tablets when the arguments ask for it. Messages collected through addMsgList go to the
 * presenter with the arguments in initData. The showDotList callback of DotListView fills the
 * count header and the adapter, or shows the empty view. Tapping a row reports the message and the
 * current scroll position to the listener, then dismisses the dialog, and a saved position and
 * offset from the arguments are restored after a delay.
 */
package com.solrino.room.playback.dot;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayBackDotFragment extends BaseMVPLandDialogFragment<PlaybackDotPresenter> implements DotListView, AdapterView.OnItemClickListener {

    public static final String TAG = "Android_PlayBackDotFragment";
    public static final String DOT_FRAGMENT_TAG = "play_back_dot_fragment";

    public static final String MEDIA_DURATION_KEY = "play_back_mediaduration";

    public static final String ANCHOR_NICK_NAME_KEY = "play_back_anchor_nick_name";

    public static final String ANCHOR_HEADER_IMAGE_KEY = "play_back_anchor_header_image";

    /**
     * Read in initData to restore scrolling: the position is the list index and the top its pixel
     * offset, as passed to setSelectionFromTop.
     */
    public static final String LAST_SELECTED_POSITION_KEY = "play_back_last_selected_position";

    public static final String LAST_SELECTED_TOP_KEY = "play_back_last_selected_top";

    public static final String ROOM_ID_KEY = "play_back_room_id";

    /**
     * Read in onCreateViewExecute to choose the landscape layout.
     */
    public static final String IS_LANDSCAPE_KEY = "is_landscape";

    public static final String IS_OFFLINE_MODE_KEY = "is_offline_mode";

    public static final String LOCAL_URL_EXTERNAL_STORAGE_KEY =
            "isLocalUrlExternalStorageDirectory";

    /**
     * Passed with 396 dp to DialogSizeUtils to compute the dialog height.
     */
    private static final float DIALOG_HEIGHT_RATIO = 0.8f;

    private TextView dotNumText;

    private SwipeToLoadLayout swipeLayout;

    private ListView listView;

    private PlayBackDotAdapter adapter;

    /**
     * Filled by addMsgList, possibly before the view exists, and handed to the presenter in
     * initData. It stays null if addMsgList never received a list.
     */
    private List<DataLiveMsg> msgList;

    /**
     * The default of 0 means no scroll restore is scheduled.
     */
    private int lastSelectedPosition = 0;

    private int lastSelectedTop = 0;

    private View contentLayout;

    private View emptyView;

    private OnDotClickListener clickListener;

    /**
     * Given to the presenter to get the local download prefix for the adapter. It stays null
     * unless setDataLiveRoomInfo was called.
     */
    private DataLiveRoomInfo roomInfo;

    /**
     * Requires non-null arguments. Runs after initView, so the list and header views already exist
     * if the presenter shows the list during initFromBundle.
     */
    private void initData() {
        lastSelectedPosition = getArguments().getInt(LAST_SELECTED_POSITION_KEY);
        lastSelectedTop = getArguments().getInt(LAST_SELECTED_TOP_KEY);

        getPresenter().initFromBundle(getArguments(), msgList);
    }

    private void initView(View rootView) {
        dotNumText = (TextView) rootView.findViewById(R.id.tv_dot_num_des);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) rootView.findViewById(R.id.swipe_target);

        emptyView = rootView.findViewById(R.id.empty_view);
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.icon);
        emptyImage.setImageResource(R.drawable.base_icon_empty_dynamic);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyText.setTextColor(getResources().getColor(R.color.color_2B2727));
        emptyText.setText(StringResUtil.getString(R.string.no_dot_info_descripation));

        listView.setOnItemClickListener(this);
        // Pull to refresh and load more are both off; the swipe layout only wraps the list.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(false);
        contentLayout = rootView.findViewById(R.id.ll_layout);
    }

    @Override
    public int getHeight3() {
        return DialogSizeUtils.getScaledSize(getContext(), DIALOG_HEIGHT_RATIO,
                DisplayUtils.dpToPxInt(396));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, with the library dialog theme.
        setStyle(0, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view;
        // The landscape layout is used only when the argument flag is set and the device is not a
        // tablet.
        if (getArguments().getBoolean(IS_LANDSCAPE_KEY)
                && !DeviceUtils.isTabletDevice2(getContext())) {
            view = inflater.inflate(R.layout.fragment_play_back_dot_list_landscape, container,
                    false);
        } else {
            view = inflater.inflate(R.layout.fragment_play_back_dot_list, container, false);
        }

        initView(view);
        initData();

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position and offset are read before dismiss, so they describe the list as the user
        // left it.
        if (clickListener != null) {
            clickListener.onDotClick(adapter.getItem(position), listView.getFirstVisiblePosition(),
                    getFirstChildOffset());
        }

        dismiss();
    }

    /**
     * Offset of the first visible child from the top padding; for example, child top 10 with
     * padding 16 gives -6. It is 0 when no child is laid out.
     */
    private int getFirstChildOffset() {
        View firstChild = listView.getChildAt(0);
        int firstChildOffset =
                firstChild != null ? firstChild.getTop() - listView.getPaddingTop() : 0;

        return firstChildOffset;
    }

    public void setDataLiveRoomInfo(DataLiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    protected PlaybackDotPresenter createPresenter() {
        return new PlaybackDotPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    public void addMsgList(List<DataLiveMsg> msgList) {
        // Appends to any earlier lists. A null list is ignored and duplicates are kept.
        if (msgList != null) {
            if (this.msgList == null) {
                this.msgList = new ArrayList<DataLiveMsg>();
            }

            this.msgList.addAll(msgList);
        }
    }

    @Override
    public void showDotList(List<DataLiveMsg> msgList) {
        if (msgList == null || msgList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            swipeLayout.setVisibility(View.GONE);
            dotNumText.setText(StringResUtil.getString(R.string.no_dot_info));

        } else {
            emptyView.setVisibility(View.GONE);
            swipeLayout.setVisibility(View.VISIBLE);

            String dotNumTextFormat =
                StringResUtil.getString(R.string.dot_info_des);
            String infoText = String.format(dotNumTextFormat, msgList.size());
            SpannableStringBuilder style = new SpannableStringBuilder(infoText);

            // Colours all but the last six characters of the formatted count text. The formatted
            // text must be at least six characters long, or setSpan gets a negative end.
            style.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FF8383")), 0,
                infoText.length() - 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            dotNumText.setText(style);

            // The adapter is built once, on the first non-empty list, with the presenter's anchor
            // name, avatar and local download prefix. Later calls only replace its items.
            if (adapter == null) {
                String prefix = getPresenter().getLocalDownloadUrl(roomInfo);
                adapter = new PlayBackDotAdapter(getContext(),
                        getPresenter().getAnchorNickName(), getPresenter().getAnchorHeaderImage(), prefix);
                listView.setAdapter(adapter);
            }

            adapter.replaceItems(msgList);

            // The restore is posted with a 500 ms delay. Removing any pending callback first keeps
            // repeated calls from stacking restores.
            if (lastSelectedPosition > 0) {
                listView.removeCallbacks(restoreSelectionRunnable);
                listView.postDelayed(restoreSelectionRunnable, 500L);
            }
        }
    }

    public void setOnDotClickListener(OnDotClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private Runnable restoreSelectionRunnable = new Runnable() {

        @Override
        public void run() {
            listView.setSelectionFromTop(lastSelectedPosition, lastSelectedTop);
        }
    };

    /**
     * Receives the tapped message with the first visible position and its top offset, the same
     * pair that setSelectionFromTop takes.
     */
    public interface OnDotClickListener {
        void onDotClick(DataLiveMsg msg, int firstVisiblePosition, int firstChildOffset);
    }
}
