/*
 * Binds comments to RecyclerView rows, each showing the commenter's avatar, nickname, relative
 * creation time and text. The adapter keeps its own list. setComments copies the given items into
 * it, and removeItem drops one row and shifts the rest, so a caller holding a separate list must
 * change both to keep them in step. Taps on the avatar or nickname, and long presses on a row, are
 * forwarded to the one CommentActionListener if it is set.
 */
package com.solrino.video.comment.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.comment.DataComment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.video.R;
import com.solrino.video.util.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * Owned by the adapter and filled only by copying in setComments, so later changes to the
     * caller's list do not show until setComments runs again.
     */
    private List<DataComment> comments;
    private Context context;
    private Fragment fragment;


    public CommentAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        comments = new ArrayList<>();
    }

    public CommentAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Replaces the whole contents and redraws every row. An empty list clears the rows; items must
     * not be null, since addAll would throw.
     */
    public void setComments(List<DataComment> items) {
        if (comments != null) {
            comments.clear();
            comments.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Out-of-range indices are ignored. After removal, rows from index onward are marked changed
     * so they rebind with their shifted positions. For example, removing index 2 of 5 leaves 4
     * rows, and the rows now at 2 and 3 rebind.
     */
    public void removeItem(int index) {
        if (index >= 0 && index < comments.size()) {
            comments.remove(index);
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, getItemCount());
        }

    }


    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.video_item_video_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, final int position) {
        final DataComment comment = comments.get(position);
        // Null entries are skipped without binding.
        if (comment == null) return;
        DataLogin userInfo = comment.getUserInfo();
        // Both branches set the avatar and the nickname, so a reused row never keeps the previous
        // commenter's name or picture.
        if (userInfo != null) {
            UxinImageLoader.getInstance().displayWithOptions(holder.avatarView, userInfo.getHeadPortraitUrl(),
                    ImageLoadOptions.create().setResizeSizeDp(30).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar).setFadeDuration(200));
            holder.nicknameView.setText(userInfo.getNickname());
        } else {
            holder.avatarView.setImageResource(R.drawable.pic_me_avatar);
            holder.nicknameView.setText("");
        }
        holder.timeView.setText(TimeFormatUtils.formatRelativeTime(comment.getCreateTime()));
        holder.contentView.setText(comment.getContent());

        // Listeners are set again on every bind because holders are reused. Each one captures this
        // row's comment and its position at bind time.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener != null) {
                    actionListener.onCommentLongClick(comment, position);
                }
                // Returning true consumes the long press.
                return true;
            }
        });
        holder.nicknameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User info is read again at tap time; without it the tap does nothing.
                if (actionListener != null && comment.getUserInfo() != null)
                    actionListener.onUserClick(comment.getUserInfo().getUid());
            }
        });
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null && comment.getUserInfo() != null)
                    actionListener.onUserClick(comment.getUserInfo().getUid());
            }
        });

    }


    /**
     * Holds the four views of one inflated row, looked up once when the row is created.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView nicknameView, timeView, contentView;
        ImageView avatarView;


        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_commenter_avatar);
            nicknameView = (TextView) itemView.findViewById(R.id.tv_video_commenter_nickname);
            timeView = (TextView) itemView.findViewById(R.id.tv_video_comment_create_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_video_comment_content);
        }
    }

    private CommentActionListener actionListener;

    /**
     * The positions passed to onCommentLongClick are adapter positions from the last bind of that
     * row.
     */
    public interface CommentActionListener {
        void onCommentLongClick(DataComment comment, int position);

        void onUserClick(long uid);
    }

    public void setActionListener(CommentActionListener listener) {
        this.actionListener = listener;
    }
}
