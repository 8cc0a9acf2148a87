/*
 * Lists audio search results, where each row is either an album row or an audio row, chosen by the
 * result's item type. getViewType reports that item type, createItemViewHolder builds the matching
 * view, and bindItemClickListeners casts and fills it using the same type. The source tag and
 * keyword come from setters and are read at bind time. The page name is fixed at construction and
 * is given only to audio rows, when they are created.
 */
package com.solrino.collect.search.item.radio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.item.PersonSearchAudioItem;
import com.solrino.sharedbox.utils.ExperimentUtils;

/**
 * 搜索结果电台页面
 */
public class PersonSearchMusicAdapter extends BaseListRecyclerAdapter<DataSearchResp> {
    /**
     * Only bindItemClickListeners reads these fields, and it passes each one into every row it
     * binds.
     */
    private String sourceTag;
    private String keyword;
    private String pageName;

    public PersonSearchMusicAdapter(String pageName) {
        this.pageName = pageName;
    }

    /**
     * The data's item type becomes the view type. A null item gives 0, which createItemViewHolder
     * treats as an audio row.
     */
    @Override
    protected int getViewType(int position) {
        DataSearchResp item = getItem(position);
        if (item == null) {
            return 0;
        }

        return item.getItemType();
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }



    @Override
    protected boolean isMiniPlayerPaddingEnabled() {
        return false;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer_2;
    }

    @Override
    protected int getFooterDescRes() {
        return R.string.footer_no_more;

    }

    @Override
    protected int getFooterBackgroundRes() {
        // When the transparent-style experiment is on, the footer gets a transparent background.
        // Otherwise it keeps the base adapter's background.
        if (ExperimentUtils.getInstance().isTransparentStyle()) {
            return R.color.transparent;
        }

        return super.getFooterBackgroundRes();
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Type 106 gets an album row. Type 109 and every other type, including 62 and the 0 used
        // for null, get an audio row with the page name set.
        if (viewType == 106) {
            PersonSearchAlbumItem view = new PersonSearchAlbumItem(parent.getContext());
            return new BaseHolder(view);

        } else if (viewType == 109) {
            PersonSearchAudioItem view = new PersonSearchAudioItem(parent.getContext());
            view.setPageName(pageName);
            return new BaseHolder(view);

        } else {
            PersonSearchAudioItem view = new PersonSearchAudioItem(parent.getContext());
            view.setPageName(pageName);
            return new BaseHolder(view);
        }
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder itemHolder, int position, int dataPosition) {
        super.bindItemClickListeners(itemHolder, position, dataPosition);

        DataSearchResp result = getItem(position);
        if (result == null) {
            return;
        }

        // Dispatch uses the data's type. The casts rely on getViewType having
        // returned this same type when the holder was created. Types other than 106, 109 and 62
        // get an audio row with nothing bound.
        int itemType = result.getItemType();
        if (itemType == 106) {
            PersonSearchAlbumItem itemView = (PersonSearchAlbumItem) ((BaseHolder) itemHolder).itemView;
            // Album rows get the drama response. Audio rows also get the set response, ahead of
            // it.
            itemView.setData(result.getRadioDramaResp(), sourceTag, keyword, result.getBizType(), null, "search_result_content_click");

        } else if (itemType == 109 || itemType == 62) {
            PersonSearchAudioItem itemView = (PersonSearchAudioItem) ((BaseHolder) itemHolder).itemView;
            itemView.setData(result.getRadioDramaSetResp(), result.getRadioDramaResp(), sourceTag, keyword, result.getBizType(), null, "search_result_content_click");

        }
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
