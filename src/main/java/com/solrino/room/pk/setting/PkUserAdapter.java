/*
 * Binds users who may be invited to a PK into rows and allows one selection at a time. Rows whose
 * state is 1 are clickable and show a check mark; any other state is dimmed, not clickable, and
 * labelled as already in a PK (state 2) or unable. The adapter keeps the selected row index,
 * unchecks the previous row when another is chosen, and reports each new selection, or null on
 * clearing, to an OnUserSelectListener.
 */
package com.solrino.room.pk.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.StringResUtil;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkUser;

import java.util.List;

public class PkUserAdapter extends BaseRecyclerAdapter<DataPkUser> {

    /**
     * Built once in the constructor: 30 dp avatars with the default avatar as placeholder and
     * error image.
     */
    private final ImageLoadOptions avatarOptions;

    static class UserViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView messageView;
        public ImageView avatarView;
        public ImageView actionButton;


        public UserViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            messageView = itemView.findViewById(R.id.tv_message);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            actionButton = itemView.findViewById(R.id.iv_button);
        }
    }

    public interface OnUserSelectListener {
        void onUserSelected(DataPkUser user);
    }

    private final int itemLayoutId = R.layout.item_pk_user_list;
    private Context context;
    private OnUserSelectListener selectListener;
    /**
     * Index of the checked row, or -1 for none; reset by setItems and clearSelection.
     */
    private int selectedPosition = -1;


    public PkUserAdapter(Context context, OnUserSelectListener selectListener) {
        this.context = context;
        this.selectListener = selectListener;
        avatarOptions = ImageLoadOptions.create().setResizeSizeDp(30).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar);
    }

    /**
     * Every row uses one layout, so the layout id doubles as the view type and onCreateViewHolder
     * inflates it straight from that argument.
     */
    @Override
    public int getItemViewType(int position) {
        return itemLayoutId;
    }

    @Override
    public void setItems(List<DataPkUser> items) {
        super.setItems(items);
        // An index into the old list means nothing for the new one, so the selection returns to
        // none.
        selectedPosition = -1;
    }

    /**
     * Expects a current selection, since selectedPosition is used directly as an index; it
     * unchecks that row, redraws it and reports null to the listener.
     */
    public void clearSelection() {
        items.get(selectedPosition).setChecked(false);
        notifyItemChanged(selectedPosition);
        selectedPosition = -1;
        if (selectListener != null) {
            selectListener.onUserSelected(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(i, viewGroup, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Captured as final for the click listener; it is the index at bind time.
        final int position = i;
        final UserViewHolder viewHolder = (UserViewHolder) holder;
        final DataPkUser user = items.get(position);
        // State 1 marks an invitable user; every other state falls into the dimmed branch.
        if (user.getPkState() == 1) {
            viewHolder.avatarView.setAlpha(1f);
            viewHolder.messageView.setTextColor(context.getResources().getColor(R.color.color_2b2727));
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_2b2727));
            viewHolder.actionButton.setAlpha(user.isChecked() ? 1f : 0.7f);
            viewHolder.actionButton.setImageResource(user.isChecked() ? R.drawable.base_icon_check_n : R.drawable.pay_uncheck_n);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an already checked row does nothing, so deselection happens only by
                    // choosing another row or through clearSelection.
                    if (!user.isChecked()) {
                        user.setChecked(true);
                        viewHolder.actionButton.setAlpha(user.isChecked() ? 1f : 0.7f);
                        viewHolder.actionButton.setImageResource(user.isChecked() ? R.drawable.base_icon_check_n : R.drawable.pay_uncheck_n);
                        // Single selection: uncheck the previously selected user
                        if (selectedPosition != -1 && selectedPosition < items.size()) {
                            items.get(selectedPosition).setChecked(false);
                            notifyItemChanged(selectedPosition);
                        }
                        // E.g. with row 2 selected, tapping row 5 unchecks and redraws row 2, then
                        // stores 5 and reports the user at 5.
                        selectedPosition = position;
                        if (selectListener != null) {
                            selectListener.onUserSelected(items.get(selectedPosition));
                        }
                    }
                }
            });
            viewHolder.messageView.setText(StringResUtil.getString(R.string.pk_can_invite));
        } else {
            viewHolder.avatarView.setAlpha(0.5f);
            viewHolder.messageView.setTextColor(context.getResources().getColor(R.color.color_9B9898));
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color_9B9898));
            viewHolder.actionButton.setImageResource(R.drawable.issue_video_check_p);
            // Holders are reused, so clearing the listener stops a row once bound as invitable
            // from staying clickable.
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.messageView.setText(StringResUtil.getString(
                    user.getPkState() == 2 ? R.string.pk_status_ing : R.string.pk_status_unable));
        }
        // A null nickname or avatar URL leaves the view as it was last bound.
        if (user.getNickname() != null) {
            viewHolder.nameView.setText(user.getNickname());
        }
        if (user.getHeadPortraitUrl() != null) {
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.avatarView, user.getHeadPortraitUrl(), avatarOptions);
        }
    }
}
