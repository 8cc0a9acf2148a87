/*
 * The user's music menus, each a DataRadioDrama, with a menu count and a favorite menu count; both
 * counts are separate fields, not derived from the list.
 */
package com.solrino.data.music;

import java.util.List;
import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;

public class DataMyMusicList implements BaseData {
    private List<DataRadioDrama> musicMenuRespList;
    private int menuCount;
    private int favoriteMenuCount;

    public List<DataRadioDrama> getMusicMenuRespList() {
        return musicMenuRespList;
    }

    public int getMenuCount() {
        return menuCount;
    }

    public int getFavoriteMenuCount() {
        return favoriteMenuCount;
    }
}
