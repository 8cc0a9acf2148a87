/*
 * Binds a chapter's options for editing. Each row shows the option text, a jump label or branch
 * icon chosen by target type, an optional ending label and an optional nested list of formulas.
 * Taps go to two listeners: the name area and edit icon reach optionClickListener, while jump,
 * ending and formula taps reach actionListener, each tagged with chapterIndex and the option's
 * position. Both listeners are set after construction and checked for null when a tap arrives, so
 * a tap before they are set does nothing. createItemViewHolder replaces context with the parent's
 * context, and later binds use that one.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.data.common.DataOptions;
import com.solrino.data.novel.DataFormula;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.novel.R;
import com.solrino.novel.write.story.ChapterOptionListener;

import java.util.List;

public class NovelChapterOptionEditorAdapter extends BaseListRecyclerAdapter<DataOptions> {

    private Context context;
    private ChapterOptionListener actionListener;
    private OptionClickListener optionClickListener;
    /**
     * Fixed at construction and passed unchanged to every callback, alongside the option's
     * position.
     */
    private int chapterIndex;

    public NovelChapterOptionEditorAdapter(Context context, int chapterIndex) {
        this.context = context;
        this.chapterIndex = chapterIndex;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, final int position, final int realPosition) {
        super.bindItemClickListeners(holder, position, realPosition);
        if (holder instanceof OptionViewHolder) {
            final OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
            final DataOptions options = getItem(realPosition);
            if (options != null) {
                // Empty content clears nameText, so a recycled row does not keep its earlier
                // text.
                if (!TextUtils.isEmpty(options.getContent())) {
                    optionViewHolder.nameText.setText(options.getContent());
                } else {
                    optionViewHolder.nameText.setText("");
                }
                // Each of the three branches sets the visibility of both jumpText and branchIcon,
                // so a recycled row never keeps a stale indicator. A chapter target shows its rank
                // in the jump string, a branch target shows only the icon, and any other type
                // shows neither.
                if (options.getTargetType() == DataOptions.TARGETTYPE_CHAPTER) {
                    optionViewHolder.branchIcon.setVisibility(View.GONE);
                    optionViewHolder.jumpText.setVisibility(View.VISIBLE);
                    optionViewHolder.jumpText.setText(String.format(context.getString(R.string.novel_edit_chapter_jump), options.getTargetChapterRank()));
                    // This listener is replaced only in the chapter branch. In the other branches
                    // jumpText is GONE, so a listener left over from an earlier item cannot be
                    // tapped.
                    optionViewHolder.jumpText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != actionListener) {
                                // Sends the option's target chapter id and rank along with
                                // chapterIndex and position.
                                actionListener.onJumpChapterClick(chapterIndex, position, options.getTargetChapterId(), options.getTargetChapterRank());
                            }
                        }
                    });
                } else if (options.getTargetType() == DataOptions.TARGETTYPE_BRANCH) {
                    optionViewHolder.jumpText.setVisibility(View.GONE);
                    optionViewHolder.branchIcon.setVisibility(View.VISIBLE);
                } else {
                    optionViewHolder.branchIcon.setVisibility(View.GONE);
                    optionViewHolder.jumpText.setVisibility(View.GONE);
                }
                // The ending label appears only when an ending is set, showing the label string, a
                // full-width colon and the ending name.
                if (options.getNovelEnding() != null) {
                    optionViewHolder.endingText.setVisibility(View.VISIBLE);
                    // Kept in a final local so the click reports the ending bound at this moment.
                    final DataNovelEnding novelEnding = options.getNovelEnding();
                    optionViewHolder.endingText.setText(context.getString(R.string.ending_setting) + "：" + novelEnding.getName());
                    optionViewHolder.endingText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != actionListener) {
                                actionListener.onEndingClick(chapterIndex, position, novelEnding);
                            }
                        }
                    });
                } else {
                    optionViewHolder.endingText.setVisibility(View.GONE);
                }
                // A null or empty formula list hides the nested list. Otherwise a new layout
                // manager and a new NovelFormulaListAdapter are created on every bind, so a rebind
                // replaces the nested adapter rather than updating it.
                if (options.getFormulaList() != null && options.getFormulaList().size() > 0) {
                    optionViewHolder.formulaList.setVisibility(View.VISIBLE);
                    optionViewHolder.formulaList.setLayoutManager(new LinearLayoutManager(context));
                    final List<DataFormula> formulaList = options.getFormulaList();
                    BaseRecyclerViewAdapter<DataFormula> novelFormulaListAdapter =
                            new NovelFormulaListAdapter(context);
                    optionViewHolder.formulaList.setAdapter(novelFormulaListAdapter);
                    novelFormulaListAdapter.setData(formulaList);
                    // A tap on any formula reports the whole list rather than the tapped one.
                    // formulaPosition is not passed on, and long clicks do nothing.
                    novelFormulaListAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int formulaPosition) {
                            if (null != actionListener) {
                                actionListener.onFormulaClick(chapterIndex, position, formulaList);
                            }
                        }

                        @Override
                        public void onItemLongClick(View view, int formulaPosition) {

                        }
                    });
                } else {
                    optionViewHolder.formulaList.setVisibility(View.GONE);
                }
                // One listener serves both the name area and the edit icon. It passes the row view
                // and the view that was tapped, so the receiver can tell which of the two was
                // used.
                View.OnClickListener editListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != optionClickListener) {
                            optionClickListener.onOptionClick(optionViewHolder.itemView, v, options.getTargetChapterId(), options.getContent(), realPosition, chapterIndex);
                        }
                    }
                };
                optionViewHolder.nameLayout.setOnClickListener(editListener);
                optionViewHolder.editIcon.setOnClickListener(editListener);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Context is overwritten with the parent's on each creation. The string formatting and
        // nested adapters built during binding use it.
        context = parent.getContext();
        View view = inflater.inflate(R.layout.item_story_content_option, parent, false);
        return new OptionViewHolder(view);
    }

    /**
     * jumpText, endingText and formulaList are looked up inside pendantView, so the layout must
     * nest them under that container.
     */
    private static class OptionViewHolder extends RecyclerView.ViewHolder {
        ImageView editIcon;
        LinearLayout nameLayout;
        ImageView branchIcon;
        TextView nameText;
        View pendantView;
        TextView jumpText;
        TextView endingText;
        RecyclerView formulaList;

        OptionViewHolder(View itemView) {
            super(itemView);
            editIcon = (ImageView) itemView.findViewById(R.id.iv_story_content_option_edit);
            nameLayout = (LinearLayout) itemView.findViewById(R.id.ll_story_content_option_name);
            branchIcon = (ImageView) itemView.findViewById(R.id.iv_story_content_option_branch);
            nameText = (TextView) itemView.findViewById(R.id.tv_story_content_option_name);
            pendantView = itemView.findViewById(R.id.ll_story_content_option_pendant);
            jumpText = (TextView) pendantView.findViewById(R.id.tv_novel_edit_jump);
            endingText = (TextView) pendantView.findViewById(R.id.tv_novel_edit_ending);
            formulaList = (RecyclerView) pendantView.findViewById(R.id.rv_novel_edit_formula);
        }
    }

    public void setOptionClickListener(OptionClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }

    public void setActionListener(ChapterOptionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Declared without a modifier, so it is package-private and only types in this package can
     * implement it to receive edit taps.
     */
    interface OptionClickListener {
        void onOptionClick(View view, View editView, long targetId, String name, int optionIndex, int
                chapterIndex);
    }
}
