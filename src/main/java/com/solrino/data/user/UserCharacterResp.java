/*
 * Profile character data: free-text traits, receiving details, a constellation code with its name,
 * height in two forms, nickname tags and several tag lists. Most fields have setters so the object
 * can be edited locally. heightStr, daily, nicknameTagDesc, the receiving fields and recommendTags
 * are read-only. getConstellationName calls getConstellationNameRes, which maps the code onto the
 * resource-name table; when the table has no entry, the server-sent name is used.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;
import java.util.List;

public class UserCharacterResp implements BaseData {
    /**
     * The index is the constellation code minus one, so code 1 sits at index 0 and code 12 at
     * index 11. Reordering the entries changes every mapped name.
     */
    private static final String[] CONSTELLATION_NAME_RES = {
            "constellation_aries", "constellation_taurus", "constellation_gemini", "constellation_cancer",
            "constellation_leo", "constellation_virgo", "constellation_libra", "constellation_scorpio",
            "constellation_sagittarius", "constellation_capricorn", "constellation_aquarius", "constellation_pisces"
    };
    private String animalYear;
    private String authContent;
    /**
     * Primitive, so it defaults to 0. getConstellationNameRes rejects 0, which leaves
     * getConstellationName returning constellationName.
     */
    private int constellation;
    private String constellationName;
    private String daily;
    private String decoration;
    private List<DataTag> emotionalTags;
    /**
     * Kept independently of heightStr; setHeight does not update the string form.
     */
    private int height;
    private String heightStr;
    private List<DataTag> interestTags;
    /**
     * Boxed so a missing value stays null; isShowVirtualModel treats null as false.
     */
    private Integer isShowVirtualModel;
    private String nature;
    private DataTag nicknameOne;
    private String nicknameTagDesc;
    private DataTag nicknameTwo;
    private List<DataTag> propertyTags;
    private String receivingAddr;
    private String receivingCellPhone;
    private String receivingName;
    private List<DataTag> recommendTags;
    private List<DataTag> skillTags;
    private String soundRay;

    public String getAnimalYear() {
        return animalYear;
    }

    public void setAnimalYear(String animalYear) {
        this.animalYear = animalYear;
    }

    public String getAuthContent() {
        return authContent;
    }

    public void setAuthContent(String authContent) {
        this.authContent = authContent;
    }

    public int getConstellation() {
        return constellation;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    /**
     * The name of the string resource that names the constellation value (see
     * getConstellationNameRes); for -1, the confidentiality entry; otherwise the name the server sent.
     */
    public String getConstellationName() {
        // Checked before the table lookup, because -1 lies outside 1 to 12 and would otherwise
        // fall back to constellationName.
        if (constellation == -1) {
            return "confidentiality";
        }
        String res = getConstellationNameRes(constellation);
        // For example, constellation 5 returns "constellation_leo", while 0 or 13 return whatever
        // constellationName holds, possibly null.
        return res != null ? res : constellationName;
    }

    public String getDaily() {
        return daily;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public List<DataTag> getEmotionalTags() {
        return emotionalTags;
    }

    public void setEmotionalTags(List<DataTag> emotionalTags) {
        this.emotionalTags = emotionalTags;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getHeightStr() {
        return heightStr;
    }

    public List<DataTag> getInterestTags() {
        return interestTags;
    }

    public void setInterestTags(List<DataTag> interestTags) {
        this.interestTags = interestTags;
    }

    public Integer getIsShowVirtualModel() {
        return isShowVirtualModel;
    }

    /**
     * Setting any value other than 1 makes isShowVirtualModel return false.
     */
    public void setIsShowVirtualModel(Integer isShowVirtualModel) {
        this.isShowVirtualModel = isShowVirtualModel;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public DataTag getNicknameOne() {
        return nicknameOne;
    }

    public void setNicknameOne(DataTag nicknameOne) {
        this.nicknameOne = nicknameOne;
    }

    public String getNicknameTagDesc() {
        return nicknameTagDesc;
    }

    public DataTag getNicknameTwo() {
        return nicknameTwo;
    }

    public void setNicknameTwo(DataTag nicknameTwo) {
        this.nicknameTwo = nicknameTwo;
    }

    public List<DataTag> getPropertyTags() {
        return propertyTags;
    }

    public void setPropertyTags(List<DataTag> propertyTags) {
        this.propertyTags = propertyTags;
    }

    public String getReceivingAddr() {
        return receivingAddr;
    }

    public String getReceivingCellPhone() {
        return receivingCellPhone;
    }

    public String getReceivingName() {
        return receivingName;
    }

    public List<DataTag> getRecommendTags() {
        return recommendTags;
    }

    public List<DataTag> getSkillTags() {
        return skillTags;
    }

    public void setSkillTags(List<DataTag> skillTags) {
        this.skillTags = skillTags;
    }

    public String getSoundRay() {
        return soundRay;
    }

    public void setSoundRay(String soundRay) {
        this.soundRay = soundRay;
    }

    public boolean isShowVirtualModel() {
        // The null check comes first so unboxing never throws. A value of 1 gives true; 0, 2 or
        // null give false.
        return isShowVirtualModel != null && isShowVirtualModel == 1;
    }

    /**
     * The name of the string resource for a constellation value, 1 (Aries) to 12 (Pisces) in
     * zodiac order; null for any other value.
     */
    public String getConstellationNameRes(int value) {
        // Bounds come from the table length, so value 12 passes and reads index 11, while 13
        // returns null instead of throwing.
        if (value < 1 || value > CONSTELLATION_NAME_RES.length) {
            return null;
        }
        return CONSTELLATION_NAME_RES[value - 1];
    }
}
