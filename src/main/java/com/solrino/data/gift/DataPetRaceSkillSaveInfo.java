/*
 * Bundles a pet race, its skill list and a pk id; each has a setter, so the bundle can be built up
 * step by step.
 */
package com.solrino.data.gift;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataPetRaceSkillSaveInfo implements BaseData {
    private DataPetActivityRaceInfo petRace;
    /**
     * Stored by reference: setPetSkills keeps the caller's list object, and null is accepted.
     */
    private List<DataPetSkillInfo> petSkills;
    private long pkId;

    public DataPetActivityRaceInfo getPetRace() {
        return petRace;
    }

    public void setPetRace(DataPetActivityRaceInfo petRace) {
        this.petRace = petRace;
    }

    public List<DataPetSkillInfo> getPetSkills() {
        return petSkills;
    }

    public void setPetSkills(List<DataPetSkillInfo> petSkills) {
        this.petSkills = petSkills;
    }

    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }
}
