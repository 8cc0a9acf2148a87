/*
 * Drives gift animations for timed radio playback by wrapping one RadioGiftManager that init
 * creates lazily. Every method that forwards to the manager returns quietly while it is null, so
 * init must run first. requestGiftMessages loads a list of gifts stamped with relative times into
 * pendingMessages. dispatchGifts is called repeatedly with the current playback time and forwards
 * the gifts whose time falls in the window since the previous call. Each forwarded gift waits up
 * to two seconds for its sender avatar to prefetch, then showReceiveGift hands it to the manager
 * with a scene code derived from giftType.
 */
package com.solrino.radio.play;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.appinit.AppResources;
import uxa.UxaPageProvider;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsExtraBean;
import com.solrino.gift.manager.RadioGiftManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataGiftMessage;
import com.solrino.radio.network.data.DataGiftTimeMessage;
import com.solrino.radio.network.response.ResponseGiftMessage;

import java.util.List;

public class CommonGiftProxy {

    private static final String TAG = "CommonGiftProxy";

    /**
     * Values init accepts for giftType; resolveGiftScene maps them to scene codes.
     */
    public static final int TYPE_LIVE_GIFT = 5001;
    public static final int TYPE_FLOAT_GIFT = 5002;
    public static final int TYPE_BIG_GIFT = 5003;

    private static final int MSG_SHOW_GIFT = 100;

    private RadioGiftManager giftManager;
    private final int avatarSizePx;
    /**
     * Playback time seen by the previous dispatchGifts call. Any value at or below zero, such as
     * the reset value -1, means there is no baseline yet, so the next call only records the time.
     */
    private long lastRelativeTime = -1L;
    private int giftType;
    private long giftSourceId;
    private String giftScene;

    /**
     * Whole message list from the latest successful request. Entries stay in it after dispatch, so
     * only the time window keeps a gift from being enqueued twice.
     */
    private List<DataGiftTimeMessage> pendingMessages;

