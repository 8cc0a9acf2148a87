/*
 * Lists the room types available when creating a live room, one icon per type, and shows the check
 * views only on the row whose index equals selectedIndex. Clicking a row stores that row as the
 * selection and reports its position and type to the optional OnCheckedListener.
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

/**
 * 直播间类型选择 adapter.
 */
public class RoomTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Updated on each click alongside selectedIndex; only selectedIndex is read when binding rows.
     */
    private DataCreateRoomType selectedType;

    private int selectedIndex;

    private List<DataCreateRoomType> types;

    private OnCheckedListener listener;
    public interface OnCheckedListener {
        void onChecked(int position, DataCreateRoomType type);
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * types must hold at least one entry, because the constructor reads an element from it before
     * the list is stored.
     */
    public RoomTypeAdapter(Context context, List<DataCreateRoomType> types, int selected) {
        this.context = context;
        this.selectedType = types.get(selectedIndex);
        this.selectedIndex = selected;
        this.types = types;
    }

    private int getTypeIcon(DataCreateRoomType type) {
        // A null type or any id other than 1, 2 or 3 falls back to the voice-live icon.
        if (null == type) {
            return R.drawable.kl_button_release_voice_live;
        }
        switch (type.getId()) {
            case 1:
                return R.drawable.kl_button_release_voice_live;
            case 2:
                return R.drawable.kl_button_release_video_live;
            case 3:
                return R.drawable.kl_button_release_party_live;
            default:
                return R.drawable.kl_button_release_voice_live;
        }
    }

    @Override
    public int getItemCount() {
        return  types.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout id as its view type, and onCreateViewHolder inflates that
        // layout whatever type it receives.
        return R.layout.item_crt_live_vir_model;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModelViewHolder viewHolder = (ModelViewHolder) holder;
        DataCreateRoomType type = this.types.get(position);
        // Check visibility is decided only here, so a new selection shows up the next time rows
        // are rebound.
        viewHolder.checkedView.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
        viewHolder.checkedFrame.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
        viewHolder.voiceIcon.setImageResource(getTypeIcon(type));

        // The listener captures position and type at bind time; clicking updates the selection
        // fields before notifying the listener.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = type;
                selectedIndex = position;
                if (null != listener) {
                    listener.onChecked(position, types.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ModelViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_crt_live_vir_model,
                parent, false));
    }

    static class ModelViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView voiceIcon;
        View checkedView;
        View checkedFrame;

        public ModelViewHolder(View view) {
            super(view);
            root = view;
            checkedView = view.findViewById(R.id.iv_model_checked);
            voiceIcon = (ImageView) root.findViewById(R.id.iv_voice);
            checkedFrame = root.findViewById(R.id.fl_checked);
        }
    }


}
