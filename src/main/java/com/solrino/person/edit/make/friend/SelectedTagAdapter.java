/*
 * Adapter for the chosen intent tags, each drawn selected with a delete icon. A HashSet mirrors
 * the list so addItem can reject a tag that is already present. Deleting a tag removes it from
 * both the list and the set, so it can be picked again later.
 */
package com.solrino.person.edit.make.friend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrino.data.home.tag.DataTag;
import com.solrino.person.R;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.appinit.AppResources;

public class SelectedTagAdapter extends TagListAdapter<DataTag> {

    /**
     * Membership uses DataTag equals and hashCode, and the set must change with every add and
     * remove on the list.
     */
    private Set<DataTag> selectedTags = new HashSet<>();
    private int tagMargin;
    private int rightPadding;
    private int bottomPadding;

    SelectedTagAdapter() {
        float density = AppResources.getInstance().getContext().getResources().getDisplayMetrics().density;
        // The dp values are converted once: at density 3.0, 3dp, 20dp and 14dp become 9, 60 and 42
        // pixels.
        tagMargin = (int) (3.0f * density + 0.5f);
        rightPadding = (int) (20.0f * density + 0.5f);
        bottomPadding = (int) (density * 14.0f + 0.5f);
    }

    @Override
    public void setItems(List<DataTag> items) {
        // The set is filled before the list so a later addItem treats the initial tags as
        // duplicates.
        selectedTags.addAll(items);
        super.setItems(items);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getLayoutRes(int rowId) {
        return R.layout.item_make_friend_intention_tag;
    }

    @Override
    public void addItem(DataTag tag) {
        // A duplicate is dropped with no feedback.
        if (selectedTags.contains(tag)) {
            return;
        }
        selectedTags.add(tag);
        super.addItem(tag);
    }

    @Override
    public void bindView(int position, int rowId, View view, DataTag tag) {
        // Marks the view selected so its selected-state styling is used in this list.
        view.setSelected(true);
        //设置tag间距
        view.setPadding(0, 0, rightPadding, bottomPadding);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(tag.getName());
        // The cast assumes tv_content sits in a FrameLayout, and the margins are changed on its
        // existing params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvContent.getLayoutParams();
        params.topMargin = tagMargin;
        params.rightMargin = tagMargin;
        View deleteView = view.findViewById(R.id.iv_delete);
        deleteView.setVisibility(View.VISIBLE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time, then drops the tag from the set
                // so it can be picked again.
                removeItem(position);
                selectedTags.remove(tag);
            }
        });
    }
}
