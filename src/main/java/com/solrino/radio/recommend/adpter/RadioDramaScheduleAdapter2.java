/*
 * Renders one card per date node in a RecyclerView: onCreateViewHolder inflates the week-card
 * layout for every view type, and onBindViewHolder picks a tint color, fills the card's horizontal
 * schedule row through bindScheduleList, loads a large cover from the first entry's drama and
 * paints a top-to-bottom gradient behind it. The row is rebuilt from scratch on each bind, with
 * one inflated item view per entry. Tapping an item opens the schedule list for its date node,
 * while tapping its cover or title reports a click event and opens that drama's detail page.
 * contentWidth is shared state that each bind overwrites before it is used.
 */
package com.solrino.radio.recommend.adpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import app.fragment.contract.ParamsCallback;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaNode;
import com.solrino.data.radio.DataRadioDramaTime;
import com.solrino.radio.R;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.radio.recommend.RadioDramaScheduleListActivity;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import ui.click.DebouncedClickListener;
import image.ImageScaleMode;

import java.util.HashMap;
import java.util.List;

public class RadioDramaScheduleAdapter2 extends BaseRecyclerAdapter<DataRadioDramaNode> {

    private Context context;
    /**
     * Shared by every mark icon load in bindScheduleList, resized to an 18dp height and kept at
     * original size.
     */
    private ImageLoadOptions imageOptions;
    /**
     * Passed as the force-static-image option of each entry cover; the setter triggers no rebind,
     * so a change shows only on views bound after it.
     */
    private boolean showRoundCorner;

    private int itemWidth;
    private int itemHeight;
    /**
     * Card cover dimension, 223dp in pixels, used together with contentWidth to size the large
     * cover load.
     */
    private int coverWidth;
    /**
     * Set on each bind to 110dp per entry, so it only holds the value for the card being bound; a
     * three-entry node gives 330dp converted to pixels.
     */
    private int contentWidth;

    /**
     * Fallback tint when the node's color is missing or is not seven characters starting with '#'.
     */
    private final String defaultColor = "#434343";
    /**
     * Alpha of the gradient's top stop: 0.92 * 255 = 234.6, which withAlpha truncates to 234.
     */
    private final float gradientAlpha = 0.92f;

    public RadioDramaScheduleAdapter2(Context context) {
        this.context = context;
        coverWidth = DensityUtils.dp2px(context, 223);
        itemWidth = DensityUtils.dp2px(this.context, 97);
        itemHeight = DensityUtils.dp2px(this.context, 97);
        imageOptions = ImageLoadOptions.create()
                .setResizeHeightDp(18)
                .enableOriginalSize();
    }

    public void setShowRoundCorner(boolean showRoundCorner) {
        this.showRoundCorner = showRoundCorner;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataRadioDramaNode data = getItem(position);
        List<DataRadioDramaTime> itemRespList = data.getFilterRadioDramaTimeRespList();
        // A node with a null or empty filtered list clears the card and binds nothing, not even
        // the color or the cover.
        if (itemRespList == null || itemRespList.size() == 0) {
            if (holder instanceof WeekCardViewHolder) {
                WeekCardViewHolder emptyHolder = (WeekCardViewHolder) holder;
                // Recycled holders keep the previous node's children and images, so they are
                // cleared here or the empty card would show stale content.
                WeekCardViewHolder.getScheduleList(emptyHolder).removeAllViews();
                WeekCardViewHolder.getCoverImage(emptyHolder).setImageDrawable(null);
                WeekCardViewHolder.getBgImage(emptyHolder).setImageDrawable(null);
            }
            return;
        }
        String color = data.getColor();
        // Accepts only the #RRGGBB form: "#1A2B3C" passes, while "1A2B3C" or the nine-character
        // "#801A2B3C" fall back to defaultColor.
        if (TextUtils.isEmpty(color) || !color.startsWith("#") || color.length() != 7) {
            color = defaultColor;
        }
        if (holder instanceof WeekCardViewHolder) {
            WeekCardViewHolder viewHolder = (WeekCardViewHolder) holder;
            bindScheduleList(WeekCardViewHolder.getScheduleList(viewHolder), itemRespList, data.getDateNodeFormat());
            // Computed after the row is bound and before the cover load below, which uses it as a
            // resize dimension.
            contentWidth = DensityUtils.dp2px(context, itemRespList.size() * 110);
            // The large cover comes from the first entry only; when that entry has no drama, no
            // cover load is started for this bind.
            DataRadioDrama resp = itemRespList.get(0).getRadioDramaResp();
            if (resp != null) {
                UxinImageLoader.getInstance().displayWithOptions(WeekCardViewHolder.getCoverImage(viewHolder), resp.getCoverPic(), ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(ImageScaleMode.DEFAULT)
                        .setResizeSizePx(contentWidth, coverWidth));
            }
            // parseColor on a #RRGGBB string yields an opaque color, so the bottom stop is fully
            // opaque and the top stop is the same color at alpha 234; with the default that is
            // 0xEA434343 over 0xFF434343.
            int[] colors = new int[]{withAlpha(gradientAlpha, Color.parseColor(color)), Color.parseColor(color)};
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            WeekCardViewHolder.getBgImage(viewHolder).setImageDrawable(gd);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout params apply, but not attached, since
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_recommend_radio_drama_schedule_week_card, parent, false);
        return new WeekCardViewHolder(view);
    }

