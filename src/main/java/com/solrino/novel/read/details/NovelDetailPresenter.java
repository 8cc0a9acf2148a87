package com.solrino.novel.read.details;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import chat.JumpServiceLocator;

import account.ServiceHub;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.giftpanel.BaseGiftSender;
import com.solrino.collect.giftpanel.GiftPanelLauncher;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.novel.DataNovelChapterList;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.novel.DataNovelFeed;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.data.share.DataShareContent;
import com.solrino.data.user.DataRelation;
import com.solrino.gift.manager.NovelGiftManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNovelActorList;
import com.solrino.novel.network.data.DataNovelChapterPageList;
import com.solrino.novel.network.response.NovelActorResponse;
import com.solrino.novel.network.response.ResponseNovelChapterPageList;
import com.solrino.novel.network.response.ResponseNovelInfo;
import com.solrino.novel.write.helper.NovelShareContentHelper;
import com.solrino.response.ResponseGetTipModle;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.response.ResponseRelation;

import app.network.ApiClient;
import app.novel.request.NovelApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小说详情页面的逻辑
 */
public class NovelDetailPresenter extends BasePresenter2<NovelDetailView> {

    private NovelGiftManager giftManager;

    private long novelId;

    private long currentChapterInfoId;

    private DataLogin userLogin;

    private DataNovelDetailWithUserInfo novelDetail;
    private DataNovelChapterList chapterList;

    /**
     * 解析传递的信息.
     *
     * @param bundle 外面传递过来的Bundle, 用于获取小说ID和当前的章节信息ID
     */
    public void parseArguments(Bundle bundle) {
        this.novelId = bundle.getLong("novel_id");
        this.chapterList = (DataNovelChapterList) bundle.getSerializable("dataNovelChapterList");
        this.currentChapterInfoId = bundle.getLong("current_chapter_info_id");
        loadNovelInfo();
    }

