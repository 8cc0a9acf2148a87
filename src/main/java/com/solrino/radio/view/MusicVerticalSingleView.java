/*
 * Shows one music set as a cover, an optional mark, a title, a singer and a play icon that
 * reflects the player. setData binds a DataMusicContent and keeps its set, ids and block info for
 * clicks and reporting. Taps on the whole view are debounced, forwarded to the
 * MusicItemClickListener with the slot index and reported. updatePlayIcon and updateAnimation let
 * an owner sync the icon and its animation with RadioPlayServiceManager. setSecondUI switches to
 * the newer look by resizing the cover and the play icon and turning off the click animation.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.music.MusicClickAnimator;
import com.solrino.radio.play.music.MusicItemClickListener;
import com.solrino.sharedbox.utils.DisplayUtils;

import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;
import radio.RadioPlayReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 单首音乐视图.
 */
public class MusicVerticalSingleView extends ConstraintLayout {

    private ImageView coverView;
    private ImageView markView;
    private ImageView playIcon;
    private TextView titleView;
    private TextView authorView;

    /**
     * Starts at 60dp in pixels and is changed by setSecondUI; each bind requests the cover image
     * at this size.
     */
    private int coverSize;
    /**
     * Slot position given by the caller in setData and passed back on click.
     */
    private int index;
    private DataRadioDramaSet set;
    private MusicItemClickListener clickListener;

    /**
     * These values are copied from the bound content and used only for click reporting; they are 0
     * until the first bind.
     */
    private long setId;
    private long originRadioId;
    private int blockType;
    private long blockId;
    /**
     * Read only by updatePlayIcon, so a change shows up at the next icon update.
     */
    private boolean lowRamPhone;
    //新版UI
    private boolean secondUi;

    public MusicVerticalSingleView(Context context) {
        super(context);
        initView();
    }

    public MusicVerticalSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MusicVerticalSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        coverSize = DisplayUtils.dpToPxInt(60);
        LayoutInflater.from(getContext()).inflate(R.layout.radio_view_music_vertical_single, this, true);

        coverView = findViewById(R.id.iv_cover);
        markView = findViewById(R.id.iv_symbol);
        playIcon = findViewById(R.id.iv_play);
        titleView = findViewById(R.id.tv_music_name);
        authorView = findViewById(R.id.tv_author);

        this.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (!secondUi) {
                    // The newer UI skips the click animation; the listener and the report run in
                    // both UIs.
                    MusicClickAnimator.playClickAnimation(v);
                }
                if (clickListener != null) {
                    clickListener.onSingleMusicClick(index, set);
                }
                // The report runs even when no listener is set, and before any bind it sends
                // zeros.
                reportClick();
            }
        });
    }

    /**
     * 上报点击事件.
     */
    public void reportClick() {
        Map<String, String> params = new HashMap<>(5);
        // The Um event names the block by its type and id, and the tracker event below names it by
        // block id and origin radio id.
        params.put("Um_Key_setID", String.valueOf(setId));
        params.put("Um_Key_index_music_regional_ID", String.valueOf(blockId));
        params.put("Um_Key_music_regional_type", String.valueOf(blockType));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_music_recommend_music", params);

        HashMap<String, String> analytics = new HashMap<>(5);
        analytics.put("manbo_recommend_id ", String.valueOf(blockId));
        analytics.put("radioId", String.valueOf(originRadioId));
        analytics.put("radiosetId", String.valueOf(setId));
        // The same map is passed to the set-change report and then to the tracker event.
        RadioPlayReporter.reportSetChangeIfNeeded(originRadioId, setId, analytics, "406");
        AnalyticsTracker.trackWithParamsNoContext("default",
                "click_music_recommend_music",
                "1",
                analytics,
                AnalyticsTracker.getPageId(getContext()),
                AnalyticsTracker.getSourcePageId2(getContext()));
    }

    public void setData(int index, DataMusicContent content) {
        // Without a set there is nothing to show, so the view is hidden and the earlier fields
        // stay as they were.
        if (content == null
                || content.getItemResp() == null
                || content.getItemResp().getRadioDramaSetResp() == null) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        this.index = index;
        set = content.getItemResp().getRadioDramaSetResp();

        setId = set.getSetId();
        blockType = content.getBlockType();
        blockId = content.getBlockId();
        // The origin radio id comes from the set itself and is what the click report sends as
        // radioId.
        originRadioId = set.getOriginRadioId();

        UxinImageLoader.getInstance().displayWithOptions(coverView, set.getSetPic(),
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                        .setResizeSizePx(coverSize, coverSize));
        String markUrl = set.getMarkUrl();
        if (TextUtils.isEmpty(markUrl)) {
            markView.setVisibility(GONE);
        } else {
            markView.setVisibility(VISIBLE);
            // New options on each bind: 16dp high, at original size.
            UxinImageLoader.getInstance().displayWithOptions(markView, markUrl,
                    ImageLoadOptions.create().setResizeHeightDp(16).enableOriginalSize());
        }

        String title = set.getSetTitle();
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        String name = set.getSingerName();
        authorView.setText(TextUtils.isEmpty(name) ? "" : name);
        // The play icon is refreshed on every bind because a reused view may now hold a different
        // set.
        updatePlayIcon();
    }

    /**
     * 是否低内存设备.
     *
     * @param isLowRAMPhone
     */
    public void setLowRAMPhoneFlag(boolean isLowRAMPhone) {
        lowRamPhone = isLowRAMPhone;
    }

    public void setOnSingleMusicClick(MusicItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 新版UI.
     *
     * @param coverSize
     */
    public void setSecondUI(int coverSize) {
        // The flag is set even when the views are missing, so the click animation is turned off in
        // either case.
        this.secondUi = true;
        if (coverView == null || playIcon == null) {
            return;
        }
        //封面大小
        ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
        if (coverParams != null) {
            // The new size is kept only when the cover has layout params; it applies to the next
            // image request made by setData.
            coverParams.width = coverParams.height = coverSize;
            coverView.setLayoutParams(coverParams);
            this.coverSize = coverSize;
        }
        //icon大小
        ViewGroup.LayoutParams iconParams = playIcon.getLayoutParams();
        if (iconParams != null) {
            // The play icon drops its fixed size and takes the size of its drawable.
            iconParams.width = iconParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            playIcon.setLayoutParams(iconParams);
        }
    }

    /**
     * 更新播放动画状态.
     *
     * @param animationState 0，静止状态；1，播放状态.
     */
    public void updateAnimation(int animationState) {
        Drawable drawable = playIcon.getDrawable();
        // Only an animated drawable reacts; static play or cover icons are left as they are.
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            // Only state 1 starts the animation, and any other value stops it.
            if (animationState == 1) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        }
    }

    public void updatePlayIcon() {
        RadioPlayServiceManager playManager = RadioPlayServiceManager.getInstance();
        // An unbound slot shows the cover play icon. This is the playing item only when its set id
        // matches the player's and playback is running.
        if (set != null && set.getSetId() == playManager.getCurrentSetId()
                && playManager.isRemotePlaying()) {
            // Low-RAM devices get a single still frame instead of the animated drawable.
            if (lowRamPhone) {
                playIcon.setImageResource(R.drawable.radio_icon_play_music_01);
            } else {
                playIcon.setImageResource(R.drawable.radio_music_play_anim);
            }
        } else {
            playIcon.setImageResource(R.drawable.radio_icon_music_cover_play);
        }
    }
}
