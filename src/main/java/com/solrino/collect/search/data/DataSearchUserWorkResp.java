/*
 * Holds one titled lane with five typed lists and a more flag: room cards, radio dramas,
 * multimedia short dramas, books and video contents. No accessor checks or links the lists, so one
 * lane can carry any mix of them. Lists that are never set stay null, and more is false by
 * default.
 */
package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.data.video.DataHomeVideoContent;
import java.util.List;

/**
 * One lane of a user's works in the search result (rooms, dramas, short dramas, novels or
 * videos), with its title and whether more can be shown.
 */
public class DataSearchUserWorkResp implements BaseData {

    private String title;
    private boolean more;
    /**
     * Entries are DataSearchRoomAssembleResp, so each one brings its comments and tag picture
     * along with the room.
     */
    private List<DataSearchRoomAssembleResp> roomResps;
    private List<DataRadioDrama> dramaResps;
    private List<DataMultimediaPlayLetBean> multimediaResps;
    private List<Book> novelV2Resps;
    private List<DataHomeVideoContent> videoResps;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public List<DataSearchRoomAssembleResp> getRoomResps() {
        return roomResps;
    }

    public void setRoomResps(List<DataSearchRoomAssembleResp> roomResps) {
        this.roomResps = roomResps;
    }

    public List<DataRadioDrama> getDramaResps() {
        return dramaResps;
    }

    public void setDramaResps(List<DataRadioDrama> dramaResps) {
        this.dramaResps = dramaResps;
    }

    public List<DataMultimediaPlayLetBean> getMultimediaResps() {
        return multimediaResps;
    }

    public void setMultimediaResps(List<DataMultimediaPlayLetBean> multimediaResps) {
        this.multimediaResps = multimediaResps;
    }

    public List<Book> getNovelV2Resps() {
        return novelV2Resps;
    }

    public void setNovelV2Resps(List<Book> novelV2Resps) {
        this.novelV2Resps = novelV2Resps;
    }

    public List<DataHomeVideoContent> getVideoResps() {
        return videoResps;
    }

    public void setVideoResps(List<DataHomeVideoContent> videoResps) {
        this.videoResps = videoResps;
    }
}
