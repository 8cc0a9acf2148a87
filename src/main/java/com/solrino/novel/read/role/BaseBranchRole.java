/*
 * Builds the branch-choice row. Each bind clears the option container and adds one inflated text
 * row per non-null option. Each row's click sends the dialog and that option to the listener. The
 * scroll view height is capped only in AVG scenes, depending on how many dialogs the stage holds
 * and how many options there are. bindDialog does not call the parent bind, so the empty overrides
 * below stand in for avatar, name, text, badge and material, which this row does not have.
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

/**
 * Description 小说分支选择.
 */

public class BaseBranchRole extends BaseAvgRole {

    LinearLayout container;
    NestedScrollView scrollView;

    public BaseBranchRole(View view, AvgRoleEventListener roleEventListener) {
        super(view);
        container = view.findViewById(R.id.ll_container);
        scrollView = view.findViewById(R.id.scroll_view);
        setListener(roleEventListener);
    }

    @Override
    public void bindDialog(IAvgNovelStage avgStage, final Context context, final DataChapterDetail.DialogRespsBean dialog, int position) {
        List<DataChapterDetail.BranchJumpBean> datas = dialog.getOptionsList();

        // The holder is recycled, so the rows from the previous dialog must be removed before new
        // ones are added.
        container.removeAllViews();

        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();

        //分支选项数量和高度的绑定逻辑：
        //avg模式下，舞台内对话多于一条时，超过3项设置固定高度；否则超过6项设置固定高度。
        //其余情况布局高度为wrap_content。
        if (avgStage.getCurrentScene() == SceneType.AVG_MODE) {
            // For example, an AVG stage holding 2 dialogs with 4 options gets a fixed 194dp height
            // and scrolls. If the stage holds 1 dialog, the cap is 410dp and applies only above 6
            // options. A null option list always gets WRAP_CONTENT.
            if (avgStage.getDialogCountInStage() > 1) {
                if (datas != null && datas.size() > 3) {
                    layoutParams.height = DensityUtils.dip2px(context, 194.0F);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else {
                if (datas != null && datas.size() > 6) {
                    layoutParams.height = DensityUtils.dip2px(context, 410.0F);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                final DataChapterDetail.BranchJumpBean bean = datas.get(i);
                // Null entries are skipped, so the number of rows can be less than the list size.
                if (bean != null) {
                    TextView textView = (TextView) View.inflate(context, R.layout.item_novel_one_option, null);
                    textView.setText(bean.getContent());
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at click time, so a listener set after binding
                            // is still used.
                            if (listener != null) {
                                listener.onBranchClick(dialog, bean);
                            }
                        }
                    });
                    // Every option row is a full-width 44dp row with a 10dp top margin.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 44.0F));
                    params.topMargin = DensityUtils.dip2px(context, 10.0F);
                    container.addView(textView, params);
                }
            }
        }
    }

    @Override
    public void setAvatarUrl(String url) {
        // 实现空方法
    }

    @Nullable
    @Override
    public View getCoverView() {
        return null;
    }

    @Override
    public void setRoleName(CharSequence name) {
        // 实现空方法
    }

    @Override
    public void setContentText(CharSequence content, boolean isShow) {
        // 实现空方法
    }

    @Nullable
    @Override
    public TextView getCommentCountView() {
        return null;
    }

    @Nullable
    @Override
    public View getAvatar() {
        return null;
    }

    @Nullable
    @Override
    public View getNameView() {
        return null;
    }

    @Override
    public void bindMaterial(DataChapterDetail.DialogRespsBean.DialogMaterialResp resp, AvgRoleEventListener listener,
                             int dialogIndex, boolean isPlayingAudioIndex,
                             DataChapterDetail.DialogRespsBean.RoleRespBean roleResp) {
        // 实现空方法
    }

}
