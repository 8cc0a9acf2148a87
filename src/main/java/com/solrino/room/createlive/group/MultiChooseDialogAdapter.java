/*
 * Shows selectable tags in a RecyclerView and lets the user check at most MAX_CHOOSE_COUNT of
 * them. Binding paints each row's background from the tag's checked flag and fills its texts. Row
 * clicks toggle the flag, and checkedCount mirrors how many tags are checked, so clicks can
 * enforce the cap without scanning the list. setCheckedTags rebuilds both the flags and the count
 * from a given list, and getCheckedTags reads them back.
 */
package com.solrino.room.createlive.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.home.tag.DataTag;
import com.solrino.room.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultiChooseDialogAdapter extends BaseListRecyclerAdapter<DataTag> {

    public static final int MAX_CHOOSE_COUNT = 5;

    /**
     * Number of checked tags, kept in step by the click listener and reset by setCheckedTags.
     */
    private int checkedCount;

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int itemPositionIndex, int itemPosition) {
        super.bindItemClickListeners(holder, itemPositionIndex, itemPosition);
        DataTag dataTag = data.get(itemPosition);
        if (dataTag == null) {
            return;
        }
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        boolean checked = dataTag.isChecked();
        baseHolder.itemView.setBackgroundResource(checked ? R.drawable.rect_a6_ff8383_c9_stff8383 : R.drawable.rect_a6_fff_c9);

        baseHolder.setText(R.id.title_tv, dataTag.getName())
                .setText(R.id.summary_tv, dataTag.getGroupDesc());
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dialog_item_bind_group, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view, this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataTag dataTag = getItem(holder.getAdapterPosition());
                if (dataTag == null) {
                    return;
                }
                // Unchecking always succeeds. Checking is refused with a toast once the count has
                // reached the cap; for example, a sixth check with five tags checked changes
                // nothing.
                if (dataTag.isChecked()) {
                    checkedCount--;
                } else {
                    if (checkedCount >= MAX_CHOOSE_COUNT) {
                        // The limit is formatted into the string resource, so the toast shows the
                        // number 5.
                        ToastUtils.showToast(view.getContext(), String.format(Locale.CHINA,
                                view.getContext().getString(R.string.bind_group_max_choose_limit), MAX_CHOOSE_COUNT), Toast.LENGTH_SHORT);
                        return;
                    } else {
                        checkedCount++;
                    }
                }

                dataTag.toggle();
                // The background is updated directly on the clicked view instead of through a
                // rebind.
                view.setBackgroundResource(dataTag.isChecked() ? R.drawable.rect_a6_ff8383_c9_stff8383 : R.drawable.rect_a6_fff_c9);
            }
        });
        return holder;
    }

    /**
     * 获取已选中的标签列表
     */
    public List<DataTag> getCheckedTags() {
        // Returns null rather than an empty list when nothing is checked; otherwise it lists the
        // checked tags in adapter order.
        if (checkedCount <= 0) {
            return null;
        }
        List<DataTag> tags = new ArrayList<>(checkedCount);
        int count = data.size();
        for (int i = 0; i < count; i++) {
            DataTag dataTag = data.get(i);
            if (dataTag != null && dataTag.isChecked()) {
                tags.add(dataTag);
            }
        }
        return tags;
    }

    /**
     * 根据传入的列表，设置标签选中状态
     *
     * @param tags 需要选中的标签
     */
    public void setCheckedTags(List<DataTag> tags) {
        // Tags are matched by id, not by object. The count becomes the number of matches and is
        // not limited to MAX_CHOOSE_COUNT; above the cap, clicks can only uncheck until the count
        // falls below it.
        checkedCount = 0;

        boolean hasTags = false;
        if (tags != null && tags.size() > 0) {
            hasTags = true;
        }

        List<Integer> checkedIds = null;
        if (hasTags) {
            int size = tags.size();
            checkedIds = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                DataTag dataGroup = tags.get(i);
                if (dataGroup != null) {
                    checkedIds.add(dataGroup.getId());
                }
            }
        }

        int count = data != null ? data.size() : 0;
        for (int i = 0; i < count; i++) {
            DataTag dataTag = data.get(i);
            if (dataTag != null) {
                if (hasTags) {
                    boolean checked = checkedIds.contains(dataTag.getId());
                    dataTag.setChecked(checked);
                    if (checked) {
                        checkedCount++;
                    }
                } else {
                    // A null or empty list clears every checked flag.
                    dataTag.setChecked(false);
                }
            }
        }
        notifyDataSetChanged();
    }

}
