/*
 * Adds a title line and, for group-styled image posts, a paged image area with a page count label
 * and dot indicators to the dynamic card view. setData passes the item to the parent, then sets
 * the title, then the paged area. The paged area is inflated on first use by initDoubleImageView
 * and sized from the first image's dimensions through CardSizeHelper. A page-change callback keeps
 * the count label and selected dot in step. imageList is shared by setDoubleStyleImage, the size
 * computation and that callback.
 */
package com.solrino.collect.dynamic.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.flow.utils.CardSizeHelper;
import com.solrino.collect.dynamic.view.MatcherUrlTextView;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import app.appinit.AppResources;
import app.feed.FeedPageType;

public class GroupDynamicCardView extends DynamicCardView {

    private TextView dynamicTitleView2;
    private MatcherUrlTextView titleView2;

    /** 两图内容区域容器 */
    private FrameLayout doubleImageContainer;
    /** 分页角标 */
    private TextView indexView;
    /** 可滑动内容区域 */
    private ViewPager2 imagePager;
    /**分页指示器*/
    private LinearLayout indicatorLayout;
    /**分页适配器*/
    private DynamicImageAdapter imagePagerAdapter;
    /**
     * Images of the last bound image-text item. It is assigned before the style check, so it can
     * hold images for an item whose paged area stays hidden; the page callback and updateImageSize
     * read it.
     */
    private List<ImgInfo> imageList;
    /** 两图模式下显示宽 */
    private int imageMode;

    public GroupDynamicCardView(Context context) {
        this(context, null);
    }

