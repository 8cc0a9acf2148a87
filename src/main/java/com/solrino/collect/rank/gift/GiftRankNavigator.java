/*
 * Opens a gift rank either as a full page or as a dialog. Both paths pass the same four arguments
 * in a Bundle: type, goods_id, uid and source_page. The page path hands
 * IndependentGiftRankFragment to ContainerActivity. The dialog path picks the dialog class and
 * fragment tag from the type, replaces any dialog already under that tag, and adds silent_refresh.
 * It then asks the gift module service to dismiss the gift fragment on the same manager.
 */
package com.solrino.collect.rank.gift;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.common.activity.ContainerActivity;

import app.log.AppLogger;
import account.ServiceHub;

public class GiftRankNavigator {

    /**
     * 在ContainerActivity中打开{@link IndependentGiftRankFragment}
     * @param context Context
     * @param type 榜单类型
     * @param goodsId 礼物id
     * @param uid uid
     * @param sourcePage 页面来源
     */
    public static void openGiftRankPage(Context context, 
                                        int type, 
                                        long goodsId, 
                                        long uid, 
                                        int sourcePage) {
        AppLogger.common("type = " + type + "goodsId = " + goodsId + ", uid = " + uid + ", sourceType = " + sourcePage);
        // The keys written here become the fragment's arguments, so renaming one means renaming it
        // wherever those arguments are read. The capacity 8 is only an initial sizing hint for the
        // Bundle.
        Bundle bundle = new Bundle(8);
        bundle.putInt("type",type);
        bundle.putLong("goods_id", goodsId);
        bundle.putLong("uid", uid);
        bundle.putInt("source_page", sourcePage);
        
        ContainerActivity.start(context,
                IndependentGiftRankFragment.class,
                bundle);
    }

    /**
     * 显示礼物榜单弹窗{@link GiftRankDialog}，type为1时显示{@link GiftRankLastWeekDialog}
     *
     * @param manager FragmentManager
     * @param type 榜单类型，1为上周
     * @param goodsId 礼物id
     * @param uid uid
     * @param sourcePage 页面来源
     */
    public static GiftRankDialog showGiftRankDialog(FragmentManager manager,
                                              int type,
                                              long goodsId, long uid,
                                              int sourcePage) {
        // Without a manager nothing is shown and null is returned, so callers must handle a null
        // dialog.
        if (manager == null) {
            AppLogger.common("manager is null");
            return null;
        }
        AppLogger.common("type = " + type + "goodsId = " + goodsId + ", uid = " + uid + ", sourceType = " + sourcePage);

        FragmentTransaction ft = manager.beginTransaction();
        // A previous fragment is looked up under the same tag the new one gets.
        Fragment prev = manager.findFragmentByTag(type == 1 ? TAG_GIFT_RANK_LAST_WEEK : TAG_GIFT_RANK);
        if (prev != null) {
            // Removal and the later add share one transaction, so calling this twice with type 1
            // leaves one last-week dialog rather than two.
            ft.remove(prev);
        }

        GiftRankDialog rankFragment = null;
        // Type 1 selects GiftRankLastWeekDialog; every other value, such as 0 or 2, gets the plain
        // GiftRankDialog.
        if (type == 1) {
            rankFragment = new GiftRankLastWeekDialog();
        } else {
            rankFragment = new GiftRankDialog();
        }
        
        Bundle bundle = new Bundle(8);
        bundle.putInt("type", type);
        bundle.putLong("goods_id", goodsId);
        bundle.putLong("uid", uid);
        bundle.putInt("source_page", sourcePage);
        bundle.putBoolean("silent_refresh", true);
        rankFragment.setArguments(bundle);
        ft.add(rankFragment, type == 1 ? TAG_GIFT_RANK_LAST_WEEK : TAG_GIFT_RANK);
        // commitAllowingStateLoss lets the commit go through even after the host has saved its
        // state, at the cost that this change may be lost if that saved state is restored.
        ft.commitAllowingStateLoss();
        // The gift fragment is dismissed only after the rank dialog's transaction is committed,
        // using the same manager the caller passed.
        ServiceHub.getInstance().getGiftModuleService().dismissGiftFragment(manager);
        return rankFragment;
    }


    /**
     * Each tag is used for both the lookup and the add in showGiftRankDialog, so each type has its
     * own slot: a last-week dialog never removes a plain one, and the reverse also holds.
     */
    public static final String TAG_GIFT_RANK = "GiftRankFragment";
    public static final String TAG_GIFT_RANK_LAST_WEEK = "GiftRankFragmentLastWeek";
}
