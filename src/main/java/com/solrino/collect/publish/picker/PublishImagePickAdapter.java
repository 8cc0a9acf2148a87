/*
 * Backs a RecyclerView of picked images for a post: each Image becomes a square thumbnail tile,
 * and an add tile follows while there is room. When extraCount is positive, a long list is cut
 * short by a "more" tile that shows how many images are hidden. getItemCount and getItemViewType
 * apply the same maxCount/extraCount rules and must agree with each other. onCreateViewHolder
 * turns each type into a holder, and the bind methods send taps to ImageActionListener. Image
 * tiles can be reordered by long-press drag through the ItemTouchHelper built in the constructor.
 */
package com.solrino.collect.publish.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.video.DraggableHolder;
import com.solrino.sharedbox.video.PickItemDragCallback;

import java.util.List;

import me.nereo.multi_image_selector.image.Image;

public class PublishImagePickAdapter extends BaseRecyclerAdapter<Image> {

    /**
     * Layout ids double as view types, so onCreateViewHolder compares viewType directly against
     * these constants.
     */
    public static final @LayoutRes int typeImage = R.layout.collect_publish_item_img_pick_operate;
    public static final @LayoutRes int typeMore = R.layout.collect_publish_item_img_pick_operate_more;
    public static final @LayoutRes int typeAdd = R.layout.collect_publish_item_img_pick_operate_add;

    private static final int defaultMaxCount = 9;
    private final PickItemDragCallback touchCallback;
    private final ItemTouchHelper touchHelper;

    /**
     * Target width and height in pixels for thumbnail decoding: the screen width less 38dp.
     */
    private final int imageSize;
    /**
     * When positive, this is the number of tiles used for images before the list collapses. Zero
     * or less shows every image up to maxCount.
     */
    private int extraCount = 0;
    private int maxCount = defaultMaxCount;
    private final Context context;

    private ImageActionListener listener;

    public PublishImagePickAdapter(Context context) {
        this.context = context;
        touchCallback = new PickItemDragCallback(this);
        // getItemTouchHelper hands this helper out so the caller can attach it to the
        // RecyclerView. startDrag in the long-press listener relies on that.
        touchHelper = new ItemTouchHelper(touchCallback);
        imageSize = DensityUtils.getScreenWidth(context) - DisplayUtils.dpToPxInt(38);
    }

    public ItemTouchHelper getItemTouchHelper() {
        return touchHelper;
    }

