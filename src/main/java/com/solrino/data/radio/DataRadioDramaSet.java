/*
 * Describes one set of a radio drama as both received data and client-side state: ids tying it to
 * its drama (radioDramaId, setId, originRadioId), audio and lyric urls, per-quality audio in
 * setAudioResp, counts, purchase and type flags, and watch progress. Most fields are read-only,
 * while setters cover values the client changes, such as progress, favorite state, comment counts,
 * download id, sound quality and local paths. Several answers are derived from int codes rather
 * than stored flags: isSetPayType and isSetFavorite test for 1, checkStatusRight tests status
 * against 2, and isRadioSet compares bizType with a BizType code. Identity rests on setId alone,
 * so copies of a set from different sources are equal and hash alike.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import java.util.List;
import java.util.Objects;

public class DataRadioDramaSet implements BaseData {
    private String backgroundImgUrl;
    private int bizType;
    private long blockId;
    private List<DataRadioLabel> categoryLabels;
    private int chargeType;
    private long commentCount;
    private int currentSoundQualityType;
    private int cvListSize;
    private List<DataCVInfo> cvRespList;
    private String desc;
    private long dmCount;
    private String downSetPic;
    private String downSetPicBlur;
    private long downloadId;
    private long duration;
    private String handLabel;
    /**
     * Stored as an int code; isSetFavorite treats only 1 as favorite, so 0, 2 or any other value
     * all read as not favorite.
     */
    private int isFavorite;
    /**
     * lastWatchProgress is an int while progress is a long; they are separate fields with separate
     * setters, and nothing here keeps them in step.
     */
    private int lastWatchProgress;
    private long lastWatchSetId;
    private String linkurl;
    private String localBackgroundResPath;
    private String localBackgroundXmlPath;
    private String markUrl;
    private long newCommentCount;
    private DataRadioDrama originRadioDramaResp;
    private long originRadioId;
    private int payType;
    private List<String> picUrlSet;
    private long progress;
    private long progressUploadTime;
    private DataDramaSponsor radioDramaBoxOfficeRankResp;
    private long radioDramaId;
    private DataDramaFeeding radioDramaRankResp;
    private DataRadioDrama radioDramaResp;
    private String roleName;
    private DataRadioDramaRoomAssembleResp roomAssembleResp;
    /**
     * Holds the quality variants, while currentSoundQualityType and setAudioUrl are separate
     * fields with their own setters; nothing here keeps the selected type, the stored url and
     * these variants consistent.
     */
    private DataRadioSoundQualitySet setAudioResp;
    private String setAudioUrl;
    private String setDanmuLocalPath;
    private long setId;
    private String setLrcUrl;
    private String setNo;
    private int setPayType;
    private String setPic;
    private String setTitle;
    private String singerName;
    private List<DataCVInfo> singers;
    /**
     * Mutable; checkStatusRight reads 2 as the taken-down state, so every other value, including
     * the default 0, passes.
     */
    private int status;
    private int type;
    private long updateTime;
    private boolean vipFree;
    private long watchCount;
    /**
     * The setter for this field is named setIsBuy, so code looking for a setBuy method will not
     * find it.
     */
    private boolean buy;
    private boolean canDownload;
    private boolean captionSwitch;
    private boolean hiddenPath;
    private boolean liveType;
    /**
     * Read through isNew rather than isNewValue, and there is no setter for it.
     */
    private boolean newValue;
    private boolean radioBuy;
    private boolean radioDramaBuy;
    /**
     * No plain setter exists; the flag changes only through updateRadioExchange, which turns an
     * int voucher state into this boolean.
     */
    private boolean radioExchange;
    private boolean radioLastSet;
    private boolean radioOrRadioVideoType;
    private boolean radioType;
    private boolean radioVideoType;
    private boolean recordSet;
    private boolean serviceData;
    private boolean setNeedBuy;
    private boolean videoType;
    private boolean voice;
    /**
     * dbId is an int while setId is a long; equals and hashCode ignore dbId, so two copies with
     * different dbId but the same setId are equal.
     */
    private int dbId;
    private Object localJsonPath;

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public int getBizType() {
        return bizType;
    }

    public long getBlockId() {
        return blockId;
    }

    public void setBlockId(long blockId) {
        this.blockId = blockId;
    }

    public List<DataRadioLabel> getCategoryLabels() {
        return categoryLabels;
    }

    public int getChargeType() {
        return chargeType;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public int getCurrentSoundQualityType() {
        return currentSoundQualityType;
    }

    public void setCurrentSoundQualityType(int currentSoundQualityType) {
        this.currentSoundQualityType = currentSoundQualityType;
    }

    public int getCvListSize() {
        return cvListSize;
    }

    public List<DataCVInfo> getCvRespList() {
        return cvRespList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getDmCount() {
        return dmCount;
    }

    public void setDmCount(long dmCount) {
        this.dmCount = dmCount;
    }

    public String getDownSetPic() {
        return downSetPic;
    }

    public void setDownSetPic(String downSetPic) {
        this.downSetPic = downSetPic;
    }

    public String getDownSetPicBlur() {
        return downSetPicBlur;
    }

    public void setDownSetPicBlur(String downSetPicBlur) {
        this.downSetPicBlur = downSetPicBlur;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public long getDuration() {
        return duration;
    }

    public String getHandLabel() {
        return handLabel;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getLastWatchProgress() {
        return lastWatchProgress;
    }

    public long getLastWatchSetId() {
        return lastWatchSetId;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getLocalBackgroundResPath() {
        return localBackgroundResPath;
    }

    public void setLocalBackgroundResPath(String localBackgroundResPath) {
        this.localBackgroundResPath = localBackgroundResPath;
    }

    public String getLocalBackgroundXmlPath() {
        return localBackgroundXmlPath;
    }

    public void setLocalBackgroundXmlPath(String localBackgroundXmlPath) {
        this.localBackgroundXmlPath = localBackgroundXmlPath;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public long getNewCommentCount() {
        return newCommentCount;
    }

    public void setNewCommentCount(long newCommentCount) {
        this.newCommentCount = newCommentCount;
    }

    public DataRadioDrama getOriginRadioDramaResp() {
        return originRadioDramaResp;
    }

    public long getOriginRadioId() {
        return originRadioId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public List<String> getPicUrlSet() {
        return picUrlSet;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getProgressUploadTime() {
        return progressUploadTime;
    }

    public DataDramaSponsor getRadioDramaBoxOfficeRankResp() {
        return radioDramaBoxOfficeRankResp;
    }

    public long getRadioDramaId() {
        return radioDramaId;
    }

    public void setRadioDramaId(long radioDramaId) {
        this.radioDramaId = radioDramaId;
    }

    public DataDramaFeeding getRadioDramaRankResp() {
        return radioDramaRankResp;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public void setRadioDramaResp(DataRadioDrama radioDramaResp) {
        this.radioDramaResp = radioDramaResp;
    }

    public String getRoleName() {
        return roleName;
    }

    public DataRadioDramaRoomAssembleResp getRoomAssembleResp() {
        return roomAssembleResp;
    }

    public DataRadioSoundQualitySet getSetAudioResp() {
        return setAudioResp;
    }

    public void setSetAudioResp(DataRadioSoundQualitySet setAudioResp) {
        this.setAudioResp = setAudioResp;
    }

    public String getSetAudioUrl() {
        return setAudioUrl;
    }

    public void setSetAudioUrl(String setAudioUrl) {
        this.setAudioUrl = setAudioUrl;
    }

    public String getSetDanmuLocalPath() {
        return setDanmuLocalPath;
    }

    public void setSetDanmuLocalPath(String setDanmuLocalPath) {
        this.setDanmuLocalPath = setDanmuLocalPath;
    }

    public long getSetId() {
        return setId;
    }

    public void setSetId(long setId) {
        this.setId = setId;
    }

    public String getSetLrcUrl() {
        return setLrcUrl;
    }

    public String getSetNo() {
        return setNo;
    }

    public int getSetPayType() {
        return setPayType;
    }

    public boolean isSetPayType() {
        // Answers from the raw int code: setPayType 1 gives true, while 0, 2 or any other value
        // gives false; getSetPayType returns the code itself.
        return setPayType == 1;
    }

    public String getSetPic() {
        return setPic;
    }

    public String getSetTitle() {
        return setTitle;
    }

    public String getSingerName() {
        return singerName;
    }

    public List<DataCVInfo> getSingers() {
        return singers;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * getVipFree and isVipFree both return the same field, so either name reads one value and
     * setVipFree changes both.
     */
    public boolean getVipFree() {
        return vipFree;
    }

    public boolean isVipFree() {
        return vipFree;
    }

    public void setVipFree(boolean vipFree) {
        this.vipFree = vipFree;
    }

    public long getWatchCount() {
        return watchCount;
    }

    public boolean isBuy() {
        return buy;
    }

    /**
     * Despite the name, this writes the buy field that isBuy reads.
     */
    public void setIsBuy(boolean buy) {
        this.buy = buy;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public boolean isCaptionSwitch() {
        return captionSwitch;
    }

    public boolean isHiddenPath() {
        return hiddenPath;
    }

    public boolean isLiveType() {
        return liveType;
    }

    public boolean isNew() {
        return newValue;
    }

    public boolean isRadioBuy() {
        return radioBuy;
    }

    public boolean isRadioDramaBuy() {
        return radioDramaBuy;
    }

    public boolean isRadioExchange() {
        return radioExchange;
    }

    public boolean isRadioLastSet() {
        return radioLastSet;
    }

    public void setRadioLastSet(boolean radioLastSet) {
        this.radioLastSet = radioLastSet;
    }

    public boolean isRadioOrRadioVideoType() {
        return radioOrRadioVideoType;
    }

    public boolean isRadioSet() {
        // True only when bizType equals the RADIO_DRAMA_SET code taken from BizType, so the answer
        // follows that code rather than any flag stored here.
        return bizType == com.solrino.data.common.BizType.RADIO_DRAMA_SET.getCode();
    }

    public boolean isRadioType() {
        return radioType;
    }

    public boolean isRadioVideoType() {
        return radioVideoType;
    }

    public boolean isRecordSet() {
        return recordSet;
    }

    public boolean isServiceData() {
        return serviceData;
    }

    public void setServiceData(boolean serviceData) {
        this.serviceData = serviceData;
    }

    public boolean isSetFavorite() {
        // setIsFavorite(1) makes this true; setIsFavorite(0) or any value other than 1 makes it
        // false.
        return isFavorite == 1;
    }

    public boolean isSetNeedBuy() {
        return setNeedBuy;
    }

    public boolean isVideoType() {
        return videoType;
    }

    public boolean isVoice() {
        return voice;
    }

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public void setLocalJsonPath(Object localJsonPath) {
        this.localJsonPath = localJsonPath;
    }

    /**
     * A set with status 2 has been taken down and cannot be played.
     */
    public boolean checkStatusRight() {
        // For example status 0 or 1 returns true and status 2 returns false.
        return status != 2;
    }

    /**
     * Takes the drama's voucher state (DataRadioDrama.VOUCHER_EXCHANGE when exchanged).
     */
    public void updateRadioExchange(int isExchange) {
        // If isExchange equals VOUCHER_EXCHANGE the flag becomes true; any other value sets it
        // back to false, so each call overwrites the previous state instead of only turning it on.
        radioExchange = isExchange == DataRadioDrama.VOUCHER_EXCHANGE;
    }

    /**
     * These fields sit after the methods but belong to the same object; of them only favoriteCount
     * and totalSizeBytes have setters.
     */
    private long bindDynamicCount;
    private long favoriteCount;
    private long firstPublishTime;
    /**
     * The field itself is named isShowLottery and is read by a method of the same name.
     */
    private boolean isShowLottery;
    private String lastWatchExplain;
    private long totalSizeBytes;

    public long getBindDynamicCount() {
        return bindDynamicCount;
    }

    public long getFavoriteCount() {
        return favoriteCount;
    }

    public long getFirstPublishTime() {
        return firstPublishTime;
    }

    public boolean isShowLottery() {
        return isShowLottery;
    }

    public String getLastWatchExplain() {
        return lastWatchExplain;
    }

    public void setFavoriteCount(long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    /**
     * This setter sits with the later fields, but lastWatchProgress is declared near the top of
     * the class.
     */
    public void setLastWatchProgress(int lastWatchProgress) {
        this.lastWatchProgress = lastWatchProgress;
    }

    public long getTotalSizeBytes() {
        return totalSizeBytes;
    }

    public void setTotalSizeBytes(long totalSizeBytes) {
        this.totalSizeBytes = totalSizeBytes;
    }

    /** A set is the same set wherever its copy came from: equal sets have the same setId. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than using instanceof, so an instance of a subclass never
        // equals a plain DataRadioDramaSet even with the same setId.
        if (o == null || getClass() != o.getClass()) return false;
        // Only setId is compared: two sets with setId 42 are equal even if their titles, progress
        // or dbId differ, and two objects that both still hold setId 0 are equal too.
        return setId == ((DataRadioDramaSet) o).setId;
    }

    @Override
    public int hashCode() {
        // Hashes setId alone to match equals; a set stored as a HashMap key or in a HashSet must
        // not have setSetId called on it while stored, or lookups will search the wrong bucket.
        return Objects.hash(setId);
    }
}
