package com.solrino.room.wish.data;

import com.solrino.base.network.BaseData;

/**
 * The wish gift task data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataWishGiftTask implements BaseData {

    private boolean onGoing;
    private boolean finish;
    private String completeText;
    private int type;
    private DataWishGiftListInfo wishListTaskInfo;
    private long wishId;
    private String top1Headurl;

    public boolean isOnGoing() {
        return onGoing;
    }

    public boolean isFinish() {
        return finish;
    }

    public String getCompleteText() {
        return completeText;
    }

    public int getType() {
        return type;
    }

    public DataWishGiftListInfo getWishListTaskInfo() {
        return wishListTaskInfo;
    }

    public long getWishId() {
        return wishId;
    }

    public String getTop1Headurl() {
        return top1Headurl;
    }
}