    /**
     * Replaces the top byte of a packed ARGB color: alpha is scaled to 0-255, clamped, and added
     * above the masked RGB bits, which cannot overlap it. For 0.92 and 0xFF434343, 234 is 0xEA,
     * giving 0xEA434343.
     */
    private int withAlpha(float alpha, int color) {
        int alphaInt = (int) (alpha * 255f);
        int alphaValue = Math.min(255, Math.max(0, alphaInt));
        return (color & 0xFFFFFF) + (alphaValue << 24);
    }

    /**
     * Sends the drama-click analytics event; a null drama reports nothing. When the hosting
     * context implements ParamsCallback, page parameters built from the drama are submitted to it
     * before the event goes out, with the drama id as relation data and click type "4" as extra
     * data.
     */
    private void reportDramaClick(DataRadioDrama data) {
        if (data == null) {
            return;
        }
        HashMap<String, String> workMap = new HashMap<>(2);
        workMap.put("workId", String.valueOf(data.getRadioDramaId()));
        HashMap<String, String> extMap = new HashMap<>(2);
        extMap.put("radioplay_click_type", "4");
        if (context instanceof ParamsCallback) {
            HashMap<String, String> pageParams = RadioReportParams.buildPageParams(context, data, 0);
            ((ParamsCallback) context).submitParams(pageParams);
        }
        HashMap<String, Object> radioDramaMap = RadioReportParams.buildDramaParams(data, 0);
        AnalyticsManager.getInstance().createEvent("consume", "click_radioplay")
                .setCurrentPage("recommend_timelist_details")
                .setSourcePage("")
                .setEventType("1")
                .setRelationData(workMap)
                .setPmObject(radioDramaMap)
                .setExtraParams(extMap)
                .report();
    }

