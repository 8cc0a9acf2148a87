/*
 * Loads one dynamic entry, identified by parentId and parentType, for a detail screen; binds it to
 * the view and shares it on request. setLoadingMore fetches the entry along with the last known
 * location. It stores the reply in timelineResp, builds the group only when none is bound yet, and
 * records the author's userId. When append is true it also posts a sticky PublishDraft.
 * setPageIndex fetches share info and reads chapterId and userId from the last loaded reply, so it
 * gets real values only after a successful load. restoreState is the only shown place that sets
 * parentId and parentType, so it must run before either request.
 */
package com.solrino.collect.dynamic.ui;

import android.os.Bundle;

import account.ServiceHub;
import app.community.tracking.FeedGroupContract;
import app.eventbus.EventBusHelper;
import gift.GiftRefreshEvent;
import app.network.ApiClient;
import app.publish.PublishDraft;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.group.DataGroup;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.share.DataShareInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.response.ResponseDynamicInfo;
import com.solrino.response.ResponseShareInfo;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.location.LocationLoCache;
import com.solrino.sharedbox.location.LocationManager2;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.DynamicTimelineResp;

public class DynamicDetailPresenter extends BasePresenter2<FeedGroupContract.FeedGroupView> implements FeedGroupContract.FeedGroupPresenter {

    private static final String PARENT_ID_KEY = "parentId";

    /**
     * restoreState reads the type under this key and falls back to -1 when the bundle has no entry
     * for it.
     */
    public static final String PARENT_TYPE_KEY = "parentType";

    /**
     * Stays 0 until restoreState runs. It is the id sent in both requests and in the refresh
     * event.
     */
    protected long parentId;
    protected int parentType;
    private int sourceType = 0;

    /**
     * Author id of the loaded entry. It stays 0 until a reply carries a user, keeps its last value
     * when a later reply has none, and is passed to the share service.
     */
    private long userId;

    /**
     * Last reply from the info request, null until the first success. onShot, postImageTextEvent
     * and setPageIndex all read it.
     */
    private DynamicTimelineResp timelineResp;
    /**
     * Set either by bindGroupData or from the first reply. Once it is non-null, later replies
     * never rebuild it.
     */
    private DataGroup group;

    public DynamicDetailPresenter(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void bindGroupData(DataGroup dataGroup) {
        group = dataGroup;
    }


    @Override
    public int getBizType() {
        return parentType;
    }


    @Override
    public void setRefreshing(boolean refreshing) {
        // Both events are posted sticky, so an EventBus subscriber that registers later still
        // receives the latest one. The DynamicEvent carries the current parent id and type and the
        // follow content type.
        EventBusHelper.postSticky(new GiftRefreshEvent());

        DynamicEvent event = new DynamicEvent();
        event.setRefreshing(refreshing);
        event.setParentType(this.parentType);
        event.setParentId(this.parentId);
        event.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
        EventBusHelper.postSticky(event);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // savedInstanceState must be non-null. A missing id reads as 0, because getLong defaults
        // to 0L.
        parentId = savedInstanceState.getLong(PARENT_ID_KEY);
        parentType = savedInstanceState.getInt(PARENT_TYPE_KEY, -1);
    }

    @Override
    public long getGroupId() {
        return parentId;
    }

    @Override
    public void onShot(String path) {
        // The screenshot path is ignored. The view receives the last loaded reply, which is null
        // if no load has finished yet.
        getUI().onItemClicked(timelineResp);
    }

    @Override
    public void setLoadingMore(boolean append) {
        // The page name comes from the view, and latitude, longitude, city code and ad code come
        // from the location singletons at the moment of the call.
        ApiClient.getInstance().fetchDynamicInfo(parentId, parentType, getUI().getRequestPage(),
                LocationManager2.INSTANCE.getLastLatitude(), LocationManager2.INSTANCE.getLastLongitude(),
                LocationManager2.INSTANCE.getLastCityCode(), LocationManager2.INSTANCE.getLastAdCode(),
                19,
                LocationLoCache.INSTANCE.getLo(), new ApiResponseCallback<ResponseDynamicInfo>() {
                    @Override
                    public void onSuccess(ResponseDynamicInfo response) {
                        // The callback can arrive after the view is detached or gone. In that case
                        // the reply is dropped and no state changes.
                        if (getUI() == null || getUI().isDetached()) {
                            return;
                        }
                        // A reply without data sets timelineResp back to null, so onShot and
                        // sharing then see no entry.
                        timelineResp = response.getData();
                        if (null != timelineResp) {
                            getUI().setTabIndex(timelineResp.getDataStyle());

                            if (null == group) {
                                // The view converts the reply into a group only on the first load,
                                // which keeps an externally bound group intact.
                                group = getUI().convertToGroup(timelineResp);
                                getUI().bindGroup(group);
                            }
                            getUI().bindItem(timelineResp);
                            DynamicModel originModel = timelineResp.getDynamicModel();
                            if (originModel != null && originModel.getUserResp() != null) {
                                userId = originModel.getUserResp().getId();
                            }
                            // The draft event goes out only when the caller passed append as true
                            // and the reply holds image-text data.
                            if (append) {
                                postImageTextEvent();
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * Copies the image-text part of the last reply into a PublishDraft and posts it sticky. The
     * cover URL is taken from getIntroduce and the content from getDynamicTitle, so subscribers
     * see those values under the draft's field names.
     */
    private void postImageTextEvent(){
        if (null != timelineResp && null != timelineResp.getImgTxtResp()) {
            DataImgTxtResp imgTxtResp = timelineResp.getImgTxtResp();
            PublishDraft publishDraft = new PublishDraft();
            publishDraft.setDraftId(imgTxtResp.getId());
            publishDraft.setCoverUrl(imgTxtResp.getIntroduce());
            publishDraft.setTitle(imgTxtResp.getTitle());
            publishDraft.setContent(imgTxtResp.getDynamicTitle());
            publishDraft.setImages(imgTxtResp.getImgList());
            publishDraft.setRadioDrama(imgTxtResp.getBindDramaResp());
            publishDraft.setParty(imgTxtResp.getGroupActivityResp());
            EventBusHelper.postSticky(publishDraft);
        }
    }

    @Override
    public void setPageIndex(int pageIndex) {
        // Only a negative id skips the request. The default 0 still goes out.
        if (parentId < 0) {
            return;
        }
        ApiClient.getInstance().fetchShareInfoById(parentId, parentType, getUI().getRequestPage(), new ApiResponseCallback<ResponseShareInfo>() {
            @Override
            public void onSuccess(ResponseShareInfo response) {
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                DataShareInfo shareInfo = response.getData();
                if (null != shareInfo) {
                    // chapterId stays 0 when no reply has loaded or the reply has no chapter.
                    long chapterId = 0L;
                    if (null != timelineResp) {
                        if (timelineResp.getChapterResp() != null) {
                            chapterId = timelineResp.getChapterResp().getNovelId();
                        }
                        DataHomeVideoContent videoResp = timelineResp.getVideoResp();
                        if (null != videoResp) {
                            // Save-to-phone is set to the opposite of isPlayLetVideoBySubType, and
                            // only when a video part is present.
                            shareInfo.setShowSaveToPhone(!videoResp.isPlayLetVideoBySubType());
                        }
                    }
                    // The share call receives the author id, the chapter id derived above and the
                    // caller's pageIndex.
                    ServiceHub.getInstance().getShareService().shareLiveToFriend(getContext(), parentId, userId,
                            -1, sourceType, shareInfo, parentType, getUI().getRequestPage(), chapterId, pageIndex);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }
}
