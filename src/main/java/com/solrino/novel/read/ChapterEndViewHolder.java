/*
 * Binds the block shown after a chapter's text on the reading screen: an author card with follow
 * button and tip total, the comment, like and collect counts, a continuation notice, and a
 * horizontal list of recommended novels. The constructor looks up every view once and routes most
 * clicks to the owning ReadNovelActivity as one shared click listener. It also builds the
 * recommendation list. The bind and set methods then fill each part separately, and each can be
 * called again to refresh it. Counts above zero are shown with their leading characters coloured
 * through a ForegroundColorSpan.
 */
package com.solrino.novel.read;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.comment.view.ShakeImageViewButton;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataNovelInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.ui.span.CenteredImageSpan;
import app.config7.SchemeUrls;
import app.feed.ClickHandler;
import app.novel.model.NovelFeedItem;
import timeline2.ImageToggleListener;
import decoration.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;

public class ChapterEndViewHolder extends RecyclerView.ViewHolder {
    private final View collectContainer;
    private final ShakeImageViewButton collectIcon;
    private final TextView collectNumText;

    private final AttentionButton followButton;
    private final TextView authorName;
    private final TextView authorIntro;
    private final Context context;
    private TextView likeNumText;
    private SparkButton likeIcon;
    private View likeContainer;
    private TextView changeRecommendText;
    private ImageView changeRecommendIcon;
    private AvatarImageView authorAvatar;
    private TextView commentNumText;
    private View commentContainer;
    private ImageView feedAuthorIcon;
    private TextView feedCountText;
    private View authorContainer;
    private TextView beContinuedText;
    private View endRecommendLayout;
    private RecyclerView recommendList;
    private NovelRecommendAdapter recommendAdapter;
    /**
     * Set by bindEndRecommend and read only when a recommended novel is clicked, so a click before
     * any bind does nothing.
     */
    private ReadNovelDialogAdapter.DialogItemListener recommendListener;
    /**
     * Kept for setCollectInfo, which asks it whether it is destroyed and asks it to show the
     * favourite guide.
     */
    private ReadNovelActivity readNovelActivity;
    private UserIdentificationInfoLayout userIdentificationLayout;

