/*
 * Shows recommended radio dramas in square cells a third of the screen width less 44dp. It reuses
 * the novel cell layout and shows its badge container only for the album business type. The
 * adapter is its own click listener. A tap on the row opens the episode by drama id and business
 * type, then logs an album or CD event depending on that type; a tap on the owner opens that
 * owner's profile.
 */
package com.solrino.collect.search.middle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.ItemClickListener;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.PageSourceHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

import chat.JumpServiceLocator;

import router.IdFormatter;

public class SearchRecommendRadioAdapter extends BaseListRecyclerAdapter<DataRadioDrama> implements ItemClickListener {

    private Context context;

    /**
     * Square cover side in pixels, the same width the novel covers use.
     */
    private int coverSize;
    // 显示专辑角标的业务类型
    private static final int ALBUM_RADIO = 106;

    private ImageOptions coverOptions;

    public SearchRecommendRadioAdapter(Context context) {
        this.context = context;
        int screenWidth = DensityUtils.getScreenWidth(context);
        coverSize = (screenWidth - DensityUtils.dp2px(context, 44)) / 3;
        // Built once and reused for every bind, because every cover has the same size.
        coverOptions = ImageOptions.builder()
                .placeholder(R.drawable.bg_placeholder_94_53).size(coverSize, coverSize);

        setOnItemClickListener(this);
    }

    @Override
    protected int getViewType(int position) {
        return R.layout.item_search_recommend_novel_radio;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        DataRadioDrama data = getItem(position);
        if (data == null) {
            return;
        }
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        View coverContainer = baseViewHolder.getView(R.id.recommend_cover_layout);
        coverContainer.getLayoutParams().width = coverSize;
        // Square: width and height both use coverSize, set on every bind.
        coverContainer.getLayoutParams().height = coverSize;

        ImageView albumIconView = (ImageView) baseViewHolder.getView(R.id.iv_avg_novel_symbol);
        TextView albumTextView = (TextView) baseViewHolder.getView(R.id.tv_avg_novel_symbol);

        ImageView coverView = (ImageView) baseViewHolder.getView(R.id.iv_recommend_cover);

        // The else branch is needed because recycled holders may still show an album badge.
        if (data.getBizType() == ALBUM_RADIO) {
            baseViewHolder.setVisible(R.id.fl_avg_novel_symbol_container);
            albumIconView.setImageResource(R.drawable.rank_icon_album_small);
            // The label is read through the context given to the constructor.
            albumTextView.setText(context.getResources().getString(R.string.album));
        } else {
            baseViewHolder.setGone(R.id.fl_avg_novel_symbol_container);
        }

        String coverPic = data.getCoverPic();
        ImageLoader.getInstance().load(coverView, coverPic, coverOptions);

        DataLogin userInfo = data.getOwnerResp();
        if (userInfo != null) {
            String nickText = userInfo.getNickname();
            baseViewHolder.setText(R.id.tv_recommend_author, nickText);
        } else {
            // Clears text that a recycled holder may still show.
            baseViewHolder.setText(R.id.tv_recommend_author, "");
        }

        baseViewHolder.setText(R.id.tv_recommend_looker_num, NumberFormatUtils.format(data.getWatchCount()))
                .setText(R.id.tv_recommend_title, data.getTitle());
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view, this);
        // Both views route to onItemClick, which tells them apart by view id.
        holder.setOnClickListeners(R.id.ll_search_item, R.id.tv_recommend_author);
        return holder;
    }

    @Override
    public void onItemClick(BaseListRecyclerAdapter adapter, View view, int position) {
        if (context == null) {
            return;
        }
        DataRadioDrama data = getItem(position);
        if (data == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_recommend_author) {
            DataLogin loginInfo = data.getOwnerResp();
            if (loginInfo != null) {
                // The profile opens only when the drama carries owner info.
                RouteUtils.openProfile(context, IdFormatter.formatId(loginInfo.getUid()));
            }
        } else if (id == R.id.ll_search_item) {
            // The business type is passed along so the jump can tell albums from other types.
            JumpServiceLocator.getInstance().getRadioJumpService()
                    .openRadioEpisode(context, data.getRadioDramaId(), data.getBizType());

            HashMap<String, String> props = new HashMap<>(2);
            // Any business type other than the album type is logged as a CD click.
            if (data.getBizType() == ALBUM_RADIO) {
                props.put("radioplay", String.valueOf(data.getRadioDramaId()));
                PageSourceHelper.trackEvent("consume", "click_search_recommend_radioplay",
                        "1", props, "search",
                        PageSourceHelper.getPageSource(context));
            } else {
                // 音乐CD
                props.put("music_cd_id", String.valueOf(data.getRadioDramaId()));
                PageSourceHelper.trackEvent("consume", "click_search_recommend_CD",
                        "1", props, "search",
                        PageSourceHelper.getPageSource(context));
            }

        }
    }
}
