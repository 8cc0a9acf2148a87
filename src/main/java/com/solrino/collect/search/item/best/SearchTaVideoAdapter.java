/*
 * Adapter for a lane of one user's videos, where every position uses a single view type and each
 * card is a SearchResultTaVideoItemView built in code. Binding hands the card its item with the
 * userName and uid stored by the setters, and a tap goes through SafeClickListener to the card's
 * own onItemClick.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.library.view.SafeClickListener;

import com.solrino.base.baseclass.mvp.BaseMvpAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.data.video.DataHomeVideoContent;

/**
 * 最佳匹配-专属视频
 */
public class SearchTaVideoAdapter extends BaseMvpAdapter<DataHomeVideoContent> {

    private final static int TYPE_VIDEO = 1;
    private final Context context;
    private String userName;
    private long uid;

    public SearchTaVideoAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getItemType(int position) {
        return TYPE_VIDEO;
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        DataHomeVideoContent data;
        data = getItem(position);
        if (data == null) {
            return;
        }

        View itemView = holder.itemView;
        // Cards of another class are skipped; onCreateHolder only makes this class.
        if (!(itemView instanceof SearchResultTaVideoItemView)) {
            return;
        }
        ((SearchResultTaVideoItemView) itemView).setData(data, userName, uid);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        SearchResultTaVideoItemView view = new SearchResultTaVideoItemView(context);
        // The listener calls back into the view it was created with, so each card handles its own
        // tap.
        view.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                view.onItemClick();
            }
        });
        return new BaseViewHolder(view);
    }

    /**
     * Read at bind time, so a change reaches only rows bound afterwards, not ones already shown.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
