/*
 * Holds two lists of DataGiftRaceRefining, an entrance string and a double ratio, each read
 * through a getter that returns it unchanged.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataGiftRaceRefiningList implements BaseData {
    private List<DataGiftRaceRefining> raceTypeSorted;
    private List<DataGiftRaceRefining> result;
    private String synthesisEntrance;
    /**
     * A double, so it is 0.0 when never set.
     */
    private double synthesisRatio;

    public List<DataGiftRaceRefining> getRaceTypeSorted() {
        return raceTypeSorted;
    }

    public List<DataGiftRaceRefining> getResult() {
        return result;
    }

    public String getSynthesisEntrance() {
        return synthesisEntrance;
    }

    public double getSynthesisRatio() {
        return synthesisRatio;
    }
}
