/*
 * Binds each ending to a cell with a name field, a cover image and a delete button, and reports
 * cover clicks, name focus and deletions to an EndingItemListener. Each bind attaches new
 * listeners that capture the bound position and data object. Pressing the keyboard send action
 * writes the trimmed name straight into that data object and hides the keyboard. A delete removes
 * the item from the items list before the listener hears of it, so the host sees the list already
 * shrunk.
 */
package com.solrino.novel.write.story.ending;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.novel.R;
import com.solrino.sharedbox.utils.DisplayUtils;

class EndingAdapter extends BaseRecyclerAdapter<DataNovelEnding> {

    /**
     * Callbacks carry the adapter position from bind time plus the ending id. onNameFocused also
     * hands over the EditText so the host can read its text later.
     */
    interface EndingItemListener {
        void onCoverClick(int position, long id);
        void onItemDeleted(int position, long id);
        void onNameFocused(int position, EditText editText);
    }

    private Context context;
    private EndingItemListener itemListener;

    public EndingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reaches the input method service through the adapter's context. The edit text's window token
     * picks the window whose keyboard is closed, and flags 0 sets no extra hide conditions.
     */
    public void hideInputMethod(EditText editText) {
        // 隐藏软键盘动作处理
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(),
                    0);
        }
    }

    public void setItemListener(
            EndingItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof EndingViewHolder) {
            EndingViewHolder viewHolder = (EndingViewHolder) holder;
            // When getItem returns null, the recycled cell keeps the text and listeners from its
            // earlier bind.
            DataNovelEnding data = getItem(position);
            if (data != null) {
                viewHolder.nameEdit.setText(data.getName());
                // Only gaining focus is reported. Losing focus does not save the text, so the host
                // keeps the EditText to read it at save time.
                viewHolder.nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus && itemListener != null) {
                            itemListener.onNameFocused(position, viewHolder.nameEdit);
                        }
                    }
                });
                viewHolder.nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (v == viewHolder.nameEdit) {
                            // Only the send action commits: the trimmed text replaces the ending's
                            // name, so typing alone never changes the data object. Returning true
                            // consumes the action.
                            if (actionId == EditorInfo.IME_ACTION_SEND) {
                                data.setName(viewHolder.nameEdit.getText().toString().trim());
                                hideInputMethod(viewHolder.nameEdit);
                                return true;
                            }
                        }
                        return false;
                    }
                });
                viewHolder.coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onCoverClick(position, data.getId());
                        }
                    }
                });
                // The cover loads at 108 by 149 dp converted to pixels, with the placeholder
                // drawable shown meanwhile.
                UxinImageLoader.getInstance()
                        .displayWithSize(viewHolder.coverView,
                                data.getUrl(),
                                R.drawable.bg_placeholder_160_222,
                                DisplayUtils.dpToPx(108),
                                DisplayUtils.dpToPx(149));
                viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bounds check rejects a position captured at bind time that no longer
                        // fits the list. Example: with 5 items, deleting position 1 removes it,
                        // notifies the removal, then marks positions 1 to 3 changed (4 items minus
                        // 1 = 3). Those rows are rebound, so their listeners capture their new
                        // indices.
                        if (position >= 0 && position <= items.size() - 1) {
                            items.remove(position);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, items.size() - position);
                            // The listener runs after the removal, so items.size() already
                            // reflects the deletion there.
                            if (itemListener != null) {
                                itemListener.onItemDeleted(position, data.getId());
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_novel_ending_management, parent, false);
        return new EndingViewHolder(view);
    }

    /**
     * Holds the three views, looked up once per inflated cell, so binds do not repeat
     * findViewById.
     */
    class EndingViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView, deleteView;
        EditText nameEdit;

        public EndingViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_ending_cover);
            deleteView = itemView.findViewById(R.id.iv_ending_delete);
            nameEdit = itemView.findViewById(R.id.et_ending_name);
        }
    }
}
