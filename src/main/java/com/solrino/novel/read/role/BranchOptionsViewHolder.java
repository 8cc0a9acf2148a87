/*
 * Renders a branch choice as a vertical list of tappable rows, one for each non-null option of the
 * bound dialog, and reports a tap through the inherited listener's onBranchClick. Before the rows
 * are rebuilt, the scroll view's height is chosen from the stage's scene and dialog count.
 * bindDialog replaces the inherited binding entirely, so the text, avatar and comment hooks stay
 * inert.
 */
package com.solrino.novel.read.role;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.novel.SceneType;
import com.solrino.novel.R;

import java.util.List;

public class BranchOptionsViewHolder extends DialogViewHolder {
    NestedScrollView scrollView;
    LinearLayout optionsContainer;

    /**
     * The listener is stored through setCallback, so the inherited listener field is the one read
     * when a row is tapped.
     */
    public BranchOptionsViewHolder(View v, DialogActionListener listener) {
        super(v);
        optionsContainer = (LinearLayout) v.findViewById(R.id.ll_container);
        scrollView = (NestedScrollView) v.findViewById(R.id.scroll_view);
        setCallback(listener);
    }

    /**
     * An option row has no bottom, dialog, avatar or comment view, so each of these getters
     * returns null and the name and text setters below do nothing.
     */
    @Nullable
    @Override
    public View getBottomView() {
        return null;
    }

    @Nullable
    @Override
    public View getDialogView() {
        return null;
    }

    @Nullable
    @Override
    public View getAvatar() {
        return null;
    }

    @Nullable
    @Override
    public TextView getCommentView() {
        return null;
    }

    @Override
    public void setName(String portraitUrl) {

    }

    @Override
    public void setContentText(CharSequence name) {

    }

    @Override
    public void showText(CharSequence content, boolean showSlow) {
    }

    @Override
    public void bindDialog(IAvgNovelStage novelStage, Context context, DataChapterDetail.DialogRespsBean bean, int position) {
        List<DataChapterDetail.BranchJumpBean> optionsList = bean.getOptionsList();
        // Holders are reused, so rows from a previously bound dialog are cleared before new ones
        // are added. A null or empty options list leaves the container empty.
        optionsContainer.removeAllViews();
        final ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        // A fixed height is used only in AVG mode with a long list: more than 3 options when the
        // stage holds more than one dialog, more than 6 otherwise. Every other case wraps content.
        // With 4 options in a multi-dialog stage, the rows alone need 4 × (44 + 10) = 216dp, more
        // than the fixed 194dp.
        if (novelStage.getCurrentScene() == SceneType.AVG_MODE) {
            if (novelStage.getDialogCountInStage() > 1) {
                if (optionsList != null && optionsList.size() > 3) {
                    layoutParams.height = DensityUtils.dp2px(context, 194.0F);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else {
                if (optionsList != null && optionsList.size() > 6) {
                    layoutParams.height = DensityUtils.dp2px(context, 410.0F);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (optionsList != null && optionsList.size() > 0) {
            for (int i = 0; i < optionsList.size(); i++) {
                final DataChapterDetail.BranchJumpBean option = optionsList.get(i);
                if (option != null) {
                    TextView optionView = (TextView) View.inflate(context, R.layout.item_novel_one_option, null);
                    optionView.setText(option.getContent());
                    // The listener field is read when the row is tapped, not when the row is
                    // built, so a null listener makes the tap a no-op.
                    optionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onBranchClick(bean, option);
                            }
                        }
                    });
                    // Each row spans the container width, is 44dp tall and sits 10dp below the one
                    // before it.
                    LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 44.0F));
                    viewLayoutParams.topMargin = DensityUtils.dp2px(context, 10.0F);
                    optionsContainer.addView(optionView, viewLayoutParams);
                }
            }
        }
    }

    @Override
    public void bindMaterial(DataChapterDetail.DialogRespsBean.DialogMaterialResp materialResp, DialogActionListener listener, int position, boolean isPlaying, DataChapterDetail.DialogRespsBean.RoleRespBean roleRespBean) {
    }
}
