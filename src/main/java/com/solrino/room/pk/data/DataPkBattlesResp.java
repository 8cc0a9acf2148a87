/*
 * Carries one PK side's state between the server reply and the PK card views. Deserialization
 * fills the fields, and callers then read them or overwrite them through setters that do no
 * checking. Only the two pet methods at the end do any logic. Because the class is Serializable,
 * it can travel in a Bundle or Intent, but only if the nested response types serialize as well.
 * The transient scorePercent is left out of Java serialization and, under Gson's default rules,
 * out of JSON too. So it starts at 0 on every fresh copy and has to be set again.
 */
package com.solrino.room.pk.data;

import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.gift.DataRoomPetSkill;
import com.solrino.data.gift.wall.DataPKScoreResp;
import com.solrino.data.pk.DataPKPropDetail;
import com.solrino.data.pk.DataPlayerPkInfo;
import java.io.Serializable;
import java.util.List;

/**
 * One anchor taking part in a PK: the anchor's room and channel uid, score, PK level info, prop
 * slots, top contributors, pet activity and skill, and the voice link between the PK rooms.
 */
public class DataPkBattlesResp implements Serializable {

    /**
     * The anchor's uid as a long; intUid below is a separate int field, and setting one never
     * updates the other.
     */
    private long uid;
    private int intUid;
    private long itemId;
    /**
     * Current PK score as the server sent it or a caller set it; nothing here keeps it in step
     * with rank or scorePercent.
     */
    private long score;
    private long createTime;
    private boolean follow;
    private String backPicUrl;
    /**
     * The voice flags are plain booleans read as sent; banVoiceSwitch and voiceSwitchOn have
     * getters but no setters, so only deserialization fills them.
     */
    private boolean voiceIntercommunicate;
    private boolean banVoiceSwitch;
    private boolean voiceSwitchOn;
    /**
     * Kept as a raw int with only a setter; this class does not interpret its values.
     */
    private int pkLineSwitchState;
    private DataPkUserInfo userResp;
    private DataPlayerPkInfo userPkResp;
    /**
     * The lists are stored and handed out as the same reference, so a caller that edits a returned
     * list edits this object; they are null when the reply leaves them out.
     */
    private List<DataPKPropDetail> userPropSlot;
    private List<DataPkUserInfo> contributeTopN;
    private DataRoomPetActivity petActivityResp;
    private DataRoomPetSkill petSkillResp;
    private DataPKScoreResp anchorPkChangeScoreResp;
    /**
     * Rank is only written through setRank; it is not computed from score here.
     */
    private int rank;
    /** Score over the highest score of the PK, set by PkCardGrid on each update (not sent by the server). */
    private transient float scorePercent;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getIntUid() {
        return intUid;
    }

    public void setIntUid(int intUid) {
        this.intUid = intUid;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public float getScorePercent() {
        return scorePercent;
    }

    public void setScorePercent(float scorePercent) {
        this.scorePercent = scorePercent;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getBackPicUrl() {
        return backPicUrl;
    }

    public void setBackPicUrl(String backPicUrl) {
        this.backPicUrl = backPicUrl;
    }

    public boolean isVoiceIntercommunicate() {
        return voiceIntercommunicate;
    }

    public void setVoiceIntercommunicate(boolean voiceIntercommunicate) {
        this.voiceIntercommunicate = voiceIntercommunicate;
    }

    public boolean isBanVoiceSwitch() {
        return banVoiceSwitch;
    }

    public boolean isVoiceSwitchOn() {
        return voiceSwitchOn;
    }

    public void setPkLineSwitchState(int pkLineSwitchState) {
        this.pkLineSwitchState = pkLineSwitchState;
    }

    public DataPkUserInfo getUserResp() {
        return userResp;
    }

    public void setUserResp(DataPkUserInfo userResp) {
        this.userResp = userResp;
    }

    public DataPlayerPkInfo getUserPkResp() {
        return userPkResp;
    }

    public void setUserPkResp(DataPlayerPkInfo userPkResp) {
        this.userPkResp = userPkResp;
    }

    public List<DataPKPropDetail> getUserPropSlot() {
        return userPropSlot;
    }

    public void setUserPropSlot(List<DataPKPropDetail> userPropSlot) {
        this.userPropSlot = userPropSlot;
    }

    public List<DataPkUserInfo> getContributeTopN() {
        return contributeTopN;
    }

    public void setContributeTopN(List<DataPkUserInfo> contributeTopN) {
        this.contributeTopN = contributeTopN;
    }

    public DataRoomPetActivity getPetActivityResp() {
        return petActivityResp;
    }

    public void setPetActivityResp(DataRoomPetActivity petActivityResp) {
        this.petActivityResp = petActivityResp;
    }

    public DataRoomPetSkill getPetSkillResp() {
        return petSkillResp;
    }

    public void setPetSkillResp(DataRoomPetSkill petSkillResp) {
        this.petSkillResp = petSkillResp;
    }

    public DataPKScoreResp getAnchorPkChangeScoreResp() {
        return anchorPkChangeScoreResp;
    }

    public void setAnchorPkChangeScoreResp(DataPKScoreResp anchorPkChangeScoreResp) {
        this.anchorPkChangeScoreResp = anchorPkChangeScoreResp;
    }

    /**
     * Whether the pet skill of this anchor has a race or skill that takes effect in the PK.
     */
    public boolean isHasEffectPetRaceOrSkillData() {
        // Returns false instead of throwing when petSkillResp is null; otherwise the pet skill's
        // own check decides.
        return petSkillResp != null && petSkillResp.isHasEffectPetRaceOrSkillData();
    }

    /**
     * Same null guard as above, deferring to DataRoomPetSkill.isHasPetRaceOrSkillData.
     */
    public boolean isHasPetRaceOrSkillData() {
        return petSkillResp != null && petSkillResp.isHasPetRaceOrSkillData();
    }
}
