/*
 * Tag list adapter that inflates item_voice_categories_item for every view type. bindView resets
 * and then fills the tag_view, and item ids are list positions.
 */
package com.solrino.collect.voice.view;

import android.view.View;

import app.lormevio.LormeVioHandler;

import com.solrino.collect.R;
import com.solrino.data.radio.DataRadioLabel;
import com.solrino.sharedbox.radio.LormeVioView;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.unitydata.TimelineItemResp;

import org.jetbrains.annotations.Nullable;

/**
 * Binds each item's category label into the item's LormeVioView.
 */
public final class CategoryTagAdapter extends TagListAdapter<TimelineItemResp> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_voice_categories_item;
    }

    @Override
    public void bindView(int position, int viewType, @Nullable View view, @Nullable TimelineItemResp timelineItemResp) {
        DataRadioLabel dataRadioLabelResp;
        // The view, the tag_view lookup and the item may each be null. Each step below checks
        // them, so a missing piece skips that step instead of throwing.
        LormeVioView lormeVioView = null;
        if (view != null) {
            lormeVioView = (LormeVioView) view.findViewById(R.id.tag_view);
        }
        if (timelineItemResp == null) {
            dataRadioLabelResp = null;
        } else {
            dataRadioLabelResp = timelineItemResp.getCategoryLabelResp();
        }

        // The icon is hidden before any data is set, so a view reused for an item without a label
        // is left with its icon hidden.
        if (lormeVioView != null) {
            lormeVioView.hideIcon();
        }
        if (dataRadioLabelResp != null && lormeVioView != null) {
            lormeVioView.setData(dataRadioLabelResp.getIconPic(), dataRadioLabelResp.getIconWidth(), dataRadioLabelResp.getIconHeight(), dataRadioLabelResp.getName(), dataRadioLabelResp.getCoverPic(), dataRadioLabelResp.getType(), dataRadioLabelResp.getId());
        }
        if (lormeVioView != null) {
            // A new LormeVioHandler is attached on every bind, even when no label was set.
            lormeVioView.setClickedListener(new LormeVioHandler());
        }
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when items move.
        return position;
    }
}
