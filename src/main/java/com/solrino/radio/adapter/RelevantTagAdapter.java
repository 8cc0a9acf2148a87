/*
 * Binds category labels into a tag list, using the same layout for every position. Each label's
 * name is shown, and tapping a tag opens its tag page through TagClickListener.
 */
package com.solrino.radio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.radio.R;
import com.solrino.ui.taglist.TagListAdapter;

import org.jetbrains.annotations.Nullable;

public final class RelevantTagAdapter extends TagListAdapter<DataCategoryLabel> {

    @Override
    public int getLayoutRes(int position) {
        return R.layout.radio_item_relevant_recommend_tag;
    }

    @Override
    public void bindView(
            int hostPosition,
            int hostListIndex,
            @Nullable View view,
            @Nullable DataCategoryLabel data) {
        // A null view leaves tvTag null, so for non-null data nothing is drawn and no listener is
        // attached.
        TextView tvTag = null;
        if (view != null) {
            tvTag = view.findViewById(R.id.tv_item_tag);
        }

        if (data == null) {
            return;
        }

        String name = data.getName();
        if (tvTag != null) {
            // An empty or null name hides the tag, but the click listener is still attached.
            if (TextUtils.isEmpty(name)) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(name);
            }
            tvTag.setOnClickListener(new TagClickListener(data));
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id stays with a label only while the list order does not
        // change.
        return position;
    }
}
