/*
 * Lists the groups of a live room as rows. Groups already bound come first and cannot be removed,
 * newly selected groups follow, and an add row can come last. addInitialGroups must run before
 * setGroups, so that setGroups can put the bound groups first and drop selected groups with
 * matching ids. getDataCount decides whether the add row exists and stores that in showAddItem,
 * which getViewType then reads. View types are the layout resource ids themselves.
 */
package com.solrino.room.createlive.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.data.home.tag.DataTag;
import com.solrino.room.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiChooseGroupAdapter extends BaseListRecyclerAdapter<DataTag> {

    /**
     * Once this many groups are added on top of the bound ones, the add row is hidden.
     */
    public static final int MAX_SELECTED_GROUPS = 5;
    /**
     * 正常的直播间显示圈子正常布局
     */
    private final int normalLayoutRes = R.layout.item_live_choose_group_normal;
    /**
     * 可以添加更多圈子布局
     */
    private final int addLayoutRes = R.layout.item_live_choose_group_add;
    /**
     * 直播间已经绑定的圈子
     */
    private List<DataTag> initialGroups;
    /**
     * 选中的圈子列表
     */
    private List<DataTag> selectedGroups;
    /**
     * 直播间已经绑定的圈子数量
     */
    private int preselectedCount;
    /**
     * 是否添加最后一个直播间圈子特殊列表展示直播间可以添加更多圈子
     */
    private boolean showAddItem;
    /**
     * 是否显示添加更多的入口
     */
    private boolean showAddButton;

    @Override
    protected int getViewType(int position) {
        // The add row takes the last position only while showAddItem is set.
        return (position == getItemCount() - 1 && showAddItem) ? addLayoutRes : normalLayoutRes;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int itemPositionIndex, int itemPosition) {
        DataTag dataTag = getItem(itemPositionIndex);
        if (dataTag == null) {
            return;
        }
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // 已绑定的圈子隐藏右侧按钮
        boolean hasChosen = preselectedCount > 0 && itemPositionIndex < preselectedCount;
        // Rows with an index below preselectedCount are the bound groups: their right button is
        // hidden and a spacer takes its place. For example, with 2 bound groups rows 0 and 1 show
        // no button.
        baseViewHolder.setVisibleIf(R.id.right_iv, !hasChosen);
        baseViewHolder.setVisibleIf(R.id.space_v, hasChosen);
        baseViewHolder.setText(R.id.name_tv, dataTag.getName());
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // viewType is a layout id, so it is inflated directly. Normal rows listen on the right
        // button, and the add row listens on its add-more view.
        View view = inflater.inflate(viewType, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view, this);
        if (viewType == normalLayoutRes) {
            baseViewHolder.setOnClickListeners(R.id.right_iv);
        } else {
            baseViewHolder.setOnClickListeners(R.id.add_more_group);
        }
        return baseViewHolder;
    }

    /**
     * 已经选中的圈子列表
     */
    public List<DataTag> getSelectedGroups() {
        return selectedGroups;
    }

    /**
     * 圈子的id用「,」拼接字符串
     */
    public String getSelectedIdsString() {
        // Joins the ids of all rows, bound ones included, with commas; for example, ids 3 and 8
        // give "3,8". With no data it returns an empty string.
        if (data == null) {
            return "";
        }
        int size = data.size();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            DataTag dataTag = data.get(i);
            if (dataTag != null) {
                stringBuilder.append(dataTag.getId());
                if (i != size - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }

    public void removeItemAt(int position) {
        if (data != null && data.size() > position && position >= 0) {
            DataTag dataTag = data.remove(position);
            // The removed tag also leaves selectedGroups, matched there by equals.
            selectedGroups.remove(dataTag);
            notifyItemRemoved(position);
        }
    }

    /**
     * 设置全部的圈子列表（相当于其他圈子列表）
     */
    public void setGroups(List<DataTag> groups) {
        data.clear();

        boolean hasInitial = initialGroups != null && initialGroups.size() > 0;
        boolean hasGroups = groups != null && groups.size() > 0;
        // The passed list is filtered in place, so selectedGroups ends up as that same list
        // without bound groups, while data holds the bound groups followed by it.
        if (hasInitial && hasGroups) {
            data.addAll(initialGroups);
            removeInitialGroups(groups);
            data.addAll(groups);
        } else {
            if (hasInitial) {
                data.addAll(initialGroups);
            }
            if (hasGroups) {
                data.addAll(groups);
            }
        }
        selectedGroups = groups;
        notifyDataSetChanged();
    }

    /**
     * 从所有圈子列表中 去除已经选中的圈子
     */
    private void removeInitialGroups(List<DataTag> groups) {
        // Collects the bound ids, then removes each entry of groups whose id is among them.
        int size = initialGroups.size();
        List<Integer> ids = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Matching is by id.
            DataTag dataGroup = initialGroups.get(i);
            if (dataGroup != null) {
                ids.add(dataGroup.getId());
            }
        }
        Iterator<DataTag> iterator = groups.iterator();
        while (iterator.hasNext()) {
            DataTag dataGroup = iterator.next();
            if (dataGroup != null && ids.contains(dataGroup.getId())) {
                iterator.remove();
            }
        }
    }

    /**
     * 设置直播间已经绑定的圈子列表，这些圈子不会出现在加号弹窗内
     */
    public void addInitialGroups(List<DataTag> tags) {
        if (tags != null && tags.size() > 0) {
            this.initialGroups = tags;
            preselectedCount = tags.size();
            // Bound groups are inserted at the front of whatever data already holds.
            data.addAll(0, tags);
            notifyDataSetChanged();
        }
    }

    /**
     * 是否显示添加更多按钮
     */
    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    /**
     * 重写 API 提供的列表size
     */
    @Override
    protected int getDataCount() {
        // The add row appears while the add button is enabled and there are fewer than
        // MAX_SELECTED_GROUPS plus preselectedCount rows. For example, with 2 bound groups, 6 rows
        // still get the add row and a seventh row hides it.
        int size = super.getDataCount();
        /*直播间最多添加5个圈子*/
        showAddItem = showAddButton && size < MAX_SELECTED_GROUPS + preselectedCount;
        return showAddItem ? size + 1 : size;
    }

}
