/*
 * Binds the rows of a tag list, one per top function entry, showing a left icon and a label. A tap
 * on a row is forwarded to an optional listener as that entry's tag type. Item ids are plain
 * positions.
 */
package com.solrino.novel.write.story.chapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ui.click.DebouncedClickListener;

import com.solrino.data.novel.DataNovelTopFunction;
import com.solrino.novel.R;
import com.solrino.ui.taglist.TagListAdapter;

public class NovelTopFunctionAdapter extends TagListAdapter<DataNovelTopFunction> {

    private OnTopFunctionClickListener listener;

    @Override
    public int getLayoutRes(int position) {
        return R.layout.layout_novel_top_function_item;
    }

    @Override
    public void bindView(int position, int regionKey, View convertView, DataNovelTopFunction functionData) {
        // A null entry leaves the recycled view as it was.
        if (functionData == null) {
            return;
        }

        TextView functionView = convertView.findViewById(R.id.tv_novel_function);

        // The icon resource id is used as given, and the drawable is set on the left only when it
        // is non-null.
        Drawable icon = functionView.getContext().getResources().getDrawable(functionData.getLeftIconResId());
        if(icon != null){
            functionView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }

        String tagName = functionData.getTagName();
        // An empty name keeps whatever text the view already had.
        if (!TextUtils.isEmpty(tagName)) {
            functionView.setText(tagName);
        }

        // Debounced, so quick repeated taps do not each fire. The listener field is read at click
        // time, so a listener set after binding still receives taps.
        functionView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(listener != null){
                    listener.onFunctionClick(functionData.getTagType());
                }
            }
        });
    }

    public void setFunctionClickListener(OnTopFunctionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Ids follow list position rather than the entries themselves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnTopFunctionClickListener {
        void onFunctionClick(int type);
    }
}
