/*
 * Reuses GiftBubbleView instances. recycleGiftBubble detaches a bubble, clears its tag and keeps
 * it in a pool of at most three, and obtain hands back the first pooled bubble with no parent and
 * no tag, or builds a new one. obtain does not remove the bubble from the pool, so it counts as
 * taken only once the caller attaches it or sets a tag. Until then, the next obtain returns the
 * same view.
 */
package com.solrino.gift.manager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrino.gift.view.GiftBubbleView;

import java.util.LinkedList;

public class GiftBubblePool {

    private LinkedList<GiftBubbleView> pool;

    private GiftBubbleView createBubble(Context context, String nowPage, String sourcePage) {
        GiftBubbleView giftBubble = new GiftBubbleView(context);
        giftBubble.setNowPageAndSourcePage(nowPage, sourcePage);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin is in pixels, since layout params take pixels.
        params.bottomMargin = 10;
        giftBubble.setLayoutParams(params);
        return giftBubble;
    }

    public void clear() {
        if (pool != null) {
            pool.clear();
            pool = null;
        }
    }

    public GiftBubbleView obtain(Context context, String nowPage, String sourcePage) {
        GiftBubbleView view = null;
        if (pool != null) {
            for (GiftBubbleView v : pool) {
                // Ensure view is not consumed.
                if (v != null && v.getParent() == null && v.getTag() == null) {
                    view = v;
                    break;
                }
            }
        }

        if (view == null) {
            view = createBubble(context, nowPage, sourcePage);
        }
        view.setNowPageAndSourcePage(nowPage, sourcePage);
        view.setShowAchieveWish(false);
        return view;
    }

    public void recycleGiftBubble(GiftBubbleView bubble) {
        if (null == bubble) {
            return;
        }
        if (bubble.getParent() instanceof ViewGroup) {
            ((ViewGroup) bubble.getParent()).removeView(bubble);
        }
        bubble.setTag(null);
        bubble.setShowAchieveWish(false);

        if (pool == null) {
            pool = new LinkedList<>();
        }
        // Once three bubbles are pooled, further recycled bubbles are not kept.
        if (pool.size() < maxPoolSize) {
            pool.add(bubble);
        }
    }

    private static final int maxPoolSize = 3;


}
