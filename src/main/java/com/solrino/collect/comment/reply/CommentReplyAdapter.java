/*
 * Feeds a RecyclerView that shows one first-level comment as a fixed header at position 0, with
 * its replies or feed ads at positions 1 and up, each row at data index position minus one. The
 * constructor supplies the header comment and the first reply list; setCommentWrap can swap the
 * header comment, and addCommentToTop, updateComment and removeComment change the list later. Taps
 * on users, reply text, reply buttons and likes go out through CommentReplyListener. Like changes
 * come back through updateLikeState, which rebinds only the like views via payload 1. A reply
 * flagged for highlight gets a one-time fade whose animators releaseAnimators frees.
 */
package com.solrino.collect.comment.reply;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.collect.R;
import com.solrino.collect.comment.utils.CommentTextUtils;
import com.solrino.collect.comment.view.InteractionCardView;
import com.solrino.collect.dynamic.view.UpLoadImageView;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.data.comment.DataComment;
import com.solrino.data.comment.DataCommentAd;
import com.solrino.data.comment.DataCommentWrap;
import com.solrino.data.publish.ImgInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.ad.core.feed.FeedAdItem;
import com.solrino.sharedbox.ad.core.feed.FeedAdViewHolder;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.ui.span.NoUnderlineSpan;

import java.util.List;

import skin.support.widget.SkinCompatTextView;
import ui.click.DebouncedClickListener;

/**
 * 评论回复适配器
 */
public class CommentReplyAdapter extends BaseRecyclerAdapter<DataComment> implements FeedAdItem<DataComment> {

    /**
     * View types are the layout resource IDs themselves, so onCreateViewHolder can inflate the
     * type it receives directly; the three IDs must differ for getItemViewType and
     * onCreateViewHolder to tell rows apart.
     */
    private final int headerViewType = R.layout.comment_item_comment_reply_header;
    private final int normalViewType = R.layout.comment_item_comment_reply_normal;
    private final int adViewType = FeedAdViewHolder.getDefaultLayoutRes();

    private Context context;
    private CommentReplyListener listener;
    /**
     * Comment drawn in the header; its ID goes out as rootId in reply and comment callbacks, and
     * its root type and root ID go with like callbacks. While it is null, bindHeader draws nothing
     * and those callbacks are dropped.
     */
    private DataComment firstLevelComment;
    private Fragment fragment;
    /**
     * Fixed at one: the header always takes position 0, so a reply's data index is its adapter
     * position minus one everywhere in this class.
     */
    private final int headerCount = 1;
    /**
     * Set through setIdentityType and passed to CommentTextUtils.isAuthorComment to decide whether
     * the author tag icon shows on the header and on replies.
     */
    private int identityType;
    /**
     * Set through setUserId and passed to bindLikeStateWithColors on every like bind.
     */
    private long userId;
    private DataCommentWrap commentWrap;
    /**
     * Built lazily by playHighLightAnimation and nulled by releaseAnimators; bindNormal reads this
     * animator's target to tell whether a running highlight belongs to the holder being rebound.
     */
    private android.animation.ObjectAnimator fadeInAnimator;
    private android.animation.ObjectAnimator fadeOutAnimator;
    private android.animation.AnimatorSet highLightAnimatorSet;

    public CommentReplyAdapter(Context context, Fragment fragment,
                               DataCommentWrap commentWrap, CommentReplyListener listener) {
        this.context = context;
        this.fragment = fragment;
        // A null wrap leaves the header comment null and adds no replies.
        if (null != commentWrap) {
            this.commentWrap = commentWrap;
            this.firstLevelComment = commentWrap.getFirstLevelCommentInfoResp();
            if (null != commentWrap.getData() && null != commentWrap.getData().getData()) {
                // Only the inner reply list is copied into the inherited items list; the wrap
                // itself is kept in commentWrap.
                items.addAll(commentWrap.getData().getData());
            }
        }
        this.listener = listener;
    }

