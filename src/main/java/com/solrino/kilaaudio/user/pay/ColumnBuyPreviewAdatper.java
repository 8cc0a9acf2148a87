/*
 * Shows a numbered list of live rooms in a purchase preview. The constructor reads one title
 * format string, and each row fills it with the row's 1-based position and the room title. setData
 * replaces the whole list and redraws every row.
 */
package com.solrino.kilaaudio.user.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.kilaaudio.R;

import java.util.ArrayList;
import java.util.List;

public class ColumnBuyPreviewAdatper extends RecyclerView.Adapter<ColumnBuyPreviewAdatper.ViewHolder> {

    private List<DataLiveRoomInfo> dataList = new ArrayList<>();

    private String title;

    private Context context;

    public ColumnBuyPreviewAdatper(Context context) {
        this.context = context;
        // Read once and shared by all rows. For example, position 0 with a room titled "A" passes
        // 1 and "A" to the format.
        this.title = context.getString(R.string.buy_column_room_title);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setData(List<DataLiveRoomInfo> data) {
        // The rooms are copied into the adapter's own list. Later changes to the caller's list do
        // not appear until setData is called again.
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(dataList.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_column_program, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_program_title);
        }

        public void bind(DataLiveRoomInfo info, int position){
            titleView.setText(String.format(title, position + 1, info.getTitle()));
        }
    }
}
