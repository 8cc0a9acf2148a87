/*
 * Shows one timeline post's images above its comments by extending the comment adapter. Position 0
 * is the header row, position 1 holds one image row when there are images and showMode is 1, and
 * the next position is a comment-count row with a sort control; all later rows go to the parent
 * adapter. setTimelineData supplies the image list and the timeline item. Count refreshes and
 * timeline updates reach the count row through notifyItemChanged payloads. The single image is
 * sized here from the screen width, while a multi-image set is handed to a grid view.
 */
package com.solrino.group.dynamic.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.callback.CommentActionListener;
import chat.JumpServiceLocator;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.collect.dynamic.comment.CommentAdapter;
import com.solrino.collect.dynamic.flow.view.DynamicGridLayout;
import com.solrino.collect.dynamic.flow.view.bindview.DynamicBindView;
import com.solrino.data.publish.ImgInfo;
import com.solrino.group.R;
import com.solrino.router.jump.extra.ImagePreviewData;
import com.solrino.sharedbox.radio.RadioFavoriteEvent;
import com.solrino.unitydata.TimelineItemResp;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已被废弃
 */
@Deprecated
public class DynamicImageAdapter extends CommentAdapter {
    /**
     * The two negative values serve as custom view types for a single image and for a multi-image
     * grid.
     */
    private static final int TYPE_IMAGE = -10;
    private static final int TYPE_GRID = -20;
    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate the
     * viewType value directly.
     */
    private static final int TYPE_COUNT = R.layout.group_item_comment_count_detail;
    private TimelineItemResp timelineItem;
    /**
     * These are pixel bounds for a single image's height; heights outside them are clamped and the
     * image is center-cropped.
     */
    private final int MAX_IMAGE_HEIGHT = 8000;
    private final int MIN_IMAGE_HEIGHT = 30;
    private Fragment fragment;
    /**
     * itemWidth is the single image's width in pixels; the two margins are applied to both the
     * single-image and grid rows.
     */
    private int itemWidth, itemTopMargin, itemSideMargin;
    private CommentSortView.OnSortChangeListener sortChangeListener;
    private List<ImgInfo> imgList;
    /**
     * A value of 1 shows the image row; a value of 2 makes getImageCount return 0, which removes
     * that row.
     */
    private int showMode = 1;
    private String extraInfo;

    public DynamicImageAdapter(Fragment fragment, CommentActionListener listener, int sourceType) {
        super(fragment.getContext(), listener, sourceType);
        Context context = fragment.getContext();
        this.fragment = fragment;
        // For example, on a 1080px-wide screen at density 3, 36dp is 108px, so the width is 972px,
        // or 540 - 108 = 432px on a large-screen device.
        if (ScreenUtils.isLargeScreenDevice3(context)) {
            itemWidth = DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dipToPx(context, 36.0F);
        } else {
            itemWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dipToPx(context, 36.0F);
        }
        itemTopMargin = DensityUtils.dipToPx(context, 6.0F);
        itemSideMargin = DensityUtils.dipToPx(context, 12.0F);
    }

    private int getFooterCount() {
        return 1;
    }

    private int getHeaderCount2() {
        return 1;
    }

    /**
     * 获得ImgInfo
     */
    private ImgInfo getImgInfo(int index) {
        // Adapter position 1 maps to list index 0. The single-image type is used only when the
        // list has one entry, so index 0 is the one normally read.
        int i = index - 1;//减1，跳过头部
        if (i >= 0 && i < imgList.size()) {
            return imgList.get(i);
        }
        return null;
    }

    @Override
    public int getHeaderCount() {
        // Counts every row placed before the comments: header, image row (0 or 1) and count row.
        // With images that is 3, without it is 2.
        return getHeaderCount2() + getImageCount() + getFooterCount();
    }

    @Override
    protected void notifyHeaderChanged() {
        // The count row sits right after the header and image rows. Payload 4 lets the partial
        // bind redraw only the count text and the sort control.
        notifyItemChanged(getHeaderCount2() + getImageCount(), 4);
    }

    @Override
    public void setSortListener(CommentSortView.OnSortChangeListener listener) {
        sortChangeListener = listener;
    }

    @Override
    public int getItemCount() {
        // Adds the image row and the count row to the parent's count, since those rows come from
        // this adapter and not from the parent.
        return super.getItemCount() + getImageCount() + getFooterCount();
    }

