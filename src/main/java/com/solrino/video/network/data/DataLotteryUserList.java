package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

/**
 * One page of the winners of a lottery award.
 */
public class DataLotteryUserList implements BaseData {
    private List<DataLogin> winners;

    public List<DataLogin> getWinners() {
        return winners;
    }
}
