/*
 * Binds the row of gift receivers and tracks one selection by id together with radio drama feed
 * role, so equal ids with different roles count as different rows. The selected row is taller,
 * gets the selected background, scrolls its name as a marquee and may show a notice icon; other
 * rows restore the name view settings saved in the holder. Selection comes from setSelection or a
 * row tap, and both redraw every row. ReGiftUserListener receives selections, notice taps, a
 * one-time exposure report and a call each time the selected row is bound.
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

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.round.RCImageView;

import java.util.List;

public class ReGiftUserAdapter extends RecyclerView.Adapter<ReGiftUserAdapter.ReGiftUserViewHolder> {

    public static final int ITEM_TYPE_USER = 1;

    private Context context;
    /**
     * Pixel sizes converted from 40, 82 and 96 dp, computed once for the given context.
     */
    private int avatarSize;
    private int normalHeight;
    private int selectedHeight;

    List<DataLogin> users;
    public ReGiftUserListener listener;

    private long selectedId;
    private int selectedRole;
    private boolean showNotice = false;
    /**
     * Starts true and becomes false after the first onUserExposed call, so exposure is reported at
     * most once per adapter.
     */
    private boolean exposureReported = true;

    public ReGiftUserAdapter(Context context) {
        this.context = context;
        avatarSize = DensityUtils.dp2px(context, 40);
        normalHeight = DensityUtils.dp2px(context, 82);
        selectedHeight = DensityUtils.dp2px(context, 96);
    }

    /**
     * Marquee scrolling needs the view to be focused or selected, so focus is requested here; the
     * repeat limit makes the name scroll once.
     */
    private void startMarquee(TextView view) {
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        view.setSingleLine(true);
        view.setMarqueeRepeatLimit(1);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setHorizontallyScrolling(true);
    }

    /**
     * Undoes startMarquee using the values saved when the holder was created. maxLines is restored
     * only when positive, because getMaxLines returns -1 when no line limit was set.
     */
    private void stopMarquee(ReGiftUserViewHolder holder) {
        TextView view = holder.nameView;
        view.clearFocus();
        view.setSingleLine(false);
        if (holder.nameMaxLines > 0) {
            view.setMaxLines(holder.nameMaxLines);
        }
        view.setEllipsize(holder.nameEllipsize);
        view.setFocusable(holder.nameFocusable);
        view.setFocusableInTouchMode(holder.nameFocusableInTouchMode);
    }

    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }

    /**
     * 设置头像，isBasicUser 为 true 时用 AvatarImageView 展示，否则用 RCImageView 加载头像
     */
    private void bindAvatar(boolean isBasicUser, ReGiftUserViewHolder holder, DataLogin dataLogin) {
        // Receives true only for users that are neither virtual nor radio authors; the other image
        // view is hidden so only one avatar shows.
        if (isBasicUser) {
            holder.avatarView.setData(dataLogin);
            holder.avatarView.setVisibility(View.VISIBLE);
            holder.cvView.setVisibility(View.GONE);
        } else {
            UxinImageLoader.getInstance().displayWithOptions(holder.cvView, dataLogin.getHeadPortraitUrl(),
                    ImageLoadOptions.create().setResizeSizeDp(40)
                            .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
            holder.avatarView.setVisibility(View.GONE);
            holder.cvView.setVisibility(View.VISIBLE);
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
    public void onBindViewHolder(@NonNull ReGiftUserViewHolder holder, int position) {
        // A null entry returns before any view is updated.
        DataLogin dataLogin = users.get(position);
        if (dataLogin == null) {
            return;
        }

        // 更新名称
        holder.nameView.setText(dataLogin.getNickname());

        // 更新用户头像
        if (dataLogin.isVirtualUser()) {
            // 虚拟用户
            bindAvatar(false, holder, dataLogin);
        } else {
            // 非虚拟用户
            bindAvatar(!dataLogin.isRadioAuthor(), holder, dataLogin);
        }

        // 更新布局显示状态
        ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
        // Both id and role must match for the row to count as selected.
        if (selectedId == dataLogin.getId() && selectedRole == dataLogin.getRadioDramaFeedRole()) {
            // 曝光
            if (listener != null && exposureReported && position >= 2) {
                listener.onUserExposed(dataLogin, position);
                exposureReported = false;
            }
            // 视图绑定
            if (listener != null) {
                // Runs on every bind of the selected row, which includes each
                // notifyDataSetChanged.
                listener.onUserBound(dataLogin);
            }
            // 更新选中状态
            layoutParams.height = selectedHeight;
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.bg_present_user_gift_selected));
            startMarquee(holder.nameView);
            if (showNotice) {
                holder.noticeView.setVisibility(View.VISIBLE);
                holder.noticeView.setOnClickListener(noticeClickListener);
            } else {
                holder.noticeView.setVisibility(View.GONE);
            }
        } else {
            // 更新非选中状态
            layoutParams.height = normalHeight;
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_present_user_gift_normal));
            stopMarquee(holder);
            holder.noticeView.setVisibility(View.GONE);
        }
        // Reassigning the params makes the new height take effect.
        holder.container.setLayoutParams(layoutParams);

        // 添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap captures this binding's user and stores it as the selection. It then
                // redraws all rows so the old and new selected rows change state, and reports the
                // container view. Without a listener nothing changes.
                if (listener != null && getItemCount() > 0) {
                    selectedId = dataLogin.getId();
                    selectedRole = dataLogin.getRadioDramaFeedRole();
                    notifyDataSetChanged();
                    listener.onUserSelected(dataLogin, holder.container);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ReGiftUserViewHolder holder, int position,
            @NonNull List<Object> payloads) {
        // The base implementation ignores payloads and calls the full bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    @Override
    public ReGiftUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReGiftUserViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_regift_user_info, parent, false));
    }

    /**
     * Reports the selectedId current at click time, not the id from when the icon was shown.
     */
    private View.OnClickListener noticeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onUserIdClicked(selectedId);
            }
        }
    };

    /**
     * The selection is kept; the selected row is found again by id and role in the new list.
     */
    public void setUsers(List<DataLogin> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * With no rows the redraw is skipped; the stored selection applies at the next bind.
     */
    public void setSelection(long uid, int role) {
        selectedId = uid;
        selectedRole = role;
        if (getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }

    public void setListener(ReGiftUserListener listener) {
        this.listener = listener;
    }

    /**
     * Captures the name view's original ellipsize, max lines and focus flags at creation, before
     * any marquee changes them, so stopMarquee can restore them.
     */
    static class ReGiftUserViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        TextView nameView;
        AvatarImageView avatarView;
        RCImageView cvView;
        ImageView noticeView;
        TextUtils.TruncateAt nameEllipsize;
        int nameMaxLines;
        boolean nameFocusable;
        boolean nameFocusableInTouchMode;

        public ReGiftUserViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.parent_regift);
            nameView = itemView.findViewById(R.id.tv_name_regift);
            nameEllipsize = nameView.getEllipsize();
            nameMaxLines = nameView.getMaxLines();
            nameFocusable = nameView.isFocusable();
            nameFocusableInTouchMode = nameView.isFocusableInTouchMode();
            avatarView = itemView.findViewById(R.id.head_user_regift);
            cvView = itemView.findViewById(R.id.head_cv_regift);
            noticeView = itemView.findViewById(R.id.iv_notice);
        }
    }

    public interface ReGiftUserListener {
        /**
         * 点击送礼物人触发，选择用户
         */
        void onUserSelected(DataLogin dataLogin, View view);

        /**
         * 点击选中用户的提醒图标
         */
        void onUserIdClicked(long userID);

        /**
         * 选中用户位于第 3 位及之后时回调一次
         */
        void onUserExposed(DataLogin dataLogin, int position);

        void onUserBound(DataLogin dataLogin);
    }
}
