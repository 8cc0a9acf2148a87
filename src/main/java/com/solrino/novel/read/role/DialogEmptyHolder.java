/*
 * Acts as a blank spacer row in a role-dialog list. Every view getter returns null, and the name,
 * text and material setters do nothing, so callers that use these getters must handle null.
 * Binding only resizes the blank area.
 */
package com.solrino.novel.read.role;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.novel.R;

public class DialogEmptyHolder extends DialogViewHolder {

    public View emptyView;

    public DialogEmptyHolder(View itemView) {
        super(itemView);
        emptyView = itemView.findViewById(R.id.fl_empty);
    }

    @Override
    @Nullable
    public View getAvatar() {
        return null;
    }

    @Override
    public View getDialogView() {
        return null;
    }

    @Override
    @Nullable
    public View getContentView() {
        return null;
    }

    @Override
    public void setName(String name) {

    }

    @Override
    public void setContentText(CharSequence text) {

    }

    @Override
    public void showText(CharSequence text, boolean anim) {

    }

    @Override
    public void bindMaterial(DataChapterDetail.DialogRespsBean.DialogMaterialResp material, DialogActionListener callback, int playType, boolean isFullScreen, DataChapterDetail.DialogRespsBean.RoleRespBean audioBean) {

    }

    @Override
    public void bindDialog(IAvgNovelStage activity, Context context, DataChapterDetail.DialogRespsBean data, int pos) {
        // A BLANK_AVG_OFFSET of zero leaves the row at the height its layout gives it.
        if (RoleDialogUtils.BLANK_AVG_OFFSET != 0) {
            setEmptyHeight(RoleDialogUtils.BLANK_AVG_OFFSET);
        }
    }


    @Override
    @Nullable
    public View getBottomView() {
        return null;
    }

    @Override
    @Nullable
    public TextView getCommentView() {
        return null;
    }

    /**
     * Does nothing when either view is missing. Otherwise it takes the layout params object of
     * emptyView, sets its height in pixels, and assigns that same object to itemView.
     */
    public void setEmptyHeight(int height) {
        if (itemView == null || emptyView == null)
            return;
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = height;
        itemView.setLayoutParams(layoutParams);
    }
}
