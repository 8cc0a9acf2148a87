/*
 * Checks, before publishing, whether the user has joined the groups chosen for a post, and offers
 * to join any that are missing. checkSelectedGroups keeps the context (weakly), the request name
 * and the callback in static fields, then asks GroupRepository which groups are not joined. A
 * non-empty answer opens a dialog that lists them, and confirming sends their ids through
 * requestDeleteGroups. onStateCleared runs once, either when nothing is missing or when that
 * request succeeds, and then the static callback and context are cleared. Because the state is
 * static, each new check replaces the previous check's context, name and callback.
 */
package com.solrino.collect.publish.group.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.group.GroupRepository;
import app.log.AppLogger;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.R;
import com.solrino.collect.publish.group.PublishGroupTagAdapter;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.group.DataNotJoinGroupList;
import com.solrino.data.home.tag.DataTag;
import com.solrino.response.ResponseNotJoinGroupList;
import com.solrino.sharedbox.group.TagStyleInfo;
import com.solrino.ui.taglist.FlowTagLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uxa.UxaPageProvider;

public class PublishCheckTagHelper {
    public static final String LOG_TAG = "PublishCheckTagHelper";
    /**
     * Weak so the helper does not keep the page alive while requests are pending; if the page is
     * gone when the dialog is needed, showNotJoinGroupDialog does nothing.
     */
    private static WeakReference<Context> contextRef;
    private static PublishCheckCallback callback;
    private static String requestName;

    public interface PublishCheckCallback {
        /**
         * 通知页面，标签选择状态需要在页面上清除掉。
         * 加群成功或没有未加入的群组时回调
         */
        void onStateCleared();
    }

