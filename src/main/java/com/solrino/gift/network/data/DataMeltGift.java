/*
 * Carries the reply to melting gifts: a list of the resulting chips and a synthesisLottie value,
 * each returned as stored by its getter.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;
import java.util.ArrayList;

public class DataMeltGift implements BaseData {
    private ArrayList<DataRefiningMeltedChip> result;
    private long synthesisLottie;

    public ArrayList<DataRefiningMeltedChip> getResult() {
        return result;
    }

    public long getSynthesisLottie() {
        return synthesisLottie;
    }
}