    public GroupDynamicCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupDynamicCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        dynamicTitleView2 = findViewById(R.id.tv_dynamic_title);
        // titleView2 is only read for its visibility, which picks the title's bottom margin.
        titleView2 = findViewById(R.id.tv_title);
    }

    /**
     * 布局单列的 2张图片
     */
    public void initDoubleImageView() {
        doubleImageContainer = findViewById(R.id.double_style_image_container);
        // Inflates the two-image layout into the container; setDoubleStyleImage calls this only
        // while the container, pager or adapter field is still null.
        doubleImageContainer.setVisibility(VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.dynamic_detail_double_image, doubleImageContainer);

        indexView = doubleImageContainer.findViewById(R.id.tv_dynamic_index);
        imagePager = doubleImageContainer.findViewById(R.id.vp_dynamic_image);
        imagePager.setClipToOutline(true);
        indicatorLayout = doubleImageContainer.findViewById(R.id.ll_dynamic_indicator);
        imagePagerAdapter = new DynamicImageAdapter();
        // Keeps up to two pages on each side of the current one laid out.
        imagePager.setOffscreenPageLimit(2);
        imagePager.setAdapter(imagePagerAdapter);
        imagePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only with more than one image: the label shows a 1-based page, e.g. position 2
                // of 5 formats 3 and 5, and only the dot whose index equals position is selected.
                if (imageList != null && imageList.size() > 1) {
                    indexView.setText(String.format(ResourceUtils.getString(R.string.group_image_index), position + 1, imageList.size()));
                    for (int childIndex = 0; childIndex < indicatorLayout.getChildCount(); childIndex++) {
                        View indicator = indicatorLayout.getChildAt(childIndex);
                        indicator.setSelected(position == childIndex);
                    }
                }
            }
        });
    }

    /**
     * 更新两图内图片大小
     */
    public void updateImageMode(boolean isDoubleColumn) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Available width depends on whether the card sits in a double-column layout.
        imageMode = CardSizeHelper.Companion.getInstance().computeAvailableWidth(isDoubleColumn, context);
        updateImageSize();
    }


    /**
     * 更新两图内图片大小
     */
    private void updateImageSize() {
        if (imagePager == null || imageList == null || imageList.isEmpty()) {
            return;
        }

        ImgInfo picStyleInfo = imageList.get(0);
        int imgWidth = picStyleInfo.getWidth();
        int imgHeight = picStyleInfo.getHeight();
        // The pager is sized from the first image only; a width or height of 0 or less leaves the
        // pager's current size.
        if (imgWidth <= 0 || imgHeight <= 0) {
            return;
        }
        // Result holds width at [0] and height at [1]; a non-positive value skips the resize.
        int[] wh = CardSizeHelper.Companion.getInstance().computeFitSize(imageMode, imgWidth, imgHeight);
        if (wh[0] <= 0 || wh[1] <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imagePager.getLayoutParams();
        layoutParams.width = wh[0];
        layoutParams.height = wh[1];
        imagePager.setLayoutParams(layoutParams);
        // The adapter gets the same size so its pages fill the pager.
        imagePagerAdapter.setContainerSize(layoutParams.width, layoutParams.height);
    }

    @Override
    public void setData(TimelineItemResp data, String userSourceStr, FeedPageType fromPage,String pageName, long interactFeedId, long feedType) {
        super.setData(data, userSourceStr, fromPage,pageName, interactFeedId, feedType);
        // Runs after the parent's setData, then the paged image area is set.
        setDynamicTitle(data);
        setDoubleStyleImage(data);
    }

    private void setDynamicTitle(TimelineItemResp data) {
        if (data == null) {
            return;
        }
        String dynamicTitle = "";
        // Title source depends on item type: image-text, video or audio; any other type keeps the
        // empty title, which hides the view.
        if (data.isItemTypeImgtxt()) {
            DataImgTxtResp dataImgTxtResp = data.getImgTxtResp();
            if (dataImgTxtResp != null) {
                dynamicTitle = dataImgTxtResp.getTitle();
            }
        } else if (data.isItemTypeVideo()) {
            DataHomeVideoContent videoResp = data.getVideoResp();
            if (videoResp != null) {
                dynamicTitle = videoResp.getTitle();
            }
        } else if (data.isItemTypeAudio()) {
            DataAudioResp audioResp = data.getAudioResp();
            if (audioResp != null) {
                dynamicTitle = audioResp.getTitle();
            }
        }

        if (!TextUtils.isEmpty(dynamicTitle)) {
            dynamicTitleView2.setText(dynamicTitle);
            dynamicTitleView2.setVisibility(VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dynamicTitleView2.getLayoutParams();
            if (layoutParams != null) {
                // Bottom margin is 24 dp when the other title view is visible and 10 dp otherwise,
                // converted with the app context.
                if (titleView2.getVisibility() == VISIBLE) {
                    layoutParams.bottomMargin = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 24f);
                } else {
                    layoutParams.bottomMargin = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 10f);
                }
                dynamicTitleView2.setLayoutParams(layoutParams);
            }
        } else {
            dynamicTitleView2.setVisibility(GONE);
        }
    }

    /**
     * 一列两图样式
     */
    public void setDoubleStyleImage(TimelineItemResp data) {
        // Hidden first, so every early return below leaves the area hidden and a recycled card
        // from a style-2 item doesn't keep it.
        if (doubleImageContainer != null) {
            doubleImageContainer.setVisibility(GONE);
        }
        if (data == null) {
            return;
        }
        DataImgTxtResp imgTxtData = data.getImgTxtResp();

        if (!data.isItemTypeImgtxt() || imgTxtData == null) {
            return;
        }

        imageList = imgTxtData.getImgList();
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        List<DataTag> tagList = imgTxtData.getTagList();
        int imageStyle = 0;
        if(tagList != null && !tagList.isEmpty()){
            // Style comes from the first tag, which must be a DataGroup or the cast throws; a null
            // first tag keeps style 0.
            DataGroup groupTag = (DataGroup) tagList.get(0);
            if(groupTag != null){
                imageStyle = groupTag.getDataStyle();
            }

        }
        // Any style other than 2 returns with the paged area hidden.
        if(imageStyle != 2){
            return;
        }
        // Lazy setup on the first style-2 item bound to this card.
        if (doubleImageContainer == null || imagePager == null || imagePagerAdapter == null) {
            initDoubleImageView();
        }
        doubleImageContainer.setVisibility(VISIBLE);
        // A large-screen device counts as double column when computing the width.
        boolean isDoubleColumn = ScreenUtils.isLargeScreenDevice3(getContext());
        updateImageMode(isDoubleColumn);

        // Hands the item and its images to the adapter before the label and dots are set up.
        imagePagerAdapter.bindTimeline(data, imageList);
        int imageSize = imageList.size();
        // A single image shows neither label nor dots.
        if(imageSize <= 1){
            indexView.setVisibility(GONE);
            indicatorLayout.setVisibility(GONE);
            return;
        }
        indexView.setVisibility(VISIBLE);
        indicatorLayout.setVisibility(VISIBLE);
        // Label starts at page 1 of imageSize, matching the first dot selected below.
        indexView.setText(String.format(ResourceUtils.getString(R.string.group_image_index), 1, imageSize));
        // One params object shared by every dot: 8x8 dp with 2 dp on each side, so each dot takes
        // 12 dp of width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dpToPxInt(8), DisplayUtils.dpToPxInt(8));
        lp.leftMargin = DisplayUtils.dpToPxInt(2);
        lp.rightMargin = DisplayUtils.dpToPxInt(2);
        // Old dots are removed so the dot count always equals the image count.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < imageSize; i++) {
            View view = new View(getContext());
            view.setLayoutParams(lp);
            view.setBackground(ResourceUtils.getDrawable(R.drawable.dynamic_detail_image_indicator));
            if (i == 0) {
                view.setSelected(true);
            }
            indicatorLayout.addView(view);
        }
    }
}
