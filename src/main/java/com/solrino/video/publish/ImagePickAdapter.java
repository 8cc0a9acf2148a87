/*
 * Adapter for a grid of picked images that appends an add cell while there is room, and that can
 * cut the list short at curCount cells, the last of which shows a count. getItemCount and
 * getItemViewType derive the cells from items.size(), maxCount and curCount; onCreateViewHolder
 * and onBindViewHolder build and wire them. Taps, deletions and add requests go to the
 * ImageOperateListener, while long presses start a drag through the ItemTouchHelper built in the
 * constructor, which callers attach to their RecyclerView.
 */
package com.solrino.video.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.video.DraggableHolder;
import com.solrino.sharedbox.video.PickItemDragCallback;
import com.solrino.video.R;

import java.util.List;

import me.nereo.multi_image_selector.image.Image;

import ui.click.DebouncedClickListener;

public class ImagePickAdapter extends BaseRecyclerAdapter<Image> {

    /**
     * Default for maxCount until setCounts replaces it.
     */
    private static final int MAX_IMAGES = 9;
    /**
     * Layout ids double as view types, so onCreateViewHolder can pick the layout straight from the
     * type.
     */
    public static final int TYPE_IMAGE = R.layout.video_item_img_pick_operate;
    public static final int TYPE_MORE = R.layout.video_item_img_pick_operate_more;
    public static final int TYPE_ADD = R.layout.video_item_img_pick_operate_add;

    /**
     * Screen width minus 38 dp, in pixels; used as both width and height when loading each image.
     */
    private int itemWidth;

    private PickItemDragCallback dragCallback;
    private ItemTouchHelper touchHelper;
    private ImageOperateListener listener;
    /**
     * Above zero, caps the shown cells and turns the cell at curCount minus 1 into the count cell
     * once items outnumber it; zero or less turns this off.
     */
    private int curCount;

    private int maxCount = MAX_IMAGES;

    private Context context;

    public ImagePickAdapter(Context context) {
        this.context = context;
        this.dragCallback = new PickItemDragCallback(this);
        // Long-press drags go through this helper, which only works once a caller attaches it via
        // getItemTouchHelper.
        touchHelper = new ItemTouchHelper(dragCallback);

        int screenWidth = DensityUtils.getScreenWidth(context);
        itemWidth = screenWidth - DisplayUtils.dpToPxInt(38);
    }

    public ItemTouchHelper getItemTouchHelper() {
        return touchHelper;
    }

    /**
     * Stores the limits without notifying; getItemCount and getItemViewType read them on the next
     * layout pass.
     */
    public void setCounts(int max, int cur) {
        curCount = cur;
        maxCount = max;
    }

