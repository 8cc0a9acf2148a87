/*
 * Drives the group chat info screen. Once setChatRoomInfo stores the room, member loading,
 * recommending, quitting, dismissing, setting changes and sharing each send one ChatRoomApi or
 * ApiClient request built from that room. Every request is asynchronous, and its callback first
 * checks that the screen still exists before touching GroupChatMemberView. Some callbacks also
 * copy the server's returned flags into the shared chatRoomInfo. Several methods return early with
 * a log line when no room is set, so setChatRoomInfo must come first, and failures are ignored
 * except where a waiting dialog must be closed.
 */
package com.solrino.im.chat.chatroom.groupchat;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.share.DataShareInfo;
import com.solrino.im.R;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.im.bean.DataChatRoomMemeberList;
import com.solrino.im.bean.ResponseChatRoomMembers;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseChatRoomDetail;
import com.solrino.response.ResponseShareInfo;
import com.solrino.sharedbox.dynamic.ReportUtils;

import app.config6.PrefsKeys;
import app.log.AppLogger;
import app.im.ChatRoomApi;
import app.network.ApiClient;

import java.util.List;

public class ChatRoomInfoPresenter extends BasePresenter2<GroupChatMemberView> {
    private static final String TAG = "c";
    /**
     * Room set by setChatRoomInfo and read by every method. Callbacks update its hot, silence and
     * auto-share flags in place so that this copy tracks the server.
     */
    private DataChatRoomInfo chatRoomInfo;
    private DataShareInfo shareInfo;


    /**
     * Asks the server to set (flag true) or clear the room's recommended state. The local hot flag
     * and the toast change only after data.isSuccess(), so a failed call leaves chatRoomInfo
     * untouched.
     */
    public void recommend( final boolean flag ) {

        if (chatRoomInfo == null) {
            return;
        }
        ChatRoomApi.getInstance()
                .topChatRoom( chatRoomInfo.getId(), flag, getUI().getPageName(),new ApiResponseCallback<ResponseNoData>(){

                        @Override
                        public void onFailure2( Throwable e ) {

                        }

                        @Override
                        public void onSuccess( ResponseNoData data ) {
                            if (!isActivityExist()) {
                                return;
                            }
                            if (data.isSuccess()) {
                                if (flag) {
                                    chatRoomInfo.setHot( true );
                                    showToast( R.string.im_recommend_success );
                                } else {
                                    chatRoomInfo.setHot( false );
                                    showToast( R.string.im_unrecommend_success );
                                }
                            }
                        }
                });
    }

    /**
     * Sends a status update for the room and, on success, asks the view to refresh its members.
     * The response body is not inspected.
     */
    public void quitChatRoom() {
        if (chatRoomInfo == null) {
            AppLogger.common(TAG, "mChatRoomInfo is null");
            return;
        }
        ChatRoomApi.getInstance().updateChatRoomStatus(getUI().getPageName(), chatRoomInfo.getId(),
                new ApiResponseCallback<ResponseNoData>() {

                    @Override
                    public void onFailure2( Throwable e ) {

                    }

                    @Override
                    public void onSuccess( ResponseNoData data ) {
                        if (isActivityExist()) {
                            getUI().refreshMembers();
                        }
                    }
                }
        );
    }

