/*
 * A RecyclerView adapter for the special column list. It keeps the list passed to its constructor
 * rather than a copy, so replaceData clears and refills that same list object. onCreateViewHolder
 * inflates the layout id given at construction and looks up every child view once.
 * onBindViewHolder attaches the optional click listeners, fills the cover, paid tag, title and
 * recommendation, then hands the guest names to bindGuestList and the bottom area to
 * bindPriceInfo. The paid/free split in bindPriceInfo decides which of the two bottom containers
 * is visible.
 */
package com.solrino.kilaaudio.home.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.kilaaudio.R;
import app.time.PluralUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialColumnListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the caller's own list object. Changes made through replaceData or getData act on it
     * directly.
     */
    private List<DataColumnInfo> dataList;
    private int layoutId;
    private int coverWidth; //封面，宽度106
    private int coverHeight; //封面，高度60

    /**
     * While this is null, bound rows get no click or long-click handlers.
     */
    private OnItemClickListener listener;

    public SpecialColumnListAdapter(Context context, int layoutId, List<DataColumnInfo> datas) {
        this.dataList = datas;
        this.layoutId = layoutId;
        this.context = context;
        this.coverHeight = DensityUtils.dip2px(context, 60);    //封面，高度60
        this.coverWidth = DensityUtils.dip2px(context, 106);   //封面，宽度106
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The listener is read at bind time. Rows bound before setListener get handlers only when
        // they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    listener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning false reports the long press as not consumed, so the view's normal
                    // touch handling continues.
                    return false;
                }
            });
        }

        // onCreateViewHolder always returns a ColumnViewHolder, so every row passes this check.
        if (holder instanceof ColumnViewHolder) {
            ColumnViewHolder columnHolder = (ColumnViewHolder) holder;
            DataColumnInfo data = dataList.get(position);

            //封面
            ImageLoader.getInstance().loadImage(ColumnViewHolder.getCover(columnHolder), data.getCoverPic(), ImageOptions.create().
                    resize(106, 60)
                    .placeholder(R.drawable.bg_placeholder_94_53)
            );

            //付费角标
            if (data.getPrice() > 0) {
                // The tag shows only for a price above 0. It is set both ways because holders are
                // reused.
                ColumnViewHolder.getPayTag(columnHolder).setVisibility(View.VISIBLE);
            } else {
                ColumnViewHolder.getPayTag(columnHolder).setVisibility(View.GONE);
            }

            //标题
            ColumnViewHolder.getTitle(columnHolder).setText(data.getTitle());

            // 推荐信息
            if (!StringUtils.isEmpty(data.getRecommendInfo())) {
                // An empty recommendation hides the line, so text from a previous item is not left
                // showing.
                ColumnViewHolder.getRecommend(columnHolder).setVisibility(View.VISIBLE);
                ColumnViewHolder.getRecommend(columnHolder).setText(data.getRecommendInfo());
            } else {
                ColumnViewHolder.getRecommend(columnHolder).setVisibility(View.GONE);
            }
            //嘉宾列表
            bindGuestList(columnHolder, data.getGuestList());

            //最底部购买人数、价格、本季期数、回放位置...等信息
            bindPriceInfo(columnHolder, data);
        }
    }

    /**
     * 重新封装一下数据绑定为guestlist的处理
     */
    private void bindGuestList(ColumnViewHolder holder, List<DataColumnInfo.GuestListBean> guestList) {
        // The line is hidden first, so a null or empty guest list leaves it hidden instead of
        // showing the last row's names.
        ColumnViewHolder.getParticipant(holder).setVisibility(View.GONE);
        if (guestList != null && guestList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            // At most three names are joined. One guest gives "A", two give "A，B", three give
            // "A，B，C", and four or more give "A，B，C...等". The i == 3 check stops the loop after
            // the third name.
            for (int i = 0; i < guestList.size(); i++) {
                //取嘉宾列表的前3位
                if (i == 3) {
                    break;
                }
                DataColumnInfo.GuestListBean guestListBean = guestList.get(i);
                //最后一个只显示名字
                if (i == guestList.size() - 1) {
                    // The last guest in the list gets no separator, and the loop ends here.
                    stringBuilder.append(guestListBean.getNickname());
                    break;
                }
                //第三个名字后加"...等"
                if (i == 2) {
                    stringBuilder.append(guestListBean.getNickname());
                    stringBuilder.append("...等");
                } else {
                    //其余名字后跟逗号分隔
                    stringBuilder.append(guestListBean.getNickname());
                    stringBuilder.append("，");
                }
            }
            // The text is set before the line is made visible, and only when at least one guest
            // exists.
            ColumnViewHolder.getParticipant(holder).setText(stringBuilder.toString());
            ColumnViewHolder.getParticipant(holder).setVisibility(View.VISIBLE);
        }

    }

    /**
     * 重新封装一下数据绑定为details的处理
     */
    private void bindPriceInfo(ColumnViewHolder holder, DataColumnInfo data) {
        //最底部购买人数、价格、本季期数、回放位置...等信息
        if (data.getPrice() > 0) {
            // For paid columns, a pay count of 0 or less hides both the buyer count and the cart
            // icon. A positive count shows both with the plural text.
            if (data.getPayCount() <= 0) {
                ColumnViewHolder.getBuyNum(holder).setVisibility(View.GONE);
                ColumnViewHolder.getCarIcon(holder).setVisibility(View.GONE);
            } else {
                String buyNum = PluralUtils.getQuantityStringInt(context, R.plurals.discovery_room_view_number,
                        data.getPayCount(), NumberFormatUtils.formatCount(data.getPayCount()));
                ColumnViewHolder.getBuyNum(holder).setText(buyNum);
                ColumnViewHolder.getBuyNum(holder).setVisibility(View.VISIBLE);
                ColumnViewHolder.getCarIcon(holder).setVisibility(View.VISIBLE);
            }

            // The column_price plural is chosen by the raw price, and the formatted price is the
            // text shown.
            String price = PluralUtils.getQuantityStringLong(context, R.plurals.column_price, data.getPrice(), NumberFormatUtils.formatPrice(data.getPrice()));
            ColumnViewHolder.getPrice(holder).setText(price);
            // The expected show count is passed to column_qi as a string, built by concatenation.
            ColumnViewHolder.getQiNum(holder).setText(String.format(context.getResources().getString(R.string.column_qi),
                    "" + data.getExpectedShowCount()));
            // Paid rows show the purchase container and hide the playback one. The free branch
            // does the opposite.
            ColumnViewHolder.getBottomContainer(holder).setVisibility(View.VISIBLE);
            //隐藏回放区域
            ColumnViewHolder.getPlaybackBottomContainer(holder).setVisibility(View.GONE);
        } else {
            // The free branch starts here: the watch count fills the playback line through the
            // same plural resource.
            String playbackNum = PluralUtils.getQuantityStringInt(context, R.plurals.discovery_room_view_number,
                    data.getWatchCount(), NumberFormatUtils.formatCount(data.getWatchCount()));
            ColumnViewHolder.getPlaybackNum(holder).setText(playbackNum);
            // The like count is always set as text here, including 0. Unlike the question count,
            // it is never hidden in this branch.
            ColumnViewHolder.getPraiseNum(holder).setText(NumberFormatUtils.formatCount(data.getLikeCount()));
            ColumnViewHolder.getAskIcon(holder).setVisibility(View.GONE);
            //不显示提问数
            ColumnViewHolder.getAskNum(holder).setVisibility(View.GONE);
            // In free rows the episode line uses the room count, not the expected show count.
            ColumnViewHolder.getQiNumPlayback(holder).setText(String.format(context.getResources().getString(R.string.column_qi),
                    "" + data.getRoomCount()));
            ColumnViewHolder.getPlaybackBottomContainer(holder).setVisibility(View.VISIBLE);
            ColumnViewHolder.getBottomContainer(holder).setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated view is attached to its parent with layout params but not added to it.
        // RecyclerView does the adding.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ColumnViewHolder(itemView);
    }

    /**
     * Looks up each child view once when the holder is created. The static getters give the outer
     * adapter access to the private fields.
     */
    private static class ColumnViewHolder extends RecyclerView.ViewHolder {
        private ImageView cover;
        private TextView payTag;
        private TextView title;
        private TextView recommend;
        private TextView buyNum;
        private ImageView carIcon; //需要展示的是小车车
        private TextView price;
        private TextView qiNum;
        private RelativeLayout bottomContainer;
        private RelativeLayout playbackBottomContainer;
        private TextView playbackNum;
        private TextView praiseNum;
        private ImageView askIcon;
        private TextView askNum;
        private TextView qiNumPlayback;
        private TextView participant;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_column_item_pic);
            payTag = itemView.findViewById(R.id.tv_column_item_pay);
            title = itemView.findViewById(R.id.tv_column_item_title);
            recommend = itemView.findViewById(R.id.tv_recommend);
            buyNum = itemView.findViewById(R.id.tv_column_item_buy_num);
            carIcon = itemView.findViewById(R.id.iv_column_item_car);
            price = itemView.findViewById(R.id.tv_column_item_price);
            qiNum = itemView.findViewById(R.id.tv_column_item_qi_num);


            bottomContainer = itemView.findViewById(R.id.rl_column_item_bottom_container);
            playbackBottomContainer = itemView.findViewById(R.id.rl_column_item_bottom_container_play_back);
            playbackNum = itemView.findViewById(R.id.tv_item_play_back_num);
            praiseNum = itemView.findViewById(R.id.tv_item_praise_num);
            askIcon = itemView.findViewById(R.id.iv_item_ask);
            askNum = itemView.findViewById(R.id.tv_item_ask_num);
            qiNumPlayback = itemView.findViewById(R.id.tv_column_item_qi_num_playback);

            // The guest line, filled by bindGuestList.
            participant = itemView.findViewById(R.id.tv_participant);


        }

        static ImageView getCover(ColumnViewHolder holder) {
            return holder.cover;
        }

        static TextView getPayTag(ColumnViewHolder holder) {
            return holder.payTag;
        }

        static TextView getTitle(ColumnViewHolder holder) {
            return holder.title;
        }

        static TextView getRecommend(ColumnViewHolder holder) {
            return holder.recommend;
        }

        static TextView getBuyNum(ColumnViewHolder holder) {
            return holder.buyNum;
        }

        static ImageView getCarIcon(ColumnViewHolder holder) {
            return holder.carIcon;
        }

        static TextView getPrice(ColumnViewHolder holder) {
            return holder.price;
        }

        static TextView getQiNum(ColumnViewHolder holder) {
            return holder.qiNum;
        }

        static RelativeLayout getBottomContainer(ColumnViewHolder holder) {
            return holder.bottomContainer;
        }

        static RelativeLayout getPlaybackBottomContainer(ColumnViewHolder holder) {
            return holder.playbackBottomContainer;
        }

        static TextView getPlaybackNum(ColumnViewHolder holder) {
            return holder.playbackNum;
        }

        static TextView getPraiseNum(ColumnViewHolder holder) {
            return holder.praiseNum;
        }

        static ImageView getAskIcon(ColumnViewHolder holder) {
            return holder.askIcon;
        }

        static TextView getAskNum(ColumnViewHolder holder) {
            return holder.askNum;
        }

        static TextView getQiNumPlayback(ColumnViewHolder holder) {
            return holder.qiNumPlayback;
        }

        static TextView getParticipant(ColumnViewHolder holder) {
            return holder.participant;
        }


    }


    /**
     * Clears the list the adapter holds, which is the constructor's list, and then refills it.
     * Passing that same list object leaves it empty, because clear runs before addAll. A null held
     * list means nothing happens.
     */
    public void replaceData(ArrayList<DataColumnInfo> datas) {
        if (this.dataList != null) {
            this.dataList.clear();
            this.dataList.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * The position must be within 0 and getItemCount() - 1, or get throws.
     */
    public DataColumnInfo getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Returns the live list, not a copy. The cast holds only if the constructor received an
     * ArrayList; otherwise it throws ClassCastException.
     */
    public ArrayList<DataColumnInfo> getData() {
        return (ArrayList<DataColumnInfo>) dataList;
    }

    /**
     * This affects only rows bound after the call.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
