/*
 * Fills a ranked list of hot search words. Each row shows the word, its 1-based rank and an
 * optional icon scaled to a 15dp height. All binding happens in bindItemClickListeners after the
 * base class's own work, and every row uses one layout, whose id doubles as the view type.
 */
package com.solrino.collect.search.middle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.data.common.HotWordDataBean;

import skin.support.SkinColorHelper;

public class SearchKeywordAdapter extends BaseListRecyclerAdapter<HotWordDataBean>{

    private Context context;
    private int iconSize;

    public SearchKeywordAdapter(Context context) {
        this.context = context;
        // The icon's fixed height, in pixels, which bound rows keep.
        this.iconSize = DensityUtils.dp2px(context, 15f);
    }

    @Override
    protected int getViewType(int position) {
        // The layout id is returned as the view type, and createItemViewHolder inflates it
        // directly.
        return R.layout.item_search_keyword_layout;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClickListeners(holder, position, dataPosition);
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }

        HotWordDataBean hotWordDataBean = getItem(position);
        if (hotWordDataBean == null) {
            return;
        }

        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.setText(R.id.search_tv_keyword_content, hotWordDataBean.getHotWord());

        TextView indexTextView = (TextView)(baseViewHolder.getView(R.id.search_tv_keyword_index));
        // Ranks are 1-based: position 0 shows "1".
        indexTextView.setText(String.valueOf(position + 1));

        // 前三条之后使用普通颜色且不加粗
        if (position > 2) {
            SkinColorHelper.setTextColorRes(indexTextView, R.color.black_989A9B);
            indexTextView.getPaint().setFakeBoldText(false);
        } else {
            SkinColorHelper.setTextColorRes(indexTextView, R.color.color_hot_search_number_text);
            indexTextView.getPaint().setFakeBoldText(true);
        }


        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.search_tv_keyword_icon);
        // 不显示图标或图标地址为空时隐藏
        if (!hotWordDataBean.showIcon() || TextUtils.isEmpty(hotWordDataBean.getIconUrl())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            int width = hotWordDataBean.getWidth();
            int height = hotWordDataBean.getHeight();
            int imageHeight = iconSize;
            int imageWidth = iconSize;
            // The icon's aspect ratio is kept at the fixed height, using integer arithmetic. For
            // example, a 40×20 icon with iconSize 45 px becomes 90×45. A zero height leaves the
            // icon square.
            if (height != 0) {
                imageHeight = iconSize;
                imageWidth = width * imageHeight / height;
            }
            ImageLoader.getInstance().load(imageView, hotWordDataBean.getIconUrl(),
                    ImageOptions.builder().size(imageWidth, imageHeight).build());
        }

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the layout parameters resolve
        // correctly.
        View view = inflater.inflate(viewType, parent, false);
        return new BaseViewHolder(view, this);
    }
}
