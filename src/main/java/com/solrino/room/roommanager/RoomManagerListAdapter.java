/*
 * Shows a room's managers as list rows, each with avatar, nickname and a remove button. The rows
 * live in the base adapter's items; onBindViewHolder fills a row from the item at its position and
 * forwards a remove click, with that item's uid and the bound position, to the one
 * RemoveClickListener set from outside. The owner calls removeItem once a removal succeeds, which
 * drops the row and redraws the list.
 */
package com.solrino.room.roommanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;

public class RoomManagerListAdapter extends BaseRecyclerAdapter<DataLogin> {

    /**
     * Receives remove-button clicks; while it is null, clicks do nothing.
     */
    private RemoveClickListener removeClickListener;


    public class ManagerViewHolder extends RecyclerView.ViewHolder {

        public TextView removeButton;
        public ImageView avatar;
        public TextView nickname;
        public View divider;

        public ManagerViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_manager_header);
            nickname = (TextView) itemView.findViewById(R.id.tv_manager_nickname);
            removeButton = (TextView) itemView.findViewById(R.id.tv_remove_room_manager);
            divider = itemView.findViewById(R.id.diliver_line);
        }
    }

    /**
     * Shared by every row: avatars are loaded resized to 30 dp, and the same drawable is shown
     * while loading and on error.
     */
    private ImageLoadOptions avatarOptions = ImageLoadOptions.create()
            .setResizeSizeDp(30)
            .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar);


    /**
     * Out-of-range positions, such as -1 for a row that was not found, are ignored, so a caller
     * can pass a failed lookup straight in. notifyDataSetChanged rebinds every visible row, which
     * also refreshes the positions the click listeners capture.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setRemoveClickListener(RemoveClickListener removeClickListener) {
        this.removeClickListener = removeClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ManagerViewHolder) {
            // Final so the click listener below captures this row's item instead of looking it up
            // again at click time.
            final DataLogin item = items.get(position);
            ManagerViewHolder viewHolder = (ManagerViewHolder) holder;

            UxinImageLoader.getInstance().displayWithOptions(viewHolder.avatar, item.getHeadPortraitUrl(), avatarOptions);
            viewHolder.nickname.setText(item.getNickname());
            // A fresh listener replaces the old one each time a recycled row is bound, so a click
            // reports the item last bound to this view.
            viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (removeClickListener != null) {
                        removeClickListener.onRemoveClick(item.getUid(), position);
                    }
                }
            });


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_manager_item, parent, false);
        return new ManagerViewHolder(itemView);
    }


    public interface RemoveClickListener {

        void onRemoveClick(long uid, int position);

    }

}
