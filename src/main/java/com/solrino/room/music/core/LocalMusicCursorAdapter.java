/*
 * Binds MediaStore audio rows into list items that show the title, a formatted duration, a check
 * icon and a play icon. Single mode tracks one checked cursor position. Multi mode keeps a
 * SparseArray keyed by audio _ID, filled with LiveMusicBean objects built from the row. Callers
 * must call setMode(MODE_MULTI) before multi-selection so that array exists. onItemChecked and
 * togglePlayingPosition change state and then call notifyDataSetChanged, so bindView redraws every
 * visible row; the listener hears add clicks and whether anything is still selected.
 */
package com.solrino.room.music.core;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.room.R;
import com.solrino.room.core.bean.LiveMusicBean;

import java.io.File;

import app.log.AppLogger;
import timeformat.TimeFormatter;

/**
 * 本地音频列表适配器
 */
public class LocalMusicCursorAdapter extends CursorAdapter {
    /**
     * Cursor position of the row shown as playing; -1 means no row.
     */
    private int playingPosition = -1;
    /**
     * Defaults to single mode; selectedMusics is only created by setMode, so multi-mode paths
     * depend on that call having run.
     */
    private int mode = MODE_SINGLE;
    private int checkedPosition = -1;
    /**
     * Keyed by the audio _ID rather than by position, so a selection stays tied to its track when
     * rows shift.
     */
    private SparseArray<LiveMusicBean> selectedMusics;
    public final static int MODE_SINGLE = 1;
    public final static int MODE_MULTI = 2;

    private MusicActionListener listener;

