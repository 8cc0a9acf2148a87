/*
 * Handles PK prop messages for a live room. Each prop message is dispatched by prop type to a fog,
 * windmill, bubble, throw-picture or Lottie animation on the bound PkCardWidget, and its barrage
 * text is cached as chat when the prop came from this room. Throw pictures are prefetched, then
 * queued in a local queue (this room's throws plus the user's own props from UseInteractPropEvent)
 * or a remote queue. The card drains these queues with pollThrowProp. Lottie clips share one queue
 * and one dialog fragment, guarded by lottieShowing. bindView must run with the card before panel
 * animations can play.
 */
package com.solrino.room.pk.part;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import account.ServiceHub;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.pk.DataPKPropDetail;
import com.solrino.gift.event.UseInteractPropEvent;
import com.solrino.room.bean.DataRoomLottieAnim;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.base.BaseRoomHelper;
import com.solrino.room.core.base.RoomPresenter;
import com.solrino.room.core.base.MessageHandler;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.pk.PkLottieHelper;
import com.solrino.room.pk.data.DataPKProp;
import com.solrino.room.view.RoomLottieDialogFragment;

import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PKPropPart extends BaseRoomHelper implements MessageHandler {
    /**
     * Set only by bindView. Every panel path checks it, directly or through isPanelReady, before
     * use.
     */
    private PkCardWidget pkPanel;
    /**
     * Throws sent from this room, taken by pollThrowProp(true). The Vector keeps its add and
     * remove calls synchronized.
     */
    private final Vector<DataPKPropDetail> localThrowQueue = new Vector<>();
    /**
     * Throws from another room, each stamped with its sending room id, taken by
     * pollThrowProp(false).
     */
    private final Vector<DataPKPropDetail> remoteThrowQueue = new Vector<>();
    /**
     * Lottie clips waiting to play. They are handed to the dialog fragment, and dropped when chat
     * is enabled or clearQueues runs.
     */
    private final Vector<DataRoomLottieAnim> lottieQueue = new Vector<>();
    /**
     * Checked before a prefetch starts, so only a queue already above 200 drops new throws. The
     * add itself happens later, in the load callback.
     */
    private static final int MAX_QUEUE_SIZE = 200;
    /**
     * True while the clip fragment is up. It is reset by the fragment's dismiss listener or by
     * setLottieShowing.
     */
    private boolean lottieShowing;
    public PKPropPart(LiveRoomPresenter roomPresenter, LiveRoomView pageContext) {
        super(roomPresenter, pageContext);
        // Routes room IM messages of type 649 to handleRoomMessage.
        roomPresenter.putIMMsgHandler(649, this);
    }


    /**
     * 只在本直播间发送的道具才播放动画
     */
    private void dealCommonPropLottie(DataPKProp detail) {
        if (detail == null) {
            return;
        }
        DataPKPropDetail currentInfo = detail.getDetail();
        if (detail.getDetail() == null) {
            return;
        }
        // Nothing plays without a valid room id. Only props whose sending room equals this room
        // play their Lottie.
        long roomId = getRoomId();
        if (roomId <= 0) {
            AppLogger.liveInfo(TAG, "dealCommonPropLottieAnim: mRoomId = " + roomId);
            return;
        }

        if (detail.getSendRoomId() == roomId) {
            showLottieDialog(currentInfo.getLottieId());
        }
    }

    /**
     * 迷雾道具
     */
    private void dealFogAnim(long uid, long sendRoomId, DataPKPropDetail currentInfo) {
        AppLogger.liveInfo(TAG, "deal fog anim");
        if (!isPanelReady()) {
            AppLogger.liveInfo(TAG, "page is detach");
            return;
        }
        //是否自己使用，自己使用不显示动画
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        // The fog is not shown to the user who used it. It is also not shown to the host when the
        // fog came from the host's own room.
        if (uid == accountId) {
            AppLogger.liveInfo(TAG, "deal fog prop ， " +
                    "is use fog prop user,return");
            return;
        }
        if (sendRoomId == getRoomId()
                && accountId == getAnchorUid()) {
            AppLogger.liveInfo(TAG, "deal fog prop， " +
                    "is host ,return");
            return;
        }
        pkPanel.showFogPropAnim(currentInfo);
    }

    private void dealIconAnim(DataPKPropDetail currentInfo) {
        if (currentInfo == null) {
            return;
        }
        showLottieDialog(currentInfo.getLottieId());
    }

    private void dealBannerAnim(DataPKPropDetail currentInfo) {
        if (currentInfo == null) {
            return;
        }
        showLottieDialog(currentInfo.getLottieId());
    }

    private void dealPropAnim(DataPKProp detail) {
        dealCommonPropLottie(detail);
    }

    private void dealEmptyAnim(DataPKPropDetail detail) {

    }

    /**
     * 风车使用动效。
     */
    private void dealWindmillAnim() {
        AppLogger.liveInfo(TAG, "deal windmill anim");
        if (isPanelReady()) {
            pkPanel.startWindmillIfFog();
        }
    }

    /**
     * Queues the clips for lottieId and shows them in one tagged dialog fragment. While that
     * fragment is showing, new clips only join the queue.
     */
    private void showLottieDialog(long lottieId) {

        if (host == null) {
            return;
        }
        FragmentActivity activity = host.getActivityContext();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragmentLottie = fragmentManager.findFragmentByTag("RoomLottieDialogFragment_BLOOD_BOTTLE");
        // When chat is enabled, any showing clip fragment is removed, the flag is reset and the
        // queued clips are dropped, so nothing plays.
        if (host.isChatEnabled()) {
            if (fragmentLottie != null) {
                ft.remove(fragmentLottie);
                ft.commit();
            }
            lottieShowing = false;
            lottieQueue.clear();
            return;
        }
        List<DataRoomLottieAnim> lotties = PkLottieHelper.getLottieAnims(lottieId);
        if (lotties != null) {
            lottieQueue.addAll(lotties);
        }
        if (lottieShowing) {
            return;
        }
        // A leftover fragment with the same tag is removed in the same transaction that adds the
        // new one.
        if (fragmentLottie != null) {
            ft.remove(fragmentLottie);
        }

        if (!lottieShowing) {
            lottieShowing = true;
            RoomLottieDialogFragment dialogFragmentLottie = RoomLottieDialogFragment.newInstance();
            dialogFragmentLottie.setLottieList(lottieQueue);
            // Clearing the flag on dismiss lets the next showLottieDialog call open a fresh
            // fragment.
            dialogFragmentLottie.setDismissListener(new RoomLottieDialogFragment.DismissListener() {
                @Override
                public void onDismiss() {
                    lottieShowing = false;
                }
            });
            ft.add(dialogFragmentLottie, "RoomLottieDialogFragment_BLOOD_BOTTLE");
            ft.commit();
        }
    }

    /**
     * 添加自己发送的动画到队列
     */
    public void enqueueLocalProp(@NonNull DataPKPropDetail prop) {
        // Inserted at index 0, so pollThrowProp(true) returns this prop ahead of throws already
        // queued.
        localThrowQueue.add(0, prop);
        if (pkPanel != null) {
            pkPanel.showInteractPropToSelf(getRoomId());
        }
    }

    // 投掷图片动画
    public void dealThrowPic(long uid, DataPKProp detail) {
        // Skips throws that have no picture URL, throws when no card is bound, and throws sent by
        // the signed-in user.
        DataLiveRoomInfo roomInfo = roomPresenter.getDataLiveRoomInfo();
        if (detail != null && roomInfo != null && detail.getDetail() != null) {
            DataPKPropDetail info = detail.getDetail();
            if (TextUtils.isEmpty(info.getThrowPicUrl())) {
                return;
            }
            if (pkPanel == null) {
                return;
            }

            if (uid == ServiceHub.getInstance().getAccountService().getAccountId()) {
                return;
            }

            // A throw from this room goes to the local queue and triggers showInteractPropToSelf.
            // A throw from any other room goes to the remote queue and triggers
            // showInteractPropToOther.
            if (detail.getSendRoomId() == roomInfo.getId()) {
                if (localThrowQueue.size() > MAX_QUEUE_SIZE) {
                    return;
                }
                UxinImageLoader.getInstance().prefetchUrl(pkPanel.getContext(), info.getThrowPicUrl(),
                        ImageLoadOptions.create().setResizeSizeDp(30, 30).setListener(new ImageLoadListener() {
                            @Override
                            public boolean onResourceReady(Object resource) {
                                // A throw is queued only once its 30 dp picture is cached. On
                                // failure the card is still notified, but nothing is added.
                                localThrowQueue.add(info);
                                if (pkPanel != null) {
                                    pkPanel.showInteractPropToSelf(detail.getSendRoomId());
                                }
                                return super.onResourceReady(resource);
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                if (pkPanel != null) {
                                    pkPanel.showInteractPropToSelf(detail.getSendRoomId());
                                }
                                return super.onLoadFailed(e);
                            }

                        }));
            } else {
                if (remoteThrowQueue.size() > MAX_QUEUE_SIZE) {
                    return;
                }
                UxinImageLoader.getInstance().prefetchUrl(pkPanel.getContext(), info.getThrowPicUrl(),
                        ImageLoadOptions.create().setResizeSizeDp(30, 30).setListener(new ImageLoadListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                if (pkPanel != null) {
                                    pkPanel.showInteractPropToOther();
                                }
                                return super.onLoadFailed(e);
                            }

                            @Override
                            public boolean onResourceReady(Object resource) {
                                // Stamps the sending room on the detail before it is queued.
                                info.setRoomId(detail.getSendRoomId());
                                remoteThrowQueue.add(info);
                                if (pkPanel != null) {
                                    pkPanel.showInteractPropToOther();
                                }
                                return super.onResourceReady(resource);
                            }
                        }));

            }
        }
    }


    @Override
    public boolean handleRoomMessage(Message message) {
        // Every message is reported as handled. Only 649 does work, and a payload that is not a
        // LiveChatBean is just logged.
        switch (message.what) {
            case 649:
                if (message.obj instanceof LiveChatBean) {
                    dealPkProp((LiveChatBean) message.obj);
                } else {
                    AppLogger.liveInfo(TAG, "on message deal pk props error");
                }
                break;
        }
        return true;
    }

    @Override
    public void unbindView(RoomPresenter view) {
        // Only a PkCardWidget binding registers on EventBus, so only that binding unregisters.
        if (view instanceof PkCardWidget) {
            EventBusHelper.unregister(this);
        }
    }

    /**
     * Shows a speech bubble on the card when the room info, the detail and its bubble text exist
     * and a card is bound.
     */
    public void dealPropAnimForBubble(DataPKProp emuDetailPropData) {
        DataLiveRoomInfo roomInfo = roomPresenter.getDataLiveRoomInfo();
        if (emuDetailPropData != null && roomInfo != null && emuDetailPropData.getDetail() != null) {
            DataPKPropDetail currentInfo = emuDetailPropData.getDetail();
            if (TextUtils.isEmpty(currentInfo.getBubbleText())) {
                return;
            }
            if (pkPanel == null) {
                return;
            }
            pkPanel.showTalkProp(currentInfo, emuDetailPropData.getSendRoomId());
        }
    }

    public boolean isPanelReady() {
        return host != null && host.isAdded() && pkPanel != null;
    }

    /**
     * Removes from index 0 of the chosen queue. Returns null when that queue is empty.
     */
    public DataPKPropDetail pollThrowProp(boolean isSendBySelf) {
        if (isSendBySelf) {
            if (localThrowQueue.size() > 0) {
                return localThrowQueue.remove(0);
            }
        } else {
            if (remoteThrowQueue.size() > 0) {
                return remoteThrowQueue.remove(0);
            }
        }
        return null;
    }

    /**
     * Sticky, so a UseInteractPropEvent posted before registration is delivered as soon as
     * bindView registers. It runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UseInteractPropEvent event) {
        DataPKPropDetail dataPKPropDetail = event.getDataPKPropDetail();
        if (dataPKPropDetail == null) {
            return;
        }
        enqueueLocalProp(dataPKPropDetail);
    }

    @Override
    public void bindView(RoomPresenter view) {
        if (view instanceof PkCardWidget) {
            pkPanel = (PkCardWidget) view;
            EventBusHelper.register(this);
        }
    }

    /**
     * Drops all pending throws and clips. lottieShowing is left unchanged.
     */
    public void clearQueues() {
        if (remoteThrowQueue != null && remoteThrowQueue.size() > 0) {
            remoteThrowQueue.clear();
        }
        if (localThrowQueue != null && localThrowQueue.size() > 0) {
            localThrowQueue.clear();
        }
        if (lottieQueue != null && lottieQueue.size() > 0) {
            lottieQueue.clear();
        }
    }

    /** The card stops throwing props: the throws still queued for that side are dropped. */
    public void stopPropAnim(boolean isSendBySelf) {
        if (isSendBySelf) {
            localThrowQueue.clear();
        } else {
            remoteThrowQueue.clear();
        }
    }

    /**
     * Overrides the flag that the dismiss listener normally resets. Setting it to false lets
     * showLottieDialog open a new fragment.
     */
    public void setLottieShowing(boolean lottieShowing) {
        this.lottieShowing = lottieShowing;
    }

    public void dealPkProp(LiveChatBean chatBean) {
        //接收到pk道具
        DataPKProp emuDetailPropData = chatBean.pkPropBean;
        if (emuDetailPropData == null) {
            AppLogger.liveInfo(TAG, "DataPKProp's DataPKProp is null");
            return;
        }
        DataPKPropDetail currentInfo = emuDetailPropData.getDetail();
        if (currentInfo == null) {
            AppLogger.liveInfo(TAG, "DataPKProp's detail is null, pkId is " + emuDetailPropData.getPkId());
            return;
        }
        AppLogger.liveInfo(TAG, "PkType" + currentInfo.getType());
        // Type 29 runs both the throw picture and the room-only Lottie. Types 30 and 31 run only
        // the Lottie, type 9 does nothing, and unknown types are logged.
        switch (currentInfo.getType()) {
            case 9:
                dealEmptyAnim(currentInfo);
                break;
            case 10:
                dealBannerAnim(currentInfo);
                break;
            case 11:
                dealIconAnim(currentInfo);
                break;
            case 12:
                dealFogAnim(chatBean.uid, emuDetailPropData.getSendRoomId(), currentInfo);
                break;
            case 13:
                dealWindmillAnim();
                break;
            case 14:
                dealPropAnimForBubble(emuDetailPropData);
                break;
            case 15:
                dealThrowPic(chatBean.uid, emuDetailPropData);
                break;
            case 29:
                dealThrowPic(chatBean.uid, emuDetailPropData);
                dealPropAnim(emuDetailPropData);
                break;
            case 30:
            case 31:
                dealCommonPropLottie(emuDetailPropData);
                break;
            default:
                AppLogger.liveInfo(TAG, "unknown prop type");
                break;
        }
        // After the animations, a prop from this room that has barrage text has that text written
        // into chatBean.content and is cached as a chat message. A missing room id or empty text
        // ends processing here.
        long roomId = getRoomId();
        if (roomId <= 0) {
            AppLogger.liveInfo(TAG, "DataPKProp's liveRoomId = " + roomId);
            return;
        }

        if (roomId == emuDetailPropData.getSendRoomId()) {
            String content = currentInfo.getBarrageText();
            if (roomPresenter == null || TextUtils.isEmpty(content)) {
                AppLogger.liveInfo(TAG, "DataPKProp's content = " + content);
                return;
            }
            //缓存pk道具的常规弹幕文字
            chatBean.content = content;
            roomPresenter.cacheMsgChat(chatBean);
        }
    }
}
