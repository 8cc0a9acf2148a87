/*
 * Turns leaderboard entries into RecyclerView rows for one rank type, fixed when the adapter is
 * built. createViewHolder uses the person layout only when rankType is the NEW_PERSON type and the
 * novel layout otherwise, so all rows in one adapter share a holder class. bindItemClick then
 * branches on that class and fills the rank badge, cover, title, introduction, score, tags, author
 * avatar, name and divider. The helpers bindTags, bindScore, bindAvatar, bindClickableName and
 * hideDividerIfLast serve both branches. A listener set through setOnRankItemClickListener gets
 * the row's adapter position when the feed button is tapped on FEED_NOVEL boards.
 */
package com.solrino.novel.ranklist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config7.SchemeUrls;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelLeaderBoard;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.base.utils.DensityUtils;
import com.solrino.novel.util.NovelReadLauncher;
import com.solrino.sharedbox.group.GroupCategoryTagAdapter;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.novel.CVIconViewGroup;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.round.RoundRelativeLayout;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.List;

/**
 * 小说排行榜
 */
public class NovelLeaderBoardAdapter extends BaseRecyclerAdapter<DataNovelLeaderBoard> {
    /**
     * Layout inflated for every row unless rankType is the NEW_PERSON type, which uses
     * ITEM_PERSON_LAYOUT instead.
     */
    public static final int ITEM_NOVEL_LAYOUT = R.layout.item_novel_leaderboard_novel;
    public static final int ITEM_PERSON_LAYOUT = R.layout.item_novel_leaderboard_person;

    private Context context;
    private int rankType;

    /**
     * Indexed by list position, and read only for ranks 1 to 3, so only indices 0 to 2 are ever
     * used: rank 1 uses index 0, rank 3 uses index 2.
     */
    private final int[] crownDrawables = {R.drawable.icon_rank_top_one, R.drawable.icon_rank_top_two, R.drawable.icon_rank_top_three};
    /**
     * Border colors for the top-three avatars in the person branch, indexed by position the same
     * way as crownDrawables.
     */
    private final int[] rankColors = {R.color.color_F1CE5F, R.color.color_BDBBBB, R.color.color_D4C2A1};
    /**
     * Stays null until setOnRankItemClickListener is called; the feed button click checks for null
     * before calling it.
     */
    private OnRankItemClickListener listener;

    /**
     * Callback for the feed button on FEED_NOVEL boards; it receives the adapter position captured
     * when the row was bound.
     */
    public interface OnRankItemClickListener{
        void onItemClick(int position);
    }

    /**
     * rankType picks the row layout, the score icon and format, and the page tag. No method in
     * this class changes it after construction.
     */
    public NovelLeaderBoardAdapter(Context context, int rankType) {
        this.context = context;
        this.rankType = rankType;
    }

    /**
     * When the item or its novel is null, nothing is touched, so a recycled row keeps the tags
     * from its previous binding. A null or empty label list hides the flow layout.
     */
    private void bindTags(FlowTagLayout flowTagLayout, final DataNovelLeaderBoard dataNovelLeaderBoard) {
        if (null != dataNovelLeaderBoard && null != dataNovelLeaderBoard.getNovelResp()) {
            List<DataCategoryLabel> dataCategoryLabels = dataNovelLeaderBoard.getNovelResp().getAllLabelRespList();
            if (dataCategoryLabels == null || dataCategoryLabels.size() == 0) {
                flowTagLayout.setVisibility(View.GONE);
            } else {
                flowTagLayout.setVisibility(View.VISIBLE);
                // A new tag adapter carrying the page tag is built on every bind, so labels from a
                // recycled row are never reused.
                TagListAdapter<DataCategoryLabel> tagListAdapter = new GroupCategoryTagAdapter(buildPageTag());
                flowTagLayout.setTagAdapter(tagListAdapter);
                tagListAdapter.setItems(dataCategoryLabels);
            }
        }
    }

    /**
     * For example, rankType 2 gives "Android_NovelLeaderBoardFragment_2". The presenter builds the
     * same string for its request.
     */
    private String buildPageTag(){
        return "Android_NovelLeaderBoardFragment_" + rankType;
    }

