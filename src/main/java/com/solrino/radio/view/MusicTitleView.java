/*
 * Renders the header of a music recommendation block, with the block name, a play/pause button and
 * a "more" button. setData stores the block, shows or hides the play button and attaches one
 * shared debounced listener to both buttons. The play button resolves which set to play from the
 * player state and hands it to the MusicCoverClickListener. The "more" button opens the block's
 * full list. Both buttons send a Um event and a tracker event through reportClick.
 * updatePlayButton reads RadioPlayServiceManager to pick the icon and label, and callers can run
 * it again when playback changes.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.music.MusicClickAnimator;
import com.solrino.radio.play.music.MusicCoverClickListener;
import com.solrino.radio.play.music.MusicUIData;
import com.solrino.radio.recommend.RecommendMusicTabActivity;

import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;
import radio.RadioPlayReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 音乐推荐区块标题视图.
 */
public class MusicTitleView extends ConstraintLayout {

    private TextView titleView;
    private TextView playButton;
    private TextView moreButton;

    /**
     * Last block passed to setData, null included; the click paths and updatePlayButton all read
     * it.
     */
    private MusicUIData uiData;
    private MusicCoverClickListener listener;

    public MusicTitleView(Context context) {
        super(context);
        initView();
    }

    public MusicTitleView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    public MusicTitleView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.radio_view_music_play_title, this, true);
        titleView = findViewById(R.id.tv_title);
        playButton = findViewById(R.id.tv_play);
        moreButton = findViewById(R.id.tv_more);
    }

    /**
     * One listener for both buttons tells them apart by view id. Because it is a field
     * initializer, it exists before any setData call attaches it.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_play) {
                togglePlay();
            } else if (id == R.id.tv_more) {
                openMoreList();
            }
        }
    };

    private void togglePlay() {
        // The animation runs before the set is resolved, so it plays even when no set is found.
        MusicClickAnimator.playClickAnimation(playButton);
        // 合理区分音频切换和音频播放恢复
        DataRadioDramaSet set;
        // If this block is the one the player already belongs to, the player's current set is
        // used, which resumes it. Any other block starts from its own recommended set.
        if (uiData.getBlockId() == RadioPlayServiceManager.getInstance().getBlockId()) {
            set = RadioPlayServiceManager.getInstance().getCurrentSet();
        } else {
            set = RadioExtensionKt.getRadioDramaSet(uiData);
        }

        if (set == null) {
            return;
        }
        // The report always names the block's recommended set, even when the player's current set
        // is the one passed on.
        DataRadioDramaSet setRecommend = RadioExtensionKt.getRadioDramaSet(uiData);
        reportClick(true, setRecommend);
        if (listener != null) {
            listener.onMusicCoverClick(set, uiData);
        }
    }


    private void openMoreList() {
        if (uiData == null) {
            return;
        }
        // A null set makes the report send 0 for both set id and radio id.
        reportClick(false, null);
        RecommendMusicTabActivity.start(getContext(), uiData.getBlockId());
    }

    private void reportClick(boolean isPlay, DataRadioDramaSet set) {
        if (uiData == null) {
            return;
        }
        // A missing block music type is reported as 0.
        int itemType = uiData.getBlockMusicType() == null ? 0 : uiData.getBlockMusicType();
        long blockId = uiData.getBlockId();
        long setId = 0L;
        long radioId = 0L;
        // Set and radio ids stay 0 unless the set and its drama are both present.
        if (set != null && set.getRadioDramaResp() != null) {
            setId = set.getSetId();
            radioId = set.getRadioDramaResp().getRadioDramaId();
        }

        sendUmEvent(isPlay, setId, itemType, blockId);
        sendAnalyticsEvent(isPlay, setId, radioId, blockId);
    }

    private void sendUmEvent(boolean isPlay, long setId, int itemType, long blockId) {
        Map<String, String> params = new HashMap<>(4);
        params.put("Um_Key_music_regional_type", String.valueOf(itemType));
        params.put("Um_Key_index_music_regional_ID", String.valueOf(blockId));
        String umEventId;
        if (isPlay) {
            // Only the play event carries the set id; the more event has type and block id alone.
            umEventId = "Um_Event_click_music_recommend_play_button";
            params.put("Um_Key_setID", String.valueOf(setId));
        } else {
            umEventId = "Um_Event_click_music_recommend_more_button";
        }
        AnalyticsUtil.logEventWithParams(getContext(), umEventId, params);
    }

    private void sendAnalyticsEvent(boolean isPlay, long setId, long radioId, long blockId) {
        HashMap<String, String> params = new HashMap<>(8);
        params.put("manbo_recommend_id ", String.valueOf(blockId));
        // At this point the map holds only the block key; radioId and radiosetId are added
        // afterwards, and only for play.
        RadioPlayReporter.reportSetChangeIfNeeded(radioId, setId, params, "406");
        String eventId;
        if (isPlay) {
            eventId = "click_music_recommend_play_button";
            params.put("radioId", String.valueOf(radioId));
            params.put("radiosetId", String.valueOf(setId));
        } else {
            eventId = "click_music_recommend_more_button";
        }
        AnalyticsTracker.trackWithParamsNoContext("default", eventId, "1",
                params, AnalyticsTracker.getPageId(getContext()), AnalyticsTracker.getSourcePageId2(getContext()));
    }

    public void setData(MusicUIData uiData) {
        this.uiData = uiData;
        if (uiData == null) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        String title = uiData.getBlockName();
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        // Listeners are attached only here, so both buttons ignore taps until the first non-null
        // block is bound.
        playButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        if (uiData.getBlockMusicType() != null && uiData.isAlbumOrListenType()) {
            //专辑或听单类型,隐藏播放按钮
            playButton.setVisibility(GONE);
        } else {
            // updatePlayButton runs only when the button is visible; a hidden album or listen-list
            // button keeps its old state.
            playButton.setVisibility(VISIBLE);
            updatePlayButton();
        }
    }

    /**
     * 更新播放按钮.
     */
    public void updatePlayButton() {
        RadioPlayServiceManager playManager = RadioPlayServiceManager.getInstance();
        // Pause is shown only when this block matches the player's block, the remote player is
        // playing and isRestoreScene2 is true. In every other case play is shown.
        boolean isSameSet = uiData.getBlockId() == playManager.getBlockId();
        if (isSameSet
                && playManager.isRemotePlaying()
                && playManager.isRestoreScene2()) {
            playButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_icon_music_pause, 0, 0, 0);
            playButton.setText(R.string.radio_pause);
        } else {
            playButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_icon_music_play, 0, 0, 0);
            playButton.setText(R.string.radio_play);
        }
    }

    public void setOnSingleMusicPlayListener(MusicCoverClickListener listener) {
        this.listener = listener;
    }
}
