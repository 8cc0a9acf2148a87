/*
 * Renders a horizontal lane of radio drama cards for a search result, where an item whose id
 * equals MORE_ITEM_ID becomes a trailing "look more" card. getViewType returns a layout resource
 * id, and createItemViewHolder inflates that value directly, so view type and layout are one
 * value. Each holder registers one click target for its layout, and the constructor registers the
 * adapter as its own click listener, so every click comes back through onItemClick. Content clicks
 * open the episode and "more" clicks open a works list, and both report analytics events built
 * from the hosting search page's keyword and search text.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.search.view.SearchPageView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.ItemClickListener;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

import chat.JumpServiceLocator;

public class LaneTAWorksAdapter extends BaseListRecyclerAdapter<DataRadioDrama> implements ItemClickListener {
    /**
     * Radio drama id that marks the trailing "more" card.
     */
    public static final int MORE_ITEM_ID = -777;

    /**
     * Layout ids double as view-type values, so a new card kind needs its own layout id here and a
     * branch in getViewType, createItemViewHolder and bindItemClickListeners.
     */
    private final int moreLayoutRes = R.layout.search_result_lane_item_more_layout;
    private final int itemLayoutRes = R.layout.search_result_lane_item_ta_works;

    private Context context;
    private ImageOptions coverOptions;
    private DataLogin login;
    /**
     * 105 makes reportMoreClick send the RADIO_DRAMA biz code and any other value sends RECORD;
     * the value is also passed unchanged to openWorksList.
     */
    private int sourceType;//音频类型

    public LaneTAWorksAdapter(Context context, DataLogin login, int sourceType) {
        this.context = context;
        setOnItemClickListener(this);
        // Used only for the mark overlay; the cover builds fresh options on each bind because its
        // width depends on the item.
        coverOptions = ImageOptions.create().setFadeDuration(18)
                .applyDefaults();
        this.login = login;
        this.sourceType = sourceType;
    }

    /**
     * A null holder or item returns without touching the views, so a recycled holder keeps
     * whatever card it showed before.
     */
    private void bindItem(BaseViewHolder holder, DataRadioDrama dataRadioDrama) {
        if (holder == null) {
            return;
        }
        if (dataRadioDrama == null) {
            return;
        }
        // For example, bizType 106 shows the record badge and loads the cover at 100x110, while
        // any other type hides the badge and loads at 110x110.
        int coverWidth;
        if (dataRadioDrama.getBizType() == 106) {
            holder.setVisibleIf(R.id.iv_record, true);
            coverWidth = 100;
        } else {
            holder.setVisibleIf(R.id.iv_record, false);
            coverWidth = 110;
        }
        bindCover(dataRadioDrama.getTitle(), dataRadioDrama.getCoverPic(), dataRadioDrama.getMarkUrl(), holder, coverWidth);
    }

    /**
     * The caller's author type and id fill biz_type and content_id, and the drama's own id and
     * type go in the sub_ fields; onItemClick passes BizType.USER and the logged-in uid.
     */
    private void reportContentClick(int authorBizType, DataRadioDrama dataRadioDrama,long authorId) {
        HashMap<String, String> eventMap = new HashMap<>(6);
        // The context must implement SearchPageView, or this cast throws ClassCastException. The same
        // holds in reportMoreClick.
        eventMap.put("search_word", ((SearchPageView) context).getKeyword());
        eventMap.put("search_type", ((SearchPageView) context).getSearchText());
        eventMap.put("module_type", String.valueOf(209));
        eventMap.put("label_id", dataRadioDrama.getCategoryLabelIds());
        eventMap.put("biz_type", String.valueOf(authorBizType));
        eventMap.put("content_id", String.valueOf(authorId));
        eventMap.put("sub_content_id", String.valueOf(dataRadioDrama.getRadioDramaId()));
        eventMap.put("sub_biz_type", String.valueOf(dataRadioDrama.getBizType()));
        AnalyticsTracker.getInstance().createEvent(context,
                "consume",
                "best_card_content_click")
                .setEventType("1")
                .setParams(eventMap)
                .report();
    }

    /**
     * Requires login to be non-null; onItemClick returns before calling this when it is null.
     */
    private void reportMoreClick() {
        HashMap<String, String> eventMap = new HashMap<>(8);
        eventMap.put("search_word", ((SearchPageView) context).getKeyword());
        eventMap.put("search_type", ((SearchPageView) context).getSearchText());
        eventMap.put("module_type", String.valueOf(209));
        if (105 == sourceType) {
            eventMap.put("biz_type", String.valueOf(BizType.RADIO_DRAMA.getCode()));
        } else {
            eventMap.put("biz_type", String.valueOf(BizType.RECORD.getCode()));
        }
        eventMap.put("user", String.valueOf(login.getUid()));
        AnalyticsTracker.getInstance().createEvent(context,
                "consume",
                "click_more_recommend")
                .setEventType("1")
                .setParams(eventMap)
                .report();
    }

    /**
     * Both branches set visibility or content explicitly, so a recycled holder never keeps the
     * previous card's cover or mark; an empty cover URL shows the placeholder drawable without
     * starting a load.
     */
    private void bindCover(String title, String coverPic, String symbol, BaseViewHolder holder, int coverWidth) {
        holder.setText(R.id.tv_item_title, title);

        if (TextUtils.isEmpty(coverPic)) {
            holder.setImageDrawable2(R.id.iv_rank_bg, ContextCompat.getDrawable(context, R.drawable.bg_placeholder_94_53));
        } else {
            ImageLoader.getInstance().load(
                    (ImageView) holder.getView2(R.id.iv_rank_bg),
                    coverPic,
                    ImageOptions.create().setSize(coverWidth, 110)
                            .setPlaceholder(R.drawable.bg_placeholder_94_53));
        }

        if (!TextUtils.isEmpty(symbol)) {
            holder.setVisibleIf(R.id.iv_symbol, true);
            ImageLoader.getInstance().load(
                    (ImageView) holder.getView2(R.id.iv_symbol),
                    symbol,
                    coverOptions
            );
        } else {
            holder.setVisibleIf(R.id.iv_symbol, false);
        }
    }

    /**
     * A null item falls back to the normal card layout.
     */
    @Override
    protected int getViewType(int position) {
        DataRadioDrama dataRadioDrama = getItem(position);
        if (dataRadioDrama != null && dataRadioDrama.getRadioDramaId() == MORE_ITEM_ID) {
            return moreLayoutRes;
        }
        return itemLayoutRes;
    }

    /**
     * The base adapter calls this per position, and here it binds content: the "more" card gets
     * its fixed label, and every other item goes through bindItem.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int itemType) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }

        DataRadioDrama dataRadioDrama = getItem(position);
        if (dataRadioDrama == null) {
            return;
        }

        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        if (getItemViewType(position) == moreLayoutRes) {
            baseViewHolder.setTextRes(R.id.more_tv, R.string.person_search_look_more);
        } else {
            bindItem(baseViewHolder, dataRadioDrama);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // viewType is already a layout resource id from getViewType, so it is inflated as is.
        View view = inflater.inflate(viewType, parent, false);

        BaseViewHolder baseViewHolder = new BaseViewHolder(view, this);

        if (viewType == itemLayoutRes) {
            baseViewHolder.setOnClickListener(R.id.cl_ta_works);
        } else if (viewType == moreLayoutRes) {
            // The "more" card is forced to a 114dp square, e.g. 342x342 px at 3x density; the text
            // margin and 52dp icon size apply only when the child's params are
            // LinearLayout.LayoutParams, otherwise the layout file's values stay.
            view.setLayoutParams(new RecyclerView.LayoutParams(DensityUtils.dip2px(context, 114f), DensityUtils.dip2px(context, 114f)));

            View moreTextView = view.findViewById(R.id.more_tv);
            ViewGroup.LayoutParams layoutParams = moreTextView.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).topMargin = DensityUtils.dip2px(context, 5f);
                moreTextView.setLayoutParams(layoutParams);
            }

            View moreImageView = view.findViewById(R.id.more_iv);
            layoutParams = moreImageView.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                layoutParams.width = DensityUtils.dip2px(context, 52f);
                layoutParams.height = DensityUtils.dip2px(context, 52f);
                moreImageView.setLayoutParams(layoutParams);
            }

            // onItemClick tells the two card kinds apart by these ids: cl_ta_works for content
            // cards and card_more for the "more" card.
            baseViewHolder.setOnClickListener(R.id.card_more);
        }

        return baseViewHolder;
    }

    @Override
    public void onItemClick(BaseListRecyclerAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.cl_ta_works) {
            DataRadioDrama dataRadioDrama = getItem(position);
            if (dataRadioDrama != null) {
                // The episode opens whether or not login is set; only the report below needs the
                // uid.
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(context, dataRadioDrama.getRadioDramaId(), dataRadioDrama.getBizType());
                if (login != null) {
                    reportContentClick(BizType.USER.getCode(),dataRadioDrama, login.getUid());
                }
            }
        } else if (viewId == R.id.card_more) {
            // Without a login, neither the report nor the navigation happens, since both need the
            // uid.
            if (login == null) {
                return;
            }
            reportMoreClick();
            // Opens the works list for the logged-in uid, with a fixed 2 and the adapter's
            // sourceType.
            JumpServiceLocator.getInstance().getUserProvider().openWorksList(context, login.getUid(), 2, sourceType);
        }
    }
}
