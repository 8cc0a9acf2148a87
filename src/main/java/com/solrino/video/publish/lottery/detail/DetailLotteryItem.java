package com.solrino.video.publish.lottery.detail;

import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.video.network.data.DataLotteryAwards;
import com.solrino.video.network.data.DataLotteryDetail;

/**
 * One row of the lottery detail list. type is one of DetailLotteryAdapter's TYPE_ values; the head
 * and tab rows carry the detail, an award row its award, a user row the winner, the lottery id and
 * whether it is the last row of its page. owner is true when the current user published the lottery.
 */
public class DetailLotteryItem {
    private int type;
    private DataLotteryDetail detail;
    private DataLotteryAwards awards;
    private DataLogin user;
    private long lotteryId;
    private boolean owner;
    private boolean lastItem;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DataLotteryDetail getDetail() {
        return detail;
    }

    public void setDetail(DataLotteryDetail detail) {
        this.detail = detail;
    }

    public DataLotteryAwards getAwards() {
        return awards;
    }

    public void setAwards(DataLotteryAwards awards) {
        this.awards = awards;
    }

    public DataLogin getUser() {
        return user;
    }

    public void setUser(DataLogin user) {
        this.user = user;
    }

    public long getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(long lotteryId) {
        this.lotteryId = lotteryId;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}
