/*
 * Lists receivers by nickname for the draw-card receiver popup. The row whose uid equals
 * `currentUid` is disabled, so the color state list shows it in its disabled color. Taps on that
 * row are not forwarded. Taps on any other row go to `OnReceiverSelectedListener`.
 * `updateReceivers` replaces both the list and the marked uid, then rebinds every row.
 */
package com.solrino.gift.page.luckdraw.drawcard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public class ReceiverListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DataLogin> receivers;
    private OnReceiverSelectedListener listener;
    private long currentUid;
    /**
     * A value of 3 selects one recipient color selector and any other value selects the
     * alternative.
     */
    private int panelType;

    public ReceiverListAdapter(Context context, int panelType) {
        this.context = context;
        this.panelType = panelType;
    }

    @Override
    public int getItemCount() {
        // With no list set yet, the adapter shows zero rows.
        return receivers == null ? 0 : receivers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReceiverViewHolder viewHolder = (ReceiverViewHolder) holder;
        DataLogin dataLogin = receivers.get(position);
        // Enabled is set in both branches because holders are recycled. A row that was once
        // disabled would otherwise keep the selected color.
        if (dataLogin.getUid() == currentUid) {
            viewHolder.nameView.setEnabled(false);
        } else {
            viewHolder.nameView.setEnabled(true);
        }
        viewHolder.nameView.setText(dataLogin.getNickname());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The text color and the click listener are set once per created holder, not on each bind.
        ReceiverViewHolder viewHolder = new ReceiverViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_layout_receiver_item, parent, false));
        int colorId = panelType == 3 ? R.color.gift_radio_color_recipient_list_selector : R.color.gift_live_color_recipient_list_selector;
        ColorStateList colorStateList = ContextCompat.getColorStateList(context, colorId);
        viewHolder.nameView.setTextColor(colorStateList);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because a recycled holder may now show
                // another row. `NO_POSITION` occurs while the holder is being removed or the data
                // is changing.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                DataLogin dataLogin = receivers.get(position);
                // Tapping the row that is already current does nothing.
                if (listener != null && dataLogin.getUid() != currentUid) {
                    listener.onReceiverSelected(dataLogin);
                }
            }
        });
        return viewHolder;
    }

    public void setOnReceiverSelectedListener(OnReceiverSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list reference as is and refreshes all rows, since both the items and
     * the marked row may have changed.
     */
    public void updateReceivers(List<DataLogin> dataLogins, long currentUid) {
        this.receivers = dataLogins;
        this.currentUid = currentUid;
        notifyDataSetChanged();
    }

    static class ReceiverViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ReceiverViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_recipient);
        }
    }

    public interface OnReceiverSelectedListener {
        void onReceiverSelected(DataLogin receiver);
    }
}
