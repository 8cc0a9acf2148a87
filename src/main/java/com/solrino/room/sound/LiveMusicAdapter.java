/*
 * Lists local music tracks with their name, formatted length, a play-status icon and a remove
 * button, and forwards row taps and remove taps to a LiveMusicListener by position. Each
 * LiveMusicBean carries a play status: 1 runs the animated playing drawable, 2 shows a still
 * playing icon, and any other value hides the icon. updatePlayStatus writes new statuses and uses
 * playingPosition, which binding also sets, so that switching to another row resets the previous
 * one to status 0.
 */
package com.solrino.room.sound;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.room.R;
import com.solrino.room.core.bean.LiveMusicBean;

import java.util.ArrayList;
import java.util.List;

import timeformat.TimeFormatter;

public class LiveMusicAdapter extends RecyclerView.Adapter<LiveMusicAdapter.MusicViewHolder> {

    private Context context;
    private List<LiveMusicBean> musics;
    private LiveMusicListener listener;

    //在本地歌曲列表中播放的时候
    private int playingPosition = -1;

    /**
     * Starts with no list; getItemCount reports 0 until setMusics creates one.
     */
    public LiveMusicAdapter(Context context) {
        this(context, null);
    }

    public LiveMusicAdapter(Context context, List<LiveMusicBean> musics) {
        this.context = context;
        this.musics = musics;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can be attached before any data arrives.
        return musics == null ? 0 : musics.size();
    }

    /**
     * Creates the list on first use, then clears it and refills it. If the list came from the
     * constructor, it is the caller's own list that gets cleared. The argument must not be null,
     * because addAll is called on it unconditionally.
     */
    public void setMusics(List<LiveMusicBean> musics) {
        if (this.musics == null) {
            this.musics = new ArrayList<>();
        }
        this.musics.clear();
        this.musics.addAll(musics);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, final int position) {
        final LiveMusicBean musicBean = musics.get(position);
        holder.nameAndAuthor.setText(musicBean.getMusicName());
        holder.length.setText(TimeFormatter.formatDuration((int) musicBean.getMusicLength()));
        // Both handlers pass the bind-time position. They are re-created whenever the row is
        // rebound by notifyItemChanged or notifyDataSetChanged.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onPlayClick(position);
                }
            }
        });
        holder.removeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onRemoveClick(position);
                }
            }
        });

        // Status 2, like status 1, records this row as playingPosition, so updatePlayStatus knows
        // which row to reset when another track starts.
        if (musicBean.getPlayStatus() == 2) {
            holder.statusIcon.clearAnimation();
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setBackgroundResource(R.drawable.icon_music_play_01);
            playingPosition = position;
        } else if (musicBean.getPlayStatus() == 1){
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setBackgroundResource(R.drawable.anim_live_music_play);
            // The cast relies on anim_live_music_play, set just above as the background, being an
            // animation drawable whose frames start() then runs.
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.statusIcon.getBackground();
            animationDrawable.start();
            playingPosition = position;
        } else {
            // Statuses such as 0 or 3 land here, so the icon is hidden for them.
            holder.statusIcon.clearAnimation();
            holder.statusIcon.setVisibility(View.GONE);
        }

    }



    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_live_music, parent, false);

        return new MusicViewHolder(view);
    }


    public class MusicViewHolder extends RecyclerView.ViewHolder {

        //name and author
        public TextView nameAndAuthor;
        public ImageView statusIcon;
        public TextView length;
        public ImageView removeIcon;

        public View root;

        public MusicViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            nameAndAuthor = (TextView) itemView.findViewById(R.id.tv_music_name_and_author);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_music_status);
            length = (TextView) itemView.findViewById(R.id.tv_music_length);
            removeIcon = (ImageView) itemView.findViewById(R.id.iv_remove_music);
        }
    }

    /**
     * Returns without change for a null list, a position outside the list, or status -1. For
     * example, with playingPosition 2, a call with position 5 and status 1 sets row 2 to 0 and row
     * 5 to 1, refreshes both rows, and makes 5 the playing row.
     */
    public void updatePlayStatus(int position, int status) {
        if (position >= 0 && null != musics && position < musics.size()) {
            if (status == -1) {
                return;
            }
            // Status 3 is written to that row only; playingPosition and the previously playing row
            // are left alone.
            if (status == 3) {
                musics.get(position).setPlayStatus(status);
                notifyItemChanged(position);
                return;
            }

            // The same row as before only changes its status, for example from 1 to 2.
            if (playingPosition == position) {
                musics.get(playingPosition).setPlayStatus(status);
                notifyItemChanged(playingPosition);
            } else if (playingPosition < 0 || playingPosition >= musics.size()) {
                musics.get(position).setPlayStatus(status);
                notifyItemChanged(position);
                playingPosition = position;
            } else {
                // reset the previously playing item
                musics.get(playingPosition).setPlayStatus(0);
                // Rebinding the old row at status 0 hides its icon through the else branch of
                // onBindViewHolder.
                notifyItemChanged(playingPosition);
                musics.get(position).setPlayStatus(status);
                notifyItemChanged(position);
                playingPosition = position;
            }

        }
    }

    public void setListener(LiveMusicListener listener) {
        this.listener = listener;
    }

    /**
     * Positions are those captured at bind time. The adapter itself plays or removes nothing; it
     * only reports the tap.
     */
    public interface LiveMusicListener {
        public void onPlayClick(int position);
        public void onRemoveClick(int position);
    }
}
