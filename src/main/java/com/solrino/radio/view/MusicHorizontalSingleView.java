/*
 * Shows one drama set as a tile with a square cover, an optional mark image, title, singer name
 * and play icon. Taps go to a MusicItemClickListener with the tile's position. The play icon
 * depends on whether this set is the current one in RadioPlayServiceManager and is remote-playing:
 * updatePlayIcon picks the drawable, and updatePlayAnimation starts or stops it when it is an
 * AnimationDrawable. setData binds the content and refreshes the icon, so the low-RAM flag must be
 * set before it to take effect on the first bind.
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
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.music.MusicClickAnimator;
import com.solrino.radio.play.music.MusicItemClickListener;
import com.solrino.sharedbox.utils.DisplayUtils;

import ui.click.DebouncedClickListener;

public class MusicHorizontalSingleView extends ConstraintLayout {

    private ImageView coverView;
    private ImageView playIconView;
    private ImageView symbolView;
    private TextView nameView;
    private TextView authorView;

    /**
     * Cover edge in pixels, computed once from the screen width.
     */
    private int coverSize;
    private int position;
    private DataRadioDramaSet dramaSet;
    private MusicItemClickListener clickListener;

    /**
     * When true, the playing state shows a static image instead of the animated one.
     */
    private boolean lowRamPhoneFlag;

    public MusicHorizontalSingleView(Context context) {
        super(context);
        initView();
    }

    public MusicHorizontalSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MusicHorizontalSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.radio_view_music_horizontal_single, this, true);
        coverView = findViewById(R.id.iv_cover);
        playIconView = findViewById(R.id.iv_play);
        symbolView = findViewById(R.id.iv_symbol);
        nameView = findViewById(R.id.tv_music_name);
        authorView = findViewById(R.id.tv_author);

        int paddingStart = DisplayUtils.dpToPxInt(12);
        int paddingEnd = DisplayUtils.dpToPxInt(40);
        int paddingBetween = DisplayUtils.dpToPxInt(12);
        // Four covers share the width left after the paddings; e.g. paddings totaling 192 px on a
        // 1080 px screen give (1080 - 192) / 4 = 222 px.
        coverSize = (DisplayUtils.SCREEN_WIDTH - paddingStart - paddingEnd - paddingBetween) / 4;

        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        // Width and height get the same value, so the cover is square.
        layoutParams.height = layoutParams.width = coverSize;
        coverView.setLayoutParams(layoutParams);

        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The animation plays on every tap even with no listener; the listener gets the
                // position and set from the last successful setData.
                MusicClickAnimator.playClickAnimation(v);
                if (clickListener != null) {
                    clickListener.onSingleMusicClick(position, dramaSet);
                }
            }
        });
    }

    /**
     * Only acts when the icon currently holds an AnimationDrawable; playState 1 starts it and any
     * other value stops it.
     */
    public void updatePlayAnimation(int playState) {
        Drawable drawable = playIconView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (playState == 1) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        }
    }

    public void updatePlayIcon() {
        RadioPlayServiceManager playManager = RadioPlayServiceManager.getInstance();
        // dramaSet is read without a null check, so this must run only after setData has bound a
        // set. The playing icon needs both a matching current set id and remote playing; otherwise
        // the plain play icon shows.
        if (dramaSet.getSetId() == playManager.getCurrentSetId() && playManager.isRemotePlaying()) {
            if (lowRamPhoneFlag) {
                playIconView.setImageResource(R.drawable.radio_icon_play_music_01);
            } else {
                playIconView.setImageResource(R.drawable.radio_music_play_anim);
            }
        } else {
            playIconView.setImageResource(R.drawable.radio_icon_music_cover_play);
        }
    }

    public void setData(int position, DataMusicContent content) {
        // Any missing level hides the tile and keeps the earlier position and set.
        if (content == null || content.getItemResp() == null || content.getItemResp().getRadioDramaSetResp() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.position = position;
        this.dramaSet = content.getItemResp().getRadioDramaSetResp();

        UxinImageLoader.getInstance().displayWithOptions(coverView,
                dramaSet.getSetPic(),
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                        .setResizeSizePx(coverSize, coverSize));
        String markUrl = dramaSet.getMarkUrl();
        // An empty mark url hides the mark so an earlier one is not left showing.
        if (TextUtils.isEmpty(markUrl)) {
            symbolView.setVisibility(GONE);
        } else {
            symbolView.setVisibility(VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(symbolView,
                    markUrl,
                    ImageLoadOptions.create().setResizeHeightDp(18).enableOriginalSize());
        }
        nameView.setText(dramaSet.getSetTitle());
        String singerName = dramaSet.getSingerName();
        // A null singer name leaves the author line empty.
        authorView.setText(singerName);
        // Refreshing here makes the icon match the newly bound set.
        updatePlayIcon();
    }

    /**
     * Read by updatePlayIcon; set it before setData so the first bind uses it.
     */
    public void setLowRAMPhoneFlag(boolean lowRamPhoneFlag) {
        this.lowRamPhoneFlag = lowRamPhoneFlag;
    }

    public void setOnSingleMusicClick(MusicItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
