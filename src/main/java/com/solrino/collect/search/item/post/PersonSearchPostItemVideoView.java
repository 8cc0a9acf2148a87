/*
 * A fixed 232dp square card that shows a post's video cover with its play count, update count and
 * anime tag. setData stores the timeline item and stat reporter, then defers binding to a posted
 * Runnable. There, layoutVideo reads the card's current width and height and sizes the video view
 * to cover the square while keeping the video's aspect ratio. A shared click listener sends tag
 * taps to onAnimeClick, and sends video taps to the reporter and then to onItemClick. It reads
 * timelineItem and the two listeners, so setData and setOnVideoTypeClickListener should run before
 * taps arrive.
 */
package com.solrino.collect.search.item.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.dynamic.AnimeTagView;
import com.solrino.sharedbox.dynamic.AnimeUpdateTextView;
import com.solrino.sharedbox.dynamic.DynamicStatReporter;
import com.solrino.sharedbox.dynamic.VideoDynamicHolder;
import com.solrino.unitydata.TimelineItemResp;

import media.listener.NoOpTrackListener;

import ui.click.DebouncedClickListener;

public class PersonSearchPostItemVideoView extends FrameLayout {
    private SimpleCoverVideoView videoView;
    private AnimeTagView animeTagView;

    private TextView playCountView;
    private AnimeUpdateTextView updateCountView;

    private VideoDynamicHolder typeClickListener;

    private TimelineItemResp timelineItem;

    private DynamicStatReporter actionListener;

    private int coverSize;

    public PersonSearchPostItemVideoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonSearchPostItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonSearchPostItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Both clickable children share this listener and are told apart by view id. The video-cover
     * path reports the click before forwarding it.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.anime_tag_tv) {
                if (typeClickListener != null) {
                    // Tag taps forward only the video content. Cover taps forward the whole
                    // timeline item.
                    typeClickListener.onAnimeClick(v, timelineItem.getVideoResp());
                }
            } else if (id == R.id.simple_cover_video) {
                if (actionListener != null) {
                    actionListener.reportContentVideoClick();
                }
                if (typeClickListener != null) {
                    typeClickListener.onItemClick(v, timelineItem);
                }
            }
        }
    };

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.person_layout_search_video_view, this, true);
        animeTagView = findViewById(R.id.anime_tag_tv);
        animeTagView.setOnClickListener(clickListener);
        videoView = findViewById(R.id.simple_cover_video);
        videoView.setOnClickListener(clickListener);
        playCountView = findViewById(R.id.tv_video_play_count);
        updateCountView = findViewById(R.id.update_count_tv);
        // coverSize is both the card's own square size and the basis for the progress bar margin
        // below.
        coverSize = DensityUtils.dip2px(context, 232f);
        setLayoutParams(new FrameLayout.LayoutParams(coverSize, coverSize));
    }


    public void setData(TimelineItemResp timelineItem, final NoOpTrackListener trackListener,
                        final int position, DynamicStatReporter actionListener) {
        this.timelineItem = timelineItem;
        this.actionListener = actionListener;
        post(new Runnable() {
            @Override
            public void run() {
                // Reads the field when the Runnable runs rather than capturing the item. If
                // setData is called twice before either Runnable runs, both bind the latest item,
                // while trackListener and position still come from their own call.
                final DataHomeVideoContent videoContent = PersonSearchPostItemVideoView.this.timelineItem.getVideoResp();
                // An item without video content leaves the views showing whatever they had before.
                if (videoContent == null) {
                    return;
                }
                layoutVideo(videoContent, trackListener, position);
                updateCountView.setData(videoContent);

                animeTagView.setData(videoContent);
            }
        });


    }

    /**
     * The branches are checked in order. If either dimension is zero, the video fills the card. A
     * landscape video keeps the card's height and widens. Anything else, square included, keeps
     * the card's width and grows taller. Example on a 696px card: a 1920x1080 video gives 696 *
     * 1920 / 1080 = 1237 by 696, and a 1080x1920 video gives 696 by 1237.
     */
    private void layoutVideo(DataHomeVideoContent videoContent, NoOpTrackListener trackListener, int position) {
        FrameLayout.LayoutParams videoLayoutParams = null;
        if (videoContent.getHeight() == 0 || videoContent.getWidth() == 0) {
            videoLayoutParams = new FrameLayout.LayoutParams(getWidth(), this.getHeight());
        } else if (videoContent.getHeight() < videoContent.getWidth()) {
            //横视频
            videoLayoutParams = new FrameLayout.LayoutParams(getHeight() * videoContent.getWidth() / videoContent.getHeight(), this.getHeight());
        } else {
            videoLayoutParams = new FrameLayout.LayoutParams(getWidth(), getWidth() * videoContent.getHeight() / videoContent.getWidth());
        }
        // Centering makes any overflow extend equally on both sides.
        videoLayoutParams.gravity = Gravity.CENTER;
        videoView.setLayoutParams(videoLayoutParams);

        int progressHeight = DensityUtils.dip2px(getContext(),  2);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, progressHeight);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // The top margin is coverSize minus the bar's 2dp height (696 - 6 = 690px at density 3).
        // This ties the bar's position to the square card size rather than to the larger video
        // view size computed above.
        layoutParams.topMargin = coverSize - progressHeight;
        ProgressBar progressBar = videoView.progressBar;
        // The player's progressBar field may be null, in which case no bar is adjusted.
        if (progressBar != null) {
            // The bar's range is set to 0 to 100.
            progressBar.setMax(100);
            progressBar.setLayoutParams(layoutParams);
        }


        // The video data and player callback are set only after the view has been resized.
        videoView.setVideoData(videoContent);
        videoView.setVideoPlayerCallBack(trackListener);
        setPlayCount(videoContent);
    }

    private void setPlayCount(DataHomeVideoContent videoContent) {
        playCountView.setText(NumberFormatUtil.formatCount(videoContent.getPlayCount()));
    }

    public SimpleCoverVideoView getVideoView() {
        return videoView;
    }


    /**
     * A null holder stops both kinds of tap from being forwarded, but a cover tap still reaches
     * the stat reporter.
     */
    public void setOnVideoTypeClickListener(VideoDynamicHolder clickListener) {
        this.typeClickListener = clickListener;
    }

}
