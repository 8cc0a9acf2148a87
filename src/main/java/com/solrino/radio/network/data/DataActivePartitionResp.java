/*
 * Holds one partition of an activity tab, or one display row made from it. The type code decides
 * which of the many payload fields a reader should use, and the others stay null or zero. Most
 * fields have only a getter, including the lists, the headline video, the scheme and the title
 * picture. The three item-row constructors each copy a partition id, a type and one item, and the
 * title-row constructor copies the title picture and where it sits. Colours, position, radio ids
 * and the bottom margin have setters, so rows can be adjusted after they are built.
 */
package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.live.DataLiveScheduleTime;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioDramaSurround;
import com.solrino.data.video.DataHomeVideoContent;

import java.util.List;

/**
 * One partition of an activity tab, by type (1 headline video, 3/10/12 contents, 4 dramas, 5 sets,
 * 6 live schedule, 7 goods, 8/9 content areas, 11 videos, 13 banner). The tab's list also holds rows
 * made from it: a title row (type -1000) and one row per drama, content or video of a group.
 */
public class DataActivePartitionResp implements BaseData {
    /**
     * Stays 0 in title rows, whose constructor takes no id. Item rows carry the id of their
     * partition.
     */
    private long id;
    /**
     * Tells a reader which payload field below to use. A constructed row has only the matching one
     * set.
     */
    private int type;
    private String titlePicUrl;
    /**
     * Title picture size. It stays 0 in item rows, whose constructors take no size.
     */
    private int width;
    private int height;
    private int titleLocation;
    private String scheme;
    private String contentTitleColor;
    private String contentSubTitleColor;
    /**
     * No constructor sets this, so it reads 0 until setPosition is called.
     */
    private int position;
    private String radioIds;
    /**
     * Backs both isHideBottomMargin and getHideBottomMargin, so either one returns what
     * setHideBottomMargin stored.
     */
    private boolean hideBottomMargin;
    private DataActiveTopVideoResp topVideoResp;
    /**
     * The single-item slots (this one, dataRadioDrama and dataHomeVideoContent) are each set only
     * by their matching row constructor. A constructed row therefore holds at most one of them.
     */
    private DataActivityPartitionContentResp partitionContentResp;
    /**
     * No constructor or setter here writes the whole-partition lists, so their getters return null
     * on rows built by these constructors.
     */
    private List<DataActivityPartitionContentResp> partitionContentRespList;
    private DataRadioDrama dataRadioDrama;
    private List<DataRadioDrama> radioDramaRespList;
    private List<DataRadioDramaSet> radioDramaSetRespList;
    private List<DataLiveScheduleTime> roomTimeRespList;
    private List<DataRadioDramaSurround> shopGoodsRespList;
    private DataHomeVideoContent dataHomeVideoContent;
    private List<DataHomeVideoContent> videoRespList;
    private List<DataAdv> advInfoRespList;

    /** A title row of a partition. */
    public DataActivePartitionResp(int type, String titlePicUrl, int width, int height, int titleLocation) {
        // Sets no id and no item, so getId returns 0 and each single-item getter returns null for
        // a title row.
        this.type = type;
        this.titlePicUrl = titlePicUrl;
        this.width = width;
        this.height = height;
        this.titleLocation = titleLocation;
    }

    /** A row holding one content of the partition {@code id}. */
    public DataActivePartitionResp(long id, int type, DataActivityPartitionContentResp partitionContentResp) {
        // Pass a typed third argument. A bare null fits all three (long, int, X) constructors and
        // will not compile without a cast.
        this.id = id;
        this.type = type;
        this.partitionContentResp = partitionContentResp;
    }

    /** A row holding one drama of the partition {@code id}. */
    public DataActivePartitionResp(long id, int type, DataRadioDrama dataRadioDrama) {
        this.id = id;
        this.type = type;
        this.dataRadioDrama = dataRadioDrama;
    }

    /** A row holding one video of the partition {@code id}. */
    public DataActivePartitionResp(long id, int type, DataHomeVideoContent dataHomeVideoContent) {
        this.id = id;
        this.type = type;
        this.dataHomeVideoContent = dataHomeVideoContent;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitlePicUrl() {
        return titlePicUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTitleLocation() {
        return titleLocation;
    }

    public String getScheme() {
        return scheme;
    }

    public String getContentTitleColor() {
        return contentTitleColor;
    }

    public void setContentTitleColor(String contentTitleColor) {
        this.contentTitleColor = contentTitleColor;
    }

    public String getContentSubTitleColor() {
        return contentSubTitleColor;
    }

    public void setContentSubTitleColor(String contentSubTitleColor) {
        this.contentSubTitleColor = contentSubTitleColor;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRadioIds() {
        return radioIds;
    }

    public void setRadioIds(String radioIds) {
        this.radioIds = radioIds;
    }

    public boolean isHideBottomMargin() {
        return hideBottomMargin;
    }

    /**
     * Returns the same field as isHideBottomMargin.
     */
    public boolean getHideBottomMargin() {
        return hideBottomMargin;
    }

    public void setHideBottomMargin(boolean hideBottomMargin) {
        this.hideBottomMargin = hideBottomMargin;
    }

    public DataActiveTopVideoResp getTopVideoResp() {
        return topVideoResp;
    }

    public DataActivityPartitionContentResp getPartitionContentResp() {
        return partitionContentResp;
    }

    /**
     * Returns the held list itself, so changes made through it alter this object.
     */
    public List<DataActivityPartitionContentResp> getPartitionContentRespList() {
        return partitionContentRespList;
    }

    public DataRadioDrama getDataRadioDrama() {
        return dataRadioDrama;
    }

    public List<DataRadioDrama> getRadioDramaRespList() {
        return radioDramaRespList;
    }

    public List<DataRadioDramaSet> getRadioDramaSetRespList() {
        return radioDramaSetRespList;
    }

    public List<DataLiveScheduleTime> getRoomTimeRespList() {
        return roomTimeRespList;
    }

    public List<DataRadioDramaSurround> getShopGoodsRespList() {
        return shopGoodsRespList;
    }

    public DataHomeVideoContent getDataHomeVideoContent() {
        return dataHomeVideoContent;
    }

    public List<DataHomeVideoContent> getVideoRespList() {
        return videoRespList;
    }

    public List<DataAdv> getAdvInfoRespList() {
        return advInfoRespList;
    }
}
