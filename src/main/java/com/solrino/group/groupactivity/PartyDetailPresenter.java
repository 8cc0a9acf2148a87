/*
 * Drives a party detail screen. It swaps the party fragment into a container, fetches and caches
 * share data for later sharing, loads the party's group into the view, and sends two kinds of step
 * requests that report back to a gift-animation step listener. It also routes a publish action by
 * whether the user has joined the group. Sharing takes two steps: loadShareInfoForParty stores the
 * id and fills shareInfo asynchronously, and sharePartyDetail shares only once shareInfo is set,
 * otherwise it asks again with the stored id. Callbacks check that the view or activity still
 * exists before touching it.
 */
package com.solrino.group.groupactivity;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.basemodule.utils.CommonDialogUtils;
import com.solrino.collect.publish.PublishParams;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.group.DataGroup;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.share.DataShareInfo;
import com.solrino.data.share.DataShorLinkBean;
import com.solrino.group.R;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.group.publish.GroupPublishHelper;
import com.solrino.group.utils.PublishMediaHelper;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseCreateNewTag;
import com.solrino.response.ResponseShareInfo;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.SocialShareInfo;

import account.ServiceHub;
import chat.JumpServiceLocator;
import app.flags.FeatureFlags;
import app.gift.anim2.GiftAnimStepListener;
import app.network.ApiClient;

public class PartyDetailPresenter extends BasePresenter2<PartyDetailView> {
    /**
     * Last id given to loadShareInfoForParty, and 0 until then. sharePartyDetail uses it only to
     * retry the share-data request.
     */
    private long partyId;
    /**
     * Set only by a successful share-data response and left null on failure. sharePartyDetail
     * reads it and also rewrites its thumbnail URL in place.
     */
    private DataShareInfo shareInfo;

