/*
 * Blank first row that only reserves vertical space: bindDialog resizes its fl_empty view to
 * AvgRoleCreator.avgExtraMargin when that value is nonzero. The other role overrides either do
 * nothing or return null, so callers find no click target, avatar, voice, text or comment count to
 * bind on this row.
 */
package com.solrino.novel.read.role;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.novel.R;

/**
 * 第一条数据的空白的ViewHolder.
 */
public class BaseEmptyHolder extends BaseAvgRole {

    public View emptyView;

    public BaseEmptyHolder(View itemView) {
        super(itemView);
        this.emptyView = itemView.findViewById(R.id.fl_empty);
    }

    @Override
    public void bindDialog(
            IAvgNovelStage iAvgNovelStage,
            Context context,
            DataChapterDetail.DialogRespsBean data,
            int position) {
        // A margin of 0 skips resizing, so the row keeps the height it already has.
        if (AvgRoleCreator.avgExtraMargin != 0) {
            setEmptyHeight(AvgRoleCreator.avgExtraMargin);
        }
    }

    @Override
    public View getClickTarget() {
        return null;
    }

    @Override
    public View getAvatar() {
        return null;
    }

    @Override
    public void setAvatarUrl(String avatar) {}

    @Nullable
    @Override
    public View getVoiceView() {
        return null;
    }

    @Override
    public void setNameText(CharSequence name) {}

    @Override
    public void setContentText(CharSequence content, boolean animator) {}

    @Override
    public void bindVoice(
            DataChapterDetail.DialogRespsBean.DialogMaterialResp dialogMaterialResp,
            AvgRoleEventListener listener,
            int position,
            boolean isVoicePlaying,
            DataChapterDetail.DialogRespsBean.RoleRespBean roleRespBean) {}

    @Nullable
    @Override
    public View getExtraView() {
        return null;
    }

    @Nullable
    @Override
    public TextView getCommentCountView() {
        return null;
    }

    public void setEmptyHeight(int emptyHeight) {
        // The height is written into emptyView's own LayoutParams object, and that same object is
        // then given to itemView. Both views end up sharing one params instance, so the row takes
        // the new height, for example 120 px when avgExtraMargin is 120.
        if (itemView != null && emptyView != null) {
            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
            layoutParams.height = emptyHeight;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
