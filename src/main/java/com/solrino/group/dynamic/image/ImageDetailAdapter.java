/*
 * Drives a vertical list for one image post's detail page. An optional image row sits at position
 * 1, a comment-count row follows it, and the comment rows come from CommentAdapter.
 * setTimelineData loads the image list only in display mode 1, and getImageItemCount decides
 * whether the image row exists. That count shifts the position of the comment-count row. The count
 * row is refreshed through notifyItemChanged with one of three payloads: the integer 4, a
 * CommentCountPayload or a TimelineItemResp. The payload overload of onBindViewHolder handles only
 * the integer 4 on that row.
 */
package com.solrino.group.dynamic.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.collect.dynamic.comment.CommentAdapter;
import com.solrino.collect.dynamic.flow.view.DynamicGridLayout;
import com.solrino.collect.dynamic.flow.view.bindview.DynamicBindView;
import com.solrino.data.publish.ImgInfo;
import com.solrino.group.R;
import com.solrino.router.jump.extra.ImagePreviewData;
import com.solrino.sharedbox.radio.CommentCountPayload;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

import listener.ClickListener;
import comment.CommentActionListener;
import chat.JumpServiceLocator;

/**
 * @Description 图片动态详情页列表适配器
 */
@Deprecated
public class ImageDetailAdapter extends CommentAdapter {

    /**
     * Negative view types for the single-image and grid rows, kept apart from
     * COMMENT_COUNT_LAYOUT, which uses a positive layout resource id as its view type.
     */
    private static final int SINGLE_IMAGE_TYPE = -10;
    private static final int GRID_IMAGE_TYPE = -20;
    /**
     * A layout resource id that serves both as the view type and as the layout inflated for the
     * comment-count row.
     */
    private static final int COMMENT_COUNT_LAYOUT = R.layout.group_item_comment_count_detail;
    /**
     * 限制图片个数
     */
    private static final int IMAGE_LIMIT_COUNT = 9;
    /**
     * margin
     */
    private int sideMargin;
    /**
     * Both margins are computed once in the constructor, in pixels, and applied to the
     * single-image and grid rows.
     */
    private int topMargin;
    /**
     * 图片宽度
     */
    private int imageWidth;
    /**
     * 单图展示的最大高度
     */
    private final int MAX_IMAGE_HEIGHT = 8000;
    /**
     * Together with MAX_IMAGE_HEIGHT, this clamps the computed single-image height to the pixel
     * range 30..8000.
     */
    private final int MIN_IMAGE_HEIGHT = 30;

    private Fragment fragment;
    /**
     * Kept for the grid row, the preview nickname and later payload updates, and replaced by
     * setTimelineData or updateTimelineItem.
     */
    private TimelineItemResp mTimelineItemResp;
    private String sourceName;
    /**
     * When null or empty there is no image row, and the comment-count row moves up to position 1.
     */
    private List<ImgInfo> imgList;
    /**
     * 图片显示类型
     */
    private int displayMode = 1;
    /**
     * Only attached to the sort view when the comment-count holder is created, so it must be set
     * before that row is first laid out.
     */
    private CommentSortView.SortChangeListener sortChangeListener2;

    /**
     * imageWidth is the screen width minus 36dp, using half the screen width on tablets. For
     * example, on a 1080px phone at density 3 it is 1080 - 108 = 972px.
     */
    public ImageDetailAdapter(Fragment fragment, CommentActionListener actionListener, int commentAreaType) {
        super(fragment.getContext(), actionListener, commentAreaType);
        Context context = fragment.getContext();
        this.fragment = fragment;

        if (ScreenUtils.isTablet(context)) {
            imageWidth = (DensityUtils.getScreenWidth(context) / 2) - DensityUtils.dpToPx(context, 36);
        } else {
            imageWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 36);
        }

