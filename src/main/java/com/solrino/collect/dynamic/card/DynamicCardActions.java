/*
 * Handles clicks on a dynamic card's author: opening the author's profile, or entering the
 * author's live room when there is one. openRoomOrProfile finds the room on the user or, for
 * room-type items, on the item, and settles the source id before calling jumpToLiveRoom2. That
 * method fetches fresh room info from the server and then either enters the room, when status is
 * 4, or falls back to the profile. setFollowState only writes the follow flag back into the item
 * and makes no request.
 */
package com.solrino.collect.dynamic.card;

import android.content.Context;
import android.view.View;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import noble.JumpParams;
import adv.LiveAdvReporter;
import app.network.ApiClient;

public class DynamicCardActions implements CardCommonClickListener {

    /**
     * 进入房间。
     */
    protected void jumpToLiveRoom2(long roomId, Context context, long uid, long extraId, long isUserJump) {
        // Page name comes from a BaseView context, else an empty string; the same value goes to
        // the server request and to the live jump.
        String pageName = context instanceof BaseView ? ((BaseView) context).getPageName() : "";
        ApiClient.getInstance().fetchLiveRoomInfo(roomId, pageName, null, new ApiResponseCallback<ResponseLiveRoomInfo>() {
            @Override
            public void onSuccess(ResponseLiveRoomInfo response) {
                // A failed, empty or unsuccessful response, or a room id of 0 or less, does
                // nothing at all, with no fallback to the profile.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    if (response.getData().getRoomId() > 0) {
                        DataLiveRoomInfo roomInfo = response.getData();
                        // Status 4 enters the room; any other status opens the profile of uid
                        // instead.
                        if (roomInfo.getStatus() == 4) {
                            JumpParams jumpParams = new JumpParams();
                            // When the room carries an ad entry message id, the ad reporter fills
                            // the jump params; otherwise extraId becomes the source id. isUserJump
                            // is set in both cases.
                            if (roomInfo.getRoomAdvCommon() != null && roomInfo.getRoomAdvCommon().getEntryMessageId() != 0) {
                                LiveAdvReporter.Companion.applyAdvToMessage(roomInfo, jumpParams);
                            } else {
                                jumpParams.sourceId = extraId;
                            }
                            jumpParams.extraId = isUserJump;
                            JumpServiceLocator.getInstance().getLiveJumpService()
                                    .jumpToLiveRoom(context, pageName, roomInfo.getRoomId(), jumpParams);
                        } else {
                            JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(context, uid);
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }


    @Override
    public void openUserHome(View container, TimelineItemResp data) {
        if (data == null || data.getDynamicModel() == null) {
            return;
        }
        if(data.getDynamicModel().getUserResp()!=null) {
            JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(container.getContext(),
                    data.getDynamicModel().getUserResp().getUid());
        }
    }

    @Override
    public void openUserHomeById(View container, long uid) {
        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(container.getContext(), uid);
    }

    @Override
    public void openRoomOrProfile(View container, TimelineItemResp data, long sourceId, long currentUid) {
        if (data == null) {
            return;
        }

        DynamicModel dynamicModel = null;
        DataLogin login = null;
        DataLiveRoomInfo roomResp = null;
        dynamicModel = data.getDynamicModel();
        if (dynamicModel != null) {
                login = dynamicModel.getUserResp();
                if(login != null) {
                    roomResp = login.getRoomResp();
                    // The user's own room wins; the item's room is used only when the user has
                    // none and the item is room-type. A room is looked up only when login is
                    // non-null, so login is non-null whenever roomResp is.
                    if (roomResp == null && data.isItemTypeRoom()) {
                        roomResp = data.getRoomResp();
                    }
                }
        }

        if (roomResp != null) {
            long isUserJump = 0;
            // Source 18001 marks the jump as user-initiated: isUserJump becomes 1, otherwise 0.
            if (18001L == sourceId) {
                isUserJump = 1;
            }
            // Runs after isUserJump is set, so for the viewer's own card from source 18001 the
            // jump carries isUserJump 1 and source id 14002.
            if (currentUid == login.getUid()) {
                sourceId = 14002L;
            }
            jumpToLiveRoom2(roomResp.getRoomId(), container.getContext(), login.getUid(), sourceId, isUserJump);
        } else if (login != null) {
            // No room found: open the author's profile; with no user data nothing happens.
            JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(container.getContext(), login.getUid());
        }
    }

    @Override
    public void setFollowState(boolean follow, boolean binding, TimelineItemResp dynamic) {
        // Writes 1 for followed and 0 otherwise, and only when binding is true.
        if (binding && dynamic != null && dynamic.getDynamicModel() != null) {
            dynamic.getDynamicModel().setIsFollowed(follow ? 1 : 0);
        }
    }
}
