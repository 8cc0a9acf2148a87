/*
 * Displays a list of praise and comment notifications, each row showing a user's avatar, a
 * sentence built from a display name, a copywriter phrase and optionally a comment, plus a
 * relative time and a cover that is either an image or text. getItemType2 picks a layout id from
 * whether the item has picText, createViewHolder turns that id into one of four holder classes,
 * and bindItemClick dispatches on the holder class to the matching bind method. Each bind method
 * reads its item by position from the base adapter's items and builds a SpannableStringBuilder
 * with clickable ranges. All taps go through one shared listener that opens a profile or fires an
 * ACTION_VIEW intent from the stored activity. An empty target URL turns a tap into a toast, and
 * displayMode decides whether the comment is merged into the sentence or shown on its own line.
 */
package com.solrino.im.message.belike;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.TimeFormatUtils;
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessage;
import com.solrino.im.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.span.NoUnderlineSpan;

/**
 * Rows come from the inherited items list and are indexed by position in every bind method. The
 * activity and displayMode are fixed at construction and read on every bind and every tap.
 */
public class PraiseOrCommentMessageAdapter extends BaseRecyclerAdapter<DataPiaPraiseOrCommentMessage> {

    /**
     * Layout resource ids double as view types. getItemType2 returns them and
     * createViewHolder matches on them.
     */
    private final int videoMessageLayoutId = R.layout.im_item_video_message_layout;
    private final int novelMessageLayoutId = R.layout.im_item_novel_message_layout;
    private final int novelCommentTextLayoutId = R.layout.im_item_novel_dialog_comment_text_layout;
    private final int novelCommentImageLayoutId = R.layout.im_item_novel_dialog_comment_image_layout;
    /**
     * Used for inflation, toast text and starting activities. The listener methods skip navigation
     * when it is null, but showUnavailableToast calls getString on it directly, so it must be
     * non-null whenever a tap lands on an empty URL.
     */
    private Activity activity;
    /**
     * Zero shows the comment in the separate commentText view, and only when it is non-empty. Any
     * other value appends the comment to contentText and hides commentText for the pia, novel and
     * text comment rows; image comment rows instead always show commentText.
     */
    private int displayMode;

    /**
     * Navigation callbacks that the span and view click handlers call, so each bind method only
     * has to decide which target a tap leads to.
     */
    private interface MessageLinkListener {
        void openUserProfile(DataLogin user);

        void openCommentUrl(String url);

        void openJumpUrl(String url);
    }

    public PraiseOrCommentMessageAdapter(Activity activity, int displayMode) {
        this.activity = activity;
        this.displayMode = displayMode;
    }

    /**
     * A single instance shared by every bound row and every span. It is assigned here and never
     * reassigned.
     */
    private MessageLinkListener listener = new MessageLinkListener() {
        @Override
        public void openUserProfile(DataLogin user) {
            // A null user or a detached activity makes the tap a no-op; the profile is opened by
            // the user's uid.
            if (user != null && activity != null) {
                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(activity, user.getUid());
            }
        }

        @Override
        public void openCommentUrl(String url) {
            // Empty or null URLs are ignored here, although every caller already routes those to
            // showUnavailableToast. Otherwise the URL is parsed and handed to whatever activity
            // handles ACTION_VIEW for that URI.
            if (!TextUtils.isEmpty(url) && activity != null) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        }

        @Override
        public void openJumpUrl(String url) {
            // Behaves exactly like openCommentUrl. Cover taps call this method, while
            // name-adjacent and row taps call the other.
            if (!TextUtils.isEmpty(url) && activity != null) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        }
    };

