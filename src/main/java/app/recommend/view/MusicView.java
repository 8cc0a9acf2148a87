/*
 * View contract for a paged music content list with band detail: showMusicList fills the first
 * page and appendMusicList adds later ones, alongside loading, skeleton, load-more and empty-state
 * controls.
 */
package app.recommend.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.network.data.DataMusicItem;

import java.util.List;

public interface  MusicView extends BaseView {
    void showMusicList(List<DataMusicContent> list, DataMusicItem bandDetail);
    void hideLoading();
    @Override
    void hideSkeleton();
    void appendMusicList(List<DataMusicContent> list, DataMusicItem bandDetail);
    void setLoadMoreEnabled(boolean isEnableLoadMore);
    void showEmptyView();
}