    /**
     * 点赞或取消点赞
     *
     * @param isLike  是否点赞
     * @param id      点赞的item的id
     * @param comment 当前的评论数据
     * @param v       当前的View
     */
    private void onLikeClick(int isLike, long id, DataComment comment, View v) {
        // 检测是否绑定手机号
        if (BindPhoneGuard.needsPhoneBind()) {
            // A required phone binding stops the like entirely: no callback is sent and no press
            // animation plays.
            return;
        }
        // The current liked flag is forwarded unchanged, so the listener decides between like and
        // unlike; the count only changes when updateLikeState is called. Without a header comment
        // no callback is sent, but the press animation below still plays.
        if (null != listener && null != firstLevelComment) {
            listener.onLikeClickAt(isLike, id, comment, firstLevelComment.getRootType(), firstLevelComment.getRootId());
        }
        AnimationHelper.playPressAnimation(v);
    }

    /**
     * Builds the reply line from the comment_reply_third_text resource filled with the parent
     * user's nickname and this reply's content. The nickname plus one character on each side gets
     * a blue, underline-free span that opens the parent user; everything after it gets the normal
     * text colour and a span that starts a reply. Either argument null yields an empty string.
     */
    private SpannableString buildReplySpannable(DataLogin parentUserInfo, DataComment currentComment, int position) {
        if (parentUserInfo == null || currentComment == null) {
            return new SpannableString("");
        }
        String parentNickName = parentUserInfo.getNickname();
        String replyStr = context.getResources().getString(R.string.comment_reply_third_text, parentNickName,
                currentComment.getContent());
        SpannableString spannableString = new SpannableString(replyStr);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.comment_color_68A1DF));
        // Read from the skin library at build time, so a skin change needs the span rebuilt;
        // bindNormal does that through the skin apply listener.
        ForegroundColorSpan normalSpan = new ForegroundColorSpan(skin.support.SkinCompat.getColor(R.color.color_text));
        ClickableSpan userClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (null != listener) {
                    listener.onUserClick(parentUserInfo);
                }
            }
        };
        // Tapping the reply text reports a reply with the position captured at bind time, unlike
        // the reply button, which reads the live adapter position on each tap.
        ClickableSpan contentClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 点击回复内容时也要响应回复操作
                if (null != listener && null != firstLevelComment) {
                    listener.onReplyClick(currentComment, position, firstLevelComment.getCommentId());
                }
            }
        };
        // Example: nickname "Ann" at index 3 gives effectStart 2 and effectEnd 7, covering indexes
        // 2 to 6: one character before the name, the name, and one after. A name not found (index
        // -1) or starting at index 0 makes effectStart negative, so no spans are set and the line
        // shows as plain text.
        int parentNameIndex = replyStr.indexOf(parentNickName);
        int effectStart = parentNameIndex - 1;
        int effectEnd = effectStart + parentNickName.length() + 2;
        if (effectStart >= 0 && effectEnd > effectStart) {
            spannableString.setSpan(userClickSpan, effectStart, effectEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new NoUnderlineSpan(), effectStart, effectEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(blueSpan, effectStart, effectEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The content span starts exactly at effectEnd, so the user and content click regions
            // never overlap and a tap reaches one handler only.
            spannableString.setSpan(contentClickSpan, effectEnd, replyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new NoUnderlineSpan(), effectEnd, replyStr.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(normalSpan, effectEnd, replyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Maps an adapter position to its reply using the one-row header offset; position 0 or
     * anything past the list gives null instead of throwing, which getItemViewType and the ad bind
     * rely on. Example: with 2 replies, position 1 gives items[0], 2 gives items[1], 3 gives null.
     */
    private DataComment getCommentAt(int position) {
        int dataIndex = position - getHeaderCount();
        if (dataIndex < 0 || dataIndex >= items.size()) {
            return null;
        }
        return items.get(dataIndex);
    }

    /**
     * Fills the header from firstLevelComment alone; with no header comment it returns before
     * touching any view.
     */
    private void bindHeader(HeaderViewHolder headerViewHolder) {
        if (firstLevelComment == null) {
            return;
        }

        DataLogin userInfo = firstLevelComment.getUserInfo();
        // Avatar, identity, tag and nickname are only set, and their click listeners only
        // attached, when user info exists.
        if (userInfo != null) {
            //加载头像
            headerViewHolder.avatarView.setData(userInfo);
            headerViewHolder.identificationLayout.bindLoginDefault(userInfo);
            //根据身份加载身份图像
            if (CommentTextUtils.isAuthorComment(identityType, firstLevelComment)) {
                int commentIconRes = CommentTextUtils.getCommentIconRes(firstLevelComment);
                headerViewHolder.userTagView.setImageResource(commentIconRes);
                headerViewHolder.userTagView.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.userTagView.setVisibility(View.GONE);
            }
            //加用户名
            headerViewHolder.nicknameView.setSingleLine(true);
            headerViewHolder.nicknameView.setText(userInfo.getNickname());
            // Avatar, nickname and tag all open the same user through onUserClick.
            headerViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(userInfo);
                    }
                }
            });
            headerViewHolder.nicknameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(userInfo);
                    }
                }
            });
            headerViewHolder.userTagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(userInfo);
                    }
                }
            });
        }

        // Root type 1 never shows the author-like label; bindLikeState likewise drops the header's
        // change flag for root type 1.
        if (firstLevelComment.getRootType() != 1 && firstLevelComment.isAuthorLike()) {
            headerViewHolder.authorLikeView.setVisibility(View.VISIBLE);
            headerViewHolder.authorLikeView.setText(CommentTextUtils.getLikeLabel(firstLevelComment.getRootType()));
        } else {
            headerViewHolder.authorLikeView.setVisibility(View.GONE);
        }
        //加发布时间
        String publishTime = CommentTextUtils.formatRelativeTime(firstLevelComment.getCreateTime());
        headerViewHolder.publishTimeView.setText(publishTime);
        //加发布内容
        headerViewHolder.contentView.setText(firstLevelComment.getContent());
        ViewUtils.setVisibleOrHidden(headerViewHolder.contentView, !TextUtils.isEmpty(firstLevelComment.getContent()));
        List<ImgInfo> imgInfoList = firstLevelComment.getPicList();
        // 添加图片到评论
        if (imgInfoList != null && !imgInfoList.isEmpty()) {
            ImgInfo info = imgInfoList.get(0);
            headerViewHolder.picView.setImage(info);
            if (userInfo != null) {
                headerViewHolder.picView.setPublishName(userInfo.getNickname());
            } else {
                headerViewHolder.picView.setPublishName("");
            }
        } else {
            headerViewHolder.picView.setVisibility(View.GONE);
        }
        //原评论内容
        String originContent = firstLevelComment.getOriginContent();
        // A non-empty original text is shown through the comment_origin_comment format; null or
        // empty hides the view.
        if (TextUtils.isEmpty(originContent)) {
            headerViewHolder.originContentView.setVisibility(View.GONE);
        } else {
            headerViewHolder.originContentView.setVisibility(View.VISIBLE);
            headerViewHolder.originContentView.setText(context.getString(R.string.comment_origin_comment, originContent));
        }
        //加点赞数及状态
        bindLikeState(headerViewHolder, firstLevelComment, false);
        //回复点击事件
        headerViewHolder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's reply button reports position 0, its own row, and the header
                // comment's own ID as rootId.
                if (null != listener && null != firstLevelComment) {
                    DataComment dataComment = firstLevelComment;
                    listener.onCommentClick(dataComment, 0, firstLevelComment.getCommentId());
                }
            }
        });
        //添加点赞事件

        headerViewHolder.likeIconView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Icon and count both route to onLikeClick with the icon as the view to animate,
                // so the press effect plays on the icon whichever is tapped.
                if (null != firstLevelComment) {
                    onLikeClick(firstLevelComment.getIsLiked(), firstLevelComment.getCommentId(),
                            firstLevelComment, headerViewHolder.likeIconView);
                }
            }
        });
        // The count uses a different repeat-tap listener class from the icon but runs the same
        // like path.
        headerViewHolder.likeNumView.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                if (null != firstLevelComment) {
                    onLikeClick(firstLevelComment.getIsLiked(), firstLevelComment.getCommentId(),
                            firstLevelComment, headerViewHolder.likeIconView);
                }
            }
        });

        //空布局点击事件
        headerViewHolder.linerView.setOnClickListener(null);

        //卡片内容
        if (userInfo != null && userInfo.getCardResp() != null) {
            headerViewHolder.cardView.setData(userInfo);
            headerViewHolder.cardView.setVisibility(View.VISIBLE);
        } else {
            headerViewHolder.cardView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one reply row; position is the adapter position, so the reply is items[position - 1].
     * Views are hidden explicitly in the else branches because holders are reused across replies.
     */
    private void bindNormal(ItemViewHolder itemViewHolder, final int position) {
        if (items != null) {
            DataComment comment = items.get(position - 1);

            // The highlight plays at most once per adapter: the comment's flag is cleared and
            // highLightShown set, so rebinding this reply or any later flagged reply does not
            // replay it.
            if (comment.isShowHighLight() && !highLightShown) {
                comment.setShowHighLight(false);
                highLightShown = true;
                playHighLightAnimation(itemViewHolder.highLightView);
            } else {
                // 确保隐藏高亮
                if (highLightAnimatorSet != null && fadeOutAnimator != null &&
                        fadeOutAnimator.getTarget() == itemViewHolder.highLightView &&
                        highLightAnimatorSet.isRunning()) {
                    // A recycled holder may still own a running highlight started for another
                    // reply; it is cancelled only when the fade-out targets this holder's view, so
                    // a highlight on a different row keeps running.
                    highLightAnimatorSet.cancel();
                }
                itemViewHolder.highLightView.setVisibility(View.GONE);
            }

            DataLogin userInfo = comment.getUserInfo();

            if (userInfo != null) {
                //加载头像
                itemViewHolder.avatarView.setData(userInfo);
                itemViewHolder.identificationLayout.bindLoginDefault(userInfo);
                //根据身份加载身份图像
                if (CommentTextUtils.isAuthorComment(identityType, comment)) {
                    int commentIconRes = CommentTextUtils.getCommentIconRes(comment);
                    itemViewHolder.userTagView.setImageResource(commentIconRes);
                    itemViewHolder.userTagView.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.userTagView.setVisibility(View.GONE);
                }
                //加用户名
                itemViewHolder.nicknameView.setSingleLine(true);
                itemViewHolder.nicknameView.setText(userInfo.getNickname());
                itemViewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(userInfo);
                        }
                    }
                });
                itemViewHolder.nicknameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(userInfo);
                        }
                    }
                });
                itemViewHolder.userTagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserClick(userInfo);
                        }
                    }
                });
            }
            //加发布时间
            String publishTime = CommentTextUtils.formatRelativeTime(comment.getCreateTime());
            itemViewHolder.publishTimeView.setText(publishTime);
            // A reply to another reply, marked by parent user info, renders as the clickable span
            // line; LinkMovementMethod is what lets its ClickableSpans receive taps.
            if (comment.getParentUserInfo() != null) {
                itemViewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
                ViewUtils.setVisibleOrHidden(itemViewHolder.contentView, true);
                itemViewHolder.contentView.setText(
                        buildReplySpannable(comment.getParentUserInfo(), comment, position));
                // 当主题切换时，更新动态Span，避免颜色错乱
                if (itemViewHolder.contentView instanceof SkinCompatTextView) {
                    ((SkinCompatTextView) itemViewHolder.contentView).setApplyListener(new skin.support.widget.SkinCompatBackgroundHelper() {
                        @Override
                        public void applySkin() {
                            // Rebuilding on skin apply re-reads the skin colour for the content
                            // part, since an existing span keeps the colour it was created with.
                            itemViewHolder.contentView.setText(
                                    buildReplySpannable(comment.getParentUserInfo(), comment, position));
                        }
                    });
                }
            } else {
                // Plain replies drop the skin listener so a reused view does not rebuild an
                // earlier reply's span over this text on the next skin change.
                if (itemViewHolder.contentView instanceof SkinCompatTextView) {
                    ((SkinCompatTextView) itemViewHolder.contentView).setApplyListener(null);
                }
                itemViewHolder.contentView.setText(comment.getContent());
                ViewUtils.setVisibleOrHidden(itemViewHolder.contentView, !TextUtils.isEmpty(comment.getContent()));
            }
            List<ImgInfo> imgInfoList = comment.getPicList();
            // 添加图片到评论
            if (imgInfoList != null && !imgInfoList.isEmpty()) {
                // Same first-picture rule as the header.
                ImgInfo info = imgInfoList.get(0);
                itemViewHolder.picView.setImage(info);
                if (userInfo != null) {
                    itemViewHolder.picView.setPublishName(userInfo.getNickname());
                } else {
                    itemViewHolder.picView.setPublishName("");
                }
            } else {
                itemViewHolder.picView.setVisibility(View.GONE);
            }
            //原评论内容
            String originContent = comment.getOriginContent();
            if (TextUtils.isEmpty(originContent)) {
                itemViewHolder.originContentView.setVisibility(View.GONE);
            } else {
                itemViewHolder.originContentView.setVisibility(View.VISIBLE);
                itemViewHolder.originContentView.setText(context.getString(R.string.comment_origin_comment, originContent));
            }

            // The divider is hidden under the last reply: with 3 replies at positions 1 to 3, only
            // position 3 equals items.size(). INVISIBLE keeps the divider's space, so the last
            // row's height does not change.
            if (position == items.size()) {
                itemViewHolder.lineView.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.lineView.setVisibility(View.VISIBLE);
            }

            //加点赞数及状态
            bindLikeState(itemViewHolder, comment, false);
            //回复点击事件
            itemViewHolder.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result from toastIfLocalData ends the tap before any callback, the
                    // same check the like controls apply.
                    if (CommentTextUtils.toastIfLocalData(comment)) {
                        return;
                    }

                    // The position is read at tap time because the bound position goes stale after
                    // removeComment shifts rows with notifyItemRemoved; NO_POSITION means the
                    // holder is no longer tied to a row, so the tap is ignored.
                    int adapterPosition = itemViewHolder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (null != listener && null != firstLevelComment) {
                        // adapterPosition is the current adapter position of this reply, and
                        // rootId is the first-level comment's ID.
                        listener.onCommentClick(comment, adapterPosition, firstLevelComment.getCommentId());
                    }
                }
            });

            //添加点赞事件
            itemViewHolder.likeIconView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    //本地数据不允许点赞
                    if (CommentTextUtils.toastIfLocalData(comment)) {
                        return;
                    }
                    // The reply's own current liked flag and ID are forwarded; firstLevelComment
                    // still supplies root type and root ID inside onLikeClick.
                    onLikeClick(comment.getIsLiked(), comment.getCommentId(), comment,
                            itemViewHolder.likeIconView);
                }
            });
            itemViewHolder.likeNumView.setOnClickListener(new ThrottleClickListener() {
                @Override
                public void onThrottleClick(View v) {
                    //本地数据不允许点赞
                    if (CommentTextUtils.toastIfLocalData(comment)) {
                        return;
                    }
                    onLikeClick(comment.getIsLiked(), comment.getCommentId(), comment,
                            itemViewHolder.likeIconView);
                }
            });

            //空布局点击事件
            itemViewHolder.linerView.setOnClickListener(null);

            //卡片内容
            if (userInfo != null && userInfo.getCardResp() != null) {
                itemViewHolder.cardView.setData(userInfo);
                itemViewHolder.cardView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.cardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set when the first highlight starts and never cleared in this class, so at most one reply
     * flashes per adapter instance.
     */
    private boolean highLightShown;

    /**
     * Fades the highlight in over 300 ms while the fade-out waits 1100 ms and then runs 300 ms,
     * both started together, so the overlay is visible from 0 to 1400 ms and set GONE when the set
     * ends. All three animators are created on the first call, bound to the view passed then, and
     * reused until releaseAnimators clears them.
     */
    private void playHighLightAnimation(View highLightView) {
        if (null == fadeInAnimator) {
            //由无到有
            fadeInAnimator = android.animation.ObjectAnimator.ofFloat(highLightView, "alpha", 0f, 1f);
            fadeInAnimator.setDuration(300);
        }

        if (null == fadeOutAnimator) {
            //由有到无
            fadeOutAnimator = android.animation.ObjectAnimator.ofFloat(highLightView, "alpha", 1f, 0f);
            fadeOutAnimator.setDuration(300);
            fadeOutAnimator.setStartDelay(1100);
        }

        if (null == highLightAnimatorSet) {
            highLightAnimatorSet = new android.animation.AnimatorSet();
            highLightAnimatorSet.setInterpolator(new android.view.animation.LinearInterpolator());
            highLightAnimatorSet.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(android.animation.Animator animation) {
                    highLightView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    highLightView.setVisibility(View.GONE);
                }
            });
            highLightAnimatorSet.playTogether(fadeInAnimator, fadeOutAnimator);
        }

        highLightAnimatorSet.start();
    }

    /**
     * Picks the like views by holder class and hands them, with the reply-screen colours and
     * icons, to CommentTextUtils.bindLikeStateWithColors. Only the header passes its author-like
     * label; reply rows pass null. For the header, isChange is forced false when the root type is
     * 1.
     */
    private void bindLikeState(RecyclerView.ViewHolder holder, DataComment comment, boolean isChange) {
        // 是否点赞
        ImageView likeIconView;
        // 点赞数
        TextView likeNumView;
        // 作者喜欢
        TextView authorLikeView = null;
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            likeIconView = headerHolder.likeIconView;
            likeNumView = headerHolder.likeNumView;
            authorLikeView = headerHolder.authorLikeView;
            isChange = isChange & firstLevelComment.getRootType() != 1;
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            likeIconView = itemHolder.likeIconView;
            likeNumView = itemHolder.likeNumView;
        }

        CommentTextUtils.bindLikeStateWithColors(context, isChange, comment, likeIconView, likeNumView,
                authorLikeView, R.color.comment_reply_like_color, R.drawable.comment_icon_reply_like_s, R.color.comment_reply_unlike_color,
                R.drawable.comment_icon_reply_like_n, userId, null);
    }

    public DataComment getFirstLevelComment() {
        return firstLevelComment;
    }

    /**
     * Inserts at data index 0, adapter position 1 just under the header; the full refresh rebinds
     * every row, so positions captured by click handlers line up again.
     */
    public void addCommentToTop(DataComment comment) {
        if (items != null) {
            items.add(0, comment);
            notifyDataSetChanged();
        }
    }

    /**
     * Here position is a data index into items, not an adapter position: 0 replaces the first
     * reply, shown at adapter position 1. An index outside the list makes List.set throw.
     */
    public void updateComment(DataComment comment, int position) {
        if (items != null) {
            items.set(position, comment);
            notifyDataSetChanged();
        }
    }

    /**
     * Takes an adapter position, unlike updateComment: position 2 removes items[1]. Out-of-range
     * positions, including the header's 0, are ignored. Only the removed row is notified, so other
     * rows keep their bound positions; the reply button copes by reading getAdapterPosition.
     */
    public void removeComment(int position) {
        if (items != null && position - 1 >= 0 && position - 1 < items.size()) {
            items.remove(position - 1);
            notifyItemRemoved(position);
        }
    }

    /**
     * 更新点赞状态
     *
     * @param isLike  是否点赞
     * @param position 位置
     */
    public void updateLikeState(boolean isLike, int position) {

        // Accepts adapter positions 0 to items.size(): 0 updates the header comment, n updates
        // items[n - 1].
        if (null != items && position >= 0 && position <= items.size()) {

            DataComment curComment;
            if (getItemViewType(position) == headerViewType) {
                curComment = firstLevelComment;
            } else {
                curComment = items.get(position - 1);
            }
            if (null == curComment) {
                return;
            }
            // Example: a count of 5 becomes 6 with isLiked 1 on like, or 4 with isLiked 0 on
            // unlike.
            int curLiked = curComment.getLikeCount();
            if (isLike) {
                curComment.setIsLiked(1);
                curComment.setLikeCount(curLiked + 1);
            } else {
                curComment.setIsLiked(0);
                curComment.setLikeCount(curLiked - 1);
            }
            // Payload 1 makes the payload onBindViewHolder rebind only the like views, with the
            // change flag set, instead of the whole row.
            notifyItemChanged(position, 1);
        }
    }

    /**
     * Listeners are removed before cancel so the set's end callback does not touch the highlight
     * view during teardown; the fields are nulled so a later highlight would rebuild them.
     */
    public void releaseAnimators() {
        if (fadeInAnimator != null) {
            fadeInAnimator.removeAllListeners();
            fadeInAnimator.cancel();
            fadeInAnimator = null;
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.removeAllListeners();
            fadeOutAnimator.cancel();
            fadeOutAnimator = null;
        }
        if (highLightAnimatorSet != null) {
            highLightAnimatorSet.removeAllListeners();
            highLightAnimatorSet.cancel();
            highLightAnimatorSet = null;
        }
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Replaces the wrap without touching items or notifying the view. A null wrap clears the
     * header comment; a wrap lacking a first-level comment keeps the current one.
     */
    public void setCommentWrap(DataCommentWrap commentWrap) {
        this.commentWrap = commentWrap;
        if (commentWrap == null) {
            firstLevelComment = null;
        } else if (null != commentWrap.getFirstLevelCommentInfoResp()) {
            this.firstLevelComment = commentWrap.getFirstLevelCommentInfoResp();
        }
    }

    @Override
    public int getItemCount() {
        // Example: no replies with a header comment gives 1; no replies and no header gives 0; 3
        // replies give 4 whether or not a header comment exists, and bindHeader then leaves a null
        // header blank.
        return (items == null || items.size() == 0) ? (firstLevelComment == null ? 0 : headerCount) : items.size() + headerCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. Any other position is an ad row when its reply is a
        // DataCommentAd, otherwise a normal reply; a null from getCommentAt also counts as normal.
        if (position == 0) {
            return headerViewType;
        }
        DataComment dataComment = getCommentAt(position);
        if (dataComment instanceof DataCommentAd) {
            return adViewType;
        }
        return normalViewType;
    }

    @Override
    public int getHeaderCount() {
        return headerCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class bind runs first, then the holder's class picks header, reply or ad
        // binding; ad rows pass their DataCommentAd to FeedAdViewHolder.
        super.onBindViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder);
        } else if (holder instanceof ItemViewHolder) {
            bindNormal((ItemViewHolder) holder, position);
        } else if (holder instanceof FeedAdViewHolder) {
            DataComment adComment = getCommentAt(position);
            ((FeedAdViewHolder) holder).bindData(adComment);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout ID, so it is inflated as is; any type other than header or ad
        // yields a reply holder.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == headerViewType) {
            return new HeaderViewHolder(view);
        }
        if (viewType == adViewType) {
            return new FeedAdViewHolder(view, true);
        }
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // Only the first payload is examined, and only Integer 1, as sent by updateLikeState, does
        // anything; any other non-empty payload leaves the row untouched. Empty payloads go to the
        // superclass bind path.
        if (!payloads.isEmpty()) {
            DataComment comment;
            if (getItemViewType(position) == headerViewType) {
                comment = firstLevelComment;
            } else {
                comment = items.get(position - 1);
            }
            Object payloadObj = payloads.get(0);
            if (payloadObj instanceof Integer && (Integer) payloadObj == 1) {
                // 点赞信息处理
                bindLikeState(viewHolder, comment, true);
            }
        } else {
            super.onBindViewHolder(viewHolder, position, payloads);
        }
    }


    /**
     * Holds the header row's views, looked up once per inflated header; unlike ItemViewHolder it
     * has an author-like label but no highlight overlay or divider.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        UpLoadImageView picView;
        TextView originContentView;
        AvatarImageView avatarView;
        //图标
        ImageView userTagView;
        //用户名
        TextView nicknameView;
        //身份
        UserIdentificationInfoLayout identificationLayout;
        //评论时间
        TextView publishTimeView;
        //评论内容
        TextView contentView;
        //评论按钮
        View commentButton;
        //点赞数字
        TextView likeNumView;
        //强调赞
        TextView authorLikeView;
        //点赞图标
        ImageView likeIconView;
        //根布局
        View linerView;
        //卡片内容
        InteractionCardView cardView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_comment_reply_user_avatar);
            nicknameView = itemView.findViewById(R.id.tv_comment_reply_user_nickname);
            userTagView = itemView.findViewById(R.id.iv_comment_reply_user_tag);
            publishTimeView = itemView.findViewById(R.id.tv_comment_reply_publish_time);
            contentView = itemView.findViewById(R.id.tv_comment_reply_content);
            originContentView = itemView.findViewById(R.id.tv_comment_reply_content_origin);
            commentButton = itemView.findViewById(R.id.iv_comment_reply_comment_btn);
            likeNumView = itemView.findViewById(R.id.tv_comment_reply_like_num);
            authorLikeView = itemView.findViewById(R.id.tv_author_like);
            likeIconView = itemView.findViewById(R.id.iv_comment_reply_like_num);
            linerView = itemView.findViewById(R.id.liner_comment_reply);
            identificationLayout = itemView.findViewById(R.id.ul_user_identification);
            cardView = itemView.findViewById(R.id.interaction_card_reply_comment);
            picView = itemView.findViewById(R.id.comment_pic);
        }
    }

    /**
     * Holds a reply row's views, adding the highlight overlay and divider that the header lacks,
     * but no author-like label.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Overlay faded by playHighLightAnimation; bindNormal sets it GONE whenever this row is
         * not the one being highlighted.
         */
        View highLightView;
        AvatarImageView avatarView;
        //用户名
        TextView nicknameView;
        //图标
        ImageView userTagView;
        //身份
        UserIdentificationInfoLayout identificationLayout;
        //评论时间
        TextView publishTimeView;
        //评论内容
        TextView contentView;
        TextView originContentView;
        UpLoadImageView picView;
        //评论按钮
        View commentButton;
        //点赞数
        TextView likeNumView;
        //点赞图标
        ImageView likeIconView;
        //分割线
        View lineView;
        //根布局
        View linerView;
        //卡片内容
        InteractionCardView cardView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            highLightView = itemView.findViewById(R.id.view_high_light);
            avatarView = itemView.findViewById(R.id.iv_comment_reply_user_avatar);
            nicknameView = itemView.findViewById(R.id.tv_comment_reply_user_nickname);
            userTagView = itemView.findViewById(R.id.iv_comment_reply_user_tag);
            identificationLayout = itemView.findViewById(R.id.ul_user_identification);
            publishTimeView = itemView.findViewById(R.id.tv_comment_reply_publish_time);
            contentView = itemView.findViewById(R.id.tv_comment_reply_content);
            originContentView = itemView.findViewById(R.id.tv_comment_reply_content_origin);
            commentButton = itemView.findViewById(R.id.iv_comment_reply_comment_btn);
            likeNumView = itemView.findViewById(R.id.tv_comment_reply_like_num);
            likeIconView = itemView.findViewById(R.id.iv_comment_reply_like_num);
            lineView = itemView.findViewById(R.id.line_comment);
            linerView = itemView.findViewById(R.id.liner_comment_reply);
            cardView = itemView.findViewById(R.id.interaction_card_reply_comment);
            picView = itemView.findViewById(R.id.comment_pic);
        }
    }
}
