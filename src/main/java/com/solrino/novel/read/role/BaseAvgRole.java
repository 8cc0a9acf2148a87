/*
 * Base RecyclerView holder for one dialog row, with a fixed bind sequence. It wires a click on
 * getClickTarget() that reports the dialog, position and isContentClickable() to the listener. It
 * then sets the comment badge, the content text, and the avatar and name when a role exists, and
 * finally calls bindMaterial. Subclasses change the result through hooks such as getClickTarget,
 * isContentClickable, shouldShowText and getCommentCountView.
 */
package com.solrino.novel.read.role;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.chapter.DataChapterDetail;

import listener.ClickListener;

public abstract class BaseAvgRole extends RecyclerView.ViewHolder implements AvgRole, AvgRoleView {

    public AvgRoleEventListener listener;

    public BaseAvgRole(View itemView) {
        super(itemView);
    }

    @Override
    public View getClickTarget() {
        return itemView;
    }

    @Override
    public void setListener(AvgRoleEventListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public void bindDialog(final IAvgNovelStage avgStage, final Context context,
                           final DataChapterDetail.DialogRespsBean dialog, final int position) {
        // A subclass may return null as its click target, and then no click handler is set. Each
        // bind replaces the previous handler, so a click reports the dialog and position from the
        // latest bind.
        if (getClickTarget() != null) {
            getClickTarget().setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (listener != null) {
                        listener.onDialogContentClick(dialog, position, isContentClickable());
                    }
                }
            });
        }
        if (getCommentCountView() != null) {
            AvgRoleCreator.bindCommentCount(getCommentCountView(), dialog.getCommentCount(), getItemViewType());
        }
        setContentText(dialog.getContent(), shouldShowText());
        DataChapterDetail.DialogRespsBean.RoleRespBean role = dialog.getRoleResp();
        // When the role is null, avatar and name are left as the previous bind set them.
        if (role != null) {
            setAvatarUrl(role.getCoverPicUrl());
            setRoleName(role.getName());
        }

        bindMaterial(dialog.getDialogMaterialResp(), listener, position,
                dialog.isAudioPlaying(), dialog.getRoleResp());
    }

    @Override
    public boolean isContentClickable() {
        return false;
    }

    /**
     * 是否展示文字
     */
    protected boolean shouldShowText() {
        return true;
    }

    @Override
    @Nullable
    public abstract TextView getCommentCountView();
}
