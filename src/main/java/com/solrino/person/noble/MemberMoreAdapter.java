/*
 * Shows a list with a footer that holds either novel books or radio dramas. One item view class is
 * used per adapter, chosen by the current business type. Creation picks the view from bizType
 * alone and ignores viewType. Binding hands each item, with the login and user id, to its view.
 * The choice is made when holders are created, so setBizType must be called before rows are first
 * laid out; holders already built keep their view class.
 */
package com.solrino.person.noble;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.network.BaseData;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.noble.view.MemberBookItemView;
import com.solrino.person.noble.view.PersonNobleRecommendationDramaItemView;

public class MemberMoreAdapter<T extends BaseData> extends BaseListRecyclerAdapter<T> {

    private DataLogin login;
    private long userId;
    /**
     * Compared against BizType.CH_NOVEL's code; any other value, including the default 0, yields
     * drama views.
     */
    private int bizType;

    public MemberMoreAdapter(DataLogin login, long userId) {
        this.login = login;
        this.userId = userId;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected int getFooterBackgroundRes() {
        return R.color.person_color_skin_FFF6EB;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClickListeners(holder, adapterPosition, position);
        View itemView = holder.itemView;
        BaseData item = getItem(adapterPosition);
        if (item instanceof DataRadioDrama && itemView instanceof PersonNobleRecommendationDramaItemView) {
            ((PersonNobleRecommendationDramaItemView) itemView).setData((DataRadioDrama) item, login, userId);
        } else if (item instanceof Book && itemView instanceof MemberBookItemView) {
            ((MemberBookItemView) itemView).setData((Book) item, login, userId);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        if (bizType == BizType.CH_NOVEL.getCode()) {
            return new BaseViewHolder(new MemberBookItemView(parent.getContext()));
        } else {
            return new BaseViewHolder(new PersonNobleRecommendationDramaItemView(parent.getContext()));
        }
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
