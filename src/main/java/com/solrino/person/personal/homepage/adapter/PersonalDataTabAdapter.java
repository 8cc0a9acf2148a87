/*
 * Binds a user's profile data into the header rows of the data tab. Positions 0 and 1 use the
 * header layout. onCreateViewHolder builds a PersonalDataTabHeadViewHolder, which sets up each
 * section once. onBindViewHolder then pushes the DataHomeUser into the sections. For members, the
 * rank, gift-wall, medal and honor sections are hidden at creation and skipped at bind, leaving
 * the base data, collection and group sections.
 */
package com.solrino.person.personal.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.person.R;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.person.utils.UserStateHelper;

public class PersonalDataTabAdapter extends BaseRecyclerViewAdapter<DataHomeUser> {
    /**
     * The layout resource id doubles as the header view type, so getItemViewType and
     * onCreateViewHolder compare against the same value.
     */
    private static final int headerLayoutId = R.layout.person_item_layout_data_tab_fragment;
    private Context context;
    private boolean isSelf;
    private long userId;
    private String source;

    /**
     * These values are stored only to be handed to each header holder when it is created.
     */
    public PersonalDataTabAdapter(Context context, long userId, boolean isSelf, String source) {
        this.isSelf = isSelf;
        this.source = source;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public int getItemViewType(int position) {

        // Both of the first two positions report the header type, so either one gets the full
        // header holder.
        if (position == 0 || position == 1) {
            return headerLayoutId;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Rows whose holder is not a header holder, or whose data entry is null, stop here without
        // binding.
        DataHomeUser data = dataList.get(position);

        if (!(holder instanceof PersonalDataTabHeadViewHolder && null != data)) {
            return;
        }

        PersonalDataTabHeadViewHolder headerViewHolder = (PersonalDataTabHeadViewHolder) holder;

        // The base data, collection and group sections are bound for every user, member or not.
        headerViewHolder.baseDataView.bindData(data.getUserResp());

        headerViewHolder.collectionView.setUserData(data);

        headerViewHolder.groupView.bindUser(data);
        // Members skip binding the sections that onCreateViewHolder hid, so they stay
        // hidden and unbound.
        if (!UserStateHelper.INSTANCE.isMember()) {
            headerViewHolder.fansRankView.setData(data);
            headerViewHolder.guardRankView.bindUser(data);
            // The gift wall gets the user id at bind time along with the gift card data, because
            // the holder does not initialise it.
            headerViewHolder.prinoLiaView.setData(userId, data.getGiftCardResp());
            headerViewHolder.medalView.setUserData(data);
            headerViewHolder.honorView.bindUser(data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        View v = null;

        if (viewType == headerLayoutId) {
            // The view is inflated without a parent, so it has no layout params. The next line
            // gives it a full width and a height that wraps its content.
            v = LayoutInflater.from(context).inflate(headerLayoutId, null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new PersonalDataTabHeadViewHolder(v, isSelf, userId, source);
            PersonalDataTabHeadViewHolder headerViewHolder = (PersonalDataTabHeadViewHolder) viewHolder;
            // Membership is checked when each holder is created, and the same sections are skipped
            // again in onBindViewHolder.
            if (UserStateHelper.INSTANCE.isMember()) {
                headerViewHolder.honorTitle.setVisibility(View.GONE);
                headerViewHolder.honorView.setVisibility(View.GONE);
                headerViewHolder.fansRankView.setVisibility(View.GONE);
                headerViewHolder.prinoLiaView.setVisibility(View.GONE);
                headerViewHolder.guardRankView.setVisibility(View.GONE);
                headerViewHolder.medalView.setVisibility(View.GONE);
            }

        }

        return viewHolder;
    }
}
