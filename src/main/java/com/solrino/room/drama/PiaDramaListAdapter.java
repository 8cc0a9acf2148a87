/*
 * Binds script entries to list rows, each showing a cover image, a title, an intro, an author, a
 * role count and a select button. The base adapter supplies the items and row clicks, and this
 * class fills each row's views from the item at its position. A tap on the select button hands
 * that row's item to the OnDramaClickListener set through setClickListener.
 */
package com.solrino.room.drama;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.room.R;
import com.solrino.room.sound.data.DataPiaDrama;
import image.ImageScaleMode;

public class PiaDramaListAdapter extends BaseRecyclerAdapter<DataPiaDrama> {

    private OnDramaClickListener clickListener;

    /**
     * One options object serves every row, so each cover is loaded resized to 64 by 88 dp with the
     * same placeholder and error drawable.
     */
    private ImageLoadOptions imageOptions = ImageLoadOptions.create()
            .setResizeSizeDp(64, 88)
            .setPlaceholderAndErrorDrawable(ImageScaleMode.W_TO_H);

    public void setClickListener(OnDramaClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drama_list, parent, false);
        return new PiaDramaListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        // A null item returns early, so a recycled holder keeps whatever it showed before.
        final DataPiaDrama item = getItem(position);
        if (item == null) {
            return;
        }
        if (viewHolder instanceof PiaDramaListViewHolder) {
            UxinImageLoader.getInstance().displayWithOptions(((PiaDramaListViewHolder) viewHolder).coverView, item.getCoverPic(), imageOptions);
            ((PiaDramaListViewHolder) viewHolder).titleView.setText(item.getTitle());
            ((PiaDramaListViewHolder) viewHolder).introView.setText(item.getIntroduce());
            ((PiaDramaListViewHolder) viewHolder).authorView.setText(item.getAuthor());
            ((PiaDramaListViewHolder) viewHolder).actorView.setText(item.getFemaleRoleNum() + "女 · " + item.getMaleRoleNum() + "男");
            ((PiaDramaListViewHolder) viewHolder).selectButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    clickListener.onDramaClick(item);
                }
            });
        }
    }

    /**
     * Looks up the row's child views once, when the row is created, so binding only sets their
     * content.
     */
    protected static class PiaDramaListViewHolder extends RecyclerView.ViewHolder {

        private TextView selectButton;

        private TextView titleView;

        private TextView authorView;

        private TextView introView;

        private TextView actorView;

        private ShapeableImageView coverView;

        public PiaDramaListViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_drama_cover);
            titleView = itemView.findViewById(R.id.tv_drama_title);
            actorView = itemView.findViewById(R.id.tv_drama_actor);
            authorView = itemView.findViewById(R.id.tv_drama_author);
            introView = itemView.findViewById(R.id.tv_drama_intro);
            selectButton = itemView.findViewById(R.id.btn_drama_select);
        }
    }

    /**
     * Receives the item whose select button was tapped.
     */
    public interface OnDramaClickListener {
        void onDramaClick(DataPiaDrama dataPiaDrama);
    }
}
