/*
 * RecyclerView adapter that lists LiveMusicBean tracks with their name, formatted length and a
 * play-status icon. Row taps and remove-icon taps go to a MusicItemListener by position. It keeps
 * one playingPosition. updatePlayStatus moves the status from the old playing row to the new one
 * and refreshes both rows. Binding also claims playingPosition for any row with status 1 or 2.
 * Status 1 shows an animated icon and status 2 a static one; any other status hides the icon.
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

import timeformat.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MusicViewHolder> {

    /**
     * Null until a list is supplied. The constructor keeps the caller's list by reference, so a
     * later setMusics with a different list clears and refills that same object.
     */
    private List<LiveMusicBean> musics;
    //这里记录正在播放的item
    private int playingPosition = -1;

    public interface MusicItemListener {
        void onRemoveClick(int position);

        void onPlayClick(int position);
    }

    private MusicItemListener listener;

    private Context context;

    public MusicListAdapter(Context context, List<LiveMusicBean> musics) {
        this.context = context;
        this.musics = musics;
    }

    public MusicListAdapter(Context context) {
        this(context, null);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return musics == null ? 0 : musics.size();
    }

    /**
     * The first call on a null list creates a fresh ArrayList. After that, the contents of the
     * argument are copied in and the whole list is rebound.
     */
    public void setMusics(List<LiveMusicBean> musics) {
        if (this.musics == null) {
            this.musics = new ArrayList<>();
        }
        // Passing the held list itself skips the copy, because clear() would empty the source
        // before addAll reads it; only the refresh happens.
        if (this.musics != musics) {
            this.musics.clear();
            this.musics.addAll(musics);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {
        final LiveMusicBean object = musics.get(position);
        holder.nameText.setText(object.getMusicName());
        holder.lengthText.setText(TimeFormatter.formatTime((int) object.getMusicLength()));

        // Both handlers capture the position at bind time and are recreated on each bind.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayClick(position);
                }
            }
        });
        holder.removeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemoveClick(position);
                }
            }
        });

        // Rows with status 1 or 2 both claim playingPosition, so if several are bound the last one
        // bound wins.
        if (object.getPlayStatus() == 2) {
            holder.statusIcon.clearAnimation();
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setBackgroundResource(R.drawable.icon_music_play_01);
            playingPosition = position;
        } else if (object.getPlayStatus() == 1) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.statusIcon.setBackgroundResource(R.drawable.anim_live_music_play);

            //开始加载动画
            AnimationDrawable frameAnim = (AnimationDrawable) holder.statusIcon.getBackground();
            frameAnim.start();

            playingPosition = position;
        } else {
            // Status 0, 3 and any other value hide the icon.
            holder.statusIcon.clearAnimation();
            holder.statusIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_music, viewGroup, false);
        MusicViewHolder musicViewHolder = new MusicViewHolder(view);
        return musicViewHolder;
    }


    public class MusicViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView lengthText;
        public ImageView statusIcon;
        public ImageView removeIcon;
        public View rootView;

        public MusicViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.tv_music_name_and_author);
            statusIcon = itemView.findViewById(R.id.iv_music_status);
            lengthText = itemView.findViewById(R.id.tv_music_length);
            removeIcon = itemView.findViewById(R.id.iv_remove_music);

        }
    }

    /**
     * Ignores out-of-range positions and status -1. Status 3 updates only its own row and leaves
     * playingPosition alone. For any other status, the old playing row is reset to 0 and the new
     * row takes the status. Example: with row 2 playing, updatePlayStatus(5, 1) sets row 2 to 0
     * and row 5 to 1, then sets playingPosition to 5.
     */
    public void updatePlayStatus(int position, int status) {
        if(position < 0) return;
        if(musics == null || position >= musics.size())return;

        if (status == -1) return;
        else if (status == 3) {
            musics.get(position).setPlayStatus(status);
            notifyItemChanged(position);
            return;
        }

        if (playingPosition == position) {
            musics.get(playingPosition).setPlayStatus(status);
            notifyItemChanged(playingPosition);
        } else {
            // playingPosition may be -1, or beyond a list that has since shrunk, so it is
            // range-checked before the reset.
            if (playingPosition >= 0 && playingPosition < musics.size()) {
                musics.get(playingPosition).setPlayStatus(0);
                notifyItemChanged(playingPosition);
            }

            musics.get(position).setPlayStatus(status);
            notifyItemChanged(position);
            playingPosition = position;
        }
    }

    public void setListener(MusicItemListener listener) {
        this.listener = listener;
    }
}
