/*
 * Hosts the landscape overlay of a live room: it creates a VideoRoomLandscapeRootContainer inside
 * the supplied ViewGroup and forwards UI updates such as red points, panels, chat list visibility
 * and the definition label to it. It also serves as the container's PlayerInfoProvider, answering
 * each query from the LiveRoomPresenter. The constructor only stores references, initRootContainer
 * builds the root container on first call and destroy tears it down and nulls it. Most forwarding
 * calls check for a null container, so calls made before init or after destroy do nothing.
 */
package com.solrino.room.core.view.landscape;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataMultiRate;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.liveplayservice.mediaplayer.PlayerSourceData;
import com.solrino.room.network.data.DataMorePanel;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.room.utils.LiveUtils;

import java.util.ArrayList;

import app.config6.PrefsKeys;

import app.liveroom.listener.PlayerInfoProvider;

import app.room.layout.RoomLayoutHolder;

public class LandscapeRoomController implements PlayerInfoProvider {
    private ViewGroup container;
    private LiveRoomView callback;
    private VideoRoomLandscapeRootContainer rootContainer;
    private Context context;
    /**
     * Cached apart from the root container so the last requested state can be applied again when
     * initRootContainer runs.
     */
    private boolean messageRedPointShown = false;
    /**
     * Loaded from shared preferences on each initRootContainer call and reused later by
     * updateChatListVisibility.
     */
    private boolean chatListShown;
    private LiveRoomPresenter presenter;
    /**
     * Does nothing until initRootContainer has built the root container, or after destroy has
     * cleared it.
     */
    public void addCenteredView(View view) {
        if (rootContainer != null && view != null) {
            // A View can only have one parent and addView throws IllegalStateException otherwise,
            // so the view is detached from any previous parent first.
            if (view.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                viewGroup.removeView(view);
            }
            // WRAP_CONTENT plus CENTER_IN_PARENT keeps the view at its own size, centred in the
            // video area.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.setLayoutParams(layoutParams);
            rootContainer.addVideoView(view);
        }
    }

    public void setGiftRedPointShown(boolean show) {
        if (rootContainer != null) {
            rootContainer.setGiftRedPoint(show);
        }
    }

    public void setGlobalScreenContainer(LinearLayout container) {
        if (rootContainer != null) {
            rootContainer.setGlobalScreenContainer(container);
        }
    }

    public void hideRootContainer() {
        if (rootContainer != null) {
            rootContainer.hideRoot();
        }
    }
    public void onPanelIndexChanged(int index) {
    }
    public void addPanel(RoomLayoutHolder view) {
        if (rootContainer != null) {
            rootContainer.bindTopArea(view);
        }
    }
    @Override
    public void release() {
        if (presenter != null) {
            presenter.triggerGiftEffectSwitcher(true);
        }
    }
    public RelativeLayout getGiftBombContainer() {
        if (rootContainer != null) {
            return rootContainer.getGiftBombContainer();
        }
        return null;
    }

    public void setMessageRedPointShown(boolean isShown) {
        messageRedPointShown = isShown;
        if (rootContainer != null) {
            rootContainer.setMessageRedPointShown(isShown);
        }
    }

    public void setMoreRedPointShown(boolean isShown) {
        if (rootContainer != null) {
            rootContainer.setMoreRedPoint(isShown);
        }
    }

    public RelativeLayout getLandscapeChatAndEnterContainer() {
        if (rootContainer != null) {
            return rootContainer.getLandscapeChatAndEnterContainer();
        }
        return null;
    }

    public LandscapeRoomController(LiveRoomPresenter liveRoomPresenter, ViewGroup container, LiveRoomView v) {
        presenter = liveRoomPresenter;
        this.container = container;
        callback = v;
    }

    public void setPlayerSource(PlayerSourceData source) {
        if (source == null) {
            return;
        }
        if (presenter == null) {
            return;
        }
        presenter.changePlayLand(source);
    }

