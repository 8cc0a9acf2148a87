/*
 * Sends an analytics click event when an episode is chosen. reportEpisodeClick turns the episode
 * and the screen orientation into a map of string fields and sends it through AnalyticsManager,
 * with the attached UI's current page id when a UI is present. The static helper applies a default
 * to the orientation flag before delegating.
 */
package com.solrino.video.playlist;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.video.DataHomeVideoContent;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.Nullable;

public final class PlaylistPresenter extends BasePresenter2<BaseView> {

    /**
     * 埋点上报：剧集选择点击
     */
    public void reportEpisodeClick(@Nullable DataHomeVideoContent episode, boolean isLandscape) {
        // A null episode sends nothing.
        if (episode == null) {
            return;
        }

        DataMultimediaPlayLetBean multimediaResp = episode.getMultimediaResp();
        // Every value is a string: landscape gives screentype 2 and portrait 1, and a missing
        // multimedia record makes dramaid the text null.
        HashMap<String, String> relationData = MapsKt.hashMapOf(
            TuplesKt.to("video", String.valueOf(episode.getId())),
            TuplesKt.to("screentype", isLandscape ? "2" : "1"),
            TuplesKt.to("dramaid", String.valueOf(multimediaResp != null ? multimediaResp.getId() : null)),
            TuplesKt.to("episodeformal", String.valueOf(episode.getSetType())),
            TuplesKt.to("episodeid", String.valueOf(episode.getSetNo())),
            TuplesKt.to("episodetype", String.valueOf(episode.getPayType())),
            TuplesKt.to("canplaytype", String.valueOf(episode.getCanPlayType()))
        );
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(getContext(), "default", "shortvideochoose_episode_click")
            .setRelationData(relationData)
            .setNowPageId(getUI() != null ? getUI().getCurrentPageId() : null)
            .setEventType("1")
            .send();
    }

    public static void reportEpisodeClickWithDefaults(PlaylistPresenter presenter, DataHomeVideoContent episode, boolean isLandscape, int flags, Object obj) {
        // When the bit with value 2 is set in flags, isLandscape is replaced by false: flags 2
        // with true reports portrait, while flags 0 passes true through.
        presenter.reportEpisodeClick(episode, (flags & 2) != 0 ? false : isLandscape);
    }
}
