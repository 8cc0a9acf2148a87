/*
 * Shows the chosen tags as removable chips, led by an optional block of fixed tags that cannot be
 * removed and ended by an add cell while there is room for more. setFixedTags puts the fixed tags
 * at the front of items and records how many there are. setTags rebuilds items as the fixed tags
 * followed by the caller's tags, dropping any tag whose id matches a fixed one, and keeps that
 * list as the selection. Each getDataCount call recomputes showAddButton, and getItemType2 reads
 * whatever that last call left.
 */
package com.solrino.room.createlive.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.data.home.tag.DataTag;
import com.solrino.room.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupTagAdapter extends BaseRecyclerAdapter<DataTag> {

    /**
     * Non-fixed tags allowed on top of the fixed block; the add cell disappears once items reach
     * fixedCount + MAX_EXTRA.
     */
    public static final int MAX_EXTRA = 5;

    private final int normalLayoutRes = R.layout.item_live_choose_group_normal;

    private final int addLayoutRes = R.layout.item_live_choose_group_add;

    /**
     * The list last passed to setTags, already stripped of entries sharing a fixed tag's id;
     * removeAt also removes from it.
     */
    private List<DataTag> selectedTags;

    // 是否展示add布局
    private boolean showAddButton;

    // 是否允许添加更多
    private boolean editable;

    // 固定干预的tag
    private List<DataTag> fixedTags;

    // 固定干预的标签个数
    private int fixedCount;

    /**
     * 返回真实的数据个数 如果有footer需要补一个
     */
    @Override
    protected int getDataCount() {
        int realCount = super.getDataCount();
        // Example: fixedCount 2, editable, 6 items gives 6 < 7, so the add cell shows and the
        // count is 7; at 7 items it hides. When editable is false it never shows.
        showAddButton = editable && realCount < (fixedCount + MAX_EXTRA);
        return showAddButton ? realCount + 1 : realCount;
    }

    @Override
    protected int getItemType2(int position) {
        // View types are the layout ids themselves, so createViewHolder can inflate the viewType
        // directly.
        if (position == getItemCount() - 1 && showAddButton) {
            return addLayoutRes;
        }
        return normalLayoutRes;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosi) {
        DataTag item = getItem(position);
        if (null == item) {
            return;
        }
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // The first fixedCount positions hold fixed tags because both setFixedTags and setTags put
        // them first; those chips hide the remove icon and show a spacer in its place.
        boolean fixed = fixedCount > 0 && position < fixedCount;
        viewHolder.setVisibleIf(R.id.right_iv, !fixed);
        viewHolder.setVisibleIf(R.id.space_v, fixed);
        viewHolder.setText(R.id.name_tv, item.getName());
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(viewType, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(inflate, this);
        // Normal chips report clicks on the remove icon and the add cell on its own id, so one
        // listener can tell them apart by view id.
        if (viewType == normalLayoutRes) {
            viewHolder.addOnClickListeners(R.id.right_iv);
        } else {
            viewHolder.addOnClickListeners(R.id.add_more_group);
        }
        return viewHolder;
    }

    public List<DataTag> getSelectedTags() {
        return selectedTags;
    }

    /**
     * Joins the ids of every item, fixed ones included, with commas; for example ids 3 and 7 give
     * "3,7", and null items give "".
     */
    public String getSelectedIds() {
        if (null == items) {
            return "";
        }
        int size = items.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            DataTag item = items.get(i);
            if (null == item) {
                continue;
            }
            sb.append(item.getId());
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public void removeAt(int position) {
        // Out-of-range positions are ignored. The tag is also dropped from selectedTags, so the
        // choose dialog next opens with it unchecked.
        if (null != items && items.size() > position && position >= 0) {
            DataTag remove = items.remove(position);
            selectedTags.remove(remove);
            notifyItemRemoved(position);
        }
    }

    public void setTags(List<DataTag> tags) {
        // Fixed tags are cleared and re-added here, so they stay in front and fixedCount still
        // matches.
        items.clear();
        boolean haveFixed = null != fixedTags && fixedTags.size() > 0;
        boolean haveData = null != tags && tags.size() > 0;
        if (haveFixed && haveData) {
            items.addAll(fixedTags);
            // This edits the caller's list in place before it is stored. Example: fixed ids [1,2]
            // and tags [2,5] give items [1,2,5] and selectedTags [5].
            removeFixedTags(tags);
            items.addAll(tags);
        } else if (haveFixed) {
            items.addAll(fixedTags);
        } else if (haveData) {
            items.addAll(tags);
        }
        selectedTags = tags;
        notifyDataSetChanged();
    }

    /**
     * 更新列表数据 移除固定干预的数据
     */
    private void removeFixedTags(List<DataTag> tags) {
        // Fixed entries that are null add no id.
        int fixedSize = fixedTags.size();
        List<Integer> ids = new ArrayList<>(fixedSize);
        for (int i = 0; i < fixedSize; i++) {
            DataTag item = fixedTags.get(i);
            if (null != item) {
                ids.add(item.getId());
            }
        }
        Iterator<DataTag> iterator = tags.iterator();
        while (iterator.hasNext()) {
            DataTag next = iterator.next();
            if (null == next) {
                continue;
            }
            if (ids.contains(next.getId())) {
                iterator.remove();
            }
        }
    }

    public void setFixedTags(List<DataTag> fixedTags) {
        // Null or empty input is ignored, so earlier fixed state stays.
        if (null == fixedTags || fixedTags.size() <= 0) {
            return;
        }
        this.fixedTags = fixedTags;
        fixedCount = fixedTags.size();
        items.addAll(0, fixedTags);
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next count computation, so the caller must notify the adapter
     * afterwards.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
