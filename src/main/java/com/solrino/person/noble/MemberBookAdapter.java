/*
 * Binds a list of Book items into rows that show a cover image, a small icon, a title and an
 * author name. createViewHolder inflates one layout per row, and the holder looks up its four
 * child views once. bindItemClick then fetches the Book at the given position and fills those
 * views. Both images go through the shared image loader with the two option sets held in the
 * fields.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.read.Book;
import com.solrino.person.R;

public class MemberBookAdapter extends BaseRecyclerAdapter<Book> {

    /**
     * Covers are resized to 70 by 93 dp and show the same placeholder drawable while loading and
     * on error.
     */
    private ImageLoadOptions coverOptions =
            ImageLoadOptions.create().setResizeSizeDp(70, 93)
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);
    /**
     * Icons are asked for 12dp high, at original size.
     */
    private ImageLoadOptions iconOptions =
            ImageLoadOptions.create()
                    .setResizeHeightDp(12)
                    .enableOriginalSize();

    public MemberBookAdapter(Context context) {
        super();
    }

    /**
     * All row content is bound here, after the base class's own handling, and the item is looked
     * up by position rather than innerPosition.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int innerPosition, int position) {
        super.bindItemClick(holder, innerPosition, position);
        // Holders of any other type get only the base class's handling.
        if (holder instanceof MemberBookViewHolder) {
            Book item = getItem(position);
            // With no item at this position the method returns, and the holder keeps whatever it
            // showed before.
            if (item == null) {
                return;
            }
            MemberBookViewHolder viewHolder = (MemberBookViewHolder) holder;
            UxinImageLoader.getInstance().displayWithOptions(MemberBookViewHolder.getCoverImage(viewHolder),
                    item.getCover_img(),
                    coverOptions);
            UxinImageLoader.getInstance().displayWithOptions(MemberBookViewHolder.getSymbolImage(viewHolder),
                    item.getNovel_icon(),
                    iconOptions);
            MemberBookViewHolder.getTitleText(viewHolder).setText(item.getTitle());
            MemberBookViewHolder.getAuthorText(viewHolder).setText(item.getAuthor_name());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_width and layout_height on the layout's root are
        // not turned into LayoutParams at this point.
        return new MemberBookViewHolder(inflater.inflate(R.layout.item_continue_open_member_book, null, false));
    }

    /**
     * Caches the four child views found in the constructor, and the static getters let the adapter
     * read them without touching the private fields.
     */
    static class MemberBookViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView coverImage;
        private AppCompatImageView symbolImage;
        private TextView titleText;
        private TextView authorText;

        public MemberBookViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            symbolImage = itemView.findViewById(R.id.iv_symbol);
            titleText = itemView.findViewById(R.id.tv_title);
            authorText = itemView.findViewById(R.id.tv_author);
        }

        static TextView getTitleText(MemberBookViewHolder holder) {
            return holder.titleText;
        }

        static AppCompatImageView getCoverImage(MemberBookViewHolder holder) {
            return holder.coverImage;
        }

        static AppCompatImageView getSymbolImage(MemberBookViewHolder holder) {
            return holder.symbolImage;
        }

        static TextView getAuthorText(MemberBookViewHolder holder) {
            return holder.authorText;
        }

    }

}
