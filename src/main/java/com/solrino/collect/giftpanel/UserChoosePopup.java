/*
 * Popup that lists candidate gift receivers in a vertical RecyclerView and colors the name whose
 * uid equals selectedUserId. A tap stores the chosen user. If that user is already first, the
 * listener is called at once; otherwise the entry is moved to index 0, and the listener is called
 * 250 ms after the move animation of the row now at position 0 ends. Both show methods ignore null
 * or empty lists, load the list into the adapter and then display the popup. The adapter keeps the
 * caller's list itself, so taps reorder that list in place and it must be mutable.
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

/**
 * 收礼主播选择面板
 */
public class UserChoosePopup extends PopupWindow {

    private Context context;
    private LinearLayoutManager layoutManager;
    private RecyclerView listView;
    private ReceiverUserAdapter adapter;

    private UserChooseListener listener;

    /**
     * The user handed to the listener; set on tap and read when the delayed call runs.
     */
    private DataLogin selectedUser;
    private long selectedUserId;

    private void initView() {
        setAnimationStyle(R.style.pop_regift_persion_list_animation);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_pop_dialog_user_choose, null);
        listView = contentView.findViewById(R.id.ll_pop_container);
        layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        contentView.findViewById(R.id.iv_close_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        adapter = new ReceiverUserAdapter();
        listView.setAdapter(adapter);
        setContentView(contentView);
        // The listener call waits for the reorder animation, so the move is seen before the choice
        // is reported.
        listView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public void onMoveFinished(RecyclerView.ViewHolder item) {
                super.onMoveFinished(item);
                // Rows displaced by the move can also report here; only the one at position 0, the
                // chosen user, triggers the listener.
                if (item.getAdapterPosition() != 0) {
                    return;
                }
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUserChosen(selectedUser);
                    }
                }, 250);
            }
        });
    }

    private void updateUsers(List<DataLogin> users) {
        // The adapter's setter does not notify, so the refresh is done here.
        adapter.setUsers(users);
        adapter.notifyDataSetChanged();
    }

    public void setSelectedUserId(long userId) {
        this.selectedUserId = userId;
    }

    private class ReceiverUserAdapter extends RecyclerView.Adapter<ReceiverUserAdapter.UserItemViewHolder> {

        private List<DataLogin> users;

        @Override
        public int getItemCount() {
            return users == null ? 0 : users.size();
        }

        @Override
        public void onBindViewHolder(UserItemViewHolder holder, int position) {
            DataLogin dataLogin = users.get(position);

            holder.nicknameView.setText(dataLogin.getNickname());
            // Only rows whose uid matches selectedUserId get the highlight color; all others are
            // reset to white because holders are reused.
            if (dataLogin.getUid() == selectedUserId) {
                holder.nicknameView.setTextColor(context.getResources().getColor(R.color.color_FF8383));
            } else {
                holder.nicknameView.setTextColor(context.getResources().getColor(R.color.color_white));
            }
            holder.avatarView.setData(dataLogin);

        }

        @Override
        public UserItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_regift_user_choose_item, null, false);
            UserItemViewHolder vh = new UserItemViewHolder(view);
            return vh;
        }

        public void setUsers(List<DataLogin> users) {
            this.users = users != null ? users : new ArrayList<DataLogin>();
        }

        protected class UserItemViewHolder extends RecyclerView.ViewHolder {

            TextView nicknameView;
            AvatarImageView avatarView;

            public UserItemViewHolder(View itemView) {
                super(itemView);
                nicknameView = itemView.findViewById(R.id.tv_gift_user_nickname);
                avatarView = itemView.findViewById(R.id.iv_gift_user_header);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The chosen user is recorded before the list changes. Unless it is
                            // already at the top, it is then removed and reinserted at index 0,
                            // and the move from its old position is animated.
                            selectedUser = users.get(getAdapterPosition());
                            selectedUserId = selectedUser.getId();

                            // A row already at the top has no move to animate, so the listener is
                            // called directly.
                            if (getAdapterPosition() == 0) {
                                listener.onUserChosen(selectedUser);
                            } else {
                                // Entries above the old position shift down by one: tapping index
                                // 3 of A, B, C, D gives D, A, B, C. getAdapterPosition still
                                // yields the old index because the adapter is notified only
                                // afterwards.
                                users.add(0, users.remove(getAdapterPosition()));
                                notifyItemMoved(getAdapterPosition(), 0);
                            }
                            // Scrolling to the top keeps the chosen row in view after the move.
                            layoutManager.scrollToPosition(0);
                        }
                    }
                });
            }
        }
    }

    public UserChoosePopup(Context context) {
        super(context);
        this.context = context;
        // initView inflates with context, so context must be assigned first.
        initView();
    }

    public void setListener(UserChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty lists return without showing anything or changing the data.
     */
    public void showDropDownAt(View anchor, int xoffset, int yoffset, List<DataLogin> users) {
        if (users == null || users.size() <= 0) {
            return;
        }
        updateUsers(users);
        showAsDropDown(anchor, xoffset, yoffset);
    }

    public void showAtLocationAt(View parent, int gravity, int xoffset, int yoffset, List<DataLogin> users) {
        if (users == null || users.size() <= 0) {
            return;
        }
        updateUsers(users);
        showAtLocation(parent, gravity, xoffset, yoffset);
    }

    public interface UserChooseListener {
        void onUserChosen(DataLogin user);
    }
}
