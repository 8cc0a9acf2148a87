/*
 * Feeds a RecyclerView grid of emoji cells, showing each item as an emoji image, a delete button
 * or an empty placeholder. getItemViewType maps each item's type to a layout resource.
 * onCreateViewHolder inflates that resource and picks the holder by comparing it against the same
 * constants. onBindViewHolder then sets a background drawable according to the holder's class. The
 * three methods share the layout constants, so a new item type needs a layout, a holder and a
 * branch in each.
 */
package com.solrino.im.chat.emoji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.im.R;
import com.solrino.im.emoji.entity.EmojiImageItem;
import com.solrino.im.emoji.entity.EmojiItem;

public class EmojiGridAdapter extends BaseRecyclerAdapter<EmojiItem> {

    /**
     * Used for every item type other than placeholder and delete button, so it is also the
     * fallback for unrecognised types.
     */
    private static final int emojiLayoutRes = R.layout.im_item_emoji;
    private static final int deleteButtonLayoutRes = R.layout.im_item_emoji_delete_btn;
    private static final int placeholderLayoutRes = R.layout.im_item_emoji_place_holder;

    // The view type of each item is the layout resource it is inflated from.
    @Override
    public int getItemViewType(int position) {
        EmojiItem item = items.get(position);
        switch (item.getType()){
            case PLACEHOLDER:
                return placeholderLayoutRes;
            case DELETE_BUTTON:
                return deleteButtonLayoutRes;
            // Any type not matched above, including image emoji, gets the emoji layout and
            // therefore an EmojiViewHolder.
            default:
                return emojiLayoutRes;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof EmojiViewHolder) {
            final EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
            // Items whose type is neither placeholder nor delete button must be EmojiImageItem
            // instances, or this cast throws ClassCastException.
            final EmojiImageItem item = (EmojiImageItem)items.get(position);
            emojiViewHolder.emojiIcon.setBackgroundResource(item.getIconResId());
        } else if (holder instanceof DeleteButtonViewHolder) {
            DeleteButtonViewHolder deleteButtonViewHolder = (DeleteButtonViewHolder)holder;
            deleteButtonViewHolder.deleteIcon.setBackgroundResource(R.drawable.im_icon_emoji_delete);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context from AppResources, and with attachToRoot false
        // because the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(AppResources.getInstance().getContext()).inflate(viewType, parent, false);
        if (viewType == placeholderLayoutRes) {
            // Placeholder cells get no binding in onBindViewHolder, so they stay empty and only
            // fill a grid slot.
            return new PlaceholderViewHolder(view);
        } else if (viewType == deleteButtonLayoutRes) {
            return new DeleteButtonViewHolder(view);
        } else {
            return new EmojiViewHolder(view);
        }
    }

    static class EmojiViewHolder extends RecyclerView.ViewHolder {
        private ImageView emojiIcon;

        public EmojiViewHolder(View view) {
            super(view);
            emojiIcon = (ImageView) view.findViewById(R.id.iv_emoji);
        }
    }

    static class DeleteButtonViewHolder extends RecyclerView.ViewHolder {
        private ImageView deleteIcon;

        public DeleteButtonViewHolder(View view) {
            super(view);
            deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }

    static class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }
}
