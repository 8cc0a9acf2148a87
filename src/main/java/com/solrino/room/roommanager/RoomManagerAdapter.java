/*
 * Shows the room managers held in the base adapter's dataList, with one row per DataLogin: an
 * avatar loaded through the shared ImageLoader, a nickname and a remove button. A tap on the
 * remove button passes the manager's uid and the row position to the registered
 * RoomManagerListener. The adapter keeps the row until removeItem is called with that position.
 */
package com.solrino.room.roommanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;

public class RoomManagerAdapter extends BaseRecyclerViewAdapter<DataLogin> {

    /**
     * Shared by every row, so each avatar load gets the same size of 30 and the same placeholder
     * drawable.
     */
    private ImageOptions avatarOptions =
            ImageOptions.create().size(30).placeholder(R.drawable.pic_me_avatar);

    private RoomManagerListener managerListener;

    /**
     * Positions outside 0..size-1 are ignored, so a stale index does nothing instead of throwing;
     * for example, 5 on a list now holding 3 items. The whole list is redrawn rather than one row,
     * which rebinds the remaining rows so that their click handlers capture the shifted positions.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < dataList.size()) {
            dataList.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setManagerListener(RoomManagerListener managerListener) {
        this.managerListener = managerListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The base class binds first, and the instanceof check guards the cast below.
        super.onBindViewHolder(holder, position);
        if (holder instanceof RoomManagerHolder) {
            final DataLogin dataLogin = dataList.get(position);
            RoomManagerHolder managerHolder = (RoomManagerHolder) holder;
            ImageLoader.getInstance().load(managerHolder.avatar, dataLogin.getHeadPortraitUrl(), avatarOptions);
            managerHolder.nickname.setText(dataLogin.getNickname());
            // The listener field is read at click time, so a listener set after binding still
            // receives the tap. The position is the one captured at bind time, and it stays
            // current because removeItem rebinds every row.
            managerHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != managerListener) {
                                managerListener.onRemove(dataLogin.getUid(), position);
                            }
                        }
                    });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.room_manager_item, parent, false);
        return new RoomManagerHolder(view);
    }

    public class RoomManagerHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nickname;
        public TextView removeButton;
        public View divider;

        public RoomManagerHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_manager_header);
            nickname =  itemView.findViewById(R.id.tv_manager_nickname);
            removeButton =  itemView.findViewById(R.id.tv_remove_room_manager);
            divider = itemView.findViewById(R.id.diliver_line);
        }
    }

    public interface RoomManagerListener {
        /**
         * uid identifies the manager to remove, and position is the bound row index that can be
         * passed back to removeItem.
         */
        void onRemove(long uid, int position);
    }
}
