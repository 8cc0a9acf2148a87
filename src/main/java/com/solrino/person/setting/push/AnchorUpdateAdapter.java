/*
 * Shows a list of per-anchor push settings, one row per SettingsBean with a nickname and an on/off
 * icon. Icon taps are reported to a single registered OnSwitchListener; the adapter does not
 * change the flag itself. Callers fill the list through addItems and clearItems. After a change is
 * accepted they call updateSwitch, so the stored flag and the row icon match. Every row uses the
 * same holder type, which is why onBindViewHolder can cast any holder to AnchorViewHolder.
 */
package com.solrino.person.setting.push;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.person.R;
import com.solrino.person.setting.push.data.DataAnchorSwitchList;

import java.util.ArrayList;
import java.util.List;

public class AnchorUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows start empty, so getItemCount returns 0 until addItems runs; addItems appends,
     * so a second page keeps the first page's rows.
     */
    private List<DataAnchorSwitchList.SettingsBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public AnchorUpdateAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataAnchorSwitchList.SettingsBean item = items.get(position);
        if (item != null) {
            // A null or empty nickname writes an empty string instead of skipping, so a recycled
            // row never keeps the previous item's name.
            if (!TextUtils.isEmpty(item.getNickname())) {
                AnchorViewHolder anchorViewHolder = (AnchorViewHolder) holder;
                anchorViewHolder.nameText.setText(item.getNickname());
            } else {
                ((AnchorViewHolder) holder).nameText.setText("");
            }
            AnchorViewHolder anchorViewHolder = (AnchorViewHolder) holder;
            // Open drawable for a true flag, pink closed drawable for false.
            anchorViewHolder.switchIcon.setImageResource(
                    item.isSwitcher() ? R.drawable.icon_push_switch_open : R.drawable.icon_switch_close_pink);
            anchorViewHolder.switchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getSwitchListener() != null) {
                        // Passes the current flag, not the toggled one, so the listener decides
                        // the new value; the listener is looked up at click time, and with none
                        // set a tap does nothing.
                        getSwitchListener().onSwitchChanged(position, item.getAnchorId(), item.isSwitcher());
                    }
                }
            });
        }
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View itemView = inflater.inflate(R.layout.item_anchor_content_update, parent, false);
        return new AnchorViewHolder(itemView);
    }

    public void addItems(List<DataAnchorSwitchList.SettingsBean> list) {
        // Appends without removing duplicates; passing null makes addAll throw a
        // NullPointerException.
        items.addAll(list);
        // A full refresh, because the appended range is not reported as an insertion.
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void updateSwitch(int position, int switchFlag) {
        // Only 1 counts as on; any other value, for example 0 or 2, stores false.
        boolean switcher = switchFlag == 1;
        items.get(position).setSwitcher(switcher);
        // Rebinds only that row, so its icon and click listener pick up the new flag.
        notifyItemChanged(position);
    }

    /**
     * Looks up the two row views once per inflated row, so binding does not repeat findViewById.
     */
    static class AnchorViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView switchIcon;

        public AnchorViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_anchor_name);
            switchIcon = itemView.findViewById(R.id.iv_anchor_focus_charge);
        }
    }

    /**
     * Single receiver for switch taps; setOnSwitchListener replaces any earlier one, and null
     * clears it.
     */
    private OnSwitchListener listener;

    private OnSwitchListener getSwitchListener() {
        return listener;
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchListener {

        /**
         * 切换了开关
         */
        void onSwitchChanged(int position, long userId, boolean isSwitch);
    }
}