    /**
     * 请求小说详情信息.
     */
    public void loadNovelInfo() {
        getUI().showWaitingDialog();
        NovelApiClient.getInstance().fetchNovelInfo(this.novelId, "Android_NovelDetailsActivity", new ApiCallback<ResponseNovelInfo>() {
            @Override
            public void onSuccess(ResponseNovelInfo response) {
                if (!isActivityExist()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                if (response != null && response.isSuccess() && response.getData() != null) {
                    novelDetail = response.getData();
                    userLogin = novelDetail.getUserResp();
                    if (userLogin != null) {
                        loadFollowRelation(userLogin.getUid());
                    }
                    List<ChaptersBean> chaptersBeanList = novelDetail.getChapterRespList();
                    if (null != chaptersBeanList) {
                        getUI().showChapters(novelDetail, chaptersBeanList);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                if (!isActivityDestoryed()) {
                    getUI().dismissWaitingDialogIfShowing();
                }
            }
        });
    }

    public DataNovelDetailWithUserInfo getNovelDetail() {
        return novelDetail;
    }

    public void requestChapters(int pageIndex, ApiResponseCallback<ResponseNovelChapterPageList> apiCallback) {
        NovelApiClient.getInstance().fetchNovelChapterPageList("Android_NovelDetailsActivity", novelDetail.getNovelId(), 0, pageIndex, apiCallback);
    }

    public long getNovelId() {
        return novelId;
    }

    /**
     * 获取与小说作者的关注关系.
     *
     * @param uid 用户ID.
     */
    private void loadFollowRelation(long uid) {
        long meUid = ServiceHub.getInstance().getAccountService().getAccountId();
        ApiClient.getInstance().fetchRelation(meUid, uid, "Android_NovelDetailsActivity", null, new ApiCallback<ResponseRelation>() {
            @Override
            public void onSuccess(ResponseRelation responseRelation) {
                if (isActivityDestoryed() || (responseRelation == null) || responseRelation.getData() == null) {
                    return;
                }

                DataRelation followBean = responseRelation.getData();
                if (null != userLogin) {
                    userLogin.setFollowed(followBean.isFollow());
                    getUI().showFollowState(userLogin, novelDetail);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    /**
     * 请求演员列表.
     */
    private void loadActors() {
        NovelApiClient.getInstance().fetchNovelActors("Android_NovelDetailsActivity", novelId, 1, 20, new ApiCallback<NovelActorResponse>() {
            @Override
            public void onSuccess(NovelActorResponse response) {
                if (isActivityDestoryed()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    DataNovelActorList actorList = response.getData();
                    getUI().showActors(actorList);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    /**
     * 获取章节的分页信息.
     *
     * @param chapterId 章节ID
     */
    private void loadChapterPages(long chapterId) {
        NovelApiClient.getInstance().fetchNovelChapterPageList("Android_NovelDetailsActivity", novelId, chapterId, 0, new ApiCallback<ResponseNovelChapterPageList>() {
            @Override
            public void onSuccess(ResponseNovelChapterPageList response) {
                if (isActivityDestoryed()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    DataNovelChapterPageList page = response.getData();
                    getUI().showChapterPages(novelDetail, chapterList, page);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    /**
     * 获取打赏信息.
     */
    private void loadNovelFeed() {
        NovelApiClient.getInstance().fetchTipModel("Android_NovelDetailsActivity", novelId, 8, 1, new ApiCallback<ResponseGetTipModle>() {
            @Override
            public void onSuccess(ResponseGetTipModle response) {
                if (isActivityDestoryed()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    DataNovelFeed TipList = response.getData();
                    getUI().showNovelFeed(TipList);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    private void ensureGiftManager() {
        if (giftManager == null) {
            giftManager = new NovelGiftManager(getUI().getGiftFragmentManager(), R.id.fl_gift_content);
            giftManager.setLlGiftContainer(getUI().getGiftContainer());
            giftManager.setRootView(getUI().getRootView());
            giftManager.setOnGiftShowListener(new NovelGiftManager.OnBigGiftShowListener() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onBigAnimationStart() {
                }
            });
        }
    }


    /**
     * 显示礼物面板
     */
    public void showRewardPanel(FragmentManager fragmentManager) {
        if (null == userLogin) {
            return;
        }

        GiftPanelLauncher.showGiftPanel(fragmentManager,
                userLogin.getUid(),
                novelDetail.getNovelId(),
                new BaseGiftSender() {
                    @Override
                    public void dispatchGift(DataGoods goods, String message) {
                        if (getUI() != null) {
                            showGiftAnimation(goods);
                            loadNovelFeed();
                        }
                    }

                    @Override
                    public void onTargetIdChanged(long targetID) {
                        GiftBigCardDialogHelper.show((FragmentActivity) getContext(),
                                0L,
                                targetID,
                                1,
                                null);
                    }
                });

        Map<String, Object> map = new HashMap<>(4);
        map.put("user", ServiceHub.getInstance().getAccountService().getAccountId());
        map.put("novel", novelDetail.getNovelId());

        trackClick("default", novelDetail.getNovelType() == 3
                ? "click_avg_detail_reward" : "click_novel_detail_reward",
                "1", novelDetail, map);
    }

    /**
     * 分享.
     *
     * @param shareContent 分享的文案内容
     */
    public void share(DataPersonShareContent shareContent) {
        boolean isAvg = novelDetail != null && novelDetail.isAvgType();
        if (shareContent != null) {
            DataShareContent weiboShare = shareContent.getWeiboTemplate();
            DataShareContent otherShare = shareContent.getOtherTemplate();
            if (weiboShare != null && otherShare != null) {
                String weiboImg = weiboShare.getThumbImgPicUrl();
                if (weiboImg != null && !weiboImg.contains("oss-process")) {
                    weiboShare.setThumbImgPicUrl(weiboImg.split("\\?")[0] + "?x-oss-process=image/resize,m_mfit,h_375,w_210,limit_0/crop,w_210,h_375,g_center");
                }
                String otherImg = otherShare.getThumbImgPicUrl();
                if (otherImg != null && !otherImg.contains("oss-process")) {
                    otherShare.setThumbImgPicUrl(otherImg.split("\\?")[0] + "?x-oss-process=image/resize,m_mfit,h_375,w_210,limit_0/crop,w_210,h_375,g_center");
                }
                if (null != novelDetail) {
                    ServiceHub.getInstance().getShareService().shareNovel(getContext(),
                            "Android_NovelDetailsActivity",
                            novelDetail.getNovelId(),
                            novelDetail,
                            weiboShare,
                            otherShare,
                            isAvg,
                            false);
                }
            }
        } else {
            if (null != novelDetail && null != userLogin) {
                DataShareContent weiboShare = NovelShareContentHelper.buildKetaiChapterShare(getContext(), novelDetail.getNovelId(), novelDetail);
                DataShareContent otherShare = NovelShareContentHelper.buildKetaiChapterShareWithLogin(getContext(),
                        novelDetail.getNovelId(), novelDetail, userLogin);
                ServiceHub.getInstance().getShareService().shareNovel(getContext(),
                        "Android_NovelDetailsActivity",
                        novelDetail.getNovelId(),
                        novelDetail,
                        weiboShare,
                        otherShare,
                        isAvg,
                        false);
            }
        }

    }

    public void showGiftAnimation(DataGoods goods) {
        if (null == goods) {
            return;
        }

        ensureGiftManager();

        giftManager.showUserSendGiftAnimation(goods);
    }

    public DataLogin getLogin() {
        return userLogin;
    }

    /**
     * 开启直播间.
     *
     * @param roomId 直播间ID
     */
    public void openLiveRoom(long roomId) {
        JumpServiceLocator.getInstance().getLiveJumpService()
                .jumpToLiveRoom(getContext(), "Android_NovelDetailsActivity", roomId, 13003L);
    }

    public void loadData() {
        if (novelDetail != null && novelDetail.isNormalType()) {
            loadChapterPages(currentChapterInfoId);
        }
        loadActors();
        loadNovelFeed();
        loadShareContent();
    }

    /**
     * 获取分享的定制化内容.
     */
    public void loadShareContent() {
        NovelApiClient.getInstance().
                fetchPersonShareContentByUser("Android_NovelDetailsActivity", novelId,
                        new ApiCallback<ResponsePersonShareContent>() {
                            @Override
                            public void onSuccess(ResponsePersonShareContent result) {
                                if (isActivityDestoryed()) {
                                    return;
                                }
                                DataPersonShareContent dataPersonShareContent;
                                if (result != null && result.isSuccess() && result.getData() != null) {
                                    dataPersonShareContent = result.getData();
                                    if (dataPersonShareContent != null) {
                                        getUI().showShareContent(dataPersonShareContent);
                                    }
                                }
                            }

                            @Override
                            public void onFailure2(Throwable e) {
                            }
                        });

    }

    protected void trackClick(String topType, String enentKey, String topOperation, DataNovelDetailWithUserInfo novelDetail,
                              Map objectMap) {
        Analytics.EventBuilder builder = Analytics.getInstance().createEventBuilder(topType, enentKey)
                .setEventType(topOperation)
                .setNowPageId(novelDetail.getNovelType() == 3 ? "avg_read" : "novel_detail");

        if (objectMap != null) {
            builder.setRelationData(objectMap);
        }

        builder.send();
    }
}
