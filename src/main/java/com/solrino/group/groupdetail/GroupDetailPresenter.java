/*
 * Drives the group detail page. Most public methods send one request through GroupRequestManager
 * or ApiClient. In the callback, each first checks that the page is still alive, using
 * isActivityExist or getUI() and isDestoryed, before it updates GroupDetailView or a
 * GiftAnimStepListener. The member methods (banUser, changeGroupSetting, muteMember, kickMember)
 * report back only through the listener they are given, keyed by a step value and the item
 * position itemP. loadGroupDetails stores idol-group state that isIdolGroup and getIdolUserId read
 * later, and loadShareInfo caches share info that showShare uses. shareGroup gets share templates
 * from the server, or from local strings when the request fails, and hands them to doShare.
 */
package com.solrino.group.groupdetail;

import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.data.share.DataShareContent;
import com.solrino.data.share.DataShareInfo;
import com.solrino.data.share.DataShorLinkBean;
import com.solrino.group.R;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.network.data.DataGroupContributorUseList;
import com.solrino.group.network.data.DataGroupDetails;
import com.solrino.group.network.data.DataGroupStarLevel;
import com.solrino.group.network.response.ResponseGroupContributorUseList;
import com.solrino.group.network.response.ResponseGroupDetails;
import com.solrino.group.network.response.ResponseGroupStarLevel;
import com.solrino.group.utils.GroupUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.response.ResponseShareInfo;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.SocialShareInfo;

import account.ServiceHub;
import app.config7.UrlConfig;
import app.gift.anim2.GiftAnimStepListener;
import app.log.AppLogger;
import app.network.ApiClient;

import java.util.HashMap;

/**
 * 群聊详情页面的Presenter
 */

public class GroupDetailPresenter extends BasePresenter2<GroupDetailView> {
    /**
     * Log tag passed to every AppLogger.common call in this presenter.
     */
    private static final String TAG="GroupDetailsActivity";
    /**
     * Marker searched for in thumbnail URLs. A URL that already contains it is left alone, so the
     * resize query is added at most once, even when showShare or doShare runs again on the same
     * object.
     */
    private final String ossProcessTag = "oss-process";
    /**
     * Set to true only by updateIdolGroupFlag, and nothing in this class sets it back to false, so
     * once a detail response marks an idol group the flag stays on.
     */
    private boolean idolGroup;
    /**
     * Idol account taken from the last detail response whose tag has group type 1. It may be null,
     * and getIdolUserId turns null into 0.
     */
    private DataLogin idolUser;
    /**
     * Written by loadShareInfo and read by showShare. It stays null until a share-info response
     * arrives, and a response without data sets it back to null.
     */
    private DataShareInfo shareInfo;

