/*
 * Popup for choosing a gift recipient, shown only when given a non-empty user list. Tapping a row
 * makes that user selected, and the selected uid is highlighted on bind. A tap on the first row
 * reports the pick at once. A tap elsewhere moves that user to the top of the same list instance
 * the caller passed in, animates the move, and lets the item animator report the pick 250 ms after
 * the move ends. selectedUid and selectedUser are shared between the popup and its inner adapter.
 */
package com.solrino.collect.giftpanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.ArrayList;
import java.util.List;

public class ReGiftPopView extends PopupWindow {

    private Context context;
    private RecyclerView recyclerView;
    private ReGiftPopView.PopViewAdapter adapter;
    private long selectedUid;
    private OnUserPickListener listener;
    private LinearLayoutManager layoutManager;
    private DataLogin selectedUser;

    public ReGiftPopView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        setAnimationStyle(R.style.pop_regift_persion_list_animation);
        // Inflated without a parent because the view becomes the popup's content.
        final View view = LayoutInflater.from(context).inflate(R.layout
                .view_pop_dialog_user_choose, null);

        recyclerView = view.findViewById(R.id.ll_pop_container);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        View close = view.findViewById(R.id.iv_close_sign);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter = new PopViewAdapter();
        recyclerView.setAdapter(adapter);
        this.setContentView(view);
        // The pick is reported from the animator, so the listener hears about it only after the
        // row has animated to the top. A row already at the top is reported by the click itself.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {

            @Override
            public void onMoveFinished(RecyclerView.ViewHolder item) {
                super.onMoveFinished(item);
                // A move also shifts neighbouring rows and runs their animations. Only the row
                // that lands at position 0, the picked one, leads to a report.
                if (item.getAdapterPosition() != 0) {
                    return;
                }
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // selectedUser was set by the click that started this move.
                        listener.onUserPicked(selectedUser);
                    }
                }, 250);
            }
        });
    }

    private void refreshUsers(List<DataLogin> users) {
        adapter.setUsers(users);
        adapter.notifyDataSetChanged();
    }

    /**
     * Changes highlighting only on the next bind; it does not notify. Call it before showing the
     * popup.
     */
    public void setSelectedUid(long uid) {
        selectedUid = uid;
    }

    public void setListener(OnUserPickListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list leaves the popup hidden and the adapter unchanged.
     */
    public void showAsDropDownAt(View anchor, int xOff, int yOff, List<DataLogin> users) {
        if (users != null && users.size() > 0) {
            refreshUsers(users);
            this.showAsDropDown(anchor, xOff, yOff);
        }
    }

    public void showAtLocationWith(View parent, int gravity, int x, int y, List<DataLogin> users) {
        if (users != null && users.size() > 0) {
            refreshUsers(users);
            this.showAtLocation(parent, gravity, x, y);
        }
    }

    public interface OnUserPickListener {
        void onUserPicked(DataLogin user);
    }

    private class PopViewAdapter extends RecyclerView.Adapter<ReGiftPopView.PopViewAdapter
            .PopViewHolder> {

        private List<DataLogin> users;

        @Override
        public int getItemCount() {
            return users == null ? 0 : users.size();
        }

        @Override
        public void onBindViewHolder(ReGiftPopView.PopViewAdapter.PopViewHolder holder, int
                position) {
            DataLogin login = users.get(position);
            holder.nicknameView.setText(login.getNickname());
            // Highlighting compares uid, matching the uid stored by a row click or by
            // setSelectedUid.
            if (login.getUid() == selectedUid) {
                holder.nicknameView.setTextColor(context.getResources().getColor(R.color
                        .color_FF8383));
            } else {
                holder.nicknameView.setTextColor(context.getResources().getColor(R.color
                        .color_white));
            }
            holder.avatarView.setData(login);
        }

        @Override
        public ReGiftPopView.PopViewAdapter.PopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null root, the item's root layout params from XML are dropped.
            View item = LayoutInflater.from(context).inflate(R.layout
                    .view_regift_user_choose_item, null, false);
            ReGiftPopView.PopViewAdapter.PopViewHolder holder = new ReGiftPopView.PopViewAdapter
                    .PopViewHolder(item);
            return holder;
        }

        /**
         * A null list becomes an empty one, so getItemCount and click handling still work.
         */
        public void setUsers(List<DataLogin> users) {
            if (users == null) {
                users = new ArrayList<>();
            }
            this.users = users;

        }

        protected class PopViewHolder extends RecyclerView.ViewHolder {

            TextView nicknameView;
            AvatarImageView avatarView;

            public PopViewHolder(View itemView) {
                super(itemView);
                nicknameView = itemView.findViewById(R.id.tv_gift_user_nickname);
                avatarView = itemView.findViewById(R.id.iv_gift_user_header);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener a tap does nothing: no selection change and no move.
                        if (listener != null) {
                            selectedUser = users.get(getAdapterPosition());
                            selectedUid = selectedUser.getUid();
                            if (getAdapterPosition() == 0) {
                                listener.onUserPicked(selectedUser);
                            } else {
                                // Removes and reinserts at the same index read before notifying.
                                // Tapping index 3 of [A, B, C, D] gives [D, A, B, C], and
                                // notifyItemMoved(3, 0) animates that change.
                                users.add(0, users.remove(getAdapterPosition()));
                                notifyItemMoved(getAdapterPosition(), 0);
                            }

                            // Scrolls to the top so the moved, picked row is in view while it
                            // animates.
                            layoutManager.scrollToPosition(0);
                        }
                    }
                });
            }
        }
    }


}
