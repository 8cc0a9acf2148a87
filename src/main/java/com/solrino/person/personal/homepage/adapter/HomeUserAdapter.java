/*
 * Shows DataHomeUser items as one composite profile row for the personal home page.
 * getItemViewType uses the layout resource id itself as the view type for positions 0 and 1.
 * onCreateViewHolder inflates that same id into a HomeUserViewHolder, built from the constructor's
 * showAllTabs, userId and source. onBindViewHolder passes parts of the item to the holder's
 * sub-views. The member flag from UserStateHelper decides which of those sub-views are shown and
 * bound, both when a holder is created and on each bind.
 */
package com.solrino.person.personal.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.person.R;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.person.utils.UserStateHelper;

public class HomeUserAdapter extends BaseRecyclerAdapter<DataHomeUser> {
    /**
     * The resource id doubles as the view type, so the value returned by getItemViewType can be
     * passed straight to inflate in onCreateViewHolder.
     */
    private static final int ITEM_LAYOUT_RES = R.layout.person_item_layout_data_tab_fragment;
    private Context context;
    /**
     * Passed both to every new holder and to the gift card view's setData on each bind.
     */
    private long userId;
    private boolean showAllTabs;
    private String source;

    public HomeUserAdapter(Context context, long userId, boolean showAllTabs, String source) {
        this.showAllTabs = showAllTabs;
        this.source = source;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first two positions map to the composite layout; any other position takes
        // whatever type the base adapter gives.
        if(position==0 || position==1) {
            return ITEM_LAYOUT_RES;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The base adapter's binding runs first; this class then reads the item from the inherited
        // items list at the same position.
        super.onBindViewHolder(holder, position);
        DataHomeUser data = items.get(position);
        // A null item, or a holder of another class, is left as the base call left it.
        if (holder instanceof HomeUserViewHolder && null != data) {
            HomeUserViewHolder homeUserViewHolder = (HomeUserViewHolder) holder;
            // The base data view gets only the nested user response, while header and footer get
            // the whole item; these three are bound whatever the member state.
            homeUserViewHolder.baseDataView.bindData(data.getUserResp());
            homeUserViewHolder.headerView.bindData(data);
            homeUserViewHolder.footerView.bindData(data);
            // Visibility is refreshed on every bind so a recycled holder follows the current member
            // state. For members these views are hidden, so they are not bound here.
            boolean isMember = UserStateHelper.INSTANCE.isMember();
            int memberVisibility = isMember ? View.GONE : View.VISIBLE;
            homeUserViewHolder.divider.setVisibility(memberVisibility);
            homeUserViewHolder.statsView.setVisibility(memberVisibility);
            homeUserViewHolder.tagView.setVisibility(memberVisibility);
            homeUserViewHolder.giftCardView.setVisibility(memberVisibility);
            homeUserViewHolder.infoView.setVisibility(memberVisibility);
            homeUserViewHolder.menuView.setVisibility(memberVisibility);
            if (!isMember) {
                homeUserViewHolder.tagView.bindData(data);
                homeUserViewHolder.infoView.bindData(data);
                // The gift card view takes the adapter's userId together with the item's gift card
                // response, not the whole item.
                homeUserViewHolder.giftCardView.setData(userId, data.getGiftCardResp());
                homeUserViewHolder.menuView.bindData(data);
                homeUserViewHolder.statsView.bindData(data);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_LAYOUT_RES) {
            // Inflating with a null parent drops the root layout params from the XML, so the next
            // line sets a match-parent width and a wrap-content height explicitly.
            View view = LayoutInflater.from(context).inflate(viewType, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            HomeUserViewHolder homeUserViewHolder = new HomeUserViewHolder(view, showAllTabs, userId, source);
            // Initial visibility is set at creation; onBindViewHolder refreshes it on every bind.
            if (UserStateHelper.INSTANCE.isMember()) {
                homeUserViewHolder.divider.setVisibility(View.GONE);
                homeUserViewHolder.statsView.setVisibility(View.GONE);
                homeUserViewHolder.tagView.setVisibility(View.GONE);
                homeUserViewHolder.giftCardView.setVisibility(View.GONE);
                homeUserViewHolder.infoView.setVisibility(View.GONE);
                homeUserViewHolder.menuView.setVisibility(View.GONE);
            }
            holder = homeUserViewHolder;

        }
        return holder;
    }
}
