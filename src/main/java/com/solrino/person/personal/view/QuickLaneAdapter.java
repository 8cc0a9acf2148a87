/*
 * Renders a three-column grid of personal-page shortcut tiles and turns a tile tap into navigation
 * plus an analytics event. The constructor computes one tile size and three image-load option
 * sets, which every bind reuses. Binding picks images and the count badge from the shortcut's
 * numeric id; for id 2 it first refreshes the item from the person module service. Each view
 * holder keeps the adapter's data list from creation time. On a tap it looks up the shortcut by
 * current adapter position and switches on the same id to choose a destination, with ids 1, 3, 4
 * and 6 guarded by a login check.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;
import chat.JumpServiceLocator;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.person.DataShortcut;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.listen.MyListenActivity;
import com.solrino.person.my.download.activity.MyDownloadActivity;
import com.solrino.person.my.history.MyHistoryActivity;
import com.solrino.person.my.purchase.MyPurchaseActivity;
import com.solrino.sharedbox.utils.UserTypeChecker;
import personal.layout.PersonalLayoutHelper;
import account.ServiceHub;
import ui.click.DebouncedClickListener;

import java.util.HashMap;
import java.util.List;

@Deprecated
public class QuickLaneAdapter extends BaseRecyclerAdapter<DataShortcut> {
    private static final String logTag = "i";
    /**
     * Used for inflation, analytics and the download-shortcut lookup, so it must outlive the
     * adapter's use.
     */
    private Context context;
    private int itemWidth, itemHeight;
    private ImageLoadOptions laneBgOptions, laneCoverOptions, laneLabelOptions;

    public QuickLaneAdapter(Context context) {
        this.context = context;
        // Screen width minus 50dp of total gutters, split evenly over three columns; e.g. a 1080px
        // screen at density 3 gives (1080 - 150) / 3 = 310px per tile.
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 50)) / 3;
        // Tile height is derived from the width through a fixed aspect ratio, so tiles in every
        // row share one size.
        itemHeight = DensityUtils.getHeightByRatio(1.7258065f, itemWidth);

        // These options are built once and shared by every bind. All three deliver
        // Bitmaps.
        laneBgOptions = ImageLoadOptions.create().setResizeSizePx(itemHeight, itemHeight).enableBitmapResult().setPlaceholderAndErrorDrawable(R.color.color_EFEFEF);
        // The cover is decoded at a third of the tile height and blurred, which keeps the blurred
        // bitmap small.
        laneCoverOptions = ImageLoadOptions.create().setResizeSizePx(itemHeight / 3, itemHeight / 3).enableBitmapResult().setDefaultBlur().setPlaceholderAndErrorDrawable(R.color.color_EFEFEF);
        // Unlike the other two, the label falls back to a dedicated default icon rather than a
        // flat colour.
        laneLabelOptions = ImageLoadOptions.create().setResizeSizePx(itemHeight, itemHeight).enableBitmapResult().setPlaceholderAndErrorDrawable(R.drawable.person_icon_lane_cover_label_default);
    }

    /**
     * Sends one analytics event for the given page and event name; params may be null, as every
     * tap handler passes except the playlist one.
     */
    public void reportClick(String pageId, String eventName, String position, HashMap<String, String> params) {
        AnalyticsManager.getInstance().createEventBuilderForPage(context, pageId, eventName)
                .setPosition(position)
                .setParams(params)
                .send();
    }

    /**
     * Playlist tap event on the "consume" page; the member type is attached only when an account
     * is present, otherwise the map goes out empty.
     */
    private void reportMyPlaylistClick() {
        HashMap<String, String> map = new HashMap<>(2);
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            map.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "click_my_playlist")
                .setPosition("1")
                .setParams(map)
                .send();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        QuickLaneViewHolder quickLaneViewHolder = (QuickLaneViewHolder) holder;
        DataShortcut dataShortcut = getItem(position);
        if (null != dataShortcut) {
            // The shortcut id arrives wider than int and is narrowed here; both the binding rules
            // and the tap switch rely on these small int values.
            int id = (int) dataShortcut.getId();
            // Id 2 is refreshed on every bind so its count and picture follow the person module's
            // current data; the values are written into the list item itself, so later binds and
            // taps see them too.
            if (id == 2) {
                //下载
                DataShortcut download = ServiceHub.getInstance().getPersonModuleService().getShortcut(context);
                // If the service returns null, the item keeps whatever count and picture it
                // already had.
                if (download != null) {
                    dataShortcut.setCount(download.getCount());
                    dataShortcut.setPicUrl(download.getPicUrl());
                }
            }

            // Without a picture URL both background layers show bundled defaults instead of the
            // colour placeholder set in the options.
            if (TextUtils.isEmpty(dataShortcut.getPicUrl())) {
                quickLaneViewHolder.laneBgView.setImageResource(R.drawable.person_icon_lane_bg_default);
                quickLaneViewHolder.laneCoverView.setImageResource(R.drawable.person_icon_lane_cover_bg_default);
            } else {
                UxinImageLoader.getInstance().displayWithOptions(quickLaneViewHolder.laneBgView, dataShortcut.getPicUrl(), laneBgOptions);
                UxinImageLoader.getInstance().displayWithOptions(quickLaneViewHolder.laneCoverView, dataShortcut.getPicUrl(), laneCoverOptions);
            }

            // The label is always requested, even with an empty icon URL, leaving the label
            // options' placeholder to cover that case.
            UxinImageLoader.getInstance().displayWithOptions(quickLaneViewHolder.laneLabelView, dataShortcut.getIconUrl(), laneLabelOptions);

            quickLaneViewHolder.titleView.setText(dataShortcut.getName());

            // Only ids 2, 3 and 4 show a count; every other id hides the badge, so a recycled
            // holder never shows a stale number.
            if (id == 2 || id == 3 || id == 4) {
                quickLaneViewHolder.countView.setVisibility(View.VISIBLE);
                quickLaneViewHolder.countView.setText(NumberFormatUtil.formatCount(dataShortcut.getCount()));
            } else {
                quickLaneViewHolder.countView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied; the holder
        // sets the tile's size explicitly instead.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_personl_quick_lane_item, null);
        // Hands over the current data list object; taps read from that reference rather than
        // calling back into the adapter.
        return new QuickLaneViewHolder(view, itemWidth, itemHeight, getDataList());
    }

    private class QuickLaneViewHolder extends RecyclerView.ViewHolder {
        private View itemLayout;
        private ShapeableImageView laneBgView, laneCoverView, laneLabelView;
        private TextView titleView, countView;

        public QuickLaneViewHolder(View itemView, int width, int height, List<DataShortcut> shortcutList) {
            super(itemView);
            // The debounced listener stops rapid repeated taps from launching the same screen more
            // than once.
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (null == shortcutList) {
                        AppLogger.common(logTag, "shortcutList is null");
                        return;
                    }

                    // The position is read at tap time, not bind time; it is -1 when the holder is
                    // no longer bound, which the range check below rejects.
                    int position = QuickLaneViewHolder.this.getAdapterPosition();
                    if (position >= 0 && position < shortcutList.size()) {
                        DataShortcut shortcut = shortcutList.get(position);
                        if (null != shortcut) {
                            // Each case opens one destination and logs one event; ids with no case
                            // do nothing but still end at the return below without logging.
                            switch ((int) shortcut.getId()) {
                                case 1:
                                    // A true result means the user is not logged in and has been
                                    // redirected, so the tap stops there without navigating or
                                    // reporting.
                                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(itemView.getContext())) {
                                        return;
                                    }
                                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoomRecommendationActivity(itemView.getContext());
                                    reportClick("default", "click_my_carrylive", "1", null);
                                    break;
                                case 2:
                                    MyDownloadActivity.Companion.launch(itemView.getContext(), 0);
                                    reportClick("default", "click_my_download", "1", null);
                                    break;
                                case 3:
                                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(itemView.getContext())) {
                                        return;
                                    }
                                    MyPurchaseActivity.Companion.start(itemView.getContext(), 0);
                                    reportClick("default", "click_my_buy_list", "1", null);
                                    break;
                                case 4:
                                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(itemView.getContext())) {
                                        return;
                                    }
                                    // Ids 4 and 6 open the same main screen with the
                                    // "main_collection" target and differ only in the event name
                                    // reported.
                                    JumpServiceLocator.getInstance().getAppJumpService().launchMain(itemView.getContext(), false, 0, "main_collection", 0);
                                    reportClick("default", "his_collection_list", "1", null);
                                    break;
                                case 5:
                                    MyHistoryActivity.Companion.launch(itemView.getContext(), 0);
                                    reportClick("default", "click_play_history", "1", null);
                                    break;
                                case 6:
                                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(itemView.getContext())) {
                                        return;
                                    }
                                    JumpServiceLocator.getInstance().getAppJumpService().launchMain(itemView.getContext(), false, 0, "main_collection", 0);
                                    reportClick("default", "click_my_collection", "1", null);
                                    break;
                                case 7:
                                    MyListenActivity.Companion.launch(itemView.getContext());
                                    // Id 7 uses the playlist event, which carries the member type,
                                    // instead of the generic reportClick.
                                    reportMyPlaylistClick();
                                    break;
                                default:
                                    break;
                            }
                            // Returning here keeps the fall-through logs below for the null-item
                            // and out-of-range cases only.
                            return;
                        }

                        AppLogger.common(logTag, "dataShortcut is null " + position);
                        return;
                    }

                    AppLogger.common(logTag, "getAdapterPosition " + position + " shortcutList size " + shortcutList.size());
                }
            });
            itemLayout = itemView.findViewById(R.id.v_item);
            laneBgView = itemView.findViewById(R.id.iv_lane_bg);
            laneCoverView = itemView.findViewById(R.id.iv_lane_cover_bg);
            laneLabelView = itemView.findViewById(R.id.iv_lane_cover_label);
            titleView = itemView.findViewById(R.id.tv_title);
            countView = itemView.findViewById(R.id.tv_count);

            // The cast requires the v_item view's parent in the item layout to be a
            // ConstraintLayout; otherwise this throws when a holder is created.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            itemLayout.setLayoutParams(layoutParams);

            // Corner shapes are applied once, when the holder is created, and only when this
            // user-type check passes.
            if (UserTypeChecker.getInstance().isCurrentCode14()) {
                PersonalLayoutHelper.getInstance().applyCornerShapes(itemLayout, laneBgView, laneCoverView, laneLabelView);
            }
        }
    }
}
