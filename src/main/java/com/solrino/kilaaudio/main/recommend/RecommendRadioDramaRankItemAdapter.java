/*
 * Binds ranked radio drama cards. Each card shows a cover, title, description and 1-based rank
 * number, plus a coloured cover stroke for the top three and a symbol on the first card.
 * onBindViewHolder binds the rank visuals first, then the content, then the click handler. A click
 * builds a DataRadioDetailJump from the drama id and biz type, asks RadioJumpManager to open the
 * detail page, and then reports a "click_radioplay" event. That event carries the list types the
 * host set through setListType and setSecondListType.
 */
package com.solrino.kilaaudio.main.recommend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.kilaaudio.R;
import com.solrino.radio.play.jump.RadioJumpManager;

import app.appinit.AppResources;

import java.util.HashMap;

@Deprecated
public class RecommendRadioDramaRankItemAdapter extends BaseRecyclerViewAdapter<DataRadioDrama> {
    private Context context;
    /**
     * Stroke width is 2 dp converted to pixels once, using the app-wide context rather than the
     * constructor's.
     */
    private int strokeWidth = DensityUtils.dp2px(AppResources.getInstance().getContext(), 2.0F);
    /**
     * Stroke colour resources indexed by rank 0..2. The array must have at least topCount entries,
     * because bindStroke indexes it with any index below topCount.
     */
    private final int[] strokeColors = {R.color.color_EAC00D, R.color.color_D6E4F3, R.color.color_D0A37C};
    /**
     * Ranks below this index get the coloured stroke and the larger rank text.
     */
    private int topCount = 3;
    private float topSortSize = 25;
    private float normalSortSize = 18;
    private int moduleIndex = 0;
    /**
     * Stored and returned through its accessors only; the binding and click code here do not read
     * it.
     */
    private long dramaId;
    /**
     * 点击rank进行上报，需要该参数
     */
    private long listType;
    /**
     * Reported as "radioplay_list_2nd_type". It stays 0 unless setSecondListType is called.
     */
    private long listSecondType;
    private int coverSize;


