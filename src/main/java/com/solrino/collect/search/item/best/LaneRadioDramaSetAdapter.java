/*
 * Shows the sets of one radio drama in a horizontal search lane, with a look-more card marked by
 * MORE_SET_ID. Layout resource ids double as view types, so createItemViewHolder inflates the type
 * directly and registers one click target per layout. The adapter is its own item click listener.
 * A set tap opens that set, and the look-more tap opens the drama's episodes; both then report
 * through reportClick. Navigation and reporting need the drama passed to setRadioDrama, and
 * setModuleType supplies the module_type field.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.search.view.SearchPageView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.ItemClickListener;
import com.solrino.collect.R;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.analytics.radio.RadioAnalyticsHelper;

import extras.ExtraParamsReceiver;

import java.util.HashMap;

import chat.JumpServiceLocator;

public class LaneRadioDramaSetAdapter extends BaseListRecyclerAdapter<DataRadioDramaSet>
        implements ItemClickListener {

    // 更多列表
    public static final int MORE_SET_ID = -777;

    /**
     * These layout ids are returned as view types by getViewType and passed back to
     * createItemViewHolder for inflation.
     */
    private final int moreLayoutRes = R.layout.search_result_lane_item_look_more;
    private final int setLayoutRes = R.layout.search_result_lane_item_radio_set;

    /**
     * Given at construction and used for navigation and analytics; reportClick also casts it to
     * SearchPageView.
     */
    private Context context;
    private String keyword;
    private int moduleType;
    private DataRadioDrama radioDrama;

    public LaneRadioDramaSetAdapter(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
        // Clicks on targets registered through BaseViewHolder arrive in onItemClick below.
        setOnItemClickListener(this);
    }

    @Override
    protected int getViewType(int position) {
        DataRadioDramaSet dataRadioDramaSet = getItem(position);
        // A null item is given the set layout.
        if (dataRadioDramaSet != null && dataRadioDramaSet.getSetId() == MORE_SET_ID) {
            return moreLayoutRes;
        } else {
            return setLayoutRes;
        }
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int realPosition) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        DataRadioDramaSet dataRadioDramaSet = getItem(position);
        if (dataRadioDramaSet == null) {
            return;
        }
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        int viewType = getItemViewType(position);
        // The look-more card only gets its fixed label; every other row shows the set title.
        if (viewType == moreLayoutRes) {
            baseViewHolder.setTextRes(R.id.tv_more, R.string.person_search_look_more);
            return;
        }
        baseViewHolder.setText(R.id.tv_title, dataRadioDramaSet.getSetTitle());

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(i, viewGroup, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view, this);
        // The click target ids registered here, card_live and card_more, are the same ids that
        // onItemClick dispatches on.
        if (i == setLayoutRes) {
            baseViewHolder.setOnClickListener(R.id.card_live);
        } else if (i == moreLayoutRes) {
            baseViewHolder.setOnClickListener(R.id.card_more);
        }
        return baseViewHolder;
    }

    /**
     * Stays 0 until set, and is reported as module_type.
     */
    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setRadioDrama(DataRadioDrama dataRadioDrama) {
        this.radioDrama = dataRadioDrama;
    }

    /**
     * Fills in the search and drama fields. The sub ids describe the tapped set, and the look-more
     * click passes 0 for both. The extra params are handed to the context before the event is
     * reported. Nothing is reported while no drama is set.
     */
    private void reportClick(String eventKey, DataRadioDrama radioDrama, long subContentId, int subBizType) {
        if (null == radioDrama) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>(8);
        // Requires the context to be a SearchPageView for the search word and search type.
        hashMap.put("search_word", ((SearchPageView) context).getKeyword());
        hashMap.put("search_type", ((SearchPageView) context).getSearchText());
        hashMap.put("module_type", String.valueOf(moduleType));
        hashMap.put("content_id", String.valueOf(radioDrama.getRadioDramaId()));
        hashMap.put("biz_type", String.valueOf(radioDrama.getBizType()));
        hashMap.put("sub_content_id", String.valueOf(subContentId));
        hashMap.put("sub_biz_type", String.valueOf(subBizType));

        // The extra radio params are handed over only when the context accepts them, and always
        // before the event is reported.
        if (context instanceof ExtraParamsReceiver) {
            HashMap<String, String> extraParamsMap = RadioAnalyticsHelper.buildRadioParams(context, radioDrama, 0L);
            ((ExtraParamsReceiver) context).setExtraParams(extraParamsMap);
        }

        HashMap<String, Object> objectMap = RadioAnalyticsHelper.buildRadioExtras(radioDrama, 0L);
        AnalyticsTracker.getInstance().buildEvent(context, "consume", eventKey).setLevel("1").setParams(hashMap).setExtras(objectMap).report();
    }


    @Override
    public void onItemClick(BaseListRecyclerAdapter adapter, View view, int position) {
        if (view == null || adapter == null) {
            return;
        }

        int id = view.getId();
        // The clicked view's id decides the branch: card_live for a set, card_more for the
        // look-more card.
        if (id == R.id.card_live) {
            Object object = adapter.getItem(position);
            if (object == null || !(object instanceof DataRadioDramaSet)) {
                return;
            }
            DataRadioDramaSet dataRadioDramaSet = (DataRadioDramaSet) object;

            // Without a drama nothing opens, and reportClick also returns at once, so the tap has
            // no effect.
            if (null != radioDrama) {
                JumpServiceLocator.getInstance().getRadioRouter().jumpToRadioSet(context, keyword, dataRadioDramaSet.getSetId(),
                        radioDrama.getRadioDramaId(), RadioJumpExtra.build().setBizType(radioDrama.getBizType()));
            }
            // The tapped set's id and biz type become sub_content_id and sub_biz_type.
            reportClick("best_card_content_click", radioDrama, dataRadioDramaSet.getSetId(),
                    dataRadioDramaSet.getBizType());
        } else if (id == R.id.card_more) {
            Object object = adapter.getItem(position);
            if (object == null || !(object instanceof DataRadioDramaSet)) {
                return;
            }

            // Opens the episode view of the whole drama, not of a single set.
            if (null != radioDrama) {
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(context, radioDrama.getRadioDramaId(), radioDrama.getBizType());
            }

            reportClick("click_more_recommend", radioDrama, 0L, 0);
        }
    }
}
