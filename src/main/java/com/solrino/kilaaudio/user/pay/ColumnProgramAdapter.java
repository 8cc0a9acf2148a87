/*
 * Lists the rooms of a paid column as numbered titles in a RecyclerView. setRooms replaces the
 * whole list, and each holder formats its title from a string resource read once in the
 * constructor.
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

public class ColumnProgramAdapter extends RecyclerView.Adapter<ColumnProgramAdapter.ProgramViewHolder> {
    /**
     * The adapter owns this copy; setRooms clears and refills it, so the caller's list object is
     * not kept.
     */
    private List<DataLiveRoomInfo> rooms = new ArrayList<>();
    private Context context;
    private String roomTitleFormat ;
    public ColumnProgramAdapter(Context context) {
        this.context = context;
        // The format receives the 1-based position and the room title, in that order.
        roomTitleFormat =  context.getString(R.string.buy_column_room_title);
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_buy_column_program,null);
        return new ProgramViewHolder(view);
    }


    public void setRooms(List<DataLiveRoomInfo> rooms){
        this.rooms.clear();
        this.rooms.addAll(rooms);
        // notifyDataSetChanged redraws every row, since no finer change information is kept.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ProgramViewHolder holder, int position) {
        holder.bind(rooms.get(position),position);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    public class ProgramViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        public ProgramViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_program_title);
        }

        public void bind(DataLiveRoomInfo roomInfo , int position){
            // Position 0 is shown as number 1, position 4 as number 5.
            titleView.setText(String.format(roomTitleFormat,position+1,roomInfo.getTitle()));
        }
    }
}
