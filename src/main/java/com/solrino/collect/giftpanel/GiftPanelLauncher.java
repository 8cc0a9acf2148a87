/*
 * Shows CommonGiftPanelFragment under a fixed tag, added without a container view. Each helper
 * removes any fragment already under that tag and adds the new one in a single transaction, then
 * attaches the send listener and commits. The three helpers differ only in the newInstance
 * overload they call: plain, with a room id, or with a room id and whichSend.
 */
package com.solrino.collect.giftpanel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class GiftPanelLauncher {
    public static void showGiftPanel(FragmentManager manager,
                                     long anchorId, long radioDramaID,
                                     GiftSendListener listener) {
        FragmentTransaction transaction = manager.beginTransaction();
        String TAG = "CommonGiftPanelFragment";
        // The previous panel is removed in the same transaction that adds the new one, so the swap
        // applies as one step.
        Fragment existed = manager.findFragmentByTag(TAG);
        CommonGiftPanelFragment fragment = CommonGiftPanelFragment.newInstance(true, 2, 0, anchorId, radioDramaID, "");
        if (existed != null) {
            transaction.remove(existed);
        }
        // The listener is set before commit, so it is in place before the fragment is attached.
        fragment.setOnGiftClickSendListener(listener);
        transaction.add(fragment, TAG);
        // commit schedules the transaction asynchronously; it does not run before this method
        // returns.
        transaction.commit();
    }
    public static void showGiftPanelWithRoom(FragmentManager manager,
                                     long anchorId, long radioDramaID, long roomID,
                                     GiftSendListener listener) {
        FragmentTransaction transaction = manager.beginTransaction();
        String TAG = "CommonGiftPanelFragment";
        Fragment existed = manager.findFragmentByTag(TAG);
        CommonGiftPanelFragment fragment = CommonGiftPanelFragment.newInstance(true, 2, 0, anchorId, radioDramaID, roomID, "");
        if (existed != null) {
            transaction.remove(existed);
        }
        fragment.setOnGiftClickSendListener(listener);
        transaction.add(fragment, TAG);
        transaction.commit();
    }
    public static void showGiftPanelWithExtra(FragmentManager manager,
                                     long anchorId, long radioDramaID, long roomID, long whichSend,
                                     GiftSendListener listener) {
        FragmentTransaction transaction = manager.beginTransaction();
        String TAG = "CommonGiftPanelFragment";
        Fragment existed = manager.findFragmentByTag(TAG);
        // In this overload, whichSend is passed before roomID.
        CommonGiftPanelFragment fragment = CommonGiftPanelFragment.newInstance(true, 2, 0, anchorId, radioDramaID, whichSend, roomID,"");
        if (existed != null) {
            transaction.remove(existed);
        }
        fragment.setOnGiftClickSendListener(listener);
        transaction.add(fragment, TAG);
        transaction.commit();
    }
}