    /**
     * Display path for gifts whose avatar finished loading: onResourceReady sends MSG_SHOW_GIFT
     * with the DataGoods as obj, and this callback shows it if the manager still exists.
     */
    private LeakSafeHandler handler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_GIFT:
                    if (giftManager != null && msg.obj instanceof DataGoods) {
                        DataGoods dataGoods = (DataGoods) msg.obj;
                        showReceiveGift(dataGoods);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private static final int SHOW_DELAY_MS = 2000;

    public CommonGiftProxy(BasePresenter2 ps) {
        // Converts 32 dp to pixels once, using the application context.
        this.avatarSizePx = DensityUtils.dip2px(AppResources.getInstance().getContext(), 32.0F);
    }

    public void resetGiftTimer() {
        this.lastRelativeTime = -1L;
    }

    public void clearPending() {
        if (pendingMessages != null) {
            pendingMessages.clear();
        }
    }

    public void resetReceivedQueue() {
        if (giftManager != null) {
            giftManager.resetReceivedGiftQueue();
        }
    }

    public void resumeGiftAnimation() {
        if (giftManager != null) {
            giftManager.resumeGiftAnimation();
        }
    }

    public void pauseGiftAnimation(boolean b) {
        if (giftManager != null) {
            giftManager.pausedGiftAnimation(b);
        }
    }

    public void reset() {
        if (this.pendingMessages != null) {
            this.pendingMessages.clear();
        }

        if (giftManager != null) {
            giftManager.reset();
        }
    }

    public void resetGift() {
        if (this.pendingMessages != null) {
            this.pendingMessages.clear();
        }

        if (giftManager != null) {
            giftManager.resetGift();
        }
    }

    public void setShowDrawCard(boolean b) {
        if (giftManager != null) {
            giftManager.setShowDrawCardPage(b);
        }
    }

    public void setStopGiftQueue(boolean b) {
        if (giftManager != null) {
            giftManager.setStopGiftQueue(b);
        }
    }

    public void setStopReceiveGiftQueue(boolean b) {
        if (giftManager != null) {
            giftManager.setStopReceiveGiftQueue(b);
        }
    }

    public void setGiftAudioEnabled(boolean enabled) {
        if (giftManager != null) {
            giftManager.setGiftAudio(enabled);
        }
    }

    public boolean isBigGiftShowing() {
        if (giftManager != null) {
            return giftManager.isShowBigGiftAnimation();
        }
        return false;
    }

    /**
     * Gifts queued on the handler for display are dropped; the pending list is kept.
     */
    public void pause() {
        handler.removeMessages(MSG_SHOW_GIFT);
    }

    /**
     * Drops every queued gift, the pending ones and the display timer.
     */
    public void stop() {
        handler.cancelAll(null);
        clearPending();
    }

    public void onDestroy() {
        if (giftManager != null) {
            giftManager.onUIDestroy();
        }
    }

    public void setLandscape(boolean isLandscape) {
        if (giftManager != null) {
            giftManager.setScreenOrientation(isLandscape);
        }
    }

    /**
     * Only the first call configures anything; later calls return without changing the manager,
     * giftSourceId or giftType. The page ids used for tracking are read only when the layout's
     * context implements UxaPageProvider.
     */
    public void init(FragmentManager fragmentManager, int fromPage, RelativeLayout relativeLayout,
                     LinearLayout smallGiftContainer, View lottieDownLoadingView, long giftSourceId,
                     int giftType) {
        if (giftManager == null) {
            giftManager = new RadioGiftManager(fragmentManager, fromPage);
            giftManager.onUICreate();
            giftManager.setSmallGiftContainer(smallGiftContainer);
            giftManager.setSmallGiftFlutterScreenContainer(relativeLayout);
            giftManager.setLottieDownLoadingView(lottieDownLoadingView);
            this.giftSourceId = giftSourceId;
            this.giftType = giftType;
            if (relativeLayout != null) {
                if (relativeLayout.getContext() instanceof UxaPageProvider) {
                    String nowPage = ((UxaPageProvider) relativeLayout.getContext()).getUxaPageId();
                    String sourcePage = ((UxaPageProvider) relativeLayout.getContext()).getSourcePageId();
                    giftManager.setNowPageAndSourcePage(nowPage, sourcePage);
                }
            }
        }
    }

    /**
     * A successful response with data replaces the pending list and resets the timer, so the
     * following dispatchGifts call only sets a new baseline. Failures and unsuccessful responses
     * leave the previous list and timer in place.
     */
    public void requestGiftMessages(String threadId, int currIndex, long startPts, long endPts) {
        RadioRequests.getInstance().fetchGiftMessage(threadId, currIndex, startPts, endPts,
                new ApiResponseCallback<ResponseGiftMessage>() {
                    @Override
                    public void onSuccess(ResponseGiftMessage data) {
                        if (data == null || !data.isSuccess()) {
                            return;
                        }

                        DataGiftMessage dataGiftMessage = data.getData();
                        if (dataGiftMessage != null) {
                            resetGiftTimer();
                            pendingMessages = dataGiftMessage.getMessageList();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    public void dispatchGifts(int relativeTimeSec) {
        if (pendingMessages == null || pendingMessages.size() <= 0) {
            return;
        }
        // Example: after a reset, dispatchGifts(10) just stores 10; dispatchGifts(12) then
        // enqueues each message whose relative time is in (10, 12] and stores 12. The lower bound
        // is exclusive and the upper inclusive, so consecutive windows never overlap. A call with
        // 0 stores 0, which still counts as no baseline.
        if (lastRelativeTime > 0) {
            for (DataGiftTimeMessage goods : pendingMessages) {
                if (goods == null) {
                    continue;
                }
                // The extra data is copied before the time check, so this runs for every message
                // on every call that has a baseline, not just for the ones dispatched.
                DataGoodsExtraBean dataGoodsExtraBean = goods.getGoodsExtraResp();
                if (dataGoodsExtraBean != null && goods.getGoodsResp() != null) {
                    goods.getGoodsResp().setGoodsExtraResp(dataGoodsExtraBean);
                }
                long endMillis = goods.getRelativeTime();
                if (endMillis > lastRelativeTime && endMillis <= relativeTimeSec) {
                    enqueueGiftMessage(goods);
                }
            }
        }
        // Stored even on the first call so the next call has a lower bound; it is not reached when
        // the list is null or empty.
        lastRelativeTime = relativeTimeSec;
    }

    private void enqueueGiftMessage(final DataGiftTimeMessage message) {
        if (message == null || message.getGoodsResp() == null) {
            return;
        }

        final DataGoods goods = message.getGoodsResp();
        DataLogin sendUser = goods.getSendUser();
        // Without a sender there is no avatar to wait for, so the gift is shown at once and the
        // sender fields on the goods are left as they are.
        if (sendUser == null) {
            if (giftManager != null) {
                showReceiveGift(goods);
            }
            return;
        } else {
            // Copies the sender's avatar, uid and nickname onto the goods through setoAvatar,
            // setOid and setOname before display.
            goods.setoAvatar(sendUser.getAvatar());
            goods.setOid(sendUser.getUid());
            goods.setOname(sendUser.getNickname());
        }

        DataLogin receiveUser = goods.getReceiveUser();
        if (receiveUser != null) {
            goods.setGiftReceiverName(receiveUser.getNickname());
        }

        // isShow is the one guard shared by the timeout and the image callback: whichever runs
        // first sets it and shows the gift, and the other then does nothing, so each gift is shown
        // at most once.
        message.isShow = false;

        // Fallback: show the gift anyway if the avatar has not loaded in time
        Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                if (giftManager != null && !message.isShow) {
                    message.isShow = true;
                    showReceiveGift(goods);
                }
            }
        };

        // Two seconds after enqueueing, the gift is shown even if the avatar has not loaded, which
        // also covers a failed load because onLoadFailed never shows it.
        handler.postDelayed(timeOutRunnable, SHOW_DELAY_MS);

        String uri = sendUser.getAvatar();
        ImageLoadOptions imageLoadOptions = new ImageLoadOptions();
        imageLoadOptions.setResizeSizeDp(32, 32);
        imageLoadOptions.setListener(new ImageLoadListener() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e) {
                return super.onLoadFailed(e);
            }

            @Override
            public boolean onResourceReady(Object resource) {
                // Display goes through MSG_SHOW_GIFT instead of a direct call, so it runs in the
                // handler's callback. The timeout is removed here as well, although isShow already
                // blocks it.
                if (handler != null && !message.isShow) {
                    message.isShow = true;
                    handler.removeCallbacks(timeOutRunnable);
                    Message msg = Message.obtain();
                    msg.what = MSG_SHOW_GIFT;
                    msg.obj = goods;
                    handler.sendMessage(msg);
                }
                return super.onResourceReady(resource);
            }
        });
        // Starts the 32 by 32 dp avatar prefetch whose listener above races the timeout.
        UxinImageLoader.getInstance().prefetchUrl(AppResources.getInstance().getContext(), uri, imageLoadOptions);
    }

    private void showReceiveGift(DataGoods goods) {
        if (giftManager == null || goods == null) {
            return;
        }
        // Receive animations use the receive-side scene code, for example "14" when giftType is
        // TYPE_LIVE_GIFT.
        String scene = resolveGiftScene(false);
        giftManager.showReceiveGiftAnimation(goods, giftSourceId, scene);
    }

    public void showSendGift(DataGoods goods, boolean isMobile, boolean isPlatform) {
        if (goods == null) {
            return;
        }
        String scene = resolveGiftScene(true);
        if (giftManager != null) {
            giftManager.showSendGiftAnimation(goods, isMobile, isPlatform, giftSourceId, scene);
        }
    }

    /**
     * Maps giftType and direction to a scene code: big or float gifts give "12" when sending and
     * "13" when receiving, and live gifts give "11" and "14". Any other giftType leaves giftScene
     * unchanged, so the last computed code is returned, or null if none was ever computed.
     */
    private String resolveGiftScene(boolean isSendGift) {
        switch (giftType) {
            case TYPE_BIG_GIFT:
            case TYPE_FLOAT_GIFT:
                if (isSendGift) {
                    giftScene = "12";
                } else {
                    giftScene = "13";
                }
                break;
            case TYPE_LIVE_GIFT:
                if (isSendGift) {
                    giftScene = "11";
                } else {
                    giftScene = "14";
                }
                break;
            default:
                break;
        }
        return giftScene;
    }
}
