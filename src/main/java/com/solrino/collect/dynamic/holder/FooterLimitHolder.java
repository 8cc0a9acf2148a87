/*
 * Footer row that displays a limit notice: create inflates item_limit_footer into a new holder,
 * and bind places the given string in its text view.
 */
package com.solrino.collect.dynamic.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;

public class FooterLimitHolder extends RecyclerView.ViewHolder {
    private final TextView limitTextView;

    public FooterLimitHolder(View itemView) {
        super(itemView);
        limitTextView = itemView.findViewById(R.id.tv_limit_des);
    }

    public static FooterLimitHolder create(Context context, ViewGroup parent) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_limit_footer, parent, false);
        return  new FooterLimitHolder(inflate);
    }

    /**
     * The text is set as given, and each new bind replaces the earlier text.
     */
    public void bind(String limitText) {
        limitTextView.setText(limitText);
    }

}