    /**
     * Sends the leave request and, on any success callback, switches the view to its empty state.
     * It reads chatRoomInfo directly, so setChatRoomInfo must have been called.
     */
    public void dismissChatRoom() {
        ChatRoomApi.getInstance().leaveChatRoom( chatRoomInfo.getId(), getUI().getPageName(),new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2( Throwable e ) {

            }

            @Override
            public void onSuccess( ResponseNoData data ) {

                if (!isActivityExist()) {
                    return;
                }

                getUI().showEmptyView();

            }
        } );
    }

    /**
     * 加载群成员
     */
    public void loadMembers() {
        if (chatRoomInfo == null) {
            AppLogger.common(TAG, "mChatRoomInfo is null");
            return;
        }
        // Requests page 1 with a page size of 19, filtered by PrefsKeys.MEMBER_LIST_TYPE.
        ChatRoomApi.getInstance().listChatRoomMembers( chatRoomInfo.getId(), 1, 19, getUI().getPageName(), PrefsKeys.MEMBER_LIST_TYPE, new ApiResponseCallback<ResponseChatRoomMembers>(){

            @Override
            public void onFailure2( Throwable throwable ) {

            }

            @Override
            public void onSuccess( ResponseChatRoomMembers data ) {
                if (!isActivityExist() || data == null) {
                    return;
                }
                DataChatRoomMemeberList data2 = data.getData();
                if (data2 == null) {
                    return;
                }
                // The server's total is passed to the view before the list, so the page state
                // reflects the full count even though at most one page of rows arrives.
                getUI().setPageState( data2.getTotal() );
                if (data2.getMembers() != null) {
                    List<DataChatRoomMember> dataLogin = data2.getMembers();
                    // Only owners and leaders get the extra entry, so with a full page the view
                    // receives 20 items: 19 members plus the placeholder.
                    if (chatRoomInfo.isRoomOwner() || chatRoomInfo.isGroupLeader()) {
                        // placeholder entry (id -1) appended for room owners and group leaders
                        DataChatRoomMember token = new DataChatRoomMember();
                        token.setId( -1L );
                        dataLogin.add( token );
                    }
                    getUI().showMembers(  dataLogin );
                }
            }
        } );
    }

    /**
     * Stores the room and immediately loads its members, so calling it again with another room
     * reloads the list for that room.
     */
    public void setChatRoomInfo( DataChatRoomInfo roomInfo ) {
        this.chatRoomInfo = roomInfo;
        loadMembers();
    }

    /**
     * Changes only the silence setting. The waiting dialog shown here is dismissed in both
     * callbacks, and the value the server returns, not the one requested, is copied into
     * chatRoomInfo and sent to the view.
     */
    public void updateSilence( int isSilence ) {
        if (chatRoomInfo == null) {
            AppLogger.common(TAG, "mChatRoomInfo is null");
            return;
        }
        getUI().showWaitingDialog();
        // modifyChatRoom takes the page name, the room id and then separate value slots. Each
        // caller in this class fills exactly one slot and passes null for the rest.
        ChatRoomApi.getInstance().modifyChatRoom( getUI().getPageName(), chatRoomInfo.getId(), null, null,null, isSilence,null, new ApiResponseCallback<ResponseChatRoomDetail>() {
            @Override
            public void onFailure2( Throwable e ) {

                if (!isActivityExist() ) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
            }

            @Override
            public void onSuccess( ResponseChatRoomDetail data ) {
                if (!isActivityExist() || data == null ) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                DataChatRoomInfo roomInfo = data.getData();
                if (roomInfo == null) {
                    return;
                }
                chatRoomInfo.setIsSilence( roomInfo.getIsSilence() );
                getUI().setLoadingMore( roomInfo.isSilence() );

            }
        } );
    }

    /**
     * Sends the new name in the slot after the first null. The response is not used, so
     * chatRoomInfo keeps its old name.
     */
    public void updateRoomName( String name ) {
        if (chatRoomInfo == null) {
            AppLogger.common(TAG, "mChatRoomInfo is null");
            return;
        }
        ChatRoomApi.getInstance().modifyChatRoom( getUI().getPageName(), chatRoomInfo.getId(), null, name,null, null,null, new ApiResponseCallback<ResponseChatRoomDetail>() {
            @Override
            public void onFailure2( Throwable e ) {

            }

            @Override
            public void onSuccess( ResponseChatRoomDetail responseChatRoomDetail ) {

            }
        } );
    }

    /**
     * Passes the server's returned remind state to the view. Unlike silence and auto-share,
     * chatRoomInfo is not updated here.
     */
    public void updateRemind( int remind ) {
        if (chatRoomInfo == null) {
            AppLogger.common(TAG, "mChatRoomInfo is null");
            return;
        }
        ChatRoomApi.getInstance().modifyChatRoom( getUI().getPageName(), chatRoomInfo.getId(), null, null,remind, null,null, new ApiResponseCallback<ResponseChatRoomDetail>() {
            @Override
            public void onFailure2( Throwable e ) {

            }

            @Override
            public void onSuccess( ResponseChatRoomDetail data ) {

                if (!isActivityExist() || data == null){
                    return;
                }
                DataChatRoomInfo roomInfo = data.getData();
                if (roomInfo == null) {
                    return;
                }
                getUI().setRefreshing( roomInfo.isRemind() );
            }
        } );
    }

    /**
     * Follows the same flow as updateSilence for the auto-share slot. Its callbacks check that the
     * view is non-null and not destroyed instead of calling isActivityExist.
     */
    public void updateAutoShare( final int autoShare ) {
        if (chatRoomInfo == null) {
            AppLogger.common(TAG, "mChatRoomInfo is null");
            return;
        }
        getUI().showWaitingDialog();
       ChatRoomApi.getInstance().modifyChatRoom( getUI().getPageName(), chatRoomInfo.getId(), null,null, null, null, autoShare, new ApiResponseCallback<ResponseChatRoomDetail>() {
            @Override
            public void onFailure2( Throwable e ) {
                if (getUI() == null || getUI().isDestoryed()){
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
            }

            @Override
            public void onSuccess( ResponseChatRoomDetail data ) {

                if (getUI() == null || getUI().isDestoryed()){
                    return;
                }
                if (data == null ) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                DataChatRoomInfo roomInfo = data.getData();
                if (roomInfo == null) {
                    return;
                }
                chatRoomInfo.setAutoShare( roomInfo.getAutoShare() );
                getUI().setEmptyVisible( roomInfo.isAutoShare() );
            }
        } );

    }

    /**
     * Fetches share info for the given room and channel, then opens the share dialog with it. The
     * room id comes from the argument, while the owner id is read from chatRoomInfo.
     */
    public void shareChatRoom( final long chatRoomId, final int shareChannel ) {

        ApiClient.getInstance().fetchShareInfoById( chatRoomId, shareChannel,getUI().getRequestPage(), new ApiResponseCallback<ResponseShareInfo>() {
            @Override
            public void onFailure2( Throwable e ) {

            }

            @Override
            public void onSuccess( ResponseShareInfo data ) {

                if (!isActivityExist() || data == null) {
                    return;
                }
                DataShareInfo shareInfo = data.getData();
                if (shareInfo == null) {
                    return;
                }
                getUI().showShareDialog(getContext(), isActivityDestoryed(), chatRoomId,chatRoomInfo.getOwnerId(), -1, 54, shareInfo, shareChannel, getUI().getRequestPage(), 0L, getUI().hashCode() );
            }
        } );
    }

    /**
     * Reports the stored room through ReportUtils, using its owner id and room id. It needs
     * setChatRoomInfo to have been called first.
     */
    public void shareToDynamic() {
        ReportUtils.reportContentMan( getContext(), chatRoomInfo.getOwnerId(), chatRoomInfo.getId() );
    }
}