        topMargin = DensityUtils.dpToPx(context, 6);
        sideMargin = DensityUtils.dpToPx(context, 12);
    }

    /**
     * Fixed at one leading row, which is why image-list indices are adapter positions minus 1.
     */
    private int getHeaderCount2() {
        return 1;
    }

    private int getFooterCount() {
        return 1;
    }

    /**
     * Maps adapter position to list index. Position 1 gives index 0, and positions outside the
     * list give null. It expects imgList to be non-null.
     */
    private ImgInfo getImgInfo(int position) {
        int realPosition = position - 1;
        if (realPosition >= 0 && realPosition < imgList.size()) {
            return imgList.get(realPosition);
        }
        return null;
    }

    /**
     * Copies each image's URL and size into preview entries in list order, so entry i matches
     * imgList index i. It returns null when no list is loaded.
     */
    private ArrayList<ImagePreviewData> buildPreviewList() {
        if (imgList == null) {
            return null;
        }
        ArrayList<ImagePreviewData> previewList = new ArrayList<>();
        int size = imgList.size();
        for (int i = 0; i < size; i++) {
            ImgInfo imgInfo = imgList.get(i);
            previewList.add(new ImagePreviewData(imgInfo.getUrl(), imgInfo.getWidth(), imgInfo.getHeight()));
        }
        return previewList;
    }

    /**
     * Counts the leading row, the image row (0 or 1) and the footer row as headers for
     * CommentAdapter.
     */
    @Override
    public int getHeaderCount() {
        return getHeaderCount2() + getImageItemCount() + getFooterCount();
    }

    /**
     * Payload 4 makes the payload bind rewrite only the count text and sort-view visibility on the
     * comment-count row.
     */
    @Override
    protected void notifyCommentCountChanged() {
        notifyItemChanged(getHeaderCount2() + getImageItemCount(), 4);
    }

    /**
     * Stores the listener here instead of passing it to the superclass, so only the comment-count
     * row created below receives it.
     */
    @Override
    public void setSortChangeListener(CommentSortView.SortChangeListener listener) {
        sortChangeListener2 = listener;
    }

    @Override
    public int getItemCount() {
        // Adds the image row and footer to the superclass's count.
        return super.getItemCount() + getImageItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 1 can be an image row, and only in display mode 1. Exactly one image
        // selects the single-image layout; more images select the grid.
        if (position == 1 && imgList != null && !imgList.isEmpty() && displayMode == 1) {
            if (imgList.size() == 1) {
                return SINGLE_IMAGE_TYPE;
            }
            return GRID_IMAGE_TYPE;
        }
        // The comment-count row sits right after the image row: at position 2 with images, or
        // position 1 without them.
        if (position == getImageItemCount() + 1) {
            return COMMENT_COUNT_LAYOUT;
        }
        return super.getItemViewType(position);
    }

    /**
     * In display modes other than 1, or when the response has no image-text part, the response and
     * source name are stored but imgList stays unchanged and no refresh is posted.
     */
    public void setTimelineData(TimelineItemResp resp, String sourceName) {
        this.mTimelineItemResp = resp;
        this.sourceName = sourceName;
        if (displayMode == 1 && resp != null && resp.getImgTxtResp() != null) {
            imgList = resp.getImgTxtResp().getImgList();
            notifyDataSetChanged();
        }
    }

    /**
     * Drops the image row. The full refresh moves the comment-count row back to position 1.
     */
    public void clearImages() {
        imgList = null;
        notifyDataSetChanged();
    }

    /**
     * Returns 1 for any mode except 2 when images exist; a list of 9 images still counts as a
     * single grid row.
     */
    public int getImageItemCount() {
        if (displayMode != 2
                && imgList != null && !imgList.isEmpty()) {
            return 1;
        }
        return 0;
    }

    /**
     * Targets the same comment-count position as notifyCommentCountChanged, but passes the payload
     * object through to the payload bind.
     */
    public void refreshCommentCount(CommentCountPayload payload) {
        notifyItemChanged(getHeaderCount2() + getImageItemCount(), payload);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parentHolder, int position) {
        // The view type is recomputed from the current imgList and displayMode, so it matches what
        // onCreateViewHolder was given only if neither changed in between.
        int viewType = getItemViewType(position);

        if (viewType == SINGLE_IMAGE_TYPE) {
            ImgInfo imgInfo = getImgInfo(position);
            if (imgInfo == null) {
                return;
            }
            int height = imgInfo.getHeight();
            int width = imgInfo.getWidth();
            // Images with unknown dimensions fall back to a square of imageWidth.
            int imgHeight = imageWidth;
            if (width > 0 && height > 0) {
                // Keeps the aspect ratio. For example, a 1000x2000 image at width 972 gives
                // 972*2000/1000 = 1944px.
                imgHeight = imageWidth * height / width;
            }
            ImageView imageView = (ImageView) parentHolder.itemView;
            //适配8000pt
            if (imgHeight > MAX_IMAGE_HEIGHT) {
                // Very tall images are capped and center-cropped instead of stretched.
                imgHeight = MAX_IMAGE_HEIGHT;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(false);
            } else if (imgHeight >= MIN_IMAGE_HEIGHT) {
                // Heights within range are drawn with FIT_XY, because the view height already
                // matches the image's aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);
            } else {//高度过小时使用最小高度
                // For example, a 1000x10 image gives 972*10/1000 = 9px, which is raised to 30 and
                // cropped.
                imgHeight = MIN_IMAGE_HEIGHT;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(false);
            }
            ViewGroup.LayoutParams parentParams = parentHolder.itemView.getLayoutParams();
            // Size and margins are only applied when the view is attached with RecyclerView layout
            // params.
            if (parentParams instanceof RecyclerView.LayoutParams) {
                parentParams.width = imageWidth;
                parentParams.height = imgHeight;
                ((RecyclerView.LayoutParams) parentParams).topMargin = topMargin;
                ((RecyclerView.LayoutParams) parentParams).leftMargin = ((RecyclerView.LayoutParams) parentParams).rightMargin = sideMargin;
                parentHolder.itemView.setLayoutParams(parentParams);
            }
            String lastCover = imgInfo.getUrl();
            // The loader receives the same fixed width and height as the view, so the decoded
            // image matches the row's size.
            ImageLoader.getInstance().displayImage((ImageView) parentHolder.itemView, lastCover, ImageOptions.builder().setPlaceholder(R.color.color_f4f4f4).setFadeDuration(400).setFixedSize(imageWidth, imgHeight));
            parentHolder.itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    // position - 1 is the preview start index, 0 for the single-image row. The
                    // nickname falls back to an empty string when author data is missing.
                    JumpServiceLocator.getInstance().getAppJumpService().openImagePreview(context, buildPreviewList(),
                            position - 1,mTimelineItemResp != null && mTimelineItemResp.getDataLogin() != null ? mTimelineItemResp.getDataLogin().getNickname() : "");
                }
            });
        } else if (viewType == GRID_IMAGE_TYPE) {
            View itemView = parentHolder.itemView;
            if (itemView instanceof DynamicGridLayout) {
                DynamicGridLayout mDynamicGridLayout = (DynamicGridLayout) itemView;
                // The grid receives the whole timeline response rather than imgList.
                mDynamicGridLayout.setImageList(mTimelineItemResp, sourceName);
            }
        } else if (parentHolder instanceof CommentCountHolder) {
            CommentCountHolder holder = (CommentCountHolder) parentHolder;
            holder.totalCountView.setText(context.getString(R.string.common_comment_txt, NumberFormatUtils.format(totalCommentCount)));
            // With zero or fewer comments the sort control is made INVISIBLE, which keeps its
            // layout space, instead of GONE.
            holder.commentSortView.setVisibility(totalCommentCount <= 0 ? View.INVISIBLE : View.VISIBLE);
        } else {
            super.onBindViewHolder(parentHolder, position);
        }

        // For the superclass's count holder, the count, divider and sort view are hidden after any
        // binding; this adapter's own comment-count row shows those.
        if (parentHolder instanceof CommentNumHolder) {
            CommentNumHolder holder = (CommentNumHolder) parentHolder;
            holder.totalCountView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.sortView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == SINGLE_IMAGE_TYPE) {
            View mView = LayoutInflater.from(context).inflate(R.layout.group_item_img_detail, parent, false);
            return new MediaHolder(mView);
        }
        if (viewType == GRID_IMAGE_TYPE) {
            DynamicGridLayout mGridLayout = new DynamicGridLayout(context);
            RecyclerView.LayoutParams margin = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            margin.topMargin = topMargin;
            margin.leftMargin = margin.rightMargin = sideMargin;
            mGridLayout.setLayoutParams(margin);
            // Grid width is the screen width minus 2 x 18dp, which is 972px on a 1080px screen at
            // density 3. It ignores the tablet halving used for imageWidth.
            mGridLayout.setTotalWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 18) * 2);
            mGridLayout.setImgLimitCount(IMAGE_LIMIT_COUNT);
            return new MediaHolder(mGridLayout);
        }
        if (viewType == COMMENT_COUNT_LAYOUT) {
            View commentHeaderView = LayoutInflater.from(context).inflate(viewType, parent, false);
            CommentCountHolder holder = new CommentCountHolder(commentHeaderView);
            // Attaches whatever listener is stored at creation time; a later setSortChangeListener
            // does not reach holders that already exist.
            holder.commentSortView.setOnSortChangeListener(sortChangeListener2);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Only changes the width used by later single-image binds and posts no refresh. The
     * group-detail case uses half the screen width minus 36dp.
     */
    public void updateImageWidth(boolean isGroupDetail) {
        if (isGroupDetail) {
            imageWidth = DensityUtils.getScreenWidth(context) / 2 - DensityUtils.dpToPx(context, 36);
        } else {
            imageWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 36);
        }
    }

    /**
     * The TimelineItemResp payload reaches the payload bind, which leaves the comment-count row
     * unchanged.
     */
    public void updateTimelineItem(TimelineItemResp resp) {
        this.mTimelineItemResp = resp;
        if (this.mTimelineItemResp != null && resp.getImgTxtResp() != null) {
            notifyItemChanged(getHeaderCount2() + getImageItemCount(), resp);
        }
    }

    /**
     * 设置显示方式
     *
     * @param displayMode 显示方式（栅格方式或评论区方式）
     */
    public void setDisplayMode(int displayMode) {
        // Posts no refresh, and imgList is loaded only by a later setTimelineData while the mode
        // is 1.
        this.displayMode = displayMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parentHolder, int position, List<Object> payloads) {
        // Only the first payload is examined, and only for the comment-count row. Other holders,
        // or calls with no payloads, fall through to the superclass.
        if (!payloads.isEmpty() && parentHolder instanceof CommentCountHolder) {
            CommentCountHolder holder = (CommentCountHolder) parentHolder;
            Object payload = payloads.get(0);
            if (payload instanceof TimelineItemResp) {
                // 动态数据变化时不做处理
            } else if (payload instanceof Integer) {
                int updateType = (int) payload;
                // Matches the value sent by notifyCommentCountChanged. Other integers, and a
                // CommentCountPayload, cause no change.
                if (updateType == 4) {
                    holder.totalCountView.setText(context.getString(R.string.common_comment_txt, NumberFormatUtils.format(totalCommentCount)));
                    holder.commentSortView.setVisibility(totalCommentCount <= 0 ? View.INVISIBLE : View.VISIBLE);
                }
            }
        } else {
            super.onBindViewHolder(parentHolder, position, payloads);
        }
    }

    /**
     * A plain holder for the single-image view and the grid layout; binding reads itemView
     * directly.
     */
    static class MediaHolder extends RecyclerView.ViewHolder {

        public MediaHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up its child views once and sets the sort view's background when created.
     */
    static class CommentCountHolder extends RecyclerView.ViewHolder {
        DynamicBindView dynamicBindView;
        CommentSortView commentSortView;
        TextView totalCountView;

        public CommentCountHolder(View view) {
            super(view);
            dynamicBindView = view.findViewById(R.id.dynamic_bind_view);
            commentSortView = view.findViewById(R.id.comment_sort_view);
            totalCountView = view.findViewById(R.id.tv_total_comment_count);
            commentSortView.setBgRes(R.drawable.bg_skin_f5f5f5_corner4);
        }
    }

}
