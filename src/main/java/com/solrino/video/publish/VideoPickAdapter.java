/*
 * Shows picked video paths in a RecyclerView, plus an add cell, and picks each row's layout from
 * the path list that addVideo put the path into. Each view type is itself a layout id, so
 * onCreateViewHolder inflates it directly and onBindViewHolder wires cover, delete and add taps to
 * a VideoPickListener. A long press on a video row starts a drag through an ItemTouchHelper built
 * on RecyclerViewItemDragHelper, which getItemTouchHelper hands out. Paths should be registered
 * with addVideo before they are bound; otherwise they fall back to the horizontal layout.
 */
package com.solrino.video.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.sharedbox.video.RecyclerViewItemDragHelper;
import com.solrino.video.R;

import java.util.ArrayList;
import java.util.List;

import listener.ClickListener;

public class VideoPickAdapter extends BaseRecyclerViewAdapter<String> {

    /**
     * View types double as layout resource ids, so a type value can be passed straight to
     * LayoutInflater.inflate.
     */
    public static final int VERTICAL_TYPE = R.layout.video_item_video_pick_operate_ver;
    public static final int HORIZONTAL_TYPE = R.layout.video_item_video_pick_operate_hor;
    private static final int TOTAL_TYPE = R.layout.video_item_video_pick_operate_total;
    public static final int ADD_TYPE = R.layout.video_item_img_pick_operate_add;
    public static final int LIST_VERTICAL = 1;

    private Context context;

    private VideoPickAdapter.VideoPickListener listener;

    private RecyclerViewItemDragHelper dragHelper;

    private ItemTouchHelper touchHelper;

    /**
     * These lists only classify paths for getItemViewType; display order and count come from the
     * base class's dataList.
     */
    private List<String> verticalVideos = new ArrayList<>();
    private List<String> horizontalVideos = new ArrayList<>();
    private List<String> totalVideos = new ArrayList<>();

    public void onItemSettled(int viewHolderPosition) {

    }

    public VideoPickAdapter(Context context) {
        this.context = context;
        // The drag helper is given this adapter, and the ItemTouchHelper wraps it. startDrag in
        // bindVideoHolder only takes effect once the helper is attached to a RecyclerView.
        dragHelper = new RecyclerViewItemDragHelper(this);
        touchHelper = new ItemTouchHelper(dragHelper);
    }

    /**
     * listType 0 is horizontal, LIST_VERTICAL (1) is vertical and 2 is the total layout; any other
     * value is ignored, so that path later gets the horizontal default. A path added to several
     * lists is classified by the first match in getItemViewType.
     */
    public void addVideo(String videoPath, int listType) {
        switch (listType) {
            case 0:
                horizontalVideos.add(videoPath);
                break;
            case LIST_VERTICAL:
                verticalVideos.add(videoPath);
                break;
            case 2:
                totalVideos.add(videoPath);
                break;
            default:
                break;
        }
    }

    public ItemTouchHelper getItemTouchHelper() {
        return touchHelper;
    }

