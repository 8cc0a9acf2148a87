/*
 * Callbacks for gift animation loading, completion and close clicks; one error callback passes
 * gift id, loop count and DataGoods.
 */
package app.gift.anim;

import com.solrino.data.gift.goods.DataGoods;

public interface GiftAnimCallback {
    void onLoadStart();

    void onLoadSuccess();

    void onLoadFailed(String msg);

    void onPlayComplete();

    void onClickClose();

    void onPlayErrorDownloadAnimResAndPlay(long giftId, int loopTimes, DataGoods goodsInfo);

}
