/*
 * Bundles references to a live room's title, gift-loading, host info, host rank and guard rank
 * views, two more plain views, and seven layout-param objects, and hands each back through a
 * getter. The constructor sets the views. setViews can later replace only the two plain ones.
 * Layout params stay null until setLayoutParams sets all seven at once, and setFooterParams then
 * replaces just the footer pair. Nothing is copied or checked, so the holder and its callers share
 * the same view and params objects.
 */
package app.room.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.room.view.LiveGiftLoadingView;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;

public class RoomLayoutHolder {
    private TextView titleView;
    private LiveGiftLoadingView giftLoadingView;
    private RoomHostInfoView hostInfoView;
    private RoomHostRankView hostRankView;
    private LiveRoomGuardRankView guardRankView;
    /**
     * firstView and secondView are the only views that can be swapped after construction, through
     * setViews.
     */
    private View firstView;
    private View secondView;
    /**
     * The seven params fields stay null until setLayoutParams runs. Getters called earlier return
     * null.
     */
    private ViewGroup.LayoutParams titleParams;
    private ViewGroup.LayoutParams guardRankParams;
    private ViewGroup.LayoutParams giftLoadingParams;
    private ViewGroup.LayoutParams hostInfoParams;
    private ViewGroup.LayoutParams hostRankParams;
    /**
     * The footer pair can be changed on its own through setFooterParams.
     */
    private ViewGroup.LayoutParams footerParams;
    private ViewGroup.LayoutParams footerExtraParams;

    public View getFirstView() {
        return firstView;
    }

    public View getSecondView() {
        return secondView;
    }

    public ViewGroup.LayoutParams getTitleParams() {
        return titleParams;
    }

    public ViewGroup.LayoutParams getGuardRankParams() {
        return guardRankParams;
    }

    public ViewGroup.LayoutParams getFooterParams() {
        return footerParams;
    }

    public ViewGroup.LayoutParams getFooterExtraParams() {
        return footerExtraParams;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public LiveGiftLoadingView getGiftLoadingView() {
        return giftLoadingView;
    }

    public RoomHostInfoView getHostInfoView() {
        return hostInfoView;
    }

    public RoomHostRankView getHostRankView() {
        return hostRankView;
    }

    public LiveRoomGuardRankView getGuardRankView() {
        return guardRankView;
    }

    public ViewGroup.LayoutParams getGiftLoadingParams() {
        return giftLoadingParams;
    }

    public ViewGroup.LayoutParams getHostInfoParams() {
        return hostInfoParams;
    }

    public ViewGroup.LayoutParams getHostRankParams() {
        return hostRankParams;
    }

    /**
     * Argument order puts guardRankView before hostRankView, while the fields list them the other
     * way round.
     */
    public RoomLayoutHolder(TextView titleView, LiveGiftLoadingView giftLoadingView, RoomHostInfoView hostInfoView, LiveRoomGuardRankView guardRankView, RoomHostRankView hostRankView, View firstView, View secondView) {
        this.titleView = titleView;
        this.giftLoadingView = giftLoadingView;
        this.hostInfoView = hostInfoView;
        this.guardRankView = guardRankView;
        this.hostRankView = hostRankView;
        // Routes the two plain views through setViews, so construction and later replacement
        // assign them the same way.
        setViews(firstView, secondView);
    }

    public void setViews(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Parameter order is title, giftLoading, hostInfo, guardRank, hostRank, footer, footerExtra.
     * Guard rank comes before host rank, unlike the field list. A null argument simply clears that
     * slot.
     */
    public void setLayoutParams(ViewGroup.LayoutParams titleParams,
                                ViewGroup.LayoutParams giftLoadingParams,
                                ViewGroup.LayoutParams hostInfoParams,
                                ViewGroup.LayoutParams guardRankParams,
                                ViewGroup.LayoutParams hostRankParams,
                                ViewGroup.LayoutParams footerParams,
                                ViewGroup.LayoutParams footerExtraParams) {
        this.titleParams = titleParams;
        this.giftLoadingParams = giftLoadingParams;
        this.hostInfoParams = hostInfoParams;
        this.guardRankParams = guardRankParams;
        this.hostRankParams = hostRankParams;
        this.footerParams = footerParams;
        this.footerExtraParams = footerExtraParams;
    }

    /**
     * Changes only the footer pair. The other five params keep what setLayoutParams last gave
     * them, or null if it never ran.
     */
    public void setFooterParams(ViewGroup.LayoutParams footerParams, ViewGroup.LayoutParams footerExtraParams){
        this.footerParams = footerParams;
        this.footerExtraParams = footerExtraParams;
    }
}
