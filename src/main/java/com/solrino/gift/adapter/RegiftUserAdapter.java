/*
 * Shows a horizontal-style list of users who can receive a regifted item, and highlights one
 * selected user with a taller row, a selected background, a scrolling name and an optional notice
 * icon. setSelectedUser must be called before any row binds, because binding reads the selected
 * user's id unconditionally. Tapping a row hands the user to the RegiftUserListener, makes that
 * user the selection and rebinds every row so the old highlight is cleared. The listener also
 * hears once when the selected row is bound at a position of three or more, and when the notice
 * icon is tapped.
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

public class RegiftUserAdapter extends RecyclerView.Adapter<RegiftUserAdapter.UserInfoViewHolder> {

    private DataLogin selectedUser;
    private List<DataLogin> users;
    private boolean isLandscape;
    public static final int DEFAULT_VIEW_TYPE = 1;
    private Context context;
    /**
     * Row heights in pixels, converted once from dp here: portrait rows are 82 dp and 96 dp when
     * selected, and landscape rows are 64 dp and 78 dp, so selection adds 14 dp in either
     * orientation.
     */
    private int selectedItemHeight;
    private int normalItemHeight;
    private int selectedLandscapeHeight;
    private int normalLandscapeHeight;
    /**
     * Starts true and is cleared after the first onPositionReached call; nothing here sets it
     * back, so the report fires at most once per adapter.
     */
    private boolean shouldReportPosition = true;
    public RegiftUserListener listener;
    private boolean showNotice;

    public RegiftUserAdapter(Context context, boolean isLandscape) {
        this.context = context;
        this.isLandscape = isLandscape;
        normalItemHeight = DensityUtils.dip2px(context, 82f);
        selectedItemHeight = DensityUtils.dip2px(this.context, 96f);
        selectedLandscapeHeight = DensityUtils.dip2px(this.context, 78f);
        normalLandscapeHeight = DensityUtils.dip2px(this.context, 64f);
    }

    /**
     * One shared listener is used for every row; it reads selectedUser at tap time, so it always
     * reports the currently selected id.
     */
    private View.OnClickListener noticeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onNoticeClick(selectedUser.getId());
            }
        }
    };

    static class UserInfoViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout parentLayout;
        TextView nameView;
        AvatarImageView avatarView;
        ImageView noticeIcon;
        RCImageView coverView;

        public UserInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_regift);
            nameView = itemView.findViewById(R.id.tv_name_regift);
            avatarView = itemView.findViewById(R.id.head_user_regift);
            coverView = itemView.findViewById(R.id.head_cv_regift);
            noticeIcon = itemView.findViewById(R.id.iv_notice);
        }
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull UserInfoViewHolder holder, int position) {

        // No bounds check is made, because RecyclerView only asks for positions below
        // getItemCount.
        DataLogin user = users.get(position);

        if (user == null) {
            return;
        }

        holder.nameView.setText(user.getNickname());

        bindUser(holder, user);

        ViewGroup.LayoutParams layoutParams = holder.parentLayout.getLayoutParams();

        // The selected row is matched by id and feed role together, so two entries with the same
        // id but different roles are told apart.
        if (selectedUser.getId() == user.getId() && selectedUser.getRadioDramaFeedRole() == user.getRadioDramaFeedRole()) {
            // Positions 0 to 2 are not reported, since the selected row there is taken to be
            // already in view.
            if (listener != null && shouldReportPosition && position >= 3) {
                listener.onPositionReached(position);
                shouldReportPosition = false;
            }
            if (!isLandscape) {
                layoutParams.height = selectedItemHeight;
            } else {
                layoutParams.height = selectedLandscapeHeight;
            }
            holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_present_user_gift_selected));
            startMarquee(holder.nameView);
            if (showNotice) {
                holder.noticeIcon.setVisibility(View.VISIBLE);
                holder.noticeIcon.setOnClickListener(noticeClickListener);
            } else {
                // Holders are recycled, so the icon must be hidden explicitly, or a row that was
                // once selected would keep showing it.
                holder.noticeIcon.setVisibility(View.GONE);
            }
        } else {
            if (!isLandscape) {
                layoutParams.height = normalItemHeight;
            } else {
                layoutParams.height = normalLandscapeHeight;
            }
            holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_present_user_gift_normal));
            holder.noticeIcon.setVisibility(View.GONE);
        }

        // The height is written back through setLayoutParams, because changing the params object
        // alone does not trigger a new layout.
        holder.parentLayout.setLayoutParams(layoutParams);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(user, holder.parentLayout);
                    // The selection only moves when a listener is set; without one, a tap does
                    // nothing.
                    selectedUser = user;
                    // The whole list is rebound so the previously selected row shrinks back and
                    // loses its background and notice icon.
                    notifyDataSetChanged();
                }
            }
        });

    }

    private void startMarquee(TextView textView)
    {
        // A TextView only runs a marquee while it is selected or focused, so both selection and
        // focus are set here.
        textView.setSelected(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);//走马灯效果
        textView.setSingleLine(true);
        textView.setMarqueeRepeatLimit(1);//只走一次
        textView.setFocusableInTouchMode(true);
        textView.setHorizontallyScrolling(true);
        textView.setFocusable(true);
        textView.requestFocus();

    }

    @NonNull
    @Override
    public UserInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        int resId;

        // Portrait and landscape use different layouts, but both must contain the view ids the
        // holder looks up.
        if (!isLandscape) {
            resId = R.layout.item_gift_user_info;
        } else {
            resId = R.layout.item_gift_user_info_landscape;
        }

        View itemView = LayoutInflater.from(context).inflate(resId, parent, false);

        return new UserInfoViewHolder(itemView);
    }

    public void setSelectedUser(DataLogin selectedUser) {
        this.selectedUser = selectedUser;
    }

    public void setUsers(List<DataLogin> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    public void refreshSelectedItem() {
        if (users == null || selectedUser == null) {
            return;
        }
        // Only the selected user's row is rebound, which is cheaper than refreshing the whole list
        // after an outside change.
        int index = users.indexOf(selectedUser);
        notifyItemChanged(index);
    }

    public interface RegiftUserListener {
        void onUserClick(DataLogin user, View view);

        void onPositionReached(int position);

        void onNoticeClick(long userId);
    }

    public void setListener(RegiftUserListener listener) {
        this.listener = listener;
    }

    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }

    public void bindUser(UserInfoViewHolder userInfoViewHolder, DataLogin user) {
        // The avatar is always shown and the cover is always hidden on each bind, so a recycled
        // holder never keeps an earlier state.
        userInfoViewHolder.avatarView.setData(user);
        userInfoViewHolder.avatarView.setVisibility(View.VISIBLE);
        userInfoViewHolder.coverView.setVisibility(View.GONE);
    }
}
