/*
 * A rounded FrameLayout card that shows one feed video: the cover player, play count, anime update
 * count and anime tag. setData stores the TimelineItemResp, binds its video content and posts a
 * resize that fits the card to the video's orientation. Clicks on the anime tag and on the cover
 * read the stored item at click time and forward it to the VideoDynamicHolder set through
 * setOnVideoTypeClickListener. Without that holder, clicks do nothing beyond the optional stats
 * report.
 */
package com.solrino.collect.dynamic.card.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.dynamic.AnimeTagView;
import com.solrino.sharedbox.dynamic.AnimeUpdateTextView;
import com.solrino.sharedbox.dynamic.DynamicStatReporter;
import com.solrino.sharedbox.dynamic.VideoDynamicHolder;
import com.solrino.unitydata.TimelineItemResp;

import ui.click.DebouncedClickListener;
import media.listener.NoOpTrackListener;
import media.listener.TrackListener;

public class VideoTypeView extends FrameLayout {

    private final Context hostContext;
    /**
     * Public so callers can reach the player directly, for example to pass it on as the transition
     * controller.
     */
    public SimpleCoverVideoView coverVideoView;
    LinearLayout playCountLayout;
    TextView playCountText;
    AnimeUpdateTextView updateCountText;
    AnimeTagView animeTagView;
    /**
     * Null until setOnVideoTypeClickListener is called; the click handlers skip forwarding while
     * it is null.
     */
    VideoDynamicHolder clickListener;
    /**
     * Replaced on every setData call, even when the item has no video content.
     */
    private TimelineItemResp timelineItem;
    /**
     * Optional. When it is present, cover clicks report a content-video click before forwarding.
     */
    private DynamicStatReporter itemCallback;
    private final int screenWidth;
    /**
     * Used for portrait videos, whose player is stretched to the full screen height.
     */
    private final int screenHeight;


    public VideoTypeView(@NonNull Context context) {
        this(context, null);
    }

    public VideoTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before findViews, and findViews must run before
     * bindClickListeners attaches listeners to the found views.
     */
    public VideoTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        screenWidth = DensityUtils.getScreenWidth(context);
        screenHeight = DensityUtils.getScreenHeight(context);
        LayoutInflater.from(context).inflate(R.layout.item_dynamic_card_video_type, this, true);
        findViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Debounced so rapid taps on the tag open the anime detail only once.
        animeTagView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                VideoDynamicHolder videoClickListener = clickListener;
                if (videoClickListener != null) {
                    videoClickListener.onAnimeClick(v, timelineItem.getVideoResp());
                }
            }
        });
        coverVideoView.setOnClickListener(this::onCoverClicked);
    }

    /**
     * The resize is posted because getWidth returns 0 until the view has been laid out. When no
     * callback is given, a no-op listener is set so the player always has a callback.
     */
    private void bindVideoContent(DataHomeVideoContent dataItem, TrackListener callback, int pos) {
        post(() -> adjustLayoutForRatio(dataItem));
        coverVideoView.setVideoData(dataItem);
        setPlayCount(dataItem);
        coverVideoView.setVideoPlayerCallBack(callback != null ? callback : new NoOpTrackListener() {
            @Override
            public void onTrackPause(Object... args) {
                super.onTrackPause(args);
            }
        });
    }

    private void findViews() {
        coverVideoView = (SimpleCoverVideoView) findViewById(R.id.simple_cover_video);
        playCountLayout = (LinearLayout) findViewById(R.id.ll_video_play_count);
        playCountText = (TextView) findViewById(R.id.tv_video_play_count);
        updateCountText = (AnimeUpdateTextView) findViewById(R.id.update_count_tv);
        animeTagView = (AnimeTagView) findViewById(R.id.anime_tag_tv);
        // The rounded background together with clipToOutline clips the video to the rounded
        // corners.
        setBackground(getResources().getDrawable(R.drawable.shape_corner_9));
        setClipToOutline(true);
    }

    /**
     * Passes the cover view rather than the card itself to onItemClick.
     */
    private void onCoverClicked(View view) {
        if (itemCallback != null) {
            itemCallback.reportContentVideoClick();
        }
        VideoDynamicHolder videoClickListener = clickListener;
        if (videoClickListener != null) {
            videoClickListener.onItemClick(coverVideoView, timelineItem);
        }
    }

    /**
     * A video counts as portrait only when both sizes are positive and height is at least width;
     * missing or zero sizes fall back to the 16:9 case.
     */
    private void adjustLayoutForRatio(DataHomeVideoContent item) {
        int containerWidth = getWidth();
        ViewGroup.LayoutParams containerParams = getLayoutParams();
        int diffWidth = item.getWidth();
        int diffHeight = item.getHeight();
        int aspectHeight;
        if (diffWidth > 0 && diffHeight > 0 && diffHeight >= diffWidth) {
            aspectHeight = 16;
        } else {
            aspectHeight = 9;
        }
        // With a width of 1080, a landscape video gives 1080*9/16 = 607, and a portrait video
        // gives a square 1080.
        int videoHeight = containerParams.height = containerWidth * aspectHeight / 16;
        setLayoutParams(containerParams);
        onVideoHeightChanged(containerParams.height);

        LayoutParams videoParams =
                (FrameLayout.LayoutParams) coverVideoView.getLayoutParams();
        videoParams.gravity = Gravity.CENTER;
        videoParams.width = containerWidth;
        videoParams.height = videoHeight;
        // A portrait video fills the screen height inside the square card. With a screen height of
        // 2340 and a card of 1080, the progress bar's bottom margin is (2340-1080)/2 = 630, which
        // places it at the visible bottom edge.
        if (aspectHeight == 16) {
            videoParams.height = screenHeight;
            ConstraintLayout.LayoutParams progressParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(
                            hostContext, 2.0F));
            progressParams.bottomMargin = (screenHeight - containerParams.height) / 2;
            progressParams.bottomToBottom = 0;
            coverVideoView.progressBar.setLayoutParams(progressParams);
        }
        coverVideoView.setLayoutParams(videoParams);
    }

    /**
     * Empty hook that subclasses can override to react to the card's new height.
     */
    protected void onVideoHeightChanged(int videoHeight) {

    }


    /**
     * Same as the four-argument form but with no stats reporter.
     */
    public void setData(TimelineItemResp data, TrackListener trackListener, int position) {
        setData(data, trackListener, position, null);
    }

    public void setOnVideoTypeClickListener(VideoDynamicHolder clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The item and reporter are stored before the null check, so clicks still see the new item.
     * When there is no video, the views keep whatever they showed before.
     */
    public void setData(TimelineItemResp src, TrackListener trackListener, int position, DynamicStatReporter callback) {
        timelineItem = src;
        itemCallback = callback;
        DataHomeVideoContent videoData = src.getVideoResp();
        if (videoData == null) {
            return;
        }
        bindVideoContent(videoData, trackListener, position);
        updateCountText.setData(videoData);
        animeTagView.setData(videoData);
    }

    public void setPlayCount(DataHomeVideoContent item) {
        // The raw play count goes through NumberFormatUtil before it is shown.
        playCountText.setText(NumberFormatUtil.formatCount(item.getPlayCount()));
    }
}
