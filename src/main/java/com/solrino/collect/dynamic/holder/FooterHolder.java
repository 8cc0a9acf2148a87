/*
 * Footer row that shows a message at the end of a list. create inflates item_nomore_footer into a
 * new holder, and bind copies the text of a FooterData into the row's text view, so bind needs a
 * non-null FooterData.
 */
package com.solrino.collect.dynamic.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;
import com.solrino.data.common.FooterData;

public class FooterHolder extends RecyclerView.ViewHolder {
    private final TextView noMoreTextView;

    public FooterHolder(View itemView) {
        super(itemView);
        noMoreTextView = itemView.findViewById(R.id.tv_nomore_des);
    }

    public static FooterHolder create(Context context, ViewGroup parent) {
        // Inflating against the parent with attach set to false resolves the layout params while
        // leaving attachment to RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_nomore_footer, parent, false);
        FooterHolder holder = new FooterHolder(inflate);
        return holder;
    }

    public void bind(FooterData footerData) {
        noMoreTextView.setText(footerData.getText());
    }
}
