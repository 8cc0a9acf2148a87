/*
 * Binds DataColumnInfo rows into a RecyclerView through the CommonAdapter base, whose convert
 * fills one row. Each row shows a cover, title and update time, then one of two bottom bars chosen
 * by price: paid rows (price above 0) show a pay tag, buy count, price and expected issue count,
 * while free rows show watch, like and question counts and a room count. onBindViewHolder lets the
 * base bind first, then installs click handlers that read the adapter position at click time.
 * replaceData refills the base's mDatas list in place.
 */
package com.solrino.kilaaudio.home.column;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.basemodule.utils.TimeFormatUtils;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.kilaaudio.R;
import com.solrino.ui.baseadapter.recyclerview.CommonAdapter;
import com.solrino.ui.baseadapter.recyclerview.base.ViewHolder;

import app.time.PluralUtils;

import java.util.ArrayList;
import java.util.List;

public class ColumnListAdapter extends CommonAdapter<DataColumnInfo> {
    private int coverWidth;
    private int coverHeight;

    /**
     * Row clicks of the column list (the page opens the column's detail on a click).
     */
    public interface OnColumnClickListener {
        void onColumnClick(View view, RecyclerView.ViewHolder viewHolder, DataColumnInfo data, int position);

        boolean onColumnLongClick(View view, RecyclerView.ViewHolder viewHolder, DataColumnInfo data, int position);
    }

    /**
     * When null, clicks do nothing and long clicks return false, so the long press is not
     * consumed.
     */
    private OnColumnClickListener onColumnClickListener;

    public void setOnItemClickListener(OnColumnClickListener listener) {
        onColumnClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The base bind runs convert for this row first; the handlers below are attached
        // afterwards on every bind.
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so a row moved since binding still
                // reports the right item; NO_POSITION (row removed or layout pending) drops the
                // click.
                int pos = holder.getAdapterPosition();
                if (onColumnClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onColumnClickListener.onColumnClick(v, holder, getItem(pos), pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                // Short-circuit evaluation means the listener is called only when it is set and
                // the position is valid; the long click is consumed only if the listener returns
                // true.
                return onColumnClickListener != null && pos != RecyclerView.NO_POSITION
                        && onColumnClickListener.onColumnLongClick(v, holder, getItem(pos), pos);
            }
        });
    }

    public ColumnListAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        // Converts 60 dp and 106 dp to pixels for the screen of the given context.
        coverWidth = DensityUtils.dp2px(context, 60.0F);
        coverHeight = DensityUtils.dp2px(context, 106.0F);
    }

    /**
     * Replaces the rows in place. Nothing happens when mDatas is null, and a null argument
     * throws.
     */
    public void replaceData(ArrayList<DataColumnInfo> mSubscribeGoodsListDTOS) {
        if (mDatas != null) {
            mDatas.clear();
            mDatas.addAll(mSubscribeGoodsListDTOS);
            this.notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(ViewHolder holder, DataColumnInfo buildingInfo, int position) {
        ImageLoader.getInstance().displayWithOptions((ImageView) holder.getView(R.id.iv_column_item_pic), buildingInfo
                .getCoverPic(), ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_home_cover).setResizeSizeDp(106, 60));
        // Views are reused across rows, so both branches set visibility explicitly; a paid row's
        // tag would otherwise stay on a free row.
        if(buildingInfo.getPrice() > 0) {
            holder.getView(R.id.tv_column_item_pay).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv_column_item_pay).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_column_item_title, buildingInfo.getTitle());
        // The last update time is shown as text from formatCountdown.
        holder.setText(R.id.tv_update_time, TimeFormatUtils.formatCountdown(buildingInfo.getLastUpdateTime()));
        // Paid rows: the buy count uses the plural form for payCount, and the paid bottom bar
        // replaces the playback one.
        if (buildingInfo.getPrice() > 0) {
            holder.setText(R.id.tv_column_item_buy_num,
                    PluralUtils.getQuantityStringInt(mContext,
                            R.plurals.discovery_room_view_number, buildingInfo.getPayCount(),
                            NumberFormatUtil.formatCount(buildingInfo.getPayCount())));
            holder.getView(R.id.iv_column_item_car).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_column_item_buy_num).setVisibility(View.VISIBLE);
            // The price goes through formatPrice before it fills the user_goods_info template.
            holder.setText(R.id.tv_column_item_price, String.format(mContext.getString(R.string.user_goods_info),
                    NumberFormatUtil.formatPrice(buildingInfo.getPrice())));
            // Concatenation with "" turns the expected issue count into a String for the format
            // argument.
            holder.setText(R.id.tv_column_item_qi_num,
                    String.format(mContext.getResources().getString(R.string.column_qi), "" + buildingInfo.getExpectedShowCount()));
            holder.getView(R.id.rl_column_item_bottom_container).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_column_item_bottom_container_play_back).setVisibility(View.GONE);
        } else {
            // Free rows use the watch count in the same plural string that paid rows use for the
            // buy count.
            holder.setText(R.id.tv_item_play_back_num,
                    PluralUtils.getQuantityStringInt(mContext,
                            R.plurals.discovery_room_view_number, buildingInfo.getWatchCount(),
                            NumberFormatUtil.formatCount(buildingInfo.getWatchCount())));
            // The like icon and its count are hidden together when the count is 0 or below;
            // otherwise both are shown.
            if (buildingInfo.getLikeCount() <= 0) {
                holder.getView(R.id.iv_item_praise).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_praise_num).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_item_praise).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_praise_num).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_item_praise_num,
                        NumberFormatUtil.formatCount(buildingInfo.getLikeCount()));
            }

            // Question icon and count follow the same rule as likes.
            if (buildingInfo.getQuestionCount() <= 0) {
                holder.getView(R.id.iv_item_ask).setVisibility(View.GONE);
                holder.getView(R.id.tv_item_ask_num).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_item_ask).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_item_ask_num).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_item_ask_num,
                        NumberFormatUtil.formatCount(buildingInfo.getQuestionCount()));
            }


            // Free rows show roomCount, where paid rows show expectedShowCount.
            holder.setText(R.id.tv_column_item_qi_num_playback,
                    String.format(mContext.getResources().getString(R.string.column_qi), "" + buildingInfo.getRoomCount()));
            holder.getView(R.id.rl_column_item_bottom_container_play_back).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_column_item_bottom_container).setVisibility(View.GONE);
        }
    }
}
