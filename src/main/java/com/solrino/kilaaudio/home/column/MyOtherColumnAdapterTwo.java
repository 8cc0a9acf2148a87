/*
 * Fills one row of a CommonAdapter list from a column entry. convert sets the cover, the paid tag,
 * the title and the update time. It then picks one of two bottom areas by price: a price above 0
 * gives the purchase area with buyer count, price and expected episode count. Any other price
 * gives the playback area with watch count, optional like and question counts, and room count.
 * Each branch shows its own container and hides the other, so a reused row never shows both areas.
 * replaceData swaps the list contents in place.
 */
package com.solrino.kilaaudio.home.column;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.basemodule.utils.TimeFormatUtils;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.kilaaudio.R;
import com.solrino.ui.baseadapter.recyclerview.CommonAdapter;
import com.solrino.ui.baseadapter.recyclerview.base.ViewHolder;
import app.time.PluralUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOtherColumnAdapterTwo extends CommonAdapter<DataColumnInfo> {

    private int imageWidth; //封面，宽度106
    private int imageHeight; //封面，高度60

    public MyOtherColumnAdapterTwo(Context context, int layoutId, List<DataColumnInfo> datas) {
        super(context, layoutId, datas);
        imageHeight = DensityUtils.dip2px(context, 60);    //封面，高度60
        imageWidth = DensityUtils.dip2px(context, 106);   //封面，宽度106
    }

    /**
     * The new items are copied into the list the base adapter already holds. If that list is null,
     * nothing changes and no refresh is sent.
     */
    public void replaceData(ArrayList<DataColumnInfo> datas) {
        if (this.mDatas != null) {
            this.mDatas.clear();
            this.mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(ViewHolder holder, DataColumnInfo data, int position) {
        //专辑封面
        ImageLoader.getInstance().loadImage((ImageView) holder.getView(R.id.iv_column_item_pic), data.getCoverPic(),
                ImageOptions.create()
                        .placeholder(R.drawable.bg_placeholder_home_cover)
                        .resize(106, 60));

        //标题左上角标签
        if (data.getPrice() > 0) {
            // Visibility is set in both directions because rows are reused and may still hold the
            // state of an earlier item.
            holder.getView(R.id.tv_column_item_pay).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_column_item_pay).setVisibility(View.GONE);
        }

        //标题
        holder.setText(R.id.tv_column_item_title, data.getTitle());

        //更新时间
        holder.setText(R.id.tv_update_time, TimeFormatUtils.formatCountdown(data.getLastUpdateTime()));

        //最底部购买人数、价格、本季期数、回放位置...等信息
        if (data.getPrice() > 0) {
            // The raw pay count picks the plural form, and the formatted count is the text put
            // into it.
            holder.setText(R.id.tv_column_item_buy_num, PluralUtils.getQuantityStringInt(mContext,
                    R.plurals.discovery_room_view_number,
                    data.getPayCount(),
                    NumberFormatUtils.formatCount(data.getPayCount())));

            holder.getView(R.id.iv_column_item_car).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_column_item_buy_num).setVisibility(View.VISIBLE);
            // The formatted price is inserted into the user_goods_info string template.
            holder.setText(R.id.tv_column_item_price, String.format(
                    mContext.getString(R.string.user_goods_info),
                    NumberFormatUtils.formatPrice(data.getPrice())));
            // The expected show count is turned into a string by concatenation before it is passed
            // to the column_qi template.
            holder.setText(R.id.tv_column_item_qi_num, String.format(mContext.getResources().getString(R.string.column_qi),
                    "" + data.getExpectedShowCount()));
            // Paid rows show only the purchase container. The free branch below does the reverse.
            holder.getView(R.id.rl_column_item_bottom_container).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_column_item_bottom_container_play_back).setVisibility(View.GONE);
        } else {
            // This is the free branch. The watch count fills the playback line, using the same
            // plural resource as the paid buyer count.
            holder.setText(R.id.tv_item_play_back_num, PluralUtils.getQuantityStringInt(mContext,
                    R.plurals.discovery_room_view_number,
                    data.getWatchCount(),
                    NumberFormatUtils.formatCount(data.getWatchCount())));

            // A zero or negative like count hides both the icon and the number. A positive count
            // shows both and sets the text.
            if (data.getLikeCount() <= 0) {
                holder.getView(R.id.iv_item_praise).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_praise_num).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_item_praise).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_praise_num).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_item_praise_num, NumberFormatUtils.formatCount(data.getLikeCount()));
            }

            // Questions follow the same rule: with a count of 0 or less, the icon and number stay
            // hidden.
            if (data.getQuestionCount() <= 0) {
                holder.getView(R.id.iv_item_ask).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_ask_num).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_item_ask).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_ask_num).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_item_ask_num, NumberFormatUtils.formatCount(data.getQuestionCount()));
            }

            // In free rows the episode line uses the room count, not the expected show count.
            holder.setText(R.id.tv_column_item_qi_num_playback, String.format(mContext.getResources().getString(R.string.column_qi),
                    "" + data.getRoomCount()));
            holder.getView(R.id.rl_column_item_bottom_container_play_back).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_column_item_bottom_container).setVisibility(View.GONE);
        }

    }
}
