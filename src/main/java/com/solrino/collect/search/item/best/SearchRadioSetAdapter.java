/*
 * Binds a list of radio drama sets in a search result card, where each item is either a set tile
 * or a look-more tile, told apart by a sentinel set id. The view type returned for a position is
 * itself a layout resource id, so createViewHolder inflates that id directly and puts a click
 * listener on the card view of that layout. onItemClick2 dispatches on the clicked view's id. Both
 * click branches open a radio page and send an analytics event built from the radioDrama and
 * moduleType fields, so setRadioDrama and setModuleType should run before any click arrives.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;

import java.util.HashMap;

import app.fragment.contract.ParamsCallback;
import app.search.view.SearchPageView;

public class SearchRadioSetAdapter extends BaseRecyclerAdapter<DataRadioDramaSet> implements OnAdapterItemClickListener {

    /**
     * An item whose set id equals this value is drawn with the look-more layout instead of a set
     * tile.
     */
    public static final int LOOK_MORE_SET_ID = -777;
    /**
     * Both layout ids double as the adapter's view types, so they must stay distinct for
     * getItemType2 and createViewHolder to agree.
     */
    private final int lookMoreLayout = R.layout.search_result_lane_item_look_more;
    private final int radioSetLayout = R.layout.search_result_lane_item_radio_set;
    private Context context;
    private int moduleType;
    /**
     * The parent drama shared by every set in the list; it is read at click time, not at bind
     * time.
     */
    private DataRadioDrama radioDrama;
    private String keyword;

    public SearchRadioSetAdapter(Context context, String mKeyWord) {
        super();
        this.context = context;
        this.keyword = mKeyWord;
        setFooterListener(this);
    }

    /**
     * Builds the event in two layers: a string map with the search word and type, the module type,
     * the parent drama as content and the clicked set as sub content, plus an object map from
     * RadioReportParams. The look-more click passes 0 for both setId and bizType. When the context
     * also implements ParamsCallback, page-level params are handed to it before the event is
     * committed.
     */
    private void sendClickReport(String event, DataRadioDrama radioDrama, long setId, int bizType) {
        HashMap<String, String> hashMap = new HashMap<>(8);
        hashMap.put("search_word", ((SearchPageView) context).getKeyword());
        hashMap.put("search_type", ((SearchPageView) context).getSearchText());
        hashMap.put("module_type", String.valueOf(moduleType));
        //  点击内容的id,和类型
        hashMap.put("content_id", String.valueOf(radioDrama.getRadioDramaId()));
        hashMap.put("biz_type", String.valueOf(radioDrama.getBizType()));
        hashMap.put("sub_content_id", String.valueOf(setId));
        hashMap.put("sub_biz_type", String.valueOf(bizType));

        if (context instanceof ParamsCallback) {
            HashMap<String, String> params = RadioReportParams.buildPageParams(context, radioDrama, 0);
            ((ParamsCallback) context).submitParams(params);
        }

        HashMap<String, Object> jsonParams = RadioReportParams.buildDramaParams(radioDrama, 0);
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", event)
                .setType("1")
                .setParams(hashMap)
                .setPmObject(jsonParams)
                .commit();
    }


    @Override
    protected int getItemType2(int position) {
        // A null item falls through to the set layout. For example, an item with set id -777 gets
        // lookMoreLayout, and one with set id 12 gets radioSetLayout.
        DataRadioDramaSet dataRadioDramaSet = getItem(position);
        if (dataRadioDramaSet != null && dataRadioDramaSet.getSetId() == LOOK_MORE_SET_ID) {
            return lookMoreLayout;
        } else {
            return radioSetLayout;
        }
    }


    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int dataPosition) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        DataRadioDramaSet data = getItem(adapterPosition);
        if (data == null) {
            return;
        }
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // The view type is read again here instead of checking the set id, so the text bound
        // always matches the layout inflated for this holder.
        if (getItemViewType(adapterPosition) == lookMoreLayout) {
            baseViewHolder.setText2(R.id.tv_more, R.string.person_search_look_more);
        } else {
            baseViewHolder.setText(R.id.tv_title, data.getSetTitle());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup viewGroup, int type) {
        View itemView;
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        itemView = inflater.inflate(type, viewGroup, false);
        BaseViewHolder viewHolder;

        viewHolder = new BaseViewHolder(itemView, this);

        // Only the card view belonging to the inflated layout gets a listener, so a click's view
        // id tells which kind of item was hit.
        if (type == radioSetLayout) {
            viewHolder.addOnClickListener(R.id.card_live);
        } else if (type == lookMoreLayout) {
            viewHolder.addOnClickListener(R.id.card_more);
        }

        return viewHolder;
    }

    @Override
    public void onItemClick2(BaseRecyclerAdapter adapter, View view, int position) {
        if (view == null || adapter == null) {
            return;
        }
        int vId = view.getId();
        if (vId == R.id.card_live) {
            Object object = adapter.getItem(position);
            if (object != null && object instanceof DataRadioDramaSet) {
                DataRadioDramaSet radioModeSet = (DataRadioDramaSet) object;
                // The page opens only when the parent drama is known, because its id and bizType
                // are needed for the jump.
                if (radioDrama != null) {
                    JumpServiceLocator.getInstance().getRadioJumpService().openRadioWithExtra(context, keyword, radioModeSet.getSetId(), radioDrama.getRadioDramaId(), RadioJumpExtra.build().setBizType(radioDrama.getBizType()));
                }
                // The report reads the drama, which SearchBestRadioDramaView sets together with the items.
                sendClickReport("best_card_content_click", radioDrama, radioModeSet.getSetId(), radioModeSet.getBizType());
            }
        } else if (vId == R.id.card_more) {
            Object object = adapter.getItem(position);
            if (object != null && object instanceof DataRadioDramaSet) {
                if (radioDrama != null) {
                    // Look-more opens the parent drama's player rather than a particular set.
                    JumpServiceLocator.getInstance().getRadioJumpService().openRadioPlayer(context, radioDrama.getRadioDramaId(), false, radioDrama.getBizType());
                }
                // No set is involved here, so the sub content id and sub biz type are reported as
                // 0.
                sendClickReport("click_more_recommend", radioDrama, 0, 0);
            }
        }

    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setRadioDrama(DataRadioDrama radioDrama) {
        this.radioDrama = radioDrama;
    }
}
