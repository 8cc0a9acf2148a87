/*
 * Lists candidate gift recipients with one row shown as selected. The selection is an (id, role)
 * pair held by the adapter. Clicking a row stores that pair and calls notifyDataSetChanged, so
 * every row rebinds and only the matching one grows taller, gets the selected background, a
 * scrolling name and the optional action icon. Binding the selected row also reports it to the
 * listener. Each holder records the name view's original settings so they can be restored when the
 * row is no longer selected.
 */
package com.solrino.collect.giftpanel;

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

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCImageView;

import java.util.List;

public class ReGiftListViewAdapter extends RecyclerView.Adapter<ReGiftListViewAdapter.UserViewHolder> {

    public static final int TYPE_ITEM = 1;
    public OnUserActionListener listener;
    List<DataLogin> users;
    private Context context;
    private long selectedId;
    private int selectedRole;
    public ReGiftListViewAdapter(Context cxt) {
        context = cxt;
        // Sizes are converted from dp to pixels once, here, so each bind only assigns stored pixel
        // values: 40dp for the avatar, and 82dp or 96dp for the row height.
        avatarSize = DensityUtils.dip2px(context, 40.0F);
        normalHeight = DensityUtils.dip2px(context, 82.0F);
        selectedHeight = DensityUtils.dip2px(context, 96.0F);
    }

    private int avatarSize;
    private int normalHeight;
    private int selectedHeight;
    private boolean showAction;

    /**
     * One-shot flag: after the first onScrolledPast it is cleared, so later rebinds of a far-down
     * selected row do not report again.
     */
    private boolean needScrollNotify = true;

    /**
     * The marquee needs single-line text and focus to run, so the view is made focusable and given
     * focus here. The repeat limit of 1 scrolls the name once.
     */
    private void enableMarquee(TextView tv) {
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv.setSingleLine(true);
        tv.setMarqueeRepeatLimit(1);
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        tv.requestFocus();
        tv.setHorizontallyScrolling(true);
    }

    /**
     * Undoes enableMarquee using the values the holder captured at creation. maxLines is restored
     * only when a positive value was captured.
     */
    private void disableMarquee(UserViewHolder holder) {
        TextView tv = holder.nameView;
        tv.clearFocus();
        tv.setSingleLine(false);
        if (holder.nameMaxLines > 0) {
            tv.setMaxLines(holder.nameMaxLines);
        }
        tv.setEllipsize(holder.nameEllipsize);
        tv.setFocusable(holder.nameFocusable);
        tv.setFocusableInTouchMode(holder.nameFocusableInTouchMode);
    }


