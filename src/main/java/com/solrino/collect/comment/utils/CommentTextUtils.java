/*
 * Builds the styled text and like-state UI for comment rows. The content builders pick a text
 * color from a card flag, a CommentStyle or the skin, and decide whether the commenter counts as
 * an author for a biz or root type. They all end in buildCommentSpannable, which joins clickable
 * nickname spans, an optional author icon, an optional reply target and a clickable body. The like
 * binders likewise end in bindLikeStateWithColors, which picks a color and icon, updates the
 * author-liked tag and writes the count. Other helpers format relative times and find or remove
 * comments in a list that backs a recycler adapter.
 */
package com.solrino.collect.comment.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.BizType;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.span.NoUnderlineSpan;
import com.solrino.ui.span.ClickOnceSpan;

import app.appinit.AppResources;
import app.comment.callback.CommentActionListener;
import app.config7.SchemeUrls;
import app.time.PluralUtils;
import app.time.TimeUtils;
import account.ServiceHub;

import java.util.List;

public class CommentTextUtils {
    public static final long ONE_HOUR_MILLIS = 1000L * 60 * 60;
    public static final long ONE_MINUTE_MILLIS = 1000L * 60;
    public static final long ONE_DAY_MILLIS = 1000L * 60 * 60 * 24;
    /**
     * Unpadded placeholder; the author icon spans are built on IconSpanUtils.ICON_PLACEHOLDER,
     * which has a space on each side.
     */
    public static final String ICON_PLACEHOLDER = "[icon]";

    /**
     * Chooses author status with isAuthorOrSetAuthor, which reads the comment's own root type
     * rather than a caller-supplied biz type; compare buildCommentContentWithColor.
     */
    public static CharSequence buildCommentContent(Context context, int color, DataComment comment,
                                                   DataComment shareDc, int shareType, CommentActionListener listener) {
        return buildCommentSpannable(context, isAuthorOrSetAuthor(comment), color, comment, shareDc, shareType, listener);
    }

    /**
     * Card rows get white body text and other rows the fixed 4D4848 color, both resolved through
     * Context resources rather than the skin; author status is judged against bizType.
     */
    public static CharSequence buildCommentContentByState(Context context, int bizType, boolean isCard, DataComment comment,
                                                          DataComment shareDc, int shareType, CommentActionListener listener) {
        int color;
        if (isCard) {
            color = context.getResources().getColor(R.color.color_FFFFFF);
        } else {
            color = context.getResources().getColor(R.color.color_4D4848);
        }
        return buildCommentContentWithColor(context, bizType, color, comment, shareDc, shareType, listener);
    }

    /**
     * A null style falls back to 4D4848; otherwise style.getContentColor() must return a color
     * resource id, since it is resolved with getColor.
     */
    public static CharSequence buildCommentContentWithStyle(Context context, CommentStyle style, DataComment comment,
                                                            DataComment shareDc, int shareType, CommentActionListener listener) {
        int colorRes = R.color.color_4D4848;
        if (style != null) {
            colorRes = style.getContentColor();
        }
        return buildCommentContent(context, context.getResources().getColor(colorRes), comment, shareDc, shareType, listener);
    }

    private static CharSequence buildCommentSpannable(Context context, boolean isAuthor, int color, DataComment comment,
                                                      DataComment shareDc, int shareType, CommentActionListener listener) {
        DataLogin userInfo = comment.getUserInfo();
        String nickname = userInfo.getNickname();
        DataLogin parentUserInfo = comment.getParentUserInfo();
        // A null parent user marks a top-level comment, so no reply segment is added.
        boolean isParentEmpty = parentUserInfo == null;
        SpannableStringBuilder spannableContent = new SpannableStringBuilder();
        CharSequence nicknameSequence = buildUserNameSpan(context, nickname, userInfo, listener);
        spannableContent.append(nicknameSequence);
        if (isAuthor) {
            // The icon is chosen from the comment's root type, while isAuthor may have been
            // decided by the caller from a different biz type.
            CharSequence iconSequence = IconSpanUtils.buildIconSpan(getCommentIconRes(comment));
            spannableContent.append(iconSequence);
        }
        if (!isParentEmpty) {
            String reply = context.getResources().getString(R.string.comment_response);
            spannableContent.append(reply);
            CharSequence parentNickname = buildUserNameSpan(context, "@" + parentUserInfo.getNickname(), parentUserInfo, listener);
            spannableContent.append(parentNickname);
        }
        // An empty body makes buildClickableText return an empty string, so the text ends at the
        // colon.
        String content = !TextUtils.isEmpty(comment.getContent()) ? comment.getContent() : "";
        spannableContent.append(context.getResources().getString(R.string.comment_colon));
        CharSequence clickableSpannable = buildClickableText(color, content, shareType, shareDc, listener);
        spannableContent.append(clickableSpannable);
        // Copies the builder into an immutable SpannableString and keeps the spans.
        return SpannableString.valueOf(spannableContent);
    }

