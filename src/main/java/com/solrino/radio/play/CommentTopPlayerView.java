/*
 * A comment-page top bar that shows the current episode's cover, title and play count, and passes
 * play, next and close taps to one registered PlayerActionListener. The container slides
 * vertically: cutIn and cutOut animate it over its own height, and setSlideProgress places it
 * directly. These steps are posted to the container so its height is read after layout.
 * updateRadioInfo keeps the previous episode set so it can decide whether to overwrite the play
 * count.
 */
package com.solrino.radio.play;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.AppLogger;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;

/**
 * 评论页顶部的播放控制条
 */
public class CommentTopPlayerView extends FrameLayout implements View.OnClickListener {

    private ImageView coverImage;
    private TextView setNameView;
    private TextView playCountView;
    private ImageView playButton;
    private ImageView nextButton;
    private ImageView closeButton;
    private ConstraintLayout clContainer;
    /**
     * Built once in initConfig and reused for every cover load; it asks the loader for a 50x50 dp
     * image.
     */
    private ImageLoadOptions imageOptions;
    private int coverSizePx;
    private int cornerRadiusPx;
    private PlayerActionListener clickCallback;

    private static final String TAG = "CommentTopPlayerView";

    /**
     * The set last passed to updateRadioInfo, kept even when it is null; it is compared against
     * the next call.
     */
    private DataRadioDramaSet radioDramaSet;

    public CommentTopPlayerView(Context context) {
        super(context);
        // Every constructor runs the same setup, so the child views exist and their listeners are
        // set whatever way the view is created.
        initView();
    }

    public CommentTopPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommentTopPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CommentTopPlayerView(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        initConfig();
        initViews();
    }

    private void initConfig() {
        coverSizePx = DensityUtils.dip2px(getContext(), 50f);
        cornerRadiusPx = DensityUtils.dip2px(getContext(), 6f);
        imageOptions =
                ImageLoadOptions.create().setResizeSizeDp(50, 50).enableBitmapResult();
    }

    private void initViews() {
        // Passing this as the root attaches the layout to this FrameLayout, so the lookups below
        // find the children inside this view.
        View rootView = inflate(getContext(), R.layout.radio_comment_top_player, this);
        clContainer = rootView.findViewById(R.id.cl_container);
        coverImage = rootView.findViewById(R.id.riv_cover);
        setNameView = rootView.findViewById(R.id.tv_play_set_name);
        playCountView = rootView.findViewById(R.id.tv_play_count);
        playButton = rootView.findViewById(R.id.iv_play);
        nextButton = rootView.findViewById(R.id.iv_next);
        closeButton = rootView.findViewById(R.id.iv_close);

        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void cutIn() {
        if (clContainer == null) {
            AppLogger.radioInfo(TAG, "cutInAnim: clContainer == null");
            return;
        }
        // Visibility is set before the post so the container can be measured and given a height
        // before the runnable reads it.
        setVisibility(VISIBLE);
        clContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Starting at the container's own height and ending at 0 slides it up from
                        // below into place over 400 ms.
                        int animY = clContainer.getHeight();
                        ObjectAnimator animator =
                                ObjectAnimator.ofFloat(clContainer, "translationY", animY, 0);
                        animator.setDuration(400);
                        animator.start();
                    }
                });
    }

    public void cutOut() {
        // Only translationY changes here; the view stays VISIBLE and is just moved down by its own
        // height.
        clContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        int height = clContainer.getHeight();
                        ObjectAnimator animator =
                                ObjectAnimator.ofFloat(clContainer, "translationY", 0, height);
                        animator.setDuration(400);
                        animator.start();
                    }
                });
    }

    /**
     * progress runs from 0, fully shifted down, to 1, fully in place.
     */
    public void setSlideProgress(float progress) {
        if (clContainer == null) {
            return;
        }
        clContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        int height = clContainer.getHeight();
                        // For example, height 120 and progress 0.25 give 120 - 30 = 90, so the bar
                        // is still shifted down by 90 px.
                        clContainer.setTranslationY(height - progress * height);
                    }
                });
    }

    public void setPlaying(boolean isPlaying) {
        // true shows the stop icon and false shows the play icon.
        playButton.setImageResource(
                isPlaying ? R.drawable.radio_review_page_stop : R.drawable.radio_review_page_play);
    }

    /**
     * 更新置顶封面剧集
     *
     * @param radioDramaSet dataset
     */
    public void updateRadioInfo(DataRadioDramaSet radioDramaSet) {
        DataRadioDramaSet lastRadioDramaSet = this.radioDramaSet;
        // The field is replaced before the null check, so a null call clears the remembered set
        // and the next non-null set counts as new.
        this.radioDramaSet = radioDramaSet;
        if (radioDramaSet == null) {
            AppLogger.radioInfo(TAG, "updateRadioInfoView radioDramaSet is empty !");
            return;
        }
        String setPic = radioDramaSet.getSetPic();
        UxinImageLoader.getInstance().displayWithOptions(coverImage, setPic, imageOptions);
        DataRadioDrama radioDramaResp = radioDramaSet.getRadioDramaResp();
        if (radioDramaSet.isRecordSet()) {
            // Record sets show only their set title. Other sets put the drama title and the set
            // title together with a space between them. If the drama is missing, the text is just
            // a space and then the set title.
            setNameView.setText(radioDramaSet.getSetTitle());
        } else {
            String title = radioDramaResp == null ? "" : radioDramaResp.getTitle();
            setNameView.setText(title + " " + radioDramaSet.getSetTitle());
        }

        long watchCount = radioDramaSet.getWatchCount();
        // 与上一次显示的是同一剧集且播放次数不大于0时，不更新播放次数
        String count = NumberFormatUtil.formatCount(watchCount);
        // For example, if the last set had id 7 and the new one also has id 7 with a count of 0,
        // the old text stays. If the new one has id 8 and a count of 0, the formatted 0 is shown.
        if (lastRadioDramaSet == null
                || lastRadioDramaSet.getSetId() != radioDramaSet.getSetId()
                || watchCount > 0) {
            playCountView.setText(getContext().getString(R.string.radio_play_count, count));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are matched by view id. With no callback registered, every tap is ignored.
        int id = v.getId();

        if (id == R.id.iv_play) {
            if (clickCallback != null) {
                clickCallback.onPlay();
            }
        } else if (id == R.id.iv_next) {
            if (clickCallback != null) {
                clickCallback.onNext();
            }
        } else if (id == R.id.iv_close) {
            if (clickCallback != null) {
                clickCallback.onClose2();
            }
        }
    }

    public void setOnClickCallBack(PlayerActionListener callback) {
        // Only one listener is kept; a new call replaces the old one, and passing null turns off
        // the callbacks.
        this.clickCallback = callback;
    }

    /**
     * 可点击按钮事件
     */
    public interface PlayerActionListener {
        /**
         * 点击关闭按钮
         */
        void onClose2();

        /**
         * 点击下一集按钮
         */
        void onNext();

        /**
         * 点击播放或暂停按钮
         */
        void onPlay();
    }
}
