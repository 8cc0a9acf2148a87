/*
 * Renders a list of DataLogin users as rows, one of which (selectedUser) is drawn taller with a
 * highlighted background, a marquee name and, optionally, a remove icon. Callers fill it with
 * setUserList and must call setSelectedUser before rows bind, because every bind compares its row
 * against that user. A row tap reports the user to the OnUserActionListener, makes it the
 * selection and rebinds all rows. The remove icon reports the selected user's id, and
 * onPositionReached fires once when the selected row first binds at position 3 or later. Row
 * layout and heights follow the landscape flag fixed at construction.
 */
package com.solrino.gift.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCImageView;

import java.util.List;

public class GiftUserListViewAdapter extends RecyclerView.Adapter<GiftUserListViewAdapter.GiftUserViewHolder> {
    /**
     * The current selection. A row counts as selected when both its id and its radio drama feed
     * role equal this user's, so the same id with another role is a different row.
     */
    private DataLogin selectedUser;

    private int selectedHeightPortrait;
    private int normalHeightPortrait;

    private int selectedHeightLandscape;
    private int normalHeightLandscape;
    private List<DataLogin> userList;
    private boolean landscape;
    private Context context;
    public static final int ITEM_VIEW_TYPE = 1;

    public OnUserActionListener listener;
    /**
     * One-shot flag that starts true and is cleared after the first report and never set back, so
     * each adapter instance reports onPositionReached at most once.
     */
    private boolean exposureReported = true;
    /**
     * Read only during binding and the setter does not notify, so a change shows after the next
     * rebind.
     */
    private boolean showRemoveButton;

    public GiftUserListViewAdapter(Context context, boolean landscape) {
        this.context = context;
        this.landscape = landscape;
        // Selected rows are 14dp taller than normal rows in both orientations: 96 against 82 in
        // portrait, 78 against 64 in landscape.
        normalHeightPortrait = DensityUtils.dip2px(context, 82f);
        selectedHeightPortrait = DensityUtils.dip2px(this.context, 96f);
        selectedHeightLandscape = DensityUtils.dip2px(this.context, 78f);
        normalHeightLandscape = DensityUtils.dip2px(this.context, 64f);
    }

    @Override
    public int getItemCount() {
        return userList == null ? 0 : userList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GiftUserViewHolder holder, final int position) {
        // A null entry returns early, so the recycled holder keeps whatever it showed at its last
        // bind.
        final DataLogin user = userList.get(position);
        if (user == null) {
            return;
        }
        holder.nameView.setText(user.getNickname());
        bindUser(holder, user);
        ViewGroup.LayoutParams layoutParams = holder.itemLayout.getLayoutParams();
        if (selectedUser.getId() == user.getId() && selectedUser.getRadioDramaFeedRole() == user.getRadioDramaFeedRole()) {
            // Notify once when the selected user is beyond the first three items
            if (null != listener) {
                // For example, if the selected row first binds at position 5, it reports and
                // disarms. At position 2 nothing is reported and the flag stays armed for a later
                // bind at 3 or beyond.
                if (exposureReported && position >= 3) {
                    listener.onPositionReached(position);
                    exposureReported = false;
                }
            }

            if (!landscape) {
                layoutParams.height = selectedHeightPortrait;
            } else {
                layoutParams.height = selectedHeightLandscape;
            }
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_present_user_gift_selected));
            enableMarquee(holder.nameView);
            if (showRemoveButton) {
                holder.noticeView.setVisibility(View.VISIBLE);
                holder.noticeView.setOnClickListener(removeClickListener);
            } else {
                holder.noticeView.setVisibility(View.GONE);
            }
        } else {
            if (!landscape) {
                layoutParams.height = normalHeightPortrait;
            } else {
                layoutParams.height = normalHeightLandscape;
            }
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_present_user_gift_normal));

            holder.noticeView.setVisibility(View.GONE);
        }

        // Reassigning the params applies the new height, since the height was changed on the
        // existing object.
        holder.itemLayout.setLayoutParams(layoutParams);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onUserSelected(user, holder.itemLayout);
                    // Selection moves only when a listener is set; the full rebind then shrinks
                    // the previously selected row back to normal.
                    selectedUser = user;
                    notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * One listener is shared by whichever row is selected. It reads selectedUser at click time, so
     * it always reports the current selection's id.
     */
    private View.OnClickListener removeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onRemoveUser(selectedUser.getId());
            }
        }
    };

    @NonNull
    @Override
    public GiftUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resourceId = !landscape ? R.layout.item_gift_user_info : R.layout.item_gift_user_info_landscape;
        return new GiftUserViewHolder(LayoutInflater.from(context).inflate(resourceId, parent, false));
    }


    static class GiftUserViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout itemLayout;
        AvatarImageView avatarView;
        TextView nameView;
        RCImageView headCvView;
        ImageView noticeView;

        public GiftUserViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.parent_regift);
            nameView = itemView.findViewById(R.id.tv_name_regift);
            avatarView = itemView.findViewById(R.id.head_user_regift);
            headCvView = itemView.findViewById(R.id.head_cv_regift);
            noticeView = itemView.findViewById(R.id.iv_notice);
        }
    }

    public interface OnUserActionListener {
        void onUserSelected(DataLogin user, View view);

        void onRemoveUser(long userId);

        void onPositionReached(int position);
    }

    public void setUserList(List<DataLogin> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setUserActionListener(OnUserActionListener listener) {
        this.listener = listener;
    }

    public void setShowRemoveButton(boolean show) {
        showRemoveButton = show;
    }

    /**
     * Marquee scrolling runs only while the TextView is selected or focused, so it is both
     * selected and given focus. Single line plus horizontal scrolling keep a long name on one
     * scrolling line, and the repeat limit of 1 scrolls it once.
     */
    private void enableMarquee(TextView tv) {
        tv.setSelected(true);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv.setSingleLine(true);
        tv.setMarqueeRepeatLimit(1);
        tv.setFocusableInTouchMode(true);
        tv.setHorizontallyScrolling(true);
        tv.setFocusable(true);
        tv.requestFocus();
    }

    /**
     * The avatar view is always shown and headCvView always hidden, whatever the user.
     */
    public void bindUser(GiftUserViewHolder holder, DataLogin user) {
        holder.avatarView.setData(user);
        holder.avatarView.setVisibility(View.VISIBLE);
        holder.headCvView.setVisibility(View.GONE);

    }

    /**
     * Does not refresh the rows; refreshSelection rebinds them afterwards.
     */
    public void setSelectedUser(DataLogin user) {
        this.selectedUser = user;
    }

    public void refreshSelection() {
        if (userList != null && null != selectedUser) {
            // Rebinds all rows, so the previously selected row returns to its normal state.
            notifyDataSetChanged();
        }
    }

}