    /**
     * Unlike buildCommentContentByState, the non-card color comes from the skin, so it follows the
     * active theme.
     */
    public static CharSequence buildCommentContentWithSkin(Context context, boolean isCard, DataComment comment,
                                                           DataComment shareDc, int shareType, CommentActionListener listener) {
        int color;
        if (isCard) {
            color = ResourceUtils.getColor(R.color.color_FFFFFF);
        } else {
            color = skin.support.SkinCompat.getColor(R.color.color_text);
        }
        return buildCommentContent(context, color, comment, shareDc, shareType, listener);
    }

    /**
     * Returns true only for a non-null comment still flagged as local, after a toast saying it is
     * being sent; null and non-local comments return false with no toast.
     */
    public static boolean toastIfLocalData(DataComment dataComment) {
        if (dataComment == null) {
            return false;
        }
        if (dataComment.isLocalData()) {
            ToastUtils.show(ResourceUtils.getString(R.string.dynamic_comment_sending));
            return true;
        }
        return false;
    }

    /**
     * Team and set-author types get the "up" label, novel types the writer label and all other
     * types the author label; type 62, which shares the team icon, falls to the default label
     * here.
     */
    public static String getLikeLabel(int rootType) {
        if (CommentTextUtils.isTeamBizType(rootType) || CommentTextUtils.isSetAuthorType(rootType)) {
            return AppResources.getInstance().getContext().getString(R.string.comment_up_like);
        }
        if (CommentTextUtils.isNovelBizType(rootType)) {
            return AppResources.getInstance().getContext().getString(R.string.comment_writer_like);
        }
        return AppResources.getInstance().getContext().getString(R.string.comment_author_like);
    }

