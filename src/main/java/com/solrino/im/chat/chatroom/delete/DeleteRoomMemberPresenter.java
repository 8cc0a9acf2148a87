/*
 * Loads a chat room's members page by page through ChatRoomApi and removes selected members. A
 * single pageIndex field is shared by every call: refreshMembers and a successful removal reset it
 * to 1, and each non-empty page advances it. Responses that arrive after the UI is gone are
 * dropped. Loaded members are wrapped in ChatRoomMemberState with the current user left out, then
 * handed to the view either as a replacement or as an appended page.
 */
package com.solrino.im.chat.chatroom.delete;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.basemodule.utils.CurrentUserUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.im.bean.DataChatRoomMemeberList;
import com.solrino.im.bean.ResponseChatRoomMembers;
import app.chatroom.ChatRoomMemberState;
import app.config6.PrefsKeys;
import app.im.ChatRoomApi;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class DeleteRoomMemberPresenter extends BasePresenter2<DeleteRoomMemberView> {

    private static final String TAG = "DeleteRoomMemberPresent";

    /**
     * Number of members asked for in each page request.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * One-based index of the next page to request.
     */
    private int pageIndex = 1;

    public void refreshMembers(long sessionId) {
        pageIndex = 1;
        loadMembers(sessionId);
    }

    /**
     * ids is the comma-joined id string built by the fragment. On success the page counter is
     * reset, the view's list is cleared, and onDeleteSuccess triggers the reload.
     */
    public void deleteMembers(long sessionId, String ids) {
        ChatRoomApi.getInstance().kickChatRoomMember(sessionId, ids,
                DeleteRoomMemberFragment.SOURCE_TAG, new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        // A response that reports no success leaves the list and the selection
                        // unchanged.
                        if (data.isSuccess()) {
                            pageIndex = 1;
                            getUI().onMembersLoaded(null, false);
                            getUI().onDeleteSuccess();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    /**
     * Requests the page at the current pageIndex; whether the view replaces or appends its rows
     * depends on that index.
     */
    public void loadMembers(long sessionId) {
        ChatRoomApi.getInstance().listChatRoomMembers(sessionId,
                pageIndex,
                PAGE_SIZE,
                "Android_AllMemberInfoFragment",
                PrefsKeys.MEMBER_LIST_KEY,
                new ApiResponseCallback<ResponseChatRoomMembers>() {
                    @Override
                    public void onSuccess(ResponseChatRoomMembers response) {
                        if (isActivityDestoryed()) {
                            AppLogger.common(TAG, "loadMoreMemberData ui destroyed");
                            return;
                        }
                        // A null or unsuccessful response shows the empty view, whichever page was
                        // requested.
                        if (null == response || !response.isSuccess()) {
                            getUI().showOrHideEmptyView(true);
                            return;
                        }
                        DataChatRoomMemeberList data = response.getData();
                        List<DataChatRoomMember> members = data.getMembers();
                        if (null != members && !members.isEmpty()) {
                            getUI().showOrHideEmptyView(false);
                            List<ChatRoomMemberState> memberList = new ArrayList<>();
                            for (int i = 0; i < members.size(); i++) {
                                DataChatRoomMember member = members.get(i);
                                // the current user cannot remove themselves
                                if (CurrentUserUtils.isCurrentUser(member.getId())) {
                                    continue;
                                }
                                ChatRoomMemberState memberState = new ChatRoomMemberState();
                                memberState.setMember(member);
                                memberList.add(memberState);
                            }
                            // Page 1 replaces the adapter's items and later pages are appended.
                            if (pageIndex == 1) {
                                getUI().onMembersLoaded(memberList, false);
                            } else {
                                getUI().onMembersLoaded(memberList, true);
                            }
                            // Advanced only after a non-empty page, so an empty or failed request
                            // does not skip a page.
                            pageIndex++;
                        } else {
                            // An empty first page shows the empty view; an empty later page only
                            // ends the load-more indicator. In both cases further paging stops.
                            if (pageIndex == 1) {
                                getUI().showOrHideEmptyView(true);
                            } else {
                                getUI().overRefreshAndLoadMore();
                            }
                            getUI().onNoMoreData();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // pageIndex is left as it was, so the next load-more asks for the same
                        // page again.
                        if (isActivityExist()) {
                            if (pageIndex == 1) {
                                getUI().showOrHideEmptyView(true);
                            } else {
                                getUI().overRefreshAndLoadMore();
                            }
                        }
                    }
                });
    }
}
