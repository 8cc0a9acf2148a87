/*
 * Lists blocked words, each shown with a delete icon whose click reports the word to an
 * OnWordDeleteListener rather than removing it. The adapter keeps its own list. replaceWords
 * copies a non-empty list in, insertWord adds at the top, and removeWord drops a matching item,
 * each followed by the matching RecyclerView notification. Deletion therefore takes two steps: the
 * listener learns which word was requested, and the list changes only when a caller then calls
 * removeWord. The dark theme flag chosen at construction decides each row's background, text color
 * and icon.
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
import com.solrino.collect.login.visitor.VisitorClickListener;
import com.solrino.collect.network.data.DataForbidWord;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：屏蔽词的列表Adapter
 */
public class ShieldWordListAdapter extends RecyclerView.Adapter<ShieldWordListAdapter.ShieldWordViewHolder> {

    /**
     * Null until the first non-empty replace or any insert; getItemCount reports 0 in that state.
     */
    private List<DataForbidWord> words;

    private OnWordDeleteListener deleteListener;

    private final boolean mDarkTheme;

    public ShieldWordListAdapter(boolean darkTheme) {
        mDarkTheme = darkTheme;
    }

    @Override
    public int getItemCount() {
        return words == null ? 0 : words.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void replaceWords(List<DataForbidWord> words) {
        // Null or empty input leaves the current words and display unchanged, so this method
        // cannot clear the list.
        if (words == null) {
            return;
        }
        if (words.size() > 0) {
            if (this.words == null) {
                this.words = new ArrayList<>();
            } else {
                // Cleared rather than reassigned, so the list object returned by getWords stays
                // the one in use.
                this.words.clear();
            }
            // Copying means later changes to the caller's list do not reach the adapter.
            this.words.addAll(words);
            notifyDataSetChanged();
        }
    }

    public List<DataForbidWord> getWords() {
        return this.words;
    }

    public void insertWord(DataForbidWord word) {
        if (word == null) {
            return;
        }
        if (this.words == null) {
            this.words = new ArrayList<>();
        }

        // New words go to index 0 so that the latest addition shows first.
        this.words.add(0, word);
        notifyItemInserted(0);
    }

    public void removeWord(DataForbidWord word) {
        if (word == null) {
            return;
        }
        if (this.words != null && this.words.contains(word)) {
            // The index is read before removal so that notifyItemRemoved names the row that
            // disappeared. The match relies on DataForbidWord equality, and with duplicate equal
            // entries the first one is removed.
            int index = this.words.indexOf(word);
            this.words.remove(word);
            notifyItemRemoved(index);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShieldWordViewHolder holder, int position) {
        DataForbidWord word = this.words.get(position);
        // A null entry hides the text view; a non-null one sets it visible again, because the
        // holder may have been hidden by an earlier bind.
        if (word != null) {
            holder.wordTextView.setText(word.getContent());
            holder.wordTextView.setVisibility(View.VISIBLE);
        } else {
            holder.wordTextView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ShieldWordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShieldWordViewHolder holder = new ShieldWordViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delete_shield_word, parent, false),
                mDarkTheme);
        // The listener is attached once per holder, and the position is read at click time, so it
        // stays correct after inserts and removals.
        holder.deleteImageView.setOnClickListener(new VisitorClickListener() {
            @Override
            public void onVisitorClick(View v) {
                if (deleteListener != null) {
                    int index = holder.getAdapterPosition();
                    // NO_POSITION means the row's position is currently unknown, such as during
                    // removal; the click is then ignored.
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    DataForbidWord wordToDelete = words.get(index);
                    deleteListener.onWordDelete(wordToDelete);
                }
            }
        });
        return holder;
    }

    /**
     * Receives the word whose delete icon was clicked; taking it out of the list is left to the
     * receiver.
     */
    public interface OnWordDeleteListener {
        /**
         * 屏蔽词请求删除回调
         *
         * @param word 要删除的屏蔽词
         */
        void onWordDelete(DataForbidWord word);
    }

    public void setDeleteListener(OnWordDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    static class ShieldWordViewHolder extends RecyclerView.ViewHolder {
        View parentView;
        TextView wordTextView;
        AppCompatImageView deleteImageView;

        public ShieldWordViewHolder(@NonNull View itemView, boolean darkTheme) {
            super(itemView);
            this.parentView = itemView.findViewById(R.id.parent_shield_word);
            this.wordTextView = itemView.findViewById(R.id.tv_shield_word);
            this.deleteImageView = itemView.findViewById(R.id.iv_delete_shield_word);
            // Colors and icons are fixed per holder at creation, from the theme flag given to the
            // adapter.
            if (darkTheme) {
                parentView.setBackgroundResource(R.drawable.shape_rect_stroke_27292d_c18);
                wordTextView.setTextColor(ResourceUtils.getColor(R.color.color_B3FFFFFF));
                deleteImageView.setImageResource(R.drawable.icon_delete_white);
            } else {
                parentView.setBackgroundResource(R.drawable.shape_skin_rect_f2f2f3_c18);
                skin.support.SkinCompat.setTextColor(wordTextView, R.color.color_text);
                deleteImageView.setImageResource(R.drawable.icon_skin_delete_gray);
            }
        }
    }
}
