/*
 * Binds the collection timeline: cards for collected radio dramas or novels, plus empty-state
 * rows, a guess-you-like title row and guess-you-like cards. getItemType2 turns each item's
 * itemType, or the current listMode, into a layout id. createViewHolder inflates that layout, and
 * bindItemClick fills the row and sets its listeners by comparing the view type with the layout
 * fields. listMode is shared state that picks grid or list layouts and padding. Partial updates
 * arrive as payloads: one rebinds only a guess-you-like card, the other asks the change-it spin to
 * stop after its current turn.
 */
package com.solrino.radio.library.drama;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataWatchProgressInfoResp;
import com.solrino.radio.R;
import com.solrino.unitydata.TimelineItemResp;

import account.ServiceHub;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the collection timeline: collected drama and novel cards, then a "guess you like"
 * section. View types are the layout resource ids returned by getItemType2, not the item type
 * constants below.
 */
public class RadioDramaTimelineAdapter extends BaseRecyclerAdapter<TimelineItemResp> {

    /**
     * These negative values are matched against TimelineItemResp.getItemType() in getItemType2;
     * they are never used as view types themselves.
     */
    public static final int ITEM_TYPE_COLLECTION_EMPTY = -1001;
    public static final int ITEM_TYPE_GUESS_TITLE = -1002;
    public static final int ITEM_TYPE_GUESS_LIKE = -1003;
    public static final int ITEM_TYPE_GUESS_EMPTY = -1004;

    /**
     * Collection rows use the first layout in grid mode (listMode 0) and the second in list mode.
     */
    public final int layoutDramaCollection = R.layout.radio_item_drama_collection_layout;
    public final int layoutDramaCollectionList = R.layout.radio_item_drama_collection_list_layout;
    public final int layoutCollectionEmpty = R.layout.radio_item_collection_empty;
    public final int layoutVisitorEmpty = R.layout.radio_item_collection_visitor_empty;

    /**
     * Guess-you-like cards also switch by listMode, between layoutGuessLike for grid and
     * layoutGuessLikeList for list.
     */
    public final int layoutGuessTitle = R.layout.radio_item_home_guess_you_like_title;
    public final int layoutGuessLike = R.layout.radio_item_home_guess_you_like;
    public final int layoutGuessLikeList = R.layout.radio_item_home_guess_you_like_list;
    public final int layoutGuessLikeEmpty = R.layout.radio_item_home_guess_you_like_empty;

    /**
     * Payload markers for partial rebinds; bindItemClickWithPayloads reads only the first payload
     * it receives.
     */
    public static final String PAYLOAD_GUESS_LIKE = "GuessLike";
    public static final String PAYLOAD_STOP_REFRESH_ANIM = "stopRefreshAnim";

    /**
     * Holds the last non-empty list given to setItems. It is cleared and refilled on each such
     * call before it is handed to the base class.
     */
    private final List<TimelineItemResp> timelineItems = new ArrayList<>();

    private final Context context;

    private boolean isTablet;

    private final int coverSize;
    private final int itemPadding;

    /**
     * Created on the first change-it tap and tied to the ImageView from that tap. Later taps reuse
     * it, and its end listener restarts it until refreshStopped is set.
     */
    private ObjectAnimator refreshAnimator;
    /**
     * Set by the stop payload. It is read when the current turn ends, which then cancels the
     * animator and resets the flag to false.
     */
    private boolean refreshStopped = false;

    private GuessLikeListener guessLikeListener;

    /**
     * Badge (mark) image options: 14 dp tall for list mode, while largeCoverOptions gives 18 dp
     * for grid mode.
     */
    private final ImageLoadOptions normalCoverOptions;

    private final ImageLoadOptions largeCoverOptions;

    // 0 表示 group（宫格）模式，其他为 list 模式
    private int listMode = 0;

    public RadioDramaTimelineAdapter(Context context) {
        this.context = context;
        // Three covers fit across the screen with four 12 dp gaps. For example, at 1080 px width
        // and 3x density: (1080 - 4*36) / 3 = 312 px. Integer division drops any remainder.
        coverSize = (DensityUtils.getScreenWidth(context) - 4 * DensityUtils.dpToPx(context, 12.0F)) / 3;
        // Side padding for each card in grid mode; list mode uses no padding.
        itemPadding = DisplayUtils.dpToPx(context, 6.0F);
        // Passed to setForceStaticImage for every cover load in this adapter.
        isTablet = DeviceUtils.isMemoryLow();
        normalCoverOptions = ImageLoadOptions.create()
                .setResizeHeightDp(14)
                .enableOriginalSize();
        largeCoverOptions = ImageLoadOptions.create()
                .setResizeHeightDp(18)
                .enableOriginalSize();
    }

