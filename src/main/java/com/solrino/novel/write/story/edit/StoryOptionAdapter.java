/*
 * Binds the options of one story content item. Each row shows the option text plus, depending on
 * the option, a chapter-jump label, a branch icon, an ending label and a nested list of formulas.
 * Taps on the jump label, the ending label or any formula row go to the StoryUpdateListener with
 * the adapter's mode and the content position, so the receiver knows which item and which edit
 * mode they belong to. Taps on the option text or its edit icon go to the OnOptionClickListener
 * with the option's own position. Every view of a row is set in bindItemClick.
 */
package com.solrino.novel.write.story.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.data.common.DataOptions;
import com.solrino.data.novel.DataFormula;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.novel.R;
import com.solrino.novel.write.story.StoryUpdateListener;

import java.util.List;

/**
 * @Desc 剧情选项
 */
public class StoryOptionAdapter extends BaseRecyclerAdapter<DataOptions> {

    private Context context;
    private StoryUpdateListener storyEditCallback;
    private OnOptionClickListener optionClickListener;
    /**
     * The edit mode from the constructor, passed unchanged to every callback this adapter fires.
     */
    private int mode;

    public StoryOptionAdapter(Context context, int updateMode) {
        this.context = context;
        this.mode = updateMode;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, final int contentPosition, final int position) {
        super.bindItemClick(holder, contentPosition, position);

        if (holder instanceof OptionViewHolder) {
            final OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
            // A null option leaves the recycled row untouched.
            final DataOptions dataOptions = getItem(position);
            if (null != dataOptions) {
                // TextUtils.isEmpty covers both null and empty content, and either one shows blank
                // text.
                if (!TextUtils.isEmpty(dataOptions.getContent())) {
                    optionViewHolder.nameView.setText(dataOptions.getContent());
                } else {
                    optionViewHolder.nameView.setText("");
                }
                // One of three layouts is chosen by target type. Chapter targets show only the
                // jump label, branch targets show only the branch icon, and any other type hides
                // both.
                if (dataOptions.getTargetType() == DataOptions.TARGETTYPE_CHAPTER) {
                    // 章节Id，设置跳转展示选项
                    optionViewHolder.branchView.setVisibility(View.GONE);
                    optionViewHolder.jumpView.setVisibility(View.VISIBLE);
                    // The target rank fills the format placeholder in the jump string. The tap
                    // reports the target chapter id and rank for this content position.
                    optionViewHolder.jumpView.setText(String.format(context.getString(R.string.novel_edit_chapter_jump), dataOptions.getTargetChapterRank()));
                    optionViewHolder.jumpView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != storyEditCallback) {
                                storyEditCallback.onRangeChanged(mode, contentPosition, dataOptions.getTargetChapterId(), dataOptions.getTargetChapterRank());
                            }
                        }
                    });
                } else if (dataOptions.getTargetType() == DataOptions.TARGETTYPE_BRANCH) {
                    // 分支剧情选项
                    optionViewHolder.jumpView.setVisibility(View.GONE);
                    optionViewHolder.branchView.setVisibility(View.VISIBLE);
                } else {
                    optionViewHolder.branchView.setVisibility(View.GONE);
                    optionViewHolder.jumpView.setVisibility(View.GONE);
                }

                if (null != dataOptions.getNovelEnding()) {
                    // 设置结局
                    optionViewHolder.endingView.setVisibility(View.VISIBLE);
                    final DataNovelEnding novelEnding = dataOptions.getNovelEnding();
                    // The label reads the ending_setting string, a full-width colon, then the
                    // ending name; tapping it hands that ending back through onEndingLoaded.
                    optionViewHolder.endingView.setText(context.getString(R.string.ending_setting) + "：" + novelEnding.getName());
                    optionViewHolder.endingView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != storyEditCallback) {
                                storyEditCallback.onEndingLoaded(mode, contentPosition, novelEnding);
                            }
                        }
                    });
                } else {
                    // 无结局，隐藏
                    optionViewHolder.endingView.setVisibility(View.GONE);
                }

                // 设置公式参数
                if (null != dataOptions.getFormulaList() && dataOptions.getFormulaList().size() > 0) {
                    // A new NovelFormulaListAdapter and layout manager are made on every bind. Tapping any
                    // formula row reports the whole list, not the row.
                    optionViewHolder.formulaList.setVisibility(View.VISIBLE);
                    optionViewHolder.formulaList.setLayoutManager(new LinearLayoutManager(context));
                    final List<DataFormula> formulaList = dataOptions.getFormulaList();
                    NovelFormulaListAdapter formulaAdapter = new NovelFormulaListAdapter(context);
                    optionViewHolder.formulaList.setAdapter(formulaAdapter);
                    // The list and the adapter both come from this option, so a recycled row shows
                    // this option's formulas, or a hidden list when it has none.
                    formulaAdapter.setItems(formulaList);
                    formulaAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int ignored) {
                            if (null != storyEditCallback) {
                                storyEditCallback.onFormulasLoaded(mode, contentPosition, formulaList);
                            }
                        }

                        @Override
                        public void onItemLongClick(View itemView, int ignored) {
                        }
                    });
                } else {
                    optionViewHolder.formulaList.setVisibility(View.GONE);
                }

                // One listener serves both the text area and the edit icon. The tapped view is
                // passed as the second argument so the receiver can tell them apart. Position here
                // is the option's index, not the content position.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != optionClickListener) {
                            // 剧情选项编辑点击监听
                            optionClickListener.onOptionClick(optionViewHolder.itemView, v, dataOptions.getTargetChapterId(), dataOptions.getContent(), position, mode);
                        }
                    }
                };
                optionViewHolder.nameLayout.setOnClickListener(clickListener);
                optionViewHolder.editView.setOnClickListener(clickListener);
            }
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Each new row replaces the constructor's context with the parent's, and later string
        // lookups in bindItemClick use that context.
        this.context = parent.getContext();
        View itemView = inflater.inflate(R.layout.item_story_content_option, parent, false);
        return new OptionViewHolder(itemView);
    }

    private static class OptionViewHolder extends RecyclerView.ViewHolder {
        ImageView editView;
        ImageView branchView;
        LinearLayout nameLayout;
        TextView nameView;
        View pendantView;
        TextView jumpView;
        TextView endingView;
        RecyclerView formulaList;

        OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            editView = itemView.findViewById(R.id.iv_story_content_option_edit);
            nameLayout = itemView.findViewById(R.id.ll_story_content_option_name);
            branchView = itemView.findViewById(R.id.iv_story_content_option_branch);
            nameView = itemView.findViewById(R.id.tv_story_content_option_name);
            pendantView = itemView.findViewById(R.id.ll_story_content_option_pendant);
            // The jump label, the ending label and the formula list are looked up inside the
            // pendant view, not in the whole row.
            jumpView = pendantView.findViewById(R.id.tv_novel_edit_jump);
            endingView = pendantView.findViewById(R.id.tv_novel_edit_ending);
            formulaList = pendantView.findViewById(R.id.rv_novel_edit_formula);
        }
    }

    public void setOptionClickListener(OnOptionClickListener clickListener) {
        this.optionClickListener = clickListener;
    }

    interface OnOptionClickListener {
        /**
         * 剧情选项编辑点击监听：右下角编辑icon和选项文字点击触发本事件
         *
         * @param parentView       选项item view
         * @param lastFocused      被点击的view
         * @param targetChapterId  选项跳转章节id
         * @param itemView         选项文字
         * @param position         选项相对位置
         * @param storyUpdateModel 编辑模式类型
         */
        void onOptionClick(View parentView, View lastFocused, long targetChapterId, String itemView, int position, int storyUpdateModel);
    }

    /**
     * Without a callback, taps on the jump label, the ending label and the formula rows are
     * ignored.
     */
    public void setStoryEditCallback(StoryUpdateListener callback) {
        this.storyEditCallback = callback;
    }
}