    /**
     * 构建预览列表
     */
    private ArrayList<ImagePreviewData> buildPreviewList() {
        // Returns null when no images are set; otherwise it keeps list order, so preview index i
        // matches imgList index i.
        if (imgList == null) return null;
        ArrayList<ImagePreviewData> list = new ArrayList<>();
        for (int i = 0, size = imgList.size(); i < size; i++) {
            ImgInfo imgInfo = imgList.get(i);
            list.add(new ImagePreviewData(imgInfo.getUrl(), imgInfo.getWidth(), imgInfo.getHeight()));
        }
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 is the image row only when images exist and showMode is 1: one image gives
        // TYPE_IMAGE and several give TYPE_GRID.
        if (position == 1 && imgList != null && !imgList.isEmpty() && showMode == 1) {
            if (imgList.size() == 1) {
                return TYPE_IMAGE;
            } else {
                return TYPE_GRID;
            }
        }
        // This is position 2 when the image row exists and 1 when it doesn't. Position 1 is
        // checked above first, so the two rows never clash.
        if (position == getImageCount() + 1) {
            return TYPE_COUNT;
        }
        return super.getItemViewType(position);
    }

    /**
     * 设置数据
     */
    public void setTimelineData(TimelineItemResp item, String from) {
        // The timeline and source string are always stored. The image list is replaced and the
        // list refreshed only in showMode 1 with image-text data; otherwise the previous imgList
        // is kept.
        timelineItem = item;
        extraInfo = from;
        if (showMode == 1 && item != null && item.getImgTxtResp() != null) {
            imgList = item.getImgTxtResp().getImgList();
            notifyDataSetChanged();
        }
    }

    /**
     * Dropping the list makes getImageCount 0, so the image row goes away and the count row moves
     * up to position 1.
     */
    public void clearImages() {
        imgList = null;
        notifyDataSetChanged();
    }

    public int getImageCount() {
        if (showMode == 2) return 0;
        return imgList == null || imgList.isEmpty() ? 0 : 1;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);

