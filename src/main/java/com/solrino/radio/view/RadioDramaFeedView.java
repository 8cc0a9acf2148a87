/*
 * Renders a drama's feeding and sponsoring rank summary as a card with a cover image, a gift area
 * and one or two rank areas. The constructor reads the background attributes, inflates the layout,
 * caches the child views and wires debounced clicks. setData then either hides the card, hides
 * both ranks, shows the feed and sponsor ranks side by side, or shows only the feed rank inside a
 * lazily inflated stub. Each rank area shows up to three preview avatars, or a sofa placeholder
 * when it has no users. The drama field is the state the bind path and the click handlers share:
 * rank taps do nothing until setData has supplied a non-null drama.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.click.DebouncedClickListener;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.RankAvatarImageView;
import com.solrino.collect.rank.FeedingRankListActivity;
import com.solrino.collect.rank.SponsorRankListActivity;
import com.solrino.data.radio.DataDramaFeeding;
import com.solrino.data.radio.DataDramaSponsor;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.ui.round.RCImageView;

import java.util.List;

public class RadioDramaFeedView extends ConstraintLayout {

    /**
     * Cap on preview avatars per rank: a list of 5 users is cut to its first 3, and a list of 2 is
     * shown whole.
     */
    public static final int MAX_PREVIEW_COUNT = 3;
    private LayoutInflater inflater;
    /**
     * Last drama passed to setData, possibly null; click handlers read it at tap time, so they
     * always open the rank screen of the latest bound drama.
     */
    private DataRadioDrama drama;

    private ConstraintLayout contentView;
    private ConstraintLayout giftView;
    private ConstraintLayout feedRankView;
    //打赏
    private ConstraintLayout sponsorRankView;

    private ImageView feedSofa;
    private ImageView rightArrowList;
    private ImageView rightArrowSofa;

    private ImageView sponsorRightArrowSofa;
    private ImageView sponsorRightArrowList;
    private TextView feedCount;
    private RCImageView headImage;
    /**
     * Avatar row of the sole-rank layout, null until inflateSoleRank runs; the two-rank layout
     * uses feedRankListView instead.
     */
    private LinearLayout feedRankList;
    private LinearLayout feedRankListView;
    private LinearLayout sponsorRankList;
    private ImageView sponsorSofa;

    private View feedDivider;
    private View rankDivider;

    private OnGiftClickListener itemClickListener;
    private int headSize;
    /**
     * Read once here and handed to every avatar that fillRankUsers creates.
     */
    private boolean lowRamPhone;

    private float bgRadius;
    private int bgColor;


    private ImageView soleSofa;
    private TextView soleFeedCount;
    /**
     * Root of the inflated sole-rank stub; it stays null until the first sole-rank bind, and its
     * nullness marks whether the stub has been inflated yet.
     */
    private View soleView;

    public RadioDramaFeedView(Context context) {
        this(context, null);
    }

    public RadioDramaFeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioDramaFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the shared RadioDramaCardView attributes, falling back to a color resource and a
        // 5dp radius. This must happen before initViews, because initViews applies them to
        // contentView through setBgColor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioDramaCardView);
        bgColor = typedArray.getColor(R.styleable.RadioDramaCardView_bg_color, ResourceUtils.getColor(R.color.color_33FFFFFF));
        bgRadius = typedArray.getDimension(R.styleable.RadioDramaCardView_bg_radius, DensityUtils.dp2px(context, 5.f));
        typedArray.recycle();
        lowRamPhone = DeviceUtils.isLowRamPhone();
        inflater = LayoutInflater.from(context);
        initViews(context);
        bindClickListeners();
    }

    /**
     * A ViewStub can inflate only once and leaves the hierarchy afterwards, so a second lookup
     * would find nothing; the early return keeps repeated sole-rank binds on the same views.
     */
    private void inflateSoleRank() {
        if (soleView != null) {
            return;
        }
        ViewStub viewStub = findViewById(R.id.vs_feed_rank_sole);
        soleView = viewStub.inflate();

        soleFeedCount = soleView.findViewById(R.id.tv_feed_count_sole);
        feedRankList = soleView.findViewById(R.id.ll_feed_rank_list_sole);
        soleSofa = soleView.findViewById(R.id.iv_feed_sofa_sole);

        // Opens the same feeding rank screen as feedRankView, since the sole layout stands in for
        // that area.
        soleView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (drama == null) {
                    return;
                }
                FeedingRankListActivity.launch(getContext(), drama.getRadioDramaId());
            }
        });
    }

    /**
     * Every handler reads its field at tap time, so listeners or data set later still take effect,
     * and a null field makes the tap a no-op.
     */
    private void bindClickListeners() {
        giftView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onGiftClick();
                }
            }
        });

        feedRankView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (drama == null) {
                    return;
                }
                FeedingRankListActivity.launch(getContext(), drama.getRadioDramaId());
            }
        });

        sponsorRankView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (drama == null) {
                    return;
                }
                SponsorRankListActivity.start(getContext(), drama.getRadioDramaId());
            }
        });
    }

    private void initViews(Context context) {
        // Attaching to this view makes the layout's children direct content of the card; the views
        // found below live under it.
        View itemView = inflater.inflate(R.layout.radio_feed_view, this, true);
        headImage = itemView.findViewById(R.id.iv_head_feed_view);
        contentView = itemView.findViewById(R.id.content_feed_view);

        headSize = DensityUtils.dp2px(context, 40.0F);
        // contentView has to be looked up first; setBgColor skips a null contentView, which would
        // leave the card without its rounded background.
        setBgColor(bgColor, bgRadius);

        giftView = itemView.findViewById(R.id.content_feed_gift_view);
        feedRankView = itemView.findViewById(R.id.content_feed_rank_view);
        feedCount = itemView.findViewById(R.id.tv_feed_count);
        rightArrowList = itemView.findViewById(R.id.iv_feed_right_arrow_list);
        rightArrowSofa = itemView.findViewById(R.id.iv_feed_right_arrow_sofa);
        feedRankListView = itemView.findViewById(R.id.ll_feed_rank_list);
        feedSofa = itemView.findViewById(R.id.iv_feed_sofa);

        feedDivider = itemView.findViewById(R.id.view_feed_divider);


        sponsorRankView = itemView.findViewById(R.id.content_sponsor_rank_view);
        sponsorRankList = itemView.findViewById(R.id.ll_sponsor_rank_list);
        sponsorSofa = itemView.findViewById(R.id.iv_sponsor_sofa);
        rankDivider = itemView.findViewById(R.id.view_rank_divider);
        sponsorRightArrowSofa = itemView.findViewById(R.id.iv_sponsor_right_arrow_sofa);
        sponsorRightArrowList = itemView.findViewById(R.id.iv_sponsor_right_arrow_list);


    }

    /**
     * Rebuilds container with one inflated avatar item per user, passing each user's list index to
     * the avatar. A null or empty list returns before removeAllViews, so whatever avatars were
     * there stay. A null container makes the call a no-op.
     */
    private void fillRankUsers(List<DataLogin> users, LinearLayout container) {
        if (container != null) {
            if (users == null || users.isEmpty()) {
                return;
            }

            container.removeAllViews();
            for (int i = 0; i < users.size(); i++) {
                View itemView = inflater.inflate(R.layout.radio_feed_rank_user, container, false);
                DataLogin user = users.get(i);
                // Null users are skipped but still use up an index, so with users [null, A] no
                // item shows the first-place symbol and A is given index 1.
                if (itemView != null && user != null) {
                    RankAvatarImageView avatarImageView = itemView.findViewById(R.id.aiv_rank_head);
                    ImageView symbolImageView = itemView.findViewById(R.id.iv_rank_symbol);
                    if (i == 0) {
                        symbolImageView.setVisibility(View.VISIBLE);
                    } else {
                        symbolImageView.setVisibility(View.GONE);
                    }
                    avatarImageView.setLowRAMPhoneFlag(lowRamPhone);
                    avatarImageView.setData(user, i);
                    container.addView(itemView);
                }
            }
        }
    }


    /**
     * Toggles between the avatar list and the sofa placeholder based on whether rankData has
     * users. The two arrow views and the count text may be null, as in the sole layout, and are
     * then skipped. The total diamond count is written in both branches. A null rankData returns
     * early and leaves the previous state showing.
     */
    private void bindFeedRank(LinearLayout listRank,
                              ImageView imageSofa,
                              TextView countTextView,
                              ImageView imageArrowList,
                              ImageView imageArrowSofa,
                              DataDramaFeeding rankData) {

        if (rankData == null) {
            return;
        }

        List<DataLogin> users = rankData.getUserResps();
        if (users != null && !users.isEmpty()) {
            if (imageArrowList != null) {
                imageArrowList.setVisibility(View.VISIBLE);
            }

            if (imageArrowSofa != null) {
                imageArrowSofa.setVisibility(View.GONE);
            }

            // With 4 users this yields the first 3; subList is a view over the original list, not
            // a copy.
            List<DataLogin> dataLogins = (users.size() >= MAX_PREVIEW_COUNT) ? users.subList(0, MAX_PREVIEW_COUNT) : users;
            listRank.setVisibility(View.VISIBLE);
            imageSofa.setVisibility(View.GONE);

            fillRankUsers(dataLogins, listRank);
        } else {
            listRank.setVisibility(View.GONE);

            if (imageArrowList != null) {
                imageArrowList.setVisibility(View.GONE);
            }

            imageSofa.setVisibility(View.VISIBLE);

            if (imageArrowSofa != null) {
                imageArrowSofa.setVisibility(View.VISIBLE);
            }
        }
        if (countTextView != null) {
            countTextView.setText(NumberFormatUtil.format(rankData.getTotalDiamond()));
        }
    }


    /**
     * Same list-or-sofa switch as bindFeedRank, but every view argument must be non-null and there
     * is no count text to set.
     */
    private void bindSponsorRank(LinearLayout listRank, ImageView imageSofa, ImageView imageArrowList, ImageView imageArrowSofa, DataDramaSponsor rankData) {
        if (rankData == null) {
            return;
        }

        List<DataLogin> users = rankData.getUserResps();
        if (users != null && !users.isEmpty()) {
            imageSofa.setVisibility(View.GONE);
            imageArrowSofa.setVisibility(View.GONE);
            imageArrowList.setVisibility(View.VISIBLE);
            listRank.setVisibility(View.VISIBLE);
            List<DataLogin> dataLogins = (users.size() >= MAX_PREVIEW_COUNT) ? users.subList(0, MAX_PREVIEW_COUNT) : users;
            fillRankUsers(dataLogins, sponsorRankList);
        } else {
            imageSofa.setVisibility(View.VISIBLE);
            imageArrowSofa.setVisibility(View.VISIBLE);
            imageArrowList.setVisibility(View.GONE);
            listRank.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a fresh rounded drawable on each call. Before contentView is found it builds the
     * drawable but applies nothing.
     */
    public void setBgColor(int bgColor, float bgRadius) {
        GradientDrawable contentDrawable = new GradientDrawable();
        contentDrawable.setCornerRadius(bgRadius);
        contentDrawable.setColor(bgColor);
        if (contentView != null) {
            contentView.setBackground(contentDrawable);
        }
    }

    /**
     * The drama is stored before the visibility check, so even a hidden card keeps the latest
     * data. A null drama leaves the card visible with its old contents. The cover is loaded only
     * when its URL is non-empty; otherwise the previous image remains.
     */
    public void setData(boolean showFeedView, DataRadioDrama dataRadioDrama) {
        this.drama = dataRadioDrama;
        if (showFeedView) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
            return;
        }
        if (dataRadioDrama == null) {
            return;
        }
        if (!TextUtils.isEmpty(dataRadioDrama.getCoverPic())) {
            String coverPic = dataRadioDrama.getCoverPic();
            UxinImageLoader.getInstance().displayWithOptions(headImage,
                    coverPic,
                    ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.icon_default_header_square).setResizeSizeDp(40, 40));
        }

        // drama is the same object as dataRadioDrama here, since it was assigned at the start of
        // this method.
        if (drama.isOnlyCanCVFeed()) {
            //只能cv投喂，隐藏投喂榜和打赏榜
            feedDivider.setVisibility(View.GONE);
            feedRankView.setVisibility(View.GONE);
            rankDivider.setVisibility(View.GONE);
            sponsorRankView.setVisibility(View.GONE);
            if (soleView != null) {
                soleView.setVisibility(View.GONE);
            }
        } else {
            feedDivider.setVisibility(View.VISIBLE);
            DataDramaSponsor sponsorRank = drama.getRadioDramaBoxOfficeRankResp();
            DataDramaFeeding feedRank = drama.getRadioDramaRankResp();

            // Whether a sponsor rank is present picks the layout. The feed rank may still be null,
            // in which case bindFeedRank returns and leaves that area as it was.
            if (sponsorRank != null) {
                //两个榜都需要显示
                rankDivider.setVisibility(View.VISIBLE);
                sponsorRankView.setVisibility(View.VISIBLE);
                feedRankView.setVisibility(View.VISIBLE);
                bindSponsorRank(sponsorRankList, sponsorSofa, sponsorRightArrowList, sponsorRightArrowSofa, sponsorRank);
                bindFeedRank(feedRankListView, feedSofa, feedCount, rightArrowList, rightArrowSofa, feedRank);
                if (soleView != null) {
                    soleView.setVisibility(View.GONE);
                }
            } else {
                //只显示投喂榜，不显示排行榜箭头
                inflateSoleRank();
                rankDivider.setVisibility(View.GONE);
                sponsorRankView.setVisibility(View.GONE);
                feedRankView.setVisibility(View.GONE);
                // soleView is non-null here because inflateSoleRank ran just above.
                soleView.setVisibility(View.VISIBLE);
                // The sole layout has no arrows, so null is passed for them and bindFeedRank skips
                // them.
                bindFeedRank(feedRankList, soleSofa, soleFeedCount, null, null, feedRank);
            }
        }
    }

    public void setOnItemClickListener(OnGiftClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Callback for taps on the gift area, registered through setOnItemClickListener.
     */
    public interface OnGiftClickListener {
        void onGiftClick();
    }
}