    /**
     * With a positive parentCommentId the search is for the parent, not for the comment, so a
     * reply maps to its parent's row; e.g. parentCommentId 7 returns the index of comment 7 even
     * if dataComment has id 9. Null entries are skipped; -1 means null inputs or no match.
     */
    public static int indexOfComment(List<DataComment> commentList, DataComment dataComment, Long parentCommentId) {
        if (commentList == null || dataComment == null) {
            return -1;
        }
        long commentId = 0;
        if (parentCommentId != null && parentCommentId > 0) {
            commentId = parentCommentId;
        } else {
            commentId = dataComment.getCommentId();
        }
        for (int i = 0; i < commentList.size(); i++) {
            DataComment data = commentList.get(i);
            if (null != data && data.getCommentId() == commentId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The comment must be non-null. Set-author, team and type 62 share the team icon, novel types
     * get the novel author icon and the rest the generic author icon.
     */
    public static int getCommentIconRes(DataComment comment) {
        int rootType = comment.getRootType();
        if (isSetAuthorType(rootType) || isTeamBizType(rootType) || isSpecialBizType(rootType)) {
            return R.drawable.comment_icon_comment_team;
        } else if (isNovelBizType(rootType)) {
            return R.drawable.comment_icon_comment_novel_author;
        } else {
            return R.drawable.comment_icon_comment_author;
        }
    }

    /**
     * Times equal to now or in the future read as "just now". The hour and minute parts come from
     * the raw millisecond difference, while the day bucket comes from TimeUtils.daysBetween.
     */
    public static String formatRelativeTime(long time) {
        long current = System.currentTimeMillis();
        long diff = current - time;
        String result;
        if (diff > 0) {
            int days = TimeUtils.daysBetween(time, current);
            if (days == 0) {
                // Worked example with days 0: a diff of 2h 30m gives hours 2 and the text "2" plus
                // the plural hours-before string; a diff of 45m gives hours 0 and minutes 45; a
                // diff of 30s gives minutes 0 and "just now".
                long remain = diff % ONE_DAY_MILLIS;
                long hours = remain / ONE_HOUR_MILLIS;
                if (hours > 0) {
                    result = hours + PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(),
                            R.plurals.several_hours_before, hours);
                } else {
                    long minutes = (remain % ONE_HOUR_MILLIS) / ONE_MINUTE_MILLIS;
                    if (minutes >= 1.0) {
                        result = minutes + PluralUtils.getQuantityStringLong(AppResources.getInstance().getContext(),
                                R.plurals.several_minutes_before, minutes);
                    } else {
                        result = StringResUtil.getString(R.string.just_now);
                    }
                }
            } else if (days == 1) {
                // A day count of 1 shows the yesterday word and then the time of day; two or more
                // days show a date and time.
                result = StringResUtil.getString(R.string.yesterday) + " " + TimeUtils.formatTimeNoDateSecond(time);
            } else {
                result = TimeUtils.formatDateTimeSameYear(time);
            }
        } else {
            result = StringResUtil.getString(R.string.just_now);
        }
        return result;
    }

    /**
     * The whole body becomes one click target that passes shareDc and shareType to
     * listener.onCommentShare; with a null listener a tap does nothing. Null or empty text returns
     * "" with no spans.
     */
    public static CharSequence buildClickableText(int color, String commentText, int shareType, DataComment shareDc,
                                                  CommentActionListener listener) {
        if (TextUtils.isEmpty(commentText)) {
            return "";
        }
        SpannableStringBuilder spannableString = SpannableStringBuilder.valueOf(commentText);
        int start = 0;
        int end = commentText.length();
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onCommentShare(shareDc, shareType);
                }
            }
        };
        ClickOnceSpan clickOnceSpan = new ClickOnceSpan(clickListener);
        // The underline is removed and the color set over the same full range, so the clickable
        // body looks like ordinary text in the given color.
        spannableString.setSpan(clickOnceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    // 0: no comment, 1: not liked, 2: liked
    public static int getLikeState(DataComment saveDrama) {
        if (saveDrama == null) {
            return 0;
        }
        return saveDrama.getIsLiked() == 1 ? 2 : 1;
    }

    /**
     * Unlike buildUserNameSpan, a tap opens the user's profile scheme directly instead of going
     * through a listener; text must be non-null, and user must be non-null by the time the span is
     * tapped.
     */
    public static CharSequence buildUserLinkSpan(Context context, int color, String text, DataLogin user) {
        SpannableStringBuilder spannableString = SpannableStringBuilder.valueOf(text);
        int start = 0;
        int end = text.length();
        ClickOnceSpan clickOnceSpan = new ClickOnceSpan(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                RouteUtils.openScheme(context, SchemeUrls.userInfoUrl(user.getUid()));
            }
        });
        spannableString.setSpan(clickOnceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The name must be non-null. A tap hands this user to listener.onLogin; the color comes from
     * the skin, so it tracks the theme. buildCommentSpannable uses this for both the commenter and
     * the "@" reply target.
     */
    public static CharSequence buildUserNameSpan(Context context, String name, DataLogin user,
                                                 CommentActionListener listener) {
        SpannableStringBuilder spannableString = SpannableStringBuilder.valueOf(name);
        int start = 0;
        int end = name.length();
        ClickOnceSpan clickOnceSpan = new ClickOnceSpan(new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onLogin(user);
                }
            }
        });
        spannableString.setSpan(clickOnceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(skin.support.SkinCompat.getColor(R.color.color_skin_7FA6FA)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static boolean isNovelBizType(int type) {
        return type == BizType.CH_NOVEL.getCode()
                || type == BizType.CH_NOVEL_CHAPTER.getCode();
    }

    /**
     * The biz type passed in decides which flag counts: team and novel types read isAuthor,
     * set-author types and type 62 read isSetAuthor, and all other types fall back to isAuthor.
     */
    public static boolean isAuthorComment(int biztype, DataComment dataComment) {
        if (dataComment == null) {
            return false;
        }
        if (isTeamBizType(biztype) || isNovelBizType(biztype)) {
            return dataComment.isAuthor();
        } else if (isSetAuthorType(biztype) || isSpecialBizType(biztype)) {
            return dataComment.isSetAuthor();
        }
        return dataComment.isAuthor();
    }

    /**
     * Decides from the comment's own root type: only set-author root types read isSetAuthor, and
     * type 62 and all others read isAuthor, which differs from isAuthorComment.
     */
    public static boolean isAuthorOrSetAuthor(DataComment dataComment) {
        if (dataComment == null) {
            return false;
        }
        int rootType = dataComment.getRootType();
        if (isSetAuthorType(rootType)) {
            return dataComment.isSetAuthor();
        }
        return dataComment.isAuthor();
    }

    public static boolean isTeamBizType(int type) {
        return type == 105 || type == 106;
    }

    public static boolean isSetAuthorType(int type) {
        return type == 108 || type == 109;
    }

    public static boolean isSpecialBizType(int type) {
        return type == 62;
    }

    /**
     * Plain binding: not a reply, no liked tag and no target user, so updateAuthorLikeTag does
     * nothing.
     */
    public static void bindLikeView(Context context, DataComment saveDrama, ImageView likeView, TextView statView) {
        bindLikeViewDefault(context, false, saveDrama, likeView, statView, null, -1);
    }

    /**
     * Does nothing for a null comment. A non-null style overrides all four color and icon
     * arguments. The chosen color goes to applyLikeCount, and the callers in this file pass color
     * resource ids.
     */
    public static void bindLikeStateWithColors(Context context, boolean isReply, DataComment dataComment, ImageView likeView,
                                               TextView statView, TextView textLiked, int colorLiked, int iconLiked,
                                               int colorUnliked, int iconUnliked, long tvUserId, CommentStyle style) {
        if (dataComment == null) {
            return;
        }
        boolean isLiked = dataComment.getIsLiked() == 1;
        int color;
        int icon;
        if (style != null) {
            color = isLiked ? style.getLikedColor() : style.getUnlikedColor();
            icon = isLiked ? style.getLikedIcon() : style.getUnlikedIcon();
        } else {
            color = isLiked ? colorLiked : colorUnliked;
            icon = isLiked ? iconLiked : iconUnliked;
        }
        // The tag update runs before the count is written, and it may set the comment's
        // author-like flag as a side effect.
        updateAuthorLikeTag(isLiked, isReply, dataComment, textLiked, tvUserId);
        applyLikeCount(context, dataComment, likeView, statView, color, icon);
    }

    public static void bindLikeViewDefault(Context context, boolean isReply, DataComment saveDrama, ImageView likeView,
                                           TextView statView, TextView textLiked, long tvUserId) {
        bindReplyLikeView(context, isReply, saveDrama, likeView, statView,
                textLiked, tvUserId, null);
    }

    /**
     * Default reply palette: fixed like and unlike colors and the s/n reply icons, unless a style
     * overrides them.
     */
    public static void bindReplyLikeView(Context context, boolean isReply, DataComment dataComment, ImageView likeView,
                                         TextView statView, TextView textLiked, long tvUserId, CommentStyle style) {
        bindLikeStateWithColors(context, isReply, dataComment, likeView, statView,
                textLiked, R.color.comment_reply_like_color, R.drawable.comment_icon_reply_like_s,
                R.color.comment_reply_unlike_color, R.drawable.comment_icon_reply_like_n, tvUserId, style);
    }

    /**
     * The caller picks the colors, and the icons stay the default reply pair.
     */
    public static void bindReplyLikeViewWithLikeColor(Context context, boolean isReply, DataComment dataComment, ImageView likeView,
                                                      TextView statView, TextView textLiked, int colorLiked, int colorUnliked,
                                                      long tvUserId, CommentStyle style) {
        bindLikeStateWithColors(context, isReply, dataComment, likeView, statView,
                textLiked, colorLiked, R.drawable.comment_icon_reply_like_s,
                colorUnliked, R.drawable.comment_icon_reply_like_n, tvUserId, style);
    }

    /**
     * The caller picks the icons, and the colors are fixed to FF8383 when liked and 989A9B when
     * not.
     */
    public static void bindReplyLikeViewWithUnlikeColor(Context context, boolean isReply, DataComment dataComment, ImageView likeView,
                                                        TextView statView, TextView textLiked, int iconLiked, int iconUnliked,
                                                        long tvUserId, CommentStyle style) {
        bindLikeStateWithColors(context, isReply, dataComment, likeView, statView,
                textLiked, R.color.color_FF8383, iconLiked,
                R.color.color_989A9B, iconUnliked, tvUserId, style);
    }

    /**
     * The comment, likeView and statView must be non-null. A count of zero or below clears the
     * text, so no "0" is shown; positive counts go through NumberFormatUtil.formatCount.
     */
    public static void applyLikeCount(Context context, DataComment comment, ImageView likeView, TextView statView,
                                      int color, int icon) {
        likeView.setImageResource(icon);
        skin.support.SkinCompat.setTextColor(statView, color);
        int likeCount = comment.getLikeCount();
        if (likeCount > 0) {
            statView.setText(NumberFormatUtil.formatCount(likeCount));
        } else {
            statView.setText("");
        }
    }

    /**
     * Acts only for reply rows that have a tag view, and only when the signed-in account equals
     * targetUserId. In that case it stores isLiked on the comment as the author-like flag and
     * shows the type-specific label, or hides the tag when not liked. For any other account the
     * tag is left untouched.
     */
    public static void updateAuthorLikeTag(boolean isLiked, boolean isReply, DataComment dataComment, TextView textLiked, long targetUserId) {
        if (isReply && textLiked != null) {
            long currentUserId = ServiceHub.getInstance().getAccountService().getAccountId();
            if (currentUserId == targetUserId) {
                dataComment.setIsAuthorLike(isLiked);
                textLiked.setVisibility(isLiked ? View.VISIBLE : View.GONE);
                if (isLiked) {
                    textLiked.setText(getLikeLabel(dataComment.getRootType()));
                }
            }
        }
    }

    /**
     * Author status is judged by isAuthorComment against biztype, so the same comment can be
     * tagged differently than through buildCommentContent.
     */
    public static CharSequence buildCommentContentWithColor(Context context, int biztype, int commentColor, DataComment comment,
                                                            DataComment shareDc, int shareType, CommentActionListener listener) {
        return buildCommentSpannable(context, isAuthorComment(biztype, comment), commentColor, comment, shareDc, shareType, listener);
    }

    /**
     * A positive parentCommentId means dataComment is a reply nested in that parent's child list;
     * otherwise the comment is removed from commentList itself. Does nothing for null inputs, or
     * when the parent, its reply list or the comment is not found.
     */
    public static void removeCommentFromList(List<DataComment> commentList, DataComment dataComment,
                                             Long parentCommentId, BaseRecyclerAdapter mAdapter) {
        if (commentList == null || dataComment == null || mAdapter == null) {
            return;
        }
        if (parentCommentId != null && parentCommentId > 0) {
            DataComment parentDc = null;
            int parentPos = -1;
            for (int i = 0; i < commentList.size(); i++) {
                DataComment data = commentList.get(i);
                if (null != data && data.getCommentId() == parentCommentId) {
                    parentDc = data;
                    parentPos = i;
                    break;
                }
            }
            if (parentPos >= 0 && parentDc != null) {
                List<DataComment> replyList = parentDc.getChildCommentRespList();
                if (replyList == null) {
                    return;
                }
                int pos = -1;
                for (int i = 0; i < replyList.size(); i++) {
                    DataComment data = replyList.get(i);
                    if (null != data && data.getCommentId() == dataComment.getCommentId()) {
                        pos = i;
                        break;
                    }
                }
                if (pos >= 0) {
                    replyList.remove(pos);
                    // The reply has no row of its own in commentList, so the whole data set is
                    // refreshed instead of a single item.
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else {
            int pos = -1;
            for (int i = 0; i < commentList.size(); i++) {
                DataComment data = commentList.get(i);
                if (null != data && data.getCommentId() == dataComment.getCommentId()) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0) {
                commentList.remove(pos);
                // The list index is reported as the adapter position, so the adapter's rows must
                // line up one-to-one with commentList.
                mAdapter.notifyItemRemoved(pos);
            }
        }
    }

    /**
     * Like buildCommentContentWithStyle, but the resource id is resolved through the skin with
     * skin 4D4848 as the default, and author status is judged against biztype.
     */
    public static CharSequence buildCommentContentWithSkinColor(Context context, int biztype, CommentStyle style, DataComment comment,
                                                                DataComment shareDc, int shareType, CommentActionListener listener) {
        int resId = R.color.color_skin_4D4848;
        if (style != null) {
            resId = style.getContentColor();
        }
        return buildCommentContentWithColor(context, biztype, skin.support.SkinCompat.getColor(resId), comment, shareDc, shareType, listener);
    }
}
