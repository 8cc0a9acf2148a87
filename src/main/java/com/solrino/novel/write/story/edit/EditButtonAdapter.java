/*
 * Renders edit-action buttons as tags: each item becomes a text button whose size depends on its
 * type, and a debounced tap reports that type to the one registered listener. Taps report nothing
 * until setOnButtonClickListener has been called.
 */
package com.solrino.novel.write.story.edit;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.solrino.data.novel.DataNovelEditButton;
import com.solrino.novel.R;
import com.solrino.ui.taglist.TagListAdapter;

import ui.click.DebouncedClickListener;

public class EditButtonAdapter extends TagListAdapter<DataNovelEditButton> {

    private OnButtonClickListener listener;

    @Override
    public int getLayoutRes(int position) {
        return R.layout.layout_story_edit_button;
    }

    @Override
    public long getItemId(int position) {
        // The button's type doubles as its item id, so a button's id follows its type rather than
        // its list position.
        return items.get(position).getType();
    }

    @Override
    public void bindView(int position, int resId, View itemView, final DataNovelEditButton item) {
        TextView editButton = itemView.findViewById(R.id.tv_story_edit_button);
        // Types 4 and 7 get 14sp text; every other type gets 11sp.
        if (item.getType() == 4 || item.getType() == 7) {
            editButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            editButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        editButton.setText(item.getName());
        editButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != listener) {
                    listener.onButtonClick(item.getType());
                }
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    interface OnButtonClickListener {
        void onButtonClick(int type);
    }
}
