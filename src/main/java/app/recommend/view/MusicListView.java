/*
 * View contract extending BaseView that either shows a list of music items or shows an empty
 * state.
 */
package app.recommend.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.radio.network.data.DataMusicItem;

import java.util.List;

public interface  MusicListView extends  BaseView {
    void showMusicItems(List<DataMusicItem> list);
    void showEmptyView();
}
