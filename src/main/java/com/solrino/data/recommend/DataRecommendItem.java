/*
 * One item in a recommend section. It carries a type, an item type, a source type, an exposure
 * type and a card index, plus a choice of payloads: radio dramas, drama sets, drama nodes, live
 * rooms, schedule times, rank lists, party topics, a timeline item and a tooltip. Most fields have
 * setters, so callers can build or reshape an item locally. dramaTimeList, roomTimeList,
 * infiniteLine and todayRecommend are read-only here. Nothing ties the type codes to which payload
 * is filled, so readers must check the payload they use for null.
 */
package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLiveScheduleTime;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaNode;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.data.rank.DataRankListInfo;
import com.solrino.unitydata.TimelineItemResp;
import java.util.ArrayList;
import java.util.List;

public class DataRecommendItem implements BaseData {
    /**
     * Setters overwrite values in place, so every holder of this object sees the change.
     */
    private int cardIndex;
    private long categoryId;
    private DataTooltipResp dataTooltipResp;
    private List<DataRadioDramaNode> dramaTimeList;
    private int exposureType;
    /**
     * id is a primitive long that reads 0 when absent, unlike the boxed Long id in DataRecommend.
     */
    private long id;
    private TimelineItemResp itemResp;
    private int itemType;
    private String letterTitle;
    private List<DataLiveRoomInfo> livingRoomList;
    private String name;
    private List<DataRadioDramaSet> radioDramaSetList;
    private List<DataRankListInfo> rankList;
    /**
     * roomTimeList and dramaTimeList have no setters, so locally built items always leave them
     * null.
     */
    private List<DataLiveScheduleTime> roomTimeList;
    private int sourceType;
    private int type;
    private boolean infiniteLine;
    private boolean memberRegion;
    private boolean recommendSwitcher;
    private boolean showPlay;
    private boolean titleShowMoreButton;
    private boolean todayRecommend;
    /**
     * This field is declared as ArrayList rather than List, so its setter accepts only an
     * ArrayList; a list from List.of or Arrays.asList must first be copied into a new ArrayList.
     */
    private ArrayList<DataRadioDrama> radioDramaList;
    private List<DataPartyInfo> topicList;

    public int getCardIndex() {
        return cardIndex;
    }

    public void setCardIndex(int cardIndex) {
        this.cardIndex = cardIndex;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public DataTooltipResp getDataTooltipResp() {
        return dataTooltipResp;
    }

    public void setDataTooltipResp(DataTooltipResp dataTooltipResp) {
        this.dataTooltipResp = dataTooltipResp;
    }

    public List<DataRadioDramaNode> getDramaTimeList() {
        return dramaTimeList;
    }

    public int getExposureType() {
        return exposureType;
    }

    /**
     * exposureType is an int code with no meaning assigned in this class, and it reads 0 until
     * set.
     */
    public void setExposureType(int exposureType) {
        this.exposureType = exposureType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public TimelineItemResp getItemResp() {
        return itemResp;
    }

    public void setItemResp(TimelineItemResp itemResp) {
        this.itemResp = itemResp;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getLetterTitle() {
        return letterTitle;
    }

    public void setLetterTitle(String letterTitle) {
        this.letterTitle = letterTitle;
    }

    public List<DataLiveRoomInfo> getLivingRoomList() {
        return livingRoomList;
    }

    /**
     * Keeps the caller's list itself, not a copy; later edits to that list show through the
     * getter, and the other list setters here behave the same way.
     */
    public void setLivingRoomList(List<DataLiveRoomInfo> livingRoomList) {
        this.livingRoomList = livingRoomList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DataRadioDramaSet> getRadioDramaSetList() {
        return radioDramaSetList;
    }

    public void setRadioDramaSetList(List<DataRadioDramaSet> radioDramaSetList) {
        this.radioDramaSetList = radioDramaSetList;
    }

    public List<DataRankListInfo> getRankList() {
        return rankList;
    }

    public void setRankList(List<DataRankListInfo> rankList) {
        this.rankList = rankList;
    }

    public List<DataLiveScheduleTime> getRoomTimeList() {
        return roomTimeList;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isInfiniteLine() {
        return infiniteLine;
    }

    public boolean isMemberRegion() {
        return memberRegion;
    }

    /**
     * The setter is named setIsMemberRegion while the getter is isMemberRegion; both work on the
     * memberRegion field.
     */
    public void setIsMemberRegion(boolean memberRegion) {
        this.memberRegion = memberRegion;
    }

    public boolean isRecommendSwitcher() {
        return recommendSwitcher;
    }

    public void setRecommendSwitcher(boolean recommendSwitcher) {
        this.recommendSwitcher = recommendSwitcher;
    }

    public boolean isShowPlay() {
        return showPlay;
    }

    public void setShowPlay(boolean showPlay) {
        this.showPlay = showPlay;
    }

    public boolean isTitleShowMoreButton() {
        return titleShowMoreButton;
    }

    public void setTitleShowMoreButton(boolean titleShowMoreButton) {
        this.titleShowMoreButton = titleShowMoreButton;
    }

    public boolean isTodayRecommend() {
        return todayRecommend;
    }

    public ArrayList<DataRadioDrama> getRadioDramaList() {
        return radioDramaList;
    }

    /**
     * Stores the given ArrayList by reference, and passing null clears the field.
     */
    public void setRadioDramaList(ArrayList<DataRadioDrama> radioDramaList) {
        this.radioDramaList = radioDramaList;
    }

    public List<DataPartyInfo> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<DataPartyInfo> topicList) {
        this.topicList = topicList;
    }
}