    /**
     * @param requestName 需求名
     * @param groupIds    需要加入的群组ids
     * @param context     context
     * @param callback    回调
     */
    public static void checkSelectedGroups(String groupIds, String requestName, Context context, PublishCheckCallback callback) {
        // No ids means nothing to check: the callback is neither stored nor invoked.
        if (TextUtils.isEmpty(groupIds)) {
            return;
        }

        contextRef = new WeakReference<>(context);
        PublishCheckTagHelper.requestName = requestName;
        PublishCheckTagHelper.callback = callback;

        GroupRepository applicationRepo = GroupRepository.Companion.getInstance();
        applicationRepo.checkJoinedGroups(requestName, groupIds,
                new ApiResponseCallback<ResponseNotJoinGroupList>() {
                    @Override
                    public void onSuccess(ResponseNotJoinGroupList status) {
                        // Only a successful response with data continues. A failed status, a null
                        // body or onFailure2 ends the flow silently, leaving the stored callback
                        // and context set until a later check replaces them.
                        if (status != null && status.isSuccess()) {
                            DataNotJoinGroupList notJoinGroupList = status.getData();
                            if (notJoinGroupList != null) {
                                onNotJoinGroupsResult(notJoinGroupList);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * 检测未加入的群组结果
     */
    private static void onNotJoinGroupsResult(DataNotJoinGroupList data) {
        if (data == null) {
            return;
        }
        List<DataTag> groupList = data.getGroupRespList();
        if (groupList != null && groupList.size() > 0) {
            // 显示未加入的群组
            AppLogger.common(LOG_TAG, "checkSelectGroupsResult: requestName: " + requestName
                    + " show not join group dialog");
            showNotJoinGroupDialog(groupList);
        } else {
            AppLogger.common(LOG_TAG, "checkSelectGroupsResult: requestName:" + requestName
                    + "user not join group and publish works");
            // 没有未加入的群组，清除已选择的标签信息
            if (null != callback) {
                callback.onStateCleared();
                // The callback is dropped right after it runs, so it fires once for this check.
                callback = null;
            }
            if (null != contextRef) {
                contextRef.clear();
                contextRef = null;
            }
        }
    }

    /**
     * 显示未加入群组标签
     *
     * @param groupList 未加入的群组集合
     */
    private static void showNotJoinGroupDialog(List<DataTag> groupList) {
        // The page may have been collected while the request was in flight; then no dialog is
        // shown and the callback stays pending.
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        Context finalContext = contextRef.get();

        if (groupList != null && groupList.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(finalContext);
            View view = inflater.inflate(R.layout.layout_not_join_group_dialog, null);
            FlowTagLayout flowTagLayout = view.findViewById(R.id.ftl_not_join_groups);
            // MODE_SELECTED_ONLY has no add button placeholder, so getSelectedGroupIds returns
            // every shown group. addTags keeps at most the first five non-null groups, so only
            // those are shown and later sent.
            final PublishGroupTagAdapter adapter =
                    new PublishGroupTagAdapter(PublishGroupTagAdapter.MODE_SELECTED_ONLY);
            adapter.setItemStyle(new TagStyleInfo(R.color.color_27292B, R.drawable.rect_f2f2f3_c3, 0));
            flowTagLayout.setTagAdapter(adapter);
            adapter.addTags(groupList);
            String title = finalContext.getResources()
                    .getString(R.string.title_join_group_publish_dialog);
            String leftBtn =
                    finalContext.getResources().getString(R.string.back_and_modify);
            String rightBtn =
                    finalContext.getResources().getString(R.string.join_and_publish);
            // Only a confirm listener is passed, so closing or cancelling the dialog never calls
            // onStateCleared.
            showConfirmDialog(finalContext, 15, leftBtn, rightBtn, View.VISIBLE,
                    view, title, true,
                    new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            // The analytics event records the same comma-separated ids that are
                            // then sent, and it attaches the page id when the context provides one
                            // through UxaPageProvider.
                            Map<String, String> extendParams = new HashMap<>(4);
                            extendParams.put("group", adapter.getSelectedGroupIds());
                            AnalyticsManager.EventBuilder eventBuilder = AnalyticsManager.getInstance().createEventBuilder("relation", "click_publish_group_join")
                                    .setEventType("1");
                            eventBuilder.setRelationData(extendParams);
                            if (finalContext instanceof UxaPageProvider) {
                                eventBuilder.setNowPageId(((UxaPageProvider) finalContext).getUxaPageId());
                            }
                            eventBuilder.send();
                            requestDeleteGroups(adapter.getSelectedGroupIds());
                        }
                    });
        }
    }

    /**
     * 向服务器申请加群
     *
     * @param ids 需要加入的群组ids
     */
    private static void requestDeleteGroups(String ids) {
        // Ids come from the dialog's adapter; an empty string ends here without a request.
        if (TextUtils.isEmpty(ids)) {
            return;
        }

        GroupRepository applicationRepo = GroupRepository.Companion.getInstance();
        // Uses the requestName stored by the latest checkSelectedGroups call, not one tied to this
        // dialog.
        applicationRepo.sendNoDataRequest(requestName, ids,
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData status) {
                        // Only a successful status clears the page state; on failure the selection
                        // and the callback stay in place.
                        if (status != null && status.isSuccess()) {
                            // 加群请求成功，清除已选择的标签信息
                            if (null != callback) {
                                callback.onStateCleared();
                                callback = null;
                            }
                            if (null != contextRef) {
                                contextRef.clear();
                                contextRef = null;
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * dialog -- 只添加底部和顶部的文字标题，无icon
     */
    public static void showConfirmDialog(Context context, float confirmTextSize, String cancelText,
                                         String confirmText, int colserBtnVisibility,
                                         View centerCustomView, String title, boolean isBoldTitle,
                                         CommonUseDialog.OnConfirmClickListener listener) {
        // A null context shows nothing; otherwise every argument goes to CommonUseDialog's chained
        // setters before show().
        if (context == null) {
            return;
        }
        CommonUseDialog commonUseDialog = new CommonUseDialog(context);
        commonUseDialog
                .setCancelBtnText(cancelText)
                .setConfirmTextSize(confirmTextSize)
                .setConfirmBtnText(confirmText)
                .setCloseBtnVisibility(colserBtnVisibility)
                .setCustomCenterView(centerCustomView)
                .setTitle(title)
                .setTitleTextBold(isBoldTitle)
                .setConfirmClickListener(listener);
        commonUseDialog.show();
    }
}
