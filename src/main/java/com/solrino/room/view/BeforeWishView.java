/*
 * A wish content view for the state before any wish exists: it inflates its own layout into itself
 * and, on refresh, sets its text to the no-wishlist message.
 */
package com.solrino.room.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.solrino.room.R;
import com.solrino.room.wish.view.BaseWishContentView;

import org.jetbrains.annotations.Nullable;

public final class BeforeWishView extends BaseWishContentView {

    @Nullable
    private TextView contentView;

    public BeforeWishView(@Nullable Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.live_item_view_wish_before, this, true);
        contentView = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent() {
        // contentView is null if the layout lacks tv_content, and refresh then does nothing.
        if (contentView != null) {
            contentView.setText(R.string.live_no_wishlist);
        }
    }
}