    /**
     * Only stores the limits and does not refresh the list, so the new counts take effect on the
     * next layout or notify.
     */
    public void setCounts(int maxCount, int extraCount) {
        this.maxCount = maxCount;
        this.extraCount = extraCount;
    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItems(List<Image> items) {
        super.setItems(items);
    }

    @Override
    public int getItemCount() {
        // 未达上限时末尾多出一个添加项
        int listSize = items.size();
        // Example with maxCount 9 and extraCount 0: 3 images give 4 rows (3 images plus add), and
        // 9 images give 9 rows with no add. With extraCount 6: 4 images give 5 rows, 7 images give
        // 7 (6 tiles plus add), and 9 or more give 6 with no add.
        int limit;
        if (extraCount > 0) {
            if (listSize < maxCount) {
                limit = listSize < extraCount ? listSize + 1 : extraCount + 1;
            } else {
                limit = extraCount;
            }
        } else {
            limit = listSize < maxCount ? listSize + 1 : maxCount;
        }
        return limit;
    }

    @Override
    public int getItemViewType(int position) {
        int listSize = items.size();
        int type;
        if (extraCount > 0) {
            // Must line up with getItemCount. With extraCount 6 and 7 images, positions 0 to 4 are
            // images, 5 is the more tile and 6 is add. At 9 images the count stops at 6, so no add
            // position is ever asked for.
            if (listSize <= extraCount) {
                type = position < listSize ? typeImage : typeAdd;
            } else {
                if (position == extraCount - 1) {
                    type = typeMore;
                } else {
                    type = position < extraCount ? typeImage : typeAdd;
                }
            }
        } else {
            type = position < listSize ? typeImage : typeAdd;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ImageViewHolder) {
            bindImageViewHolder(position, (ImageViewHolder) holder);
        } else if (holder instanceof AddViewHolder) {
            bindAddViewHolder((AddViewHolder) holder);
        }
    }

    private void bindAddViewHolder(AddViewHolder holder) {
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (listener != null) {
                    listener.onImgAdd();
                }
            }
        });
    }

    private void bindImageViewHolder(int position, ImageViewHolder holder) {
        Image image = items.get(position);
        // Number of images beyond the first extraCount. With extraCount 6 and 7 images this is 1,
        // and it is shown on the more tile.
        int extraNum = extraCount > 0 ? items.size() - extraCount : 0;
        boolean isMore = holder.getItemViewType() == typeMore;
        // notify more view ui
        if (extraNum > 0 && isMore && holder.moreCountView != null) {
            holder.moreCountView.setText(String.format(
                    ResourceUtils.getString(R.string.collect_publish_image_pick_number), extraNum));
        }

        // Decodes to an imageSize square and uses the same placeholder while loading and on error.
        UxinImageLoader.getInstance().displayWithOptions(holder.imageView,
                image.path,
                ImageLoadOptions.create()
                        .setResizeWidthPx(imageSize)
                        .setResizeHeightPx(imageSize)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212)
        );

        holder.imageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (listener != null) {
                    // Reads the adapter position at click time instead of the bound position, so
                    // after a drag the current index is reported. The range check drops taps on
                    // holders no longer bound to an item.
                    int pos = holder.getAdapterPosition();
                    if (items != null && pos >= 0 && pos < items.size()) {
                        listener.onImgClick(pos, items.get(pos), isMore);
                    }
                }
            }
        });

        // The more tile gets no delete or drag listeners, which matches canDrag returning false
        // for it.
        if (isMore) return;

        if (holder.deleteView != null) {
            holder.deleteView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (listener != null) {
                        int pos = holder.getAdapterPosition();
                        if (items != null && pos >= 0 && pos < items.size()) {
                            listener.onImgDelete(pos, items.get(pos));
                        }
                    }
                }
            });
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Dragging is started by hand on long press. PickItemDragCallback is built with
                // this adapter and can consult DraggableHolder.canDrag.
                touchHelper.startDrag(holder);
                return true;
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;
        if (viewType == typeImage) {
            View view = inflater.inflate(R.layout.collect_publish_item_img_pick_operate, parent, false);
            viewHolder = new ImageViewHolder(view);
        } else if (viewType == typeMore) {
            View view = inflater.inflate(R.layout.collect_publish_item_img_pick_operate_more, parent, false);
            viewHolder = new ImageViewHolder(view);
        } else if (viewType == typeAdd) {
            View view = inflater.inflate(R.layout.collect_publish_item_img_pick_operate_add, parent, false);
            viewHolder = new AddViewHolder(view);
        } else {
            // Unknown types fall back to the plain image layout.
            View view = inflater.inflate(R.layout.collect_publish_item_img_pick_operate, parent, false);
            viewHolder = new ImageViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Serves both the image and the more layouts. findViewById leaves deleteView or moreCountView
     * null when a layout lacks them, which is why the bind code checks them.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder implements DraggableHolder {

        ImageView imageView;
        ImageView deleteView;
        ImageView maskView;
        TextView moreCountView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_img);
            deleteView = itemView.findViewById(R.id.iv_delete);
            maskView = itemView.findViewById(R.id.iv_img_mask);
            moreCountView = itemView.findViewById(R.id.tv_img_more_count);
        }

        @Override
        public boolean canDrag() {
            return getItemViewType() != typeMore;
        }
    }

    static class AddViewHolder extends RecyclerView.ViewHolder implements DraggableHolder {

        AddViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public boolean canDrag() {
            // The add tile never takes part in dragging.
            return false;
        }
    }

    /**
     * Callbacks receive the adapter position and the Image at that position. onImgClick's third
     * argument is true when the tapped tile is the more tile.
     */
    public interface ImageActionListener {
        void onImgDelete(int position, Image image);

        void onImgAdd();

        void onImgClick(int position, Image image, boolean hideActionBar);
    }

}
