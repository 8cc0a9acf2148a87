/*
 * Binds each honor to a row with a checkbox, a rank, a time, name text and an optional guard group
 * badge, and keeps the list of ticked honors that EditHonorActivity saves. Ticked state lives both
 * in each item's isDisplay flag and in checkedItems. Binding adds items flagged as displayed, and
 * checkbox clicks add or remove items while enforcing maxCheckCount. Every click reports the new
 * count to EditHonorView, and badge taps are forwarded through OnGroupClickListener with the
 * group's anchor id.
 */
package com.solrino.person.edit.honor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.user.UserHonorResp;
import com.solrino.person.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class HonorListAdapter extends BaseRecyclerAdapter<UserHonorResp> implements View.OnClickListener{

    private EditHonorView honorView;

    private OnGroupClickListener groupClickListener;



    /**
     * Two-space separator placed before the honor name, and used on its own as a placeholder when
     * the item name is empty.
     */
    private final String indent = "  ";

    /**
     * Ticked items, matched by equals. setItems clears the list, and rows refill it from isDisplay
     * as they bind.
     */
    private List<UserHonorResp> checkedItems = new ArrayList<>();

    /**
     * Returns the live list itself, which onClick and binding keep changing.
     */
    public List<UserHonorResp> getCheckedItems() {
        return checkedItems;
    }

    public OnGroupClickListener getGroupClickListener() {
        return groupClickListener;
    }

    public void setGroupClickListener(OnGroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    public void setMaxCheckCount(int maxCheckCount) {
        this.maxCheckCount = maxCheckCount;
    }

    /**
     * Tick limit used until setMaxCheckCount applies the server's limit.
     */
    private int maxCheckCount = 5;

    public HonorListAdapter(EditHonorView honorView) {
        this.honorView = honorView;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new HonorViewHolder(inflater.inflate(R.layout.honor_item, parent, false));
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, final int position, int dataPosition) {
        final UserHonorResp item = getItem(position);
        if(holder instanceof HonorViewHolder && item != null){
            HonorViewHolder viewHolder = (HonorViewHolder) holder;

            //item name
            bindItemText(viewHolder, item);

            // The rank badge appears only for a positive rank.
            if (item.getPresentRank() > 0) {
                viewHolder.rankLayout.setVisibility(View.VISIBLE);
                viewHolder.rankText.setText(String.valueOf(item.getPresentRank()));
            } else {
                viewHolder.rankLayout.setVisibility(View.GONE);
            }

            viewHolder.timeText.setText(StringResUtil.getFormattedString(R.string.honor_time, item.getTime()));
            viewHolder.checkBox.setTag(position);
            viewHolder.checkBox.setOnClickListener(this);

            // An isDisplay value of 1 means ticked. Such items join checkedItems when first bound,
            // and the contains check stops rebinding from adding them twice.
            boolean isDisplay = item.getIsDisplay() == 1;
            viewHolder.checkBox.setChecked(isDisplay);
            if(isDisplay && !checkedItems.contains(item)){
                checkedItems.add(item);
            }

            DataFansGroupLevelInfoResp fansGroupLevelInfoResp = item.getFansGroupLevelInfoResp();
            // The badge needs type 13, level info with a level above 0, and a fans group with a
            // non-empty name. Otherwise it is made INVISIBLE, so it keeps its space in the row.
            if(item.getType() != 13 || fansGroupLevelInfoResp == null || item.getFansGroupResp() == null || TextUtils.isEmpty(item.getFansGroupResp().getName())
                    || fansGroupLevelInfoResp.getLevel() <= 0){
                viewHolder.guardGroupView.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.guardGroupView.setVisibility(View.VISIBLE);
                viewHolder.guardGroupView.setData(fansGroupLevelInfoResp.getLevel(), item.getFansGroupResp().getName(), false, fansGroupLevelInfoResp.isGrayMedalStatus(),
                        fansGroupLevelInfoResp.isWeeklyDone(),fansGroupLevelInfoResp.isFanLoveUpgrade());
            }

            // A new listener is set on each bind. It reads the item's fans group at click time and
            // does nothing if there is no group or no listener.
            viewHolder.guardGroupView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if(item.getFansGroupResp() == null){
                        return;
                    }
                    if(groupClickListener != null){
                        groupClickListener.onGroupClick(item.getFansGroupResp().getAnchorId());
                    }
                }
            });

        }
    }

    /**
     * Splits the text between two views. With no item name, itemNameText gets only the indent and
     * nameText gets the plain name. Types 11 and 12 prefix the item name with #. Type 13 puts both
     * names in itemNameText over up to two lines and leaves nameText empty. Other types put the
     * indent plus the name in nameText. For example, type 12 with item "A" and name "B" gives "#A"
     * and "  B".
     */
    private void bindItemText(HonorViewHolder viewHolder, UserHonorResp item) {
        StringBuilder mountSb = new StringBuilder();
        StringBuilder honorSb = new StringBuilder();

        String itemName = item.getItemName();

        int displayType = item.getType();

        if(TextUtils.isEmpty(itemName)){
            viewHolder.itemNameText.setText(indent);
            viewHolder.itemNameText.setMaxLines(1);
            viewHolder.nameText.setText(item.getName());
            return;
        }

        if (displayType == 12 || displayType == 11) {
            honorSb.append("#");
        }
        honorSb.append(itemName);
        if (displayType == 13) {
            viewHolder.itemNameText.setMaxLines(2);
            honorSb.append(indent);
            honorSb.append(item.getName());
        } else {
            viewHolder.itemNameText.setMaxLines(1);
            mountSb.append(indent);
            mountSb.append(item.getName());
        }

        viewHolder.itemNameText
                .setText(honorSb.toString());

        viewHolder.nameText.setText(mountSb.toString());
    }

    /**
     * checkedItems is cleared after the new data is set, and rows refill it from isDisplay as they
     * bind.
     */
    @Override
    public void setItems(List<UserHonorResp> data) {
        super.setItems(data);
        checkedItems.clear();
    }

    @Override
    public void onClick(View v) {
        // 点击的是checkbox
        if (v instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) v;
            int pos = (Integer) checkBox.getTag();
            UserHonorResp honor = getItem(pos);
            if(honor == null){
                return;
            }
            if (checkBox.isChecked()) {
                if (checkedItems.size() >= maxCheckCount) {
                    ToastUtils.showToast(String.format(checkBox.getContext().getString(R.string.honor_max_check), maxCheckCount));
                    checkBox.setChecked(false);
                    honor.setIsDisplay(0);
                } else {
                    if(!checkedItems.contains(honor)){
                        checkedItems.add(honor);
                    }
                    honor.setIsDisplay(1);
                }
            } else {
                if(checkedItems.contains(honor)){
                    checkedItems.remove(honor);
                }
                honor.setIsDisplay(0);
            }
            honorView.onCheckedCountChanged(checkedItems.size());
        }
    }

    /**
     * Receives the anchor id of the fans group whose badge was tapped.
     */
    public interface OnGroupClickListener {
        void onGroupClick(long anchorId);
    }

    /**
     * Caches the row's views from the honor_item layout.
     */
    class HonorViewHolder extends RecyclerView.ViewHolder{

        CheckBox checkBox;

        TextView nameText;

        TextView timeText;

        TextView itemNameText;

        TextView rankText;

        View rankLayout;

        GuardGroupView guardGroupView;

        public HonorViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            itemNameText = (TextView) itemView.findViewById(R.id.item_name_tv);
            rankText = (TextView) itemView.findViewById(R.id.rank_tv);
            rankLayout = itemView.findViewById(R.id.rank_layout);
            guardGroupView = (GuardGroupView) itemView.findViewById(R.id.guard_group_view);
        }
    }
}
