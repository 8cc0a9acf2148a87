/*
 * Single callback that passes a list's RecyclerView scroll offsets dx and dy.
 */
package com.solrino.radio.library;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public interface ScrollCallback {

    void onListScrolled(@NotNull RecyclerView recyclerView, int dx, int dy);
}
