/*
 * Keeps process-wide lists of gift bubbles and barrage bubbles fetched from the server and hands
 * them out: nextBarrageBubble cycles through the barrage list in order, and randomGiftBubble picks
 * any gift bubble at random. Until a fetch succeeds, they return an empty DataLiveBubble and null
 * respectively. A fetch with the combined type replaces both lists and queues pendant downloads
 * for the barrage bubbles. The gift type replaces only the gift list.
 */
package com.solrino.gift.manager;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.gift.manager.data.DataLiveBubbleAndGiftList;
import com.solrino.gift.manager.data.ResponseLiveBubbleAndGift;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import java.util.List;

/**
 * Barrage and Gift Manager
 */

public class BubbleDataManager {
    /**
     * page tag
     */
    public static final String requestPage = BubbleDataManager.class.getName();

    /**
     * gift bubble type
     */
    public static final String GIFT_BUBBLE_TYPE = "22";

    /**
     * Requests both barrage and gift bubbles. fetchBubbles compares the type string exactly, so
     * only these two constants have any effect on the stored lists.
     */
    public static final String GIFT_BUBBLE_AND_BARRAGE_BUBBLE_TYPE = "4,22";

    private static BubbleDataManager instance = null;

    /**
     * barrage bubbles
     */
    private List<DataLiveBubble> barrageBubbles;

    /**
     * Position of the next barrage bubble. It is not reset when the list is replaced, and a value
     * past the end wraps to 0.
     */
    private int rotateIndex;

    /**
     * gift bubbles
     */
    List<DataLiveBubble> giftBubbles;

    public static BubbleDataManager getInstance() {
        // Created lazily on the first call, with no locking.
        if (BubbleDataManager.instance == null) {
            BubbleDataManager.instance = new BubbleDataManager();
        }
        return BubbleDataManager.instance;
    }

    /**
     * set barrage bubble list.
     */
    private void setBarrageBubbles(List<DataLiveBubble> barrageBubbles) {
        this.barrageBubbles = barrageBubbles;
    }

    private void setGiftBubbles(List<DataLiveBubble> giftBubbles) {
        this.giftBubbles = giftBubbles;
    }

    /**
     * get next barrage.
     */
    public DataLiveBubble nextBarrageBubble() {
        if (null == this.barrageBubbles || barrageBubbles.size() == 0) {
            // Returns a new empty bubble rather than null, so callers get an object even before
            // any fetch.
            return new DataLiveBubble();
        }
        if (rotateIndex < this.barrageBubbles.size()) {
            DataLiveBubble bubble = this.barrageBubbles.get(rotateIndex);
            rotateIndex++;
            return bubble;
        } else {
            // Wraps around. With three bubbles, calls return indexes 0, 1 and 2; then rotateIndex
            // 3 is reset, index 0 is returned and rotateIndex is left at 1.
            rotateIndex = 0;
            DataLiveBubble bubble = this.barrageBubbles.get(0);
            rotateIndex++;
            return bubble;
        }
    }

    public DataLiveBubble randomGiftBubble() {
        if (null == giftBubbles || giftBubbles.size() == 0) {
            return null;
        }
        int size = giftBubbles.size();
        if (size == 1) {
            return giftBubbles.get(0);
        }
        // Math.random is below 1, so the index never reaches size; with size 4, a draw of 0.99
        // gives index 3.
        int index = (int) (Math.random() * size);
        return giftBubbles.get(index);
    }

    /**
     * get bubble data ,like type:
     * {@link #GIFT_BUBBLE_AND_BARRAGE_BUBBLE_TYPE 获取礼物和弹幕气泡}
     * {@link #GIFT_BUBBLE_TYPE 获取礼物气泡}
     */
    public void fetchBubbles(String type) {
        GiftApiModel.getDefault().getBackpackBubbleAndGift(requestPage, type,
                new ApiResponseCallback<ResponseLiveBubbleAndGift>() {

                    @Override
                    public void onSuccess(ResponseLiveBubbleAndGift response) {
                        if (null == response || !response.isSuccess() || null == response.getData()) {
                            // Unsuccessful responses and failures leave the stored lists
                            // unchanged.
                            return;
                        }
                        DataLiveBubbleAndGiftList result = response.getData();
                        if (GIFT_BUBBLE_AND_BARRAGE_BUBBLE_TYPE.equals(type)) {
                            if (null != result) {
                                setGiftBubbles(result.getActiveGiftBubble());
                                setBarrageBubbles(result.getActiveBarrageBubble());
                                preloadPendants(result.getActiveBarrageBubble());
                            } else {
                                setGiftBubbles(null);
                                setBarrageBubbles(null);
                            }
                        } else if (GIFT_BUBBLE_TYPE.equals(type)) {
                            if (null != result) {
                                setGiftBubbles(result.getActiveGiftBubble());
                            } else {
                                setGiftBubbles(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                    }
                });
    }

    /**
     * 预加载弹幕气泡挂件lottie资源
     */
    private void preloadPendants(List<DataLiveBubble> barrageBubbles) {
        if (barrageBubbles == null || barrageBubbles.isEmpty()) {
            return;
        }
        for (DataLiveBubble bubble : barrageBubbles) {
            if (bubble == null) {
                continue;
            }
            long pendantId = bubble.getPendantId();
            // Only positive pendant ids whose Lottie resource is not already valid are queued, so
            // repeated fetches skip pendants that are already downloaded.
            if (pendantId > 0 && !LottieDownloadManager.getInstance().isLottieResourceValid(pendantId)) {
                LottieDownloadManager.getInstance().enqueueBubbleDownload(pendantId, null);
            }
        }
    }
}
