package com.solrino.room.manager;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows and hides the prompt containers of the room's bottom bar, one per tip type (4 is the
 * host's "more" button prompt of level three). A shown prompt is lined up above the centre of its
 * anchor button.
 */
public class TipsManager {

    private final SparseArray<ViewGroup> shownTips = new SparseArray<>();

    private static final class Holder {
        private static final TipsManager INSTANCE = new TipsManager();
    }

    public static TipsManager getInstance() {
        return Holder.INSTANCE;
    }

    public void showTips(Context context, final ViewGroup container, final View anchor, int type) {
        if (context == null || container == null) {
            return;
        }
        shownTips.put(type, container);
        container.setVisibility(View.VISIBLE);
        if (anchor != null) {
            // Laid out first, so both widths are known when the prompt is centred on the anchor.
            container.post(new Runnable() {
                @Override
                public void run() {
                    float anchorCenter = anchor.getX() + anchor.getWidth() / 2f;
                    container.setTranslationX(anchorCenter - container.getLeft() - container.getWidth() / 2f);
                }
            });
        }
    }

    public void hideTips(int type) {
        ViewGroup container = shownTips.get(type);
        if (container != null) {
            container.setVisibility(View.GONE);
            shownTips.remove(type);
        }
    }
}
