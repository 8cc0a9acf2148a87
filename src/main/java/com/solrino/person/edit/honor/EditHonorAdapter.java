/*
 * Fills RecyclerView rows of honors and tracks which ones are checked. Binding a row copies each
 * item's display flag into its checkbox and adds flagged items to selectedHonors. Checkbox clicks
 * then add or remove items, write the flag back, enforce maxSelectCount and report the new count
 * to the SelectionCallback. Fans-group badge taps are forwarded to the FansGroupClickListener with
 * the group's anchor ID.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.user.UserHonorResp;
import com.solrino.person.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;

import java.util.ArrayList;
import java.util.List;

import listener.ClickListener;

public class EditHonorAdapter extends BaseListRecyclerAdapter<UserHonorResp> implements View.OnClickListener {
    /**
     * Two spaces, used both as a placeholder when an honor has no item name and to pad the name
     * text.
     */
    private final String separator = "  ";
    /**
     * Filled from rows as they are bound and from checkbox clicks. An item flagged for display
     * whose row has not been bound yet is not in it, and setData2 empties it.
     */
    private List<UserHonorResp> selectedHonors = new ArrayList<>();
    private SelectionCallback selectionCallback;
    private int maxSelectCount = 5;
    private FansGroupClickListener listener;

    public interface FansGroupClickListener {
        void onFansGroupClick(long anchorId);
    }

    /**
     * sc is called on every checkbox click without a null check, so it must be non-null.
     */
    public EditHonorAdapter(SelectionCallback sc) {
        this.selectionCallback = sc;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int clickViewId) {
        UserHonorResp userHonorResp = getItem(position);
        if (!(holder instanceof HonorViewHolder) || userHonorResp == null) {
            return;
        }
        HonorViewHolder honorViewHolder = (HonorViewHolder) holder;
        bindHonorText(honorViewHolder, userHonorResp);

        // A rank of zero or less hides the badge with GONE, so it takes no space.
        if (userHonorResp.getPresentRank() > 0) {
            honorViewHolder.rankLayout.setVisibility(View.VISIBLE);
            honorViewHolder.rankText.setText(String.valueOf(userHonorResp.getPresentRank()));
        } else {
            honorViewHolder.rankLayout.setVisibility(View.GONE);
        }

        honorViewHolder.timeText.setText(StringResUtil.getString(R.string.honor_time, userHonorResp.getTime()));
        // The position stored as the tag is how onClick finds this row's item. The adapter itself
        // is the shared click listener for every checkbox.
        honorViewHolder.checkBox.setTag(position);
        honorViewHolder.checkBox.setOnClickListener(this);
        boolean selected = userHonorResp.getIsDisplay() == 1;
        honorViewHolder.checkBox.setChecked(selected);
        if (selected && !selectedHonors.contains(userHonorResp)) {
            selectedHonors.add(userHonorResp);
        }

        DataFansGroupLevelInfoResp fansGroupLevelInfoResp = userHonorResp.getFansGroupLevelInfoResp();

        // The badge is shown only for type 13 with a level above zero and a non-empty group name.
        // Otherwise INVISIBLE keeps its space in the layout.
        if (userHonorResp.getType() == 13
                && fansGroupLevelInfoResp != null
                && userHonorResp.getFansGroupResp() != null
                && !TextUtils.isEmpty(userHonorResp.getFansGroupResp().getName())
                && fansGroupLevelInfoResp.getLevel() > 0
        ) {
            honorViewHolder.guardGroupView.setVisibility(View.VISIBLE);
            honorViewHolder.guardGroupView.setData(fansGroupLevelInfoResp.getLevel(),
                    userHonorResp.getFansGroupResp().getName(),
                    false,
                    fansGroupLevelInfoResp.isGrayMedalStatus(),
                    fansGroupLevelInfoResp.isWeeklyDone(),
                    fansGroupLevelInfoResp.isFanLoveUpgrade()
            );
        } else {
            honorViewHolder.guardGroupView.setVisibility(View.INVISIBLE);
        }
        // Attached whether or not the badge is visible. listener is read at click time, so a later
        // setListener still takes effect, and a null group or listener makes the tap do nothing.
        honorViewHolder.guardGroupView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                if (userHonorResp.getFansGroupResp() == null) {
                    return;
                }
                if (listener == null) {
                    return;
                }
                listener.onFansGroupClick(userHonorResp.getFansGroupResp().getAnchorId());
            }
        });
    }

    /**
     * Builds the two name texts according to type. With item name "Top" and name "N": type 11 or
     * 12 gives "#Top" and "  N"; type 13 gives "Top  N" on up to two lines with an empty name
     * text; any other type gives "Top" and "  N".
     */
    private void bindHonorText(HonorViewHolder honorViewHolder, UserHonorResp userHonorResp) {
        StringBuilder nameBuilder = new StringBuilder();
        StringBuilder honorNameBuilder = new StringBuilder();
        String honorName = userHonorResp.getItemName();
        int type = userHonorResp.getType();
        // With no item name, the name goes unpadded into nameText.
        if (TextUtils.isEmpty(honorName)) {
            honorViewHolder.itemNameText.setText(separator); //需要占位一个无内容的数据
            honorViewHolder.itemNameText.setMaxLines(1);
            honorViewHolder.nameText.setText(userHonorResp.getName());
            return;
        }
        if (type == 12 || type == 11) {
            honorNameBuilder.append("#");
        }
        honorNameBuilder.append(honorName);
        if (type == 13) {
            honorViewHolder.itemNameText.setMaxLines(2);
            honorNameBuilder.append(separator);
            honorNameBuilder.append(userHonorResp.getName());
        } else {
            honorViewHolder.itemNameText.setMaxLines(1);
            nameBuilder.append(separator);
            nameBuilder.append(userHonorResp.getName());
        }
        honorViewHolder.itemNameText.setText(honorNameBuilder.toString());
        honorViewHolder.nameText.setText(nameBuilder.toString());
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new HonorViewHolder(inflater.inflate(R.layout.honor_item, parent, false));
    }

    @Override
    public void onClick(View view) {

        // By the time onClick runs the CheckBox has already toggled, so isChecked gives the new
        // state.
        if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            int adapterPosition = (int) checkBox.getTag();
            UserHonorResp honorInfo = getItem(adapterPosition);
            if (honorInfo == null) return;
            if (checkBox.isChecked()) {
                // Rejects the check once the cap is reached. With the default of 5 and five
                // selected, a sixth tap shows the toast formatted with 5, unchecks the box and
                // clears the item's flag.
                if (selectedHonors.size() >= maxSelectCount) {
                    String maxCheckTips = String.format(checkBox.getContext().getString(R.string.honor_max_check), maxSelectCount);
                    ToastUtils.show(maxCheckTips);
                    checkBox.setChecked(false);
                    honorInfo.setIsDisplay(0);
                } else {
                    if (!selectedHonors.contains(honorInfo)) {
                        selectedHonors.add(honorInfo);
                    }
                    honorInfo.setIsDisplay(1);
                }
            } else {
                if (selectedHonors.contains(honorInfo)) {
                    selectedHonors.remove(honorInfo);
                }
                honorInfo.setIsDisplay(0);
            }
            // Runs for every outcome, including a rejected check, so the callback also sees an
            // unchanged count.
            selectionCallback.onSelectedCountChanged(selectedHonors.size());
        }
    }

    class HonorViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView timeText;
        TextView itemNameText;
        TextView nameText;
        TextView rankText;
        View rankLayout;
        GuardGroupView guardGroupView;

        public HonorViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            timeText = itemView.findViewById(R.id.time_tv);
            nameText = itemView.findViewById(R.id.name_tv);
            itemNameText = itemView.findViewById(R.id.item_name_tv);
            rankText = itemView.findViewById(R.id.rank_tv);
            rankLayout = itemView.findViewById(R.id.rank_layout);
            guardGroupView = itemView.findViewById(R.id.guard_group_view);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see later changes and their edits
     * alter the count.
     */
    public List<UserHonorResp> getSelectedHonors() {
        return selectedHonors;
    }

    public FansGroupClickListener getListener() {
        return listener;
    }

    public void setListener(FansGroupClickListener listener) {
        this.listener = listener;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    @Override
    public void setData2(List<UserHonorResp> honorInfoList) {
        super.setData2(honorInfoList);
        selectedHonors.clear();
    }
}
