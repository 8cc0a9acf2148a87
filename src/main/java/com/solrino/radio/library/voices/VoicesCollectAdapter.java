/*
 * Shows a user's collected voice sets in a RecyclerView using the same row types as the music
 * collection: grid or list layout by viewMode, with placeholder items as an empty or visitor-login
 * row. List rows also carry listen progress, a play button and text colors that reflect play
 * state. refreshPlayStatus notifies every row with a payload token. bindItemClickWithPayloads then
 * re-reads the play state and recolors text on list rows only, and hands other cases to the base
 * class for a full rebind. Both the full bind and the payload path share applyPlayStateColors, so
 * a row looks the same whichever path last drew it.
 */
package com.solrino.radio.library.voices;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.voice.IVoiceService;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.sharedbox.radio.view.CommonPlayView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import account.ServiceHub;
import ui.click.DebouncedClickListener;
import app.log.AppLogger;
import router.UxRouter;

public class VoicesCollectAdapter extends BaseRecyclerAdapter<TimelineItemResp> {

    private static final String TAG = "VoicesCollectAdapter";

    /**
     * These layout ids double as the view types compared in createViewHolder and in the payload
     * check.
     */
    public final int layoutItem = R.layout.radio_item_voices_collection_layout;
    public final int layoutItemList = R.layout.radio_item_voices_collection_list_layout;
    public final int layoutEmpty = R.layout.radio_item_collection_empty;
    public final int layoutVisitorEmpty = R.layout.radio_item_collection_visitor_empty;

    /**
     * Matched against item.getItemType() to turn an item into an empty or visitor row.
     */
    public static final int ITEM_TYPE_PLACEHOLDER = -1001;
    /**
     * Compared with equals against each payload. Any other payload object is ignored by the
     * partial refresh.
     */
    private final String payloadPlayStatus = "PAYLOAD_REFRESH_PLAY_STATUS";

    private final Context context;
    private final int itemWidth;
    private final int itemPaddingHorizontal;
    private final int itemPaddingBottom;
    /**
     * Changed by setLowEndDevice; when true, covers are loaded as static images.
     */
    private boolean lowEndDevice;
    private final ImageLoadOptions smallMarkOptions;
    private final ImageLoadOptions largeMarkOptions;
    /**
     * 0 means grid layout with padding, long-press and the large mark. Any other value means list
     * layout with progress, a play button and the small mark.
     */
    private int viewMode = 0;

