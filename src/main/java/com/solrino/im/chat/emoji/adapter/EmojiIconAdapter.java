/*
 * Renders one grid of emoji in which each EmojiItem is an emoji image, a delete button or an empty
 * placeholder. getItemViewType maps the item type to a layout id; onCreateViewHolder inflates that
 * id directly and picks the matching holder. onBindViewHolder then sets the image on emoji and
 * delete cells and leaves placeholders untouched.
 */
package com.solrino.im.chat.emoji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.im.R;
import com.solrino.im.emoji.entity.EmojiIcon;
import com.solrino.im.emoji.entity.EmojiItem;
import app.appinit.AppResources;

public class EmojiIconAdapter extends BaseRecyclerViewAdapter<EmojiItem> {
    private static final int EMOJI_LAYOUT = R.layout.im_item_emoji;
    private static final int DELETE_BUTTON_LAYOUT = R.layout.im_item_emoji_delete_btn;
    private static final int PLACEHOLDER_LAYOUT = R.layout.im_item_emoji_place_holder;

    @Override
    public int getItemViewType(int position) {

        // Any type other than placeholder or delete button falls to the emoji layout, and binding
        // then casts that item to EmojiIcon.
        EmojiItem item = items.get(position);
        switch (item.getType()) {
            case PLACEHOLDER:
                return PLACEHOLDER_LAYOUT;
            case DELETE_BUTTON:
                return DELETE_BUTTON_LAYOUT;
            default:
                return EMOJI_LAYOUT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (holder instanceof EmojiViewHolder) {
            // Precondition: every item reaching the emoji layout must be an EmojiIcon, since the
            // cast is unchecked.
            EmojiIcon icon = (EmojiIcon) items.get(position);
            EmojiViewHolder.getImageView((EmojiViewHolder) holder).setBackgroundResource(icon.getResourceId());
        } else if (holder instanceof DeleteButtonViewHolder) {
            // The delete cell always shows the same drawable, whatever its item holds.
            DeleteButtonViewHolder.getImageView((DeleteButtonViewHolder) holder)
                    .setBackgroundResource(R.drawable.im_icon_emoji_delete);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // view types are the layout ids themselves
        View itemView = LayoutInflater.from(AppResources.getInstance().getContext())
                .inflate(viewType, parent, false);
        // The holder choice mirrors getItemViewType, so each holder gets the layout holding the
        // view it looks up.
        RecyclerView.ViewHolder holder;
        if (viewType == PLACEHOLDER_LAYOUT) {
            holder = new PlaceholderViewHolder(itemView);
        } else if (viewType == DELETE_BUTTON_LAYOUT) {
            holder = new DeleteButtonViewHolder(itemView);
        } else {
            holder = new EmojiViewHolder(itemView);
        }
        return holder;
    }

    static class EmojiViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public EmojiViewHolder(View root) {
            super(root);
            imageView = root.findViewById(R.id.iv_emoji);
        }

        /**
         * Static accessor so the outer adapter reads the private image view without a getter on
         * each instance.
         */
        static ImageView getImageView(EmojiViewHolder holder) {
            return holder.imageView;
        }
    }

    static class DeleteButtonViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public DeleteButtonViewHolder(View root) {
            super(root);
            imageView = root.findViewById(R.id.iv_delete);
        }

        static ImageView getImageView(DeleteButtonViewHolder holder) {
            return holder.imageView;
        }
    }

    /**
     * Has no views or binding; it only fills a grid slot.
     */
    static class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View above) {
            super(above);
        }

    }
}
