/*
 * Lists chapters with a check button each and records which ones the user ticks for a batch
 * publish. Ticked chapters are held in a sparse array keyed by adapter position. The count is
 * capped by a limit read from the account configuration when the adapter is built. Every tap
 * reports the new count to an optional listener, and the owner reads the selection through
 * getSelectedChapters when the user confirms.
 */
package com.solrino.novel.write.story.chapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import app.log.AppLogger;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.config.DataConfiguration;
import com.solrino.novel.R;
import com.solrino.novel.write.view.HookStyleCheckButton;

public class AvgNovelBatchPublishAdapter extends BaseRecyclerAdapter<ChaptersBean> {

    public static final String TAG = "AvgNovelBatchPublishAdapter";
    /**
     * Keyed by the position given to bindItemClick. A row counts as selected exactly when an entry
     * exists at its position, and removing the entry deselects it.
     */
    private SparseArray<ChaptersBean> selectedChapters = new SparseArray<>();
    /**
     * Upper bound on selected chapters. It stays 20 unless the account configuration supplies its
     * own value in the constructor.
     */
    private int maxPublishNum = 20;
    private OnSelectionChangedListener selectionListener;

    public AvgNovelBatchPublishAdapter() {
        DataConfiguration config =
                ServiceHub.getInstance().getAccountService().getConfiguration();
        // With a null configuration the default of 20 is kept and nothing is logged.
        if (config != null) {
            maxPublishNum = config.getChapterPublishMaxNum();
            AppLogger.common(TAG,"chapterPublishMaxNum : " +  maxPublishNum);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
                                               @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_avg_novel_batch_publish_item, parent, false);
        return new ChapterViewHolder(view);
    }

    /**
     * Runs on each bind. It fills the row label, sets the check state, then installs a click
     * listener that toggles the selection. The label is the formatted chapter-rank string, two
     * spaces, then the title, or nothing for a null title.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        if(holder instanceof ChapterViewHolder){
            ChapterViewHolder chapterHolder = (ChapterViewHolder) holder;
            final ChaptersBean chapter = getItem(position);
            if(chapter != null){
                chapterHolder.contentView.setText(String.format(chapterHolder.contentView.getContext().getString(R.string.tv_avg_batch_chapter_num),
                        chapter.getChapterRank()) + "  " + (chapter.getTitle() == null ? "" : chapter.getTitle()));
                // The tick is taken from the sparse array rather than from the recycled view, so a
                // reused holder does not carry over another row's check state.
                if(selectedChapters.size() > 0 && selectedChapters.get(position) != null){
                    chapterHolder.checkButton.setSelectedStatus();
                }else{
                    chapterHolder.checkButton.setNormalStatus();
                }

                chapterHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deselecting is always allowed. Selecting is refused with a toast once
                        // the limit is reached: with a limit of 20 and 20 already chosen, a 21st
                        // tap shows the toast and leaves the button unchecked.
                        if(chapterHolder.checkButton.isChecked()){
                            chapterHolder.checkButton.setNormalStatus();
                            if(selectedChapters.size() > 0 && selectedChapters.get(position) != null){
                                selectedChapters.remove(position);
                            }
                        }else{
                            if(selectedChapters.size() >= maxPublishNum){
                                ToastUtils.show4(String.format(chapterHolder.itemView.getContext()
                                                .getString(R.string.toast_avg_publish_max_num),
                                        maxPublishNum));
                            }else {
                                selectedChapters.put(position, chapter);
                                chapterHolder.checkButton.setSelectedStatus();
                            }
                        }
                        // Sent after every tap, including refused ones, so the count can be the
                        // same as before.
                        if(selectionListener != null){
                            selectionListener.onSelectionCountChanged(selectedChapters.size());
                        }
                    }
                });
            }
        }

    }

    /**
     * Holds the label and check button of one row, looked up once from the batch publish item
     * layout.
     */
    static class ChapterViewHolder extends RecyclerView.ViewHolder {

        private TextView contentView;
        private HookStyleCheckButton checkButton;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_chapter_content);
            checkButton = itemView.findViewById(R.id.hscb_check_single);

        }
    }

    /**
     * Returns null instead of an empty array when nothing is selected, so callers must check for
     * null before iterating.
     */
    public SparseArray<ChaptersBean> getSelectedChapters(){
        if(selectedChapters != null && selectedChapters.size() > 0){
            return selectedChapters;
        }else{
            return null;
        }
    }

    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Receives the number of selected chapters after each row tap.
     */
    public interface OnSelectionChangedListener {
        void onSelectionCountChanged(int count);
    }
}
