/*
 * Feeds string tags to a tag list. Each tag is inflated from one fixed layout whose root is
 * expected to be a TextView; blank tags are hidden and the others are shown with their text.
 */
package com.solrino.room.view;

import android.view.View;
import android.widget.TextView;

import com.solrino.room.R;
import com.solrino.ui.taglist.TagListAdapter;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class GoodsTagAdapter extends TagListAdapter<String> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.live_layout_cart_goods_tag;
    }

    @Override
    public void bindView(int position, int viewType, @Nullable View view, @Nullable String data) {
        // A null tag or a root that is not a TextView is skipped without touching its visibility.
        if (view instanceof TextView && data != null) {
            if (StringsKt.isBlank(data)) {
                ((TextView) view).setVisibility(View.GONE);
            } else {
                ((TextView) view).setVisibility(View.VISIBLE);
                ((TextView) view).setText(data);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