    public void setListener(VideoPickAdapter.VideoPickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 1 for every list size. With an empty dataList, row 0 is past the end and becomes the
     * add cell; with one or more paths, row 0 is the first video and no add cell is shown.
     */
    @Override
    public int getItemCount() {
        int count = dataList.size();
        if (count < 1) {
            return count + 1;
        } else {
            return 1;
        }
    }

    /**
     * Rows past the end of dataList are the add cell. Otherwise the lists are checked in the order
     * vertical, horizontal, total, so a path present in both the vertical and horizontal lists is
     * shown as vertical.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < dataList.size()) {
            String videoPath = dataList.get(position);
            if (verticalVideos.contains(videoPath)) {
                return VERTICAL_TYPE;
            } else if (horizontalVideos.contains(videoPath)) {
                return HORIZONTAL_TYPE;
            } else if (totalVideos.contains(videoPath)) {
                return TOTAL_TYPE;
            } else {
                return HORIZONTAL_TYPE;
            }

        } else {
            return ADD_TYPE;
        }
    }

    @Override
    public void setData2(List<String> datas) {
        super.setData2(datas);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first, and the holder's class then decides which extra wiring
        // applies, because three layouts share VideoPickViewHolder.
        super.onBindViewHolder(holder, position);
        if (holder instanceof VideoPickViewHolder) {
            bindVideoHolder(position, (VideoPickViewHolder) holder);
        } else if (holder instanceof VideoPickAddViewHolder) {
            bindAddHolder(position, (VideoPickAddViewHolder) holder);
        }
    }

    private void bindVideoHolder(int position, final VideoPickViewHolder holder) {
        String videoPath = dataList.get(position);

        ImageOptions imageOptions;

        imageOptions = ImageOptions.create().placeholder(R.drawable.bg_placeholder_375_212);

        // Only the vertical layout loads a portrait 102x180 cover; horizontal and total rows both
        // request 180x102.
        if (getItemViewType(position) == VERTICAL_TYPE) {
            imageOptions.size(102, 180);
        } else {
            imageOptions.size(180, 102);
        }

        ImageLoader.getInstance().displayImage(holder.coverView, videoPath, imageOptions);
        holder.coverView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    // The position is read again at click time, not captured from bind, because a
                    // drag or delete may have moved the row since then. The bounds check also
                    // drops NO_POSITION (-1) from a holder that is being removed.
                    int position = holder.getAdapterPosition();
                    if (dataList != null && position >= 0 && position < dataList.size()) {
                        listener.onItemClicked(position, dataList.get(position));
                    }
                }
            }
        });
        holder.deleteView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    int position = holder.getAdapterPosition();
                    if (dataList != null && position >= 0 && position < dataList.size()) {
                        listener.onDeleteClicked(position, dataList.get(position));
                    }
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so it does not also count as a click on
                // the row.
                touchHelper.startDrag(holder);
                return true;
            }
        });
    }

    private void bindAddHolder(int position, VideoPickAddViewHolder holder) {
        holder.addView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onAddClicked();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The vertical, total and horizontal layouts all create VideoPickViewHolder, so each of
        // them must contain cover_iv and iv_delete. Any unknown type falls through to the
        // horizontal layout.
        if (viewType == VideoPickAdapter.VERTICAL_TYPE) {
            View itemView = layoutInflater.inflate(VideoPickAdapter.VERTICAL_TYPE, parent, false);
            VideoPickAdapter.VideoPickViewHolder holder = new VideoPickAdapter.VideoPickViewHolder(itemView);
            return holder;
        } else if (viewType == VideoPickAdapter.TOTAL_TYPE) {
            View itemView = layoutInflater.inflate(VideoPickAdapter.TOTAL_TYPE, parent, false);
            VideoPickAdapter.VideoPickViewHolder holder = new VideoPickAdapter.VideoPickViewHolder(itemView);
            return holder;
        } else if (viewType == VideoPickAdapter.ADD_TYPE) {
            View itemView = layoutInflater.inflate(VideoPickAdapter.ADD_TYPE, parent, false);
            VideoPickAdapter.VideoPickAddViewHolder holder = new VideoPickAdapter.VideoPickAddViewHolder(itemView);
            return holder;
        } else {
            View itemView = layoutInflater.inflate(VideoPickAdapter.HORIZONTAL_TYPE, parent, false);
            VideoPickAdapter.VideoPickViewHolder holder = new VideoPickAdapter.VideoPickViewHolder(itemView);
            return holder;
        }
    }


    static class VideoPickViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        ImageView deleteView;

        public VideoPickViewHolder(View itemView) {
            super(itemView);

            coverView = (ImageView) itemView.findViewById(R.id.cover_iv);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Holder for the add cell; its layout must contain fl_add_img.
     */
    static class VideoPickAddViewHolder extends RecyclerView.ViewHolder {
        FrameLayout addView;

        public VideoPickAddViewHolder(View itemView) {
            super(itemView);
            addView = itemView.findViewById(R.id.fl_add_img);
        }
    }

    /**
     * Positions passed to the callbacks are adapter positions read at click time, and they are
     * checked to lie inside dataList.
     */
    public interface VideoPickListener {
        void onAddClicked();

        void onDeleteClicked(int position, String videoPath);

        void onItemClicked(int position, String videoPath);
    }

}