    public RecommendRadioDramaRankItemAdapter(Context context) {
        this.context = context;
        coverSize = com.solrino.sharedbox.utils.DensityUtils.ONE_DP * 52;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.radio_item_recommend_radio_drama_rank_card, parent, false);
        DramaRankViewHolder viewHolder = new DramaRankViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataRadioDrama dataRadioDrama = getItem(position);
        if (dataRadioDrama == null) {
            return;
        }
        if (holder instanceof DramaRankViewHolder) {
            DramaRankViewHolder dramaRankViewHolder = (DramaRankViewHolder) holder;
            // bindSortNumber also applies the stroke and the cover symbol, so all rank visuals are
            // set before the content.
            bindSortNumber(dramaRankViewHolder, position);
            bindDramaItem(dramaRankViewHolder, dataRadioDrama);
            bindClick(dramaRankViewHolder, dataRadioDrama);
        }
    }

    private void bindDramaItem(DramaRankViewHolder holder, DataRadioDrama radioDrama) {
        bindCover(holder, radioDrama);
        bindTitle(holder, radioDrama);
        bindIntroduction(holder, radioDrama);
    }

    private void bindClick(DramaRankViewHolder holder, DataRadioDrama dataRadioDrama) {
        // The id and biz type are copied at bind time, so a click always opens the drama this row
        // was bound with.
        final long radioDramaId = dataRadioDrama.getRadioDramaId();
        final int bizType = dataRadioDrama.getBizType();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataRadioDetailJump detailJumpData = new DataRadioDetailJump.Builder()
                        .radioDramaId(radioDramaId)
                        .bizType(bizType)
                        .build();
                // Navigation runs before the analytics call, and the analytics call reports the
                // same captured id.
                RadioJumpManager.Companion.jumpToDetail(context, detailJumpData);
                sendWorkClick(radioDramaId);
            }
        });
    }

    private void bindIntroduction(DramaRankViewHolder holder, DataRadioDrama radioDrama) {
        DramaRankViewHolder.getIntroductionView(holder).setText(radioDrama.getDesc());
    }

    private void bindTitle(DramaRankViewHolder holder, DataRadioDrama radioDrama) {
        DramaRankViewHolder.getTitleView(holder).setText(radioDrama.getTitle());
    }

    private void bindCover(DramaRankViewHolder holder, DataRadioDrama dataRadioDrama) {
        if (dataRadioDrama == null) {
            return;
        }
        // Requests a 52×52 image and shows bg_placeholder_94_53 while loading or when there is no
        // URL.
        ImageLoader.getInstance().loadImage(DramaRankViewHolder.getCoverView(holder), dataRadioDrama.getCoverPic(),
                R.drawable.bg_placeholder_94_53, 52, 52);
    }

    /**
     * 根据数据绑定当前图片边框的颜色
     */
    private void bindStroke(int index, DramaRankViewHolder holder) {

        Drawable backgroundDrawable = DramaRankViewHolder.getCoverBackground(holder).getBackground();
        if (backgroundDrawable instanceof GradientDrawable) {
            // mutate() gives this view its own drawable state, so changing the stroke does not
            // recolour other views that share the same background resource.
            GradientDrawable strokeDrawable = (GradientDrawable) backgroundDrawable.mutate();
            int strokeColor = 0;
            // For example, index 1 takes strokeColors[1], while index 5 gets a transparent stroke
            // of the same width. Because every bind sets a colour, recycled holders never keep a
            // stale top-three border.
            if (index >= 0 && index < topCount) {
                strokeColor = context.getResources().getColor(strokeColors[index]);
            } else {
                strokeColor = context.getResources().getColor(R.color.transparent);
            }
            strokeDrawable.setStroke(strokeWidth, strokeColor);
            DramaRankViewHolder.getCoverBackground(holder).setBackground(strokeDrawable);
        }
    }

    /**
     * 绑定角标顺序
     */
    private void bindSortNumber(DramaRankViewHolder holder, int index) {

        // Index 2 shows "3" at 25 sp; index 3 shows "4" at 18 sp. The stroke and symbol below are
        // bound whether or not this check passes.
        if (index >= 0 && index < getItemCount() + 1) {
            DramaRankViewHolder.getSortView(holder).setText(String.valueOf(index + 1));
            float sortSize = 0;
            if (index < topCount) {
                sortSize = topSortSize;
            } else {
                sortSize = normalSortSize;
            }
            DramaRankViewHolder.getSortView(holder).setTextSize(TypedValue.COMPLEX_UNIT_SP, sortSize);
        }
        bindStroke(index, holder);
        bindCoverSymbol(holder, index);
    }

    private void bindCoverSymbol(DramaRankViewHolder holder, int index) {
        // Only the first-ranked card shows the symbol. Every other index hides it with GONE, which
        // also resets recycled holders.
        if (index == 0) {
            DramaRankViewHolder.getSymbolView(holder).setVisibility(View.VISIBLE);
        } else {
            DramaRankViewHolder.getSymbolView(holder).setVisibility(View.GONE);
        }


    }

    //上报作品点击事件
    private void sendWorkClick(long workId) {

        // The drama id goes in the second data under "workId".
        HashMap<String, String> third1 = new HashMap<>(2);
        third1.put("workId", String.valueOf(workId));

        HashMap<String, String> thirdSources = new HashMap<>(2);
        // Click type "6" is fixed for this card. The two list types are sent as the host set them,
        // or 0 if they were never set.
        thirdSources.put("radioplay_click_type", "6");
        thirdSources.put("radioplay_list_type", String.valueOf(listType));
        thirdSources.put("radioplay_list_2nd_type", String.valueOf(listSecondType));

        AnalyticsTracker.getInstance()
                .track("consume", "click_radioplay")
                .setType("1")
                .setPageName("index_recommend")
                .setSecondData(third1)
                .setThirdData(thirdSources)
                .send();
    }


    public long getDramaId() {
        return dramaId;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public void setDramaId(long dramaId) {
        this.dramaId = dramaId;
    }

    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    /**
     * The static accessors let the outer adapter reach these private fields. Every view is looked
     * up once, when the holder is created.
     */
    private static class DramaRankViewHolder extends RecyclerView.ViewHolder {
        private TextView sortView;
        private ImageView coverView;
        private TextView introductionView;
        private TextView titleView;
        private View coverBackground;
        private ImageView symbolView;

        public DramaRankViewHolder(View itemView) {
            super(itemView);
            sortView = itemView.findViewById(R.id.recommend_radio_rank_sort_tv);
            coverView = itemView.findViewById(R.id.recommend_radio_rank_cover_iv);
            introductionView = itemView.findViewById(R.id.recommend_radio_rank_introduction);
            titleView = itemView.findViewById(R.id.recommend_radio_rank_title);
            coverBackground = itemView.findViewById(R.id.recommend_radio_rank_cover_bg);
            symbolView = itemView.findViewById(R.id.recommend_radio_rank_cover_symbol_iv);

            View coverRootView = itemView.findViewById(R.id.recommend_radio_rank_cover_root);
            // Clipping to the outline keeps the cover image inside the shape defined by the root's
            // background.
            coverRootView.setClipToOutline(true);


        }

        private static TextView getIntroductionView(DramaRankViewHolder holder) {
            return holder.introductionView;
        }

        private static TextView getSortView(DramaRankViewHolder holder) {
            return holder.sortView;
        }

        private static TextView getTitleView(DramaRankViewHolder holder) {
            return holder.titleView;
        }

        private static View getCoverBackground(DramaRankViewHolder holder) {
            return holder.coverBackground;
        }

        private static ImageView getCoverView(DramaRankViewHolder holder) {
            return holder.coverView;
        }

        private static ImageView getSymbolView(DramaRankViewHolder holder) {
            return holder.symbolView;
        }
    }

    /**
     * 点击rank进行上报，需要以下参数
     */
    public void setListType(long listType) {
        this.listType = listType;
    }

    /**
     * Stored and sent as "radioplay_list_2nd_type" with each drama click.
     */
    public void setSecondListType(long listSecondType) {
        this.listSecondType = listSecondType;
    }

}