    /**
     * With an empty name, neither the text nor the click listener is set, so a recycled view keeps
     * the values from its previous binding. Tapping the name routes to the user info page for
     * userId.
     */
    private void bindClickableName(TextView tvName, String name, final Long userId) {
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouteUtils.route(context, SchemeUrls.userInfoNoSlideUrl(userId));
                }
            });
            tvName.setSingleLine(true);
        }
    }

    /**
     * Hides the divider under the last item and shows it on every other item.
     */
    private void hideDividerIfLast(View dividerLine, int position) {
        // The last index is size - 1. With 10 items, position 9 hides its divider and positions 0
        // to 8 show theirs.
        if (position == (getItemList().size() - 1)) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A drawable of 0 leaves the existing left icon alone; the person branch passes 0. An empty
     * score leaves the previous text in place.
     */
    private void bindScore(TextView tvScore, int drawable, String score) {
        if (drawable != 0) {
            tvScore.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(drawable), null, null, null);
        }
        if (!TextUtils.isEmpty(score)) {
            tvScore.setText(score);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // viewType is ignored. The layout depends only on rankType, so one adapter never mixes the
        // two holder types.
        if (rankType == NovelRankType.NEW_PERSON.getType()) {
            View itemViewPerson = inflater.inflate(ITEM_PERSON_LAYOUT, parent, false);
            return new PersonViewHolder(itemViewPerson);
        }
        View itemView = inflater.inflate(ITEM_NOVEL_LAYOUT, parent, false);
        return new NovelViewHolder(itemView);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder vh, final int adapterPosition, final int position) {
        super.bindItemClick(vh, adapterPosition, position);
        final DataNovelLeaderBoard item = getItem(position);
        final int rankNumber = position + 1;
        if (null == item || item.getNovelResp() == null) {
            return;
        }
        if (vh instanceof NovelViewHolder) {
            // color is the text color resource for the badge. backgroundColor is the card
            // background for leftContainer, where 0 means the background is cleared.
            // backgroundColorInt is the background of the rank badge itself.
            int color = 0; //字体颜色
            int backgroundColor = 0;
            int backgroundColorInt = 0;
            Drawable drawableCrown = null;
            // Ranks 1 to 3 each get their own card background, badge background, crown icon and
            // dark text color. Rank 4 and below get a generic label background and white text,
            // with no card background and no crown.
            if (rankNumber == 1) {
                backgroundColor = R.drawable.du_bg_card_guard_grade_crown_one;
                backgroundColorInt = R.drawable.du_bg_guard_grade_crown_one;
                drawableCrown = context.getResources().getDrawable(R.drawable.du_icon_guard_grade_crown_one);
                color = R.color.color_7F6700;
            } else if (rankNumber == 2) {
                backgroundColor = R.drawable.du_bg_card_guard_grade_crown_two;
                backgroundColorInt = R.drawable.du_bg_guard_grade_crown_two;
                drawableCrown = context.getResources().getDrawable(R.drawable.du_icon_guard_grade_crown_two);
                color = R.color.color_575757;
            } else if (rankNumber == 3) {
                backgroundColor = R.drawable.du_bg_card_guard_grade_crown_three;
                backgroundColorInt = R.drawable.du_bg_guard_grade_crown_three;
                drawableCrown = context.getResources().getDrawable(R.drawable.du_icon_guard_grade_crown_three);
                color = R.color.color_775F32;
            } else {
                backgroundColorInt = R.drawable.label_novel_ranking_more;
                color = R.color.color_FFFFFF;
            }
            // The background is cleared when none is chosen, so a recycled view that last showed a
            // top-three row does not keep that card background.
            if (backgroundColor != 0) {
                ((NovelViewHolder) vh).leftContainer.setBackgroundResource(backgroundColor);
            } else {
                ((NovelViewHolder) vh).leftContainer.setBackgroundDrawable(null);
            }
            ((NovelViewHolder) vh).rankNumber.setBackgroundResource(backgroundColorInt);
            ((NovelViewHolder) vh).rankNumber.setPadding(DensityUtils.dip2px(((NovelViewHolder) vh).rankNumber.getContext(), 4), 0, DensityUtils.dip2px(((NovelViewHolder) vh).rankNumber.getContext(), 6), 0);
            ((NovelViewHolder) vh).rankNumber.setTextColor(((NovelViewHolder) vh).rankNumber.getContext().getResources().getColor(color));
            // Each branch resets the margin, text, bold style and compound drawable it does not
            // use, so recycled views do not carry top-three styling into lower ranks, or the
            // reverse.
            if (rankNumber <= 3) {
                if (null != drawableCrown) {
                    int pxPadding = DensityUtils.dip2px(context, 4);
                    // setCompoundDrawables draws only within explicit bounds, so the crown is
                    // given its minimum width and height here; without bounds it would not appear.
                    drawableCrown.setBounds(0, 0, drawableCrown.getMinimumWidth(), drawableCrown.getMinimumHeight());
                    ((NovelViewHolder) vh).rankNumber.setCompoundDrawables(drawableCrown, null, null, null);
                    ((NovelViewHolder) vh).rankNumber.setCompoundDrawablePadding(pxPadding);
                }
                // The cast requires the rank badge's parent in the novel layout to be a
                // RelativeLayout. Top-three badges get a -2dp bottom margin, and lower ranks reset
                // it to 0.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((NovelViewHolder) vh).rankNumber.getLayoutParams();
                layoutParams.bottomMargin = DensityUtils.dip2px(((NovelViewHolder) vh).rankNumber.getContext(), -2);
                ((NovelViewHolder) vh).rankNumber.setLayoutParams(layoutParams);
                ((NovelViewHolder) vh).rankNumber.setText(String.format(context.getString(R.string.rank_number), rankNumber));
                ((NovelViewHolder) vh).rankNumber.getPaint().setFakeBoldText(true);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((NovelViewHolder) vh).rankNumber.getLayoutParams();
                layoutParams.bottomMargin = 0;
                ((NovelViewHolder) vh).rankNumber.setLayoutParams(layoutParams);
                ((NovelViewHolder) vh).rankNumber.setText(String.valueOf(rankNumber));
                ((NovelViewHolder) vh).rankNumber.getPaint().setFakeBoldText(false);
                ((NovelViewHolder) vh).rankNumber.setCompoundDrawables(null, null, null, null);
            }

            //封面
            UxinImageLoader.getInstance().displayWithSize(((NovelViewHolder) vh).cover, item.getNovelResp().getCoverPicUrl(), R.drawable.fictions_cover_empty,
                    DisplayUtils.dpToPx(66), DisplayUtils.dpToPx(91));
            //声音签名
            ((NovelViewHolder) vh).voiceSignView.setVisibility(item.getNovelResp().getNovelDubCount() > 0 ? View.VISIBLE : View.GONE);
            //标题
            if (!TextUtils.isEmpty(item.getNovelResp().getTitle())) {
                ((NovelViewHolder) vh).name.setText(item.getNovelResp().getTitle());
            }
            //简介
            if (!TextUtils.isEmpty(item.getNovelResp().getIntroduce())) {
                ((NovelViewHolder) vh).introduction.setText(String.format(context.getString(R.string.novel_leaderboard_introduction), item.getNovelResp().getIntroduce()));
            } else {
                ((NovelViewHolder) vh).introduction.setText(context.getString(R.string.default_novel_chapter_header_intrduce));
            }

            //积分显示
            if (rankType == NovelRankType.FEED_NOVEL.getType()) {
                // FEED_NOVEL boards show a diamond icon with the formatted score, and UPDATE_NOVEL
                // boards show the recent chapter count and word count. Every other rank type shows
                // a hot icon with the score.
                bindScore(((NovelViewHolder) vh).score, R.drawable.du_icon_list_feed_diamond, NumberFormatUtil.formatCount(item.getScore()));
            } else if (rankType == NovelRankType.UPDATE_NOVEL.getType()) {
                bindScore(((NovelViewHolder) vh).score, R.drawable.iconl_novel_ranking_update, String.format(context.getString(R.string.novel_leaderboard_five_new_release), item.getNovelResp().getRecentlyPublishChapterCount(), NumberFormatUtil.formatCount(item.getNovelResp().getRecentlyPublishChapterWordCount())));
            } else {
                bindScore(((NovelViewHolder) vh).score, R.drawable.iconl_hot_gray, NumberFormatUtil.formatCount(item.getScore()));
            }
            //标签
            bindTags(((NovelViewHolder) vh).tags, item);
            //认证和名字
            if (null != item.getUserResp()) {
                // When the user is null, the avatar, identification and name keep whatever they
                // showed before.
                bindAvatar(((NovelViewHolder) vh).avatar, item.getUserResp());
                ((NovelViewHolder) vh).identifyLayout.bindLoginDefault(item.getUserResp());
                bindClickableName(((NovelViewHolder) vh).userName, item.getUserResp().getNickname(), item.getUserResp().getId());
            }
            hideDividerIfLast(((NovelViewHolder) vh).dividerLine, position);
            // Novel type 3 shows the symbol container with its text hidden. Every other type hides
            // the whole container.
            if (item.getNovelResp().getNovelType() == 3) {
                ((NovelViewHolder) vh).symbolContainer.setVisibility(View.VISIBLE);
                ((NovelViewHolder) vh).symbolText.setVisibility(View.GONE);
            } else {
                ((NovelViewHolder) vh).symbolContainer.setVisibility(View.GONE);
            }
            // The feed button is shown only on FEED_NOVEL boards and is hidden on all others. Its
            // click passes along the adapterPosition captured at bind time.
            if (rankType == NovelRankType.FEED_NOVEL.getType()) {
                ((NovelViewHolder) vh).feedText.setVisibility(View.VISIBLE);
                ((NovelViewHolder) vh).feedText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(adapterPosition);
                        }
                    }
                });
            } else {
                ((NovelViewHolder) vh).feedText.setVisibility(View.GONE);
            }
        } else {
            // 新人榜
            ((PersonViewHolder) vh).rankNumber.setVisibility(View.GONE);
            // In the person branch, ranks 1 to 3 hide the number text and use position as the
            // array index. For example, rank 2 is position 1, which reads rankColors[1] and
            // crownDrawables[1]. Ranks 4 and up show the number text instead.
            if (rankNumber == 1) {
                //第一名
                ((PersonViewHolder) vh).top3Avatar.setBorderColor(context.getResources().getColor(rankColors[position]));
                ((PersonViewHolder) vh).top3Pendant.setImageResource(crownDrawables[position]);
            } else if (rankNumber == 2) {
                //第二名
                ((PersonViewHolder) vh).top3Avatar.setBorderColor(context.getResources().getColor(rankColors[position]));
                ((PersonViewHolder) vh).top3Pendant.setImageResource(crownDrawables[position]);
            } else if (rankNumber == 3) {
                //第三名
                ((PersonViewHolder) vh).top3Avatar.setBorderColor(context.getResources().getColor(rankColors[position]));
                ((PersonViewHolder) vh).top3Pendant.setImageResource(crownDrawables[position]);
            } else {
                ((PersonViewHolder) vh).rankNumber.setVisibility(View.VISIBLE);
                ((PersonViewHolder) vh).rankNumber.setText(String.format(context.getString(R.string.rank_guard_ranking_item_num), rankNumber));
            }
            //封面
            UxinImageLoader.getInstance().display(((PersonViewHolder) vh).cover, item.getNovelResp().getCoverPicUrl(), DisplayUtils.dpToPx(66),
                    DisplayUtils.dpToPx(91));
            //标题
            if (!TextUtils.isEmpty(item.getNovelResp().getTitle())) {
                ((PersonViewHolder) vh).name.setText(item.getNovelResp().getTitle());
            }
            //简介
            if (!TextUtils.isEmpty(item.getNovelResp().getIntroduce())) {
                ((PersonViewHolder) vh).introduction.setText(String.format(context.getString(R.string.novel_leaderboard_introduction), item.getNovelResp().getIntroduce()));
            } else {
                ((PersonViewHolder) vh).introduction.setText(context.getString(R.string.default_novel_chapter_header_intrduce));
            }
            //积分
            bindScore(((PersonViewHolder) vh).score, 0, NumberFormatUtil.formatCount(item.getScore()));
            //标签
            bindTags(((PersonViewHolder) vh).tags, item);
            //点击阅读
            ((PersonViewHolder) vh).personCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the card opens the novel from the reader's progress,
                    // passing the novel type, the novel id and this board's page tag.
                    NovelReadLauncher.openNovelFromProgress(context,item.getNovelResp().getNovelType(),item.getNovelResp().getNovelId(),
                            buildPageTag(),false);
                }
            });
            if (null != item.getUserResp()) {
                // Ranks 1 to 3 show the bordered top-three avatar and hide the normal one; lower
                // ranks do the opposite. Both visibilities are set every time, so recycled rows
                // switch cleanly.
                if (rankNumber<4) {
                    ((PersonViewHolder) vh).top3Avatar.setVisibility(View.VISIBLE);
                    ((PersonViewHolder) vh).normalAvatar.setVisibility(View.GONE);
                    bindAvatar(((PersonViewHolder) vh).top3Avatar, item.getUserResp());
                }else {
                    ((PersonViewHolder) vh).normalAvatar.setVisibility(View.VISIBLE);
                    ((PersonViewHolder) vh).top3Avatar.setVisibility(View.GONE);
                    bindAvatar(((PersonViewHolder) vh).normalAvatar, item.getUserResp());
                }
                ((PersonViewHolder) vh).identifyLayout.bindLoginDefault(item.getUserResp());
                bindClickableName(((PersonViewHolder) vh).userName, item.getUserResp().getNickname(), item.getUserResp().getId());
            }
            // The person branch hides the last row's divider the same way as the novel branch.
            hideDividerIfLast(((PersonViewHolder) vh).dividerLine, position);
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Returns true, so the base adapter treats this list as one that can load more.
        return true;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        // Returns false, so the base adapter does not show its mini player for this list.
        return false;
    }

    /**
     * Looks up the novel layout's views once per holder. The package-visible fields are read
     * directly by bindItemClick.
     */
    public class NovelViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView rankNumber;
        TextView name;
        TextView introduction;
        TextView score;
        FlowTagLayout tags;
        TextView userName;
        View dividerLine;
        UserIdentificationInfoLayout identifyLayout;
        AvatarImageView avatar;
        RelativeLayout leftContainer;
        LinearLayout symbolContainer;
        TextView symbolText;
        TextView feedText;
        private CVIconViewGroup voiceSignView;

        public NovelViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.novel_leaderboard_cover);
            rankNumber = (TextView) itemView.findViewById(R.id.novel_leaderboard_ranking);
            name = (TextView) itemView.findViewById(R.id.novel_leaderboard_name);
            introduction = (TextView) itemView.findViewById(R.id.novel_leaderboard_introduction);
            score = (TextView) itemView.findViewById(R.id.novel_leaderboard_score);
            tags = (FlowTagLayout) itemView.findViewById(R.id.ftl_tags);
            userName = (TextView) itemView.findViewById(R.id.novel_leaderboard_userName);
            dividerLine = itemView.findViewById(R.id.divider_line);
            avatar = (AvatarImageView) itemView.findViewById(R.id.aiv_novel_leaderboard_userHeader);
            leftContainer = (RelativeLayout) itemView.findViewById(R.id.novel_leader_board_left);
            identifyLayout = itemView.findViewById(R.id.user_identify);
            symbolContainer = itemView.findViewById(R.id.fl_avg_novel_symbol_container);
            symbolText = itemView.findViewById(R.id.tv_avg_novel_symbol);
            feedText = itemView.findViewById(R.id.tv_feed);
            voiceSignView = itemView.findViewById(R.id.icon_voice_sign);
        }
    }

    /**
     * Looks up the person layout's views once per holder. It has both a top-three avatar with a
     * pendant and a normal avatar, and bindItemClick shows one of them per rank.
     */
    public class PersonViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView rankNumber;
        TextView name;
        TextView introduction;
        TextView score;
        FlowTagLayout tags;
        TextView userName;
        UserIdentificationInfoLayout identifyLayout;
        View dividerLine;
        private AvatarImageView top3Avatar;
        private ImageView top3Pendant;
        AvatarImageView normalAvatar;
        RoundRelativeLayout personCard;

        public PersonViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.novel_leaderboard_cover);
            rankNumber = (TextView) itemView.findViewById(R.id.tv_novel_leaderboard_userHeader_num);
            name = (TextView) itemView.findViewById(R.id.novel_leaderboard_name);
            introduction = (TextView) itemView.findViewById(R.id.novel_leaderboard_introduction);
            score = (TextView) itemView.findViewById(R.id.novel_leaderboard_score);
            tags = (FlowTagLayout) itemView.findViewById(R.id.ftl_tags);
            userName = (TextView) itemView.findViewById(R.id.novel_leaderboard_userName);
            identifyLayout = itemView.findViewById(R.id.user_identify);
            dividerLine = itemView.findViewById(R.id.divider_line);
            top3Avatar = (AvatarImageView) itemView.findViewById(R.id.aiv_user_header_info_top_3);
            top3Pendant = (ImageView) itemView.findViewById(R.id.aiv_user_header_pendant);
            normalAvatar = (AvatarImageView) itemView.findViewById(R.id.aiv_novel_leaderboard_userHeader_normal);
            personCard = (RoundRelativeLayout) itemView.findViewById(R.id.novel_leadrboard_person_card);
        }
    }

    /**
     * Shows the pendant only when number is 1 and hides it for every other value.
     */
    private void showPendantIfFirst(ImageView pendant, int number) {
        if (number == 1) {
            pendant.setVisibility(View.VISIBLE);
        } else {
            pendant.setVisibility(View.GONE);
        }
    }

    /**
     * With a null user, the avatar keeps its previous data and listener. A tap routes to the user
     * info page built from user.getUid().
     */
    private void bindAvatar(AvatarImageView avatar, final DataLogin user) {
        if (user != null) {
            avatar.setData(user);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtils.route(context, SchemeUrls.userInfoNoSlideUrl(user.getUid()));
                }
            });
        }
    }

    /**
     * Replaces any earlier listener. Passing null makes feed button taps do nothing.
     */
    public void setOnRankItemClickListener(OnRankItemClickListener listener){
        this.listener = listener;
    }
}
