package com.solrino.novel.write.view.labelselect;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.novel.R;
import com.solrino.sharedbox.group.TagStyleInfo;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chip row of the label picker: the chosen labels, each with a delete icon. Tapping a chip
 * removes it and tells the listener, which deselects it in the grid.
 */
public class LabelTagAdapter extends TagListAdapter<DataCategoryLabel> {

    public interface OnTagDeleteListener {
        void onTagDelete(DataCategoryLabel tag);
    }

    private int maxCount = 5;
    private TagStyleInfo styleInfo;
    private OnTagDeleteListener deleteListener;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setStyleInfo(TagStyleInfo styleInfo) {
        this.styleInfo = styleInfo;
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Shows at most maxCount of the given labels, in list order.
     */
    public void setTags(List<DataCategoryLabel> tags) {
        List<DataCategoryLabel> shown = new ArrayList<>();
        if (tags != null) {
            shown.addAll(tags.size() > maxCount ? tags.subList(0, maxCount) : tags);
        }
        setItems(shown);
    }

    /**
     * A copy of the labels shown, so the caller may keep it after the row changes.
     */
    public List<DataCategoryLabel> getSelectedTags() {
        return new ArrayList<>(items);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_label_select_tag;
    }

    @Override
    public void bindView(int position, int layoutRes, View view, final DataCategoryLabel data) {
        TextView nameView = view.findViewById(R.id.tv_label_name);
        View tagLayout = view.findViewById(R.id.ll_item_label_tag);
        nameView.setText(data.getName());
        if (styleInfo != null) {
            nameView.setTextColor(view.getResources().getColorStateList(styleInfo.getTagTextColorResId()));
            tagLayout.setBackgroundResource(styleInfo.getTagBackgroundResId());
            Drawable deleteIcon = view.getResources().getDrawable(styleInfo.getTagRightDrawableResId());
            deleteIcon.setBounds(0, 1, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
            nameView.setCompoundDrawables(null, null, deleteIcon, null);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.remove(data);
                notifyDataSetChanged();
                if (deleteListener != null) {
                    deleteListener.onTagDelete(data);
                }
            }
        });
    }
}
