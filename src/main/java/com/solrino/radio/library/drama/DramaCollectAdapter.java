/*
 * Drives a collection list of radio dramas and novels that can switch between grid and list,
 * followed by a guess-like section with a title row, recommended dramas and its own empty state.
 * Item type sentinels and login state pick a layout id in getViewType, and that id is the view
 * type createItemViewHolder inflates. bindItemClickListeners fills each row by type;
 * bindPartialItem handles the two payloads so recommendations can be refreshed in place and the
 * spinning refresh icon stopped. The refresh animation state (one shared animator and the
 * refreshStopped flag) is set by taps on a title row, read when each rotation cycle ends, and
 * cleared by stopRefreshAnim.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import net.lanvotro.NetworkUtils2;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataWatchProgressInfoResp;
import com.solrino.radio.R;
import com.solrino.unitydata.TimelineItemResp;

import account.ServiceHub;

import java.util.ArrayList;
import java.util.List;

import chat.JumpServiceLocator;

import listener.ClickListener;

public class DramaCollectAdapter extends BaseListRecyclerAdapter<TimelineItemResp> {
    
    /**
     * Layout resource ids that double as view types; bindItemClickListeners and bindPartialItem
     * compare getItemViewType results against these fields.
     */
    public final int dramaItemLayoutRes = R.layout.radio_item_drama_collection_layout;
    public final int dramaListLayoutRes = R.layout.radio_item_drama_collection_list_layout;
    public final int emptyLayoutRes = R.layout.radio_item_collection_empty;
    public final int visitorEmptyLayoutRes = R.layout.radio_item_collection_visitor_empty;
    public final int guessLikeTitleLayoutRes = R.layout.radio_item_home_guess_you_like_title;
    public final int guessLikeItemLayoutRes = R.layout.radio_item_home_guess_you_like;
    public final int guessLikeListLayoutRes = R.layout.radio_item_home_guess_you_like_list;
    public final int guessLikeEmptyLayoutRes = R.layout.radio_item_home_guess_you_like_empty;
    /**
     * Sentinel item types for rows that are not collected content: the empty placeholder, the
     * guess-like title, a guess-like drama and an empty guess-like section; any other type is
     * treated as a collected drama or novel.
     */
    public static final int ITEM_TYPE_EMPTY = -1001;
    public static final int ITEM_TYPE_GUESS_LIKE_TITLE = -1002;
    public static final int ITEM_TYPE_GUESS_LIKE_CHANGE = -1003;
    public static final int ITEM_TYPE_GUESS_LIKE_EMPTY = -1004;
    /**
     * Partial-update payloads read by bindPartialItem: the first rebinds only a guess-like row's
     * content, the second asks the refresh animation to stop when its current cycle ends.
     */
    public static final String PAYLOAD_GUESS_LIKE = "GuessLike";
    public static final String PAYLOAD_STOP_REFRESH_ANIM = "stopRefreshAnim";
    /**
     * 列表显示类型 显示宫格
     */
    public static final int DISPLAY_MODE_GRID = 0;
    /**
     * The refresh icon spins through the View rotation property, each cycle lasting 1500ms.
     */
    private static final String PROPERTY_TARGET = "rotation";
    private static final long ANIM_DURATION = 1500;
    
    private final Context context;
    private final int coverSize;
    private final int horizontalPadding;
    /**
     * A single animator is shared by all title rows and is pointed at the icon of the row whose
     * change control was tapped last.
     */
    private ObjectAnimator refreshAnimator;
    private boolean isLargeScreen;
    private final ImageOptions roundedOptionsSmall;
    private final ImageOptions roundedOptionsLarge;
    
    /**
     * Set by the stop payload and checked when a rotation cycle ends; stopRefreshAnim resets it so
     * the next tap on a change control spins again.
     */
    private boolean refreshStopped = false;
    private int displayMode = 0;
    
    /**
     * Adapter-owned copy of the last list given to setData2; it is cleared and refilled on each
     * non-empty update and it is this copy that reaches the base class.
     */
    private final List<TimelineItemResp> timelineItems = new ArrayList<>();
    
    public DramaCollectAdapter(Context context) {
        this.context = context;
        // Width of one of three columns after four 12dp gaps; e.g. 1080px wide at density 3 gives
        // (1080 - 36 * 4) / 3 = 312px, the resize target for every cover.
        coverSize = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12.0F) * 4) / 3;
        horizontalPadding = DensityUtils.dp2px(context, 6.0F);
        isLargeScreen = DeviceUtils.isLargeScreen();
        // Prebuilt options for mark images: corner radius 18 in grid cells, 14 in list rows.
        roundedOptionsSmall = ImageOptions.create()
                .roundCorners(14);
        roundedOptionsLarge = ImageOptions.create()
                .roundCorners(18);
    }
    
    @Override
    protected int getViewType(int position) {
        // Order of checks: placeholder by login state, then the three guess-like sentinels;
        // anything else, including a null item, becomes the drama grid or list layout, and
        // guess-like dramas likewise follow the display mode.
        TimelineItemResp item = getItem(position);
        
        if (item != null) {
            if (item.getItemType() == ITEM_TYPE_EMPTY) {
                boolean isLogin = ServiceHub.getInstance().getAccountService().isLogin();
                if (isLogin) {
                    return emptyLayoutRes;
                } else {
                    return visitorEmptyLayoutRes;
                }
            } else if (item.getItemType() == ITEM_TYPE_GUESS_LIKE_TITLE) {
                return guessLikeTitleLayoutRes;
            } else if (item.getItemType() == ITEM_TYPE_GUESS_LIKE_CHANGE) {
                return displayMode == DISPLAY_MODE_GRID ? guessLikeItemLayoutRes : guessLikeListLayoutRes;
            } else if (item.getItemType() == ITEM_TYPE_GUESS_LIKE_EMPTY) {
                return guessLikeEmptyLayoutRes;
            }
        }
        return displayMode == DISPLAY_MODE_GRID ? dramaItemLayoutRes : dramaListLayoutRes;
    }
    
    @Override
    protected int getFooterPlayerType() {
        return MiniPlayerManager.getInstance().getTotalHeight();
    }
    
    @Override
    protected boolean isFooterEnabled() {
        return true;
    }
    
    @Override
    protected boolean isMiniPlayerPaddingEnabled() {
        return true;
    }
    
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, final int position,
            int dataPosition) {
        if (null == holder) {
            return;
        }
        
        final TimelineItemResp item = getItem(position);
        if (item == null) {
            return;
        }
        
        // Captured once so the listeners created below keep the mode in force at bind time.
        final boolean isGrid = displayMode == DISPLAY_MODE_GRID;
        int itemViewType = getItemViewType(position);
        BaseViewHolder mHolder = (BaseViewHolder) holder;
        // Collected radio and novel rows share these layouts; the content below depends on which
        // of the two the item is.
        if (itemViewType == dramaItemLayoutRes || itemViewType == dramaListLayoutRes) {
            
            View ivCollectionCover = mHolder.getView2(R.id.iv_item_cover);
            View updateView = mHolder.getView2(R.id.cl_item_update);
            
            if (isGrid) {
                holder.itemView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            } else {
                holder.itemView.setPadding(0, 0, 0, 0);
            }
            final ShapeableImageView collectionMark =
                    mHolder.getView2(R.id.iv_symbol);
            // The mark's original layout width is saved in a tag on first bind because novel rows
            // overwrite it with WRAP_CONTENT; radio rows restore it from the tag when a recycled
            // holder shows a radio item again.
            if (collectionMark.getTag(R.id.iv_symbol) == null) {
                collectionMark.setTag(R.id.iv_symbol, collectionMark.getLayoutParams().width);
            }
            
            // After forwarding the tap, a visible update badge is hidden and updateCollectMark
            // clears the item's update flag, so later rebinds show the normal mark instead of the
            // badge.
            holder.itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    itemEventListener.onItemClick(v, position);
                    if (updateView.getVisibility() == View.VISIBLE) {
                        updateView.setVisibility(View.INVISIBLE);
                        updateCollectMark(item, collectionMark, isGrid);
                    }
                }
            });
            
            // Forwarded only in grid mode, yet always returns true, so in list mode the press is
            // consumed and no plain click follows.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != itemEventListener && isGrid) {
                        itemEventListener.onItemLongClick(v, position);
                    }
                    return true;
                }
            });
            
            // The more icon calls the long-press handler, giving list rows the action grid cells
            // reach by long-pressing.
            View moreView = mHolder.getView2(R.id.iv_more);
            if (moreView != null) {
                moreView.setOnClickListener(new ClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        if (null != itemEventListener) {
                            itemEventListener.onItemLongClick(v, position);
                        }
                    }
                });
            }
    
            TextView tvUpdateProgress = mHolder.getView2(R.id.tv_update_progress);
            TextView tvListenProgress = mHolder.getView2(R.id.tv_listen_progress);
            
            // An item that is neither radio nor novel keeps its listeners but gets no content.
            if (item.isItemTypeRadio()) {
                DataRadioDrama dataRadioDrama = item.getRadioDramaResp();
                if (dataRadioDrama == null) {
                    return;
                }
                
                mHolder.setText(R.id.tv_item_title, dataRadioDrama.getTitle());
                
                String coverUrl = dataRadioDrama.getCoverPic();
                ImageLoader.getInstance().displayImage((ImageView) ivCollectionCover, coverUrl,
                        ImageOptions.create()
                                .placeholder(R.drawable.bg_placeholder_160_222_manbo)
                                .resize(coverSize, coverSize)
                                .largeScreen(isLargeScreen));
    
                // Badge and mark never show together: with a pending update the badge shows and
                // the mark is hidden; otherwise the mark shows only when a mark URL exists.
                boolean collectedUpdate = dataRadioDrama.isCollectedUpdate();
                if (collectedUpdate) {
                    updateView.setVisibility(View.VISIBLE);
                    collectionMark.setVisibility(View.GONE);
                } else {
                    updateView.setVisibility(View.INVISIBLE);
                    String drawable = dataRadioDrama.getMarkUrl();
                    if (!TextUtils.isEmpty(drawable)) {
                        collectionMark.setVisibility(View.VISIBLE);
                        collectionMark.getLayoutParams().width = (Integer) collectionMark.getTag(R.id.iv_symbol);
                        ImageLoader.getInstance().displayImage(collectionMark, drawable,
                                isGrid ? roundedOptionsLarge : roundedOptionsSmall);
                    } else {
                        collectionMark.setVisibility(View.GONE);
                    }
                }
    
                // 节目的更新进度
                if (null != tvUpdateProgress) {
                    if (item.isItemTypeRadio()) {
                        // End status 1 shows the finished label; otherwise the grid layout shows
                        // the update time string and the list layout the update progress string.
                        if (dataRadioDrama.getEndStatus() == 1) {
                            tvUpdateProgress
                                    .setText(context.getString(R.string.radio_has_finished));
                        } else {
                            if (itemViewType == dramaItemLayoutRes) {
                                tvUpdateProgress.setText(dataRadioDrama.getUpdateProgressTimeStr());
                            } else {
                                tvUpdateProgress.setText(dataRadioDrama.getUpdateProgressStr());
                            }
                        }
                    } else {
                        tvUpdateProgress.setText("");
                    }
                }
                
                // 节目的播放进度
                if (null != tvListenProgress) {
                    // Without watch progress data the not-listened label is set, so a recycled
                    // holder never keeps text from a previous item.
                    DataWatchProgressInfoResp watchProgressInfo = dataRadioDrama.getWatchProgressInfoResp();
                    if (null != watchProgressInfo) {
                        tvListenProgress.setText(watchProgressInfo.getLastWatchExplain());
                    } else {
                        tvListenProgress.setText(R.string.not_to_listen);
                    }
                }
            } else if (item.isItemTypeNovel()) {
                DataNovelDetailWithUserInfo novelBean = item.getNovelResp();
                if (novelBean == null) {
                    return;
                }
                mHolder.setText(R.id.tv_item_title, novelBean.getTitle());
                
                // The novel cover is preferred and the generic cover URL is used only when it is
                // empty.
                String coverPic;
                if (!TextUtils.isEmpty(novelBean.getNovelCover())) {
                    coverPic = novelBean.getNovelCover();
                } else {
                    coverPic = novelBean.getCoverPicUrl();
                }
                ImageLoader.getInstance().displayImage((ImageView) ivCollectionCover, coverPic,
                        ImageOptions.create()
                                .placeholder(R.drawable.icon_default_cover_bg_youdu)
                                .resize(coverSize, coverSize)
                                .largeScreen(isLargeScreen));
                
                boolean collectedUpdate = novelBean.isCollectedUpdate();
                if (collectedUpdate) {
                    updateView.setVisibility(View.VISIBLE);
                    collectionMark.setVisibility(View.GONE);
                } else {
                    updateView.setVisibility(View.INVISIBLE);
                    // Novels always show a fixed local icon at its natural width, which is why
                    // radio rows restore the saved width.
                    collectionMark.setImageResource(R.drawable.base_icon_novel_mark);
                    collectionMark.setVisibility(View.VISIBLE);
                    collectionMark.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                // 节目的更新进度
                if (null != tvUpdateProgress) {
                    // 小说不显示更新时间
                    tvUpdateProgress.setText("");
                }
                
                // 节目的播放进度
                if (null != tvListenProgress) {
                    // 小说不显示播放时间
                    tvListenProgress.setText("");
                }
            }
        } else if (itemViewType == guessLikeTitleLayoutRes) {
            // The change control is shown only if the network is available at bind time; the check
            // is repeated only when the row is bound again.
            Group changeData = mHolder.getView2(R.id.g_change_data);
    
            boolean isNetWorkAvailable = NetworkUtils2.isNetworkAvailable(context);
            changeData.setVisibility(isNetWorkAvailable ? View.VISIBLE : View.GONE);
            
            final LinearLayout llChangeIt = mHolder.getView2(R.id.ll_change_it);
            TextView tvMore = mHolder.getView2(R.id.tv_guess_you_like_more);
            
            final ImageView changeImage = mHolder.getView2(R.id.iv_change_it);
            // The icon starts spinning before the listener is told, and keeps cycling until a
            // PAYLOAD_STOP_REFRESH_ANIM update reaches a title row.
            llChangeIt.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    startRefreshAnim(changeImage);
                    listener.onChangeClick(position);
                }
            });
            
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
        } else if (itemViewType == guessLikeItemLayoutRes || itemViewType == guessLikeListLayoutRes) {
            // Guess-like dramas only forward taps; they have no long-press or more action.
            holder.itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    itemEventListener.onItemClick(v, position);
                }
            });
            bindGuessLikeItem(mHolder, item.getRadioDramaResp());
        }
    }
    
    @Override
    protected void bindPartialItem(RecyclerView.ViewHolder holder, int position, int dataPosition, List<Object> payloadList) {
        // With no payload the whole row is rebound; otherwise only the first payload is examined.
        // The guess-like payload refreshes content and leaves existing listeners, and the stop
        // payload only sets a flag the animator reads when its cycle ends.
        if (payloadList.isEmpty()) {
            bindItemClickListeners(holder, position, dataPosition);
        } else if (PAYLOAD_GUESS_LIKE.equals(payloadList.get(0))) {
            int viewType = getItemViewType(position);
            if (viewType == guessLikeItemLayoutRes || viewType == guessLikeListLayoutRes) {
                TimelineItemResp item = getItem(position);
                if (item != null) {
                    bindGuessLikeItem((BaseViewHolder) holder, item.getRadioDramaResp());
                }
            }
        } else if (PAYLOAD_STOP_REFRESH_ANIM.equals(payloadList.get(0))) {
            if (getItemViewType(position) == guessLikeTitleLayoutRes) {
                refreshStopped = true;
            }
        }
    }
    
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater,
            ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every unmatched view type falls through to the empty guess-like layout.
        if (viewType == emptyLayoutRes) {
            holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(emptyLayoutRes, parent, false), this);
        } else if (viewType == visitorEmptyLayoutRes) {
            // The login button is wired once per holder; its tap casts context to Activity, so the
            // adapter needs an Activity context.
            holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(visitorEmptyLayoutRes,
                            parent, false), this);
            ((BaseViewHolder) holder).getView2(R.id.visitor_login)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpServiceLocator.getInstance().getAppJumpService()
                                    .openLaunchPage((Activity) context, true);
                        }
                    });
        } else if (viewType == guessLikeTitleLayoutRes) {
            holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(guessLikeTitleLayoutRes, parent, false),
                    this);
        } else if (viewType == guessLikeItemLayoutRes) {
            holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(guessLikeItemLayoutRes, parent, false),
                    this);
        } else if (viewType == guessLikeListLayoutRes) {
            holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(guessLikeListLayoutRes, parent, false),
                    this);
        } else if (viewType == dramaItemLayoutRes) {
            holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(dramaItemLayoutRes, parent, false), this);
        } else if (viewType == dramaListLayoutRes) {
            holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(dramaListLayoutRes, parent, false), this);
        } else {
            holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(guessLikeEmptyLayoutRes, parent, false),
                    this);
        }
        return holder;
    }
    
    @Override
    public void setData2(List<TimelineItemResp> list) {
        // Every non-empty list, whatever its size, is copied into timelineItems and that copy goes
        // to the base class; a null or empty list clears all items instead.
        if (list != null && list.size() > 0) {
            timelineItems.clear();
            timelineItems.addAll(list);
            
            if (timelineItems.size() == 2) {
                TimelineItemResp emptyItem = timelineItems.get(1);
                if (emptyItem == null || emptyItem.getItemType() != ITEM_TYPE_EMPTY) {
                    super.setData2(timelineItems);
                    return;
                } else {
                    super.setData2(timelineItems);
                    return;
                }
            }
            super.setData2(timelineItems);
        } else {
            clearItems();
        }
        
    }
    
    /**
     * Receives taps on a guess-like title row: the more link, and the change control, whose
     * callback gets that title row's adapter position.
     */
    public void setListener(GuessLikeListener listener) {
        this.listener = listener;
    }
    
    interface GuessLikeListener {
        void onMoreClick();
        
        void onChangeClick(int position);
    }
    
    private GuessLikeListener listener;
    
    private void bindGuessLikeItem(BaseViewHolder viewHolder, DataRadioDrama dataRadioDrama) {
        // Shared by the full bind and the guess-like payload bind so both apply the same padding
        // and content; grid cells get side gutters but no bottom gap.
        if (null == viewHolder || null == dataRadioDrama) {
            return;
        }
        
        boolean isGrid = this.displayMode == DISPLAY_MODE_GRID;
        if (isGrid) {
            viewHolder.itemView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        } else {
            viewHolder.itemView.setPadding(0, 0, 0, 0);
        }
        
        // The drama's desc fills the description slot, with the guess-like placeholder shown while
        // the cover loads.
        bindGuessLikeContent(dataRadioDrama.getTitle(),
                dataRadioDrama.getCoverPic(),
                dataRadioDrama.getMarkUrl(),
                viewHolder,
                R.drawable.bg_placeholder_94_53,
                dataRadioDrama.getDesc(),
                isGrid);
    }
    
    private void bindGuessLikeContent(String title, String coverPic, String collectMark,
            BaseViewHolder viewHolder, int radioItemDefaultCover, String broadcastTime, boolean isGrid) {
        // The description view is looked up as optional; title, cover and mark views are
        // dereferenced directly and must exist in both guess-like layouts.
        TextView title_guess_like = (TextView) viewHolder.getView2(R.id.tv_item_title_guess_like);
        ImageView image_guess_like = (ImageView) viewHolder.getView2(R.id.iv_rank_bg_guess_like);
        ImageView iv_symbol = (ImageView) viewHolder.getView2(R.id.iv_symbol_guess_like);
        TextView tv_item_desc_guess_like = (TextView) viewHolder.getView2(R.id.tv_item_desc_guess_like);
        
        title_guess_like.setText(title);
        ImageLoader.getInstance().displayImage(image_guess_like, coverPic,
                ImageOptions.create()
                        .resize(coverSize, coverSize)
                        .placeholder(radioItemDefaultCover)
                        .largeScreen(isLargeScreen));
        // An empty mark URL hides the mark view so a recycled row does not keep a previous drama's
        // mark.
        if (!TextUtils.isEmpty(collectMark)) {
            iv_symbol.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(iv_symbol, collectMark,
                    isGrid ? roundedOptionsLarge : roundedOptionsSmall);
        } else {
            iv_symbol.setVisibility(View.GONE);
        }
        
        if (tv_item_desc_guess_like != null) {
            tv_item_desc_guess_like.setText(broadcastTime);
        }
    }
    
    private void startRefreshAnim(ImageView imageView) {
        // The single animator is built lazily on the first tap: each cycle turns the icon from 0
        // to 720 degrees over 1500ms on a cubic Bezier ease curve, and its end listener starts
        // another cycle unless refreshStopped is set.
        if (refreshAnimator == null) {
            refreshAnimator = ObjectAnimator.ofFloat(imageView, PROPERTY_TARGET, 0f, 360f * 2);
            refreshAnimator.setDuration(ANIM_DURATION);
            refreshAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (refreshStopped) {
                        stopRefreshAnim();
                    } else {
                        refreshAnimator.start();
                    }
                }
            });
            refreshAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
        }
        // Pointed at the icon of the latest tapped title row, then started unless it is already
        // running.
        refreshAnimator.setTarget(imageView);
        if (refreshAnimator.isRunning()) {
            return;
        }
        refreshAnimator.start();
    }
    
    private void stopRefreshAnim() {
        // Resetting the flag first lets the next tap spin again; called from the end listener,
        // where skipping the restart is what stops the spin.
        refreshStopped = false;
        if (refreshAnimator != null && refreshAnimator.isRunning()) {
            refreshAnimator.cancel();
        }
    }
    
    /**
     * 广播剧内容真正更新后，设置本地角标为更新后的角标(空字符是隐藏角标)
     */
    private void updateCollectMark(TimelineItemResp item, ImageView collectionMark, boolean isGrid) {
        // For radio items the update flag is cleared on the data object and its mark URL shown; if
        // no update was pending, markUrl stays empty and the mark is hidden. Novel items only have
        // the flag cleared, leaving the mark view unchanged.
        if (item.isItemTypeRadio()) {
            DataRadioDrama dataRadioDrama = item.getRadioDramaResp();
            String markUrl = "";
            if (null != dataRadioDrama && dataRadioDrama.isCollectedUpdate()) {
                dataRadioDrama.setCollectedUpdate(false);
                markUrl = dataRadioDrama.getMarkUrl();
            }
            if (!TextUtils.isEmpty(markUrl)) {
                collectionMark.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(collectionMark, markUrl,
                        isGrid ? roundedOptionsLarge : roundedOptionsSmall);
                
            } else {
                collectionMark.setVisibility(View.GONE);
            }
        } else if (item.isItemTypeNovel()) {
            DataNovelDetailWithUserInfo novelBean = item.getNovelResp();
            if (null != novelBean && novelBean.isCollectedUpdate()) {
                novelBean.setCollectedUpdate(false);
            }
        }
    }
    
    /**
     * Only stores the mode; layouts, padding and mark corners follow it on the next bind of each
     * row.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
