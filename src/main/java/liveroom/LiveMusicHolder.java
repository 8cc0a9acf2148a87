/*
 * Wraps the SparseArray of LiveMusicBean given to the constructor, storing that same reference in
 * a public field.
 */
package liveroom;

import android.util.SparseArray;

import com.solrino.room.core.bean.LiveMusicBean;

public class LiveMusicHolder {
    public SparseArray<LiveMusicBean> musicList;

    public LiveMusicHolder(SparseArray<LiveMusicBean> liveMusicBean) {
        this.musicList = liveMusicBean;
    }
}