    // 退出群聊
    public void exitGroup(int groupId) {
        // Uses the same join-message request as joinGroup, but passes 1 as the third argument
        // where joinGroup passes 0. Failures are only logged, so the view is never told that the
        // exit failed. Any response, successful or not, triggers onGroupExited while the page is
        // alive.
        ApiClient.getInstance().fetchJoinGroupMsgByName(getUI().getPageName(), groupId, 1, new ApiResponseCallback<ResponseJoinGroupMsgData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(TAG, "exit group err  = " + throwable.getMessage());
            }

            @Override
            public void onSuccess(ResponseJoinGroupMsgData response) {
                if (isActivityExist()) {
                    // 处理退出群组后的回调
                    getUI().onGroupExited();
                }
            }
        });
    }

    // 获取贡献用户列表
    public void loadContributors(int groupId) {
        // When GroupUtils reports that requests are limited, the call is dropped silently: no
        // request is sent and the view keeps whatever contributor list it showed before.
        if (GroupUtils.INSTANCE.isRequestLimited()) {
            return;
        }
        GroupRequestManager.getInstance().getContributorUseList(getUI().getPageName(), groupId, new ApiResponseCallback<ResponseGroupContributorUseList>() {
            @Override
            public void onSuccess(ResponseGroupContributorUseList response) {
                if (!isActivityExist()) {
                    return;
                }
                // Unsuccessful responses, null data and transport errors all leave the view
                // untouched. Only a successful response with data reaches showContributors.
                if (null != response && response.isSuccess()) {
                    DataGroupContributorUseList data = response.getData();
                    if (data != null) {
                        // 调用 View 层显示贡献用户
                        getUI().showContributors(data.getList());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                // 忽略错误
            }
        });
    }


    // 获取群组星级
    public void loadStarLevel(String pageName,int groupId) {
        // Here the page name comes from the caller rather than from the view. Every completion on
        // a live page dismisses the waiting dialog: on success before the response is checked, and
        // also on failure. So a live page never keeps the dialog open after the request has
        // finished.
        GroupRequestManager.getInstance().getGroupStarLevel(pageName, groupId, new ApiResponseCallback<ResponseGroupStarLevel>() {
            @Override
            public void onSuccess(ResponseGroupStarLevel response) {
                // The waiting dialog is dismissed before a null or unsuccessful response returns.
                if (!isActivityExist()) {
                    return;
                }

                // 隐藏等待视图
                getUI().dismissWaitingDialogIfShowing();
                if (response == null || !response.isSuccess()) {
                    return;
                }
                DataGroupStarLevel data = response.getData();
                if (data != null) {
                    // 调用 View 层显示星级
                    getUI().showStarLevel(data);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityExist()) {
                    return;
                }
                // 当请求失败时也需要隐藏等待视图
                getUI().dismissWaitingDialogIfShowing();
            }
        });
    }


    /**
     * Sends a status update for targetId and reports back through listener, keyed by type and
     * itemP. The page name is fixed instead of read through getUI(), so the view is not touched
     * before the request goes out.
     */
    public void banUser(final GiftAnimStepListener listener, final int type, int status, long targetId, int banType, int banTime, String reason, int imTime, final int itemP) {
        // 使用 GroupRequestManager 发送请求
        GroupRequestManager.getInstance().updateGroupStatus("Android_GroupDetailsActivity", status, targetId,
                banType, banTime, reason, imTime, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (response == null || !isActivityExist()) {
                            return;
                        }
                        // Header code 138, which isCustomErrorCode below claims, is passed on as
                        // onStepChanged(type, 138, itemP). Any other header code counts as
                        // completion and gives onStepFinished(type, -1, itemP). A response without
                        // a header produces no listener call.
                        BaseHeader baseHeader = response.getBaseHeader();
                        if (baseHeader != null) {
                            if (baseHeader.getCode() == 138) {
                                listener.onStepChanged(type, baseHeader.getCode(), itemP);
                            } else {
                                listener.onStepFinished(type, -1, itemP);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (!isActivityExist()) {
                            return;
                        }
                        // A transport failure also uses onStepChanged, but with -1 in place of a
                        // server code, so the listener can tell it apart from the 138 case.
                        listener.onStepChanged(type, -1, itemP);
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String message) {
                        // 处理自定义错误码
                        if (code == 138) {
                            // Only 138 is claimed here; every other code goes to the superclass's
                            // handling.
                            return true;
                        } else {
                            return super.isCustomErrorCode(code, message);
                        }
                    }
                });
    }

    // 设置群组
    public void changeGroupSetting(final GiftAnimStepListener listener, final int status,
                                   final int itemP, String pageName, final int type, long groupId,
                                   int grade, long resId, Integer source) {
        // 使用 GroupRequestManager 发送请求
        GroupRequestManager.getInstance().getGroupMemberList(pageName, type, groupId,
                grade, resId, source, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (response == null) {
                            return;
                        }

                        if (!isActivityExist()) {
                            return;
                        }

                        // The type decides the outcome. Types 0 and 1 are toggles whose result is
                        // a mute flag, type 2 simply finishes with -1, and any other type causes
                        // no listener call on success.
                        if (type == 0 || type == 1) {
                            BaseHeader baseHeader = response.getBaseHeader();

                            // Code 139, which isCustomErrorCode below claims, goes to
                            // onStepChanged and returns before any mute flag is worked out.
                            if (null != baseHeader && baseHeader.getCode() == 139) {
                                listener.onStepChanged(type, baseHeader.getCode(), itemP);
                                return;
                            }

                            int isMute = 0;  // 默认值为0

                            // The flag is the inverse of the requested status: status 1 gives
                            // isMute 0, and any other status, for example 0 or 2, gives 1.
                            if (status == 1) {
                                isMute = 0;
                            } else {
                                isMute = 1;
                            }

                            listener.onStepFinished(type, isMute, itemP);
                        } else if (type == 2) {
                            listener.onStepFinished(type, -1, itemP);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (!isActivityExist()) {
                            return;
                        }

                        // Failures report -1 through onStepChanged, the same shape banUser uses.
                        listener.onStepChanged(type, -1, itemP);
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String message) {
                        // 自定义错误码处理
                        if (code == 139) {
                            // 针对代码 139 进行特殊处理
                            return true;
                        } else {
                            // 默认处理其他错误码
                            return super.isCustomErrorCode(code, message);
                        }
                    }
                });
    }

    // 将成员禁言
    public void muteMember(GiftAnimStepListener listener, int status, int isMute, int groupId, long targetUser, long reason, int itemP) {
        // Reads the page name from the view before sending, so the view must be attached when this
        // is called. isMute travels with the request, while status is only the step key handed
        // back to the listener.
        String pageName=getUI().getPageName();

        // 使用 GroupRequestManager 发送请求
        GroupRequestManager.getInstance().getGroupAuth(pageName, isMute, groupId, targetUser, reason, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                if (!isActivityExist()) {
                    return;
                }

                // The step result depends only on the header code. 139, claimed in
                // isCustomErrorCode below, goes to onStepChanged, and any other code finishes the
                // step with -1.
                BaseHeader baseHeader = response.getBaseHeader();

                if (null != baseHeader) {
                    // 根据状态码判断是否已被禁言
                    if (baseHeader.getCode() == 139) {
                        listener.onStepChanged(status, baseHeader.getCode(), itemP);
                    } else {
                        listener.onStepFinished(status, -1, itemP);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityExist()) {
                    return;
                }

                listener.onStepChanged(status, -1, itemP);
            }

            @Override
            public boolean isCustomErrorCode(int code, String message) {
                // 自定义错误码处理
                if (code == 139) {
                    return true;
                }
                return super.isCustomErrorCode(code, message);
            }
        });
    }

    // Deletes a dynamic (the delete step of the group page: page name, step, id, type, position)
    public void kickMember(GiftAnimStepListener listener, String memberId, int status, long targetId, int reportType, int itemP) {
        // 执行网络请求
        ApiClient.getInstance().deleteDynamic(targetId, reportType, memberId, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                if (!isActivityExist()) {
                    return;
                }

                // Only a successful response reaches the listener. Unsuccessful responses and
                // transport failures end with no listener call.
                if (response != null && response.isSuccess()) {
                    listener.onStepFinished(status, -1, itemP);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    /**
     * True once any response loaded by loadGroupDetails has described an idol group;
     * refreshGroupDetails does not change it.
     */
    public boolean isIdolGroup() {
        return idolGroup;
    }

    /**
     * Returns 0 until an idol user has been recorded, for example before loadGroupDetails
     * succeeds, or when the recorded type-1 tag carried no idol user.
     */
    public long getIdolUserId() {
        // 检查 idolUser 是否不为空
        return idolUser != null ? idolUser.getId() : 0L;
    }

    // 群聊信息
    public void loadGroupDetails(long groupId) {
        // 请求群聊详情
        GroupRequestManager.getInstance().getGroupDetails("Android_GroupDetailsActivity", groupId, new ApiResponseCallback<ResponseGroupDetails>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(TAG,"getGroupDetailsData is err ="+throwable.getMessage());
                // 检查界面是否仍然存在且未被销毁
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                // On failure the skeleton is replaced by the empty view, so unlike
                // refreshGroupDetails a failed first load is shown to the user.
                getUI().hideSkeleton();
                getUI().showEmptyView();
            }

            @Override
            public void onSuccess(ResponseGroupDetails response) {
                if (getUI() == null || getUI().isDestoryed() || response.getData() == null) {
                    return;
                }
                // The tag id and the idol fields are updated before showGroupDetails. A view that
                // calls isIdolGroup or getIdolUserId while rendering therefore already sees this
                // response's values.
                DataGroupDetails data = response.getData();
                // 设置群组标签信息
                if (data.getTagResp() != null) {
                    getUI().setGroupTagId(data.getTagResp().getId());
                }
                // 更新偶像组标志
                updateIdolGroupFlag(data);
                // 更新偶像用户
                updateIdolUser(data);
                // 更新 UI，显示群组信息
                getUI().showGroupDetails(data);
            }
        });
    }

    /**
     * Records the idol user for group type 1 even when that user is null, so a later type-1
     * response without an idol user clears an earlier one. Responses of other types leave the
     * field unchanged.
     */
    public void updateIdolUser(DataGroupDetails data) {
        DataGroup tagResp = data.getTagResp();
        if (tagResp != null && tagResp.getGroupType() == 1) {
            // 记录偶像用户
            idolUser = tagResp.getIdolUserResp();
        }
    }

    /**
     * Stricter than updateIdolUser: it needs group type 1 and a non-null idol user. It can only
     * switch the flag on.
     */
    public void updateIdolGroupFlag(DataGroupDetails data) {
        DataGroup tagResp = data.getTagResp();
        if (tagResp != null && tagResp.getGroupType() == 1 && tagResp.getIdolUserResp() != null) {
            idolGroup = true;
        }
    }

    // 加入详情页群聊
    public void joinGroup(int groupId) {
        // 发起请求获取加入群组的消息
        ApiClient.getInstance().fetchJoinGroupMsgByName("Android_GroupDetailsActivity", groupId, 0, new ApiResponseCallback<ResponseJoinGroupMsgData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(TAG, "join group err  = " + throwable.getMessage());

                // 判断 Activity 是否已销毁
                if (isActivityExist()) {
                    // A failed join is tracked as event group_page_join with type "1", the current
                    // page id and the single extra result=no. A successful join is not tracked
                    // here.
                    trackEvent(
                            "default",
                            "group_page_join",
                            "1",
                            getUI().getCurrentPageId(),
                            "result",
                            "no"
                    );
                }
            }

            // The toast appears only for a successful response whose message has group type 1 and
            // non-empty text, and it does not check the page. onGroupJoined below runs whenever
            // the page is alive, even if isSuccess was false.
            @Override
            public void onSuccess(ResponseJoinGroupMsgData response) {
                // 判断请求是否成功
                if (response.isSuccess()) {
                    // 获取加入群组的消息
                    DataJoinGroupMsg msg = response.getData();
                    // 如果消息不为空且为特殊类型的群组
                    if (msg != null && msg.getGroupType() == 1) {
                        // 获取提示信息
                        String toastMsg = msg.getToastMessage();
                        // 如果提示信息不为空，显示提示信息
                        if (!TextUtils.isEmpty(toastMsg)) {
                            ToastUtils.show4(toastMsg);
                        }
                    }
                }

                // 判断 Activity 是否存在
                if (isActivityExist()) {
                    // 处理加入群组后的回调
                    getUI().onGroupJoined();
                }
            }
        });
    }


    // 请求分享信息
    public void loadShareInfo(int groupId) {
        // A response is cached in shareInfo and shown at once through showShare. Failures are only
        // logged, so the user sees neither a share sheet nor a message.
        GroupRequestManager.getInstance().getPersonShareInfo("Android_GroupDetailsActivity", groupId, new ApiResponseCallback<ResponseShareInfo>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(TAG, "queryShareInfo err = " + throwable.getMessage());
            }

            @Override
            public void onSuccess(ResponseShareInfo response) {
                // 判断页面是否仍然存在
                if (getUI() == null || getUI().isDestoryed() || response == null) {
                    return;
                }
                // 设置 shareInfo 并显示分享对话框
                shareInfo = response.getData();
                showShare(groupId);
            }
        });
    }

    // 显示分享对话框
    public void showShare(int groupId) {
        // 判断 shareInfo 是否不为空
        if (shareInfo != null) {
            String pic = shareInfo.getThumbImageUrl();
            // Example: a thumbnail ending in a.jpg?v=2 is cut at the first question mark and
            // becomes a.jpg followed by the x-oss-process query asking for a 210 by 375 centre
            // crop. The new URL is written back into shareInfo, so a second call finds the marker
            // and leaves it alone.
            if (pic != null && !pic.contains(ossProcessTag)) {
                String[] picArr = pic.split("\\?");
                pic = picArr[0] + "?x-oss-process=image/resize,m_mfit,h_375,w_210,limit_0/crop,w_210,h_375,g_center";
                shareInfo.setThumbImageUrl(pic);
            }
            // 打开分享页面
            ServiceHub.getInstance().getShareService().shareInfo(getContext(), shareInfo, 0, "13", getUI().getPageName(), groupId);
        } else {
            // Reached when loadShareInfo received a response without data, or when showShare is
            // called before any share info has arrived.
            AppLogger.common(TAG, "showShare err infoData is null");
        }
    }

    // 请求分享内容并分享群组
    public void shareGroup(int totalNum, String groupName, String groupCover, int groupId) {
        // 发起请求获取个人分享内容
        GroupRequestManager.getInstance().getPersonShareContent("Android_GroupDetailsActivity", groupId, new ApiResponseCallback<ResponsePersonShareContent>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(TAG, "queryShareInfo err = " + throwable.getMessage());

                // 请求失败时使用本地文案
                DataPersonShareContent content = new DataPersonShareContent();
                DataShareContent weiboTemplate;
                DataShareContent otherTemplate;
                // The fallback builds both templates from string resources, using the group cover
                // as the thumbnail and the share-show URL for both link fields, then passes them
                // to doShare just like server content.
                String shortUrl = UrlConfig.getShareShowUrl(groupId);

                // A positive member count picks the copy with a count placeholder; for example, 12
                // is formatted into that text. Zero or a negative count uses the plain copy. In
                // both branches the other template's title carries the group name.
                if (totalNum > 0) {
                    String format = String.format(getString(R.string.group_des_group_share_copywrite_num), totalNum);
                    weiboTemplate = new DataShareContent(format,
                            "", groupCover, shortUrl, shortUrl);
                    otherTemplate = new DataShareContent(String.format(getString(R.string.group_des_group_share_copywrite_num), totalNum),
                            String.format(getString(R.string.group_title_group_share_other), groupName),
                            groupCover, shortUrl, shortUrl);
                } else {
                    String format = getString(R.string.group_des_group_share);
                    weiboTemplate = new DataShareContent(format, "",
                            groupCover, shortUrl, shortUrl);
                    otherTemplate = new DataShareContent(getString(R.string.group_des_group_share),
                            String.format(getString(R.string.group_title_group_share_other), groupName),
                            groupCover, shortUrl, shortUrl);
                }

                content.setWeiboTemplate(weiboTemplate);
                content.setOtherTemplate(otherTemplate);
                doShare(groupId, content);
            }

            @Override
            public void onSuccess(ResponsePersonShareContent response) {
                // Missing data falls back to the local copy. doShare dereferences both templates,
                // so they must be non-null.
                if (getUI() == null || getUI().isDestoryed() || response == null) {
                    return;
                }

                DataPersonShareContent infoData = response.getData();
                if (infoData == null) {
                    // Calling onFailure2 directly also writes its log line, so this case appears
                    // in the log as a queryShareInfo error.
                    onFailure2(new Throwable("share content data is null"));
                    return;
                }
                doShare(groupId, infoData);
            }
        });
    }

    // 执行分享
    public void doShare(int groupId, DataPersonShareContent infoData) {
        AppLogger.common(TAG, "showShare shareContent = " + infoData.toString());
        DataShareContent weiboTemplate = infoData.getWeiboTemplate();
        DataShareContent otherTemplate = infoData.getOtherTemplate();
        DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();

        // Both templates' thumbnails get the same resize rewrite as in showShare. Each one is
        // skipped when it is null or already contains the marker.
        String pic = weiboTemplate.getThumbImgPicUrl();

        if (pic != null && !pic.contains(ossProcessTag)) {
            String[] picArr = pic.split("\\?");
            pic = picArr[0] + "?x-oss-process=image/resize,m_mfit,h_375,w_210,limit_0/crop,w_210,h_375,g_center";
            weiboTemplate.setThumbImgPicUrl(pic);
        }

        pic = otherTemplate.getThumbImgPicUrl();

        if (pic != null && !pic.contains(ossProcessTag)) {
            String[] picArr = pic.split("\\?");
            pic = picArr[0] + "?x-oss-process=image/resize,m_mfit,h_375,w_210,limit_0/crop,w_210,h_375,g_center";
            otherTemplate.setThumbImgPicUrl(pic);
        }

        // Without a logged-in account no share is shown, and nothing is logged apart from the
        // content dump above.
        if (login != null) {
            // The 0 and "13" passed here match the values showShare passes to shareInfo, so both
            // share paths give the share service the same two identifiers.
            SocialShareInfo info = SocialShareInfo.Builder
                    .create(0, "13", "Android_GroupDetailsActivity", groupId)
                    .setDescription(otherTemplate.getTitle())
                    .setRoomTag(weiboTemplate.getTitle())
                    .setChannel(weiboTemplate.getCopywriter())
                    .setTitle(otherTemplate.getCopywriter())
                    .setLinkType(otherTemplate.getThumbImgPicUrl())
                    .setBgUrl(weiboTemplate.getThumbImgPicUrl())
                    .setSubType(otherTemplate.getUrl())
                    .setFromPage(weiboTemplate.getUrl())
                    .setShortLinkBean(new DataShorLinkBean(otherTemplate.getIntroduceH5Copywriter()))
                    .build();
            ShareOptions mShareDialogHelp = ShareOptions.Builder.create().setType(0).build();
            ServiceHub.getInstance().getShareService().share(getContext(), info, mShareDialogHelp);
        }
    }


    /**
     * 刷新群组详情
     */
    public void refreshGroupDetails(int groupId) {
        // A lighter reload than loadGroupDetails: it updates only the tag id and basic info and
        // leaves the idol fields alone. Failures are ignored and the empty view is never shown, so
        // a failed refresh keeps the current content on screen.
        GroupRequestManager.getInstance().getGroupDetails(getUI().getPageName(), groupId, new ApiResponseCallback<ResponseGroupDetails>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // 忽略错误
            }

            @Override
            public void onSuccess(ResponseGroupDetails data) {
                // 检查数据和UI的有效性
                if (getUI() == null || getUI().isDestoryed() || data.getData() == null) {
                    return;
                }
                DataGroupDetails infoData = data.getData();
                // 设置群组标签ID
                if (infoData.getTagResp() != null) {
                    getUI().setGroupTagId(infoData.getTagResp().getId());
                }
                // 显示群组信息
                getUI().showGroupInfo(infoData);
            }
        });
    }


    /**
     * Maps its arguments onto one event builder: remarkKey becomes the type, remarkValue the page
     * id, and paramKey with paramValue the single extra. For example, joinGroup's failure path
     * yields type "1" and extras {result=no}.
     */
    public void trackEvent(String eventName, String eventDesc, String remarkKey, String remarkValue, String paramKey, String paramValue) {
        // 创建 HashMap 以存储事件的附加信息
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put(paramKey, paramValue);
        // 使用 AnalyticsManager 构建事件，并设置事件的属性和内容
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), eventName, eventDesc).setType(remarkKey).setPageId(remarkValue).setExtras(hashMap).report();
    }

    /**
     * Same as trackEvent, except that the caller's whole map is sent through setParams instead of
     * one entry through setExtras.
     */
    public void trackEventWithParams(String eventName, String eventDesc, String extra1, String extra2, HashMap<String, String> hashMap) {
        // 使用 AnalyticsManager 构建事件，并设置事件的属性和内容
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), eventName, eventDesc).setType(extra1).setPageId(extra2).setParams(hashMap).report();
    }

    /**
     * Sets the same type and page id as the other track methods, with no extra data attached.
     */
    public void trackEventSimple(String eventName, String eventDesc, String extra1, String extra2) {
        // 使用 AnalyticsManager 构建事件，并设置事件的属性和内容
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), eventName, eventDesc).setType(extra1).setPageId(extra2).report();
    }
}
