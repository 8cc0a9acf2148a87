/*
 * Recycler adapter for recommendation rows that are either radio dramas or books, and each row is
 * bound with the user and room id given to the constructor. contentType, set from outside, decides
 * which item view each new holder gets. bindItemClick then passes an item to its view only when
 * the item type and view type match.
 */
package com.solrino.person.noble;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.network.BaseData;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.noble.view.MemberBookItemView;
import com.solrino.person.noble.view.PersonNobleRecommendationDramaItemView;

public class NobleRecommendAdapter<T extends BaseData> extends BaseRecyclerAdapter<T> {

    private DataLogin userInfo;
    private long roomId;

    /**
     * Defaults to 0 and must be set before holders are created. createViewHolder reads it and
     * ignores viewType, so every row created afterwards gets the same kind of view.
     */
    private int contentType;

    public NobleRecommendAdapter(DataLogin userInfo, long roomId) {
        this.userInfo = userInfo;
        this.roomId = roomId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Override
    protected int getFooterBackground() {
        return R.color.person_color_skin_FFF6EB;
    }

    /**
     * Always turns on the base class's load-more footer, drawn with the color above.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int innerPosition, int position) {
        super.bindItemClick(holder, innerPosition, position);
        View v = holder.itemView;
        // The item is looked up by innerPosition. A drama in a book view, or a book in a drama
        // view, is left unbound.
        BaseData dataRadioDrama = getItem(innerPosition);
        if (dataRadioDrama instanceof DataRadioDrama && v instanceof PersonNobleRecommendationDramaItemView) {
            ((PersonNobleRecommendationDramaItemView) v).setData((DataRadioDrama) dataRadioDrama, userInfo, roomId);
        } else if (dataRadioDrama instanceof Book && v instanceof MemberBookItemView) {
            ((MemberBookItemView) v).setData((Book) dataRadioDrama, userInfo, roomId);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        if (contentType == BizType.CH_NOVEL.getCode()) {
            BaseViewHolder holder = new BaseViewHolder(new MemberBookItemView(parent.getContext()));
            return holder;
        } else {
            return new BaseViewHolder(new PersonNobleRecommendationDramaItemView(parent.getContext()));
        }
    }
}
