/*
 * Shows search results as user rows. createViewHolder builds each row as a PersonSearchUserView,
 * and bindItemClick fills it with the keyword and the tracking fields set through setSearchParams,
 * setSearchWord and setResultType. Those fields are read at bind time, so rows already on screen
 * keep the old values until they are bound again. updateFollowState changes the follow flag on a
 * matching user and posts a follow payload. bindItemClickWithPayloads turns that payload into a
 * setFollow call on the row instead of a full bind.
 */
package com.solrino.collect.search.item.user;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.utils.ExperimentUtils;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public class SearchTabUserAdapter extends BaseRecyclerAdapter<DataSearchResp> {

    /**
     * Tracking values are passed unchanged to every row's bindData and stay null until
     * setSearchParams or setResultType runs.
     */
    private String nowPage;
    private String sourcePage;
    private String resultType;
    private String resultTag;
    private String keyword;

    public SearchTabUserAdapter(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected int getFooterDescResId() {
        return R.string.footer_no_more;
    }

    @Override
    protected int getFooterBackground() {
        // When the experiment check is on, the footer is transparent; otherwise the base class's
        // background is kept.
        if (ExperimentUtils.getInstance().isEnabled()) {
            return R.color.transparent;
        }
        return super.getFooterBackground();
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer_2;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position,
                                          int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        // The type check keeps the cast from throwing if a holder from elsewhere ever reaches this
        // method.
        if (holder.itemView instanceof PersonSearchUserView) {
            ((PersonSearchUserView) holder.itemView).bindData(
                    getItem(position), keyword, getItemCount(), position, nowPage, sourcePage,
                    resultType, resultTag, "search_result_content_click", null, true
            );
        }
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int position, int dataPosition, List<Object> payloads) {
        // No payload means a full bind, and bindItemClick is also where the row's data is
        // bound.
        if (payloads == null || payloads.isEmpty()) {
            bindItemClick(holder, position, dataPosition);
        } else {
            // The payload is compared by identity with the constant that updateFollowState posts;
            // any other payload does nothing and leaves the row as it was.
            if (payloads.get(0) == DynamicEvent.ContentType.ContentTypeFollow) {
                if (holder.itemView instanceof PersonSearchUserView) {
                    ((PersonSearchUserView) holder.itemView).setFollow(getItems().get(dataPosition));
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater inflater,
            @NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(new PersonSearchUserView(parent.getContext()));
    }

    public void setSearchParams(String nowPage, String sourcePage, String resultType, String resultTag) {
        this.nowPage = nowPage;
        this.sourcePage = sourcePage;
        this.resultType = resultType;
        this.resultTag = resultTag;
    }

    public void setSearchWord(String keyword) {
        this.keyword = keyword;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    /**
     * Only the first item whose user id matches is updated and the loop then stops; items or users
     * that are null are skipped.
     */
    public void updateFollowState(long userId, boolean isFollow) {
        TimelineItemResp model;
        DataLogin dataLogin;
        int size = getItems().size();
        for (int i = 0; i < size; i++) {
            model = getItems().get(i);
            if (model == null) {
                continue;
            }
            dataLogin = model.getUserResp();
            if (dataLogin == null) {
                continue;
            }
            if (dataLogin.getId() == userId) {
                dataLogin.setFollowed(isFollow);
                // The position adds the header count, so with one header the item at index 3 is
                // refreshed at adapter position 4; the payload limits the refresh to the follow
                // state.
                notifyItemChanged(i + getHeaderItemCount(), DynamicEvent.ContentType.ContentTypeFollow);
                break;
            }
        }
    }
}
