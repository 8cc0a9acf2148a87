/*
 * Shows text emoticons in a grid in which each cell displays the text of one EmoticonItem, using a
 * single layout and holder for every position.
 */
package com.solrino.im.chat.emoji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.im.R;
import com.solrino.im.emoji.entity.EmojiItem;
import com.solrino.im.emoji.entity.EmoticonItem;
import app.appinit.AppResources;

public class EmoticonsGridAdapter extends BaseRecyclerViewAdapter<EmojiItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, because every cell uses the same emoticon layout.
        View itemView = LayoutInflater.from(AppResources.getInstance().getContext())
                .inflate(R.layout.im_item_emoticons, parent, false);
        return new EmoticonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        EmoticonViewHolder emoticonViewHolder = (EmoticonViewHolder) holder;
        // Precondition: every item must be an EmoticonItem, since the cast is unchecked.
        EmoticonItem item = (EmoticonItem) items.get(position);
        String text = item.getText();
        EmoticonViewHolder.getTextView(emoticonViewHolder).setText(text);
    }

    static class EmoticonViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public EmoticonViewHolder(View root) {
            super(root);
            textView = root.findViewById(R.id.tv_emoticons);
        }

        /**
         * Static accessor so the outer adapter reads the private text view.
         */
        static TextView getTextView(EmoticonViewHolder holder) {
            return holder.textView;
        }
    }
}
