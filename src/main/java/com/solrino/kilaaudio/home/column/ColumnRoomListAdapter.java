/*
 * ListView adapter that renders a column's live rooms, one row per room. Each row binds a cover
 * image, a status icon, a title, a time and a set of counters whose visibility depends on the
 * room's status. Rows reuse their inflated views through a ViewHolder kept in the view tag. The
 * constructor and replaceRooms copy rooms into the adapter's own list, whereas setRooms adopts the
 * caller's list directly and clearRooms empties the list and then drops it. Row clicks go to the
 * OnRoomClickListener set with setPresenter, which must be set before any row is tapped.
 */
package com.solrino.kilaaudio.home.column;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;

import java.util.ArrayList;
import java.util.List;

import date.DateFormatter;
import app.time.TimeUtils;

public class ColumnRoomListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Receives row clicks; null until setPresenter is called.
     */
    private OnRoomClickListener presenter;
    private boolean showPlaceholder;
    /**
     * Cover width and height in pixels, converted from 106 by 60 dp in the constructor.
     */
    private int coverWidth;
    private int coverHeight;
    /**
     * Backing list for getCount and getView; it may be the caller's own list after setRooms, or
     * null after clearRooms.
     */
    private List<DataLiveRoomInfo> roomList;

    /**
     * Callback for a tapped row, given that row's room.
     */
    public interface OnRoomClickListener {
        void onRoomClick(DataLiveRoomInfo room);
    }

    /**
     * A null list becomes an empty one, so the adapter always starts with a non-null list.
     */
    public ColumnRoomListAdapter(Context context, List<DataLiveRoomInfo> roomList) {
        this.context = context;
        this.roomList = roomList != null
                ? new ArrayList<DataLiveRoomInfo>(roomList)
                : new ArrayList<DataLiveRoomInfo>();
        this.inflater = LayoutInflater.from(this.context);
        this.coverHeight = DensityUtils.dip2px(context, 60.0F);
        this.coverWidth = DensityUtils.dip2px(context, 106.0F);
    }

    /**
     * Holds a row's child views, looked up once per inflated row so that recycled rows skip
     * findViewById.
     */
    private static class ViewHolder {
        ImageView coverView;
        ImageView statusView;
        TextView titleView;
        TextView timeView;
        TextView countdownView;
        TextView playCountView;
        TextView likeCountView;
        TextView questionCountView;
        ImageView payIcon;
        TextView payCountView;
        View playGroup;
        View likeGroup;
        View questionGroup;
        View payGroup;

        public ViewHolder(View view) {
            coverView = (ImageView) view.findViewById(R.id.colume_roomlist_left_cover);
            statusView = (ImageView) view.findViewById(R.id.colume_roomlist_left_roomstatu);
            titleView = (TextView) view.findViewById(R.id.colume_roomlist_right_roominfo_title);
            timeView = (TextView) view.findViewById(R.id.colume_roomlist_right_roominfo_time);
            payIcon = (ImageView) view.findViewById(R.id.colume_roomlist_right_roominfo_payNum_img);
            payCountView = (TextView) view.findViewById(R.id.colume_roomlist_right_roominfo_payNum_count);
            playCountView = (TextView) view.findViewById(R.id.colume_roomlist_right_roominfo_playNum_count);
            likeCountView = (TextView) view.findViewById(R.id.colume_roomlist_right_roominfo_like_count);
            questionCountView = (TextView) view.findViewById(R.id.colume_roomlist_right_roominfo_question_count);
            payGroup = view.findViewById(R.id.colume_roomlist_right_roominfo_paygroup);
            playGroup = view.findViewById(R.id.colume_roomlist_right_roominfo_playgroup);
            likeGroup = view.findViewById(R.id.colume_roomlist_right_roominfo_likegroup);
            questionGroup = view.findViewById(R.id.colume_roomlist_right_roominfo_questiongroup);
            countdownView = (TextView) view.findViewById(R.id.colume_roomlist_right_time_countdown);
        }
    }

    /**
     * Turns a double into text without a trailing ".0", so 5.0 gives "5" and 5.5 stays "5.5".
     */
    private String formatNumber(double d) {
        String value = String.valueOf(d);
        if (value.endsWith(".0")) {
            value = value.replace(".0", "");
        }
        return value;
    }

    /**
     * Loads the cover URL with one drawable as both placeholder and error image, resized to 106 by
     * 60 dp.
     */
    private void loadCover(String backPic, ImageView imageView) {
        UxinImageLoader.getInstance().displayWithOptions(imageView, backPic, ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                .setResizeSizeDp(106, 60));

    }

    /**
     * Status 4 gets an animated background that starts at once, status 1 a not-started icon, and
     * any other status a playback icon. The cast requires that the status 4 drawable inflates to
     * an AnimationDrawable.
     */
    private void setRoomStatusIcon(DataLiveRoomInfo roomInfo, ImageView statusIcon) {
        int status = roomInfo.getStatus();
        if (status == 4) {
            statusIcon.setBackgroundResource(R.drawable.anim_column_detail_list);
            AnimationDrawable animationDrawable = (AnimationDrawable) statusIcon.getBackground();
            animationDrawable.start();
        } else if (status == 1) {
            statusIcon.setBackgroundResource(R.drawable.icon_column_notstart_n);
        } else {
            statusIcon.setBackgroundResource(R.drawable.icon_column_live_playback_n);
        }
    }

    /**
     * Shows the actual time when it is positive, otherwise the scheduled start, both formatted
     * without seconds.
     */
    private void setTimeText(DataLiveRoomInfo item, TextView timeView) {
        long endTime = item.getActualTime();
        long startTime = item.getLiveStartTime();
        timeView.setText(endTime > 0
                ? TimeUtils.formatDateTimeNoSecond(endTime)
                : TimeUtils.formatDateTimeNoSecond(startTime));
    }

    private void setTitle(DataLiveRoomInfo item, TextView titleView) {
        titleView.setText(item.getTitle());
    }

    /**
     * Replaces the contents in place, first creating a list if clearRooms had dropped it. With
     * null items the list is still cleared, but notifyDataSetChanged is not called.
     */
    public void replaceRooms(List<DataLiveRoomInfo> items) {
        if (roomList == null) {
            roomList = new ArrayList<>();
        }
        roomList.clear();

        if (items != null) {
            this.roomList.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Notifies while the list is empty and then drops it, so getCount returns 0 until replaceRooms
     * or setRooms supplies a list.
     */
    public void clearRooms() {
        if (roomList != null) {
            roomList.clear();
            this.notifyDataSetChanged();
            roomList = null;
        }
    }

    /**
     * Returns the backing list itself, or null after clearRooms.
     */
    public List<DataLiveRoomInfo> getRooms() {
        return roomList;
    }

    @Override
    public int getCount() {
        if (roomList != null) {
            return roomList.size();
        }

        return 0;
    }

    /**
     * Offsets by one: position 1 gives the first room, position 0 gives null, and a position equal
     * to the size gives the last room.
     */
    @Override
    public DataLiveRoomInfo getItem(int position) {
        if (roomList != null && position > 0 && position - 1 < getCount()) {
            return roomList.get(position - 1);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Binds row i straight from roomList. The status decides which counter groups show, and every
     * branch sets the visibility of all five groups, so a recycled row never keeps what it showed
     * for another room.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_column_roomlist_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final DataLiveRoomInfo roomInfo = roomList.get(i);
        loadCover(roomInfo.getBackPic(), holder.coverView);
        setRoomStatusIcon(roomInfo, holder.statusView);
        setTitle(roomInfo, holder.titleView);
        setTimeText(roomInfo, holder.timeView);

        int roomStatu = roomInfo.getStatus();
        int playNumer = roomInfo.getWatchNumber();
        int likeCount = roomInfo.getLikeCount();
        int questionCount = roomInfo.getQuestionNumber();
        roomInfo.getPayNumber();

        // A live room hides every group and then shows one. A paid room, with a gold price above
        // 0, shows the pay group with a fixed living label; a free room shows the watch count.
        if (roomStatu == 4) {//直播中
            holder.likeGroup.setVisibility(View.GONE);
            holder.questionGroup.setVisibility(View.GONE);
            holder.payGroup.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.GONE);
            holder.playGroup.setVisibility(View.GONE);

            if (roomInfo.getGoldPrice() > 0) {//付费
                holder.playGroup.setVisibility(View.GONE);
                holder.payGroup.setVisibility(View.VISIBLE);
                holder.payCountView.setText(AppInitializer.getInstance().getString4(R.string.current_living));
            } else {//非付费
                holder.payGroup.setVisibility(View.GONE);
                holder.playGroup.setVisibility(View.VISIBLE);
                holder.playCountView.setText(NumberFormatUtil.formatCount(playNumer));
            }
        } else if (roomStatu == 1) {//未开播
            holder.likeGroup.setVisibility(View.GONE);
            holder.questionGroup.setVisibility(View.GONE);
            holder.payGroup.setVisibility(View.GONE);
            holder.playGroup.setVisibility(View.GONE);
            holder.countdownView.setVisibility(View.VISIBLE);
            long startTime = roomInfo.getLiveStartTime();
            String countdown = TimeUtils.formatRelativeStart(context, startTime, DateFormatter.currentTimeMillis());
            holder.countdownView.setText(countdown);
        } else {//直播回放
            holder.likeGroup.setVisibility(View.VISIBLE);
            holder.questionGroup.setVisibility(View.VISIBLE);
            holder.countdownView.setVisibility(View.GONE);
            holder.likeCountView.setText(NumberFormatUtil.formatCount(likeCount));
            holder.questionCountView.setText(NumberFormatUtil.formatCount(questionCount));
            holder.payGroup.setVisibility(View.GONE);
            holder.playCountView.setText(NumberFormatUtil.formatCount(playNumer));
            holder.playGroup.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind, so a recycled row reports the room it currently
        // shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRoomClick(roomInfo);
            }
        });
        return view;
    }

    public void setShowPlaceholder(boolean isShow) {
        showPlaceholder = isShow;
    }

    public void setPresenter(OnRoomClickListener presenter) {
        this.presenter = presenter;
    }

    /**
     * Adopts the given list itself rather than copying it; a null list makes getCount return 0.
     */
    public void setRooms(List<DataLiveRoomInfo> data) {
        roomList = data;
        this.notifyDataSetChanged();
    }
}
