/*
 * Lists play-history entries in a RecyclerView where every row uses the same layout and holder
 * type. Each holder gets its click listeners once, when it is created. Its text, colors and
 * enabled state are refreshed through bindItemClickListeners on every bind, and the result depends
 * on whether the network is connected at that moment. A tap on the delete icon reports the item
 * and its position to onItemClick, and a tap on the row reports the item's drama set to
 * onSetClick. Both callbacks go to the listener given to setActionListener, and taps are ignored
 * while no listener is set.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.collect.yocamediaplayer.utils.PlayerNetworkUtil;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.listdialog.DramaIconResolver;
import com.solrino.unitydata.TimelineItemResp;

import skin.support.SkinCompat;

public class PlayHistoryAboutMusicAdapter
        extends BaseListRecyclerAdapter<TimelineItemResp> {
    /**
     * The layout id is both the view type returned for every position and the layout that
     * createItemViewHolder inflates, so all rows share one holder type.
     */
    private final int layoutRes = R.layout.radio_item_play_history_about_music;
    /**
     * Never null once the constructor has run, because a null argument is replaced by a default
     * resolver.
     */
    private DramaIconResolver style;
    /**
     * Used only to check network connectivity when a row is bound.
     */
    private Context context;
    private OnHistoryItemActionListener actionListener;

    public PlayHistoryAboutMusicAdapter(Context context, DramaIconResolver style) {
        this.context = context;
        this.style = style;
        if (this.style == null) {
            this.style = new DramaIconResolver();
        }
    }

    @Override
    protected int getViewType(int position) {
        return layoutRes;
    }

    /**
     * The base-class hook does the full binding: each call reads the item at this position and
     * rebinds texts, colors and enabled state, and holders of any other type are left as they are.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position,
                                          int viewType) {
        TimelineItemResp item = getItem(position);
        if (holder instanceof PlayHistoryAboutMusicViewHolder) {
            PlayHistoryAboutMusicViewHolder historyViewHolder =
                    (PlayHistoryAboutMusicViewHolder) holder;
            bindItem(item, historyViewHolder);
        }
    }

    /**
     * Listeners are attached once per holder rather than on each bind, and they look up the item
     * only at click time.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater,
                                                           @NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(layoutRes, parent, false);
        PlayHistoryAboutMusicViewHolder holder = new PlayHistoryAboutMusicViewHolder(itemView);
        setClickListeners(holder);
        return holder;
    }

    private void bindItem(TimelineItemResp item, PlayHistoryAboutMusicViewHolder holder) {
        if (item == null) {
            return;
        }
        // Connectivity is sampled only at bind time, so a row keeps its look after the network
        // changes until it is bound again.
        boolean networkStatus = PlayerNetworkUtil.isConnected(context);
        // Disabling the row and the delete icon while offline stops them from performing clicks on
        // touch.
        holder.itemView.setEnabled(networkStatus);
        holder.deleteView.setEnabled(networkStatus);
        SkinCompat.setTextColor(holder.titleView, networkStatus ? style.getItemTextColor() :
                style.getDisabledItemTextColor());
        // The author color stays the same whether the device is online or offline.
        SkinCompat.setTextColor(holder.authorView, style.getSubTextColor());
        DataRadioDramaSet radioDramaSetResp = item.getRadioDramaSetResp();
        // The colors are already set when the set is missing; the texts are then cleared.
        if (radioDramaSetResp == null) {
            holder.titleView.setText("");
            holder.authorView.setText("");
            return;
        }
        // Null titles and singer names become empty strings, so a recycled holder never keeps text
        // from the item it showed before.
        holder.titleView.setText(
                radioDramaSetResp.getSetTitle() != null ? radioDramaSetResp.getSetTitle() : "");
        holder.authorView.setText(
                radioDramaSetResp.getSingerName() != null ? radioDramaSetResp.getSingerName() :
                        "");
    }

    private void setClickListeners(PlayHistoryAboutMusicViewHolder holder) {
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so a recycled or moved holder reports
                // the row it shows now.
                int position = holder.getLayoutPosition();
                TimelineItemResp item = getItem(position);
                // The listener decides what a delete means; the adapter does not remove anything
                // itself.
                if (actionListener != null && item != null) {
                    actionListener.onItemClick(item, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                TimelineItemResp item = getItem(position);
                // A row tap needs both an item and its drama set, so entries without a set do
                // nothing when tapped.
                if (item != null) {
                    DataRadioDramaSet radioDramaSetResp = item.getRadioDramaSetResp();
                    if (actionListener != null && radioDramaSetResp != null) {
                        actionListener.onSetClick(radioDramaSetResp);
                    }
                }
            }
        });
    }


    public void setActionListener(OnHistoryItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Looks up its three views once, and the adapter binds them afterwards.
     */
    public class PlayHistoryAboutMusicViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView authorView;
        private ImageView deleteView;

        public PlayHistoryAboutMusicViewHolder(@NonNull View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            titleView = itemView.findViewById(R.id.tv_drama_history_title);
            authorView = itemView.findViewById(R.id.tv_author);
            deleteView = itemView.findViewById(R.id.tv_drama_history_delete);
        }
    }

    /**
     * onSetClick receives the drama set of a tapped row, and onItemClick receives the item and
     * layout position of a tapped delete icon.
     */
    public interface OnHistoryItemActionListener {
        public void onSetClick(DataRadioDramaSet dataRadioDramaSet);

        public void onItemClick(TimelineItemResp item, int position);

    }
}
