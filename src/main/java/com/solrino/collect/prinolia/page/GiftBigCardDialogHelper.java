/*
 * Shows the gift big card dialog fragment from an activity and replaces any instance already added
 * under the same tag. The short overload passes a null listener to the long one. The long one
 * first checks that the activity is usable. It then builds the fragment from the room, anchor,
 * source type and card parameters, gives it the listener, and adds it in a single transaction.
 */
package com.solrino.collect.prinolia.page;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.collect.yocamediaplayer.utils.ActivityUtils;
import com.solrino.data.gift.card.DataBigCardParam;

/**
 * 礼物大卡弹框辅助类
 *
 */
public class GiftBigCardDialogHelper {

    public interface OnCardSelectedListener {
        void onCardSelected(Long giftId);
    }

    public static void show(FragmentActivity activity, long roomId, long anchorId, int fromType,
                            DataBigCardParam param) {
        show(activity, roomId, anchorId, fromType, param, null);
    }

    public static void show(FragmentActivity activity, long roomId, long anchorId, int fromType,
                            DataBigCardParam param, OnCardSelectedListener listener) {
        if (activity == null || !ActivityUtils.isActivityValid(activity)) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The earlier fragment is removed in the same transaction as the new one is added, so a
        // repeated show replaces the dialog instead of stacking a second one.
        Fragment prev = fragmentManager.findFragmentByTag("GiftBigCardDialogFragment");
        if (null != prev) {
            ft.remove(prev);
        }

        GiftBigCardDialogFragment giftBigCardDialogFragment =
                GiftBigCardDialogFragment.newInstance(roomId, anchorId, fromType, param);
        giftBigCardDialogFragment.setJumpListener(listener);
        ft.add(giftBigCardDialogFragment, "GiftBigCardDialogFragment");
        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // but this transaction can then be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }
}
