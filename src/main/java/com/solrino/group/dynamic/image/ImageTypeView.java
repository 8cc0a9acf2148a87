/*
 * Renders the image part of an image-and-text item together with its bound content card. setData
 * stores the item and reads the display style from its first tag. For style 1 it shows either one
 * sized, rounded image or a grid for several images; it then binds the card and reports a playlist
 * cover event. The single image takes its width from CardSizeHelper, and its height from the image
 * ratio clamped to 30–8000 px. updateForOrientation recomputes the width and resizes the existing
 * children in place, reusing imgList from the last setData.
 */
package com.solrino.group.dynamic.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import chat.JumpServiceLocator;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.collect.dynamic.flow.utils.CardSizeHelper;
import com.solrino.collect.dynamic.flow.view.DynamicGridLayout;
import com.solrino.collect.dynamic.flow.view.bindview.DynamicBindView;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.router.jump.extra.ImagePreviewData;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account.ServiceHub;
import com.solrino.common.analytics.AnalyticsManager;
import ui.click.DebouncedClickListener;

public class ImageTypeView extends ConstraintLayout {

    private Context context;

    DynamicBindView bindView;
    private String requestPage;
    /**
     * 图片数据
     */
    private List<ImgInfo> imgList;
    private LinearLayout imageArea;
    /**
     * Display style taken from the first tag; it starts at 1 and keeps its last value when a later
     * item has no usable tag.
     */
    private int dataStyle = 1;
    /**
     * 数据bean
     */
    TimelineItemResp resp;

    /**
     * Available width in px for images, set at construction and again on each orientation update.
     */
    private int imageWidth;
    private int topMargin;
    /**
     * Height bounds in px for a single image; showImages and resizeImages clamp to them.
     */
    private final int maxHeight = 8000;
    private final int minHeight = 30;

    public ImageTypeView(@NonNull Context context) {
        this(context, null);
    }

