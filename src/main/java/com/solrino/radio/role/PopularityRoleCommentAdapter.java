/*
 * Adapter for a role's comment list. Position 0 is always a header with the total comment count;
 * comments follow from position 1, offset by getHeaderCount. In place of comments there may be an
 * empty placeholder row, and the last row becomes a "no more comments" footer when its comment id
 * is -1. View types are the layout resource ids, so onCreateViewHolder inflates the view type
 * directly. Edits use partial refreshes: payload 4 redraws only the header count and payload 1
 * only a comment's like state. The running total is kept in totalCount, apart from the list size.
 */
package com.solrino.radio.role;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.callback.CommentActionListener;
import app.log.AppLogger;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.data.comment.DataComment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

public class PopularityRoleCommentAdapter extends BaseRecyclerAdapter<DataComment> {
    private final String logTag = "RadioPopularityRoleCommentAdapter";

    /**
     * These layout ids double as the view type values returned by getItemViewType.
     */
    private final int countLayoutRes = R.layout.radio_item_role_comment_count;
    private final int commentLayoutRes = R.layout.radio_item_role_comment;
    private final int emptyLayoutRes = R.layout.include_empty_view;

    /**
     * Number of rows before the first comment. getItemCount uses it, and it must match
     * getHeaderCount, which also returns 1.
     */
    protected final int headerPosition = 1;

    /**
     * Payload value that makes the partial bind redraw only the header count text.
     */
    protected final int countPayload = 4;
    private final int blankLayoutRes = R.layout.item_blank_layout;

    /**
     * Total shown in the header; it can differ from the list size because it comes from
     * setTotalCount and is adjusted by add and remove.
     */
    protected int totalCount;

    /**
     * When true and there are no comments, one placeholder row follows the header.
     */
    protected boolean showNoCommentHint = false;

    /**
     * Height of the placeholder row, never below 120dp; see setHintState.
     */
    private int itemHeight;

    private int bottomSpace;


    protected Context context;
    private CommentActionListener actionListener;

    public PopularityRoleCommentAdapter(Context context, CommentActionListener actionListener) {
        this.context = context;
        this.actionListener = actionListener;
    }

    private class CountViewHolder extends RecyclerView.ViewHolder {
        private TextView countView;

        public CountViewHolder(@NonNull View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(R.id.tv_total_comment_count);
        }
    }

