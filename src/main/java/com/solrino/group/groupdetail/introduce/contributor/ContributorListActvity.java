package com.solrino.group.groupdetail.introduce.contributor;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.collect.dynamic.comment.CommentActivity;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.group.R;
import com.solrino.group.network.data.ContributorRespDetailInfo;
import com.solrino.group.network.data.ContributorRespDetailInfoList;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;
import app.log.AppLogger;
import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 贡献列表界面
 */

public class ContributorListActvity extends BaseListMVPActivity<ContributorPresenter, ContributorListAdapter>
        implements ContributorView {


    private static final String TAG = "ContributorListActvity";

    public static final String SOURCE_PAGE_ID = "Android_ContributorListActvity";

    public static final String CONTRIBUTION_TYPE_KEY = "contribution_type";
    public static final String INTENT_KEY_TITLE = "intent_key_title";
    public static final int TYPE_CONTRIBUTOR = 1;
    public static final int TYPE_COSER = 2;
    public static final int TYPE_TALENT = 3;

    private int tagId;

    private String rulePageUrl;

    private String title;

    // header
    private AvatarImageView avatarView;
    private TextView rankView;
    private TextView expView;
    private TitleBar titleBar2;
    private RelativeLayout myContributionLayout;

    private final int defaultPageType = TYPE_COSER;

    private int contributionType = TYPE_CONTRIBUTOR;

    /**
     * Launches the list. contributionType should be one of the TYPE_ constants; any other value
     * gets the default title and video source 17. key_source_page is added only when the caller
     * context supplies a page id.
     */
    public static final void start(Context context, int contributionType, int tagId, String groupName) {
        Intent intent = new Intent();
        intent.setClass(context, ContributorListActvity.class);
        intent.putExtra(CONTRIBUTION_TYPE_KEY, contributionType);
        intent.putExtra(INTENT_KEY_TITLE, groupName);
        intent.putExtra("tag_id", tagId);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }


    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    protected ContributorListAdapter createAdapter() {
        return new ContributorListAdapter();
    }

    @Override
    protected ContributorPresenter createPresenter() {
        return new ContributorPresenter();
    }

    @Override
    public String getCurrentPageId() {
        // TYPE_COSER and unknown types report no page id (null).
        if (contributionType == ContributorListActvity.TYPE_CONTRIBUTOR) {
            return "rank_group_contributor";
        } else if (contributionType == ContributorListActvity.TYPE_TALENT) {
            return "rank_talent";
        }
        return null;
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Must run before initTitleBar(), because the title text and header visibility depend on these
     * values. Missing extras give TYPE_CONTRIBUTOR and tag id 0, and the title may be null.
     */
    private void readArguments() {
        BaseBundle data = getData();
        contributionType = data.getInt(CONTRIBUTION_TYPE_KEY, TYPE_CONTRIBUTOR);
        tagId = data.getInt("tag_id", 0);
        title = data.getString(INTENT_KEY_TITLE);
    }

    private void initTitleBar() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.group_layout_contribution_list_header, null, false);
        titleBar2 = headerView.findViewById(R.id.title_bar);
        avatarView = headerView.findViewById(R.id.iv_header);
        rankView = headerView.findViewById(R.id.tv_rank);
        expView = headerView.findViewById(R.id.tv_contributor_exp_value);
        myContributionLayout = headerView.findViewById(R.id.rl_my_contribution);

        // Only the contributor ranking keeps the "my contribution" row here; every other type
        // hides it. showContributors() may show it again whenever a response carries the current
        // user.
        switch (contributionType) {
            case TYPE_CONTRIBUTOR:
                if (!TextUtils.isEmpty(title)) {
                    titleBar2.centerTextView.setText(String.format(getResources().getString(R.string.group_contributor_list_title), title));
                } else {
                    titleBar2.centerTextView.setText(R.string.group_contribute_week_list);
                }
                break;
            case TYPE_COSER:
                if (!TextUtils.isEmpty(title)) {
                    titleBar2.centerTextView.setText(String.format(getResources().getString(R.string.group_coser_list_title), title));
                } else {
                    titleBar2.centerTextView.setText(R.string.group_cos_list_title);
                }

                myContributionLayout.setVisibility(View.GONE);
                break;
            case TYPE_TALENT:
                titleBar2.centerTextView.setText(R.string.group_talent_list_title);
                myContributionLayout.setVisibility(View.GONE);
                break;
            default:
                titleBar2.centerTextView.setText(R.string.group_contribute_week_list);
                myContributionLayout.setVisibility(View.GONE);
                break;
        }

        titleBar2.rightTextView.setText(R.string.group_contributor_rule_text);
        titleBar2.rightTextView.setVisibility(View.VISIBLE);
        // rulePageUrl is filled from responses in showContributors(), so a tap before the first
        // response passes the still unset value.
        titleBar2.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtils.jumpByUrl(ContributorListActvity.this, rulePageUrl);
            }
        });

        setTopView(headerView);
    }

    @Override
    protected void onAfterCreate() {
        super.onAfterCreate();
        readArguments();
        initTitleBar();
        // A 20-pixel empty spacer under the list. The height is raw pixels, not dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20);
        setBottomView(new View(this), layoutParams);
        // itemClickListener is a field initializer, so it is already set when this runs.
        getAdapter().setItemClickListener(itemClickListener);
    }

    /**
     * 贡献榜类型
     *
     * @return contribution_type
     */
    @Override
    public int getGroupId() {
        return contributionType;
    }

    /**
     * 标签id
     *
     * @return tag_id
     */
    @Override
    public int getGroupType() {
        return tagId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent dynamicEvent) {
        if (dynamicEvent == null) {
            return;
        }
        try {
            if (isDestoryed()) {
                return;
            }
            // The search stops at the first row whose user id matches the event.
            int count = getAdapter().getItemCount();

            int updatePosition = -1;
            for (int i = 0; i < count; i++) {
                ContributorRespDetailInfo  groupDynamicBean = getAdapter().getItem(i);
                if (groupDynamicBean != null && groupDynamicBean.getUserResp() != null && groupDynamicBean.getUserResp().getId() == dynamicEvent.getUserId()) {
                    updatePosition = i;
                    break;
                }
            }
            if (updatePosition < 0) {
                return;
            }
            ContributorRespDetailInfo groupDynamicBean = getAdapter().getItem(updatePosition);
            if (groupDynamicBean != null && groupDynamicBean.getUserResp() != null) {
                groupDynamicBean.getUserResp().setFollowed(dynamicEvent.isFollowed());
            }
            // A non-null payload lets RecyclerView rebind the row partially instead of fully.
            getAdapter().notifyItemChanged(updatePosition, Boolean.valueOf(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().onRefresh();
    }


    @Override
    public void showContributors(ContributorRespDetailInfoList respDetailInfoList) {
        overRefreshAndLoadMore();
        // The presenter's current page; 1 means a refresh.
        int page = getPresenter().getPage();
        // A null response on page 1 empties the list. On later pages the loaded rows stay as they
        // are.
        if (respDetailInfoList == null) {
            if (page == 1) {
                // 先清空list，再显示空数据页面
                getAdapter().clearItems();
                showOrHideEmptyView(true);
            }
            return;
        }

        // The "my contribution" row follows each response, whatever initTitleBar() set. It is
        // shown with avatar, rank and exp when the user is present and hidden otherwise.
        if (respDetailInfoList.getUserResp() != null) {
            myContributionLayout.setVisibility(View.VISIBLE);
            avatarView.setData(respDetailInfoList.getUserResp());
            rankView.setText(DensityUtils.getRankText(respDetailInfoList.getRank(), ContextCompat.getColor(this, R.color.color_FF8383)));
            expView.setText(NumberFormatUtil.formatCount(respDetailInfoList.getExp()));
        } else {
            myContributionLayout.setVisibility(View.GONE);
        }

        String rulePageUrl = respDetailInfoList.getRulePageUrl();
        // An empty URL in a later response keeps the previously received rule page.
        if (!TextUtils.isEmpty(rulePageUrl)) {
            this.rulePageUrl = rulePageUrl;
        }
        List<ContributorRespDetailInfo> list = respDetailInfoList.getList();

        // An empty page stops load-more. On page 1 it also clears the list and shows the empty
        // view. On later pages it falls through and appends nothing.
        if (list == null || list.isEmpty()) {
            setLoadMoreEnable(false);
            if (page == 1) {
                // 先清空list，再显示空数据页面
                getAdapter().clearItems();
                showOrHideEmptyView(true);
                return;
            }
        } else {
            setLoadMoreEnable(true);
        }

        showOrHideEmptyView(false);
        // Page 1 replaces the rows, later pages append.
        if (getPresenter().getPage() == 1) {
            getAdapter().setItems(list);
        } else {
            getAdapter().addAllItems(list);
        }

        setLoadMoreEnable(false);
    }

    /**
     * Created at construction, before onAfterCreate() hands it to the adapter.
     */
    private ContributorItemClickListener itemClickListener = new ContributorItemClickListener() {
        @Override
        public void onAvatarClick(View view, DataLogin userInfo) {
            if (userInfo != null) {
                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(ContributorListActvity.this, userInfo.getId());
            }
        }

        @Override
        public void onLiveItemClick(View view, int position, TimelineItemResp item) {
            if (item == null) {
                AppLogger.common(TAG, "onLiveItemClick111");
                return;
            }

            DataLiveRoomInfo roomResp = item.getRoomResp();
            if (roomResp == null) {
                AppLogger.common(TAG, "onLiveItemClick222");
                return;
            }

            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(ContributorListActvity.this, SOURCE_PAGE_ID,
                    roomResp.getRoomId(), 17004L);
        }

        @Override
        public void onNovelItemClick(View view, int position, TimelineItemResp item) {
            if (item == null) {
                AppLogger.common(TAG, "onNovelItemClick111");
                return;
            }

            DataNovelDetailWithUserInfo novelInfo = null;
            // Type 8 carries the novel directly; type 23 carries a chapter whose novel is used.
            // Any other type, or a missing novel, is logged and ignored.
            if (item.getItemType() == 8) {
                novelInfo = item.getNovelResp();
            } else if (item.getItemType() == 23) {
                ChaptersBean chapterInfo = item.getChapterResp();
                if (chapterInfo != null) {
                    long chapterId = chapterInfo.getChapterId();
                    novelInfo = chapterInfo.getNovelResp();
                }
            }

            if (novelInfo == null) {
                AppLogger.common(TAG, "onNovelItemClick222");
                return;
            }

            // Novel type 2 with a non-empty jump URL goes to that URL; everything else opens the
            // novel detail page.
            if (novelInfo.getNovelType() == 2 && !TextUtils.isEmpty(novelInfo.getActivityJumpUrl())) {
                // 根据后台返回的跳转地址跳转
                RouteUtils.jumpByUrl(ContributorListActvity.this, novelInfo.getActivityJumpUrl());
            } else {
                JumpServiceLocator.getInstance().getNovelJumpService().jumpToNovelDetail(ContributorListActvity.this, SOURCE_PAGE_ID, novelInfo);

            }
        }

        @Override
        public void onVideoItemClick(View view, int position, TimelineItemResp item) {
            if (item == null) {
                AppLogger.common(TAG, "onVideoItemClick111");
                return;
            }

            if (item.getVideoResp() == null) {
                AppLogger.common(TAG, "onVideoItemClick2222");
                return;
            }

            // Failures here, such as a position outside the list or a contributor without a
            // dynamic list, are printed and the click is dropped.
            try {
                // position is the contributor row index, not the index of the tapped item within
                // that contributor's productions.
                ContributorRespDetailInfo contributionInfo = getAdapter().getItemList().get(position);

                List<TimelineItemResp> dataList = contributionInfo.getDynamic();
                List<TimelineItemResp> list = new ArrayList<>(dataList);
                List<TimelineItemResp> videoList = new ArrayList<>();
                int currentIndex = 0;
                TimelineItemResp currentItem = null;

                // Collects the type 12 entries and notes where the tapped video sits among them,
                // matched by video resource id. Null entries are skipped.
                for (int i = 0; i < list.size(); i++) {
                    TimelineItemResp itemResp = list.get(i);
                    if (itemResp == null) {
                        continue;
                    }

                    if (itemResp.getItemType() == 12) {
                        videoList.add(itemResp);
                        if (itemResp.getVideoResId() == item.getVideoResId()) {
                            currentIndex = videoList.size() - 1;
                            currentItem = itemResp;
                        }
                    }
                }

                // Clears any shared view left from an earlier transition before opening the video.
                TransitionManager.getInstance().setVideoController(null);
                TransitionManager.getInstance().setTransitionInfo(null, 0);

                // Author id for the video detail page; stays 0 when the item has no child user.
                long position2PersonPage = 0;
                DataLogin login = item.getUserRespFromChild();
                if (login != null) {
                    position2PersonPage = login.getId();
                }

                int from;
                // Source value per list type: 17 contributor, 18 coser, 19 talent. Unknown types
                // reuse 17.
                if (contributionType == TYPE_CONTRIBUTOR) {
                    from = 17;
                } else if (contributionType == TYPE_COSER) {
                    from = 18;
                } else if (contributionType == TYPE_TALENT) {
                    from = 19;
                } else {
                    from = 17;
                }
                JumpServiceLocator.getInstance().getVideoJumpService().jumpToVideoDetail(ContributorListActvity.this,item,from,position2PersonPage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onImageItemClick(View view, int position, TimelineItemResp itemResp) {

            // Only items carrying an image-text payload open the comment page. The payload id is
            // passed both as arguments and as extraId in the bundle.
            DataImgTxtResp dataImgTxtResp = itemResp.getImgTxtResp();

            if (dataImgTxtResp != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("extraId", dataImgTxtResp.getId());
                CommentActivity.launchCommentSimple(ContributorListActvity.this, 10,
                        dataImgTxtResp.getUid(), dataImgTxtResp.getId(),
                        itemResp.getItemType(), dataImgTxtResp.getId(), itemResp.getItemType(), 1,
                        getString(com.solrino.group.R.string.tv_image_detail_title), 140, bundle);
            }
        }

        @Override
        public void onAudioItemClick(View view, int position, TimelineItemResp itemResp) {
            // Same flow as the image case but for an audio payload, launched with 9 instead of 10.
            DataAudioResp dataAudioResp = itemResp.getAudioResp();

            if (dataAudioResp != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("extraId", dataAudioResp.getId());
                CommentActivity.launchCommentSimple(ContributorListActvity.this, 9,
                        dataAudioResp.getUid(), dataAudioResp.getId(),
                        itemResp.getItemType(), dataAudioResp.getId(), itemResp.getItemType(), 1,
                        getString(com.solrino.group.R.string.tv_image_detail_title), 140, bundle);
            }
        }
    };


    /**
     * 贡献榜item点击回调
     */
    interface ContributorItemClickListener {

        /**
         * 头像点击
         */
        void onAvatarClick(View view, DataLogin userInfo);

        /**
         * 直播 item 点击
         *
         * @param view     被点击的view
         * @param position item索引
         * @param itemResp 时间轴的一条数据（直播）
         */
        void onLiveItemClick(View view, int position, TimelineItemResp itemResp);

        /**
         * 小说 item 点击
         *
         * @param view     被点击的view
         * @param position item索引
         * @param item     时间轴的一条数据（小说）
         */
        void onNovelItemClick(View view, int position, TimelineItemResp item);

        /**
         * 视频 item 点击
         *
         * @param view     被点击的view
         * @param position item索引
         * @param item     时间轴的一条数据（视频）
         */
        void onVideoItemClick(View view, int position, TimelineItemResp item);

        /**
         * 图文 item 点击
         *
         * @param view     被点击的view
         * @param position item索引
         * @param itemResp     时间轴的一条数据（图文）
         */
        void onImageItemClick(View view, int position, TimelineItemResp itemResp);

        /**
         * 音频点击
         */
        void onAudioItemClick(View view, int position, TimelineItemResp itemResp);
    }
}
