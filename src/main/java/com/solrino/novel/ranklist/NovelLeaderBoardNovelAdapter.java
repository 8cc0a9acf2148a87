/*
 * Binds leaderboard entries into one of two row layouts, chosen once by the rank type given to the
 * constructor: person rows for NEW_PERSON and novel rows for every other type. The base adapter
 * calls bindItemClickListeners with both the adapter position and the data-list position, and all
 * drawing happens there; the rank shown is the data position plus one. Ranks 1 to 3 get crown or
 * pendant styling, and later ranks explicitly undo it because holders are reused. The type also
 * picks the score icon and text and decides whether the feed button shows, which reports clicks
 * through OnItemClickListener. Avatar and nickname clicks open the user's profile page, and person
 * cards open the reader.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.NumberFormatUtils;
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
import com.solrino.ui.round.RoundRelativeLayout;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;

import java.util.List;

import app.config7.SchemeUrls;

/**
 * 小说排行榜适配器
 */

public class NovelLeaderBoardNovelAdapter extends BaseListRecyclerAdapter<DataNovelLeaderBoard> {

    /**
     * Used for strings, colors, drawables and navigation in every bind.
     */
    private Context context;

    /**
     * Rank type compared against NovelRankType values. It fixes the layout for all rows and also
     * selects the score style, the feed button and the source tag.
     */
    private int type;

    public final static int NOVEL_ITEM_LAYOUT = R.layout.item_novel_leaderboard_novel;

    public final static int PERSON_ITEM_LAYOUT = R.layout.item_novel_leaderboard_person;


    /**
     * Called only from the feed button, which exists only on the feed rank.
     */
    private OnItemClickListener listener;

    /**
     * Pendant images for person rows, indexed by data position 0..2, which is only reached for
     * ranks 1 to 3.
     */
    private final int[] RANK_DRAWABLES = {R.drawable.icon_rank_top_one, R.drawable.icon_rank_top_two, R.drawable.icon_rank_top_three};

    /**
     * Avatar border colors for the top three person rows, in the same order as RANK_DRAWABLES.
     */
    private final int[] RANK_COLORS = {R.color.color_F1CE5F, R.color.color_BDBBBB, R.color.color_D4C2A1};

    public NovelLeaderBoardNovelAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }


    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected boolean isMiniPlayerPaddingEnabled() {
        return false;
    }


    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int realPosition) {
        // The superclass binding runs first; the rest of this method draws the row. If the item or
        // its novel data is null, nothing below runs and the holder keeps its current content.
        super.bindItemClickListeners(holder, adapterPosition, realPosition);
        DataNovelLeaderBoard dataNovelLeaderBoard = getItem(realPosition);
        // The rank is 1-based: data position 0 is rank 1.
        int rank = realPosition + 1;
        if (dataNovelLeaderBoard != null && dataNovelLeaderBoard.getNovelResp() != null) {
            if (holder instanceof NovelViewHolder) {
                // Zero or null values mean "no special styling". For ranks above 3,
                // layoutBackground stays 0, so the left panel's background is cleared below.
                int rankRes = 0;
                int leftTextColor = 0;
                Drawable symbolDrawable = null;
                int layoutBackground = 0;
                if (rank == 1) {
                    rankRes = R.drawable.du_bg_guard_grade_crown_one;
                    layoutBackground = R.drawable.du_bg_card_guard_grade_crown_one;
                    symbolDrawable = context.getResources().getDrawable(R.drawable.du_icon_guard_grade_crown_one);
                    leftTextColor = R.color.color_7F6700;
                } else if (rank == 2) {
                    rankRes = R.drawable.du_bg_guard_grade_crown_two;
                    layoutBackground = R.drawable.du_bg_card_guard_grade_crown_two;
                    symbolDrawable = context.getResources().getDrawable(R.drawable.du_icon_guard_grade_crown_two);
                    leftTextColor = R.color.color_575757;
                } else if (rank == 3) {
                    rankRes = R.drawable.du_bg_guard_grade_crown_three;
                    layoutBackground = R.drawable.du_bg_card_guard_grade_crown_three;
                    symbolDrawable = context.getResources().getDrawable(R.drawable.du_icon_guard_grade_crown_three);
                    leftTextColor = R.color.color_775F32;
                } else {
                    rankRes = R.drawable.label_novel_ranking_more;
                    leftTextColor = R.color.color_FFFFFF;
                }
                // Clearing matters on reuse: a holder last bound to rank 1 would otherwise keep
                // the crown card background on, say, rank 7.
                if (layoutBackground != 0) {
                    ((NovelViewHolder) holder).leftLayout.setBackgroundResource(layoutBackground);
                } else {
                    ((NovelViewHolder) holder).leftLayout.setBackgroundDrawable(null);
                }
                NovelViewHolder novelViewHolder = (NovelViewHolder) holder;
                novelViewHolder.rankView.setBackgroundResource(rankRes);
                // The padding is 4dp on the left and 6dp on the right, set on every bind whatever
                // the rank.
                novelViewHolder.rankView.setPadding(DensityUtils.dip2px(novelViewHolder.rankView.getContext(),4f), 0, DensityUtils.dip2px(novelViewHolder.rankView.getContext(),6f), 0);
                novelViewHolder.rankView.setTextColor(novelViewHolder.rankView.getContext().getResources().getColor(leftTextColor));
                // Ranks 1 to 3 get the crown icon, a -2dp bottom margin, the formatted rank string
                // and fake-bold text. The else branch resets all four so a reused holder loses
                // them.
                if (rank <= 3) {
                    if (symbolDrawable != null) {
                        int padding = DensityUtils.dip2px(context,4f);
                        // setCompoundDrawables draws nothing useful without bounds, so they are
                        // set to the drawable's minimum size here.
                        symbolDrawable.setBounds(0,0,symbolDrawable.getMinimumWidth(),symbolDrawable.getMinimumHeight());
                        novelViewHolder.rankView.setCompoundDrawables(symbolDrawable, null, null, null);
                        novelViewHolder.rankView.setCompoundDrawablePadding(padding);
                    }
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)novelViewHolder.rankView.getLayoutParams();
                    params.bottomMargin = DensityUtils.dip2px(novelViewHolder.rankView.getContext(),-2f);
                    novelViewHolder.rankView.setLayoutParams(params);
                    novelViewHolder.rankView.setText(String.format(context.getString(R.string.rank_number),rank));
                    novelViewHolder.rankView.getPaint().setFakeBoldText(true);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)novelViewHolder.rankView.getLayoutParams();
                    params.bottomMargin = 0;
                    novelViewHolder.rankView.setLayoutParams(params);
                    novelViewHolder.rankView.setText(String.valueOf(rank));
                    novelViewHolder.rankView.getPaint().setFakeBoldText(false);
                    novelViewHolder.rankView.setCompoundDrawables(null,null,null,null);
                }

                // The cover is loaded at 66x91 dp, with the empty-cover image as placeholder.
                ImageLoader.getInstance().loadImageWithPlaceholder(novelViewHolder.coverView, dataNovelLeaderBoard.getNovelResp().getCoverPicUrl(), R.drawable.fictions_cover_empty, DensityUtils.dp2pxInt(66), DensityUtils.dp2pxInt(91));
                // The voice sign shows only when the novel has at least one dub.
                novelViewHolder.voiceSignView.setVisibility(dataNovelLeaderBoard.getNovelResp().getNovelDubCount() > 0 ? View.VISIBLE : View.GONE);
                // Only a non-empty title is written; an empty one leaves the view's current text
                // unchanged.
                if (!TextUtils.isEmpty(dataNovelLeaderBoard.getNovelResp().getTitle())) {
                    novelViewHolder.nameView.setText(dataNovelLeaderBoard.getNovelResp().getTitle());
                }
                // A non-empty introduction is wrapped in a format string. Otherwise a default
                // introduction string is shown.
                if (!TextUtils.isEmpty(dataNovelLeaderBoard.getNovelResp().getIntroduce())) {
                    novelViewHolder.introView.setText(String.format(context.getString(R.string.novel_leaderboard_introduction), dataNovelLeaderBoard.getNovelResp().getIntroduce()));
                } else {
                    novelViewHolder.introView.setText(context.getString(R.string.default_novel_chapter_header_intrduce));
                }

                // Score by type: the feed rank uses a diamond icon with the feed-score format; the
                // update rank uses an update icon with the recent chapter count and formatted word
                // count; all other types use a hot icon with the formatted score.
                if (this.type ==  NovelRankType.FEED_NOVEL.getType()) {
                    bindScore(novelViewHolder.scoreView, R.drawable.du_icon_list_feed_diamond, NumberFormatUtils.formatFeedScore(dataNovelLeaderBoard.getScore()));
                } else if (this.type ==  NovelRankType.UPDATE_NOVEL.getType()) {
                    bindScore(novelViewHolder.scoreView, R.drawable.iconl_novel_ranking_update, String.format(context.getString(R.string.novel_leaderboard_five_new_release), dataNovelLeaderBoard.getNovelResp().getRecentlyPublishChapterCount(), NumberFormatUtils.formatCount(dataNovelLeaderBoard.getNovelResp().getRecentlyPublishChapterWordCount())));
                }  else {
                    bindScore(novelViewHolder.scoreView, R.drawable.iconl_hot_gray, NumberFormatUtils.formatCount(dataNovelLeaderBoard.getScore()));
                }

                bindTags(novelViewHolder.tagsView, dataNovelLeaderBoard);
                // User data is optional. When it is absent, the avatar, identity badge and
                // nickname are not rebound.
                if (dataNovelLeaderBoard.getUserResp() != null) {
                    bindAvatar(novelViewHolder.avatarView, dataNovelLeaderBoard.getUserResp());
                    novelViewHolder.identifyView.bindLoginDefault(dataNovelLeaderBoard.getUserResp());
                    bindNickname(novelViewHolder.nicknameView, dataNovelLeaderBoard.getUserResp().getNickname(), dataNovelLeaderBoard.getUserResp().getId());
                }
                // Hides the divider under the last data item only.
                hideIfLast(novelViewHolder.dividerView, realPosition);
                // Novel type 3 shows the symbol container, with the text symbol inside it hidden;
                // every other type hides the whole container.
                if (dataNovelLeaderBoard.getNovelResp().getNovelType() == 3) {
                    novelViewHolder.symbolContainer.setVisibility(View.VISIBLE);
                    novelViewHolder.symbolView.setVisibility(View.GONE);
                } else {
                    novelViewHolder.symbolContainer.setVisibility(View.GONE);
                }

                // The feed button appears only on the feed rank. Its click passes
                // adapterPosition to the listener, not the rank type.
                if (this.type ==  NovelRankType.FEED_NOVEL.getType()) {
                    novelViewHolder.feedView.setVisibility(View.VISIBLE);
                    novelViewHolder.feedView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(adapterPosition);
                            }
                        }
                    });
                } else {
                    novelViewHolder.feedView.setVisibility(View.GONE);
                }
            } else {
                // This branch treats the holder as a PersonViewHolder, which createItemViewHolder
                // builds when the type is NEW_PERSON.
                PersonViewHolder holder1 = (PersonViewHolder) holder;
                // The numeric rank label is hidden first and made visible only from rank 4 on.
                // Ranks 1 to 3 use realPosition 0..2 to pick the border color and pendant.
                holder1.rankView.setVisibility(View.GONE);
                if (rank == 1) {
                    holder1.topAvatar.setBorderColor(context.getResources().getColor(RANK_COLORS[realPosition]));
                    holder1.pendantView.setImageResource(RANK_DRAWABLES[realPosition]);
                } else if (rank == 2) {
                    holder1.topAvatar.setBorderColor(context.getResources().getColor(RANK_COLORS[realPosition]));
                    holder1.pendantView.setImageResource(RANK_DRAWABLES[realPosition]);
                } else if (rank == 3){
                    holder1.topAvatar.setBorderColor(context.getResources().getColor(RANK_COLORS[realPosition]));
                    holder1.pendantView.setImageResource(RANK_DRAWABLES[realPosition]);
                } else {
                    holder1.rankView.setVisibility(View.VISIBLE);
                    holder1.rankView.setText(String.format(context.getString(R.string.rank_guard_ranking_item_num), rank));
                }

                // Same 66x91 dp cover size as the novel rows.
                ImageLoader.getInstance().loadImage(holder1.coverView, dataNovelLeaderBoard.getNovelResp().getCoverPicUrl(), 0, DensityUtils.dp2pxInt(66),DensityUtils.dp2pxInt(91));
                if (!TextUtils.isEmpty(dataNovelLeaderBoard.getNovelResp().getTitle())) {
                    holder1.nameView.setText(dataNovelLeaderBoard.getNovelResp().getTitle());
                }
                if (!TextUtils.isEmpty(dataNovelLeaderBoard.getNovelResp().getIntroduce())) {
                    holder1.introView.setText(String.format(context.getString(R.string.novel_leaderboard_introduction), dataNovelLeaderBoard.getNovelResp().getIntroduce()));
                } else {
                    holder1.introView.setText(context.getString(R.string.default_novel_chapter_header_intrduce));
                }
                // An icon of 0 makes bindScore leave the score view's compound drawable as it is,
                // so only the formatted score text is set.
                bindScore(holder1.scoreView, 0, NumberFormatUtils.formatCount(dataNovelLeaderBoard.getScore()));
                bindTags(holder1.tagsView, dataNovelLeaderBoard);
                // Opens the reader for this novel through NovelReadLauncher, passing the novel
                // type, novel id and this adapter's source tag.
                holder1.cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NovelReadLauncher.openNovelFromProgress(context, dataNovelLeaderBoard.getNovelResp().getNovelType(),
                                dataNovelLeaderBoard.getNovelResp().getNovelId(), getSourceTag(), false);
                    }
                });
                if (dataNovelLeaderBoard.getUserResp() != null) {
                    // Ranks 1 to 3 use the top avatar, which carries the border color and pendant
                    // set above; later ranks use the normal avatar. Exactly one of the two is
                    // visible.
                    if (rank < 4) {
                        holder1.topAvatar.setVisibility(View.VISIBLE);
                        holder1.normalAvatar.setVisibility(View.GONE);
                        bindAvatar(holder1.topAvatar, dataNovelLeaderBoard.getUserResp());
                    } else {
                        holder1.normalAvatar.setVisibility(View.VISIBLE);
                        holder1.topAvatar.setVisibility(View.GONE);
                        bindAvatar(holder1.normalAvatar, dataNovelLeaderBoard.getUserResp());
                    }
                    holder1.identifyView.bindLoginDefault(dataNovelLeaderBoard.getUserResp());
                    bindNickname(holder1.nicknameView, dataNovelLeaderBoard.getUserResp().getNickname(), dataNovelLeaderBoard.getUserResp().getId());
                }
                hideIfLast(holder1.dividerView, realPosition);
            }

        }

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // The layout depends only on the adapter's rank type, not on viewType, so every item row
        // in one adapter uses the same layout.
        RecyclerView.ViewHolder viewHolder;
        if (type == NovelRankType.NEW_PERSON.getType()) {
            View personLayout = inflater.inflate(PERSON_ITEM_LAYOUT, parent, false);
            viewHolder = new PersonViewHolder(personLayout);
        } else {
            View novelLayout = inflater.inflate(NOVEL_ITEM_LAYOUT, parent, false);
            viewHolder = new NovelViewHolder(novelLayout);
        }
        return viewHolder;

    }

    /**
     * A zero icon or an empty text each skips its own update, leaving that part of the view
     * unchanged. A given icon is drawn at its intrinsic size on the left.
     */
    private void bindScore(TextView scoreView, int scoreIcon, String scoreText) {
        if (scoreIcon != 0) {
            scoreView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(scoreIcon), null,null,null);
        }
        if (!TextUtils.isEmpty(scoreText)) {
            scoreView.setText(scoreText);
        }
    }

    /**
     * Holds the novel-row views, looked up once when the holder is created.
     */
    public class NovelViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;

        TextView rankView;

        TextView nameView;

        TextView introView;

        TextView scoreView;

        FlowTagLayout tagsView;

        TextView nicknameView;

        UserIdentificationInfoLayout identifyView;

        View dividerView;

        AvatarImageView avatarView;

        RelativeLayout leftLayout;

        LinearLayout symbolContainer;

        TextView symbolView;

        TextView feedView;

        private CVIconViewGroup voiceSignView;

        public NovelViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.novel_leaderboard_cover);
            rankView = itemView.findViewById(R.id.novel_leaderboard_ranking);
            nameView = itemView.findViewById(R.id.novel_leaderboard_name);
            introView = itemView.findViewById(R.id.novel_leaderboard_introduction);
            scoreView = itemView.findViewById(R.id.novel_leaderboard_score);
            tagsView = itemView.findViewById(R.id.ftl_tags);
            nicknameView = itemView.findViewById(R.id.novel_leaderboard_userName);
            dividerView = itemView.findViewById(R.id.divider_line);
            avatarView = itemView.findViewById(R.id.aiv_novel_leaderboard_userHeader);
            leftLayout = itemView.findViewById(R.id.novel_leader_board_left);
            identifyView = itemView.findViewById(R.id.user_identify);
            symbolContainer = itemView.findViewById(R.id.fl_avg_novel_symbol_container);
            symbolView = itemView.findViewById(R.id.tv_avg_novel_symbol);
            feedView = itemView.findViewById(R.id.tv_feed);
            voiceSignView = itemView.findViewById(R.id.icon_voice_sign);
        }
    }

    /**
     * With null data, the avatar and its click are left unchanged. Otherwise a click routes to the
     * profile page for data.getUid().
     */
    private void bindAvatar(AvatarImageView avatarImageView, final DataLogin data) {
        if (data != null) {
            avatarImageView.setData(data);
            avatarImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtils.jump(context, SchemeUrls.userInfoNoSlideUrl(data.getUid()));
                }
            });
        }
    }

    /**
     * Builds a new tag adapter on each bind, tagged with this adapter's source tag. The tag row is
     * hidden when the label list is null or empty; if the data or its novel part is null,
     * visibility is not touched.
     */
    private void bindTags(FlowTagLayout tagsView, DataNovelLeaderBoard data) {
        if (data != null && data.getNovelResp() != null) {
            List<DataCategoryLabel> allLabelRespList = data.getNovelResp().getAllLabelRespList();
            if (allLabelRespList != null && allLabelRespList.size() != 0) {
                tagsView.setVisibility(View.VISIBLE);
                TagListAdapter<DataCategoryLabel> adapter = new GroupCategoryTagAdapter(getSourceTag());
                tagsView.setTagAdapter(adapter);
                adapter.setItems(allLabelRespList);
            } else {
                tagsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Compares against the base class's data list. For example, with 10 items only realPosition 9
     * hides the view, and every other row shows it again.
     */
    private void hideIfLast(View view, int realPosition) {
        if (realPosition == getDataList().size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty nickname leaves both the text and any earlier click listener in place. Otherwise a
     * click routes to the profile page for the given user id, and the name is kept to one line.
     */
    private void bindNickname(TextView nicknameView, String nickname, final Long userId) {
        if (!TextUtils.isEmpty(nickname)) {
            nicknameView.setText(nickname);
            nicknameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtils.jump(context, SchemeUrls.userInfoNoSlideUrl(userId));
                }
            });
            nicknameView.setSingleLine(true);
        }
    }

    /**
     * Type 5, for example, gives "Android_NovelLeaderBoardFragment_5". This tag is passed to the
     * tag adapter and to the reader launch.
     */
    private String getSourceTag() {
        return "Android_NovelLeaderBoardFragment_" + type;
    }

    /**
     * Replaces any earlier listener. With null, feed-button clicks do nothing, because the click
     * handler checks for null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The argument is the clicked holder's adapterPosition.
     */
    public interface OnItemClickListener {
        void onItemClick(int type);
    }

    /**
     * Holds the person-row views. It has two avatar views, only one shown at a time, and a pendant
     * image used for the top three.
     */
    public class PersonViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView normalAvatar;

        private AvatarImageView topAvatar;

        private ImageView pendantView;

        TextView rankView;

        ImageView coverView;

        TextView nameView;

        TextView introView;

        TextView scoreView;

        FlowTagLayout tagsView;

        TextView nicknameView;

        UserIdentificationInfoLayout identifyView;

        View dividerView;

        RoundRelativeLayout cardLayout;

        public PersonViewHolder(View itemView) {
            super(itemView);
            this.coverView = itemView.findViewById(R.id.novel_leaderboard_cover);
            rankView = itemView.findViewById(R.id.tv_novel_leaderboard_userHeader_num);
            nameView = itemView.findViewById(R.id.novel_leaderboard_name);
            introView = itemView.findViewById(R.id.novel_leaderboard_introduction);
            scoreView = itemView.findViewById(R.id.novel_leaderboard_score);
            tagsView = itemView.findViewById(R.id.ftl_tags);
            nicknameView = itemView.findViewById(R.id.novel_leaderboard_userName);
            identifyView = itemView.findViewById(R.id.user_identify);
            dividerView = itemView.findViewById(R.id.divider_line);
            topAvatar = itemView.findViewById(R.id.aiv_user_header_info_top_3);
            pendantView = itemView.findViewById(R.id.aiv_user_header_pendant);
            normalAvatar = itemView.findViewById(R.id.aiv_novel_leaderboard_userHeader_normal);
            cardLayout = itemView.findViewById(R.id.novel_leadrboard_person_card);
        }
    }


}
