/*
 * Shows shield words as removable chips in a RecyclerView, with a theme fixed at construction and
 * applied once per holder. The owner fills the list through setWords, addWord and removeWord, and
 * each issues the matching change notification. Tapping a chip's delete icon only reports the word
 * to OnWordDeleteListener. The row leaves the list only when the owner later calls removeWord.
 */
package com.solrino.collect.forbid.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.collect.network.data.DataForbidWord;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompat;

public class ForbidWordAdapter extends RecyclerView.Adapter<ForbidWordAdapter.WordViewHolder> {

    private List<DataForbidWord> words;
    private OnWordDeleteListener listener;

    /**
     * This field is final and read only in holder constructors, so every holder of one adapter
     * shares one theme.
     */
    private final boolean darkTheme;

    public ForbidWordAdapter(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    static class WordViewHolder extends RecyclerView.ViewHolder {

        View parentView;

        TextView wordText;

        AppCompatImageView deleteIcon;

        public WordViewHolder(@NonNull View itemView, boolean darkTheme) {
            super(itemView);
            parentView = itemView.findViewById(R.id.parent_shield_word);
            wordText = itemView.findViewById(R.id.tv_shield_word);
            deleteIcon = itemView.findViewById(R.id.iv_delete_shield_word);
            // The dark branch uses fixed colors and drawables. The other branch sets the text
            // color through SkinCompat instead of a fixed color.
            if (darkTheme) {
                parentView.setBackgroundResource(R.drawable.shape_rect_stroke_27292d_c18);
                wordText.setTextColor(ResourceUtils.getColor(R.color.color_B3FFFFFF));
                deleteIcon.setImageResource(R.drawable.icon_delete_white);
            } else {
                parentView.setBackgroundResource(R.drawable.shape_skin_rect_f2f2f3_c18);
                SkinCompat.setTextColor(wordText, R.color.color_text);
                deleteIcon.setImageResource(R.drawable.icon_skin_delete_gray);
            }
        }
    }

    @Override
    public int getItemCount() {
        return words == null ? 0 : words.size();
    }

    /**
     * 设置所有屏蔽词数据.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setWords(List<DataForbidWord> words) {
        // A null or empty list is ignored, so it cannot clear words already shown. Otherwise the
        // contents are copied into the adapter's own list, replacing the old entries.
        if (words == null || words.size() <= 0) {
            return;
        }
        if (this.words == null) {
            this.words = new ArrayList<>();
        } else {
            this.words.clear();
        }
        this.words.addAll(words);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, or null before any word was added; callers read its size
     * right after an add or remove.
     */
    public List<DataForbidWord> getWords() {
        return words;
    }

    /**
     * 添加单个数据.
     */
    public void addWord(DataForbidWord word) {
        if (word == null) {
            return;
        }
        if (this.words == null) {
            this.words = new ArrayList<>();
        }
        // New words go to the top: adding c to [a, b] gives [c, a, b] and notifies an insert at 0.
        this.words.add(0, word);
        notifyItemInserted(0);
    }

    /**
     * 移除删除数据.
     */
    public void removeWord(DataForbidWord word) {
        if (word == null) {
            return;
        }
        // indexOf and remove(Object) both match by equals, so the notified index is that of the
        // removed entry, and with duplicates only the first is removed. Example: removing b from
        // [c, a, b] notifies removal at 2.
        if (words != null && words.contains(word)) {
            int index = words.indexOf(word);
            words.remove(word);
            notifyItemRemoved(index);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final WordViewHolder holder, int position) {
        DataForbidWord word = words.get(position);
        // A null entry keeps its slot but hides the text.
        if (word != null) {
            holder.wordText.setText(word.getContent());
            holder.wordText.setVisibility(View.VISIBLE);
        } else {
            holder.wordText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_delete_shield_word, parent, false);
        final WordViewHolder holder = new WordViewHolder(rootView, darkTheme);
        holder.deleteIcon.setOnClickListener(
                new ThrottleClickListener() {
                    @Override
                    public void onThrottleClick(View v) {
                        if (listener != null) {
                            // The position is read at click time rather than bind time because
                            // inserts at 0 and removals shift rows. NO_POSITION means the holder
                            // is not bound to a current row, so the click is dropped.
                            int position = holder.getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            listener.onWordDelete(words.get(position));
                        }
                    }
                });
        return holder;
    }

    /**
     * 设置点击的回调.
     */
    public void setListener(OnWordDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * 屏蔽词删除的回调.
     */
    public interface OnWordDeleteListener {

        /**
         * 点击删除图片.
         *
         * @param word 点击的数据
         */
        void onWordDelete(DataForbidWord word);
    }
}
