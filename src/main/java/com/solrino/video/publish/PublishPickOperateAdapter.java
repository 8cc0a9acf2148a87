/*
 * Backs a RecyclerView of picked cover images, where addPath files each image path as vertical,
 * horizontal or total, and that choice sets both the item layout and the image resize size.
 * Positions inside the item list bind as image tiles with click, delete and long-press drag
 * handling, and any later position binds as an add tile. Clicks go to a PickOperateListener set by
 * the host. Dragging goes through an ItemTouchHelper built around this adapter, which the host
 * gets from getItemTouchHelper.
 */
package com.solrino.video.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.sharedbox.video.PickItemDragCallback;
import com.solrino.video.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 选取封面 底部Adapter
 */
public class PublishPickOperateAdapter extends BaseRecyclerAdapter<String> {

    public static final int TYPE_IMAGE = 1;
    /**
     * The layout resource IDs double as view type values: getItemViewType returns one of them and
     * onCreateViewHolder inflates that same ID.
     */
    public static final int LAYOUT_VERTICAL_ITEM = R.layout.video_item_video_pick_operate_ver;
    public static final int LAYOUT_HORIZONTAL_ITEM = R.layout.video_item_video_pick_operate_hor;
    private static final int LAYOUT_TOTAL_ITEM  = R.layout.video_item_video_pick_operate_total;
    public static final int LAYOUT_ADD_IMG = R.layout.video_item_img_pick_operate_add;
    private Context context;
    /**
     * These lists are only consulted by getItemViewType. A path belongs to a type by membership
     * compared with equals, so the same string in two lists resolves by the order of checks there.
     */
    private List<String> verticalPaths = new ArrayList<>();
    private List<String> horizontalPaths = new ArrayList<>();
    private List<String> totalPaths = new ArrayList<>();
    private PickOperateListener operateListener;
    private ItemTouchHelper itemTouchHelper;
    private PickItemDragCallback dragCallback;

    public PublishPickOperateAdapter(Context context) {
        this.context = context;
        // The drag callback is given this adapter and the ItemTouchHelper wraps it, so both exist
        // from construction and getItemTouchHelper never returns null.
        dragCallback = new PickItemDragCallback(this);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
    }

    /**
     * Code 0 files the path as horizontal, 1 as vertical and 2 as total; any other code is
     * ignored, and such a path later falls back to the horizontal layout. This only classifies a
     * path; the displayed items come from setItems.
     */
    public void addPath(String path, int type) {
        switch (type) {
            case 0:
                horizontalPaths.add(path);
                break;
            case 1:
                verticalPaths.add(path);
                break;
            case 2:
                totalPaths.add(path);
                break;
        }
    }

    /**
     * startDrag in the long-press handler only takes effect once the caller has attached this
     * helper to the RecyclerView.
     */
    public ItemTouchHelper getItemTouchHelper() {
        return itemTouchHelper;
    }

