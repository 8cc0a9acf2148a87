/*
 * Adapter for a horizontal lane of works, where an entry whose radioDramaId equals MORE_ITEM_ID
 * becomes a trailing more card. getItemType returns a layout resource id that doubles as the view
 * type, so onCreateHolder inflates the type directly and registers the clickable ids for it, and
 * onBindHolder fills works cards through bindWorks and bindContent. Taps arrive in
 * onItemChildClick, because the adapter registers itself as its child-click listener, and open
 * either the drama or the user's works list, each followed by an analytics event. Both report
 * methods cast the context to SearchPageView.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config7.SchemeUrls;
import com.solrino.common.utils.RouteUtils;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseMvpAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.OnItemChildClickListener;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;

import app.search.view.SearchPageView;

import java.util.HashMap;

/**
 * 最佳匹配-作品列表
 */
public class SearchRadioDramaAdapter extends BaseMvpAdapter<DataRadioDrama> implements OnItemChildClickListener {

    /**
     * Sentinel: a DataRadioDrama with this radioDramaId is shown as the more card, not as a work.
     */
    public static final int MORE_ITEM_ID = -777;
    /**
     * Both layout ids serve as view types, so onCreateHolder can pass viewType straight to
     * inflate.
     */
    private final int moreLayoutId = R.layout.search_result_lane_item_more_layout;
    private final int worksLayoutId = R.layout.search_result_lane_item_ta_works;
    private Context context;
    private ImageOptions symbolOptions;
    /**
     * Supplies the uid for reports and the works-list route; when null, a works tap opens the
     * drama without reporting and the more tap does nothing.
     */
    private DataLogin dataLogin;
    /**
     * Read only by reportMoreClick: 105 reports the RADIO_DRAMA biz code, any other value the
     * RECORD code.
     */
    private int type;

    public SearchRadioDramaAdapter(Context context, DataLogin dataLogin, int type) {
        this.context = context;
        setOnItemChildClickListener(this);
        // Shared options for the small mark icon, size 18.
        symbolOptions = ImageOptions.create().size(18).build();
        this.dataLogin = dataLogin;
        this.type = type;
    }


    private void bindWorks(BaseViewHolder holder, DataRadioDrama item) {
        if (holder == null || item == null) {
            return;
        }
        int imageDefaultResId;
        // bizType 106 shows the iv_record badge and passes 100 instead of 110 as
        // imageDefaultResId, which bindContent uses as the first resize dimension rather than as a
        // resource.
        if (item.getBizType() == 106) {
            holder.setVisibleIf(R.id.iv_record, true);
            imageDefaultResId = 100;
        } else {
            holder.setVisibleIf(R.id.iv_record, false);
            imageDefaultResId = 110;
        }
        bindContent(item.getTitle(), item.getCoverPic(), item.getMarkUrl(), holder, imageDefaultResId);

    }

    /**
     * content_id is the passed id (the logged-in uid in onItemChildClick), sub_content_id is the
     * drama id, and sub_biz_type is the item's own bizType. The context must implement
     * SearchPageView.
     */
    private void reportContentClick(int bizType, DataRadioDrama item, long id) {
        HashMap<String, String> params = new HashMap<>(6);
        params.put("search_word", ((SearchPageView) context).getKeyword());
        params.put("search_type", ((SearchPageView) context).getSearchText());
        params.put("module_type", String.valueOf(209));
        params.put("label_id", item.getCategoryLabelIds());
        params.put("biz_type", String.valueOf(bizType));
        params.put("content_id", String.valueOf(id));
        params.put("sub_content_id", String.valueOf(item.getRadioDramaId()));
        params.put("sub_biz_type", String.valueOf(item.getBizType()));
        AnalyticsTracker.getInstance().createEvent(context, "consume", "best_card_content_click").setType("1").setParams(params).report();
    }

    /**
     * Dereferences dataLogin without a check, so callers must test it first, as onItemChildClick
     * does.
     */
    private void reportMoreClick() {
        HashMap<String, String> params = new HashMap<>(8);
        params.put("search_word", ((SearchPageView) context).getKeyword());
        params.put("search_type", ((SearchPageView) context).getSearchText());
        params.put("module_type", String.valueOf(209));
        if (105 == type) {
            params.put("biz_type", String.valueOf(BizType.RADIO_DRAMA.getCode()));
        } else {
            params.put("biz_type", String.valueOf(BizType.RECORD.getCode()));
        }
        params.put("user", String.valueOf(dataLogin.getUid()));
        AnalyticsTracker.getInstance().createEvent(context, "consume", "click_more_recommend").setType("1").setParams(params).report();
    }

