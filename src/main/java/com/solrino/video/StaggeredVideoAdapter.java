/*
 * Shows timeline video items as cards half the screen wide, each with a cover, a title and a 16:9
 * frame, and opens a single-video feed screen when a card is tapped. onCreateViewHolder inflates
 * one card layout per row and stores the parent's context, which the click handler later uses to
 * launch that screen. Before launching, the click clears the shared TransitionManager state and
 * registers the item with a scene built from the card author's id.
 */
package com.solrino.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.view.StaggeredItemView;

import app.appinit.AppResources;
import ui.click.DebouncedClickListener;

public class StaggeredVideoAdapter extends BaseRecyclerAdapter<TimelineItemResp> {

    public static final int ITEM_LAYOUT = R.layout.video_item_staggered_videos_layout;
    /**
     * Two columns share the screen width minus 30dp, using integer division. On a 1080px screen at
     * density 3, 30dp is 90px, so each card is (1080 - 90) / 2 = 495px wide.
     */
    private final int itemWidth = (DensityUtils.getScreenWidth(AppResources.getInstance().getContext()) - DensityUtils.dpToPx(AppResources.getInstance().getContext(), 30)) / 2;
    /**
     * Set in onCreateViewHolder, so it is filled in before any card can be clicked.
     */
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TimelineItemResp item = items.get(position);
        // A null item, or one without a video, returns before anything is set, so the row keeps
        // whatever it showed before.
        if (item == null) {
            return;
        }

        if (holder instanceof StaggeredViewHolder) {
            if (item.getVideoResp() == null) {
                return;
            }
            // -2 is WRAP_CONTENT, so the width is fixed to itemWidth while the height follows the
            // card's content.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, -2));
            final DataHomeVideoContent videoContent = item.getVideoResp();
            ((StaggeredViewHolder) holder).cardView.setCoverAndTitle(videoContent);
            ((StaggeredViewHolder) holder).cardView.setWidthAspectRatio(16, 9, itemWidth);
            ((StaggeredViewHolder) holder).cardView.setTitleColor(R.color.white);
            ((StaggeredViewHolder) holder).cardView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Without an author there is no id for the scene, so the tap does nothing.
                    if (videoContent.getUserResp() == null) {
                        return;
                    }
                    // The controller and transition info are cleared before launching, so nothing
                    // from an earlier transition stays set when this launch runs.
                    TransitionManager.getInstance().setVideoController(null);
                    TransitionManager.getInstance().setTransitionInfo(null, 0);
                    // The scene uses page 1 and the author's id. The same object is both
                    // registered with the helper and passed to the launch, so both see identical
                    // scene data.
                    DataLocalBlackScene dataLocalBlackScene = DataLocalBlackScene.Builder.with().setPageNo(1)
                            .setBlackAssociatedId(videoContent.getUserResp().getId())
                            .setScene(26)
                            .build();
                    PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(item, dataLocalBlackScene);
                    BlackFeedActivityForSingle.launchWithVideo(context, item, -99, dataLocalBlackScene);

                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(ITEM_LAYOUT, parent, false);
        return new StaggeredViewHolder(itemView);
    }

    class StaggeredViewHolder extends RecyclerView.ViewHolder {
        StaggeredItemView cardView;

        public StaggeredViewHolder(View itemView) {
            super(itemView);
            cardView = (StaggeredItemView) itemView.findViewById(R.id.video_card);
        }
    }
}