    /**
     * Existing children are removed first because the LinearLayout belongs to a recycled holder.
     * Each entry then gets a freshly inflated item view, bound and added in list order, so the
     * row's child order follows the entries it shows.
     */
    private void bindScheduleList(LinearLayout list, List<DataRadioDramaTime> itemRespList, String dateNodeFormat) {
        list.removeAllViews();
        if (null == itemRespList || itemRespList.size() == 0) {
            return;
        }
        for (int i = 0; i < itemRespList.size(); i++) {
            // Inflated with no parent, so the layout root's own layout_ attributes are dropped and
            // addView gives it the LinearLayout's default params.
            View view = LayoutInflater.from(context).inflate(R.layout.radio_item_recommend_radio_drama_schedule_view, null);
            if (null == view) {
                continue;
            }
            ScheduleItemViewHolder viewHolder = new ScheduleItemViewHolder(view);
            DataRadioDramaTime timeResp = itemRespList.get(i);
            // A null entry adds no view, so the row can hold fewer children than the list has
            // entries.
            if (null == timeResp) {
                continue;
            }
            DataRadioDrama resp = timeResp.getRadioDramaResp();
            // An entry without drama data still takes its place in the row, but unfilled and
            // without click listeners.
            if (null == resp) {
                list.addView(view);
                continue;
            }
            UxinImageLoader.getInstance()
                    .displayWithOptions(ScheduleItemViewHolder.getCoverView(viewHolder), resp.getCoverPic(), ImageLoadOptions.create()
                            .setResizeSizeDp(97, 97)
                            .setPlaceholderAndErrorDrawable(ImageScaleMode.DEFAULT)
                            .setForceStaticImage(showRoundCorner));
            ScheduleItemViewHolder.getTitleView(viewHolder).setText(resp.getTitle());
            //相同时间的节目不显示时间/星期和圆点
            if (timeResp.hasSameTimeBefore()) {
                // INVISIBLE rather than GONE keeps the space, so the item stays aligned with
                // neighbours that show a time.
                ScheduleItemViewHolder.getDotView(viewHolder).setVisibility(View.INVISIBLE);
                ScheduleItemViewHolder.getTimeView(viewHolder).setVisibility(View.INVISIBLE);
            } else {
                ScheduleItemViewHolder.getDotView(viewHolder).setVisibility(View.VISIBLE);
                ScheduleItemViewHolder.getTimeView(viewHolder).setVisibility(View.VISIBLE);
                // The day label appears only on the first entry and only when the node supplies a
                // formatted date; other entries hide it with GONE.
                if (i == 0 && !TextUtils.isEmpty(dateNodeFormat)) {
                    ScheduleItemViewHolder.getWeekView(viewHolder).setText(dateNodeFormat);
                    ScheduleItemViewHolder.getWeekView(viewHolder).setVisibility(View.VISIBLE);
                } else {
                    ScheduleItemViewHolder.getWeekView(viewHolder).setVisibility(View.GONE);
                }
                ScheduleItemViewHolder.getTimeView(viewHolder).setText(timeResp.getWorkUpdateTimeFormat());
            }
            //剧集标记
            if (TextUtils.isEmpty(resp.getMarkUrl())) {
                ScheduleItemViewHolder.getSymbolView(viewHolder).setVisibility(View.GONE);
            } else {
                ScheduleItemViewHolder.getSymbolView(viewHolder).setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(ScheduleItemViewHolder.getSymbolView(viewHolder), resp.getMarkUrl(), imageOptions);
            }
            // The last item's cover drops its right margin so the row ends flush; the cast
            // requires the cover's parent to be a ConstraintLayout.
            if (i + 1 == itemRespList.size()) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ScheduleItemViewHolder.getCoverView(viewHolder).getLayoutParams();
                params.rightMargin = 0;
                ScheduleItemViewHolder.getCoverView(viewHolder).setLayoutParams(params);
            }
            // A tap on the item outside the cover and title, which carry their own listener, opens
            // the schedule list for this entry's date node.
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ServiceHub.getInstance().getCommonExpandService().onScheduleItemClick(v.getContext());
                    RadioDramaScheduleListActivity.launchWithParams(context, timeResp.getDateNode(), 105);
                }
            });
            // One listener serves both cover and title. Only a drama with a positive id reports
            // the click and jumps, and the report is sent before the jump to a detail page built
            // from its id and biz type.
            DebouncedClickListener onClickListener = new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ServiceHub.getInstance().getCommonExpandService().onDramaItemClick(v.getContext());
                    if (resp != null && resp.getRadioDramaId() > 0) {
                        reportDramaClick(resp);
                        DataRadioDetailJump jump = new DataRadioDetailJump.Builder()
                                .radioDramaId(resp.getRadioDramaId())
                                .bizType(resp.getBizType())
                                .build();
                        RadioDramaJumper.INSTANCE.jumpToRadioDetail(context, jump);
                    }
                }
            };
            ScheduleItemViewHolder.getCoverView(viewHolder).setOnClickListener(onClickListener);
            ScheduleItemViewHolder.getTitleView(viewHolder).setOnClickListener(onClickListener);
            list.addView(view);
        }
    }

    /**
     * Plain lookup holder for one inflated row item, created per entry on each bind and not kept
     * afterwards; the click listeners capture the entry data, not this holder.
     */
    protected static class ScheduleItemViewHolder {
        private TextView timeView;
        private TextView weekView;
        private ImageView dotView;
        private ImageView coverView;
        private ImageView symbolView;
        private TextView titleView;

        public ScheduleItemViewHolder(View view) {
            timeView = view.findViewById(R.id.tv_time);
            weekView = view.findViewById(R.id.tv_week);
            dotView = view.findViewById(R.id.iv_dot);
            coverView = view.findViewById(R.id.iv_cover);
            symbolView = view.findViewById(R.id.iv_symbol);
            titleView = view.findViewById(R.id.tv_title);
        }

        static TextView getTimeView(ScheduleItemViewHolder holder) {
            return holder.timeView;
        }

        static TextView getWeekView(ScheduleItemViewHolder holder) {
            return holder.weekView;
        }

        static ImageView getDotView(ScheduleItemViewHolder holder) {
            return holder.dotView;
        }

        static ImageView getCoverView(ScheduleItemViewHolder holder) {
            return holder.coverView;
        }

        static ImageView getSymbolView(ScheduleItemViewHolder holder) {
            return holder.symbolView;
        }

        static TextView getTitleView(ScheduleItemViewHolder holder) {
            return holder.titleView;
        }
    }

    /**
     * RecyclerView holder for one week card, caching the cover, gradient background and schedule
     * row views that onBindViewHolder fills.
     */
    protected static class WeekCardViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private ImageView bgImage;
        private LinearLayout scheduleList;

        public WeekCardViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_cover);
            bgImage = itemView.findViewById(R.id.iv_bg);
            scheduleList = itemView.findViewById(R.id.ll_schedule_list);
            // Clips the card's content to the outline of parent_shape's background, so the cover
            // and gradient follow that shape.
            View parentShape = itemView.findViewById(R.id.parent_shape);
            parentShape.setClipToOutline(true);
        }

        static ImageView getCoverImage(WeekCardViewHolder holder) {
            return holder.coverImage;
        }

        static ImageView getBgImage(WeekCardViewHolder holder) {
            return holder.bgImage;
        }

        static LinearLayout getScheduleList(WeekCardViewHolder holder) {
            return holder.scheduleList;
        }
    }
}
