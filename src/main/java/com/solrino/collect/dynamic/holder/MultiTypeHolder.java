/*
 * Timeline item holder that receives item callbacks and forwards them to a DynamicItemListener,
 * adding the holder's current adapter position. Most callbacks also look up the adapter's item at
 * that position through AutoPlayAdapter and do nothing when the listener or adapter is null.
 * onPlayClick needs only the listener and passes on the model it received. The constructor creates
 * a DynamicPlayHelper only for UxaPageProvider contexts and gives it a group id when the context
 * is also a GroupIdProvider; playTimeline plays through that helper.
 */
package com.solrino.collect.dynamic.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.dynamic.adapter.AutoPlayAdapter;
import com.solrino.sharedbox.dynamic.DynamicPlayHelper;
import com.solrino.unitydata.TimelineItemResp;

import uxa.UxaPageProvider;

import timeline.DynamicItemCallback;
import timeline.DynamicItemListener;
import timeline.GroupIdProvider;

public class MultiTypeHolder extends RecyclerView.ViewHolder implements DynamicItemCallback {

    private DynamicItemListener listener;
    private AutoPlayAdapter autoPlayAdapter;
    private DynamicPlayHelper playHelper;

    public MultiTypeHolder(View itemView, AutoPlayAdapter autoPlayAdapter, DynamicItemListener itemListener) {
        super(itemView);
        this.autoPlayAdapter = autoPlayAdapter;
        this.listener = itemListener;
        // A play helper is created only when the context is a UxaPageProvider; otherwise it stays
        // null.
        if (itemView.getContext() instanceof UxaPageProvider) {
            if (playHelper == null) {
                playHelper = new DynamicPlayHelper(itemView.getContext());
            }
        }
        // The group id is applied only when a helper was built in the step above.
        if (itemView.getContext() instanceof GroupIdProvider) {
            if (playHelper != null) {
                playHelper.setGroupId(((GroupIdProvider) itemView.getContext()).getGroupId());
            }
        }
    }

    //<editor-fold defaultstate="collapsed" desc="ItemCallback">

    @Override
    public void onItemClick(View view, TimelineItemResp model) {
        if (null != listener && null != autoPlayAdapter) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while the item is being removed
            // or rebound, and the value is passed on unchanged.
            listener.onItemClick(view, getAdapterPosition(), autoPlayAdapter.getItemAtPosition(getAdapterPosition()), model);
        }
    }

    @Override
    public void onAvatarClick(View view, TimelineItemResp model) {
        if (null != listener && null != autoPlayAdapter) {
            listener.onAvatarClick(view, getAdapterPosition(), autoPlayAdapter.getItemAtPosition(getAdapterPosition()));
        }
    }

    @Override
    public void onPlayClick(View view, TimelineItemResp model) {
        // The model comes from the callback itself, so no adapter lookup is needed here.
        if (null != listener) {
            listener.onPlayClick(view, getAdapterPosition(), model);
        }
    }

    @Override
    public void onShareClick(View view, TimelineItemResp model) {
        if (null != listener && null != autoPlayAdapter) {
            listener.onShareClick(view, getAdapterPosition(), autoPlayAdapter.getItemAtPosition(getAdapterPosition()));
        }
    }

    @Override
    public void onMoreClick(View view, TimelineItemResp model) {
        if (null != listener && null != autoPlayAdapter) {
            listener.onMoreClick(view, getAdapterPosition(), autoPlayAdapter.getItemAtPosition(getAdapterPosition()));
        }
    }
    //</editor-fold>

    public DynamicPlayHelper getPlayHelper() {
        return playHelper;
    }


    /**
     * Requires a play helper, so the context must be a UxaPageProvider.
     */
    public void playTimeline(TimelineItemResp dynamicModel) {
        playHelper.play(dynamicModel);
    }
}
