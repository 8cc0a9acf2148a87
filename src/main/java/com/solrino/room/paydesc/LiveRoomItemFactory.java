/*
 * Builds one standalone row view for a DataLiveRoomInfo from item_histroy_live_room, with no
 * recycling. Each createItemView call inflates a fresh view, binds the cover, title, start time,
 * counts and badges, and returns it for the caller to place. The room's status value and the
 * isCurrentRoom flag together choose the counter icon and text, which counters stay visible, and
 * the status indicator image.
 */
package com.solrino.room.paydesc;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;

import app.time.PluralUtils;
import app.time.TimeUtils;
import app.appinit.AppResources;

public class LiveRoomItemFactory {

    /**
     * fallbackPicUrl is used as given whenever the item has no back picture; no further address or
     * account portrait is tried here.
     */
    public static View createItemView(Context context, DataLiveRoomInfo item, String fallbackPicUrl,boolean isCurrentRoom) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_histroy_live_room, null);
        ImageView ivLiveRoomCover = convertView.findViewById(R.id.iv_history_live_room_cover);
        ImageView ivLiveStatus = convertView.findViewById(R.id.iv_live_room_status);
        TextView tvLiveTitle = convertView.findViewById(R.id.tv_history_live_room_title);
        TextView tvLiveRoomPlayTime = convertView
                .findViewById(R.id.tv_history_live_room_play_time);
        TextView tvLiveRoomBuyOrWatchNum = convertView
                .findViewById(R.id.tv_history_live_room_buy_or_watch_num);
        TextView tvLiveRoomLikeNum = convertView.findViewById(R.id.tv_history_live_room_like_num);
        TextView tvLiveRoomQuestionNum = convertView
                .findViewById(R.id.tv_history_live_room_question_num);
        View tvLiveRoomNeedPayIcon = convertView.findViewById(R.id.tv_live_room_needpay_icon);

        String picUrl;
        if (TextUtils.isEmpty(item.getBackPic())) {
            picUrl = fallbackPicUrl;
        } else {
            picUrl = item.getBackPic();
        }
        UxinImageLoader.getInstance().displayWithSize(ivLiveRoomCover,
                picUrl, R.drawable.bg_placeholder_94_53 ,106, 60);
        tvLiveTitle.setText(item.getTitle());
        tvLiveRoomPlayTime.setText(TimeUtils.formatTodayTomorrow(AppResources.getInstance().getContext(),item.getLiveStartTime()));
        tvLiveRoomLikeNum.setText(NumberFormatUtil.formatCount(item.getLikeCount()));

        // The question count is shown only when it is above zero. This runs before the status
        // branch so that the current-room case below can still hide it.
        if(item.getQuestionNumber() > 0){
            tvLiveRoomQuestionNum.setText(NumberFormatUtil.formatCount(item.getQuestionNumber()));
            tvLiveRoomQuestionNum.setVisibility(View.VISIBLE);
        } else {
            tvLiveRoomQuestionNum.setVisibility(View.GONE);
        }

        // Status 4 uses the icon_find_live_01n counter icon. For the current room, the counter
        // reads current_living and the likes, questions and pay badge are all hidden. Otherwise
        // the watch count uses the plural string, the pay badge follows the gold price, and like
        // visibility stays as the freshly inflated layout set it.
        if (item.getStatus() == 4) {
            Drawable drawable = AppResources.getInstance().getContext().getResources().getDrawable(
                    R.drawable.icon_find_live_01n);
            tvLiveRoomBuyOrWatchNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            if (isCurrentRoom) {
                tvLiveRoomBuyOrWatchNum.setText(StringResUtil.getString(R.string.current_living));
                tvLiveRoomLikeNum.setVisibility(View.GONE);
                tvLiveRoomQuestionNum.setVisibility(View.GONE);
                tvLiveRoomNeedPayIcon.setVisibility(View.GONE);
            } else {
                String number = PluralUtils.getQuantityStringInt(context, R.plurals.discovery_room_view_number, item.getWatchNumber(), NumberFormatUtil.formatCount(item.getWatchNumber()));
                tvLiveRoomBuyOrWatchNum.setText(number);
                if (item.getGoldPrice() > 0) {
                    tvLiveRoomNeedPayIcon.setVisibility(View.VISIBLE);
                } else{
                    tvLiveRoomNeedPayIcon.setVisibility(View.GONE);
                }
            }
        } else {
            // Any other status shows the watch count as a bare formatted number without the plural
            // string and keeps likes visible. For the current room the pay badge is hidden even
            // when the room is priced. Example: status 10, not the current room, gold price 30
            // gives the playback icon with the badge visible.
            Drawable drawable = AppResources.getInstance().getContext().getResources().getDrawable(
                    R.drawable.icon_intro_playback_n);
            tvLiveRoomBuyOrWatchNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvLiveRoomBuyOrWatchNum.setText(NumberFormatUtil.formatCount(item.getWatchNumber()));
            if (isCurrentRoom) {
                tvLiveRoomNeedPayIcon.setVisibility(View.GONE);
            } else if (item.getGoldPrice() > 0) {
                tvLiveRoomNeedPayIcon.setVisibility(View.VISIBLE);
            } else {
                tvLiveRoomNeedPayIcon.setVisibility(View.GONE);
            }
            tvLiveRoomLikeNum.setVisibility(View.VISIBLE);
        }

        // Statuses 1 and 10 get static indicator icons and status 4 gets an animation; any other
        // status leaves the indicator background as the layout set it.
        if (item.getStatus() == 1) {
            ivLiveStatus.setBackgroundResource(R.drawable.icon_column_notstart_n);
        } else if (item.getStatus() == 4) {
            ivLiveStatus.setBackgroundResource(R.drawable.anim_column_detail_list);
            // The cast relies on anim_column_detail_list producing an AnimationDrawable, and start
            // is needed because an animation-list background does not run on its own.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivLiveStatus.getBackground();
            animationDrawable.start();
        } else if (item.getStatus() == 10) {
            ivLiveStatus.setBackgroundResource(R.drawable.icon_column_live_playback_n);
        }
        return convertView;
    }
}
