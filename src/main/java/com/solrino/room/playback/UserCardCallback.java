/*
 * Handles user-card actions in the playback room on behalf of a PlayerFragment, holding the room
 * id, entry param, anchor uid and card manager that the handlers need. Clicks are routed to
 * fragment helpers, to the gift module service or to the room enter helper, and many of them
 * dismiss the card. Closing is gated: a CapabilityGuard check runs first, and only when it allows
 * does ConfirmCallback reopen the room and dismiss the card. The card always reports itself as
 * neither an anchor card nor an admin card.
 */
package com.solrino.room.playback;

import android.text.TextUtils;

import com.solrino.common.utils.RouteUtils;
import com.solrino.data.user.DataUserCombinationResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.manager.LiveRoomEnterHelper;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.sharedbox.attention.AttentionTextView;

import java.util.HashMap;

import noble.JumpParams;

import account.ServiceHub;
import app.log.AppLogger;

class UserCardCallback implements UserCardManager.UserCardListener {
    /**
     * These fields are also read by ConfirmCallback, which uses fragment, roomId, param and
     * userCardManager.
     */
    final UserCardManager userCardManager;
    final PlayerFragment fragment;
    final long anchorUid;
    final long roomId;
    final String param;

    UserCardCallback(PlayerFragment fragment, long roomId,
                     String param, UserCardManager userCardManager, long anchorUid) {
        this.fragment = fragment;
        this.roomId = roomId;
        this.param = param;
        this.userCardManager = userCardManager;
        this.anchorUid = anchorUid;
    }

    @Override
    public void onAttentionChanged(AttentionTextView view, boolean isAttention) {
        // When isAttention is true, the event reported is "unfollow_click_on_window"; otherwise it
        // is "follow_click_on_window".
        fragment.uxaClickEvent(isAttention ? "unfollow_click_on_window" : "follow_click_on_window");
    }

    @Override
    public void onNicknameClick(String linkUrl) {
        // Both a context and a non-empty link are required. Otherwise nothing opens and the URL is
        // only logged.
        if (null != fragment.getContext() && !TextUtils.isEmpty(linkUrl)) {
            RouteUtils.openLink(fragment.getContext(), linkUrl);
            userCardManager.dismissCard();
            // The click is reported only when a presenter exists, with fromType "0".
            if (fragment.getPresenter() != null) {
                HashMap<String, String> properties = new HashMap<>(2);
                properties.put("fromType", "0");
                fragment.getPresenter().reportEvent("default", "click_shop_station", "1", properties);
            }
        } else {
            AppLogger.common("PlayerFragment", "onSelectSmallShopClick: url = " + linkUrl);
        }
    }

    @Override
    public void onLinkClick(String url) {
        // The card is dismissed before the panel opens. The panel opens only when the fragment has
        // a UI, passing the UI's page name and hash code.
        if (userCardManager != null) {
            userCardManager.dismissCard();
        }
        if (fragment.getUI() != null) {
            ServiceHub.getInstance().getGiftModuleService()
                    .handleActivityPanelOpen(fragment.getContext(), url, true,
                            fragment.getUI().getPageName(), fragment.getUI().hashCode());
        }
    }

    @Override
    public void onGiftRecordClick(long uid, Long taskId) {
        // A null taskId is passed as 0.
        PlayerFragment.showAtlasTaskPageProxy(fragment, uid, taskId != null ? taskId : 0);
        fragment.getPresenter().reportAchievementsIconClick(uid);
    }

    @Override
    public void onTagClick(String url) {

        // Unlike onLinkClick, the card is not dismissed here, and the UI's current page id is
        // passed instead of its page name.
        if (fragment.getUI() != null) {
            ServiceHub.getInstance().getGiftModuleService()
                    .handleActivityPanelOpen(fragment.getContext(), url, true,
                            fragment.getUI().getCurrentPageId(), fragment.getUI().hashCode());
        }
    }

    @Override
    public boolean isAnchorCard() {
        return false;
    }

    @Override
    public boolean isAdminCard() {
        return false;
    }

    @Override
    public void onCloseClick() {
        // Capability option F is checked. ConfirmCallback acts only from onAllowed.
        CapabilityGuard.INSTANCE.check(CapabilityRequest.CapabilityOptionF.INSTANCE, new ConfirmCallback(this));
    }

    @Override
    public void onPrivateChatClick() {

    }

    @Override
    public void onManagerActionClick() {
    }

    @Override
    public void onManagerClick(String isHolder, long uid, long currentUserId, boolean isRestoreMute, boolean isForbidWords,
                               boolean isKick, boolean isFire, boolean isDelManager) {

    }

    @Override
    public void onHomepageClick() {
        // The value is 4 when the anchor uid equals the room id (e.g. 100 and 100), and 5
        // otherwise (e.g. 100 and 200).
        int type = (anchorUid == roomId) ? 4 : 5;
        fragment.openGuardianGroupPanel(type);
    }

    @Override
    public void onForwardClick() {

    }

    @Override
    public void onGiftClick() {
        // Opens the room with open type 40 and the stored param, then dismisses the card.
        LiveRoomEnterHelper.openWithTypeAndParam(fragment.getContext(), 40, roomId, param);
        userCardManager.dismissCard();
    }

    @Override
    public void onJumpRoom(long roomId) {
        // The target is this parameter, not the roomId field: that room is queried and entered.
        LiveRoomUtil.queryAndJumpToRoom(fragment.getContext(), "Android_PlayerFragment", roomId, new JumpParams());
    }

    @Override
    public void onCombinationClick(long dressUpId, DataLogin dataLogin, String url, DataUserCombinationResp item) {
        // Only combinations of type 1 are handled. Both gift dialogs are dismissed first, so the
        // atlas dialog posted next is the only one shown.
        if (item != null && item.getType() == 1) {
            fragment.dismissGiftAtlasDialog();
            fragment.dismissGiftGroupMemberDialog();
            PlayerFragment.post2ShowGiftAtlasDialogProxy(fragment, dressUpId, dataLogin, url);
        }
    }

    @Override
    public void onKClick() {

    }
}
