package app.prinolia;

import com.solrino.data.gift.wall.DataPrinoLiaBigCard;

/**
 * Gift wall events. Extend PrinoLiaCallbackAdapter to override only the methods you need.
 */
public interface PrinoLiaCallback {
    void onCardShown(DataPrinoLiaBigCard card);

    void onRefresh();

    void onCardUpdated(DataPrinoLiaBigCard card);

    void onCardRemoved(DataPrinoLiaBigCard card);

    void onGiftIdSelected(Long giftId);

    void onCardSelected(DataPrinoLiaBigCard card);

    void onLoadMore();

    void onPageChanged(int index, long position);

    void onEmpty();

    void onRetry();
}