    public void setListener(ImageOperateListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItems(List<Image> imageBeans) {
        super.setItems(imageBeans);
    }

    @Override
    public int getItemCount() {
        // Examples with maxCount 9: curCount 0 and 3 items gives 4 cells (3 images plus add), 9
        // items gives 9 with no add cell; curCount 3 with 2 items gives 3, and with 5 items gives
        // 4.
        int count = 0;
        int itemCount = items.size();
        if (curCount > 0) {
            if (itemCount < maxCount) {
                if (itemCount < curCount) {
                    count = itemCount + 1;
                } else {
                    count = curCount + 1;
                }
            } else {
                // At maxCount or more items only curCount cells remain, with no add cell.
                count = curCount;
            }
        } else {
            if (itemCount < maxCount) {
                count = itemCount + 1;
            } else {
                count = maxCount;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Trace with curCount 3 and 5 items (4 cells): positions 0 and 1 are images, 2 is the
        // count cell and 3 is the add cell. With curCount 3 and 2 items, positions 0 and 1 are
        // images and 2 is the add cell.
        int itemCount = items.size();
        int itemType = TYPE_IMAGE;
        if (curCount > 0) {
            if (itemCount <= curCount) {
                if (position < itemCount) {
                    itemType = TYPE_IMAGE;
                } else {
                    itemType = TYPE_ADD;
                }
            } else {
                if (position == curCount - 1) {
                    itemType = TYPE_MORE;
                } else if (position < curCount) {
                    itemType = TYPE_IMAGE;
                } else {
                    itemType = TYPE_ADD;
                }
            }
        } else {
            if (position < itemCount) {
                itemType = TYPE_IMAGE;
            } else {
                itemType = TYPE_ADD;
            }
        }
        return itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Image and count cells both use ImageViewHolder and go through bindImageItem; their
        // positions always fall below items.size().
        if (holder instanceof ImageViewHolder) {
            bindImageItem(position, (ImageViewHolder) holder);
        } else if (holder instanceof AddViewHolder) {
            bindAddButton(position, (AddViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_IMAGE) {
            View view = inflater.inflate(R.layout.video_item_img_pick_operate, parent, false);
            holder = new ImageViewHolder(view);
        } else if (viewType == TYPE_MORE) {
            View view = inflater.inflate(R.layout.video_item_img_pick_operate_more, parent, false);
            // The count cell reuses ImageViewHolder; any view missing from its layout is found as
            // null, which bindImageItem checks for.
            holder = new ImageViewHolder(view);
        } else if (viewType == TYPE_ADD) {
            View view = inflater.inflate(R.layout.video_item_img_pick_operate_add, parent, false);
            holder = new AddViewHolder(view);
        } else {
            // An unknown view type falls back to the plain image layout.
            View view = inflater.inflate(R.layout.video_item_img_pick_operate, parent, false);
            holder = new ImageViewHolder(view);
        }
        return holder;
    }

    private void bindImageItem(int position, ImageViewHolder holder) {
        Image bean = items.get(position);
        // Number shown on the count cell, items.size() minus curCount: 5 items with curCount 3
        // show 2. It is 0, and the text is left alone, when curCount is off.
        int pictureCount = curCount > 0 ? items.size() - curCount : 0;
        // True for the count cell, not for a long press.
        boolean isLongClick = holder.getItemViewType() == TYPE_MORE;

        if (pictureCount > 0 && isLongClick && holder.moreCountText != null) {
            holder.moreCountText.setText(
                    String.format(ResourceUtils.getString(com.solrino.video.R.string.video_image_pick_number), pictureCount));
        }

        UxinImageLoader.getInstance().displayWithOptions(holder.image, bean.path,
                ImageLoadOptions.create().setResizeWidthPx(itemWidth)
                        .setResizeHeightPx(itemWidth).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212));

        holder.image.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, since drags can move the holder after
                    // binding, and checked against the list so a stale or removed holder reports
                    // nothing.
                    int adapterPos = holder.getAdapterPosition();
                    if (items != null && adapterPos >= 0 && adapterPos < items.size()) {
                        listener.onImgClick(adapterPos, items.get(adapterPos), isLongClick);
                    }
                }
            }
        });
        // The count cell gets only the tap listener: no delete action and no long-press drag.
        if (isLongClick) {
            return;
        }

        if (holder.deleteButton != null) {
            holder.deleteButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        int adapterPos = holder.getAdapterPosition();
                        if (items != null && adapterPos >= 0 && adapterPos < items.size()) {
                            listener.onImgDelete(adapterPos, items.get(adapterPos));
                        }
                    }
                }
            });
        }
        // Returning true consumes the long press, so releasing the finger does not also count as a
        // click.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                touchHelper.startDrag(holder);
                return true;
            }
        });
    }

    private void bindAddButton(int position, AddViewHolder holder) {
        // The whole add cell is tappable and asks the listener to add images.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onImgAdd();
                }
            }
        });
    }

    public interface ImageOperateListener {

        /**
         * isLongClick is true when the tapped cell is the count cell.
         */
        void onImgClick(int position, Image image, boolean isLongClick);

        void onImgDelete(int position, Image image);

        void onImgAdd();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder implements DraggableHolder {

        ImageView image;
        ImageView deleteButton;
        ImageView maskView;
        TextView moreCountText;

        public ImageViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_img);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            maskView = itemView.findViewById(R.id.iv_img_mask);
            moreCountText = itemView.findViewById(R.id.tv_img_more_count);
        }

        @Override
        public boolean canDrag() {
            // The count cell refuses dragging, while image cells allow it.
            return getItemViewType() != TYPE_MORE;
        }
    }

    static class AddViewHolder extends RecyclerView.ViewHolder implements DraggableHolder {

        public AddViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public boolean canDrag() {
            // The add cell never moves.
            return false;
        }
    }
}
