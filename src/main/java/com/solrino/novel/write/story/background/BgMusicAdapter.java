/*
 * Backs a music list that mixes three kinds of rows, chosen by each item's resource id: 0 gives an
 * empty row, -1 a title row, and any other value a normal track row with a play icon. The layout
 * resource of each kind doubles as its view type, so getItemType2 and createViewHolder agree by
 * comparing the same ids. Selection and playback are each single-choice. selectItem and
 * togglePlaying flip flags on the items themselves, remember the affected index, and then redraw
 * the whole list. The MusicActionListener is told about selection changes and play taps.
 */
package com.solrino.novel.write.story.background;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.data.common.DataMediaRes;
import com.solrino.novel.R;

import java.util.List;

/**
 * 音乐列表 adapter
 */
public class BgMusicAdapter extends BaseRecyclerAdapter<DataMediaRes> {

    protected static class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView checkIcon;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_bg_music_name);
            checkIcon = itemView.findViewById(R.id.iv_bg_music_check);
        }
    }

    protected static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_bg_music_title);
        }
    }

    protected static class NormalViewHolder extends RecyclerView.ViewHolder {
        ImageView playIcon;
        TextView nameView;
        ImageView checkIcon;

        public NormalViewHolder(View itemView) {
            super(itemView);
            playIcon = itemView.findViewById(R.id.iv_bg_music_play_icon);
            nameView = itemView.findViewById(R.id.tv_bg_music_name);
            checkIcon = itemView.findViewById(R.id.iv_bg_music_check);
        }
    }

    public interface MusicActionListener {
        void onSelectionChanged(int position);

        void onPlayClick(DataMediaRes res, int position);
    }

    private final int emptyLayoutRes = R.layout.item_empty_music_layout;

    private final int titleLayoutRes = R.layout.item_title_music_layout;


    private final int normalLayoutRes = R.layout.item_normal_music_layout;

    private MusicActionListener listener;

    /**
     * Index of the selected item, or -1 for none. getSelectedMusic and selectItem rely on -1
     * meaning no selection.
     */
    private int selectedPosition = -1;

    /**
     * Index of the item flagged as playing, or -1 for none.
     */
    private int playingPosition = -1;

    @Override
    protected int getItemType2(int position) {
        // A null item falls through to the normal layout.
        DataMediaRes music = items.get(position);
        if (music != null) {
            if (music.getResourceId() == 0) {
                return emptyLayoutRes;
            } else if (music.getResourceId() == -1) {
                return titleLayoutRes;
            }
        }
        return normalLayoutRes;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder,
                                 int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        // Items are looked up by position. The holder's class picks the binder that
        // createViewHolder paired with its layout.
        DataMediaRes music = items.get(position);
        if (holder instanceof EmptyViewHolder) {
            bindEmptyItem((EmptyViewHolder) holder, music);
        } else if (holder instanceof TitleViewHolder) {
            bindTitleItem((TitleViewHolder) holder, music);
        } else if (holder instanceof NormalViewHolder) {
            bindNormalItem((NormalViewHolder) holder, music, position);
        }
    }

    private void bindEmptyItem(EmptyViewHolder holder, DataMediaRes music) {
        holder.nameView.setText(music.getName());
        // The check drawable follows the item's selected flag, which selectItem keeps set on at
        // most one item.
        if (music.isSelected()) {
            holder.checkIcon.setImageResource(R.drawable.icon_marquee_s);
        } else {
            holder.checkIcon.setImageResource(R.drawable.icon_marquee_n);
        }
    }

    private void bindTitleItem(TitleViewHolder holder, DataMediaRes music) {
        holder.titleView.setText(music.getName());
    }

    private void bindNormalItem(NormalViewHolder holder, DataMediaRes res, int position) {
        holder.nameView.setText(res.getName());
        if (res.isSelected()) {
            holder.checkIcon.setImageResource(R.drawable.icon_marquee_s);
        } else {
            holder.checkIcon.setImageResource(R.drawable.icon_marquee_n);
        }
        // Shows the pause drawable while the item is flagged as playing and the play drawable
        // otherwise. togglePlaying and stopPlaying set that flag.
        if (res.isPlaying()) {
            holder.playIcon.setImageResource(R.drawable.icon_music_add_suspended);
        } else {
            holder.playIcon.setImageResource(R.drawable.icon_music_add_play);
        }
        // The tap only reports to the listener, which decides whether to call togglePlaying.
        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayClick(res, position);
                }
            }
        });
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int position,
                                             int dataPosition, List<Object> payloads) {
        super.bindItemClickWithPayloads(holder, position, dataPosition, payloads);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
                                                       @NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any view type other than the empty and title layouts builds a normal holder, matching
        // the fallback in getItemType2.
        if (viewType == emptyLayoutRes) {
            holder = new EmptyViewHolder(
                    inflater.inflate(viewType, parent, false));
        } else if (viewType == titleLayoutRes) {
            holder = new TitleViewHolder(
                    inflater.inflate(viewType, parent, false));
        } else {
            holder = new NormalViewHolder(
                    inflater.inflate(viewType, parent, false));
        }
        return holder;
    }

    public DataMediaRes getSelectedMusic() {
        // Returns null when nothing is selected or the stored index falls outside the current
        // items.
        if (null != items && selectedPosition >= 0 && selectedPosition < items.size()) {
            return items.get(selectedPosition);
        } else {
            return null;
        }
    }

    /**
     * Toggles the selection of one row. For example, with 3 selected, selecting 5 unflags 3, flags
     * 5 and reports 5; selecting 5 again unflags it and reports -1. Out-of-range positions and
     * title rows are ignored.
     */
    public void selectItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        DataMediaRes item = items.get(position);
        if (item.getResourceId() == -1) {
            return;
        }
        if (position == selectedPosition) {
            item.setSelected(false);
            selectedPosition = -1;
        } else {
            // The old index is range-checked because the items may have been replaced since it was
            // stored.
            if (selectedPosition >= 0 && selectedPosition < items.size()) {
                items.get(selectedPosition).setSelected(false);
            }
            item.setSelected(true);
            selectedPosition = position;
        }
        if (listener != null) {
            listener.onSelectionChanged(selectedPosition);
        }
        // The whole list is redrawn because both the old and the new row change, and the check
        // state is read from the items.
        notifyDataSetChanged();
    }

    /**
     * Works like selectItem but for the playing flag, so at most one item shows the pause icon.
     * Position must be a valid index, and the listener is not notified.
     */
    public void togglePlaying(int position) {
        DataMediaRes item = items.get(position);
        if (item.getResourceId() == -1) {
            return;
        }
        if (position == playingPosition) {
            item.setPlaying(false);
            playingPosition = -1;
        } else {
            if (playingPosition != -1) {
                items.get(playingPosition).setPlaying(false);
            }
            item.setPlaying(true);
            playingPosition = position;
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the playing flag and redraws only when an item is playing, so calling it with nothing
     * playing does nothing.
     */
    public void stopPlaying() {
        if (playingPosition != -1) {
            items.get(playingPosition).setPlaying(false);
            playingPosition = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Resets only the index, leaving the item's playing flag and the drawn icon as they are. The
     * fragment calls it right before it refreshes the list.
     */
    public void clearPlayingPosition() {
        this.playingPosition = -1;
    }

    /**
     * Resets only the index and leaves the item's selected flag set. It reports -1 so the listener
     * can turn the confirm action back to inactive.
     */
    public void clearSelection() {
        selectedPosition = -1;
        if (listener != null) {
            listener.onSelectionChanged(-1);
        }
    }

    public void setActionListener(MusicActionListener listener) {
        this.listener = listener;
    }

}
