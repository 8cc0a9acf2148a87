/*
 * Adapts audience entries to list rows, choosing one of two row layouts per entry and binding the
 * avatar, nickname, level badges and an optional noble icon. The chosen layout resource id is also
 * the view type, and createViewHolder inflates it directly, so both layouts must contain every
 * view the holder looks up. The hosting screen installs tap handling through the two setters. The
 * noble-icon listener is read at tap time, so replacing or clearing it also affects rows that are
 * already bound.
 */
package com.solrino.room.panel.audience.auditorium;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import app.log.AppLogger;

import app.appinit.AppResources;

/**
 * @desc {class AuditoriumAdapter}观众列表适配
 */
class AuditoriumAdapter extends BaseRecyclerAdapter<DataLogin> {

    /**
     * These layout ids are returned from getItemType2 as view types and inflated directly.
     */
    private static final int ITEM_LAYOUT = R.layout.live_item_auditorium;
    private static final int STEALTH_ITEM_LAYOUT = R.layout.live_item_auditorium_stealth;

    private OnNobleClickListener nobleClickListener;
    private AvatarImageView.OnClickPartListener avatarClickListener;

    private LayoutInflater inflater;
    private ImageLoadOptions imageOptions;

    public AuditoriumAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        // Shared by every bound row to load the noble icon at a 38dp height.
        imageOptions = ImageLoadOptions.create().setResizeHeightDp(38).enableOriginalSize();
    }

    /**
     * A null entry, uid 0, or another user who entered in stealth gets the stealth layout. The
     * current user keeps the normal layout even while in stealth: a stealth entry with
     * isCurrentUser true falls through to ITEM_LAYOUT.
     */
    @Override
    protected int getItemType2(int position) {
        DataLogin item = getItem(position);
        if (item == null) {
            AppLogger.liveInfo(AuditoriumAdapter.class.getSimpleName(), "item is null, position:" + position);
            return STEALTH_ITEM_LAYOUT;
        }
        if (item.getUid() == 0) {
            return STEALTH_ITEM_LAYOUT;
        } else {
            if (item.isStealthState() && !item.isCurrentUser()) {
                return STEALTH_ITEM_LAYOUT;
            }
        }
        return ITEM_LAYOUT;
    }

    @Override
    protected int getFooterBackground() {
        return R.color.transparent;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // The load-more footer appears only once at least one entry is loaded.
        return getDataCount() > 0;
    }

    /**
     * Data binding happens here along with click wiring, after the base class has attached its
     * item click handling. Rows whose entry is null stay unbound.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        DataLogin data = getItem(position);
        if (null != data) {
            AuditoriumViewHolder viewHolder = (AuditoriumViewHolder) holder;
            viewHolder.bind(data, imageOptions);
            viewHolder.avatar.setOnClickPartListener(avatarClickListener);
            // A new listener is attached on every bind because holders are recycled. It checks
            // nobleClickListener when tapped rather than capturing it.
            viewHolder.nobleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nobleClickListener != null) {
                        nobleClickListener.onNobleIconClick();
                    }
                }
            });
        }
    }

    /**
     * viewType is a layout resource id from getItemType2. The adapter's own inflater is used, not
     * the one passed in.
     */
    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(viewType, parent, false);
        AuditoriumViewHolder viewHolder = new AuditoriumViewHolder(view);
        return viewHolder;
    }


    public void setNobleClickListener(OnNobleClickListener nobleClickListener) {
        this.nobleClickListener = nobleClickListener;
    }

    public void setAvatarClickListener(AvatarImageView.OnClickPartListener listener) {
        this.avatarClickListener = listener;
    }


    private static class AuditoriumViewHolder extends RecyclerView.ViewHolder {

        /**
         * Two dp in pixels, computed once from the application context when the holder class is
         * loaded.
         */
        private final static int INNER_BORDER_WIDTH = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 2f);

        private final AvatarImageView avatar;
        private final TextView nameText;
        private final UserIdentificationInfoLayout levelLayout;
        private final ImageView nobleIcon;
        private final View backgroundView;

        public AuditoriumViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nameText = itemView.findViewById(R.id.tv_name);
            levelLayout = itemView.findViewById(R.id.level_layout);
            nobleIcon = itemView.findViewById(R.id.iv_noble);
            backgroundView = itemView.findViewById(R.id.view_background);
        }

        /**
         * Keeps the icon height from the layout and sets the width from the server's aspect ratio,
         * falling back to 1.42 when either dimension is zero. Example: 60 by 30 gives a rate of 2,
         * so a 20px-high icon becomes 40px wide. A null noble record changes nothing.
         */
        private void updateNobleIconSize(DataNoble nobleResp) {
            if (nobleResp == null) {
                return;
            }
            int width = nobleResp.getIconWidth();
            int height = nobleResp.getIconHeight();
            float rate = width != 0 && height != 0 ? width / (float) height : 1.42f;
            ViewGroup.LayoutParams layoutParams = nobleIcon.getLayoutParams();
            layoutParams.width = (int) (rate * layoutParams.height);
            nobleIcon.setLayoutParams(layoutParams);
        }

        /**
         * Stealth rows for other users get the placeholder badge with its flag set, no inner
         * avatar border and no noble icon. The current user's own stealth row keeps the border and
         * uses the placeholder with the flag cleared. The noble icon shows only for a non-stealth
         * noble user with noble data and is hidden otherwise, so recycled rows never keep a stale
         * icon.
         */
        public void bind(DataLogin data, ImageLoadOptions options) {
            nameText.setText(data.getNickname());
            avatar.setDataWithDecorAnim(data, false);
            if (data.isStealthState() && !data.isCurrentUser()) {
                levelLayout.bindLoginWithPlaceholder(data, true);
                avatar.setInnerBorderWidth(0);
                nobleIcon.setVisibility(View.GONE);
            } else {
                avatar.setInnerBorderWidth(INNER_BORDER_WIDTH);
                // 设置默认信息
                if (data.isStealthState()) {
                    levelLayout.bindLoginWithPlaceholder(data, false);
                } else {
                    levelLayout.bindLoginDefault(data);
                }
                if (data.isNobleUser() && data.getUserNobleResp() != null && !data.isStealthState()) {
                    nobleIcon.setVisibility(View.VISIBLE);
                    updateNobleIconSize(data.getUserNobleResp());
                    UxinImageLoader.getInstance().displayWithOptions(nobleIcon, data.getUserNobleResp().getPicUrl(), options);
                } else {
                    nobleIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Implemented by the host to react to a tap on any row's noble icon.
     */
    public interface OnNobleClickListener {
        void onNobleIconClick();
    }
}