    /**
     * Safe to call repeatedly: only the first call after construction or destroy creates and
     * attaches the container, and each call re-reads the chat preference, refreshes the definition
     * label and reapplies the cached message red point.
     */
    public void initRootContainer(boolean isHost, Context context, View.OnClickListener listener) {
        this.context = context;
        // The preference defaults to true, so the chat list shows when nothing has been saved yet.
        chatListShown = (Boolean) LiveSharedPreferencesUtils.getParam(context, "PrefsIsShowLandChatList", Boolean.TRUE);
        if (rootContainer == null) {
            rootContainer = new VideoRoomLandscapeRootContainer(context);
            // Applied only when the container is created; later calls update chatListShown but do
            // not push it here.
            rootContainer.setDanmuShow(chatListShown);
            rootContainer.setViewClickListener(listener);
            rootContainer.setCallback2Proxy(this);
            // The container fills the host, and the host is made visible because destroy leaves it
            // GONE.
            container.addView(rootContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            container.setVisibility(View.VISIBLE);
            rootContainer.setHost(isHost);
        }
        // Runs after the creation block, which ensures refreshDefinition's non-video branch finds
        // a container.
        refreshDefinition();
        if (rootContainer != null) {
            rootContainer.setMessageRedPointShown(messageRedPointShown);
        }
    }

    public boolean isChatListShowing() {
        if (rootContainer == null) {
            return false;
        }
        return rootContainer.isChatListShowing();
    }

    public void hideContainer() {
        if (rootContainer != null) {
            rootContainer.hideContainer();
        }
    }

    public void clearRootContainer() {
        if (rootContainer != null) {
            rootContainer.clear();
        }
    }

    /**
     * Reports whether the host view is visible, which stays true after init until destroy sets it
     * GONE.
     */
    public boolean isParentVisible() {
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    /**
     * Order matters: the host is hidden and emptied first, then the root container is released,
     * its click listener is dropped, and the reference is nulled so a later initRootContainer
     * builds a fresh one.
     */
    public void destroy() {
        if (container != null) {
            container.setVisibility(View.GONE);
            container.removeAllViews();
        }

        if (rootContainer != null) {
            rootContainer.release();
            rootContainer.setViewClickListener(null);
            rootContainer.removeAllViews();
            rootContainer = null;
        }
    }

    @Override
    public String getStreamUrl() {
        if (presenter != null) {
            return presenter.getGiftRefineUrl();
        }
        return null;
    }

    @Override
    public boolean isPlaying() {
        return rootContainer != null && (rootContainer.isChatListShowing() || rootContainer.isPanelShowing());
    }

    @Override
    public boolean isMuted() {
        if (presenter != null) {
            return presenter.isViewerGiftEffectSwitcherOpen;
        }
        return true;
    }

    @Override
    public String getRoomId() {
        if (presenter != null) {
            return presenter.getAdvWarmPackUrl();
        }
        return null;
    }

    @Override
    public String getTitle() {
        if (presenter != null) {
            return presenter.getDecorationUrl();
        }
        return null;
    }

    @Override
    public String getCoverUrl() {
        if (presenter != null) {
            return presenter.getCrownUrl();
        }
        return null;
    }

    @Override
    public String getAnchorName() {
        if (presenter != null) {
            return presenter.getShellMallUrl();
        }
        return null;
    }

    @Override
    public String getAvatarUrl() {
        if (presenter != null) {
            return presenter.getSuitMallUrl();
        }
        return null;
    }

    @Override
    public String getCategory() {
        if (presenter != null) {
            return presenter.getPetUrl();
        }
        return null;
    }

    /**
     * Needs room info from the presenter: video rooms get the label from the available rates,
     * while any other room type hides it.
     */
    private void refreshDefinition() {
        if (presenter == null) {
            return;
        }
        if (presenter.getDataLiveRoomInfo() == null) {
            return;
        }
        DataLiveRoomInfo roomInfo = presenter.getDataLiveRoomInfo();
        if (roomInfo.isVideoRoomType()) {
            updateDefinition(roomInfo);
        } else {
            rootContainer.setDefinitionVisible(View.GONE);
        }
    }

    /**
     * Shows the label only when the room offers at least one rate and pickDefaultRate returns one;
     * a null or empty rate list, or no default, hides it.
     */
    private void updateDefinition(DataLiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo == null) {
            return;
        }

        if (rootContainer == null) {
            return;
        }

        ArrayList<DataMultiRate> rates = liveRoomInfo.getMutiRatePlayUrlResp();
        if (rates != null && rates.size() > 0) {
            // If the label is already visible, it is kept unchanged, so a later init does not
            // replace a definition the viewer already picked.
            if (rootContainer.checkDefinitionVisible()) {
                return;
            }
            DataMultiRate defaultRate = LiveUtils.pickDefaultRate(rates);
            if (defaultRate != null) {
                // Stores the chosen rate's type in the global PrefsKeys field before showing that
                // rate's description as the label.
                PrefsKeys.minusOneValue = defaultRate.getType();
                rootContainer.setDefinitionText(defaultRate.getDesc());
                rootContainer.setDefinitionVisible(View.VISIBLE);
            } else {
                rootContainer.setDefinitionVisible(View.GONE);
            }
        } else {
            rootContainer.setDefinitionVisible(View.GONE);
        }
    }

    @Override
    public String getLogoUrl() {
        if (presenter != null) {
            return presenter.getWishListUrl();
        }
        return null;
    }

    @Override
    public String getShareUrl() {
        if (presenter != null) {
            return presenter.getGroupGiftUrl();
        }
        return null;
    }

    @Override
    public String getRoomName() {
        if (presenter != null) {
            return presenter.getTarotPicBookUrl();
        }
        return null;
    }

    @Override
    public DataMorePanel getMorePanel() {
        if (presenter != null) {
            return presenter.getMorePanelData();
        }
        return null;
    }

    public void setDefinitionText(String definition) {
        if (rootContainer != null) {
            rootContainer.setDefinitionText(definition);
        }
    }

    /**
     * Ignores the holder passed in and clears every top-area container at once.
     */
    public void removePanel(RoomLayoutHolder holder) {
        if (rootContainer == null) {
            return;
        }
        rootContainer.clearTopAreaContainers();
    }

    public void onPanelRefresh() {
        if (rootContainer != null) {
            rootContainer.refreshPanel();
        }
    }

    public void onPanelUpdate() {
        if (rootContainer != null) {
            rootContainer.updatePanel();
        }
    }

    public void onPanelReset() {
        if (rootContainer != null) {
            rootContainer.resetPanel();
        }
    }

    /**
     * Uses the preference value from the last initRootContainer call, not the container's current
     * state.
     */
    public void updateChatListVisibility() {
        if (rootContainer != null) {
            rootContainer.updateChatListVisibility(chatListShown);
        }
    }

    /** The room notice dialog is up: the landscape controls stay shown meanwhile. */
    public void onNoticeShow() {
        if (rootContainer != null) {
            rootContainer.stopIdleTimer();
        }
    }

    /** The room notice dialog closed: the controls hide again after the idle delay. */
    public void onNoticeDismiss() {
        if (rootContainer != null) {
            rootContainer.resetIdleTimer();
        }
    }
}
