/*
 * Adapter for radio search results that picks an item view for each item type and binds each row
 * with the search word and type held here. Type 106 rows use PersonSearchAlbumItem, and every
 * other type, including 0 for a missing item, gets a PersonSearchAudioItem carrying the adapter's
 * page name. Binding happens in bindItemClick, so setSearchWord and setSearchType must be called
 * before rows are bound for their values to show.
 */
package com.solrino.collect.search.item.radio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.recyclerview.WrapperViewHolder;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.item.PersonSearchAudioItem;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.unitydata.TimelineItemResp;

public class RadioSearchAdapter extends BaseRecyclerAdapter<DataSearchResp> {

    private String searchWord;
    private String searchType;

    private String pageName;

    /**
     * Page name given to every audio item created; album items get a fixed page name at bind time
     * instead.
     */
    public RadioSearchAdapter(String name) {
        pageName = name;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        if (viewType == 106) {
            return new WrapperViewHolder(new PersonSearchAlbumItem(parent.getContext()));
        }else if (viewType == 109) {
            PersonSearchAudioItem item = new PersonSearchAudioItem(parent.getContext());
            item.setPageName(pageName);
            return new WrapperViewHolder(item);
        }
        PersonSearchAudioItem item = new PersonSearchAudioItem(parent.getContext());
        item.setPageName(pageName);
        return new WrapperViewHolder(item);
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
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int dataPosition) {
        super.bindItemClick(holder, adapterPosition, dataPosition);

        // A null item leaves the row as it was created.
        TimelineItemResp item = getItem(adapterPosition);
        if (item == null) return;

        // Album rows get a null moduleType and the fixed page name search_result_content_click.
        // Types 109 and 62 get the audio item with both the drama set and the drama. Rows of any
        // other type are not filled here.
        int type = item.getItemType();
        if (type == 106) {
            PersonSearchAlbumItem view = (PersonSearchAlbumItem) ((WrapperViewHolder) holder).itemView;
            view.setData(item.getRadioDramaResp(), searchWord, searchType, item.getBizType(), null, "search_result_content_click");
        } else if (type == 109 || type == 62) {
            PersonSearchAudioItem view = (PersonSearchAudioItem) ((WrapperViewHolder) holder).itemView;
            view.setData(item.getRadioDramaSetResp(), item.getRadioDramaResp(), searchWord, searchType, item.getBizType(), null, "search_result_content_click");
        }
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    @Override
    protected int getItemType2(int position) {
        TimelineItemResp item = getItem(position);
        return item == null ? 0 : item.getItemType();
    }

    @Override
    protected int getFooterDescResId() {
        return R.string.footer_no_more;
    }

    @Override
    protected int getFooterBackground() {
        // The footer is transparent when isCurrentCode14 holds; otherwise the base adapter's
        // default is used.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            return R.color.transparent;
        }

        return super.getFooterBackground();
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer_2;
    }
}