    /**
     * Removes any fragment already under the tag and adds the new one in the same transaction, so
     * after a call the container holds at most one such tagged fragment. commitAllowingStateLoss
     * does not throw if the activity has already saved its state, but the change may then be lost
     * on restore.
     */
    public void showPartyFragment(FragmentActivity context, @IdRes int containerId, GroupPartyFragment fragment) {
        FragmentManager fragmentManager = context.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment lastFragment = fragmentManager.findFragmentByTag("GroupPartyFragment");
        if (lastFragment != null) {
            fragmentTransaction.remove(lastFragment);
        }
        fragmentTransaction.add(containerId, fragment, "GroupPartyFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The id is stored before the request so that a later share, made while no data has arrived
     * yet, can retry with it.
     */
    public void loadShareInfoForParty(long partyId) {
        this.partyId = partyId;
        requestShareInfo("Android_GroupPartyDetailActivity", partyId);
    }

    private void requestShareInfo(String source, final long partyId){
        GroupRequestManager.getInstance().getGroupShareInfo(source, partyId, new ApiCallback<ResponseShareInfo>() {
            @Override
            public void onSuccess(ResponseShareInfo responseShareInfo) {
                shareInfo = responseShareInfo.getData();
            }

            // A failed request leaves shareInfo as it was, so a null shareInfo stays null until
            // the next request succeeds.
            @Override
            public void onFailure2(Throwable e) {

            }
        });

    }
    /**
     * Marker searched for in the thumbnail URL; a URL that already contains it is left alone.
     */
    private final String ossProcessKey = "oss-process";

    /**
     * Shares only when shareInfo has arrived and an account is logged in. With no share data and a
     * stored id, it just re-requests the data and shares nothing on this call, so sharing has to
     * be triggered again. The share payload uses the parameter, not the stored field.
     */
    public void sharePartyDetail(long partyId) {
        if (shareInfo != null) {
            DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
            String imgUrl = shareInfo.getThumbImageUrl();

            // Drops any existing query and appends a fixed resize-and-crop query, e.g. a.jpg?v=1
            // becomes a.jpg?x-oss-process=image/resize,…. The new URL contains the marker itself,
            // so repeat calls do not rewrite it again. A null URL is kept as is.
            if (imgUrl != null && !imgUrl.contains(ossProcessKey)) {
                String url = imgUrl.split("\\?")[0]
                        + "?x-oss-process=image/resize,m_mfit,h_375,w_210,limit_0/crop,w_210,h_375,g_center";
                shareInfo.setThumbImageUrl(url);
            }

            // Without a logged-in account nothing is shared and nothing is shown.
            if (login != null) {
                SocialShareInfo shareInfoBean = SocialShareInfo.Builder
                        .create(0, "14", "Android_GroupPartyDetailActivity",
                                partyId)
                        .setDescription(shareInfo.getTitle())
                        .setChannel(shareInfo.getWeiboCopywriter())
                        .setTitle(shareInfo.getOtherCopywriter())
                        .setLinkType(shareInfo.getThumbImageUrl())
                        .setSubType(shareInfo.getUrl())
                        .setShortLinkBean(new DataShorLinkBean(shareInfo.getUrl())).build();
                ShareOptions shareOptions = ShareOptions.Builder.newBuilder().setType(0).build();
                ServiceHub.getInstance().getShareService().share(getContext(), shareInfoBean, shareOptions);

            }

        } else if (this.partyId != 0) {
            // Reached only while shareInfo is still null. An id of 0 means no load was ever
            // started, so nothing happens.
            loadShareInfoForParty(this.partyId);
        }
    }

    /**
     * Shows the group from the tag response, or null on failure. A null response shows nothing,
     * and a missing or destroyed view is skipped.
     */
    public void loadGroup(long mGroupId) {
        GroupRequestManager.getInstance()
                .createGroupTag("Android_GroupPartyDetailActivity", mGroupId,
                        new ApiCallback<ResponseCreateNewTag>() {

                            @Override
                            public void onSuccess(ResponseCreateNewTag responseCreateNewTag) {
                                if (responseCreateNewTag == null || getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                getUI().showGroup(responseCreateNewTag.getData());
                            }

                            @Override
                            public void onFailure2(Throwable e) {
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                getUI().showGroup(null);
                            }

                        });
    }

    /**
     * Reports to the listener with the caller's step and position passed back unchanged. A
     * response that arrives but is not successful calls neither listener method.
     */
    public void sendPartyOperation(final GiftAnimStepListener listener, String source, final int step,
                                   long operateId, int operateType, final int position) {

        ApiClient.getInstance().deleteDynamic(operateId, operateType, source, new ApiCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {
                // The listener is called on success while the activity exists. A request failure
                // reports onStepChanged with -1.
                if (response != null && response.isSuccess() && isActivityExist()) {
                    listener.onStepFinished(step, -1, position);
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                if (isActivityExist()) {
                    listener.onStepChanged(step, -1, position);
                }
            }
        });

    }

    /**
     * Reads the page name from the view right away, so the view must be attached when this is
     * called. Header code 139 calls onStepChanged with 139, any other header code calls
     * onStepFinished with -1, no header calls nothing, and a request failure calls onStepChanged
     * with -1.
     */
    public void requestPartyOperation(final GiftAnimStepListener listener, final int step, int operateType,
                                      int type, long operateId, long partyId, final int position) {
        GroupRequestManager.getInstance().getGroupAuth(getUI().getPageName(), operateType,
                type, operateId, partyId, new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (isActivityExist()) {
                            BaseHeader header = responseNoData.getBaseHeader();
                            if (header != null) {
                                if (header.getCode() == 139) {
                                    listener.onStepChanged(step, header.getCode(), position);
                                } else {
                                    listener.onStepFinished(step, -1, position);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        if (isActivityExist()) {
                            listener.onStepChanged(step, -1, position);
                        }
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String toastHint) {
                        // Marks 139 as custom; every other code is left to the base callback.
                        if (code == 139) {
                            return true;
                        }
                        return super.isCustomErrorCode(code, toastHint);
                    }
                });

    }

    /**
     * Does nothing for a null group, and a non-member gets a confirm dialog instead. A member
     * publishes through GroupPublishHelper when the feature flag is on. Otherwise the group is
     * stored as tag source, with the party id and this activity's class name as target, in the
     * shared PublishParams before the content-live screen opens; that path needs a non-null
     * dataPartyInfo.
     */
    public void publishToParty(final FragmentActivity activity, final DataGroup dataGroup,
                               DataPartyInfo dataPartyInfo, PublishMediaHelper publishMediaHelper) {
        if (dataGroup != null) {
            if (dataGroup.isJoinGroup()) {
                if (FeatureFlags.groupPublishEnabled) {
                    GroupPublishHelper.publishParty(activity, dataGroup, dataPartyInfo, publishMediaHelper);
                } else {
                    PublishParams.getInstance().setTagSourceAndTarget(GroupPublishHelper.toDataTag(dataGroup),
                            dataPartyInfo.getId(), activity.getClass().getName());
                    JumpServiceLocator.getInstance().getVideoJumpService().openContentLive(activity);
                }
            } else {
                // The group name fills the placeholder in the message. Confirming opens the
                // group's timeline tab, which is skipped if the view is gone by then.
                CommonDialogUtils.showDialog(getContext(), null,
                        String.format(getString(R.string.group_msg_no_join_group_party), dataGroup.getName()),
                        getString(R.string.common_cancel),
                        getString(R.string.group_activity_manage_detail_join),
                        8, null, new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }

                                JumpServiceLocator.getInstance()
                                        .getGroupJumpService().openTimelineTab(activity, dataGroup.getId());
                            }
                        });
            }


        }
    }
}
