package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataGiftRaceRefiningList implements BaseData {
    private List<DataGiftRaceRefining> raceTypeSorted;
    private List<DataGiftRaceRefining> result;
    private boolean synthesisEntrance;
    private int synthesisRatio;

    public List<DataGiftRaceRefining> getRaceTypeSorted() {
        return raceTypeSorted;
    }

    public List<DataGiftRaceRefining> getResult() {
        return result;
    }

    public boolean isSynthesisEntrance() {
        return synthesisEntrance;
    }

    public int getSynthesisRatio() {
        return synthesisRatio;
    }
}
