/*
 * Keeps at most one enter view per numeric type, building it on the first request through the
 * matching creator and returning the same instance afterwards. getView creates the SparseArray
 * lazily, so after release drops it, a later getView starts with an empty cache. release stops and
 * releases each cached view before clearing.
 */
package com.solrino.room.view.enter.factory;

import android.content.Context;
import android.util.SparseArray;

import com.solrino.room.view.enter.BaseEnterView;

/**
 * 管理enter view的集中场景
 */
public class EnterViewPool {

    /**
     * Keyed by the TYPE_ constants; null before the first getView and again after release.
     */
    private SparseArray<BaseEnterView> views;

    public static final int TYPE_MIDDLE_GIFT = 1;
    public static final int TYPE_GIFT = 2;
    public static final int TYPE_NORMAL_GACHA = 3;
    public static final int TYPE_SPECIAL_GACHA = 4;
    public static final int TYPE_SITE_WIDE_BROADCAST = 5;
    public static final int TYPE_RED_PACKET = 6;

    /**
     * Returns at once if nothing was ever cached or if release already ran.
     */
    public void release() {
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            BaseEnterView view = views.valueAt(i);
            view.stopAnimation();
            view.release();
        }
        views.clear();
        views = null;
    }

    private BaseEnterView createView(Context context, int type) {
        switch (type) {
            case TYPE_MIDDLE_GIFT:
                return new MiddleGiftEnterFactory().create(context);
            case TYPE_GIFT:
                return new GiftEnterFactory().create(context);
            case TYPE_NORMAL_GACHA:
                return new NormalGachaEnterFactory().create(context);
            case TYPE_SPECIAL_GACHA:
                return new SpecialGachaEnterFactory().create(context);
            case TYPE_SITE_WIDE_BROADCAST:
                return new SiteWideBroadcastFactory().create(context);
            case TYPE_RED_PACKET:
                return new RedPacketEnterFactory().create(context);
            default:
                return null;
        }
    }

    /**
     * Only the first call for a type uses its context. Example: getView(ctx, 2) twice returns one
     * shared view; getView(ctx, 9) returns null and caches nothing.
     */
    public BaseEnterView getView(final Context context, int type) {
        if (views == null) {
            views = new SparseArray<>();
        }
        BaseEnterView view = views.get(type);
        if (view == null) {
            view = createView(context, type);
            if (view != null) {
                views.put(type, view);
            }
        }
        return view;
    }
}