    /**
     * Makes the empty view inside the shared include visible, since the layout may ship it hidden.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);

            View empty = itemView.findViewById(R.id.empty_view);
            empty.setVisibility(View.VISIBLE);
        }
    }

    private class BlankViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public BlankViewHolder(View itemView) {
            super(itemView);
            View blankView = itemView.findViewById(R.id.ll_blank_layout);
            blankView.setVisibility(View.VISIBLE);
            textView = (TextView) itemView.findViewById(R.id.tv_no_more_comments);
        }
    }

    /**
     * Sizes the footer row to 60dp with a 30dp high text 20dp below its top, then sets the
     * no-more-comments message.
     */
    private void bindBlankHolder(BlankViewHolder holder) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.textView.getLayoutParams();
        params.topMargin = DensityUtils.dpToPx(holder.textView.getContext(), 20.0F);
        params.height = DensityUtils.dpToPx(holder.textView.getContext(), 30.0F);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(holder.textView.getContext(), 60.0F);
        holder.itemView.setLayoutParams(layoutParams);
        holder.textView.setLayoutParams(params);
        holder.textView.setText(context.
            getResources().getString(R.string.radio_no_more_role_comments));
    }

    private class CommentViewHolder extends RecyclerView.ViewHolder {
        private AvatarImageView avatarView;
        private TextView contentView;
        private TextView originView;
        private ImageView likeIcon;
        private TextView likeCountView;

        private ImageView moreIcon;

        private LinearLayout likeLayout;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = (AvatarImageView) itemView.findViewById(R.id.al_comment_user_avartar);
            contentView = itemView.findViewById(R.id.tv_role_comment_content);
            originView = itemView.findViewById(R.id.tv_comment_origin);
            likeIcon = itemView.findViewById(R.id.iv_like);
            likeCountView = itemView.findViewById(R.id.tv_like_count);
            moreIcon = itemView.findViewById(R.id.iv_more);
            likeLayout = itemView.findViewById(R.id.ll_like_layout);
        }
    }

    /**
     * Binds the comment at an adapter position, which getCommentAt shifts past the header. The
     * click handlers capture this position, so rows must be rebound when their positions shift;
     * that is why addComment and removeComment notify range changes.
     */
    private void bindCommentHolder(CommentViewHolder holder, final int position) {
        final DataComment comment = getCommentAt(position);
        if (comment != null) {
            final DataLogin userInfo = comment.getUserInfo();
            if (null != userInfo) {
                holder.avatarView.setVisibility(View.VISIBLE);
                holder.avatarView.setData(userInfo);
                holder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onLogin(userInfo);
                        }
                    }
                });
            } else {
                // INVISIBLE keeps the avatar's space so the row layout does not shift, and the
                // listener is cleared so a recycled holder cannot open the previous user.
                holder.avatarView.setVisibility(View.INVISIBLE);
                holder.avatarView.setOnClickListener(null);
            }


            holder.contentView.setText(comment.getContent());


            final String originContent = comment.getOriginContent();
            // The quoted origin line is shown only when the comment carries origin content;
            // otherwise it is hidden with GONE.
            if (TextUtils.isEmpty(originContent)) {
                holder.originView.setVisibility(View.GONE);
            } else {
                holder.originView.setVisibility(View.VISIBLE);
                holder.originView.setText(context.getString(R.string.comment_origin_comment, originContent));
            }

            bindLikeState(holder, comment);

            holder.likeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When a phone bind is required, the tap stops here and neither the listener
                    // nor the icon click runs.
                    if (BindPhoneGuard.needsPhoneBind()) {
                        return;
                    }
                    if (actionListener != null) {
                        actionListener.onCommentLike(comment, position);
                    }
                    // Also fires the icon's own click after the listener call.
                    holder.likeIcon.performClick();
                }
            });

            holder.moreIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onCommentMore(comment, position);
                    }
                }
            });
        }

    }

    /**
     * Stretches the placeholder row to the height set through setHintState.
     */
    private void bindEmptyHolder(EmptyViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = itemHeight;
        holder.itemView.setLayoutParams(params);
    }

  private void bindCountHolder(CountViewHolder holder, int position) {
        holder.countView.setText(
            String.format(context.getResources().getString(R.string.radio_total_expression_count), totalCount));
    }

    /**
     * A liked value of 1 selects the highlighted icon and colour; any other value shows the normal
     * state. Counts below 1, including negative ones, show empty text instead of 0.
     */
    private void bindLikeState(CommentViewHolder holder, DataComment dataComment){
        if (dataComment.getIsLiked() == 1) {
            holder.likeIcon.setImageResource(R.drawable.radio_icon_praise_small_comment_details_s);
            skin.support.SkinCompat.setTextColor(holder.likeCountView,
                R.color.color_915af6);
        } else {
            holder.likeIcon.setImageResource(R.drawable.radio_icon_praise_small_details_n);
            skin.support.SkinCompat.setTextColor(holder.likeCountView,
                R.color.color_text);
        }

        int likeCount = dataComment.getLikeCount();
        if (likeCount < 1) {
            holder.likeCountView.setText("");
        } else {
            holder.likeCountView.setText(NumberFormatUtil.formatCount(likeCount));
        }
    }


    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Takes an adapter position, not a list index: position 1 maps to items[0]. Returns null for
     * the header, for the placeholder and for any position out of range.
     */
    public DataComment getCommentAt(int position) {
        if (items != null) {
            position -= getHeaderCount();
            if (position >= 0 && position < items.size()) {
                return items.get(position);
            }
        }
        return null;
    }


    public int getHeaderCount() {
        return 1;
    }

    /**
     * The new comment goes to the top of the list, which is adapter position 1, and the total
     * grows by 1. With the empty hint on and this as the only comment, the placeholder row at
     * position 1 turns into the comment row, so it is reported as changed rather than inserted and
     * the item count stays 2. The rows below are then rebound because each moved down one
     * position.
     */
    public void addComment(DataComment comment) {

        int firstInsertPosition = getHeaderCount();
        items.add(0, comment);
        totalCount = totalCount + 1;
        try {
            if (showNoCommentHint) {
                int size = items.size();
                if (size == 1) {

                    notifyItemRangeChanged(firstInsertPosition, 1);
                } else {
                    notifyItemInserted(firstInsertPosition);
                }
                refreshCountHeader();
                if (items.size() >= 2) {
                    // Rebinds every comment after the new one. With 3 comments after the insert,
                    // this covers positions 2 and 3.
                    notifyItemRangeChanged(getHeaderCount() + 1, items.size() - 1);
                }
            } else {
                notifyItemInserted(1);
                refreshCountHeader();
                if (items.size() >= 2) {
                    notifyItemRangeChanged(getHeaderCount() + 1, items.size() - 1);
                }
            }
        } catch (Exception e) {
            AppLogger.radioInfo(logTag, "CommentAdapter notify err :" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Partial update of position 0 with the count payload; only the header text is redrawn.
     */
    protected void refreshCountHeader() {
        notifyItemChanged(0, countPayload);
    }

    /**
     * Takes an adapter position. It sets the liked flag and moves the like count by 1 up or down,
     * then redraws only the like views through payload 1.
     */
    public void updateLikeState(boolean isLiked, int position) {
        DataComment comment = getCommentAt(position);
        if (comment != null) {
            int likeCount = comment.getLikeCount();
            if (isLiked) {
                comment.setIsLiked(1);
                likeCount = likeCount + 1;
                comment.setLikeCount(likeCount);
            } else {
                comment.setIsLiked(0);
                likeCount = likeCount - 1;
                comment.setLikeCount(likeCount);
            }
            notifyItemChanged(position, 1);
        }
    }

    /**
     * Takes an adapter position, so index = position - 1. The total drops by one plus the removed
     * comment's own comment count and is floored at 0; for example, total 10 and a comment with 3
     * replies give 6.
     */
    public void removeComment(int position) {
        int index = position - getHeaderCount();
        if (index < 0 || index >= items.size()) {
            return;
        }
        DataComment comment = items.remove(index);
        totalCount = (int) (totalCount - 1 - comment.getCommentCount());
        if (totalCount < 0) {
            totalCount = 0;
        }
        notifyItemRemoved(position);
        refreshCountHeader();
        // Rebinds the rows that moved up. With 5 comments and removal at position 2 (index 1),
        // this covers the three rows from position 2 to 4.
        notifyItemRangeChanged(position, items.size() - index);
    }

    /**
     * Negative totals are stored as 0.
     */
    public void setTotalCount(int totalCount) {
        if (totalCount < 0) {
            totalCount = 0;
        }
        this.totalCount = totalCount;
    }
    /**
     * The placeholder height is raised to at least 120dp; for example, a requested 80dp height
     * becomes 120dp.
     */
    public void setHintState(boolean showNoCommentHint, int height) {
        this.showNoCommentHint = showNoCommentHint;
        this.itemHeight = height;
        int defaultHeight = DensityUtils.dpToPx(context, 120.0F);
        if(this.itemHeight < defaultHeight){
            this.itemHeight = defaultHeight;
        }
    }

    /**
     * One header row, plus either one row per comment, or a single placeholder row when the list
     * is empty and the hint is on.
     */
    @Override
    public int getItemCount() {
        int itemSize = headerPosition;
        if (items != null && items.size() != 0) {
            itemSize += items.size();
        } else if (showNoCommentHint) {
            itemSize += 1;
        }
        return itemSize;

    }

	@Override
    public int getItemViewType(int position) {
        // The placeholder applies only when there are no comments, so the flag is ignored once the
        // list has items.
        boolean showBlank = (items != null && items.size() != 0) ? false : showNoCommentHint;

        int itemViewType = 0;
        if (position == 0) {
            itemViewType = countLayoutRes;
        } else if(showBlank){
            itemViewType = emptyLayoutRes;
        } else if (items != null && items.size() > 0 && position == getItemCount()-1 && getCommentAt(position).getCommentId() == -1) {
            itemViewType = blankLayoutRes;
        } else {
            itemViewType = commentLayoutRes;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof CountViewHolder) {
            bindCountHolder((CountViewHolder) holder, position);
        } else if(holder instanceof CommentViewHolder){
            bindCommentHolder((CommentViewHolder) holder, position);
        } else if(holder instanceof EmptyViewHolder){
            bindEmptyHolder((EmptyViewHolder) holder);
        } else if(holder instanceof BlankViewHolder){
            bindBlankHolder((BlankViewHolder) holder);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Since view types are layout ids, the type is inflated directly; any type not matched
        // below gets a comment holder.
        View itemView = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == countLayoutRes) {
            holder = new CountViewHolder(itemView);
        } else if(viewType == emptyLayoutRes){
            holder = new EmptyViewHolder(itemView);
        } else if (viewType == blankLayoutRes) {
            holder = new BlankViewHolder(itemView);
        } else {
            holder = new CommentViewHolder(itemView);
        }
        return holder;
    }

    /**
     * A partial bind looks only at the first payload. Payload 4 on the header redraws the count,
     * and payload 1 on a comment redraws its like state; an empty payload list returns after the
     * super call.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            return;
        }

        if(holder instanceof CountViewHolder){
            CountViewHolder countViewHolder = (CountViewHolder) holder;
            Object object = payloads.get(0);
            if((object instanceof Integer) && ((Integer) object).intValue() == countPayload){
                countViewHolder.countView.setText(
                    String.format(context.getResources().getString(R.string.radio_total_expression_count), totalCount));
            }
        } else if (holder instanceof CommentViewHolder) {
            final DataComment comment = getCommentAt(position);

            Object tag = payloads.get(0);
            if ((tag instanceof Integer) && ((Integer) tag).intValue() == 1) {
                bindLikeState((CommentViewHolder) holder, comment);
            }
        }

    }

}