    @Override
    protected int getItemType2(int position) {
        // Items without cover text use the image comment layout
        if (TextUtils.isEmpty(items.get(position).getPicText())) {
            return novelCommentImageLayoutId;
        }
        return novelCommentTextLayoutId;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, final int position) {
        if (holder instanceof PiaMessageViewHolder) {
            bindPiaMessage((PiaMessageViewHolder) holder, position);
        } else if (holder instanceof NovelMessageViewHolder) {
            bindNovelMessage((NovelMessageViewHolder) holder, position);
        } else if (holder instanceof CommentMessageViewHolder) {
            bindCommentMessage((CommentMessageViewHolder) holder, position);
        } else if (holder instanceof CommentImageMessageViewHolder) {
            bindCommentImageMessage((CommentImageMessageViewHolder) holder, position);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches item views itself. Since
        // the view type is the layout id, it can be inflated directly without a lookup table.
        View view = LayoutInflater.from(activity).inflate(viewType, parent, false);
        // Any view type other than the novel, video or text comment layout falls through to
        // CommentImageMessageViewHolder, so the image comment holder is also the default.
        return viewType == novelMessageLayoutId ? new NovelMessageViewHolder(view) : viewType == videoMessageLayoutId ? new PiaMessageViewHolder(view) : viewType == novelCommentTextLayoutId ? new CommentMessageViewHolder(view) : new CommentImageMessageViewHolder(view);
    }

    /**
     * Views of the video message layout. cover is an ImageView that the image loader fills from
     * picUrl.
     */
    static class PiaMessageViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatar;
        public TextView contentText;
        public TextView timeText;
        public ImageView cover;
        public TextView commentText;

        public PiaMessageViewHolder(View itemView) {
            super(itemView);
            avatar = (AvatarImageView) itemView.findViewById(R.id.iv_user_header);
            contentText = (TextView) itemView.findViewById(R.id.tv_message_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_message_time);
            cover = (ImageView) itemView.findViewById(R.id.iv_pia_cover);
            commentText = (TextView) itemView.findViewById(R.id.tv_message_msg);
        }
    }

    /**
     * Same shape as PiaMessageViewHolder, except that cover is looked up by the novel cover id.
     */
    static class NovelMessageViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatar;
        public TextView contentText;
        public TextView timeText;
        public ImageView cover;
        public TextView commentText;

