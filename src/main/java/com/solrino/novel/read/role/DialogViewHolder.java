/*
 * Base row holder that binds one dialog entry in a fixed order: a click handler on the content
 * view, the comment count, the text, the role's picture URL and name, then any attached material.
 * Subclasses supply the views through the getters. They can override isFirstItem, getContentView
 * and isSelfSpeaking to change how text appears, what is clicked and what the click reports.
 */
package com.solrino.novel.read.role;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.chapter.DataChapterDetail;
import ui.click.DebouncedClickListener;

/**
 * 对话总的viewholder，所有的对话都包含头像、名字、聊天内容，以下几个属性会是每个对话类的公共属性
 * 头像、名字、聊天内容
 */
public abstract class DialogViewHolder extends RecyclerView.ViewHolder implements RoleDialogView, DialogContentView {

    /**
     * Set by setCallback and read at click time; a null value turns content clicks into no-ops.
     */
    public DialogActionListener listener;

    public DialogViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindDialog(IAvgNovelStage novelStage, Context context, DataChapterDetail.DialogRespsBean bean, int position) {

        // customize to allow subclass to overridie this method, eg. LeftImageView-holder etc.
        if (getContentView() != null) {
            getContentView().setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (listener != null) {
                        listener.onDialogContentClick(bean, position, isSelfSpeaking());
                    }
                }
            });
        }

        if (getCommentView() != null) {
            RoleDialogUtils.setCommentCount(getCommentView(), bean.getCommentCount(), getItemViewType());
        }

        // isFirstItem decides showSlow. The base version returns true, so text is passed with
        // showSlow set unless a subclass overrides it.
        showText(bean.getContent(), isFirstItem());

        DataChapterDetail.DialogRespsBean.RoleRespBean roleResp = bean.getRoleResp();
        // With no role data the name hooks are skipped, but bindMaterial still runs and receives
        // the null role.
        if (roleResp != null) {
            setName(roleResp.getCoverPicUrl());
            setContentText(roleResp.getName());
        }

        bindMaterial(bean.getDialogMaterialResp(), listener, position, bean.isAudioPlaying(), bean.getRoleResp());
    }

    protected boolean isFirstItem() {
        return true;
    }

    @Override
    public View getContentView() {
        return itemView;
    }

    @Override
    public void setCallback(DialogActionListener callback) {
        this.listener = callback;
    }

    @Override
    public boolean isSelfSpeaking() {
        return false;
    }

    @Override
    @Nullable
    public abstract TextView getCommentView();
}
