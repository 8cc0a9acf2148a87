/*
 * Adapter for the pickable intent tags. Each tag is drawn with its name and a bottom gap, and a
 * tap passes the bound position and tag to the listener. The adapter keeps no selection state of
 * its own, and tapping an already chosen tag still fires the listener.
 */
package com.solrino.person.edit.make.friend;

import android.view.View;
import android.widget.TextView;

import com.solrino.data.home.tag.DataTag;
import com.solrino.person.R;
import com.solrino.ui.taglist.TagListAdapter;

import app.appinit.AppResources;

public class SelectableTagAdapter extends TagListAdapter<DataTag> {
    /**
     * Converts 14dp to pixels with rounding; at density 2.0 that is 28.0 + 0.5, which truncates to
     * 28.
     */
    private int tagSpacing = (int) (AppResources.getInstance().getContext().getResources().getDisplayMetrics().density * 14.0f + 0.5f);
    private OnTagClickListener listener;

    SelectableTagAdapter() {}

    @Override
    public int getLayoutRes(int rowId) {
        return R.layout.item_make_friend_intention_tag;
    }

    @Override
    public void bindView(int position, int rowId, View view, DataTag tag) {
        //设置tag间距
        view.setPadding(0, 0, 0, tagSpacing);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(tag.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onTagClick(position, tag);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they are not stable when items move.
        return position;
    }

    void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    interface OnTagClickListener {
        void onTagClick(int position, DataTag tag);
    }
}