    public ImageTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Views are looked up only after inflation, since findViews needs the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.group_img_detail_type_layout, this, true);
        initSizes();
        findViews();
    }

    private void initSizes() {
        // The width depends on whether the device counts as large screen, and the top margin is 16
        // dp converted to px.
        boolean isLargeScreen = ScreenUtils.isLargeScreenDevice3(context);
        imageWidth = CardSizeHelper.getInstance().computeAvailableWidth(isLargeScreen, context);
        topMargin = DensityUtils.dip2px(context, 16.0F);
    }

    private void findViews() {
        imageArea = (LinearLayout) findViewById(R.id.ll_img_area);
        bindView = (DynamicBindView) findViewById(R.id.dynamic_bind_view);
    }

    public int getImgCount() {
        // Called by the detail fragment; returns 0 before any image list has been set.
        if (null == imgList) return 0;
        else return imgList.size();
    }

    public void setData(String requestPage, TimelineItemResp item) {
        // The item and page are stored even when the item or its image-text data is null, in which
        // case nothing else is updated.
        resp = item;
        this.requestPage = requestPage;
        if (null == item) {
            return;
        }
        DataImgTxtResp dataImgTxtResp = item.getImgTxtResp();
        if (dataImgTxtResp == null) {
            return;
        }
        List<DataTag> tags = dataImgTxtResp.getTagList();
        if (!(tags == null || tags.isEmpty())) {
            DataTag tag = tags.get(0);
            if (tag != null) {
                dataStyle = tag.getDataStyle();
            }
        }
        // showImages and buildPreviewList read this field, not the local list below, so it must be
        // set before showImages runs.
        imgList = resp.getImgTxtResp().getImgList();

        List<ImgInfo> imgList = dataImgTxtResp.getImgList();
        // Only style 1 shows images. Other styles hide the area but keep imgList, so getImgCount
        // still counts those images.
        if (dataStyle == 1) {
            imageArea.setVisibility(View.VISIBLE);
            imageArea.removeAllViews();
            if (imgList != null && !imgList.isEmpty()) {
                showImages();
            }
        } else {
            imageArea.setVisibility(View.GONE);
        }

        DataBindResp bindResp = dataImgTxtResp.getDynamicBindResp();
        // The bind view is set for every item that has image-text data, even when there is no bind
        // response.
        bindDynamicView(bindResp);
    }

    private void bindDynamicView(DataBindResp bindResp) {
        bindView.setData(resp, 0, true);
        reportDramaShow(bindResp);
    }

    /**
     * Reports only when the bind response holds a radio drama; member_type is added only when an
     * account is logged in.
     */
    private void reportDramaShow(DataBindResp bindResp) {
        if (bindResp == null) {
            return;
        }
        DataRadioDrama bindRadioDrama = bindResp.getBindDramaResp();
        if (bindRadioDrama == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(6);
        map.put("radioId", String.valueOf(bindRadioDrama.getRadioDramaId()));
        map.put("biz_type", String.valueOf(bindRadioDrama.getBizType()));
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            map.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "playlist_cover_show")
                .setEventType("7")
                .setExtraMap(map)
                .report();
    }

    /**
     * 显示图片:单张按比例设置尺寸,多张使用宫格布局
     */
    private void showImages() {
        imageArea.removeAllViews();
        if (null == imgList || imgList.isEmpty()) return;
        // 只有一张图片
        if (imgList.size() == 1) {
            ImgInfo imgInfo = imgList.get(0);
            ShapeableImageView imageView = new ShapeableImageView(getContext());
            // Height follows the image ratio at full width. With imageWidth 1000 and an 800x1200
            // image it is 1000*1200/800 = 1500, which fits the bounds and uses FIT_XY. A 4000x50
            // image gives 12 and is raised to 30 with CENTER_CROP; a 100x1000 image gives 10000
            // and is capped at 8000. Without a positive width and height, the view is as tall as
            // it is wide.
            int rHeight = imageWidth;
            int imgHeight = imgInfo.getHeight();
            int imgWidth = imgInfo.getWidth();
            boolean hasSize = imgWidth > 0 && imgHeight > 0;
            if (hasSize) {
                rHeight = rHeight * imgHeight / imgWidth;
            }
            // 比例过小设置最小高度,且充满裁切
            if (rHeight < minHeight) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(false);
                rHeight = minHeight;
            }
            // 比例较大时设置限制高度,且缩放充满裁切
            else if (rHeight > maxHeight) {
                rHeight = maxHeight;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(false);
            }
            // 比例最佳时充满宽度
            else {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
            }
            //圆角
            imageView.setShapeAppearanceModel(new ShapeAppearanceModel().toBuilder()
                    .setAllCorners(0, DisplayUtils.dpToPxInt(9))
                    .build());

            //设置宽度
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, rHeight);
            layoutParams.topMargin = topMargin;
            imageView.setLayoutParams(layoutParams);
            String url = imgInfo.getUrl();
            // The resize size matches the view size chosen above.
            ImageLoadOptions options = ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.color.color_f4f4f4)
                    .setFadeDuration(400)
                    .setResizeSizePx(imageWidth, rHeight);
            UxinImageLoader.getInstance().displayWithOptions(imageView, url, options);
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    String nickname = "";
                    if (resp != null && resp.getDataLogin() != null) {
                        nickname = resp.getDataLogin().getNickname();
                    }

                    // The gallery opens at index 0 with every image of the item and the nickname
                    // from the item's login data, or an empty string when there is none.
                    JumpServiceLocator.getInstance().getAppJumpService().openImageGallery(
                            context,
                            buildPreviewList(),
                            0,
                            nickname);
                }
            });
            imageArea.addView(imageView);
        }
        // 多张处理
        else {
            // Two or more images go to a DynamicGridLayout that is given the whole item and the
            // request page.
            DynamicGridLayout dynamicGridLayout = new DynamicGridLayout(getContext());
            //添加图片数据
            dynamicGridLayout.setImageList(resp, requestPage);
            imageArea.addView(dynamicGridLayout);
        }
    }

    public void updateForOrientation(boolean landscape) {
        // Recomputes the width for the given flag and resizes the current children; no image is
        // loaded again.
        imageWidth = CardSizeHelper.getInstance().computeAvailableWidth(landscape, context);
        resizeImages();
    }

    private void resizeImages() {
        // Acts only when setData left images and the area holds exactly one child, as showImages
        // produces. The single-image branch repeats the sizing rules of showImages, so the two
        // must change together.
        if (imgList == null || imgList.isEmpty()) {
            return;
        }
        if (imageArea.getChildCount() != 1) {
            return;
        }
        View child = imageArea.getChildAt(0);
        if (child instanceof ShapeableImageView) {
            ImgInfo imgInfo = imgList.get(0);
            ShapeableImageView imageView = (ShapeableImageView) child;
            int rHeight = imageWidth;
            int imgHeight = imgInfo.getHeight();
            int imgWidth = imgInfo.getWidth();
            boolean hasSize = imgWidth > 0 && imgHeight > 0;
            if (hasSize) {
                rHeight = rHeight * imgHeight / imgWidth;
            }
            // 比例过小设置最小高度,且充满裁切
            if (rHeight < minHeight) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(false);
                rHeight = minHeight;
            }
            // 比例较大时设置限制高度,且缩放充满裁切
            else if (rHeight > maxHeight) {
                rHeight = maxHeight;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(false);
            }
            // 比例最佳时充满宽度
            else {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
            }
            //圆角
            imageView.setShapeAppearanceModel(new ShapeAppearanceModel().toBuilder()
                    .setAllCorners(0, DisplayUtils.dpToPxInt(9))
                    .build());

            //设置宽度
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, rHeight);
            layoutParams.topMargin = topMargin;
            imageView.setLayoutParams(layoutParams);
        } else if (child instanceof DynamicGridLayout) {
            DynamicGridLayout layout = (DynamicGridLayout) child;
            // The grid only gets the new total width and a layout pass.
            layout.setTotalWidth(imageWidth);
            layout.requestLayout();
        }
    }

    private ArrayList<ImagePreviewData> buildPreviewList() {
        // Returns null when no list was set; otherwise it holds one entry per image, in list
        // order, with url, width and height.
        if (imgList == null) {
            return null;
        }
        ArrayList<ImagePreviewData> list = new ArrayList<>();
        int count = imgList.size();
        for (int i = 0; i < count; i++) {
            ImgInfo info = imgList.get(i);
            ImagePreviewData data = new ImagePreviewData(info.getUrl(), info.getWidth(), info.getHeight());
            list.add(data);
        }
        return list;
    }
}
