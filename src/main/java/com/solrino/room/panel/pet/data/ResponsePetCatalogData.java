package com.solrino.room.panel.pet.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * The pet catalog page's data (the data of ResponsePetCatalogHomeData): the user, how many pets
 * are summoned of how many, the count per vitality level, and the pets. PetCatalogFragment shows
 * it as the list's header row.
 */
public class ResponsePetCatalogData implements BaseData {

    private DataLogin userResp;
    private String lightCount;
    private int totalCount;
    private List<VitalityCount> vitalityCountRespList;
    private List<PetCatalogData> petActivityRespList;

    public DataLogin getUserResp() {
        return userResp;
    }

    /**
     * The summoned count as the ticker shows it.
     */
    public String getLightCount() {
        return lightCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<VitalityCount> getVitalityCountRespList() {
        return vitalityCountRespList;
    }

    public List<PetCatalogData> getPetActivityRespList() {
        return petActivityRespList;
    }
}
