/*
 * Shows a list of comments in a RecyclerView and reports taps and long presses on them.
 * replaceComments or removeComment change the backing list and tell the adapter what changed.
 * onBindViewHolder fills each row and routes avatar/nickname taps and row long presses to a
 * CommentActionListener. The click handlers read the listener field only when a click happens, so
 * setListener works whether it is called before or after rows are bound.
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

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.comment.DataComment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.video.R;
import ui.helper.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter<VideoCommentAdapter.CommentViewHolder> {

    private Context            context;
    private Fragment           fragment;

    /**
     * Created in both constructors and never set to null here, so the null checks act only as
     * guards.
     */
    private List<DataComment>   comments;

    private CommentActionListener listener;

    public VideoCommentAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        comments = new ArrayList<>();
    }

    public VideoCommentAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
       return comments ==null ? 0 : comments.size();
    }

    /**
     * Clears the list and then copies the given list in. datas must not be null, or addAll throws
     * after the old comments are already gone.
     */
    public void replaceComments(List<DataComment> datas){
        if(comments !=null){
            comments.clear();
            comments.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Positions outside 0..size-1 are ignored. Rows after the removed one are rebound so their
     * long-press handlers report the new index: removing index 1 of 4 shifts old rows 2 and 3 to 1
     * and 2.
     */
    public void removeComment(int position) {
        if (position < 0 || position >= comments.size()) {
            return;
        }
        comments.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // If the entry is null, the recycled holder keeps its earlier text and listeners.
        final DataComment comment = comments.get(position);
        if (comment != null) {
            DataLogin userInfo = comment.getUserInfo();
            if (userInfo != null) {
                ImageLoader.getInstance().loadInto(holder.avatarView,userInfo.getHeadPortraitUrl(), ImageOptions.builder().setFadeDuration(30).setPlaceholder(R.drawable.pic_me_avatar).size(200));
                holder.nicknameView.setText(userInfo.getNickname());
            } else {
                // Resets the avatar and nickname so a recycled row does not keep showing the
                // previous commenter.
                holder.avatarView.setImageResource(R.drawable.pic_me_avatar);
                holder.nicknameView.setText("");
            }
            holder.timeView.setText(TimeFormatter.formatUploadTime(comment.getCreateTime()));
            holder.contentView.setText(comment.getContent());
            // Captures the position at bind time, which is why removeComment rebinds later rows;
            // returning true consumes the long press.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        listener.onCommentLongClick(comment, position);
                    }
                    return true;
                }
            });
            holder.nicknameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks userInfo again at click time and sends nothing if it is missing.
                    if (listener != null && comment.getUserInfo() != null) {
                        listener.onUserClick(comment.getUserInfo().getUid());
                    }
                }
            });
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && comment.getUserInfo() != null) {
                        listener.onUserClick(comment.getUserInfo().getUid());
                    }
                }
            });
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_item_video_comment, parent, false);
        return new CommentViewHolder(itemView);
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the four child views once per inflated row so binding does not search again.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder{

        ImageView avatarView;
        TextView nicknameView;
        TextView timeView;
        TextView contentView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_commenter_avatar);
            nicknameView = itemView.findViewById(R.id.tv_video_commenter_nickname);
            timeView = itemView.findViewById(R.id.tv_video_comment_create_time);
            contentView = itemView.findViewById(R.id.tv_video_comment_content);
        }
    }

    public interface CommentActionListener {
        void onUserClick(long uid);

        void onCommentLongClick(DataComment comment, int position);
    }
}
