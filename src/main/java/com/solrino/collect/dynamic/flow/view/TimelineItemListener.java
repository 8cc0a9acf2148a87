/*
 * Declares the click callbacks a timeline card raises, each carrying the card's data and usually
 * an index and the view touched. Only onItemLongClick has a body, an empty default, so
 * implementers must supply every other method. The nested static helpers come in two kinds: empty
 * bodies that take the listener as $this and ignore every argument, and mask variants that replace
 * index with 0 when the bit for its parameter position is set, then call the listener's own
 * method. Each mask variant throws UnsupportedOperationException when its trailing Object is
 * non-null, before the mask is read.
 */
package com.solrino.collect.dynamic.flow.view;

import android.view.View;

import com.solrino.data.adv.DataAdv;
import com.solrino.unitydata.TimelineItemResp;

import org.jetbrains.annotations.Nullable;

/**
 * 动态卡片的点击调度事件
 */
public interface TimelineItemListener {
    /**
     * 点击图片
     *
     * @param index 序号
     * @param item  卡片实体
     */
    void onImageClick(int index, @Nullable TimelineItemResp item);

    /**
     * 点击视频
     *
     * @param index 序号
     * @param view  点击的View
     * @param item  卡片实体
     */
    void onVideoClick(int index, @Nullable View view, @Nullable TimelineItemResp item);

    /**
     * 点击卡片
     *
     * @param view 点击卡片的View
     * @param item 卡片实体
     */
    void onCardClick(@Nullable View view, @Nullable TimelineItemResp item);

    /**
     * 点击喜欢/点赞
     *
     * @param view  点赞View
     * @param index 序号
     * @param item  卡片实体
     */
    void onLikeClick(@Nullable View view, int index, @Nullable TimelineItemResp item);

    /**
     * 点击活动标签
     *
     * @param view  活动标签View
     * @param index 序号
     * @param item  活动数据
     */
    void onActiveClick(@Nullable View view, int index, @Nullable DataAdv item);

    /**
     * 点击条目卡片
     *
     * @param view  点击的View
     * @param item  卡片实体
     * @param index 序号
     */
    void onItemCardClick(@Nullable View view, @Nullable TimelineItemResp item, int index);

    /**
     * 点击直播
     *
     * @param view  直播View
     * @param index 序号
     * @param item  卡片实体
     */
    void onLivingClick(@Nullable View view, int index, @Nullable TimelineItemResp item);

    /**
     * 点击卡片更多操作
     *
     * @param view  更多View
     * @param index 序号
     * @param item  卡片实体
     */
    void onMoreClick(@Nullable View view, int index, @Nullable TimelineItemResp item);

    /**
     * 点击评论
     *
     * @param view  评论View
     * @param index 序号
     * @param item  卡片实体
     */
    void onCommentClick(@Nullable View view, int index, @Nullable TimelineItemResp item);

    /**
     * 点击条目
     *
     * @param view 点击的View
     * @param item 卡片实体
     */
    void onItemClick(@Nullable View view, @Nullable TimelineItemResp item);

    /**
     * 点击分享
     *
     * @param view  分享View
     * @param index 序号
     * @param item  卡片实体
     */
    void onShareClick(@Nullable View view, int index, @Nullable TimelineItemResp item);

    /**
     * 点击分组标题
     *
     * @param from  点击的类型
     * @param item  卡片实体
     * @param index 序号
     */
    void onGroupTitleClick(@Nullable Integer from, @Nullable TimelineItemResp item, int index);

    /**
     * 点击头像
     *
     * @param view  头像view
     * @param index 序号
     * @param item  卡片实体
     */
    void onAvatarClick(@Nullable View view, int index, @Nullable TimelineItemResp item, long activityId, long activitySourceId);

    /**
     * 长按卡片；默认不处理（长按已被卡片消费，不再触发点击）
     *
     * @param view             长按的View
     * @param timelineItemResp 卡片实体
     */
    default void onItemLongClick(@Nullable View view, @Nullable TimelineItemResp timelineItemResp) {
    }