    /**
     * 绑定广播剧卡片
     */
    private void bindDramaCard(BaseViewHolder holder, DataRadioDrama radioDramaResp) {
        // A guess-you-like row that has no drama keeps whatever it showed when it was last bound.
        if (null == holder || null == radioDramaResp) {
            return;
        }

        //区分group还是list
        boolean isGroup = listMode == 0;
        if (isGroup) {
            holder.itemView.setPadding(itemPadding, 0, itemPadding, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }

        // Every guess-you-like card uses the same placeholder drawable. The description appears
        // only if the layout has a description view.
        bindCardViews(radioDramaResp.getTitle(), radioDramaResp.getCoverPic(),
                radioDramaResp.getMarkUrl(), holder,
                R.drawable.bg_placeholder_94_53,
                radioDramaResp.getDesc(),
                isGroup);
    }

    /**
     * 绑定卡片视图
     */
    private void bindCardViews(String title, String cover_pic, String mark_url,
                               BaseViewHolder holder, int placeholder,
                               String description, boolean isGroup) {
        // Both guess-you-like layouts must contain the title, cover and mark views. The
        // description view may be missing, which is why it is checked for null below.
        TextView titleView = (TextView) holder.getViewById(R.id.tv_item_title_guess_like);//标题
        ImageView coverImage = (ImageView) holder.getViewById(R.id.iv_rank_bg_guess_like);//封面
        ImageView markImage = (ImageView) holder.getViewById(R.id.iv_symbol_guess_like);//封面标签
        TextView descTextView = (TextView) holder.getViewById(R.id.tv_item_desc_guess_like);//描述

        titleView.setText(title);

        // A new options object is built on each call and resizes the cover to a coverSize square.
        UxinImageLoader.getInstance().displayWithOptions(coverImage,
                cover_pic,
                ImageLoadOptions.create()
                        .setResizeSizePx(coverSize, coverSize)
                        .setPlaceholderAndErrorDrawable(placeholder)
                        .setForceStaticImage(isTablet));

        // The badge is hidden when there is no mark url, so a recycled card never shows the
        // previous drama's badge.
        if (!TextUtils.isEmpty(mark_url)) {
            markImage.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(markImage,
                    mark_url,
                    isGroup ? largeCoverOptions : normalCoverOptions);
        } else {
            markImage.setVisibility(View.GONE);
        }
        if (descTextView != null) {
            descTextView.setText(description);
        }
    }

    /**
     * Each run turns the icon twice (720°) over 1.5 s. The end listener starts it again, so it
     * keeps spinning until refreshStopped is true at the end of a run.
     */
    private void startRotateAnim(ImageView ivRefresh) {
        if (refreshAnimator == null) {
            refreshAnimator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 720f);
            refreshAnimator.setDuration(1500);
            refreshAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (refreshStopped) {
                        cancelRotateAnim();
                    } else {
                        refreshAnimator.start();
                    }
                }
            });
            refreshAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1));//启动时加速
        }

        // A tap during a spin is ignored instead of restarting the animation.
        if (refreshAnimator.isRunning()) {
            return;
        }
        refreshAnimator.start();
    }

    private void cancelRotateAnim() {
        // Clears the stop flag so the spin from the next tap repeats again instead of stopping
        // after one run.
        refreshStopped = false;
        if (refreshAnimator != null && refreshAnimator.isRunning()) {
            refreshAnimator.cancel();
        }
    }

    @Override
    protected int getFooterStyle() {
        return MiniPlayerManager.getInstance().getMiniPlayerHeight();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return true;
    }

    @Override
    protected void bindItemClick(final RecyclerView.ViewHolder holder, final int position, int dataPosition) {
        if (holder == null) {
            return;
        }
        TimelineItemResp timelineItemResp = getItem(position);
        if (timelineItemResp == null) {
            return;
        }

        int itemViewType = getItemViewType(position);
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // Radio dramas and novels share these card layouts; the item's own type flags decide which
        // content is bound.
        if (itemViewType == layoutDramaCollection || itemViewType == layoutDramaCollectionList) {
            ImageView coverImage = (ImageView) baseViewHolder.getViewById(R.id.iv_item_cover);//封面
            View updateLayout = baseViewHolder.getViewById(R.id.cl_item_update);//更新通知
            boolean isGroup = listMode == 0;

            if (isGroup) {
                holder.itemView.setPadding(itemPadding, 0, itemPadding, 0);
            } else {
                holder.itemView.setPadding(0, 0, 0, 0);
            }

            ShapeableImageView markImage = (ShapeableImageView) baseViewHolder.getViewById(R.id.iv_symbol);//角标
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    itemClickListener.onItemClick(view, position);
                    // The first tap on an updated card hides the update notice and shows the badge
                    // instead. updateCoverBadge also clears the item's collected-update flag, so a
                    // later rebind keeps the notice hidden.
                    if (updateLayout.getVisibility() == View.VISIBLE) {
                        updateLayout.setVisibility(View.INVISIBLE);
                        //显示角标
                        updateCoverBadge(timelineItemResp, markImage, isGroup);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press reaches onItemLongClick only in grid mode; the more button
                    // below does the same in either mode when the layout has one.
                    if (null != itemClickListener && isGroup) {
                        itemClickListener.onItemLongClick(v, position);
                    }
                    // Returns true in both modes, so a long press in list mode is consumed with no
                    // action.
                    return true;
                }
            });
            View ivMore = baseViewHolder.getViewById(R.id.iv_more);
            if (ivMore != null) {
                ivMore.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (null != itemClickListener) {
                            itemClickListener.onItemLongClick(v, position);
                        }
                    }
                });
            }

            TextView updateProgress = (TextView) baseViewHolder.getViewById(R.id.tv_update_progress);//更新
            TextView progressExplain = (TextView) baseViewHolder.getViewById(R.id.tv_listen_progress);//收听进度

            // Radio drama: the cover, the update notice or badge, the update status and the
            // listening progress all come from the drama.
            if (timelineItemResp.isItemTypeRadio()) {
                DataRadioDrama novel = timelineItemResp.getRadioDramaResp();
                if (novel == null) {
                    return;
                }
                baseViewHolder.setText(R.id.tv_item_title, novel.getTitle());

                String coverPicUrl = novel.getCoverPic();
                UxinImageLoader.getInstance().displayWithOptions(coverImage,
                        coverPicUrl,
                        ImageLoadOptions.create()
                                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo)
                                .setResizeSizePx(coverSize, coverSize)
                                .setForceStaticImage(isTablet));

                //更新角标
                if (novel.isCollectedUpdate()) {
                    // An updated drama shows the update notice in place of its badge; the two are
                    // never visible together.
                    updateLayout.setVisibility(View.VISIBLE);
                    markImage.setVisibility(View.GONE);
                } else {//隐藏更新
                    updateLayout.setVisibility(View.INVISIBLE);
                    String mark_url = novel.getMarkUrl();//角标
                    if (!TextUtils.isEmpty(mark_url)) {
                        markImage.setVisibility(View.VISIBLE);
                        UxinImageLoader.getInstance().displayWithOptions(markImage,
                                mark_url, isGroup ? largeCoverOptions : normalCoverOptions);
                    } else {
                        markImage.setVisibility(View.GONE);
                    }
                }

                //下边更新状态
                if (updateProgress != null) {
                    if (timelineItemResp.isItemTypeRadio()) {
                        // endStatus 1 shows the finished text. Otherwise grid cards show the
                        // time-based update string and list cards show the progress string.
                        if (novel.getEndStatus() == 1) {
                            updateProgress.setText(context.getString(R.string.radio_has_finished));
                        } else {
                            if (itemViewType == layoutDramaCollection) {
                                updateProgress.setText(novel.getUpdateProgressTimeStr());
                            } else {
                                updateProgress.setText(novel.getUpdateProgressStr());
                            }
                        }
                    } else {
                        updateProgress.setText("");
                    }
                }

                //下边收听状态
                if (progressExplain != null) {
                    // Without watch progress info, the card reads as not yet listened to.
                    DataWatchProgressInfoResp ins = novel.getWatchProgressInfoResp();
                    if (ins != null) {
                        progressExplain.setText(ins.getLastWatchExplain());
                    } else {
                        //未收听
                        progressExplain.setText(R.string.not_to_listen);
                    }
                }
            } else if (timelineItemResp.isItemTypeNovel()) {
                // Novel: the novel cover is used when it is non-empty, otherwise the generic cover
                // url. The badge is a fixed local novel icon, and both status lines are blanked so
                // text from a recycled drama card doesn't remain.
                DataNovelDetailWithUserInfo novel = timelineItemResp.getNovelResp();
                if (novel == null) {
                    return;
                }
                baseViewHolder.setText(R.id.tv_item_title, novel.getTitle());

                String coverPicUrl = !TextUtils.isEmpty(novel.getNovelCover()) ? novel.getNovelCover() : novel.getCoverPicUrl();
                UxinImageLoader.getInstance().displayWithOptions(coverImage,
                        coverPicUrl,
                        ImageLoadOptions.create()
                                .setPlaceholderAndErrorDrawable(R.drawable.icon_default_cover_bg_youdu)
                                .setResizeSizePx(coverSize, coverSize)
                                .setForceStaticImage(isTablet));

                //更新角标
                if (novel.isCollectedUpdate()) {
                    updateLayout.setVisibility(View.VISIBLE);
                    markImage.setVisibility(View.GONE);
                } else {//隐藏更新
                    updateLayout.setVisibility(View.INVISIBLE);
                    markImage.setImageResource(R.drawable.base_icon_novel_mark);//角标
                    markImage.setVisibility(View.VISIBLE);
                    markImage.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                //下边更新状态
                if (updateProgress != null) {
                    updateProgress.setText("");
                }

                //下边收听状态
                if (progressExplain != null) {
                    progressExplain.setText("");
                }
            }
        } else if (itemViewType == layoutGuessTitle) {
            // The change-data controls are shown only when personalized recommendation is enabled.
            Group guessDataGroup = (Group) baseViewHolder.getViewById(R.id.g_change_data);

            guessDataGroup.setVisibility(PersonalizedRecommendManager.shouldShowRecommend(context) ? View.VISIBLE : View.GONE);

            LinearLayout layout = (LinearLayout) baseViewHolder.getViewById(R.id.ll_change_it);
            TextView moreView = (TextView) baseViewHolder.getViewById(R.id.tv_guess_you_like_more);
            ImageView changeIt = (ImageView) baseViewHolder.getViewById(R.id.iv_change_it);

            // Change-it starts the spin and asks the listener for new data. The spin continues
            // until this row receives PAYLOAD_STOP_REFRESH_ANIM.
            layout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    startRotateAnim(changeIt);
                    guessLikeListener.onChangeClicked(position);
                }
            });

            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (guessLikeListener != null) {
                        guessLikeListener.onMoreClicked();
                    }
                }
            });
        } else if (itemViewType == layoutGuessLike || itemViewType == layoutGuessLikeList) {

            // Guess-you-like cards report taps through the same itemClickListener as collection
            // cards, passing the adapter position.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });

            bindDramaCard(baseViewHolder, timelineItemResp.getRadioDramaResp());
        }
    }

    @Override
    protected int getItemType2(int position) {
        // Null items and items with any other itemType fall through to a collection card layout
        // chosen by listMode.
        TimelineItemResp timelineItemResp = getItem(position);
        if (timelineItemResp != null) {
            if (timelineItemResp.getItemType() == ITEM_TYPE_COLLECTION_EMPTY) {//我的收藏空页面
                // An empty collection shows the visitor layout to logged-out users. The check runs
                // on every type lookup, so it follows the current login state.
                if (ServiceHub.getInstance().getAccountService().isLogin()) {
                    return layoutCollectionEmpty;
                } else {
                    return layoutVisitorEmpty;
                }
            } else if (timelineItemResp.getItemType() == ITEM_TYPE_GUESS_TITLE) {//猜你喜欢-标题
                return layoutGuessTitle;
            } else if (timelineItemResp.getItemType() == ITEM_TYPE_GUESS_LIKE) {//猜你喜欢-卡片
                return listMode == 0 ? layoutGuessLike : layoutGuessLikeList;
            } else if (timelineItemResp.getItemType() == ITEM_TYPE_GUESS_EMPTY) {//猜你喜欢-空页面
                return layoutGuessLikeEmpty;
            }
        }
        return listMode == 0 ? layoutDramaCollection : layoutDramaCollectionList;
    }

    /**
     * 猜你喜欢局部刷新--单项
     */
    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder viewHolder, int position, int dataPosition, List<Object> payloads) {
        // With no payload the row gets a full bind. With payloads, only the first is read, and a
        // payload aimed at a row of another type does nothing.
        if (payloads.isEmpty()) {
            bindItemClick(viewHolder, position, dataPosition);
            return;
        }
        // Swaps only the card content and leaves the click listeners as they are.
        if (PAYLOAD_GUESS_LIKE.equals(payloads.get(0))) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == layoutGuessLike || itemViewType == layoutGuessLikeList) {
                TimelineItemResp timelineItemResp = getItem(position);
                if (timelineItemResp != null) {
                    bindDramaCard((BaseViewHolder) viewHolder, timelineItemResp.getRadioDramaResp());
                }
            }
        } else if (PAYLOAD_STOP_REFRESH_ANIM.equals(payloads.get(0))) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == layoutGuessTitle) {
                // Marks the spin to stop; the current turn finishes first, then the end listener
                // cancels the animator.
                refreshStopped = true;
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Each layout id is inflated as its own view type; any unmatched type falls through to the
        // guess-you-like empty layout.
        if (viewType == layoutCollectionEmpty) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutCollectionEmpty, parent, false), this);
        } else if (viewType == layoutVisitorEmpty) {
            BaseViewHolder baseViewHolder = new BaseViewHolder(LayoutInflater.from(context).inflate(layoutVisitorEmpty, parent, false), this);
            // The visitor login button opens the launch page. The cast means the adapter's context
            // must be an Activity.
            baseViewHolder.getViewById(R.id.visitor_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpServiceLocator.getInstance().getAppJumpService().openLaunchPage((Activity) context, true);
                }
            });
            return baseViewHolder;
        } else if (viewType == layoutGuessTitle) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutGuessTitle, parent, false), this);
        } else if (viewType == layoutGuessLike) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutGuessLike, parent, false), this);
        } else if (viewType == layoutGuessLikeList) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutGuessLikeList, parent, false), this);
        } else if (viewType == layoutDramaCollection) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutDramaCollection, parent, false), this);
        } else if (viewType == layoutDramaCollectionList) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutDramaCollectionList, parent, false), this);
        } else {
            //猜你喜欢空页面
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutGuessLikeEmpty, parent, false), this);
        }
    }

    /**
     * 更新角标
     */
    private void updateCoverBadge(TimelineItemResp timelineItemResp, ImageView markImage, boolean isGroup) {
        // Runs on the first tap of an updated card and clears the item's update flag in the model.
        // For dramas it shows the badge if a mark url exists; if the flag was already cleared, the
        // badge is hidden. For novels the badge stays hidden until a rebind, which then shows the
        // novel icon.
        if (timelineItemResp.isItemTypeRadio()) {
            DataRadioDrama novel = timelineItemResp.getRadioDramaResp();
            String mark_url = "";
            if (novel != null && novel.isCollectedUpdate()) {
                novel.setCollectedUpdate(false);
                mark_url = novel.getMarkUrl();//角标
            }

            if (!TextUtils.isEmpty(mark_url)) {
                markImage.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(markImage,
                        mark_url, isGroup ? largeCoverOptions : normalCoverOptions);
            } else {
                markImage.setVisibility(View.GONE);
            }
        } else if (timelineItemResp.isItemTypeNovel()) {
            DataNovelDetailWithUserInfo novel = timelineItemResp.getNovelResp();
            if (novel != null && novel.isCollectedUpdate()) {
                novel.setCollectedUpdate(false);
            }
        }
    }

    @Override
    public void setItems(List<TimelineItemResp> taskBeans) {
        // A null or empty list clears the adapter instead of replacing its contents.
        if (taskBeans != null && taskBeans.size() > 0) {
            timelineItems.clear();
            timelineItems.addAll(taskBeans);

            if (timelineItems.size() == 2) {
                TimelineItemResp resp = timelineItems.get(1);
                if (resp != null && resp.getItemType() == ITEM_TYPE_COLLECTION_EMPTY) {
                    super.setItems(timelineItems);
                } else {
                    super.setItems(timelineItems);
                }
            } else {
                super.setItems(timelineItems);
            }
        } else {
            clearItems();
        }
    }

    /**
     * Set this before the guess-you-like title row can be tapped, because the change-it tap calls
     * the listener directly.
     */
    public void setGuessLikeListener(GuessLikeListener listener) {
        this.guessLikeListener = listener;
    }

    interface GuessLikeListener {
        void onMoreClicked();

        void onChangeClicked(int position);
    }

    /**
     * Does not refresh rows by itself; view types and padding change only for rows bound after
     * this call.
     */
    public void setListMode(int mode) {
        this.listMode = mode;
    }
}
