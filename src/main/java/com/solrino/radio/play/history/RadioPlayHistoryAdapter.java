/*
 * Lists play history entries with one row layout, showing each episode's title and singer name in
 * colors from a DramaIconResolver. While the device is offline, rows and their delete view are
 * disabled and the title takes the disabled color. Click listeners are attached once when a holder
 * is created. On each tap they look the item up by the holder's current position and report to the
 * ItemListener set through setListener.
 */
package com.solrino.radio.play.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.collect.yocamediaplayer.utils.ActivityUtils;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.listdialog.DramaIconResolver;
import com.solrino.unitydata.TimelineItemResp;

public class RadioPlayHistoryAdapter extends BaseRecyclerAdapter<TimelineItemResp> {
    private Context context;
    private DramaIconResolver listStyle;
    private ItemListener listener;

    /**
     * Serves as both view type and layout to inflate, so every row has the same type.
     */
    private final int itemLayout = R.layout.radio_item_play_history_about_music;

    public RadioPlayHistoryAdapter(Context context, DramaIconResolver listStyle) {
        this.context = context;
        // A null style is replaced by a default DramaIconResolver, so binding never has to check
        // it.
        this.listStyle = listStyle == null ? new DramaIconResolver() : listStyle;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int dataPosition) {
        // Binds the content for the item at adapterPosition; holders that are not an ItemHolder
        // are left as they are.
        TimelineItemResp timelineItemResp = getItem(adapterPosition);
        if (holder instanceof ItemHolder) {
            bindItem(timelineItemResp, (ItemHolder) holder);
        }
    }

    private void bindItem(TimelineItemResp timelineItemResp, ItemHolder holder) {
        if (null == timelineItemResp) {
            return;
        }
        // Network state is read at bind time, so a row changes its enabled state only when it is
        // rebound.
        boolean isNetAvailable = ActivityUtils.isNetworkConnected(context);
        holder.itemView.setEnabled(isNetAvailable);
        holder.deleteView.setEnabled(isNetAvailable);

        skin.support.SkinCompat.setTextColor(holder.titleView, isNetAvailable
                ? listStyle.getItemTextColor()
                : listStyle.getDisabledItemTextColor());
        skin.support.SkinCompat.setTextColor(holder.authorView,
                listStyle.getSubTextColor());

        DataRadioDramaSet radioDramaSetResp = timelineItemResp.getRadioDramaSetResp();
        // Without episode data both texts are cleared so a recycled row does not keep the previous
        // entry; a null title or singer likewise becomes empty text.
        if (null == radioDramaSetResp) {
            holder.titleView.setText("");
            holder.authorView.setText("");
            return;
        }
        holder.titleView.setText(radioDramaSetResp.getSetTitle() == null
                ? "" : radioDramaSetResp.getSetTitle());
        holder.authorView.setText(radioDramaSetResp.getSingerName() == null
                ? "" : radioDramaSetResp.getSingerName());
    }

    private void bindClickListeners(final ItemHolder holder) {
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time so it matches the row after inserts or removals;
                // this view reports through onItemPlay with that position.
                int layoutPosition = holder.getLayoutPosition();
                TimelineItemResp timelineItemResp = getItem(layoutPosition);
                if (listener != null && timelineItemResp != null) {
                    listener.onItemPlay(timelineItemResp, layoutPosition);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int layoutPosition = holder.getLayoutPosition();
                TimelineItemResp timelineItemResp = getItem(layoutPosition);
                if (null == timelineItemResp) {
                    return;
                }
                DataRadioDramaSet radioSet = timelineItemResp.getRadioDramaSetResp();
                // Row taps pass only the episode, and only when the item has one.
                if (listener != null && radioSet != null) {
                    listener.onSetClick(radioSet);
                }
            }
        });
    }

    @Override
    protected int getItemType2(int position) {
        return itemLayout;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Listeners are attached here, once per holder, instead of on every bind.
        ItemHolder holder = new ItemHolder(inflater.inflate(itemLayout, parent, false));
        bindClickListeners(holder);
        return holder;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView authorView;
        private ImageView deleteView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            titleView = itemView.findViewById(R.id.tv_drama_history_title);
            authorView = itemView.findViewById(R.id.tv_author);
            deleteView = itemView.findViewById(R.id.tv_drama_history_delete);
        }
    }

    public interface ItemListener {
        /**
         * 删除按钮点击
         * @param timelineItemResp timelineItemResp
         * @param position position
         */
        void onItemPlay(TimelineItemResp timelineItemResp, int position);

        void onSetClick(DataRadioDramaSet radioDramaSet);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }
}