    /**
     * 默认实现及默认参数调用:mask 中置位的参数使用默认值
     */
    public static final class DynamicCardClickListenerDefaults {

        /**
         * Returns without calling $this.onImageClick, so routing an event through it drops the
         * event.
         */
        public static void onImageClick(TimelineItemListener $this, int index, @Nullable TimelineItemResp item) {
        }

        /**
         * index is the first parameter, so its bit is 0x1; item has no default and passes through
         * whatever the mask holds. Example: mask 0x1 with index 4 calls onImageClick(0, item).
         */
        public static void onImageClick(TimelineItemListener $this, int index, @Nullable TimelineItemResp item, int mask, Object o) {
            // Checked first, so a non-null o throws even when mask is 0.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onImageClick");
            }
            if ((mask & 0x1) != 0) {
                index = 0;
            }
            $this.onImageClick(index, item);
        }

        /**
         * Same empty body as the other plain helpers; view and item are ignored.
         */
        public static void onVideoClick(TimelineItemListener $this, int index, @Nullable View view, @Nullable TimelineItemResp item) {
        }

        /**
         * The only helper with two defaults: bit 0x1 zeroes index and bit 0x2 nulls view. Example:
         * mask 0x3 with index 3 and view v calls onVideoClick(0, null, item), while mask 0x2 keeps
         * index 3.
         */
        public static void onVideoClick(TimelineItemListener $this, int index, @Nullable View view, @Nullable TimelineItemResp item, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onVideoClick");
            }
            if ((mask & 0x1) != 0) {
                index = 0;
            }
            if ((mask & 0x2) != 0) {
                view = null;
            }
            $this.onVideoClick(index, view, item);
        }

        /**
         * Takes a DataAdv rather than a TimelineItemResp, matching the interface method, and does
         * nothing with it.
         */
        public static void onActiveClick(TimelineItemListener $this, @Nullable View view, int index, @Nullable DataAdv item) {
        }

        /**
         * index sits second, after view, so its bit is 0x2; bit 0x1 is not checked, leaving view
         * as passed.
         */
        public static void onActiveClick(TimelineItemListener $this, @Nullable View view, int index, @Nullable DataAdv item, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onActiveClick");
            }
            if ((mask & 0x2) != 0) {
                index = 0;
            }
            $this.onActiveClick(view, index, item);
        }

        /**
         * Ignores both long ids along with the other arguments.
         */
        public static void onAvatarClick(TimelineItemListener $this, @Nullable View view, int index,
                                         @Nullable TimelineItemResp item, long activityId, long activitySourceId) {
        }

        /**
         * Bit 0x02 zeroes index; activityId and activitySourceId have no default and are forwarded
         * unchanged, as are view and item.
         */
        public static void onAvatarClick(TimelineItemListener $this, @Nullable View view, int index, @Nullable TimelineItemResp item, long activityId, long activitySourceId, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAvatarClick");
            }
            if ((mask & 0x02) != 0) {
                index = 0;
            }
            $this.onAvatarClick(view, index, item, activityId, activitySourceId);
        }

        /**
         * Never reaches $this, so a caller wanting the listener's comment handling must use the
         * mask variant or call the interface directly.
         */
        public static void onCommentClick(TimelineItemListener $this, @Nullable View view, int index, @Nullable TimelineItemResp item) {
        }

        /**
         * Bit 0x2 zeroes index; with mask 0 all three arguments are forwarded unchanged, e.g.
         * index 7 stays 7.
         */
        public static void onCommentClick(TimelineItemListener $this, @Nullable View view, int index, @Nullable TimelineItemResp item, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCommentClick");
            }
            if ((mask & 0x2) != 0) {
                index = 0;
            }
            $this.onCommentClick(view, index, item);
        }

        /**
         * from is a nullable Integer that this helper discards along with the rest.
         */
        public static void onGroupTitleClick(TimelineItemListener $this, @Nullable Integer from, @Nullable TimelineItemResp item, int index) {
        }

        /**
         * index is the third parameter here, so its bit is 0x4, not 0x2; mask 0x2 leaves index
         * untouched. Example: mask 0x4 with index 5 calls onGroupTitleClick(from, item, 0).
         */
        public static void onGroupTitleClick(TimelineItemListener $this, @Nullable Integer from, @Nullable TimelineItemResp item, int index, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onGroupTitleClick");
            }
            if ((mask & 0x4) != 0) {
                index = 0;
            }
            $this.onGroupTitleClick(from, item, index);
        }


        /**
         * Empty body; no like state is changed or recorded here.
         */
        public static void onLikeClick(TimelineItemListener $this, @Nullable View view, int index, @Nullable TimelineItemResp item) {
        }

        /**
         * Bit 0x2 zeroes index; view and item pass through even when null, so the listener must
         * accept null for both.
         */
        public static void onLikeClick(TimelineItemListener $this, @Nullable View view, int index, @Nullable TimelineItemResp item, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLikeClick");
            }
            if ((mask & 0x2) != 0) {
                index = 0;
            }
            $this.onLikeClick(view, index, item);
        }

        /**
         * Empty body that never forwards to the listener's onLivingClick.
         */
        public static void onLivingClick(TimelineItemListener $this, @Nullable View view, int index, @Nullable TimelineItemResp item) {
        }

        /**
         * Same view, index, item order as onLikeClick, so the same 0x2 bit selects index.
         */
        public static void onLivingClick(TimelineItemListener $this, @Nullable View view, int index, @Nullable TimelineItemResp item, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLivingClick");
            }
            if ((mask & 0x2) != 0) {
                index = 0;
            }
            $this.onLivingClick(view, index, item);
        }

        /**
         * onItemClick has only this empty helper; no mask variant exists for it.
         */
        public static void onItemClick(TimelineItemListener $this, @Nullable View view, @Nullable TimelineItemResp item) {
        }

        /**
         * Parameter order is view, item, index, unlike the callbacks where index comes second.
         */
        public static void onItemCardClick(TimelineItemListener $this, @Nullable View view, @Nullable TimelineItemResp item, int index) {
        }

        /**
         * Because index is third, bit 0x4 zeroes it; mask 0x4 with index 2 forwards index 0.
         */
        public static void onItemCardClick(TimelineItemListener $this, @Nullable View view, @Nullable TimelineItemResp item, int index, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onItemCardClick");
            }
            if ((mask & 0x4) != 0) {
                index = 0;
            }
            $this.onItemCardClick(view, item, index);
        }

        public static void onMoreClick(TimelineItemListener $this, @Nullable View view, int index, @Nullable TimelineItemResp item) {
        }

        /**
         * Bit 0x2 zeroes index before the listener's onMoreClick runs; other mask bits are
         * ignored.
         */
        public static void onMoreClick(TimelineItemListener $this, @Nullable View view, int index, @Nullable TimelineItemResp item, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onMoreClick");
            }
            if ((mask & 0x2) != 0) {
                index = 0;
            }
            $this.onMoreClick(view, index, item);
        }

        public static void onShareClick(TimelineItemListener $this, @Nullable View view, int index, @Nullable TimelineItemResp item) {
        }

        /**
         * Only bit 0x2 is read: mask 0x6 still just zeroes index, since bit 0x4 for item is not
         * checked.
         */
        public static void onShareClick(TimelineItemListener $this, @Nullable View view, int index, @Nullable TimelineItemResp item, int mask, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onShareClick");
            }
            if ((mask & 0x2) != 0) {
                index = 0;
            }
            $this.onShareClick(view, index, item);
        }

        /**
         * onCardClick, like onItemClick, has only this empty helper and no mask variant.
         */
        public static void onCardClick(TimelineItemListener $this, @Nullable View view, @Nullable TimelineItemResp item) {
        }
    }
}