    public LocalMusicCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);

    }

    public LocalMusicCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);

    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Read before anything moves the cursor; the click listener below captures this value as
        // the row's position.
        int position = cursor.getPosition();
        MusicItemViewHolder holder = (MusicItemViewHolder) view.getTag();
        int titleIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
        String titleString = titleIndex != -1 ? cursor.getString(titleIndex) : "";
        int idIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID);
        // Falls back to -1 when the _ID column is absent from the projection.
        int id = idIndex != -1 ? cursor.getInt(idIndex) : -1;

        int durationIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION);
        long music_duration = durationIndex != -1 ? cursor.getLong(durationIndex) : 0;
        // Logs the folder name for each bound row; the value is not used for display.
        AppLogger.liveInfo("bindView bucketDisplayName: " + getBucketDisplayName(cursor));
        // Single mode compares cursor positions, while multi mode looks the row up by its _ID in
        // selectedMusics.
        if (mode != MODE_MULTI) {
            if (checkedPosition == position) {
                holder.checkIcon.setImageResource(R.drawable.icon_marquee_s);
            } else {
                holder.checkIcon.setImageResource(R.drawable.icon_marquee_n);
            }
        } else {
            if (selectedMusics != null) {
                LiveMusicBean musicBean = selectedMusics.get(id);
                if (musicBean != null) {
                    holder.checkIcon.setImageResource(R.drawable.icon_background_music_pitch);
                } else {
                    holder.checkIcon.setImageResource(R.drawable.icon_marquee_n);
                }
            } else {
                holder.checkIcon.setImageResource(R.drawable.icon_marquee_n);
            }
        }

        if (position == playingPosition) {
            holder.playIcon.setImageResource(R.drawable.icon_music_add_suspended);
        } else {
            holder.playIcon.setImageResource(R.drawable.icon_music_add_play);
        }

        holder.musicNameText.setText(titleString);
        holder.durationText.setText(TimeFormatter.formatDuration(music_duration));

        // Reset to GONE first because item views are recycled; only the row at position 0 then
        // shows the "from my phone" header.
        holder.typeNameText.setVisibility(View.GONE);
        if (position == 0) {
            holder.typeNameText.setText(R.string.music_from_my_phone);
            holder.typeNameText.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind, so a recycled view always reports the position it
        // was last bound to.
        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClick(position);
                }
            }
        });
    }

    /**
     * CursorAdapter.getItem moves the adapter's own cursor to checkedPosition and returns it, so
     * callers read the checked row from the shared cursor. Returns null when nothing is checked.
     */
    public Cursor getCheckedCursor() {
        if (checkedPosition != -1) {
            return (Cursor) getItem(checkedPosition);
        }
        return null;
    }

    public SparseArray<LiveMusicBean> getSelectedMusics() {
        return selectedMusics;
    }

    /**
     * Toggles selection and reports whether anything remains selected. Example in single mode with
     * checkedPosition 3: tapping row 3 sets it to -1 and reports false; tapping row 5 sets it to 5
     * and reports true.
     */
    public void onItemChecked(int position) {
        if (mode != MODE_MULTI) {
            if (position == checkedPosition) {
                checkedPosition = -1;
            } else {
                checkedPosition = position;
            }
        } else {
            Object object = getItem(position);
            if (object instanceof Cursor) {
                toggleMusicSelection((Cursor) object);
            }
        }
        notifyDataSetChanged();
        if (listener != null) {
            boolean result;
            if (mode != MODE_MULTI) {
                result = checkedPosition != -1;
            } else {
                result = selectedMusics != null && selectedMusics.size() > 0;
            }
            listener.onSelectionChanged(result);
        }
    }

    /**
     * Keeps selection consistent after a row is deleted. In single mode, removing the checked row
     * clears it and reports false. In multi mode the entry is dropped by its _ID, because keys are
     * ids, not positions.
     */
    public void onPositionRemoved(int removedAudioId, int removedAudioPosition) {
        if (mode != MODE_MULTI) {
            if (removedAudioPosition == checkedPosition) {
                checkedPosition = -1;
                if (listener != null) {
                    listener.onSelectionChanged(false);
                }
            } else {
                // Rows below a deleted row move up by one. Example: checked 5, removed 2 gives
                // checked 4; removing row 7 leaves it at 5.
                if (removedAudioPosition < checkedPosition && checkedPosition > 0) {
                    checkedPosition--;
                }
            }
        } else {
            selectedMusics.remove(removedAudioId);
            if (listener != null) {
                listener.onSelectionChanged(selectedMusics != null && selectedMusics.size() > 0);
            }
        }
    }

    /**
     * Tapping the playing row again clears it; tapping another row moves the playing mark there.
     */
    public void togglePlayingPosition(int position) {
        if (position == playingPosition) {
            playingPosition = -1;
        } else {
            playingPosition = position;
        }
        notifyDataSetChanged();
    }

    public void removeSelectedMusic(int audioId) {
        selectedMusics.remove(audioId);
    }

    public void clearPlayingPosition() {
        playingPosition = -1;
        notifyDataSetChanged();
    }

    public void setListener(MusicActionListener listener) {
        this.listener = listener;
    }

    /**
     * Prefers the bucket column. When that is absent or empty, it uses the parent directory name
     * from the DATA path, e.g. "/sdcard/Music/a.mp3" gives "Music". When the path is also empty,
     * it returns what the bucket column held.
     */
    private String getBucketDisplayName(Cursor cursor) {
        if (cursor == null) {
            return "";
        }
        String bucketDisplayName = "";
        int displayNameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME);
        if (displayNameIndex != -1) {
            bucketDisplayName = cursor.getString(displayNameIndex);
        }
        if (TextUtils.isEmpty(bucketDisplayName)) {
            int fileIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            String filePath = "";
            if (fileIndex != -1) {
                filePath = cursor.getString(fileIndex);
            }
            if (TextUtils.isEmpty(filePath)) {
                return bucketDisplayName;
            }

            try {
                File file = new File(filePath);
                file = file.getParentFile();
                if (file != null) {
                    bucketDisplayName = file.getName();
                } else {
                    bucketDisplayName = "";
                }
            } catch (Exception e) {
                AppLogger.liveInfo("getDisplayName Media.DATA file error: " + e.getMessage());
            }
        }
        return bucketDisplayName;
    }

    private boolean isMusicDirectoryName(String directoryName) {
        return "Music".equals(directoryName) || "music".equals(directoryName) || "mp3".equals(directoryName)
                || "song".equals(directoryName) || "download".equals(directoryName) || "Download".equals(directoryName);
    }

    /**
     * The array is created once and kept, so switching back to single mode does not clear earlier
     * multi selections.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == MODE_MULTI && selectedMusics == null) {
            selectedMusics = new SparseArray<>();
        }
    }

    /**
     * Removes the row's entry if its _ID is already a key; otherwise it builds a LiveMusicBean
     * from the title, artist, path and duration columns. A missing _ID column yields key 0.
     */
    private void toggleMusicSelection(Cursor cursor) {
        int idIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID);
        int id = idIndex != -1 ? cursor.getInt(idIndex) : 0;
        LiveMusicBean existParam = selectedMusics.get(id);
        if (existParam != null) {
            selectedMusics.remove(id);
        } else {
            int musicNameIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE);
            String musicNameString = musicNameIndex != -1 ? cursor.getString(musicNameIndex) : "";
            int musicAuthorIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST);
            String musicAuthorString = musicAuthorIndex != -1 ? cursor.getString(musicAuthorIndex) : "";
            int musicPathIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);
            String musicFilePathString = musicPathIndex != -1 ? cursor.getString(musicPathIndex) : "";
            int durationIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION);
            long duration = durationIndex != -1 ? cursor.getLong(durationIndex) : 0L;
            LiveMusicBean musicBean = new LiveMusicBean();
            musicBean.setMusicName(musicNameString);
            musicBean.setMusicAuthor(musicAuthorString);
            musicBean.setMusicPath(musicFilePathString);
            musicBean.setMusicLength(duration);
            musicBean.setId(id);
            selectedMusics.put(id, musicBean);
        }
    }

    /**
     * Stores the holder as the view tag so bindView can reach the child views without looking them
     * up again.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View musicItem = LayoutInflater.from(context).inflate(R.layout.item_bgmusic_add_layout, parent, false);
        MusicItemViewHolder holder = new MusicItemViewHolder();
        holder.typeNameText = (TextView) musicItem.findViewById(R.id.tv_music_type_name);
        holder.playIcon = (ImageView) musicItem.findViewById(R.id.iv_bg_music_play_icon);
        holder.musicNameText = (TextView) musicItem.findViewById(R.id.tv_bg_music_name);
        holder.durationText = (TextView) musicItem.findViewById(R.id.tv_music_duration);
        holder.checkIcon = (ImageView) musicItem.findViewById(R.id.iv_bg_music_check);
        musicItem.setTag(holder);
        return musicItem;
    }

    class MusicItemViewHolder {
        TextView typeNameText;
        ImageView playIcon;
        TextView musicNameText;
        TextView durationText;
        ImageView checkIcon;
    }

    /**
     * onAddClick receives the cursor position of the tapped play icon; onSelectionChanged receives
     * whether any row or track is still selected.
     */
    public interface MusicActionListener {
        void onAddClick(int position);
        void onSelectionChanged(boolean hasMusicSelected);
    }
}
