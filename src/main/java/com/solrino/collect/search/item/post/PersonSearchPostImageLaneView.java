/*
 * A horizontal row of exactly three image cells for a search-result post. initView builds the
 * cells once, tags each with its index and sizes them from the screen width.
 * onConfigurationChanged repeats that sizing. setData shows up to three images, puts the remaining
 * count on the third cell and hides the whole lane when there are no images. It also stores the
 * images, author and callback, which the shared click listener later uses to open a preview at the
 * tapped index and then notify the callback.
 */
package com.solrino.collect.search.item.post;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.ImagePreviewHelper;

import java.util.ArrayList;
import java.util.List;

import ui.click.DebouncedClickListener;

public class PersonSearchPostImageLaneView extends LinearLayout {

    /**
     * 九宫格图片显示数量
     */
    private static final int IMAGE_COUNT = 3;

    private static final int INITIAL_INDEX = 0;
    /**
     * This margin is applied between cells, while itemSpacing is what the width formula subtracts.
     * Both are 5dp, and they must stay equal or the three cells will no longer fill the computed
     * row exactly.
     */
    private static final int RIGHT_MARGIN_DP = 5;
    /**
     * The width formula assumes the lane spans the screen minus this 12dp on each side; the lane
     * itself sets no padding.
     */
    private int horizontalPadding;
    private int itemSpacing;

    /**
     * Holds the cells in display order, so list index i matches the tag i that the click listener
     * reads.
     */
    private ArrayList<PersonSearchPostImageItemView> itemViews;

    private ImagePreviewHelper actionHandler;

    /**
     * 图片数据
     */
    private List<ImgInfo> images;
    /**
     * user and callback are set by setData and stay null until then. A null user previews with an
     * empty nickname, and a null callback is skipped.
     */
    private DataLogin user;
    private ImageLaneCallback callback;


    //region 构造函数
    public PersonSearchPostImageLaneView(Context context) {
        super(context);
        initView(context);
    }

    public PersonSearchPostImageLaneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonSearchPostImageLaneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    //endregion

    private final DebouncedClickListener onImageClick = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // The cell's tag is its index from initView. A missing or non-Integer tag falls back
            // to the first image.
            Object indexObj = v.getTag();
            int index = INITIAL_INDEX;
            if (indexObj != null && indexObj instanceof Integer) {
                index = (int) indexObj;
            }
            String nickName = user != null ? user.getNickname() : "";
            actionHandler.showImagePreview(v, index, images, nickName);
            if (callback != null) {
                callback.onImageClicked();
            }
        }
    };

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Integer division drops the remainder. Example: a 1080px screen at density 3 gives (1080
        // - 72 - 30) / 3 = 326px per cell.
        int realWidth = (DensityUtils.getScreenWidth(getContext()) - horizontalPadding * 2 - itemSpacing * (IMAGE_COUNT - 1)) / IMAGE_COUNT;
        if (itemViews != null) {
            for (int i = 0; i < IMAGE_COUNT; i++) {
                // setViewWidth only stores the width, so images already shown keep their old load
                // size until the next setData.
                itemViews.get(i).setViewWidth(realWidth);
                itemViews.get(i).setLayoutParams(buildLayoutParams(realWidth, i == IMAGE_COUNT - 1));
            }
        }
    }

    //------------------------------------ Rendering ------------------------------------------------------------------

    /**
     * 生成正方形子项的布局参数，最后一项不留右边距
     *
     * @param fullSize 子项显示尺寸
     * @return LayoutParams
     */
    private LayoutParams buildLayoutParams(int fullSize, boolean isLast) {
        // Each cell is a square of fullSize pixels. Every cell except the last gets a 5dp right
        // margin, so two gaps sit between three cells.
        LayoutParams params = new LayoutParams(fullSize, fullSize);
        int margin = isLast ? 0 : RIGHT_MARGIN_DP;
        params.rightMargin = DensityUtils.dip2px(getContext(), margin);
        return params;
    }

    private void initView(Context context) {
        // The padding and spacing must be computed before realWidth below, which uses both.
        horizontalPadding = DensityUtils.dip2px(getContext(), 12f);
        itemSpacing = DensityUtils.dip2px(getContext(), 5);
        setOrientation(LinearLayout.HORIZONTAL);

        itemViews = new ArrayList<>();

        int realWidth = (DensityUtils.getScreenWidth(getContext()) - horizontalPadding * 2 - itemSpacing * (IMAGE_COUNT - 1)) / IMAGE_COUNT;
        actionHandler = new ImagePreviewHelper();
        for (int i = 0; i < IMAGE_COUNT; i++) {
            PersonSearchPostImageItemView itemView = new PersonSearchPostImageItemView(context);
            itemView.setTag(i);
            itemView.setViewWidth(realWidth);
            itemViews.add(itemView);
            addView(itemView, buildLayoutParams(realWidth, i == IMAGE_COUNT - 1));
            itemView.setOnClickListener(onImageClick);
        }
    }

    /**
     * 最多显示三张图片，第三张上显示剩余图片数量；无图片时隐藏
     *
     * @param images 图片数据
     * @param user   作者信息
     */
    public void setData(List<ImgInfo> images,
                        DataLogin user,
                        ImageLaneCallback callback) {
        // A null or empty list hides the lane and leaves the previously stored images, user and
        // callback untouched.
        if (images == null || images.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.images = images;
        this.user = user;
        this.callback = callback;

        // Slots without an image are made INVISIBLE rather than GONE, so they keep their space and
        // the visible cells stay in the same positions.
        for (int i = 0; i < IMAGE_COUNT; i++) {
            // 显示
            if (i < images.size()) {
                itemViews.get(i).setVisibility(VISIBLE);
                if (i == 2) {
                    // Only the third cell shows the count of images beyond three. Example: 5
                    // images gives 2; exactly 3 gives 0, which hides the label.
                    itemViews.get(i).setData(images.get(i), images.size() - IMAGE_COUNT);
                } else {
                    itemViews.get(i).setData(images.get(i));
                }
            } else {
                itemViews.get(i).setVisibility(INVISIBLE);
            }
        }
    }
}
