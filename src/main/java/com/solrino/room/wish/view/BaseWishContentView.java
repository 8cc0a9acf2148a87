/*
 * Base view for one item of the wish carousel: it holds a ContentState and, on setData, stores it
 * and calls refreshContent, which subclasses override to draw it. Callers read the state back with
 * getState, change it in place and pass it to setData again to redraw.
 */
package com.solrino.room.wish.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.room.wish.data.DataWishGift;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.List;

public class BaseWishContentView extends ConstraintLayout {
    private ContentState state;

    /**
     * Instantiates a new Base wish content view.
     *
     * @param context the context
     */
    public BaseWishContentView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Base wish content view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public BaseWishContentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseWishContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseWishContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // 限制最大宽度
        setMaxWidth(DisplayUtils.dpToPx(127));
    }

    /**
     * 设置内容
     *
     * @param data
     */
    public void setData(ContentState data) {
        // Stores the reference, not a copy, so later edits to the same object show on the next
        // refresh; null is accepted, so subclasses must check for it.
        this.state = data;

        refreshContent();
    }

    /**
     * 刷新内容
     */
    public void refreshContent() {

    }

    public ContentState getState() {
        return state;
    }

    /**
     * Per-item data shared by every item type; the fields are package-private so the carousel and
     * the item views in this package read them directly.
     */
    static class ContentState {
        int type; // 1.心愿礼物，2.终极大礼

        // 礼物时必填
        DataWishGift gift;

        // 终极大礼
        String topAvatarUrl;
        List<String> iconUrls;

        boolean isVisitor;

        /**
         * The gift getters fall back to an empty string or 0 when no gift is set, so an item can
         * render before setGift without a null check.
         */
        String getGiftIcon() {
            return gift != null ? gift.getIcon() : "";
        }

        String getGiftName() {
            return gift != null ? gift.getName() : "";
        }

        int getGiftNum() {
            return gift != null ? gift.getNum() : 0;
        }

        int getGiftTotalNum() {
            return gift != null ? gift.getTotalNum() : 0;
        }

        /**
         * 设置类型
         *
         * @param type
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * 设置当前礼物数据
         *
         * @param type
         * @param gift
         */
        public void setGift(int type, DataWishGift gift) {
            // Overwrites type and gift but leaves the carousel fields untouched.
            this.type = type;
            this.gift = gift;
        }

        /**
         * 终极大礼
         *
         * @param type
         * @param isVisitor
         * @param topAvatarUrl
         * @param iconUrls
         */
        public void setCarouselInfo(int type, boolean isVisitor, String topAvatarUrl, List<String> iconUrls) {
            // Sets the type and the grand-gift fields; any gift set earlier stays in place.
            this.type = type;
            this.topAvatarUrl = topAvatarUrl;
            this.iconUrls = iconUrls;
            this.isVisitor = isVisitor;
        }
    }
}
