/*
 * Contract for a radio drama detail screen. Callers use it to show drama info, cast, roles, price,
 * sound quality, adverts, play count and related dramas. They also use it to update follow,
 * favorite, subscription, comment-count and playback state, and to reach the host's root layout,
 * tab container and fragment manager. It declares methods only and has no behavior of its own.
 */
package com.solrino.radio.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.adv.DataAdvertPlanBean;
import com.solrino.data.live.LiveRoomPriceData;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.radio.network.data.DataAboutRadioBaseInfo;

import java.util.List;

interface RadioDetailFullView extends BaseView {
    View getDownloadLoadingView();

    void resetPlayer();

    void setLoadingState(boolean isLoading);

    void hideLoading();

    /**
     * The related-drama ranking request ended (with data or not): the recommend card stops its
     * "change" spinner.
     */
    void hideRankLoading();

    void setCommentCount(int commentCount);

    void setPlayingState(boolean isPlaying);

    void onGiftClick();

    FragmentManager getHostFragmentManager();

    void updateFeedView(DataRadioDrama drama);

    void showRadioList(List<DataRadioDrama> dramaList, boolean isCompleted);

    /**
     * Takes the same flag and uid pair that ActorListListener.onFollowChanged reports.
     */
    void updateFollowState(boolean isFollowed, long cpUid);

    void setSubscribed(boolean subscribed);

    void showAboutRadios(List<DataAboutRadioBaseInfo> aboutRadioBaseInfos);

    LinearLayout getTabContainer();

    void setTabIndex(int commentType);

    void showAdvert(DataAdvertPlanBean dataAdvertPlanBean);

    void showPlayCount(long playCount);

    void refreshPage();

    void showPrice(LiveRoomPriceData priceData, boolean memberNeed);

    void showRoles(List<DataDramaRoleResp> dramaRoleResps);

    void showActorList(List<DataCVInfo> cvs);

    void showDramaInfo(DataRadioDrama dataRadioDrama);

    void showRoleDetails(List<DataDramaRoleResp> dramaRoleResps);

    void showRadioDrama(DataRadioDrama dataRadioDrama);

    void showEmptyView();

    void showSoundQuality(DataRadioSoundQuality soundQuality);

    RelativeLayout getRootLayout();

    @Override
    void hideSkeleton();

    void updateFavorite(long favorites, boolean favorited, long radioDramaId);

    void showRadioId(long radioId);

    void updateFavoriteState(long radioId, boolean isPayRadio, boolean silent);
}
