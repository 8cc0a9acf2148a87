/*
 * Loads chat room members page by page for AllMemberView, keeping the pages fetched so far in one
 * list and passing it back whole; it also toggles the room's recommended state and starts an owner
 * report. refreshMembers resets to page one, while loadMembers fetches the current page and moves
 * on only after a non-empty result.
 */
package com.solrino.im.chat.chatroom.member;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.R;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.im.bean.DataChatRoomMemeberList;
import com.solrino.im.bean.ResponseChatRoomMembers;
import com.solrino.sharedbox.dynamic.ReportUtils;

import app.config6.PrefsKeys;
import app.im.ChatRoomApi;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class AllMemberPresenter extends BasePresenter2<AllMemberView> {

    private static final String TAG = "ChatRoomMemberAllPresen";

    private static final int PAGE_SIZE = 50;
    /**
     * Next page to request, starting at 1; a failed, unsuccessful or empty response leaves it
     * unchanged, so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Collects every page since the last refresh; the view is handed this same list.
     */
    private List<DataChatRoomMember> members = new ArrayList<>();

    public void setRecommended(boolean recommend) {
        DataChatRoomInfo chatRoomInfo = getUI().getChatRoomInfo();
        if (chatRoomInfo == null) return;
        ChatRoomApi.getInstance().topChatRoom(chatRoomInfo.getId(), recommend, getUI().getPageName(), new ApiCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseNoData response) {
                // The view may be gone by the time the response arrives, so UI work is skipped.
                if (isActivityDestoryed()) return;
                if (response.isSuccess()) {
                    // Updates the local room status to match the request and toasts the result.
                    if(recommend){
                        chatRoomInfo.setStatus(0);
                        showToast(R.string.im_recommend_success);
                    }else{
                        chatRoomInfo.setStatus(1);
                        showToast(R.string.im_unrecommend_success);
                    }
                }
            }
        });
    }

    public void refreshMembers(long groupChatId) {
        page = 1;
        loadMembers(groupChatId);
    }

    public void loadMembers(long groupChatId) {
        ChatRoomApi.getInstance().listChatRoomMembers(groupChatId, page, PAGE_SIZE, AllMemberInfoFragment.SOURCE_NAME, PrefsKeys.MEMBER_LIST_KEY, new ApiCallback<ResponseChatRoomMembers>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if(isActivityDestoryed()) return;
                getUI().overRefreshAndLoadMore();
            }

            @Override
            public void onSuccess(ResponseChatRoomMembers response) {
                if(isActivityDestoryed()){
                    AppLogger.common(TAG, "loadMoreMemberData ui destroyed");
                    return;
                }

                if(response != null && response.isSuccess()){
                    DataChatRoomMemeberList data = response.getData();
                    int total = data.getTotal();
                    getUI().updateMemberCount(total);

                    List<DataChatRoomMember> list = data.getMembers();
                    if(list != null && !list.isEmpty()){
                        // Clearing only when page is 1 lets a refresh replace old rows; e.g. 50
                        // rows on page 1 move page to 2, 20 more make 70 rows and page 3, and an
                        // empty page 3 disables load-more.
                        if (page == 1) members.clear();
                        page++;
                        members.addAll(list);
                        getUI().showMembers(members);
                    }else{
                        getUI().disableLoadMore();
                    }
                    // Ends any pending load-more spinner on every outcome, failure included.
                    getUI().overRefreshAndLoadMore();
                }else{
                    AppLogger.common(TAG, "loadMoreMemberData response empty");
                    getUI().overRefreshAndLoadMore();
                }
            }
        });

    }

    public void reportMember(long ownerId, long sessionId) {
        ReportUtils.reportContentMan(getContext(), ownerId, sessionId);
    }
}
