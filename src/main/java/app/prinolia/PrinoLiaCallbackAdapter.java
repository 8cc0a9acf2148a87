/*
 * Abstract base for PrinoLiaCallback with empty bodies for all ten interface methods, so a
 * subclass overrides only the events it needs. It declares no abstract method; being abstract only
 * stops direct instantiation.
 */
package app.prinolia;

import com.solrino.data.gift.wall.DataPrinoLiaBigCard;

/**
 * Every method is a no-op. onGiftIdSelected goes through PrinoLiaUtil.dispatch, so changing
 * dispatch changes the default for all subclasses.
 */
public abstract class PrinoLiaCallbackAdapter implements PrinoLiaCallback {

    /**
     * A subclass that overrides this without calling super bypasses dispatch; giftId is a boxed
     * Long and may be null.
     */
    @Override
    public void onGiftIdSelected(Long giftId) {
        PrinoLiaUtil.dispatch(this, giftId);
    }

    @Override
    public void onCardShown(DataPrinoLiaBigCard card) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onCardUpdated(DataPrinoLiaBigCard card) {

    }

    @Override
    public void onCardRemoved(DataPrinoLiaBigCard card) {

    }

    @Override
    public void onCardSelected(DataPrinoLiaBigCard card) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPageChanged(int index, long position) {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onRetry() {

    }
}
