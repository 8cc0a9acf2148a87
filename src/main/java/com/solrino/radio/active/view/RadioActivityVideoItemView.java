/*
 * A card view that shows one short video's cover and introduction, and opens the video player when
 * the cover is tapped. setData must run first: it stores the content and partition id that
 * onClick, trackClick and loadCover read, and until then clicks do nothing and loadCover(true)
 * loads nothing. Covers always load with circle cropping and the same placeholder. setData also
 * sets the bottom padding from needOffset.
 */
package com.solrino.radio.active.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import chat.JumpServiceLocator;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.radio.R;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.unitydata.TimelineItemResp;

import java.util.HashMap;

import account.ServiceHub;

public class RadioActivityVideoItemView extends ConstraintLayout implements View.OnClickListener{

    /**
     * Set only by setData; while it is null, clicks, click tracking and cover reloads all return
     * early.
     */
    private DataHomeVideoContent content;

    private ImageView coverView;
    private TextView titleView;
    /**
     * Fallback cover size in dp, used by setData only when the content reports a width or height
     * of zero.
     */
    private static final int DEFAULT_WIDTH_DP = 350;
    private static final int DEFAULT_HEIGHT_DP = 197;
    /**
     * Bottom gap in dp, applied when setData is called with needOffset false.
     */
    private static final int BOTTOM_PADDING_DP = 24;
    /**
     * Passed into the scene data built on a cover click; it stays 0 until setData runs.
     */
    private long partitionId;

    public RadioActivityVideoItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with attachToRoot true, so the returned view is this container.
        // The cover is the only child given a click listener.
        View view = LayoutInflater.from(context).inflate(R.layout.radio_layout_video_item, this, true);
        coverView = view.findViewById(R.id.video_item_cover);
        coverView.setOnClickListener(this);
        titleView = view.findViewById(R.id.video_item_title);
    }

    public RadioActivityVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RadioActivityVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void trackClick() {
        // This guard repeats the one in onClick, so no event is sent without a video id.
        if (content==null){
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>(4);
        // member_type is added only when an account exists; video_id is always sent.
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            map.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        map.put("video_id", String.valueOf(content.getId()));
        AnalyticsManager.getInstance().createEventBuilderForPage(this.getContext(), "consume",
                "click_event_short_video").setType("1").setParams(map).report();
    }
    /**
     * true reloads the cover from the stored content, and false clears the bitmap. Unlike setData,
     * this uses the content's raw width and height as the resize size, with no fallback for zero.
     */
    public void loadCover(boolean load) {
        if (load) {
            if (content!=null) {
                ImageLoadOptions options = ImageLoadOptions.create()
                        .setResizeSizePx(content.getWidth(), content.getHeight())
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212)
                        .enableCircle();
                UxinImageLoader.getInstance().displayWithOptions(coverView, content.getCoverPic(), options);
            }
        } else {
            coverView.setImageBitmap(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (content==null){
            return;
        }
        int vId = v.getId();
        // Only the cover registers this listener, and the id check keeps any other view from
        // starting playback.
        if (vId == R.id.video_item_cover) {
            TimelineItemResp item = new TimelineItemResp();
            item.setVideoResp(content);
            // The scene uses page 1, scene 49 and the stored partition id. It is first attached to
            // the timeline item, and then the same item and scene are handed to the video jump
            // service.
            DataLocalBlackScene scene =
                    DataLocalBlackScene.Builder.with()
                            .setPageNo(1)
                            .setScene(49)
                            .setPartitionId(partitionId)
                            .build();
            PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(item, scene);
            JumpServiceLocator.getInstance().getVideoJumpService().playVideo(getContext(), item, scene);
            // Reported after the jump is requested.
            trackClick();
        }
    }

    public void setData(DataHomeVideoContent bean, long partitionId, boolean needOffset) {
        // A null bean or a missing context leaves the view and any earlier content as they were.
        if (bean == null){
            return;
        }
        if (getContext() == null){
            return;
        }
        content = bean;
        this.partitionId = partitionId;
        // A zero size falls back to 350 x 197 dp in pixels and is used only for the resize size.
        // For example, a bean with both sizes 0 crops at 350:197.
        int width = bean.getWidth() == 0 ? DensityUtils.dip2px(getContext(), DEFAULT_WIDTH_DP) : bean.getWidth();
        int height = bean.getHeight() == 0 ? DensityUtils.dip2px(getContext(), DEFAULT_HEIGHT_DP) : bean.getHeight();
        ImageLoadOptions options = ImageLoadOptions.create()
                .setResizeSizePx(width, height)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212)
                .enableCircle();
        UxinImageLoader.getInstance().displayWithOptions(coverView, bean.getCoverPic(), options);
        // An empty or null introduction hides the title row; otherwise it is shown with that text.
        if (TextUtils.isEmpty(bean.getIntroduce())){
            titleView.setVisibility(GONE);
        }else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(bean.getIntroduce());
        }
        // needOffset true removes all padding; false keeps only a 24 dp bottom gap, converted to
        // pixels.
        if (needOffset){
            setPadding(0,0,0,0);
        }else {
            setPadding(0,0,0,DensityUtils.dip2px(getContext(), BOTTOM_PADDING_DP));
        }
    }
}
