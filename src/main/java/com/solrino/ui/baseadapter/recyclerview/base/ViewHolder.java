/*
 * Holds one inflated row and caches the views found in it by id, so later setters skip
 * findViewById. Each setter fetches its view through getView and returns the holder, so calls
 * chain.
 */
package com.solrino.ui.baseadapter.recyclerview.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of CommonAdapter: finds a row's views by id once and keeps them, with setters for
 * the common jobs (text, visibility, clicks).
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
        convertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false so the RecyclerView can add the row itself, while the parent's
        // layout params still apply to it.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // An id not found in the row stores null, which the next call treats as a miss and
            // searches for again.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment, not here.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * Sets text that carries spans (links, colours); the view is made to pass taps to the spans'
     * click handlers.
     */
    public ViewHolder setSpannedText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        // Without LinkMovementMethod, the ClickableSpans in the text receive no taps.
        textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        return this;
    }

    public ViewHolder setSpanText(int viewId, CharSequence text) {
        return setSpannedText(viewId, text);
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // GONE rather than INVISIBLE, so a hidden view gives up its space in the row.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }
}
