/*
 * Process-wide singleton that opens and closes gift panels by adding or removing fragments through
 * a FragmentManager. The radio and live show methods both remove whatever fragment sits under the
 * shared "BaseGiftPanelFragment" tag before adding the new panel in the same transaction, so
 * opening either kind replaces the current one. The open methods log and delegate to the show
 * methods, and the live one first rejects missing room data or receivers. Listeners and the order
 * creator are set on each panel after creation and before commit. Every transaction commits with
 * commitAllowingStateLoss, so it still runs after the host has saved state, and that saved state
 * may not include it.
 */
package com.solrino.gift.utils;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.log.AppLogger;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.gashpon.record.GashaponRecordFragment;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnClickGoGashaponListener;
import com.solrino.gift.listener.OnGiftOperationListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.page.drawcard.record.DrawCardRecordFragment;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.gift.panel.live.LiveGiftFragment;
import com.solrino.gift.panel.radio.RadioGiftFragment;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public class JumpGiftPanelManager {
    private static final String TAG = "JumpGiftPanelManager";

    private JumpGiftPanelManager() {
    }

    /**
     * The instance is created once, when getInstance first touches this holder, as JVM class
     * initialization provides.
     */
    private static class SingletonHolder {
        private static final JumpGiftPanelManager INSTANCE =
                new JumpGiftPanelManager();
    }

    public static JumpGiftPanelManager getInstance() {
        return JumpGiftPanelManager.SingletonHolder.INSTANCE;
    }

    /**
     * 打开电台礼物面板
     */
    public void openRadioGiftFragment(FragmentManager supportFragmentManager, int roomId,
                                      long radioId, long audioId, long liveId, String displayType,
                                      int pageHashCode, OnGiftOperationListener onGiftOperationListener,
                                      IGiftOrderCreator orderCreator,
                                      OnClickGoGashaponListener onClickGoGashaponListener) {
        // Shorter overload that forwards every argument with defaultSelectType 0.
        openRadioGiftFragment(supportFragmentManager, roomId, radioId, audioId, liveId, displayType, pageHashCode, onGiftOperationListener, orderCreator, onClickGoGashaponListener, 0);
    }

    /**
     * 通过标签移除礼物列表面板
     * @param fragmentManager supportFragmentManager
     * @param tag 需要移除fragmentManager的tag
     */
    public void removeGiftFragmentByTag(FragmentManager fragmentManager, String tag) {
        // Besides the named fragment, this also removes the gashapon record and draw card record
        // fragments, each only when the fragment under its fixed tag has the expected type, all in
        // one transaction. A null manager or tag does nothing, while an unknown tag still removes
        // the record fragments.
        if (fragmentManager == null || tag == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment giftFragmentByTag = fragmentManager.findFragmentByTag(tag);
        if (giftFragmentByTag != null) {
            transaction.remove(giftFragmentByTag);
        }

        String gashaponTag = "gashapon_record_dialog";
        Fragment gashaponFragmentByTag = fragmentManager.findFragmentByTag(gashaponTag);
        // instanceof checks the type and also rules out a missing fragment.
        if (gashaponFragmentByTag instanceof GashaponRecordFragment) {
            transaction.remove(gashaponFragmentByTag);
        }

        String drawCardRecordTag = "draw_card_record_dialog";
        Fragment drawCardRecordFragment = fragmentManager.findFragmentByTag(drawCardRecordTag);
        if (drawCardRecordFragment instanceof DrawCardRecordFragment) {
            transaction.remove(drawCardRecordFragment);
        }
        // The commit runs even when nothing was removed, as an empty transaction.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 通过标签移除礼物列表面板
     * @param fragmentManager supportFragmentManager
     * @param tags 需要移除fragmentManager的tag
     */
    public void removeGiftFragmentByTags(FragmentManager fragmentManager, String... tags) {
        // Unlike the single-tag version, this removes only the listed fragments. Null or empty
        // tags are skipped, and tags with no fragment add nothing to the transaction.
        if (fragmentManager == null || tags == null || tags.length == 0) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 打开电台礼物面板
     */
    public void openRadioGiftFragment(FragmentManager supportFragmentManager, int roomId,
                                      long radioId, long audioId, long liveId, String displayType,
                                      int pageHashCode, OnGiftOperationListener onGiftOperationListener,
                                      IGiftOrderCreator orderCreator,
                                      OnClickGoGashaponListener onClickGoGashaponListener,
                                      int defaultSelectType) {
        // Only logs and delegates; arguments are passed on unchecked.
        AppLogger.common(TAG, "openRadioGiftFragment: open radio gift panel, page hashcode = " + pageHashCode);
        showGiftRadioFragment(supportFragmentManager, roomId, radioId, audioId, liveId, displayType, pageHashCode, onGiftOperationListener, orderCreator, onClickGoGashaponListener, defaultSelectType);
    }


    /**
     * 显示电台礼物面板
     */
    public void showGiftRadioFragment(FragmentManager supportFragmentManager, int roomId,
                                      long radioId, long audioId, long liveId, String displayType,
                                      int pageHashCode,
                                      OnGiftOperationListener onGiftOperationListener,
                                      IGiftOrderCreator orderCreator,
                                      OnClickGoGashaponListener onClickGoGashaponListener,
                                      int defaultSelectType) {
        AppLogger.common(TAG, "showGiftRadioFragment: show radio gift panel, page hashcode = " + pageHashCode);
        // supportFragmentManager must not be null; unlike the remove methods, there is no guard
        // here.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        String storeDialogFragmentTag = "BaseGiftPanelFragment";
        Fragment fragmentByTag = supportFragmentManager.findFragmentByTag(storeDialogFragmentTag);
        // Because the live flow uses the same tag, this removes an open radio or live panel alike
        // before the new one is added.
        if (fragmentByTag != null) {
            transaction.remove(fragmentByTag);
        }
        // defaultSelectType and the ids go into the panel's factory method, while listeners and
        // the order creator are attached afterwards by setters.
        BaseGiftPanelFragment giftPanelFragment = RadioGiftFragment.newInstance(roomId, radioId, audioId, liveId, displayType, pageHashCode, defaultSelectType);
        giftPanelFragment.setOnGiftOperationListener(onGiftOperationListener);
        giftPanelFragment.setGashaponListener(onClickGoGashaponListener);
        giftPanelFragment.setGiftOrderCreator(orderCreator);
        // Added with a tag and no container id. That tag is what the next show call, or
        // removeGiftFragmentByTag with it, finds.
        transaction.add(giftPanelFragment, storeDialogFragmentTag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 打开直播礼物面板
     * @param dataLiveRoomInfo 直播间信息
     */
    public void openLiveGiftFragment(final FragmentManager supportFragmentManager,
                                     DataLiveRoomInfo dataLiveRoomInfo,
                                     List<DataLogin> receiverList, long liveId,
                                     int displayType,
                                     int pageHashCode,
                                     boolean startGiftPanelPreviewMode,
                                     LiveGiftPageFragmentListener liveGiftPageFragmentListener,
                                     OnGiftOperationListener onGiftOperationListener,
                                     IGiftOrderCreator giftOrderCreator,
                                     OnClickGoGashaponListener goGashaponListener) {
        AppLogger.common(
                TAG,
                "openLiveGiftFragment: open live gift panel form = "
                        + displayType
                        + ", page hashcode = "
                        + pageHashCode);
        // The live panel needs room info and at least one receiver. Otherwise the call logs the
        // inputs and returns without touching any fragment.
        if (dataLiveRoomInfo == null || receiverList == null || receiverList.size() <= 0) {
            AppLogger.common(
                    TAG,
                    "openLiveGiftFragment: data error result open fail, roomInfo = "
                            + dataLiveRoomInfo
                            + ", receiverList = "
                            + receiverList);
            return;
        }
        // open takes the page listener before the operation listener and show takes them the other
        // way round, so the two are swapped here to match.
        showLiveGiftFragment(
                supportFragmentManager,
                dataLiveRoomInfo,
                receiverList,
                liveId,
                displayType,
                pageHashCode,
                startGiftPanelPreviewMode,
                onGiftOperationListener,
                liveGiftPageFragmentListener,
                giftOrderCreator,
                goGashaponListener);
    }

    /**
     * 显示直播礼物面板
     * @param dataLiveRoomInfo 直播间信息
     */
    public void showLiveGiftFragment(FragmentManager supportFragmentManager,
                                     DataLiveRoomInfo dataLiveRoomInfo,
                                     List<DataLogin> receiverList, long liveId,
                                     int displayType, int pageHashCode,
                                     boolean startGiftPanelPreviewMode,
                                     OnGiftOperationListener onGiftOperationListener,
                                     LiveGiftPageFragmentListener liveGiftPageFragmentListener,
                                     IGiftOrderCreator giftOrderCreator,
                                     OnClickGoGashaponListener goGashaponListener) {
        AppLogger.common(
                TAG,
                "showLiveGiftFragment: show live gift panel form = "
                        + displayType
                        + ", page hashcode = "
                        + pageHashCode);
        // supportFragmentManager must not be null here either; the open method does not check it.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        String storeDialogFragmentTag = "BaseGiftPanelFragment";
        // Same replacement step as the radio flow, under the same tag.
        Fragment fragmentByTag = supportFragmentManager.findFragmentByTag(storeDialogFragmentTag);
        if (fragmentByTag != null) {
            transaction.remove(fragmentByTag);
        }
        LiveGiftFragment giftPanelFragment =
                LiveGiftFragment.newInstance(
                        dataLiveRoomInfo,
                        receiverList,
                        liveId,
                        displayType,
                        pageHashCode,
                        startGiftPanelPreviewMode);
        giftPanelFragment.setOnGiftOperationListener(onGiftOperationListener);
        // Only the live panel gets a page listener; the radio flow has none.
        giftPanelFragment.setPageListener(liveGiftPageFragmentListener);
        giftPanelFragment.setGashaponListener(goGashaponListener);
        giftPanelFragment.setGiftOrderCreator(giftOrderCreator);
        transaction.add(giftPanelFragment, storeDialogFragmentTag);
        transaction.commitAllowingStateLoss();
    }
}