        public NovelMessageViewHolder(View itemView) {
            super(itemView);
            avatar = (AvatarImageView) itemView.findViewById(R.id.iv_user_header);
            contentText = (TextView) itemView.findViewById(R.id.tv_message_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_message_time);
            cover = (ImageView) itemView.findViewById(R.id.iv_novel_cover);
            commentText = (TextView) itemView.findViewById(R.id.tv_message_msg);
        }
    }

    /**
     * Unlike the other holders, cover is a TextView: this layout shows picText as text instead of
     * loading an image. Only the avatar and tv_message_msg ids are shared with the pia and novel
     * holders.
     */
    static class CommentMessageViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatar;
        public TextView contentText;
        public TextView timeText;
        public TextView cover;
        public TextView commentText;

        public CommentMessageViewHolder(View itemView) {
            super(itemView);
            avatar = (AvatarImageView) itemView.findViewById(R.id.iv_user_header);
            contentText = (TextView) itemView.findViewById(R.id.tv_comment_message_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_comment_message_time);
            cover = (TextView) itemView.findViewById(R.id.iv_comment_message_cover);
            commentText = (TextView) itemView.findViewById(R.id.tv_message_msg);
        }
    }

    /**
     * Adds container, which receives the row-level comment tap here in place of itemView.
     */
    static class CommentImageMessageViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView avatar;
        public TextView contentText;
        public TextView timeText;
        public ImageView cover;
        public TextView commentText;
        public RelativeLayout container;

        public CommentImageMessageViewHolder(View itemView) {
            super(itemView);
            avatar = (AvatarImageView) itemView.findViewById(R.id.iv_user_header);
            contentText = (TextView) itemView.findViewById(R.id.tv_comment_image_content);
            timeText = (TextView) itemView.findViewById(R.id.tv_comment_image_time);
            cover = (ImageView) itemView.findViewById(R.id.iv_comment_image_cover);
            commentText = (TextView) itemView.findViewById(R.id.tv_message_msg);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_item_container);
        }
    }

    /**
     * A null item returns before touching the holder. A null userInfo skips the avatar, name and
     * comment text, but time, cover and tap targets are still set.
     */
    private void bindPiaMessage(PiaMessageViewHolder itemHolder, int position) {
        final DataPiaPraiseOrCommentMessage message = items.get(position);
        if (message == null) {
            return;
        }
        final DataLogin userInfo = message.getUserInfo();
        if (userInfo != null) {
            itemHolder.avatar.setData(userInfo);
            itemHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.openUserProfile(userInfo);
                    }
                }
            });
            // A non-empty remark name replaces the nickname. Every span offset below is computed
            // from userName's length, so they follow whichever name is chosen.
            String userName = userInfo.getNickname();
            if (!TextUtils.isEmpty(userInfo.getRemarkName())) {
                userName = userInfo.getRemarkName();
            }
            // Non-zero mode merges the comment into contentText, so commentText is hidden to avoid
            // showing it twice.
            if (displayMode != 0) {
                itemHolder.commentText.setVisibility(View.GONE);
                // With userName "Ann", copywriter "liked" and comment "Nice", content becomes "Ann
                // liked Nice" (length 14). With a null comment, nothing is appended.
                String content = userName + " " + message.getCopywriter()
                        + (message.getCommentContent() != null ? " " + message.getCommentContent() : "");
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ClickableSpan span1 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.openUserProfile(userInfo);
                        }
                    }
                };
                ClickableSpan span2 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                                showUnavailableToast();
                            } else {
                                listener.openCommentUrl(message.getJumpCommentUrl());
                            }
                        }
                    }
                };
                // The range includes the space after the name: for "Ann" the span covers [0, 4),
                // so tapping the separator also opens the profile. SPAN_EXCLUSIVE_EXCLUSIVE keeps
                // the span from growing if text is later inserted at its edges.
                builder.setSpan(span1, 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new NoUnderlineSpan(), 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The name's colour span is set only inside this block. With a null comment the
                // name is still clickable but keeps the TextView's own text colour.
                if (message.getCommentContent() != null) {
                    int commentLen = message.getCommentContent().length();
                    // The comment sits at the end of content, so its span starts commentLen
                    // characters before the end: [10, 14) in the example. An empty comment gives a
                    // zero-length span at the end.
                    builder.setSpan(span2, content.length() - commentLen, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new NoUnderlineSpan(), content.length() - commentLen, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.im_color_59A9EB)), 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_2B2727)), content.length() - commentLen, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                itemHolder.contentText.setText(builder);
                // LinkMovementMethod is what routes touches on a TextView to its ClickableSpans;
                // without it the name and comment spans would not respond.
                itemHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Mode zero keeps contentText to the name and copywriter. The comment goes into
                // commentText, which is hidden when the comment is empty.
                String value = userName + " " + message.getCopywriter();
                SpannableStringBuilder builder = new SpannableStringBuilder(value);
                ForegroundColorSpan span3 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.im_color_59A9EB));
                ForegroundColorSpan span4 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_000000));
                // Colours the copywriter from userName.length() + 1 to the end, for example [4, 9)
                // for "Ann liked". In this layout only the name range is clickable.
                builder.setSpan(span4, userName.length() + 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.openUserProfile(userInfo);
                        }
                    }
                }, 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new NoUnderlineSpan(), 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span3, 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemHolder.contentText.setText(builder);
                // Visibility is set on both branches because holders are recycled. A row without a
                // comment would otherwise keep a previous row's comment visible.
                if (!TextUtils.isEmpty(message.getCommentContent())) {
                    itemHolder.commentText.setVisibility(View.VISIBLE);
                    itemHolder.commentText.setText(message.getCommentContent());
                } else {
                    itemHolder.commentText.setVisibility(View.GONE);
                }
                itemHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        String timeStr = TimeFormatUtils.formatRelativeTime(message.getTime());
        itemHolder.timeText.setText(timeStr);
        // Resize size differs per layout: 75x42 here, 48x48 for image comments and 48x67 for novels.
        // The corner radius is shared.
        UxinImageLoader.getInstance().displayWithOptions(itemHolder.cover, message.getPicUrl(),
                ImageLoadOptions.create()
                        .setCornerRadiusDp(R.drawable.bg_placeholder_94_53)
                        .setResizeSizeDp(75, 42));
        // The cover leads to jumpUrl, separately from the row tap that leads to jumpCommentUrl.
        // Either one shows the unavailable toast instead when its URL is empty.
        itemHolder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (TextUtils.isEmpty(message.getJumpUrl())) {
                        showUnavailableToast();
                    } else {
                        listener.openJumpUrl(message.getJumpUrl());
                    }
                }
            }
        });
        // A tap on the row outside the avatar and cover opens the comment URL, with the same
        // empty-URL toast fallback.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                        showUnavailableToast();
                    } else {
                        listener.openCommentUrl(message.getJumpCommentUrl());
                    }
                }

            }
        });
    }

    /**
     * Mode non-zero matches bindPiaMessage. Mode zero differs: the copywriter range is also
     * clickable, leads to the comment URL and is coloured color_9B9898, and the cover shows
     * picText as text instead of an image.
     */
    private void bindCommentMessage(CommentMessageViewHolder itemHolder, int position) {
        final DataPiaPraiseOrCommentMessage message = items.get(position);
        if (message == null) {
            return;
        }
        final DataLogin userInfo = message.getUserInfo();
        if (userInfo != null) {
            itemHolder.avatar.setData(userInfo);
            itemHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.openUserProfile(userInfo);
                    }
                }
            });
            String userName = userInfo.getNickname();
            if (!TextUtils.isEmpty(userInfo.getRemarkName())) {
                userName = userInfo.getRemarkName();
            }

            if (displayMode != 0) {
                // The comment is appended to contentText below, so the separate comment line stays
                // hidden.
                itemHolder.commentText.setVisibility(View.GONE);
                String content = userName + " " + message.getCopywriter()
                        + (message.getCommentContent() != null ? " " + message.getCommentContent() : "");
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ClickableSpan span1 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.openUserProfile(userInfo);
                        }
                    }
                };
                ClickableSpan span2 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                                showUnavailableToast();
                            } else {
                                listener.openCommentUrl(message.getJumpCommentUrl());
                            }
                        }
                    }
                };
                builder.setSpan(span1, 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new NoUnderlineSpan(), 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // With a null comment, no comment span is set and the name gets no colour span, so
                // only its click and NoUnderlineSpan ranges apply.
                if (message.getCommentContent() != null) {
                    int commentLen = message.getCommentContent().length();
                    builder.setSpan(span2, content.length() - commentLen, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new NoUnderlineSpan(), content.length() - commentLen, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.im_color_59A9EB)), 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_2B2727)), content.length() - commentLen, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                itemHolder.contentText.setText(builder);
                itemHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                String value = userName + " " + message.getCopywriter();
                SpannableStringBuilder builder = new SpannableStringBuilder(value);
                ForegroundColorSpan span3 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.im_color_59A9EB));
                ForegroundColorSpan span4 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_9B9898));
                ClickableSpan span1 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.openUserProfile(userInfo);
                        }
                    }
                };
                ClickableSpan span2 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                                showUnavailableToast();
                            } else {
                                listener.openCommentUrl(message.getJumpCommentUrl());
                            }
                        }
                    }
                };
                builder.setSpan(span1, 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new NoUnderlineSpan(), 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The copywriter range [userName.length() + 1, value.length()) opens the comment
                // URL. For "Ann replied" that is [4, 11), right after the name span [0, 4).
                builder.setSpan(span2, userName.length() + 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new NoUnderlineSpan(), userName.length() + 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The two colour spans cover disjoint ranges, so the order in which they are set
                // does not change the result.
                builder.setSpan(span3, 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span4, userName.length() + 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemHolder.contentText.setText(builder);
                // The text is set before the view is shown, and visibility is reset on both
                // branches for recycled holders.
                if (!TextUtils.isEmpty(message.getCommentContent())) {
                    itemHolder.commentText.setText(message.getCommentContent());
                    itemHolder.commentText.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.commentText.setVisibility(View.GONE);
                }
                itemHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        String timeStr = TimeFormatUtils.formatRelativeTime(message.getTime());
        itemHolder.timeText.setText(timeStr);
        if (!TextUtils.isEmpty(message.getPicText())) {
            // This holder only comes from the text comment layout. getItemType2 picks that
            // layout only for a non-empty picText, so items bound here already have cover text.
            itemHolder.cover.setText(message.getPicText());
        }
        // The text cover is still a tap target and leads to jumpUrl, just like the image covers in
        // the other layouts.
        itemHolder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (TextUtils.isEmpty(message.getJumpUrl())) {
                        showUnavailableToast();
                    } else {
                        listener.openJumpUrl(message.getJumpUrl());
                    }
                }
            }
        });
        // A row tap leads to the comment URL; an empty URL shows the toast instead.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                        showUnavailableToast();
                    } else {
                        listener.openCommentUrl(message.getJumpCommentUrl());
                    }
                }
            }
        });
    }

    /**
     * The shared fallback for every tap whose target URL is empty. It reads the message through
     * the activity's resources, so it requires a non-null activity.
     */
    private void showUnavailableToast() {
        ToastUtils.showToast(activity.getString(R.string.im_resource_delete_or_offline));
    }

    /**
     * Unlike the other bind methods, the comment always stays in commentText and is never merged
     * into contentText. Row-level taps are taken by container and commentText instead of itemView.
     */
    private void bindCommentImageMessage(CommentImageMessageViewHolder itemHolder, int position) {
        final DataPiaPraiseOrCommentMessage message = items.get(position);
        if (message == null) {
            return;
        }
        final DataLogin userInfo = message.getUserInfo();
        if (userInfo != null) {
            itemHolder.avatar.setData(userInfo);
            itemHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.openUserProfile(userInfo);
                    }
                }
            });
            String userName = userInfo.getNickname();
            if (!TextUtils.isEmpty(userInfo.getRemarkName())) {
                userName = userInfo.getRemarkName();
            }
            if (displayMode != 0) {
                // Non-zero mode shows commentText unconditionally, so a null or empty comment
                // still leaves the view visible, holding whatever getCommentContent returns.
                itemHolder.commentText.setVisibility(View.VISIBLE);
                itemHolder.commentText.setText(message.getCommentContent());
                // The comment is never appended here, because it already has its own view.
                String content = userName + " " + message.getCopywriter();
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ClickableSpan span1 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.openUserProfile(userInfo);
                        }
                    }
                };
                ClickableSpan span2 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                                showUnavailableToast();
                            } else {
                                listener.openCommentUrl(message.getJumpCommentUrl());
                            }
                        }
                    }
                };
                // Every span, including the name's, is set only when a comment exists; with a null
                // comment, contentText is plain text. With a comment, "Ann replied" gets a name
                // span [0, 4) and a copywriter span [4, 11) that leads to the comment URL.
                if (message.getCommentContent() != null) {
                    builder.setSpan(span1, 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new NoUnderlineSpan(), 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.im_color_59A9EB)), 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan span3 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_9B9898));
                    builder.setSpan(span2, userName.length() + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new NoUnderlineSpan(), userName.length() + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(span3, userName.length() + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                itemHolder.contentText.setText(builder);
                // Needed so the spans set above receive taps. With no spans it has nothing to
                // route.
                itemHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                String value = userName + " " + message.getCopywriter();
                SpannableStringBuilder builder = new SpannableStringBuilder(value);
                ForegroundColorSpan span3 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.im_color_59A9EB));
                ForegroundColorSpan span4 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_9B9898));
                ClickableSpan span1 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.openUserProfile(userInfo);
                        }
                    }
                };
                ClickableSpan span2 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                                showUnavailableToast();
                            } else {
                                listener.openCommentUrl(message.getJumpCommentUrl());
                            }
                        }
                    }
                };
                // Mode zero sets the name and copywriter spans unconditionally, unlike the
                // non-zero branch above, which requires a non-null comment.
                builder.setSpan(span1, 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new NoUnderlineSpan(), 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2, userName.length() + 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new NoUnderlineSpan(), userName.length() + 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Disjoint ranges, so setting the copywriter colour before the name colour makes
                // no difference.
                builder.setSpan(span4, userName.length() + 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span3, 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemHolder.contentText.setText(builder);
                itemHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                // The visibility reset on both branches keeps a recycled holder from showing a
                // previous row's comment.
                if (!TextUtils.isEmpty(message.getCommentContent())) {
                    itemHolder.commentText.setVisibility(View.VISIBLE);
                    itemHolder.commentText.setText(message.getCommentContent());
                } else {
                    itemHolder.commentText.setVisibility(View.GONE);
                }
            }
        }
        String timeStr = TimeFormatUtils.formatRelativeTime(message.getTime());
        itemHolder.timeText.setText(timeStr);
        UxinImageLoader.getInstance().displayWithOptions(itemHolder.cover, message.getPicUrl(),
                ImageLoadOptions.create()
                        .setCornerRadiusDp(R.drawable.bg_placeholder_94_53)
                        .setResizeSizeDp(48, 48));
        // The image cover leads to jumpUrl; an empty URL shows the toast.
        itemHolder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (TextUtils.isEmpty(message.getJumpUrl())) {
                        showUnavailableToast();
                    } else {
                        listener.openJumpUrl(message.getJumpUrl());
                    }
                }
            }
        });
        // The container, not itemView, carries the row tap to the comment URL in this layout.
        itemHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                        showUnavailableToast();
                    } else {
                        listener.openCommentUrl(message.getJumpCommentUrl());
                    }
                }

            }
        });
        // Because the comment sits in its own view here rather than in a span, that view also
        // needs the comment URL tap.
        itemHolder.commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                        showUnavailableToast();
                    } else {
                        listener.openCommentUrl(message.getJumpCommentUrl());
                    }
                }

            }
        });
    }

    /**
     * Binds a novel row. The name and comment logic match bindPiaMessage; only the cover view and
     * resize size differ.
     */
    private void bindNovelMessage(NovelMessageViewHolder itemHolder, int position) {
        final DataPiaPraiseOrCommentMessage message = items.get(position);
        if (message == null) {
            return;
        }
        final DataLogin userInfo = message.getUserInfo();
        if (userInfo != null) {
            itemHolder.avatar.setData(userInfo);
            itemHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.openUserProfile(userInfo);
                    }
                }
            });
            String userName = userInfo.getNickname();
            if (!TextUtils.isEmpty(userInfo.getRemarkName())) {
                userName = userInfo.getRemarkName();
            }
            if (displayMode != 0) {
                // Hidden because the comment is merged into contentText in this mode.
                itemHolder.commentText.setVisibility(View.GONE);
                String content = userName + " " + message.getCopywriter()
                        + (message.getCommentContent() != null ? " " + message.getCommentContent() : "");
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ClickableSpan span1 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.openUserProfile(userInfo);
                        }
                    }
                };
                ClickableSpan span2 = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                                showUnavailableToast();
                            } else {
                                listener.openCommentUrl(message.getJumpCommentUrl());
                            }
                        }
                    }
                };
                builder.setSpan(span1, 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new NoUnderlineSpan(), 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A null comment leaves only the name's click and NoUnderlineSpan ranges, with no
                // colour spans.
                if (message.getCommentContent() != null) {
                    int commentLen = message.getCommentContent().length();
                    builder.setSpan(span2, content.length() - commentLen, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new NoUnderlineSpan(), content.length() - commentLen, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.im_color_59A9EB)), 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_2B2727)), content.length() - commentLen, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                itemHolder.contentText.setText(builder);
                itemHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                String value = userName + " " + message.getCopywriter();
                SpannableStringBuilder builder = new SpannableStringBuilder(value);
                ForegroundColorSpan span3 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.im_color_59A9EB));
                // The copywriter colour here is color_000000, as in bindPiaMessage, whereas both
                // comment bind methods use color_9B9898.
                ForegroundColorSpan span4 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_000000));
                // Colours the copywriter only; in this mode the name is the single clickable
                // range.
                builder.setSpan(span4, userName.length() + 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.openUserProfile(userInfo);
                        }
                    }
                }, 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new NoUnderlineSpan(), 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span3, 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemHolder.contentText.setText(builder);
                itemHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                // Visibility is reset on both branches for recycled holders.
                if (!TextUtils.isEmpty(message.getCommentContent())) {
                    itemHolder.commentText.setVisibility(View.VISIBLE);
                    itemHolder.commentText.setText(message.getCommentContent());
                } else {
                    itemHolder.commentText.setVisibility(View.GONE);
                }
            }
        }
        String timeStr = TimeFormatUtils.formatRelativeTime(message.getTime());
        itemHolder.timeText.setText(timeStr);


        UxinImageLoader.getInstance().displayWithOptions(itemHolder.cover, message.getPicUrl(),
                ImageLoadOptions.create()
                        .setCornerRadiusDp(R.drawable.bg_placeholder_94_53)
                        .setResizeSizeDp(48, 67));
        // The novel cover leads to jumpUrl, falling back to the toast when it is empty.
        itemHolder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (TextUtils.isEmpty(message.getJumpUrl())) {
                        showUnavailableToast();
                    } else {
                        listener.openJumpUrl(message.getJumpUrl());
                    }
                }
            }
        });
        // A row tap opens the comment URL, with the same empty-URL fallback as every other tap
        // target.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (TextUtils.isEmpty(message.getJumpCommentUrl())) {
                        showUnavailableToast();
                    } else {
                        listener.openCommentUrl(message.getJumpCommentUrl());
                    }
                }

            }
        });


    }
}
