package app.jump;

import android.content.Context;

import chat.GoodsNavigator;

import org.jetbrains.annotations.Nullable;

/**
 * Goods navigation; every body is empty.
 */
public final class MiscJumpRouter extends BaseJumpRouter implements GoodsNavigator {

    @Override
    public void jumpToGoodsDetail(@Nullable Context context, long commentId, @Nullable String itag, @Nullable String locationId, @Nullable String type, @Nullable String uid) {

    }

    @Override
    public void closeGoodsPage() {

    }

    /**
     * shopId comes before context here, the reverse of the other methods.
     */
    @Override
    public void openGoodsShop(long shopId, @Nullable Context context) {

    }

    /**
     * No mall page is in this program, as with the goods pages above.
     */
    @Override
    public void openMall() {

    }

    /**
     * poiId comes before context, as in openGoodsShop.
     */
    @Override
    public void openPoiDetail(long poiId, @Nullable Context context) {

    }

    /**
     * Takes no Context. All three arguments are ignored.
     */
    @Override
    public void jumpToMyAddress(@Nullable String filterScene, boolean value, boolean verifyRealName) {

    }
}