        if (itemViewType == TYPE_IMAGE) {
            ImgInfo imgInfo = getImgInfo(position);
            if (imgInfo != null) {
                // 高度调整
                int height, imageWidth, imageHeight;
                height = imgInfo.getHeight();
                imageWidth = imgInfo.getWidth();
                if (imageWidth > 0 && height > 0) {
                    // The height is scaled to keep the aspect ratio using integer math. For
                    // example, a 1000x2000 image at itemWidth 972 gives 972*2000/1000 = 1944px.
                    imageHeight = (itemWidth * height / imageWidth);
                } else {
                    //显示正方形
                    imageHeight = itemWidth;
                }
                ImageView imageView = (ImageView) holder.itemView;
                // Heights above 8000 or below 30 are clamped and center-cropped. Heights in range
                // use FIT_XY with adjusted bounds, because the box already has the image's aspect
                // ratio.
                if (imageHeight > MAX_IMAGE_HEIGHT) {
                    //图片过高不需要全展示 超过高度上线 显示截图
                    imageHeight = MAX_IMAGE_HEIGHT;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setAdjustViewBounds(false);
                } else if (imageHeight < MIN_IMAGE_HEIGHT) {
                    imageHeight = MIN_IMAGE_HEIGHT;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setAdjustViewBounds(false);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                }
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Size and margins are applied only when the params belong to RecyclerView, since
                // only those carry the margins set here.
                if (layoutParams instanceof RecyclerView.LayoutParams) {
                    layoutParams.width = itemWidth;
                    layoutParams.height = imageHeight;
                    ((RecyclerView.LayoutParams) layoutParams).topMargin = itemTopMargin;
                    ((RecyclerView.LayoutParams) layoutParams).rightMargin = itemSideMargin;
                    ((RecyclerView.LayoutParams) layoutParams).leftMargin = itemSideMargin;
                    holder.itemView.setLayoutParams(layoutParams);
                }

                // 加载图片
                String url = imgInfo.getUrl();
                // The resize size uses the clamped height so the loaded bitmap matches the view
                // box.
                UxinImageLoader.getInstance().displayWithOptions(imageView, url, ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.color.color_f4f4f4)
                        .setFadeDuration(400)
                        .setResizeSizePx(itemWidth, imageHeight));
                // The preview opens at index position - 1, which is 0 for the row at position 1.
                // The nickname falls back to an empty string when the timeline or its login data
                // is missing.
                holder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        JumpServiceLocator.getInstance()
                                .getAppJumpService()
                                .openImagePreview(context, buildPreviewList(),
                                        position - 1,
                                        timelineItem != null && timelineItem.getDataLogin() != null ? timelineItem.getDataLogin().getNickname() : "");
                    }
                });
            }
        } else if (itemViewType == TYPE_GRID) {
            //图集
            View itemView = holder.itemView;
            // The grid gets the whole timeline item and the source string, not imgList, so it
            // reads the images itself.
            if (itemView instanceof DynamicGridLayout) {
                ((DynamicGridLayout) itemView).setImageList(timelineItem, extraInfo);
            }
        } else if (holder instanceof CommentCountViewHolder) {
            CommentCountViewHolder countHolder = (CommentCountViewHolder) holder;
            // The full bind draws the same text as the payload-4 partial bind below. INVISIBLE
            // hides the sort control for zero comments but keeps its space.
            countHolder.totalCountView.setText(context.getString(R.string.common_comment_txt, NumberFormatUtil.formatCount(totalCount)));
            countHolder.sortView.setVisibility(totalCount <= 0 ? View.INVISIBLE : View.VISIBLE);
        } else {
            super.onBindViewHolder(holder, position);
        }

        // Runs after any bind. It hides the parent header's count, divider and sort control, since
        // this adapter's count row shows the total and the sort control instead.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).totalCountView.setVisibility(View.GONE);
            ((HeaderViewHolder) holder).divider.setVisibility(View.GONE);
            ((HeaderViewHolder) holder).sortView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only a count row with a payload is handled here; every other case goes to the parent's
        // partial bind.
        if (payloads.isEmpty() || !(holder instanceof CommentCountViewHolder)) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        CommentCountViewHolder countHolder = (CommentCountViewHolder) holder;
        // Only the first payload is read. An Integer 4 redraws the count and sort visibility;
        // other payloads leave the row unchanged.
        Object payload = payloads.get(0);
        if (payload instanceof Integer) {
            if ((Integer) payload == 4) {
                countHolder.totalCountView.setText(context.getString(R.string.common_comment_txt, NumberFormatUtil.formatCount(totalCount)));
                countHolder.sortView.setVisibility(totalCount <= 0 ? View.INVISIBLE : View.VISIBLE);
            }
        } else if (payload instanceof TimelineItemResp) {

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_IMAGE) {
            return new ImageViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.group_item_img_detail, parent, false));
        } else if (viewType == TYPE_GRID) {
            // The grid is built in code with wrap-content height. Its total width is the screen
            // width minus 2 × 18dp, matching the 36dp used for itemWidth.
            DynamicGridLayout bindView = new DynamicGridLayout(context);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = itemTopMargin;
            layoutParams.rightMargin = layoutParams.leftMargin = itemSideMargin;
            bindView.setLayoutParams(layoutParams);
            bindView.setTotalWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dipToPx(context, 18.0F) * 2);
            return new ImageViewHolder(bindView);
        } else if (viewType == TYPE_COUNT) {
            CommentCountViewHolder countViewHolder = new CommentCountViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
            // The listener is read when the holder is created. setSortListener must therefore be
            // called before the count row is first created, or that holder keeps the old value.
            countViewHolder.sortView.setOnSortChangeListener(sortChangeListener);
            return countViewHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public void notifyShareChanged(RadioFavoriteEvent radioFavoriteEvent) {
        // Sends the event as a payload to the count row, at the same position notifyHeaderChanged
        // uses.
        notifyItemChanged(getHeaderCount2() + getImageCount(), radioFavoriteEvent);
    }

    /**
     * Uses the same formula as the constructor, but the caller decides the screen class. It
     * doesn't notify, so the new width applies only at the next bind.
     */
    public void updateItemWidth(boolean isLargeScreen) {
        if (isLargeScreen) {
            itemWidth = DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dipToPx(context, 36.0F);
        } else {
            itemWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dipToPx(context, 36.0F);
        }
    }

    /**
     * Replaces the timeline without touching imgList, and refreshes only the count row, passing
     * the response as the payload.
     */
    public void updateTimeline(TimelineItemResp resp) {
        timelineItem = resp;
        if (resp != null && resp.getImgTxtResp() != null) {
            notifyItemChanged(getHeaderCount2() + getImageCount(), resp);
        }
    }

    /**
     * Nothing is refreshed here. setTimelineData reads showMode to decide whether to load images,
     * so this should be called before it.
     */
    public void setShowMode(int mode) {
        this.showMode = mode;
    }

    /**
     * A plain holder used for both the single-image view and the grid; binding works directly on
     * itemView.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageViewHolder(View itemView) {
            super(itemView);

        }
    }

    static class CommentCountViewHolder extends RecyclerView.ViewHolder {
        DynamicBindView bindView;
        CommentSortView sortView;
        TextView totalCountView;

        public CommentCountViewHolder(View itemView) {
            super(itemView);
            // The count layout must contain these ids; sortView is used right away, so a layout
            // without it fails here.
            bindView = itemView.findViewById(R.id.dynamic_bind_view);
            sortView = itemView.findViewById(R.id.comment_sort_view);
            totalCountView = itemView.findViewById(R.id.tv_total_comment_count);
            sortView.setBgRes(R.drawable.bg_skin_f5f5f5_corner4);
        }
    }
}