    /**
     * Exactly one of the two head views is visible after this call. Either the avatar view is
     * bound to the user, or the rounded image loads the portrait URL at size 40 with a
     * placeholder.
     */
    public void bindUserHead(boolean showAvatar, UserViewHolder viewHolder, DataLogin item) {
        if (showAvatar) {
            viewHolder.avatarView.setData(item);
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            viewHolder.cvView.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().loadImage(viewHolder.cvView, item.getHeadPortraitUrl(), ImageOptions
                    .create().size(40).placeholder(R.drawable.pic_me_avatar));
            viewHolder.avatarView.setVisibility(View.GONE);
            viewHolder.cvView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public long getSelectedId() {
        return selectedId;
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, final int position) {

        final DataLogin data = users.get(position);
        if (data == null) {
            return;
        }
        holder.nameView.setText(data.getNickname());
        // Virtual users and radio authors get the plain rounded image. Everyone else gets the
        // avatar view.
        if (data.isVirtualUser()) {
            bindUserHead(false, holder, data);
        } else {
            bindUserHead(!data.isRadioAuthor(), holder, data);
        }
        ViewGroup.LayoutParams lp = holder.parentLayout.getLayoutParams();
        /**
         * 选中的selectedId和selectedRole与当前item都一致才算选中
         */
        if (selectedId == data.getId() && selectedRole == data.getRadioDramaFeedRole()) {
            // Reports only when the selected row sits at index 3 or later, and only once per
            // adapter.
            if (listener != null && needScrollNotify && position >= 3) {
                listener.onScrolledPast(data, position);
                needScrollNotify = false;
            }
            if (listener != null) {
                listener.onUserSelected(data);
            }
            lp.height = selectedHeight;
            holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable
                    .bg_present_user_gift_selected));
            enableMarquee(holder.nameView);

            // The action icon appears only on the selected row, and only when setShowAction(true)
            // was called.
            if (showAction) {
                holder.noticeView.setVisibility(View.VISIBLE);
                holder.noticeView.setOnClickListener(actionClickListener);
            } else {
                holder.noticeView.setVisibility(View.GONE);
            }
        } else {
            lp.height = normalHeight;
            holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable
                    .shape_bg_present_user_gift_normal));
            disableMarquee(holder);
            holder.noticeView.setVisibility(View.GONE);
        }

        // Writes the modified params back so the new height is laid out. Changing the params
        // object alone does not trigger layout.
        holder.parentLayout.setLayoutParams(lp);

        // The click stores the pair and requests a full rebind before calling onItemClick. The
        // rebind runs on the next layout pass, so onItemClick is delivered before the
        // onUserSelected that the rebind triggers.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && getItemCount() > 0) {
                    selectedId = data.getId();
                    selectedRole = data.getRadioDramaFeedRole();
                    notifyDataSetChanged();
                    listener.onItemClick(data, holder.parentLayout);
                }
            }
        });
    }

    /**
     * Delegates to the superclass, which falls back to the two-argument bind, so payload updates
     * still do a full rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the item's XML layout params, which
        // onBindViewHolder then adjusts.
        UserViewHolder vh = new UserViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_regift_user_info, parent, false));
        return vh;
    }

    public void setUsers(List<DataLogin> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * Stores the pair that rows are compared against and rebinds only when there are rows to
     * redraw.
     */
    public void setSelectedUser(long id, int role) {
        selectedId = id;
        selectedRole = role;
        if (getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }

    public void setListener(OnUserActionListener listener) {
        this.listener = listener;
    }

    /**
     * 选中项是否显示提示按钮
     */
    public void setShowAction(boolean showAction) {
        this.showAction = showAction;
    }

    /**
     * Reports the stored selectedId rather than a row's own id; the icon is only shown on the
     * selected row.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onActionClick(selectedId);
            }
        }
    };

    public interface OnUserActionListener {

        /**
         * On click item.
         *
         * @param user the user
         * @param v    the item's layout
         */
        void onItemClick(DataLogin user, View v);

        /**
         * Called once when the selected row is bound at index 3 or later, so the host can scroll
         * to it.
         */
        void onScrolledPast(DataLogin user, int position);

        /**
         * On user selected.
         *
         * @param dataLogin the data login
         */
        void onUserSelected(DataLogin dataLogin);

        /**
         * On action click.
         *
         * @param dataLoginId the data login id
         */
        void onActionClick(long dataLoginId);
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout parentLayout;
        TextView nameView;
        AvatarImageView avatarView;
        ImageView noticeView;
        RCImageView cvView;
        TextUtils.TruncateAt nameEllipsize;
        int nameMaxLines;
        boolean nameFocusable;
        boolean nameFocusableInTouchMode;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = (ConstraintLayout) itemView.findViewById(R.id.parent_regift);
            nameView = (TextView) itemView.findViewById(R.id.tv_name_regift);
            // These captures run on a freshly inflated view, before any marquee changes, so they
            // hold the layout's own settings.
            nameEllipsize = nameView.getEllipsize();
            nameMaxLines = nameView.getMaxLines();
            nameFocusable = nameView.isFocusable();
            nameFocusableInTouchMode = nameView.isFocusableInTouchMode();
            avatarView = (AvatarImageView) itemView.findViewById(R.id.head_user_regift);
            cvView = (RCImageView) itemView.findViewById(R.id.head_cv_regift);
            noticeView = (ImageView) itemView.findViewById(R.id.iv_notice);
        }
    }
}
