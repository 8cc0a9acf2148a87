/*
 * Turns a list of TimelineItemResp into collection rows by mapping each item's numeric type to one
 * of the view type codes below. createViewHolder builds a common row view that wraps a
 * collect-specific inner view for radio and novel types, passing it the click callback given to
 * the constructor; every other type gets a bare placeholder View. bindItemClick works out the view
 * type again from the item and pushes the item into both the common view and its inner view. Load
 * more is always reported as enabled.
 */
package com.solrino.person.colection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.person.purchase.CommonViewHolder;
import com.solrino.person.purchase.NovelCommonView;
import com.solrino.person.purchase.RadioPlayerCommonView;
import com.solrino.unitydata.TimelineItemResp;

import app.event.EventCallback2;

public class CollectionAdapter extends BaseRecyclerAdapter<TimelineItemResp> {
    /**
     * View type codes returned by getItemType2 and switched on in createViewHolder and
     * bindItemClick; only VIEW_TYPE_RADIO and VIEW_TYPE_NOVEL get a real row layout.
     */
    public static final int VIEW_TYPE_RADIO = 100;
    public static final int VIEW_TYPE_NOVEL = 101;
    public static final int VIEW_TYPE_RESERVED_102 = 102;
    public static final int VIEW_TYPE_RESERVED_103 = 103;
    public static final int VIEW_TYPE_LANDSCAPE_VIDEO = 104;
    public static final int VIEW_TYPE_PORTRAIT_VIDEO = 106;
    public static final int VIEW_TYPE_DEFAULT = 105;


    /**
     * Taken from the parent in each createViewHolder call and reused to construct that call's
     * views.
     */
    private Context context;

    /**
     * Handed to every radio and novel common view when it is created, so row clicks go to the
     * constructor's callback.
     */
    private EventCallback2 itemClickListener7;

    public CollectionAdapter(EventCallback2 itemClickListener) {
        this.itemClickListener7 = itemClickListener;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Returns true unconditionally, so the base adapter treats this list as pageable.
        return true;
    }

    @Override
    protected int getItemType2(int position) {
        TimelineItemResp itemResp = getItem(position);
        // An item that getItem cannot supply gets the superclass's view type instead of one of the
        // codes here.
        if (null == itemResp) {
            return super.getItemViewType(position);
        } else {
            int itemType = itemResp.getItemType();
            switch (itemType) {
                case 7:
                case 1:
                    return VIEW_TYPE_DEFAULT;
                case 8:
                case 23:
                    return VIEW_TYPE_NOVEL;
                case 107:
                case 12:
                case 13:
                case 4: {
                    // video items pick their layout by orientation
                    DataHomeVideoContent videoResp = itemResp.getVideoResp();
                    if (null != videoResp) {
                        int width = videoResp.getWidth();
                        int height = videoResp.getHeight();
                        // A 1920x1080 video gives 1920 >= 1080 and so a landscape row; a square
                        // video also counts as landscape; no video data falls through to portrait.
                        if (width >= height) {
                            return VIEW_TYPE_LANDSCAPE_VIDEO;
                        }
                        return VIEW_TYPE_PORTRAIT_VIDEO;
                    }
                    return VIEW_TYPE_PORTRAIT_VIDEO;
                }
                case 106:
                case 105:
                    return VIEW_TYPE_RADIO;
                // Item types not listed above share the default row.
                default:
                    return VIEW_TYPE_DEFAULT;
            }
        }
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        TimelineItemResp itemResp = getItem(position);
        if (null != itemResp) {
            // The view type is recomputed from the item so each cast below matches the view that
            // createViewHolder built for that type; video and default rows bind nothing here.
            int viewType1 = getItemType2(position);
            switch (viewType1) {
                case VIEW_TYPE_RADIO: {
                    RadioPlayerCommonView baseCommonView = (RadioPlayerCommonView) holder.itemView;
                    baseCommonView.setCollectionData(itemResp);
                    View differentView = baseCommonView.getDifferentView();
                    // The inner view is checked before casting, so a common view holding some
                    // other inner view only gets setCollectionData.
                    if (differentView instanceof RadioPlayerCollectView) {
                        RadioPlayerCollectView view = (RadioPlayerCollectView) differentView;
                        view.setData(itemResp);
                        // Tags the inner view's requests with the collection page id.
                        view.setRequestPage(ColectionActivity.PAGE_ID);
                    }
                    break;
                }
                case VIEW_TYPE_NOVEL: {
                    NovelCommonView baseCommonView = (NovelCommonView) holder.itemView;
                    baseCommonView.setData(itemResp);

                    View differentView = baseCommonView.getDifferentView();
                    if (differentView instanceof NovelCollectView) {
                        NovelCollectView view = (NovelCollectView) differentView;
                        view.setData(itemResp);
                        view.setRequestPage(ColectionActivity.PAGE_ID);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        // The context is refreshed from the parent on every call, so views are built with the
        // RecyclerView's own context.
        context = viewGroup.getContext();
        switch (viewType) {

            case VIEW_TYPE_RADIO: {
                RadioPlayerCommonView view = new RadioPlayerCommonView(context);
                view.setDifferentView(new RadioPlayerCollectView(context));
                view.setOnItemClickListener(itemClickListener7);
                return new CommonViewHolder(view);
            }
            case VIEW_TYPE_NOVEL: {
                NovelCommonView view = new NovelCommonView(context);
                view.setDifferentView(new NovelCollectView(context));
                view.setOnItemClickListener(itemClickListener7);
                return new CommonViewHolder(view);
            }
            default: {
                // Video, default and any unknown types get an empty View that nothing binds to.
                return new PlaceholderHolder(new View(context));
            }
        }
    }

    /**
     * Bare holder around the empty View; as a non-static inner class each instance keeps a
     * reference to its adapter.
     */
    public class PlaceholderHolder extends RecyclerView.ViewHolder {

        public PlaceholderHolder(View itemView) {
            super(itemView);
        }
    }


}
