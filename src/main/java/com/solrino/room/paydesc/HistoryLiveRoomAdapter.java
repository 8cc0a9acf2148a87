/*
 * Binds each DataLiveRoomInfo from the inherited items list into a recycled item_histroy_live_room
 * row. getView inflates a row and caches its child views in an ItemViewHolder stored as the view
 * tag, or reuses that holder, then bindItem fills it for the position. The cover URL comes from
 * the item's back picture, then from the URL given to setFallbackPicUrl, then from an address
 * built from the item uid or the signed-in account's portrait. setFallbackPicUrl only affects rows
 * bound after it is called.
 */
package com.solrino.room.paydesc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.basemodule.adapter.BaseListAdapter;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;

import account.ServiceHub;
import app.time.PluralUtils;
import app.time.TimeUtils;
import app.appinit.AppResources;

/**
 * 往期直播间列表适配器
 */
public class HistoryLiveRoomAdapter extends BaseListAdapter<DataLiveRoomInfo> {

    /**
     * 当房间封面为空时，默认使用主播封面
     */
    private String fallbackPicUrl;
    /**
     * Context from the constructor, used only to resolve the plural count strings; the icons and
     * the time text use the context from AppResources instead.
     */
    private Context context;

    public HistoryLiveRoomAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the child views found once per inflated row, so a reused row skips the findViewById
     * lookups.
     */
    public static class ItemViewHolder {
        /**
         * 直播间封面
         */
        public ImageView cover;
        /**
         * 直播间名称
         */
        public TextView title;
        /**
         * 开始时间
         */
        public TextView playTime;
        /**
         * 购买或观看人数
         */
        public TextView buyOrWatchNum;
        /**
         * 点赞数
         */
        public TextView likeNum;
        /**
         * 提问数
         */
        public TextView questionNum;
        /**
         * 是否是付费直播间
         */
        public View needPayIcon;
    }

    /**
     * Fills one row from items.get(position), so position must be a valid index into items.
     */
    private void bindItem(int position, ItemViewHolder holder) {
        DataLiveRoomInfo dataLiveHistoryItem = items.get(position);
        String picUrl;
        // Example: an empty back picture with fallbackPicUrl "a.png" gives "a.png"; if both are
        // empty, the address built from the uid is used unless an account is present.
        if (TextUtils.isEmpty(dataLiveHistoryItem.getBackPic())) {
            if (TextUtils.isEmpty(fallbackPicUrl)) {
                //如果没有传入时，采用默认地址
                picUrl = "https://static.example/" + dataLiveHistoryItem.getUid() + ".png";
                // Looks up the signed-in account, not the item's owner; when one is returned, its
                // portrait URL replaces the address built from the item uid.
                DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                if (null != dataLogin) {
                    picUrl = dataLogin.getHeadPortraitUrl();
                }
            } else {
                picUrl = fallbackPicUrl;
            }
        } else {
            picUrl = dataLiveHistoryItem.getBackPic();
        }
        // Requests the image at 106 by 60, with bg_placeholder_94_53 as the placeholder resource.
        UxinImageLoader.getInstance().displayWithSize(holder.cover,
                picUrl, R.drawable.bg_placeholder_94_53, 106, 60);
        holder.title.setText(dataLiveHistoryItem.getTitle());
        holder.playTime.setText(TimeUtils.formatTodayTomorrow(AppResources.getInstance().getContext(), dataLiveHistoryItem.getLiveStartTime()));
        // Paid rooms (gold price above zero) show the shop icon, the purchase count and the pay
        // badge; free rooms show the playback icon and the watch count, and hide the badge. Both
        // branches set the icon, the text and the badge, so a reused row never keeps the previous
        // item's values for them.
        if (dataLiveHistoryItem.getGoldPrice() > 0) {
            Drawable drawable = AppResources.getInstance().getContext().getResources().getDrawable(
                    R.drawable.icon_intro_shop_n);
            holder.buyOrWatchNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // The raw count picks the quantity form of discovery_room_view_number and the
            // formatted count fills it in, so a pay number of 1 selects the form for one.
            String number = PluralUtils.getQuantityStringInt(context, R.plurals.discovery_room_view_number, dataLiveHistoryItem.getPayNumber(),
                    NumberFormatUtil.formatCount(dataLiveHistoryItem.getPayNumber()));
            holder.buyOrWatchNum.setText(number);
            holder.needPayIcon.setVisibility(View.VISIBLE);
        } else {
            Drawable drawable = AppResources.getInstance().getContext().getResources().getDrawable(
                    R.drawable.icon_intro_playback_n);
            holder.buyOrWatchNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            String number = PluralUtils.getQuantityStringInt(context, R.plurals.discovery_room_view_number, dataLiveHistoryItem.getWatchNumber(),
                    NumberFormatUtil.formatCount(dataLiveHistoryItem.getWatchNumber()));
            holder.buyOrWatchNum.setText(number);
            holder.needPayIcon.setVisibility(View.GONE);
        }
        // Likes are always shown as a formatted count, whether the room is paid or free.
        holder.likeNum.setText(NumberFormatUtil.formatCount(dataLiveHistoryItem.getLikeCount()));
    }

    /**
     * 用于设置当直播间封面为空时，默认使用的主播封面地址
     *
     * @param fallbackPicUrl
     */
    public void setFallbackPicUrl(String fallbackPicUrl) {
        this.fallbackPicUrl = fallbackPicUrl;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        // Inflates with a null parent, so the row is not attached here; the holder goes into the
        // tag so that a recycled convertView can skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_histroy_live_room, null);
            holder = new ItemViewHolder();
            holder.cover = convertView.findViewById(R.id.iv_history_live_room_cover);
            holder.title = convertView.findViewById(R.id.tv_history_live_room_title);
            holder.playTime = convertView
                    .findViewById(R.id.tv_history_live_room_play_time);
            holder.buyOrWatchNum = convertView
                    .findViewById(R.id.tv_history_live_room_buy_or_watch_num);
            holder.likeNum = convertView.findViewById(R.id.tv_history_live_room_like_num);
            holder.questionNum = convertView
                    .findViewById(R.id.tv_history_live_room_question_num);
            holder.needPayIcon = convertView.findViewById(R.id.tv_live_room_needpay_icon);
            convertView.setTag(holder);
        } else {
            // The tag is cast straight to ItemViewHolder, so every convertView passed back must
            // have been created by this method.
            holder = (ItemViewHolder) convertView.getTag();
        }
        bindItem(position, holder);
        return convertView;
    }
}
