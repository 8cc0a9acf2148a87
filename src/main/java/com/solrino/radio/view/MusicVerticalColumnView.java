/*
 * Stacks up to three single-music views vertically as one page of a vertical list, and fans each
 * call out to all three. setData shows one slot for each available item, passes it the item's
 * index from 0 to 2 and hides the unused slots. The animation state, play icon refresh, low-RAM
 * flag and click listener are each forwarded to every slot unchanged, visible or not.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solrino.radio.R;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.play.music.MusicItemClickListener;

import java.util.List;

/**
 * 纵版列表中的一页（3首）.
 */
public class MusicVerticalColumnView extends LinearLayout {

    private MusicVerticalSingleView firstView;
    private MusicVerticalSingleView secondView;
    private MusicVerticalSingleView thirdView;

    public MusicVerticalColumnView(Context context) {
        super(context);
        initView();
    }

    public MusicVerticalColumnView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    public MusicVerticalColumnView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // The children come from the inflated layout and must carry the three music_single_view
        // ids, or the fields below stay null.
        LayoutInflater.from(getContext()).inflate(R.layout.radio_view_music_vertical_column, this, true);

        firstView = findViewById(R.id.music_single_view1);
        secondView = findViewById(R.id.music_single_view2);
        thirdView = findViewById(R.id.music_single_view3);
    }

    /**
     * 更新播放动画状态.
     *
     * @param animationState 0，静止状态；1，播放状态.
     */
    public void setAnimationState(int animationState) {
        // The state is passed through as given; each slot decides for itself whether it has an
        // animation to start or stop.
        firstView.updateAnimation(animationState);
        secondView.updateAnimation(animationState);
        thirdView.updateAnimation(animationState);
    }

    public void refreshPlayState() {
        // Each slot re-reads the player state on its own, so this reflects the player at the
        // moment of the call.
        firstView.updatePlayIcon();
        secondView.updatePlayIcon();
        thirdView.updatePlayIcon();
    }

    public void setData(List<DataMusicContent> content) {
        // A null list hides all three slots, the same as an empty one.
        if (content == null) {
            firstView.setVisibility(GONE);
            secondView.setVisibility(GONE);
            thirdView.setVisibility(GONE);
            return;
        }
        int size = content.size();
        // Items past the third are ignored; a list of five fills slots 0 to 2 only.
        if (size >= 3) {
            firstView.setVisibility(VISIBLE);
            secondView.setVisibility(VISIBLE);
            thirdView.setVisibility(VISIBLE);

            firstView.setData(0, content.get(0));
            secondView.setData(1, content.get(1));
            thirdView.setData(2, content.get(2));
        } else if (size == 2) {
            firstView.setVisibility(VISIBLE);
            secondView.setVisibility(VISIBLE);
            // A hidden slot is not rebound, so it keeps its earlier data until a later setData
            // shows it again.
            thirdView.setVisibility(GONE);

            firstView.setData(0, content.get(0));
            secondView.setData(1, content.get(1));
        } else if (size == 1) {
            firstView.setVisibility(VISIBLE);
            secondView.setVisibility(GONE);
            thirdView.setVisibility(GONE);

            firstView.setData(0, content.get(0));
        } else {
            firstView.setVisibility(GONE);
            secondView.setVisibility(GONE);
            thirdView.setVisibility(GONE);
        }
    }

    public void setLowRAMPhoneFlag(boolean isLowRAMPhone) {
        // The flag takes effect in each slot only at its next play icon update.
        firstView.setLowRAMPhoneFlag(isLowRAMPhone);
        secondView.setLowRAMPhoneFlag(isLowRAMPhone);
        thirdView.setLowRAMPhoneFlag(isLowRAMPhone);
    }


    public void setOnSingleMusicCoverClick(MusicItemClickListener listener) {
        // All three slots share one listener, which uses the index passed in setData to tell them
        // apart.
        firstView.setOnSingleMusicClick(listener);
        secondView.setOnSingleMusicClick(listener);
        thirdView.setOnSingleMusicClick(listener);
    }
}
