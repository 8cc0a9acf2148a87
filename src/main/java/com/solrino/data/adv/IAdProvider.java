package com.solrino.data.adv;

import java.util.List;

public interface IAdProvider {
    List<DataAdvertInfo> getAdvIdeaRespList();
    int getCreativeForm();
    String getEncodeJumpUrl();
    long getId();
    long getIdeaId();
    int getInteractionForm();
    String getJumpUrl();
    DataAdvertInfo getLocalDataAdvertInfo();
    int getMarketObj();
    String getMarketVal();
    String getName();
    int getResourceLocation();
    int getScreenInteraction();
    int getScreenMarkShow();
    int getSubLocation();
    long getUpdateTime();
    boolean isReport();
    boolean isShowAdMark();
    void setAdvIdeaRespList(List<DataAdvertInfo> p0);
    void setCreativeForm(int p0);
    void setEncodeJumpUrl(String p0);
    void setId(long p0);
    void setInteractionForm(int p0);
    void setJumpUrl(String p0);
    void setLocalDataAdvertInfo(DataAdvertInfo p0);
    void setMarketObj(int p0);
    void setMarketVal(String p0);
    void setName(String p0);
    void setReport(boolean p0);
    void setResourceLocation(int p0);
    void setScreenInteraction(int p0);
    void setScreenMarkShow(int p0);
    void setSubLocation(int p0);
    void setUpdateTime(long p0);
    String toString();
}