    public VoicesCollectAdapter(Context context) {
        this.context = context;
        // Three columns separated by four 12dp gaps. On a 1080px, density-3 screen this gives
        // (1080 - 4*36) / 3 = 312px per square cover.
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12.0F) * 4) / 3;
        itemPaddingHorizontal = DisplayUtils.dp2px(context, 6.0F);
        itemPaddingBottom = DisplayUtils.dp2px(context, 14.0F);
        lowEndDevice = DeviceUtils.isMemoryLow();
        smallMarkOptions = ImageLoadOptions.create()
                                           .setResizeHeightDp(14)
                                           .enableOriginalSize();
        largeMarkOptions = ImageLoadOptions.create()
                                           .setResizeHeightDp(18)
                                           .enableOriginalSize();

    }

    /**
     * Login is read on every call, so placeholder rows follow the login state when bound. A null
     * item falls back to a content layout.
     */
    @Override protected int getItemType2(int position) {
        TimelineItemResp item = getItem(position);
        if (item == null) {
            return viewMode == 0 ? layoutItem : layoutItemList;
        }
        if (item.getItemType() == ITEM_TYPE_PLACEHOLDER) {
            boolean login = ServiceHub.getInstance().getAccountService().isLogin();
            return login ? layoutEmpty : layoutVisitorEmpty;
        }
        return viewMode == 0 ? layoutItem : layoutItemList;
    }

    /**
     * Returns the mini player's current height as the footer style.
     */
    @Override protected int getFooterStyle() {
        return MiniPlayerManager.getInstance().getMiniPlayerHeight();
    }

    @Override protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override protected boolean shouldShowMiniPlayer() {
        return true;
    }

    /**
     * Unmatched view types, layoutEmpty included, are inflated as the plain empty row.
     */
    @Override protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == layoutItem) {
            return new BaseViewHolder(
                    LayoutInflater.from(context).inflate(layoutItem, parent, false),
                    VoicesCollectAdapter.this);
        }

        if (viewType == layoutItemList) {
            return new BaseViewHolder(
                    LayoutInflater.from(context).inflate(layoutItemList, parent, false),
                    VoicesCollectAdapter.this);
        }

        if(viewType == layoutVisitorEmpty) {
            BaseViewHolder holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(layoutVisitorEmpty, parent, false),
                    VoicesCollectAdapter.this);
            // Casts the context to Activity on click, so the adapter must be created with an
            // Activity context.
            holder.getView(R.id.visitor_login).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    JumpServiceLocator.getInstance().getAppJumpService()
                                      .openLaunchPage((Activity) VoicesCollectAdapter.this.context, true);
                }
            });
            return holder;
        }
        return new BaseViewHolder(
                LayoutInflater.from(context).inflate(layoutEmpty, parent, false),
                VoicesCollectAdapter.this);
    }

    @Override
    protected void bindItemClick(
            final RecyclerView.ViewHolder holder,
            @SuppressLint("RecyclerView") final int position,
            int startPosition) {

        // Stops for a null holder, a null item, a plain empty row, or an item with no set data.
        // After these checks, setResp is non-null for the rest of the bind.
        if(holder == null) {
            return;
        }

        TimelineItemResp item = getItem(position);
        if(item == null) {
            return;
        }

        int viewType = getItemViewType(position);
        if (viewType == layoutEmpty) {
            return;
        }

        DataRadioDramaSet setResp = item.getRadioDramaSetResp();
        if(setResp == null) {
            return;
        }

        // Fixed at bind time and captured by the listeners, so a later setViewMode does not change
        // the behavior of rows that are already bound.
        final boolean longClickEnabled = viewMode == 0;
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        if (longClickEnabled) {
            holder.itemView.setPadding(
                    itemPaddingHorizontal,
                    0,
                    itemPaddingHorizontal,
                    itemPaddingBottom);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }

        // Opens the item with the position captured at bind.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        // Returns true even when long-press is disabled, which consumes the gesture so no click
        // fires after it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null && longClickEnabled) {
                    itemClickListener.onItemLongClick(v, position);
                }
                return true;
            }
        });
        // Only some layouts include this view. When present, tapping it routes to the long-click
        // callback in either mode.
        View moreView = viewHolder.getView(R.id.iv_more);
        if (moreView != null) {
            moreView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(v, position);
                    }
                }
            });
        }

        TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_voices_title);
        tvTitle.setText(setResp.getSetTitle());
        ImageView ivCover =
                (ImageView) viewHolder.getView(R.id.iv_voice_cover);
        // Square resize to itemWidth. When lowEndDevice is true, only a static image is shown.
        String setPic = setResp.getSetPic();
        UxinImageLoader.getInstance().displayWithOptions(
                ivCover,
                setPic,
                ImageLoadOptions
                        .create()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo)
                        .setResizeSizePx(itemWidth, itemWidth)
                        .setForceStaticImage(lowEndDevice));
        // Shown in both layouts. The mark is hidden when the URL is empty and otherwise sized by
        // mode, as the inline comment states.
        String url200160 = setResp.getMarkUrl();
        ImageView ivSymbol = (ImageView) viewHolder.getView(R.id.iv_symbol);
        if (!TextUtils.isEmpty(url200160)) {
            ivSymbol.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(
                    ivSymbol,
                    url200160,
                    //viewMode==0 使用largeMarkOptions; viewMode == 1使用smallMarkOptions;
                    longClickEnabled ? largeMarkOptions : smallMarkOptions);
        } else {
            ivSymbol.setVisibility(View.GONE);
        }
        TextView tvCreator = (TextView) viewHolder.getView(R.id.tv_creator);
        String singerName = setResp.getSingerName();
        tvCreator.setText(singerName);
        // Only list rows get progress text, the play button and the play-state colors.
        if (!longClickEnabled) {
            TextView tvListenProgress = (TextView) viewHolder.getView(R.id.tv_listen_progress);
            // The voice service is looked up by route path. If it is absent, the progress text is
            // cleared, so a recycled row shows no stale value.
            IVoiceService voiceService = (IVoiceService) UxRouter.getInstance().findProviderByPath("/collect/voice");
            if (voiceService != null) {
                // Saved progress for this set comes from the radio module, and voiceService
                // formats it together with the set's duration. A " · " prefix is added only when a
                // creator name is shown beside it.
                long progress = ServiceHub.getInstance().getRadioModuleService().getSetProgress(setResp);
                String timeText = voiceService.formatProgress(setResp.getDuration(), progress);
                if (!TextUtils.isEmpty(singerName)) {
                    tvListenProgress.setText(String.format(" · %s", timeText));
                } else {
                    tvListenProgress.setText(timeText);
                }
            } else {
                tvListenProgress.setText("");
            }
            CommonPlayView playView = (CommonPlayView) viewHolder.getView(R.id.play_view);
            // Binds the play view to this set's id. The boolean it returns is used as the playing
            // flag that picks the text colors.
            playView.setPlayPauseIcons(R.drawable.radio_icon_voice_stop, R.drawable.radio_icon_voice_play);
            playView.setItemId(setResp.getSetId());
            applyPlayStateColors(playView.updatePlayState(false), tvListenProgress, tvCreator, tvTitle);
            playView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Starts playback of this set, passing a source tag identifying this screen.
                    ServiceHub.getInstance().getRadioModuleService()
                              .playDrama(VoicesCollectAdapter.this.context, "Android_VoicesCollectFragment", null, setResp, false, false, true);
                }
            });
        }
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int position, int startPosition, List<Object> payloads) {
        // Only list rows with a non-empty payload list get the partial path. Everything else goes
        // to the base class for a full rebind.
        if(payloads == null || payloads.isEmpty() || getItemViewType(position) != layoutItemList) {
            AppLogger.common(TAG, "ItemViewType != VIEW_ITEM_LIST return refresh all");
            super.bindItemClickWithPayloads(holder, position, startPosition, payloads);
            return;
        }
        // A holder that is not a BaseViewHolder falls through and nothing is redrawn for it.
        if(holder instanceof BaseViewHolder) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            CommonPlayView playView = (CommonPlayView) viewHolder.getView(R.id.play_view);
            // A list row without a play view cannot be refreshed partially, so it is rebound in
            // full.
            if(playView == null) {
                AppLogger.common(TAG, "playView == null return refresh all");
                super.bindItemClickWithPayloads(holder, position, startPosition, payloads);
                return;
            }
            TextView tvListenProgress = (TextView) viewHolder.getView(R.id.tv_listen_progress);
            TextView tvCreator = (TextView) viewHolder.getView(R.id.tv_creator);
            TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_voices_title);
            // Each matching payload triggers one recolor. If notifications merge, repeated tokens
            // just repeat the same work.
            for (Object payload : payloads) {
                if(payloadPlayStatus.equals(payload)) {
                    applyPlayStateColors(playView.updatePlayState(true), tvListenProgress, tvCreator, tvTitle);
                }
            }
        }
    }

    /**
     * Shared by the full bind and the play-status payload, so both paths give a row the same
     * colors.
     */
    private void applyPlayStateColors(boolean isPlaying, TextView tvListenProgress, TextView tvCreator, TextView tvTitle) {
        //是否正在播放
        if (isPlaying) {
            // The playing color is read from context resources. The idle colors below come from
            // SkinCompat, so they follow the active skin.
            tvListenProgress.setTextColor(this.context.getColor(R.color.color_text_999D46F9));
            tvCreator.setTextColor(this.context.getColor(R.color.color_text_999D46F9));
            tvTitle.setTextColor(this.context.getColor(R.color.color_text_999D46F9));
        } else {
            tvListenProgress.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text_2nd));
            tvCreator.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text_2nd));
            tvTitle.setTextColor(skin.support.SkinCompat.getColor(R.color.color_text));
        }
    }

    public void setLowEndDevice(final boolean should) {
        this.lowEndDevice = should;
    }

    /**
     * @param mode 0 使用普通条目布局并支持长按，其他值使用列表条目布局
     */
    public void setViewMode(int mode) {
        this.viewMode = mode;
    }

    public void refreshPlayStatus() {
        // Sends the payload to every position that getItemCount reports. Grid rows and rows
        // without a play view take the full rebind path in bindItemClickWithPayloads.
        notifyItemRangeChanged(0, getItemCount(), payloadPlayStatus);
    }
}