    /**
     * Null is allowed, and every click handler checks for it and then does nothing.
     */
    public void setOperateListener(PickOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public void onItemSelected(int position) {
    }

    @Override
    public int getItemCount() {
        int count = items.size();
        return count < 1 ? count + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last item get the add tile. Example: with paths a (vertical) and b
        // (in no list), position 0 gives the vertical layout, 1 the horizontal default and 2 the
        // add tile.
        if (position < items.size()) {
            String path = items.get(position);

            // Vertical is checked first, then horizontal, then total, so a path in several lists
            // takes the first match.
            if (verticalPaths.contains(path)) {
                return LAYOUT_VERTICAL_ITEM;
            } else if (horizontalPaths.contains(path)) {
                return LAYOUT_HORIZONTAL_ITEM;
            } else if (totalPaths.contains(path)) {
                return LAYOUT_TOTAL_ITEM;
            } else {
                // 默认
                return LAYOUT_HORIZONTAL_ITEM;
            }
        } else {
            return LAYOUT_ADD_IMG;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base class binding runs first. Dispatch is by holder class rather than view type, so
        // vertical, horizontal and total tiles all share bindPickHolder.
        super.onBindViewHolder(holder, position);
        if (holder instanceof PickImageViewHolder) {
            bindPickHolder(position, (PickImageViewHolder) holder);
        } else if (holder instanceof AddImageViewHolder) {
            bindAddHolder(position, (AddImageViewHolder) holder);
        }
    }

    private void bindAddHolder(int position, AddImageViewHolder holder) {
        // Each bind replaces the previous debounced listener; it only notifies the host, which
        // handles the add.
        holder.addLayout.setOnClickListener(new ui.click.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != operateListener) {
                    operateListener.onAddClick();
                }
            }
        });
    }

    private void bindPickHolder(int position, PickImageViewHolder holder) {
        String path = items.get(position);
        // The same placeholder drawable is shown while loading and on failure.
        ImageLoadOptions loadOptions = ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212);
        // Vertical tiles load at 102x180 dp, while horizontal and total tiles both use the swapped
        // 180x102 dp.
        if (getItemViewType(position) == LAYOUT_VERTICAL_ITEM) {
            loadOptions.setResizeSizeDp(102, 180);
        } else {
            loadOptions.setResizeSizeDp(180, 102);
        }
        UxinImageLoader.getInstance().displayWithOptions(holder.coverImage, path, loadOptions);
        holder.coverImage.setOnClickListener(new ui.click.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != operateListener) {
                    // The position is read again at click time instead of captured at bind,
                    // because drags and deletions can move the holder. getAdapterPosition gives -1
                    // while an update is pending, and the range check filters that out.
                    int position = holder.getAdapterPosition();
                    if (items != null && position >= 0 && position < items.size()) {
                        operateListener.onImageClick(position, items.get(position));
                    }
                }
            }
        });
        holder.deleteButton.setOnClickListener(new ui.click.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != operateListener) {
                    // Uses the same click-time lookup as the cover tap, so onDelete receives the
                    // path now at this holder's position.
                    int position = holder.getAdapterPosition();
                    if (items != null && position >= 0 && position < items.size()) {
                        operateListener.onDelete(position, items.get(position));
                    }
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click also fires when the finger
                // lifts after the drag starts.
                itemTouchHelper.startDrag(holder);
                return true;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;
        // Unknown view types fall through to the horizontal layout, matching the default in
        // getItemViewType. Only the add layout gets an AddImageViewHolder.
        if (viewType == LAYOUT_VERTICAL_ITEM) {
            View view = inflater.inflate(LAYOUT_VERTICAL_ITEM, parent, false);
            viewHolder = new PickImageViewHolder(view);
        } else if (viewType == LAYOUT_TOTAL_ITEM) {
            View view = inflater.inflate(LAYOUT_TOTAL_ITEM, parent, false);
            viewHolder = new PickImageViewHolder(view);
        } else if (viewType == LAYOUT_ADD_IMG) {
            View view = inflater.inflate(LAYOUT_ADD_IMG, parent, false);
            viewHolder = new AddImageViewHolder(view);
        } else {
            View view = inflater.inflate(LAYOUT_HORIZONTAL_ITEM, parent, false);
            viewHolder = new PickImageViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void setItems(List<String> items) {
        super.setItems(items);
    }

    /**
     * Shared by the vertical, horizontal and total layouts, each of which must contain the
     * cover_iv and iv_delete views that bindPickHolder uses.
     */
    static class PickImageViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ImageView deleteButton;

        public PickImageViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover_iv);
            deleteButton = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Holds the clickable frame of the add tile, which bindAddHolder wires to onAddClick.
     */
    static class AddImageViewHolder extends RecyclerView.ViewHolder {
        FrameLayout addLayout;

        public AddImageViewHolder(@NonNull View itemView) {
            super(itemView);
            addLayout = itemView.findViewById(R.id.fl_add_img);
        }
    }

    /**
     * Positions passed here are adapter positions looked up at click time, each paired with the
     * path at that position.
     */
    public interface PickOperateListener {
        void onDelete(int position, String path);
        void onAddClick();
        void onImageClick(int position, String path);
    }
}
