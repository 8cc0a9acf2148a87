package com.solrino.room.pk.data;

import com.solrino.base.network.BaseData;

/**
 * The PK animation settings a room's PK reply carries; DataRoomPkResp only holds it.
 */
public class DataPkLottieResp implements BaseData {

    /**
     * Lottie ids of the PK result animations (draw, fail, kill win, normal win, MVP), preloaded by
     * PkLottieResDownloadHelper when a new PK starts.
     */
    private long pkDrawLottieId;
    private long pkFailLottieId;
    private long pkKillSucceedLottieId;
    private long pkNormalSucceedLottieId;
    private long pkMvpLottieId;

    public long getPkDrawLottieId() {
        return pkDrawLottieId;
    }

    public long getPkFailLottieId() {
        return pkFailLottieId;
    }

    public long getPkKillSucceedLottieId() {
        return pkKillSucceedLottieId;
    }

    public long getPkNormalSucceedLottieId() {
        return pkNormalSucceedLottieId;
    }

    public long getPkMvpLottieId() {
        return pkMvpLottieId;
    }
}
