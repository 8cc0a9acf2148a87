/*
 * A standalone RecyclerView adapter for DataColumnInfo rows. It inflates layoutResId for each row
 * into a ColumnViewHolder that finds all child views once. onBindViewHolder fills the cover, pay
 * tag, title and recommendation, then bindGuestNames builds a participant line from up to three
 * guests and bindBottomInfo picks the paid or free bottom bar by price. The list given to the
 * constructor is held by reference and shared: replaceData clears and refills it, and getItems
 * returns it cast to ArrayList. Clicks go to an OnItemClickListener, which only affects rows bound
 * after setListener is called.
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
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.kilaaudio.R;

import app.time.PluralUtils;

import java.util.ArrayList;
import java.util.List;

public class ColumnRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, not a copy. It may be null; then the count is 0 and replaceData does
     * nothing.
     */
    private List<DataColumnInfo> columnList;
    private int layoutResId;
    private Context context;
    private int coverWidth;
    private int coverHeight;
    /**
     * Read at bind time, so rows already on screen get handlers only when they are bound again.
     */
    private OnItemClickListener listener;

    public ColumnRecyclerAdapter(Context context, int layoutResId, List data) {
        columnList = data;
        this.layoutResId = layoutResId;
        this.context = context;
        coverWidth = DensityUtils.dp2px(context, 60.0F);
        coverHeight = DensityUtils.dp2px(context, 106.0F);
    }

    @Override
    public int getItemCount() {
        return columnList == null ? 0 : columnList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The handlers capture the position passed to this bind, not the position at click time. A
        // view bound while the listener is null keeps any handlers it got earlier.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so releasing the press can
                    // also fire the click handler.
                    return false;
                }
            });
        }
        // onCreateViewHolder only creates ColumnViewHolder, so this check always passes for
        // holders made here.
        if (holder instanceof ColumnViewHolder) {
            final ColumnViewHolder viewHolder = (ColumnViewHolder) holder;
            DataColumnInfo buildingInfo = columnList.get(position);
            ImageLoader.getInstance().displayWithOptions(ColumnViewHolder.getCoverImage(viewHolder), buildingInfo
                    .getCoverPic(), ImageLoadOptions.create().setResizeSizeDp(106, 60).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53));
            if (buildingInfo.getPrice() > 0) {
                ColumnViewHolder.getPayTag(viewHolder).setVisibility(View.VISIBLE);
            } else {
                ColumnViewHolder.getPayTag(viewHolder).setVisibility(View.GONE);
            }
            ColumnViewHolder.getTitle(viewHolder).setText(buildingInfo.getTitle());
            // The recommendation line is shown only for non-blank text; blank or null hides it,
            // which also clears a reused row.
            if (!StringUtils.isBlank(buildingInfo.getRecommendInfo())) {
                ColumnViewHolder.getRecommend(viewHolder).setVisibility(View.VISIBLE);
                ColumnViewHolder.getRecommend(viewHolder).setText(buildingInfo.getRecommendInfo());
            } else {
                ColumnViewHolder.getRecommend(viewHolder).setVisibility(View.GONE);
            }

            bindGuestNames(viewHolder, buildingInfo.getGuestList());
            bindBottomInfo(viewHolder, buildingInfo);
        }
    }

    /**
     * Builds names joined by a full-width comma, for example [A] gives "A", [A,B] gives "A，B",
     * [A,B,C] gives "A，B，C", and [A,B,C,D] gives "A，B，C...等". A null or empty list leaves the line
     * hidden.
     */
    private void bindGuestNames(ColumnViewHolder holder, List<DataColumnInfo.GuestListBean> guestList) {
        // Hidden first so a reused row with no guests does not keep the previous row's names.
        ColumnViewHolder.getParticipant(holder).setVisibility(View.GONE);
        if (guestList != null && guestList.size() > 0) {
            StringBuilder guestsName = new StringBuilder();
            for (int i = 0; i < guestList.size(); i++) {
                // At most three names are read; a fourth or later guest only shows up as the
                // suffix added at index 2.
                if(i == 3){
                    break;
                }
                DataColumnInfo.GuestListBean guestListBean = guestList.get(i);
                // The last-item test comes before the index-2 test, so exactly three guests end
                // without the suffix.
                if (i == guestList.size() - 1) {
                    guestsName.append(guestListBean.getNickname());
                    break;
                } else if (i == 2) {
                    guestsName.append(guestListBean.getNickname());
                    guestsName.append("...等");
                } else {
                    guestsName.append(guestListBean.getNickname()).append("，");
                }
            }
            ColumnViewHolder.getParticipant(holder).setText(guestsName.toString());
            ColumnViewHolder.getParticipant(holder).setVisibility(View.VISIBLE);
        }
    }

    private void bindBottomInfo(ColumnViewHolder holder, DataColumnInfo buildingInfo) {
        if (buildingInfo.getPrice() > 0) {
            // No payments yet hides both the buy count and its cart icon; otherwise the count uses
            // the plural form for payCount.
            if (buildingInfo.getPayCount() <= 0) {
                ColumnViewHolder.getBuyNum(holder).setVisibility(View.GONE);
                ColumnViewHolder.getCarIcon(holder).setVisibility(View.GONE);
            } else {
                String payCount = PluralUtils.getQuantityStringInt(context,
                        R.plurals.discovery_room_view_number, buildingInfo.getPayCount(),
                        NumberFormatUtil.formatCount(buildingInfo.getPayCount()));
                ColumnViewHolder.getBuyNum(holder).setText(payCount);
                ColumnViewHolder.getBuyNum(holder).setVisibility(View.VISIBLE);
                ColumnViewHolder.getCarIcon(holder).setVisibility(View.VISIBLE);
            }

            // The plural form is picked from the price as a long, and formatPrice supplies the
            // shown number.
            String priceStr = PluralUtils.getQuantityStringLong(context, R.plurals.column_price, buildingInfo.getPrice(), NumberFormatUtil.formatPrice(buildingInfo.getPrice()));
            ColumnViewHolder.getPriceText(holder).setText(priceStr);
            ColumnViewHolder.getQiNum(holder).setText(String.format(context.getResources().getString(R.string.column_qi), "" + buildingInfo.getExpectedShowCount()));
            ColumnViewHolder.getBottomContainer(holder).setVisibility(View.VISIBLE);
            ColumnViewHolder.getPlaybackContainer(holder).setVisibility(View.GONE);
        } else {

            String watchCount = PluralUtils.getQuantityStringInt(context,
                    R.plurals.discovery_room_view_number, buildingInfo.getWatchCount(),
                    NumberFormatUtil.formatCount(buildingInfo.getWatchCount()));
            ColumnViewHolder.getPlaybackNum(holder).setText(watchCount);

            // Free rows always get like text, even for 0. The ask icon and count are always
            // hidden, and this method does not change the praise icon's visibility.
            ColumnViewHolder.getPraiseNum(holder).setText(NumberFormatUtil.formatCount(buildingInfo.getLikeCount()));
            ColumnViewHolder.getAskIcon(holder).setVisibility(View.GONE);
            ColumnViewHolder.getAskNum(holder).setVisibility(View.GONE);


            // Concatenation with "" turns roomCount into a String for the format argument.
            ColumnViewHolder.getQiNumPlayback(holder).setText(String.format(context.getResources().getString(R.string.column_qi), "" + buildingInfo.getRoomCount()));

            ColumnViewHolder.getPlaybackContainer(holder).setVisibility(View.VISIBLE);
            ColumnViewHolder.getBottomContainer(holder).setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView attaches the
        // view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new ColumnViewHolder(itemView);
    }

    /**
     * Edits the shared list in place. A null argument throws from addAll, and passing the held
     * list itself leaves it empty, because clear runs first.
     */
    public void replaceData(ArrayList<DataColumnInfo> mSubscribeGoodsListDTOS) {
        if (columnList != null) {
            columnList.clear();
            columnList.addAll(mSubscribeGoodsListDTOS);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public DataColumnInfo getItem(int position) {
        return columnList.get(position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy. The cast throws ClassCastException if the constructor got
     * a List that is not an ArrayList.
     */
    public ArrayList<DataColumnInfo> getItems() {
        return (ArrayList<DataColumnInfo>) columnList;
    }

    /**
     * Holds every child view found once at creation; the static getters take the holder as an
     * argument and return its cached views.
     */
    private static class ColumnViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private TextView payTag;
        private TextView titleText;
        private TextView recommendText;
        private TextView buyNumText;
        private ImageView carIcon;
        private TextView priceText;
        private TextView qiNumText;

        private RelativeLayout bottomContainer;

        private RelativeLayout playbackContainer;
        private TextView playbackNumText;
        private TextView praiseNumText;
        private ImageView askIcon;
        private TextView askNumText;
        private TextView qiNumPlaybackText;
        private TextView participantText;

        public ColumnViewHolder(View view) {
            super(view);
            this.coverImage = view.findViewById(R.id.iv_column_item_pic);
            payTag = view.findViewById(R.id.tv_column_item_pay);
            titleText = view.findViewById(R.id.tv_column_item_title);
            recommendText = view.findViewById(R.id.tv_recommend);
            buyNumText = view.findViewById(R.id.tv_column_item_buy_num);
            carIcon = view.findViewById(R.id.iv_column_item_car);
            priceText = view.findViewById(R.id.tv_column_item_price);
            qiNumText = view.findViewById(R.id.tv_column_item_qi_num);
            bottomContainer = view.findViewById(R.id.rl_column_item_bottom_container);
            playbackContainer = view.findViewById(R.id.rl_column_item_bottom_container_play_back);
            playbackNumText = view.findViewById(R.id.tv_item_play_back_num);
            praiseNumText = view.findViewById(R.id.tv_item_praise_num);
            askIcon = view.findViewById(R.id.iv_item_ask);
            askNumText = view.findViewById(R.id.tv_item_ask_num);
            qiNumPlaybackText = view.findViewById(R.id.tv_column_item_qi_num_playback);
            participantText = view.findViewById(R.id.tv_participant);
        }

        static RelativeLayout getBottomContainer(ColumnViewHolder holder) {
            return holder.bottomContainer;
        }

        static RelativeLayout getPlaybackContainer(ColumnViewHolder holder) {
            return holder.playbackContainer;
        }

        static TextView getAskNum(ColumnViewHolder holder) {
            return holder.askNumText;
        }

        static ImageView getAskIcon(ColumnViewHolder holder) {
            return holder.askIcon;
        }

        static TextView getBuyNum(ColumnViewHolder holder) {
            return holder.buyNumText;
        }

        static TextView getParticipant(ColumnViewHolder holder) {
            return holder.participantText;
        }

        static TextView getPayTag(ColumnViewHolder holder) {
            return holder.payTag;
        }

        static TextView getPlaybackNum(ColumnViewHolder holder) {
            return holder.playbackNumText;
        }

        static TextView getPraiseNum(ColumnViewHolder holder) {
            return holder.praiseNumText;
        }

        static TextView getPriceText(ColumnViewHolder holder) {
            return holder.priceText;
        }

        static TextView getQiNum(ColumnViewHolder holder) {
            return holder.qiNumText;
        }

        static TextView getQiNumPlayback(ColumnViewHolder holder) {
            return holder.qiNumPlaybackText;
        }

        static TextView getRecommend(ColumnViewHolder holder) {
            return holder.recommendText;
        }

        static TextView getTitle(ColumnViewHolder holder) {
            return holder.titleText;
        }

        static ImageView getCoverImage(ColumnViewHolder holder) {
            return holder.coverImage;
        }

        static ImageView getCarIcon(ColumnViewHolder holder) {
            return holder.carIcon;
        }

    }
}
