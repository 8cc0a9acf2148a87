package com.solrino.person.edit.character;

import android.view.View;
import android.widget.TextView;

import com.solrino.data.home.tag.DataTag;
import com.solrino.person.R;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One tag group of the character page (skills, properties, interests, emotional state): every tag of
 * the group, each shown selected when the user has it; a tap toggles it, and getSelectedTags gives
 * the ones to save.
 */
public class CharacterTagAdapter extends TagListAdapter<CharacterTagAdapter.TagOption> {

    /**
     * A tag of the group and whether the user has it.
     */
    public static class TagOption {
        private boolean checked;
        private final DataTag tag;

        public TagOption(boolean checked, DataTag tag) {
            this.checked = checked;
            this.tag = tag;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public DataTag getTag() {
            return tag;
        }
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_flow_tag;
    }

    @Override
    public void bindView(int position, int layoutRes, View view, TagOption option) {
        TextView nameView = view.findViewById(R.id.tv_item_tag);
        if (nameView != null) {
            nameView.setText(option.getTag() == null ? "" : option.getTag().getName());
        }
        view.setSelected(option.isChecked());
        view.setOnClickListener(v -> {
            option.setChecked(!option.isChecked());
            v.setSelected(option.isChecked());
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The tags the user has chosen, in the group's order.
     */
    public List<DataTag> getSelectedTags() {
        List<DataTag> selected = new ArrayList<>();
        for (TagOption option : items) {
            if (option.isChecked() && option.getTag() != null) {
                selected.add(option.getTag());
            }
        }
        return selected;
    }
}
