/*
 * Shows the novel's introduction in a plain TextView row built in code, with a private holder
 * giving typed access to it. setData stores the detail, and each bind reads the introduction from
 * it and sets both the row's text and its visibility.
 */
package com.solrino.novel.read.details.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.novel.DataNovelDetail;

/**
 * 小说简介: the novel's introduction, below the header. Without an introduction the row is hidden.
 */
public class NovelDetailInfoItem implements NovelDetailItem {

    private DataNovelDetail novelDetail;

    @Override
    public Integer getViewType() {
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        TextView introView = new TextView(context);
        // Horizontal padding uses the full value and vertical padding half of it; the halving is
        // integer division, so an odd pixel value such as 33 gives 16.
        int padding = DensityUtils.dip2px(context, 16);
        introView.setPadding(padding, padding / 2, padding, padding / 2);
        // Sized in sp, so the text follows the user's font scale.
        introView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        introView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new InfoViewHolder(introView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InfoViewHolder) {
            // A missing detail is treated the same as a missing introduction.
            String introduce = novelDetail == null ? null : novelDetail.getIntroduce();
            TextView introView = ((InfoViewHolder) holder).introView;
            introView.setText(introduce);
            // isEmpty is true for both null and "", and GONE removes the row's space. VISIBLE is
            // set explicitly because a reused holder may have been hidden by an earlier bind.
            introView.setVisibility(TextUtils.isEmpty(introduce) ? View.GONE : View.VISIBLE);
        }
    }

    public void setData(DataNovelDetail novelDetail) {
        this.novelDetail = novelDetail;
    }

    /**
     * A class of its own, so the instanceof check in bindViewHolder accepts only holders built by
     * createViewHolder.
     */
    private static class InfoViewHolder extends RecyclerView.ViewHolder {

        final TextView introView;

        InfoViewHolder(TextView itemView) {
            super(itemView);
            introView = itemView;
        }
    }
}
