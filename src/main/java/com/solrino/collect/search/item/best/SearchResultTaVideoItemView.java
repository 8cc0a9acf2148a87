/*
 * Shows one short video as a fixed-size card in a search result list. setData stores the video,
 * keyword and associated id, fills the title and formatted like count, and loads a cover.
 * onItemClick later reports a click event and opens the video scene using those same stored
 * values. The cover is chosen by device memory: a low-memory device gets the static picture with
 * static loading forced, while other devices prefer the WebP cover, then a GIF cover that
 * ImageUtil accepts, then the picture. onItemClick does nothing until setData has stored a
 * non-null video.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.ImageUtil;
import com.solrino.data.common.BizType;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;

import java.util.HashMap;

import app.search.view.SearchPageView;

public class SearchResultTaVideoItemView extends ConstraintLayout {

    private final int itemWidth;
    private final int itemHeight;
    /**
     * The device memory check is made once, at construction; it picks the cover URL and forces
     * static image loading.
     */
    private final boolean lowRamPhone;
    private DataHomeVideoContent videoContent;
    private ImageView coverView;
    private TextView titleView;
    private TextView likeCountView;
    private String keyword;
    /**
     * Passed through from the caller. The click report sends it as the user-type content id, and
     * the scene receives it as the associated id.
     */
    private long blackAssociatedId;

    public SearchResultTaVideoItemView(@NonNull Context context) {
        super(context);
        // Size is fixed at 140x249 dp. It serves both as the RecyclerView layout params and as the
        // cover resize size, so both must be set before initView.
        itemWidth = DensityUtils.dpToPx(context, 140);
        itemHeight = DensityUtils.dpToPx(context, 249);
        lowRamPhone = DeviceUtils.isMemoryLow();
        initView(context);
    }

    public void setData(DataHomeVideoContent data,String keyword,long blackAssociatedId) {
        this.videoContent = data;
        this.keyword = keyword;
        this.blackAssociatedId = blackAssociatedId;
        // A null video clears every view, so a reused card does not keep showing the previous
        // video.
        if (data == null) {
            coverView.setImageDrawable(null);
            titleView.setText("");
            likeCountView.setText("");
        } else {
            titleView.setText(getTitleText(data));
            likeCountView.setText(NumberFormatUtil.formatAmount(data.getLikeCount()));
            loadCover(data);
        }
    }

    private void loadCover(DataHomeVideoContent data) {
        // The old cover is cleared first, so it is not left showing while the new one loads or
        // when no URL is found.
        coverView.setImageDrawable(null);
        String coverUrl = getCoverUrl(data);
        if (TextUtils.isEmpty(coverUrl)) {
            return;
        }
        // The cover is decoded at the card's own pixel size, and a plain color serves as both
        // placeholder and error image.
        UxinImageLoader.getInstance().displayWithOptions(coverView, coverUrl
                , ImageLoadOptions.create()
                        .setResizeSizePx(itemWidth, itemHeight)
                        .setPlaceholderAndErrorDrawable(R.color.color_f4f4f4)
                        .setForceStaticImage(lowRamPhone));

    }

    private String getCoverUrl(DataHomeVideoContent data) {
        if (data == null) {
            return null;
        }
        // On a low-memory device the static picture is returned even when it is empty, and
        // loadCover then skips loading.
        if (lowRamPhone) {
            return data.getCoverPic();
        }
        if(!TextUtils.isEmpty(data.getCoverWebp())){
            return data.getCoverWebp();
        }
        // A GIF URL that is empty or rejected by isGif falls through to the static picture.
        if (!TextUtils.isEmpty(data.getCoverGif())
                && ImageUtil.isGif(data.getCoverGif())) {
            return data.getCoverGif();
        }
        return data.getCoverPic();
    }

    private String getTitleText(DataHomeVideoContent data) {
        // An empty or null title gives an empty string, so the text view never receives null.
        if (!TextUtils.isEmpty(data.getTitle())) {
            return data.getTitle();
        }
        return "";
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_result_lane_item_ta_video, this, true);
        // RecyclerView layout params are set here, so the card keeps its fixed size when added to
        // a RecyclerView.
        setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
        coverView = findViewById(R.id.iv_cover);
        likeCountView = findViewById(R.id.tv_like_count);
        titleView = findViewById(R.id.tv_title);
    }

    public void onItemClick() {
        openVideoScene();
    }

    private void openVideoScene() {
        if (videoContent == null) {
            return;
        }
        // The report runs first and relies on the null check above, since it reads the video's id
        // and recommend source.
        reportCardClick();
        // The scene carries the stored keyword, the video id and the associated id given to
        // setData.
        DataLocalBlackScene localBlackScene = DataLocalBlackScene.Builder.with().setKeyword(keyword).setScene(58)
                .setVideoId(videoContent.getId()).setBlackAssociatedId(blackAssociatedId).build();
        JumpServiceLocator.getInstance().getVideoJumpService().openContentScene(getContext(), localBlackScene);
    }

    private void reportCardClick() {
        // Outside a SearchPageView the report is skipped silently, but the scene still opens.
        if (!(getContext() instanceof SearchPageView)) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>(10);
        hashMap.put("search_word", ((SearchPageView) getContext()).getKeyword());
        hashMap.put("search_type", ((SearchPageView) getContext()).getSearchText());
        // The module type is fixed here. The content is the user, identified by the associated id,
        // and the sub content is the small video.
        hashMap.put("module_type", String.valueOf(209));
        hashMap.put("content_id", String.valueOf(blackAssociatedId));
        hashMap.put("biz_type", String.valueOf(BizType.USER.getCode()));
        hashMap.put("sub_content_id", String.valueOf(videoContent.getId()));
        hashMap.put("sub_biz_type", String.valueOf(BizType.SMALL_VIDEO.getCode()));
        hashMap.put("recommend_source", String.valueOf(videoContent.getRecommendSource()));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "best_card_content_click")
                .setType("1")
                .setParams(hashMap)
                .commit();
    }
}