    private void bindContent(String title, String picture, String mark, BaseViewHolder holder,
                             int imageDefaultResId) {
        holder.setText(R.id.tv_item_title, title);
        // An empty picture sets the placeholder directly without starting a load; otherwise the
        // loader resizes to imageDefaultResId by 110 with the same placeholder.
        if (TextUtils.isEmpty(picture)) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_placeholder_94_53);
            holder.setImageDrawable(R.id.iv_rank_bg, drawable);
        } else {
            ImageLoader.getInstance().load((ImageView) holder.getView(R.id.iv_rank_bg), picture,
                    ImageOptions.create().resize(imageDefaultResId, 110).placeholder(R.drawable.bg_placeholder_94_53));
        }
        // Hiding the mark when empty keeps a recycled card from showing the previous item's icon.
        if (!TextUtils.isEmpty(mark)) {
            holder.setVisibleIf(R.id.iv_symbol, true);
            ImageLoader.getInstance().load((ImageView) holder.getView(R.id.iv_symbol), mark, symbolOptions);
        } else {
            holder.setVisibleIf(R.id.iv_symbol, false);
        }
    }


    @Override
    protected int getItemType(int position) {
        DataRadioDrama item = getItem(position);
        // Null items fall through to the works layout; onBindHolder then skips them.
        if (item != null && item.getRadioDramaId() == MORE_ITEM_ID) {
            return moreLayoutId;
        }
        return worksLayoutId;
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        DataRadioDrama data;
        data = getItem(position);
        if (data == null) {
            return;
        }
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Compares against the layout id from getItemType; the more card only needs its text set.
        int rootType = getItemViewType(position);
        if (rootType == moreLayoutId) {
            viewHolder.setTextResource(R.id.more_tv, R.string.person_search_look_more);
        } else {
            bindWorks(viewHolder, data);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(view, this);
        if (viewType == worksLayoutId) {
            viewHolder.addOnClickListener(R.id.cl_ta_works);
        } else if (viewType == moreLayoutId) {
            // The more card is forced to a 114dp square, its text moved 5dp down and its icon
            // sized to 52dp, each child change applied only when it sits in a LinearLayout.
            view.setLayoutParams(
                    new RecyclerView.LayoutParams(DensityUtils.dip2px(context, 114f), DensityUtils.dip2px(context, 114f)));
            View textView = view.findViewById(R.id.more_tv);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).topMargin = DensityUtils.dip2px(context, 5f);
                textView.setLayoutParams(layoutParams);
            }
            View imageView = view.findViewById(R.id.more_iv);
            layoutParams = imageView.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                layoutParams.width = DensityUtils.dip2px(context, 52f);
                layoutParams.height = DensityUtils.dip2px(context, 52f);
                imageView.setLayoutParams(layoutParams);
            }
            // Only card_more on the more card and cl_ta_works on works cards are registered;
            // onItemChildClick branches on these ids.
            viewHolder.addOnClickListener(R.id.card_more);
        }
        return viewHolder;
    }

    @Override
    public void onItemChildClick(BaseMvpAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.cl_ta_works) {
            DataRadioDrama item = getItem(position);
            if (item != null) {
                // The drama opens even when dataLogin is null; only the report needs it.
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioDrama(context, item);
                if (dataLogin != null) {
                    reportContentClick(BizType.USER.getCode(), item, dataLogin.getUid());
                }
            }
        } else if (id == R.id.card_more) {
            // Without dataLogin there is no uid for the report or the route, so the tap is
            // ignored.
            if (dataLogin == null) {
                return;
            }
            reportMoreClick();
            // type is passed through to the works page, the same value that chose the biz_type in
            // the report.
            // The works list route (workslist?uid=) opens the user's works page.
            RouteUtils.openUrl(context, SchemeUrls.worksListUrl(dataLogin.getUid()));
        }
    }


}
