/*
 * Shows the room types in a RecyclerView, one icon cell per DataCreateRoomType, and tracks which
 * one is selected. onBindViewHolder shows the checked markers only on the cell whose position
 * equals selectedPosition. It picks each cell's icon from the item's id through getIconRes. It
 * also installs a click handler that records the tapped position and item and reports them to the
 * listener given to setListener. The selection lives in the adapter's fields and is read again on
 * every bind.
 */
package com.solrino.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.room.R;
import com.solrino.room.createlive.data.DataCreateRoomType;

import java.util.List;

public class CreateRoomTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context                      context;
    private       List<DataCreateRoomType>     roomTypes;
    private       OnRoomTypeCheckedListener    listener;
    /**
     * Index into roomTypes of the highlighted cell. The constructor overwrites it with the
     * caller's selectPosition, and a click overwrites it with the tapped position.
     */
    private       int                          selectedPosition = 0;
    private       DataCreateRoomType           selectedType;

    /**
     * roomTypes must be non-null and hold at least one element, because the constructor reads an
     * element from it before storing it.
     */
    public CreateRoomTypeAdapter(Context context, List<DataCreateRoomType> roomTypes,
            int selectPosition) {
        this.context = context;
        this.selectedType = roomTypes.get(selectedPosition);
        this.selectedPosition = selectPosition;
        this.roomTypes = roomTypes;
    }

    @Override
    public int getItemCount() {
        return roomTypes.size();
    }

    /**
     * Every position reports the same layout id, so the RecyclerView works with a single view type
     * and can recycle any holder for any row.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.item_crt_live_vir_model;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because getItemViewType only ever returns this one layout;
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new RoomTypeViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_crt_live_vir_model, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final RoomTypeViewHolder roomTypeViewHolder = (RoomTypeViewHolder) holder;
        final DataCreateRoomType roomType = roomTypes.get(position);
        // Both markers are set on every bind, including to GONE. Without that, a recycled holder
        // last bound to the selected row would keep showing the check on another row.
        roomTypeViewHolder.checkedView
                .setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        roomTypeViewHolder.checkedLayout
                .setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        roomTypeViewHolder.voiceIcon.setImageResource(getIconRes(roomType));

        // The handler captures this bind's position and item, and each later bind replaces it.
        // With no listener set, a click only updates the two selection fields.
        roomTypeViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = roomType;
                selectedPosition = position;
                if (listener != null) {
                    listener.onChecked(position, roomTypes.get(position));
                }
            }
        });
    }

    /**
     * Maps a room type id to its icon: id 2 gives the video drawable and id 3 the party drawable.
     * Any other id, for example 1 or 7, and a null item both fall back to the voice drawable.
     */
    private int getIconRes(DataCreateRoomType roomType) {
        if (roomType == null) {
            return R.drawable.kl_button_release_voice_live;
        }
        switch (roomType.getId()) {
            case 2:
                return R.drawable.kl_button_release_video_live;
            case 3:
                return R.drawable.kl_button_release_party_live;
            default:
                return R.drawable.kl_button_release_voice_live;
        }
    }

    public void setListener(OnRoomTypeCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnRoomTypeCheckedListener {

        void onChecked(int position, DataCreateRoomType roomType);
    }

    /**
     * Keeps the row view and its three child views, each looked up once by id when the holder is
     * created, so binding does not search the view hierarchy again.
     */
    static class RoomTypeViewHolder extends RecyclerView.ViewHolder {

        View      rootView;
        ImageView voiceIcon;
        View      checkedView;
        View      checkedLayout;

        public RoomTypeViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.checkedView = itemView.findViewById(R.id.iv_model_checked);
            this.voiceIcon = rootView.findViewById(R.id.iv_voice);
            this.checkedLayout = rootView.findViewById(R.id.fl_checked);
        }
    }

}
