/*
 * Applies chat-bubble skins to views. A bubble config is looked up by id through
 * BubbleUtil.loadBubbleConfig, which is given this instance's LongSparseArray. The config's
 * nine-patch image is decoded and set as the content view's background, falling back to a default
 * drawable when the config or the image is missing. Decoration images from the config's child list
 * are bound by index to the ImageViews of a RelativeLayout and positioned by handleAllChild, while
 * handleBubblePdding sets content margins from the same config. Decoded bitmaps stay in a map
 * keyed by file path until clearCache.
 */
package com.solrino.radio.view.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.log.AppLogger;
import bubble.BubbleUtil;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.config.BubbleConfigData;
import com.solrino.data.live.bubble.DataBubbleChild;
import com.solrino.encryp.LocalImageSecurity;
import com.solrino.radio.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class RadioBubbleUtil {

    private RadioBubbleUtil() {
    }

    /**
     * Holder idiom: the JVM initializes InstanceHolder on the first getInstance call, so the
     * single instance is created lazily and exactly once without explicit locking.
     */
    private static class InstanceHolder {
        private static final RadioBubbleUtil INSTANCE = new RadioBubbleUtil();

        static RadioBubbleUtil getInstance() {
            return INSTANCE;
        }
    }

    public static RadioBubbleUtil getInstance() {
        return InstanceHolder.getInstance();
    }

    private static final String TAG = "RadioLoadBubbleUtil";
    /**
     * Handed to BubbleUtil.loadBubbleConfig by both showBubble and handleBubblePdding.
     */
    private final LongSparseArray<BubbleConfigData> bubbleConfigs = new LongSparseArray<>();
    /**
     * Keyed by the full file path before any decryption, so a repeat lookup skips
     * prepareDisplayPath and decoding; entries are held until clearCache.
     */
    private final ConcurrentHashMap<String, Bitmap> bitmapCache = new ConcurrentHashMap<>();

    /**
     * Null results are skipped because ConcurrentHashMap rejects null values with a
     * NullPointerException.
     */
    private void cacheBitmap(String path, Bitmap bitmap) {
        if (bitmap != null) {
            bitmapCache.put(path, bitmap);
        }
    }

    /**
     * Non-negative values are capped at 3 and negatives pass unchanged, e.g. 7 becomes 3, 2 stays
     * 2, -5 stays -5.
     */
    private int clampUpperMargin(int value) {
        if (value < 0) {
            return value;
        }
        return Math.min(value, 3);
    }

    /**
     * Mirror of clampUpperMargin: zero or negative values are kept no lower than -3 and positives
     * pass unchanged, e.g. -7 becomes -3, 0 stays 0, 5 stays 5.
     */
    private int clampLowerMargin(int value) {
        if (value <= 0) {
            return -Math.min(-value, 3);
        }
        return value;
    }

    private void setDefaultBubble(View contentView) {
        if (contentView == null) {
            return;
        }
        contentView.setBackgroundResource(R.drawable.radio_rect_40000000_c18);
    }

    /**
     * Returns true only when the file decodes and its bitmap carries a valid nine-patch chunk; on
     * false the background is left untouched and the caller applies the default. A decoded bitmap
     * is cached before the chunk check, so a bitmap with no chunk is still cached and fails again
     * on later calls without re-decoding.
     */
    private boolean setNineImagePatch(Context context, View contentView, String path) {
        Bitmap bitmap = bitmapCache.get(path);
        if (bitmap == null) {
            // If prepareDisplayPath yields null, the original path is decoded instead; either way
            // the result is cached under the original path.
            String decryptedPath = LocalImageSecurity.prepareDisplayPath(context, path);
            bitmap = BitmapFactory.decodeFile(decryptedPath != null ? decryptedPath : path);
            cacheBitmap(path, bitmap);
        }
        if (bitmap != null) {
            byte[] chunk = bitmap.getNinePatchChunk();
            if (NinePatch.isNinePatchChunk(chunk)) {
                NinePatchDrawable patchDrawable = new NinePatchDrawable(contentView.getResources(),
                        bitmap,
                        chunk,
                        new Rect(),
                        null);
                contentView.setBackground(patchDrawable);
                return true;
            }
        }
        AppLogger.radioInfo(TAG, "setNineImagePatch failed path = " + path);
        return false;
    }

    /**
     * Steps run in order: config, background, then child decorations. An early return before the
     * child loop leaves childLayout's visibility and images as they were. Only the first min(child
     * list size, childLayout child count) entries are bound, and each child of childLayout is cast
     * to ImageView.
     */
    public void showBubble(Context context, long bubbleId, View contentView,
            RelativeLayout childLayout) {
        if (context == null) {
            AppLogger.radioInfo(TAG, "handleBubble context is null");
            return;
        }
        BubbleConfigData bubbleConfigData = BubbleUtil.loadBubbleConfig(false, bubbleConfigs, bubbleId);
        if (bubbleConfigData == null) {
            setDefaultBubble(contentView);
            AppLogger.radioInfo(TAG, "handleBubble bubbleConfigData == null bubbleId = " + bubbleId);
            return;
        }
        // Plain concatenation with no separator inserted, so the directory value must already end
        // with one for the path to resolve.
        String path = bubbleConfigData.getImagePath() + bubbleConfigData.getAndroidImageNameV2();
        if (!setNineImagePatch(context, contentView, path)) {
            setDefaultBubble(contentView);
            AppLogger.radioInfo(TAG, "handleBubble setNineImagePatch failed bubbleId = " + bubbleId);
            return;
        }

        List<DataBubbleChild> bubbleChildList = bubbleConfigData.getChildList();
        if (bubbleChildList == null) {
            AppLogger.radioInfo(TAG, "handleBubble childList == null bubbleId = " + bubbleId);
            return;
        }

        childLayout.setVisibility(View.VISIBLE);
        for (int i = 0, size = bubbleChildList.size(); i < size; i++) {
            DataBubbleChild bubbleChild = bubbleChildList.get(i);
            if (i < childLayout.getChildCount()) {
                ImageView imageView = (ImageView) childLayout.getChildAt(i);
                String itemPath = bubbleConfigData.getImagePath() + bubbleChild.getImageName();
                Bitmap itemBitmap = bitmapCache.get(itemPath);
                // Unlike the background, a child image is decoded only if the file exists; when it
                // is missing the ImageView keeps its previous image but still receives new layout
                // params below.
                if (itemBitmap == null && new File(itemPath).exists()) {
                    String decryptedItemPath = LocalImageSecurity.prepareDisplayPath(context, itemPath);
                    itemBitmap = BitmapFactory.decodeFile(decryptedItemPath != null ? decryptedItemPath : itemPath);
                    cacheBitmap(itemPath, itemBitmap);
                }
                if (itemBitmap != null) {
                    imageView.setImageBitmap(itemBitmap);
                }
                // A paddingTop of 3 caps each decoration's height at 26 + 3 * 2 = 32 dp.
                handleAllChild(imageView, bubbleConfigData, bubbleChild, 3);
            }
        }
    }

    /**
     * Drops references only; bitmaps are not recycled and bubbleConfigs is kept.
     */
    public void clearCache() {
        bitmapCache.clear();
    }

    /**
     * Margins come in dp from the config with a 10 dp floor, or 10 dp with no config. For the
     * user's own bubbles padingLeftView takes the left margin and the content a fixed 6 dp;
     * otherwise the content takes it. The content always takes the right margin. Fields are
     * changed in place without setLayoutParams or requestLayout, so they apply on the next layout
     * pass, and only RelativeLayout.LayoutParams are touched.
     */
    public void handleBubblePdding(boolean isFromMySelf, View padingLeftView,
            View contentView, long bubbleId) {
        BubbleConfigData bubbleConfigData = BubbleUtil.loadBubbleConfig(false, bubbleConfigs, bubbleId);
        int paddingLeft10;
        int paddingRight10;
        if (bubbleConfigData == null) {
            paddingLeft10 = DisplayUtils.dpToPxInt(10);
            paddingRight10 = DisplayUtils.dpToPxInt(10);
        } else {
            // E.g. contentLeftMargin 4 gives 10 dp, 14 gives 14 dp.
            paddingLeft10 = DisplayUtils.dpToPxInt(Math.max(bubbleConfigData.getContentLeftMargin(), 10));
            paddingRight10 = DisplayUtils.dpToPxInt(Math.max(bubbleConfigData.getContentRightMargin(), 10));
        }

        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        if (isFromMySelf) {
            ViewGroup.LayoutParams padingLeftViewParams = padingLeftView.getLayoutParams();
            if (padingLeftViewParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) padingLeftViewParams).leftMargin = paddingLeft10;
            }

            if (contentParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) contentParams).leftMargin = DisplayUtils.dpToPxInt(6);
            }
        } else {
            if (contentParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) contentParams).leftMargin = paddingLeft10;
            }
        }
        if (contentParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) contentParams).rightMargin = paddingRight10;
        }
    }

    /**
     * Builds fresh RelativeLayout params, so rules from earlier calls are discarded. Size is taken
     * from the item and scaled down to fit a height cap. Position is anchored to the left if left
     * is set, otherwise to the right if right is set, otherwise the view stays at the top-left.
     */
    public void handleAllChild(ImageView child, BubbleConfigData configData, DataBubbleChild item, int paddingTop) {
        if (child == null) {
            return;
        }
        if (configData == null) {
            return;
        }
        if (item == null) {
            return;
        }
        int defaultChildHeight = 26;
        int childHeight = item.getHeight();
        int childWidth = item.getWidth();
        // Example with paddingTop 3: cap is 32 dp, so a 64x48 item becomes width 64 * 32 / 48 = 42
        // (integer division) and height 32. A zero height never reaches the division because 0 >
        // 32 is false.
        if (childHeight > defaultChildHeight + paddingTop * 2) {
            childWidth = item.getWidth() * (defaultChildHeight + paddingTop * 2) / item.getHeight();
            childHeight = defaultChildHeight + paddingTop * 2;
        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(DisplayUtils.dpToPxInt(childWidth), DisplayUtils.dpToPxInt(childHeight));

        Integer left = item.getLeft();
        Integer right = item.getRight();
        Integer top = item.getTop();
        Integer bottom = item.getBottom();
        //// 确定x 轴方位
        if (left != null) {
            params.leftMargin = DisplayUtils.dpToPxInt(left);
            // Bottom-anchored: bottom 8 is clamped to 3, giving bottomMargin -3 dp and pushing the
            // image 3 dp past the parent's bottom; bottom -5 gives +5 dp, lifting it.
            if (bottom != null) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = -DisplayUtils.dpToPxInt(clampUpperMargin(bottom));
                params.topMargin = -DisplayUtils.dpToPxInt(paddingTop);
            } else {  //// 确定上下方位
                // With clampUpperMargin a positive top is capped at 3 dp, while a negative top can
                // lift the image any distance.
                params.topMargin = DisplayUtils.dpToPxInt(clampUpperMargin(top));
            }
        } else if (right != null) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // Blank-width adjustment, added to right before dpToPxCached converts the float sum;
            // the negated result lets the image overhang the right edge.
            float mBlankWidth = configData.getBlankWidth() / 2f - DensityUtils.scaleWidth(child.getContext(), configData.getBlankWidth());

            params.rightMargin = -DisplayUtils.dpToPxCached(right + mBlankWidth);
            if (bottom != null) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = -DisplayUtils.dpToPxInt(clampUpperMargin(bottom));
                params.topMargin = -DisplayUtils.dpToPxInt(paddingTop);
            } else { //// 确定上下方位
                // Here top uses clampLowerMargin, so upward offsets stop at 3 dp and downward ones
                // are unlimited, the reverse of the left-anchored branch.
                params.topMargin = DisplayUtils.dpToPxInt(clampLowerMargin(top));
            }
        }

        child.setLayoutParams(params);
    }
}
