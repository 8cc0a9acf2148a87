/*
 * Renders DataGroup items as tags, each with a name and a cover image loaded at 24 dp. Taps on the
 * name are forwarded to an OnTagClickListener with the bound position. An item with id -1 is drawn
 * as a blue tag with a down arrow and no cover, matching the load-more placeholder that
 * SearchSelectTagActivity appends to its joined-group list.
 */
package com.solrino.sharedbox.select.tag;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.group.DataGroup;
import com.solrino.sharedbox.R;
import com.solrino.ui.taglist.TagListAdapter;

public class TagGroupAdapter extends TagListAdapter<DataGroup> {
    private Context context;
    private ImageLoadOptions imageOptions;
    private OnTagClickListener listener;

    public TagGroupAdapter(Context c) {
        super();
        this.context = c;
        // Covers are resized to 24 x 24 dp, and the same group cover drawable is used both while
        // loading and on error.
        imageOptions = ImageLoadOptions.create().setResizeSizeDp(24, 24).setPlaceholderAndErrorDrawable(R.drawable.icon_select_group_cover);
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes(int pos) {
        return R.layout.layout_item_group_tag;
    }

    @Override
    public void bindView(int pos, int type, View view, DataGroup data) {
        // A fresh holder is built on every bind, so the child lookups repeat each time and nothing
        // is stored on the view.
        GroupTagViewHolder holder = new GroupTagViewHolder();
        holder.rootView = view.findViewById(R.id.ll_item_group_tag);
        holder.nameView = view.findViewById(R.id.tv_group_name);
        holder.coverView = view.findViewById(R.id.iv_group_cover);
        // The default background, text colour and empty compound drawables are applied first on
        // every bind, so the -1 styling below starts from a known default.
        holder.rootView.setBackgroundResource(R.drawable.rect_skin_f2f2f3_c3);
        skin.support.SkinCompat.setTextColor(holder.nameView, R.color.color_text);
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (data != null) {
            holder.nameView.setText(data.getName());
            // The listener field is read at click time, so a listener set after binding still
            // takes effect; with a null listener, taps do nothing.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(v, pos);
                    }
                }
            });
            // The cover is requested for every non-null item, including the placeholder, which
            // then hides the image view.
            UxinImageLoader.getInstance().displayWithOptions(holder.coverView, data.getCoverPicUrl(), imageOptions);
            // id -1 marks the "load more" placeholder tag
            if (data.getId() == -1) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_7FA6FA));
                holder.rootView.setBackgroundResource(R.drawable.rect_1a7fa6fa_c3);
                holder.coverView.setVisibility(View.GONE);
                holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_blue_bottom, 0);
                holder.nameView.setPadding(DensityUtils.dp2px(context, 4.0F), 0, 0, DensityUtils.dp2px(context, 2.0F));
            }
        } else {
            // Null data leaves a blank tag with no cover, and no click listener is set for it.
            holder.nameView = view.findViewById(R.id.tv_group_name);
            holder.nameView.setText("");
            holder.coverView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the clicked view and the position that tag was bound at.
     */
    public interface OnTagClickListener {
        void onTagClick(View v, int pos);
    }

    private static class GroupTagViewHolder {
        public LinearLayout rootView;
        public TextView nameView;
        public ImageView coverView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
