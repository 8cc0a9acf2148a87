/*
 * Binds a page of music contents in which every row shares one view type, taken from the
 * DataMusicItem set through setMusicItem. Type 1 rows show an album view, type 4 a listen list
 * view, and any other type a single track view; each view receives the whole content object and
 * renders it. Payload updates reach only single track rows, so play icon or animation changes
 * avoid a full rebind. The click listener and the 78dp width are handed to single track views when
 * their holder is created.
 */
package com.solrino.radio.recommend.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.network.data.DataMusicItem;
import com.solrino.radio.play.music.MusicItemClickListener;
import com.solrino.radio.view.MusicAlbumSingleView;
import com.solrino.radio.view.MusicListenListSingleView;
import com.solrino.radio.view.MusicVerticalSingleView;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.List;

public class RecommendMusicAdapter extends BaseRecyclerAdapter<DataMusicContent> {

    private DataMusicItem musicItem;
    private final Context context;
    private final int itemWidth;
    private MusicItemClickListener listener;

    public RecommendMusicAdapter(Context context) {
        this.context = context;
        // 78dp in pixels, passed to every single track view through setSecondUI.
        itemWidth = DisplayUtils.dpToPxInt(78);
    }

    @Override
    protected int getItemType2(int position) {
        if (items != null && items.size() > 0) {
            // The type ignores position and comes from musicItem. It must be set before items are
            // shown, or this call fails with a NullPointerException.
            return musicItem.getMusicType();
        }
        return 0;
    }

    @Override
    protected int getFooterStyle() {
        return DisplayUtils.dpToPxInt(30);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, final int dataPosition) {
        super.bindItemClick(holder, adapterPosition, dataPosition);
        // Both the content and the view type are looked up by adapter position, and the single
        // track view is given that same adapter position.
        DataMusicContent item = getItem(adapterPosition);
        if (item != null) {
            if (getItemViewType(adapterPosition) == 1) {
                bindAlbumItem((AlbumViewHolder) holder, item);
            } else if (getItemViewType(adapterPosition) == 4) {
                bindListenListItem((ListenListViewHolder) holder, item);
            } else {
                bindSingleItem((SingleViewHolder) holder, item, adapterPosition);
            }
        }
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int adapterPosition, int dataPosition, List<Object> payloads) {
        // A Boolean payload refreshes only the play icon, and an Integer payload is passed to
        // updateAnimation. Other payloads and other row kinds are ignored, while an empty list
        // does a full bind.
        if (payloads != null && payloads.size() != 0) {
            Object object = payloads.get(0);
            if (holder instanceof SingleViewHolder) {
                if (object instanceof Boolean) {
                    ((SingleViewHolder) holder).singleView.updatePlayIcon();
                } else if (object instanceof Integer) {
                    ((SingleViewHolder) holder).singleView.updateAnimation((Integer) object);
                }
            }
        } else {
            bindItemClick(holder, adapterPosition, dataPosition);
        }
    }

    private void bindAlbumItem(AlbumViewHolder holder, DataMusicContent item) {
        if (holder == null || item == null) {
            return;
        }
        holder.albumView.setData(item);
    }

    private void bindListenListItem(ListenListViewHolder holder, DataMusicContent item) {
        if (holder == null || item == null) {
            return;
        }
        holder.listenListView.setData(item);
    }

    private void bindSingleItem(SingleViewHolder holder, DataMusicContent item, int position) {
        if (holder == null || item == null) {
            return;
        }
        holder.singleView.setData(position, item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int type) {
        if (type == 1) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_recommend_album_tab_list, parent, false);
            return new AlbumViewHolder(rootView);
        } else if (type == 4) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_recommend_listen_list_tab_list, parent, false);
            return new ListenListViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_recommend_single_tab_list, parent, false);
            SingleViewHolder holder = new SingleViewHolder(rootView);
            holder.singleView.setSecondUI(itemWidth);
            // The listener is read only here, so setListener must be called before holders are
            // created. Holders created earlier never receive a later listener.
            holder.bindClickListener(listener);
            return holder;
        }
    }

    public DataMusicItem getMusicItem() {
        return musicItem;
    }

    /**
     * Sets the view type shared by every row, so it must be called before rows are laid out.
     */
    public void setMusicItem(DataMusicItem musicItem) {
        this.musicItem = musicItem;
    }

    public void setListener(MusicItemClickListener listener) {
        this.listener = listener;
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        MusicAlbumSingleView albumView;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            albumView = itemView.findViewById(R.id.music_album_view);
        }
    }

    static class ListenListViewHolder extends RecyclerView.ViewHolder {
        MusicListenListSingleView listenListView;

        public ListenListViewHolder(@NonNull View itemView) {
            super(itemView);
            listenListView = itemView.findViewById(R.id.music_listen_list_view);
        }
    }

    static class SingleViewHolder extends RecyclerView.ViewHolder {
        MusicVerticalSingleView singleView;

        public SingleViewHolder(@NonNull View itemView) {
            super(itemView);
            singleView = itemView.findViewById(R.id.music_single_view);
        }

        public void bindClickListener(MusicItemClickListener listener) {
            singleView.setOnSingleMusicClick(listener);
        }
    }
}