    public ChapterEndViewHolder(ReadNovelActivity readNovelActivity, View view) {
        super(view);
        context = view.getContext();
        authorAvatar = view.findViewById(R.id.civ_author_headimg);
        authorName = view.findViewById(R.id.tv_author_name);
        userIdentificationLayout =
                view.findViewById(R.id.ul_user_identification);
        followButton = view.findViewById(R.id.atv_novel_follow);
        authorIntro = view.findViewById(R.id.tv_author_intro);
        feedCountText = view.findViewById(R.id.tv_feed_count);
        authorContainer = view.findViewById(R.id.lly_feed_author_container);
        feedAuthorIcon = view.findViewById(R.id.iv_feed_author);
        commentNumText = view.findViewById(R.id.tv_chapter_comment_num);
        commentContainer = view.findViewById(R.id.rl_chapter_comment_container);
        likeNumText = view.findViewById(R.id.tv_chapter_like_num);
        likeIcon = view.findViewById(R.id.iv_chapter_like_icon);
        likeContainer = view.findViewById(R.id.rl_chapter_like_container);
        collectIcon = view.findViewById(R.id.iv_chapter_collection);
        collectNumText = view.findViewById(R.id.tv_chapter_collect_num);
        collectContainer = view.findViewById(R.id.rl_novel_collect_container);
        beContinuedText = view.findViewById(R.id.tv_be_continued);
        endRecommendLayout = view.findViewById(R.id.layout_novel_end_recommend);
        changeRecommendText = view.findViewById(R.id.tv_change_novel_recommend);
        changeRecommendIcon = view.findViewById(R.id.iv_change_novel_recommend);
        recommendList = view.findViewById(R.id.novel_recommend_list);

        // Clicks on the author icon are replayed on the author container, so the activity's
        // handler receives the container view and handles both taps the same way.
        feedAuthorIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        authorContainer.performClick();
                    }
                });

        // A toggle of the like icon becomes a click on the like container, so the activity handles
        // likes in one place. The collect and follow toggles are ignored here.
        likeIcon.setEventListener(
                new ImageToggleListener() {
                    @Override
                    public void setLiked(ImageView view, boolean favorite) {
                        likeContainer.performClick();
                    }

                    @Override
                    public void setCollected(ImageView view, boolean collected) {}

                    @Override
                    public void setFollowed(ImageView view, boolean followed) {}
                });

        // The activity is the listener for all these views and tells them apart by the view it
        // receives.
        authorContainer.setOnClickListener(readNovelActivity);
        commentContainer.setOnClickListener(readNovelActivity);
        likeContainer.setOnClickListener(readNovelActivity);
        authorAvatar.setOnClickListener(readNovelActivity);
        authorName.setOnClickListener(readNovelActivity);
        authorIntro.setOnClickListener(readNovelActivity);
        collectContainer.setOnClickListener(readNovelActivity);
        changeRecommendText.setOnClickListener(readNovelActivity);
        changeRecommendIcon.setOnClickListener(readNovelActivity);
        // Level, guard-group and medal taps open pages through scheme URLs built from the user or
        // room id. A tap on the K badge does nothing.
        userIdentificationLayout.setOnUserIdentificationClickListener(
                new ClickHandler() {
                    @Override
                    public void onLevelClick(long userId) {
                        RouteUtils.openUrl(context, SchemeUrls.userLevelCenterUrl(userId));
                    }

                    @Override
                    public void onKClick() {}

                    @Override
                    public void onGuardGroupClick(long roomId) {
                        RouteUtils.openUrl(context, SchemeUrls.guardianGroupUrl(roomId));
                    }

                    @Override
                    public void onMedalClick(Context context, DataLogin userInfo) {
                        RouteUtils.openUrl(
                                ChapterEndViewHolder.this.context,
                                SchemeUrls.userMedalListUrl(userInfo.getUid(), userInfo.getNickname()));
                    }
                });
        // Stored before setupRecommendList and before any bind call, since setCollectInfo depends
        // on it.
        this.readNovelActivity = readNovelActivity;
        setupRecommendList();
    }

    /**
     * Creates the adapter in end-recommend mode once per holder. Its click listener reads
     * recommendListener at click time, so a listener passed later to bindEndRecommend takes effect
     * without rebuilding the adapter.
     */
    private void setupRecommendList() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recommendList.setLayoutManager(layoutManager);
        recommendList.setFocusable(false);
        recommendAdapter = new NovelRecommendAdapter(NovelRecommendAdapter.MODE_END_RECOMMEND, context);
        recommendAdapter.setOnNovelClickListener(
                new NovelRecommendAdapter.OnNovelClickListener() {
                    @Override
                    public void onNovelClick(DataNovelInfo dataNovelInfo) {
                        if (recommendListener != null) {
                            recommendListener.onRelatedNovelClick(dataNovelInfo);
                        }
                    }
                });
        recommendList.setAdapter(recommendAdapter);
        // The spacing decoration is built with 10 dp converted to pixels. It is added only here,
        // from the constructor, so repeated binds do not stack decorations.
        recommendList.addItemDecoration(
                new SpaceItemDecoration(0, DensityUtils.dpToPx(context, 10.0F), 0));
    }

    public void bindEndRecommend(
            boolean isNext, List<DataNovelInfo> dataList, ReadNovelDialogAdapter.DialogItemListener listener) {
        // A null or empty list hides the whole recommendation block and returns before the
        // listener is replaced, so the earlier listener stays in place.
        if (dataList == null || dataList.size() == 0) {
            endRecommendLayout.setVisibility(View.GONE);
            return;
        }
        // The cast requires the block's parent to be a LinearLayout. When isNext is true the block
        // gets a 20 dp bottom margin; otherwise it gets none.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) endRecommendLayout.getLayoutParams();
        if (isNext) {
            layoutParams.bottomMargin = DensityUtils.dpToPx(context, 20.0F);
        } else {
            layoutParams.bottomMargin = 0;
        }
        endRecommendLayout.setLayoutParams(layoutParams);
        recommendListener = listener;
        // The adapter is read back from the list. The block becomes visible only if the list has
        // an adapter, and setItems then swaps in the new data.
        recommendAdapter = (NovelRecommendAdapter) recommendList.getAdapter();
        if (recommendAdapter != null) {
            endRecommendLayout.setVisibility(View.VISIBLE);
            recommendAdapter.setItems(dataList);
        }
    }

    public void setCollectInfo(int collectNum, boolean isCollect) {
        // Values below one, zero and negatives included, show the plain collection label. Larger
        // values are formatted into the chapter-collect string.
        if (collectNum < 1) {
            collectNumText.setText(R.string.common_collection);
        } else {
            ForegroundColorSpan colorSpan =
                    new ForegroundColorSpan(context.getResources().getColor(R.color.color_FB5D51));
            String counts = NumberFormatUtil.formatCount(collectNum);
            String chapterCollect =
                    String.format(context.getString(R.string.novel_chapter_collect), counts);
            SpannableString style = new SpannableString(chapterCollect);
            // Colours the first counts.length() characters, which covers the number when the
            // string resource places it first. For example, if formatCount returned "15",
            // characters 0 and 1 are coloured.
            style.setSpan(colorSpan, 0, counts.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            collectNumText.setText(style);
        }
        // The icon follows isCollect on its own, whatever the count is.
        collectIcon.setImageResource(
                isCollect
                        ? R.drawable.du_icon_novel_content_collection_s
                        : R.drawable.du_icon_novel_content_collection_n);

        // The stored flag defaults to true when the key is absent, so the favourite guide is
        // offered while the flag is true or missing. It is skipped if the activity reports it is
        // destroyed.
        boolean isFirstReadNovelForCollect =
                (boolean) SpUtils.get(context, "is_first_read_novel", true);
        if (isFirstReadNovelForCollect) {
            if (!readNovelActivity.isDestoryed()) {
                readNovelActivity.showFavoriteGuide(collectIcon);
            }
        }
    }

    /**
     * 设置评论和点赞
     *
     * @param commentNum 评论数
     * @param praiseNum 点赞数
     * @param ispraise 是否点赞
     */
    public void setCommentLikeInfo(int commentNum, int praiseNum, int ispraise) {
        // One colour span instance is set on both the comment string and the like string built
        // below.
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(context.getResources().getColor(R.color.color_FB5D51));
        // Counts below one show the plain comment label. Larger counts are formatted, and their
        // leading characters are coloured in the same way as in setCollectInfo.
        if (commentNum < 1) {
            commentNumText.setText(R.string.novel_comment);
        } else {
            String counts = NumberFormatUtil.formatCount(commentNum);
            String chapterComment = String.format(context.getString(R.string.novel_chapter_comment), counts);
            SpannableString style = new SpannableString(chapterComment);
            style.setSpan(colorSpan, 0, counts.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentNumText.setText(style);
        }

        // Only the value 1 checks the like icon; 0, negatives and any other value leave it
        // unchecked.
        likeIcon.setChecked(ispraise == 1);

        if (praiseNum < 1) {
            likeNumText.setText(R.string.novel_like);
        } else {
            String counts = NumberFormatUtil.formatCount(praiseNum);
            String chapterLike = String.format(context.getString(R.string.novel_chapter_like), counts);
            SpannableString style = new SpannableString(chapterLike);
            style.setSpan(colorSpan, 0, counts.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            likeNumText.setText(style);
        }
    }

    /**
     * 更新完结状态
     */
    public void setBeContinuedText(boolean isNext, boolean isNovelEnd) {
        // There are four cases. With isNext true, a finished novel shows the wait-for-update text.
        // With isNext false, a finished novel shows the chapter-finished text. In both branches an
        // unfinished novel shows the to-be-continued text.
        if (isNext) {
            if (isNovelEnd) {
                beContinuedText.setText(R.string.end_read_wait_update);
            } else {
                beContinuedText.setText(R.string.novel_be_continued);
            }
        } else {
            if (isNovelEnd) {
                beContinuedText.setText(R.string.current_chapter_has_finished);
            } else {
                beContinuedText.setText(R.string.novel_be_continued);
            }
        }
    }

    /**
     * Returns without touching any view when the item, its feed or the feed's owner is null, so
     * the card keeps whatever it showed before. Otherwise it fills the avatar, name and
     * identification badges from the owner, wires the follow button with analytics callbacks, and
     * formats the tip total.
     */
    public void bindAuthorInfo(NovelFeedItem item, long chapterId) {
        if (item == null || item.feed == null) {
            return;
        }
        final DataLogin owner = item.feed.getOwner();
        if (owner == null) {
            return;
        }
        authorAvatar.setData(owner);
        authorName.setText(owner.getNickname());
        userIdentificationLayout.bindLoginDefault(owner);
        // The biz type and both callbacks are set before refreshFollowState runs, so the refreshed
        // state is reported through the new callbacks.
        followButton.setBizType(String.valueOf(item.feed.getBizType()));
        followButton.bindFollow(
                owner.getUid(),
                new AttentionButton.FollowCallback() {
                    @Override
                    public String getRequestPage() {
                        return item.feedTitle;
                    }

                    @Override
                    public void onFollowStatusChanged(boolean isFollowed, boolean isSuccess) {
                        // Only a successful follow change is reported. The event carries the
                        // owner's uid as "user" and the chapter id as "dynamic". Its name is
                        // chosen from isFollowed, with true giving unfollow_click.
                        if (isSuccess) {
                            HashMap<String, String> map = new HashMap<>(4);
                            map.put("user", String.valueOf(owner.getUid()));
                            map.put("dynamic", String.valueOf(chapterId));
                            AnalyticsManager.getInstance()
                                    .createEventBuilder(
                                            "relation",
                                            isFollowed
                                                    ? "unfollow_click"
                                                    : "follow_click")
                                    .withParams(map)
                                    .withType("1")
                                    .withPageId("novel_read")
                                    .report();
                        }
                    }

                    @Override
                    public void onFollowError(boolean isFollowed) {}
                });
        followButton.setClickCallback(
                new AttentionButton.ClickCallback() {
                    @Override
                    public void onFollowClick(AttentionButton attentionButton, boolean isFollowed) {
                        // Every click is reported, whatever the request later returns, and the
                        // event is tagged with the source page id taken from the holder's context.
                        // A true isFollowed gives the bottom-follow event name.
                        if (owner != null) {
                            HashMap<String, String> map = new HashMap<>(4);
                            map.put("user", String.valueOf(owner.getUid()));
                            map.put("dynamic", String.valueOf(chapterId));
                            AnalyticsManager.getInstance()
                                    .createEventBuilder(
                                            "relation",
                                            isFollowed
                                                    ? "click_novel_read_bottom_follow"
                                                    : "click_novel_read_bottom_unfollow")
                                    .withParams(map)
                                    .withType("1")
                                    .withPageId("novel_read")
                                    .setSourcePageId(
                                            AnalyticsTracker.getSourcePageId2(
                                                    ChapterEndViewHolder.this.context))
                                    .report();
                        }
                    }
                });
        followButton.refreshFollowState();
        // An empty introduction leaves the intro view's current text in place.
        if (!TextUtils.isEmpty(owner.getIntroduction()))
            authorIntro.setText(owner.getIntroduction());
        long tipAmount = item.feed.getTipAmount();
        // A positive tip total builds a string from the formatted amount, two spaces and the
        // reward label.
        if (tipAmount > 0) {
            Drawable lightDrawable = itemView.getContext().getResources().getDrawable(R.drawable.kl_icon_z);
            lightDrawable.setBounds(
                    0, 0, lightDrawable.getIntrinsicWidth(), lightDrawable.getIntrinsicHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(lightDrawable);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(NumberFormatUtil.formatAmount(tipAmount));
            stringBuilder.append("  ");
            stringBuilder.append(
                    feedCountText.getContext().getString(R.string.noval_detail_icon_reward));
            String count = stringBuilder.toString();
            SpannableString style = new SpannableString(count);
            ForegroundColorSpan colorSpan =
                    new ForegroundColorSpan(context.getResources().getColor(R.color.color_FB5D51));
            // The colour covers everything except the last four characters, and the image span
            // replaces the character at length minus four. With a two-character label, this
            // colours the amount and draws the icon over the first space. For example, if the
            // amount formats to "120", count has seven characters, the colour spans 0 to 3, and
            // the icon sits on index 3.
            style.setSpan(colorSpan, 0, count.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(
                    imageSpan,
                    count.length() - 4,
                    count.length() - 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Image level 2 marks an author who has received tips; the else branch uses level 1.
            feedAuthorIcon.setImageLevel(2);
            // Spans do not change length, so this tests the character count. The seven-character
            // example stays at 14 sp, while a five-character amount gives nine characters and
            // drops the size to 13 sp.
            if (style.length() > 8) {
                feedCountText.setTextSize(13);
            } else {
                feedCountText.setTextSize(14);
            }
            feedCountText.setText(style);
        } else {
            feedCountText.setText(
                    feedCountText.getContext().getString(R.string.noval_detail_icon_reward));
            feedAuthorIcon.setImageLevel(1);
        }
    }
}
