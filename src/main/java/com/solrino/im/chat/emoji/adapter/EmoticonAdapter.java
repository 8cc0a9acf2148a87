/*
 * Shows text emoticons in a RecyclerView with one TextView cell per item. onCreateViewHolder
 * inflates the same emoticon layout for every view type, and onBindViewHolder writes the item's
 * emoticon string into that cell.
 */
package com.solrino.im.chat.emoji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.im.R;
import com.solrino.im.emoji.entity.EmojiItem;
import com.solrino.im.emoji.entity.EmoticonItem;

public class EmoticonAdapter extends BaseRecyclerAdapter<EmojiItem> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // With a single layout every holder is an EmoticonViewHolder, but every list item must be
        // an EmoticonItem or the cast below throws ClassCastException.
        EmoticonViewHolder viewHolder = (EmoticonViewHolder)holder;
        String emoticon = ((EmoticonItem) items.get(position)).getEmoticon();
        viewHolder.emoticonText.setText(emoticon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(AppResources.getInstance().getContext()).inflate(R.layout.im_item_emoticons, parent, false);
        return new EmoticonViewHolder(view);
    }

    static class EmoticonViewHolder extends RecyclerView.ViewHolder {
        private TextView emoticonText;

        public EmoticonViewHolder(View view) {
            super(view);
            emoticonText = (TextView) view.findViewById(R.id.tv_emoticons);
        }
    }
}
