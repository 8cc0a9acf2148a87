/*
 * Shows a user's timeline entries as cards in a RecyclerView, using a novel layout or a radio
 * layout. getItemViewType maps each item's type number to one of the two layout resource ids, and
 * that id is the view type that onCreateViewHolder and onBindViewHolder both compare against.
 * Novel items take their cover and title from the item's novel data. Radio items go through
 * bindRadioItem, which picks the cover, title, symbol icon and placeholder from either the drama
 * or the drama-set data, depending on the item type. Items of any other type get a bare view that
 * is hidden when bound.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;
import com.solrino.sharedbox.novel.CVIconViewGroup;
import com.solrino.unitydata.TimelineItemResp;

/**
 * 作者主页
 */
public class HerTimelineAdapter extends BaseRecyclerAdapter<TimelineItemResp> {
    private Context context;
    /**
     * View type for item types with no layout. It is a negative value, so it differs from the two
     * layout resource ids used as the other view types.
     */
    private final int defaultViewType = -10001;
    /**
     * The layout ids double as view types, so one value picks both the layout to inflate and the
     * bind path.
     */
    private final int novelItemLayout = R.layout.person_homepage_layout_her_novel_item;
    private final int radioItemLayout = R.layout.person_homepage_layout_her_radio_player_item;
    /**
     * Read once per adapter; it turns on static image loading on low-memory devices.
     */
    private boolean isLowEndDevice;

    public HerTimelineAdapter(Context context) {
        this.context = context;
        isLowEndDevice = DeviceUtils.isMemoryLow();
    }

    /**
     * Types 8 and 23 map to the novel card, and 62, 105, 106 and 109 map to the radio card. Any
     * other type, for example 7, falls through to the default view type. The item at this position
     * must be non-null, because its type is read without a check.
     */
    @Override
    public int getItemViewType(int position) {
        switch (getItem(position).getItemType()) {
            case 8:
            case 23:
                return novelItemLayout;
            case 62:
            case 109:
            case 105:
            case 106:
                return radioItemLayout;
            default:
                break;
        }
        return defaultViewType;
    }

    /**
     * Calls the base bind first, then recomputes the view type for the position to choose the
     * holder class to cast to. The cast holds because onCreateViewHolder built the holder from
     * that same view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
        TimelineItemResp item = getItem(i);
        int viewType = getItemViewType(i);
        if (viewType == radioItemLayout) {
            bindRadioItem((RadioItemViewHolder) holder, item);
        } else if (viewType == novelItemLayout) {
            DataNovelDetailWithUserInfo novel = item.getNovelResp();
            // A novel item without novel data gets an empty cover and title.
            if (novel == null) {
                NovelItemViewHolder.getCoverImage((NovelItemViewHolder) holder).setImageDrawable(null);
                NovelItemViewHolder.getTitleText((NovelItemViewHolder) holder).setText("");
                return;
            }
            NovelItemViewHolder viewHolder = (NovelItemViewHolder) holder;
            // Novel covers are cropped to 72 by 98, and the novel placeholder is passed through
            // setPlaceholderAndErrorDrawable.
            UxinImageLoader.getInstance().displayWithOptions(NovelItemViewHolder.getCoverImage(viewHolder), novel.getCoverPicUrl(), ImageLoadOptions.create()
                    .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_novel)
                    .setResizeSizeDp(72, 98)
                    .setForceStaticImage(isLowEndDevice));
            // 小说标题
            NovelItemViewHolder.getTitleText(viewHolder).setText(novel.getTitle());

            NovelItemViewHolder.getSymbolImage(viewHolder)
                    .setImageResource(R.drawable.person_lane_collect_symbol_novel);

        } else {
            // The holder here wraps a bare View from onCreateViewHolder, so the row is hidden
            // instead of bound.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts from an empty cover URL, an empty title and the radio placeholder, and lets the item
     * type overwrite them. Types 105 and 106 read the drama; types 109 and 62 read the drama set.
     * If the matching data is null, the empty values remain: the loader is still called with the
     * empty URL, and the title is set to empty text, which replaces any text left by a recycled
     * holder.
     */
    private void bindRadioItem(RadioItemViewHolder viewHolder, TimelineItemResp item) {
        DataRadioDrama radio = item.getRadioDramaResp();
        DataRadioDramaSet radioSet = item.getRadioDramaSetResp();
        String coverUrl = "";
        String title = "";
        int placeHolder = R.drawable.base_bg_default_placeholder_radio;
        // Each case sets its own symbol icon and placeholder. For example, type 109 with a set
        // present takes the set picture and set title, the music symbol and the album placeholder.
        switch (item.getItemType()) {
            case 105:
                if (radio != null) {
                    coverUrl = radio.getCoverPic();
                    title = radio.getTitle();
                }
                RadioItemViewHolder.getSymbolImage(viewHolder)
                        .setImageResource(R.drawable.person_lane_collect_symbol_radio);
                placeHolder = R.drawable.base_bg_default_placeholder_radio;
                break;
            case 106:
                if (radio != null) {
                    coverUrl = radio.getCoverPic();
                    title = radio.getTitle();
                }
                RadioItemViewHolder.getSymbolImage(viewHolder).setImageResource(
                        R.drawable.person_lane_collect_symbol_album);
                placeHolder = R.drawable.base_bg_default_placeholder_album;
                break;
            case 109:
                if (radioSet != null) {
                    coverUrl = radioSet.getSetPic();
                    title = radioSet.getSetTitle();
                }
                RadioItemViewHolder.getSymbolImage(viewHolder).setImageResource(
                        R.drawable.person_lane_collect_symbol_music);
                placeHolder = R.drawable.base_bg_default_placeholder_album;
                break;
            case 62:
                if (radioSet != null) {
                    coverUrl = radioSet.getSetPic();
                    title = radioSet.getSetTitle();
                }

                RadioItemViewHolder.getSymbolImage(viewHolder)
                        .setImageResource(R.drawable.person_lane_collect_symbol_voice);
                placeHolder = R.drawable.base_bg_default_placeholder_voice;
                break;
            // Not reached from onBindViewHolder, which calls this method only for the four types
            // above. Any other type would keep the defaults and leave the symbol icon unchanged.
            default:
                break;
        }
        // Radio covers are cropped square to 98 by 98, while novel covers are 72 by 98.
        UxinImageLoader.getInstance().displayWithOptions(RadioItemViewHolder.getCoverImage(viewHolder), coverUrl, ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(placeHolder)
                .setResizeSizeDp(98, 98)
                .setForceStaticImage(isLowEndDevice));
        RadioItemViewHolder.getTitleText(viewHolder).setText(title);
    }

    /**
     * Builds the holder that matches the view type from getItemViewType. The fallback wraps a
     * plain View in the base holder, and onBindViewHolder hides it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == radioItemLayout) {
            View view = LayoutInflater.from(context).inflate(radioItemLayout, null);
            holder = new RadioItemViewHolder(view);
        } else if (viewType == novelItemLayout) {
            View view = LayoutInflater.from(context).inflate(novelItemLayout, null);
            holder = new NovelItemViewHolder(view);

        } else {
            holder = new BaseViewHolder(new View(context));
        }
        return holder;
    }

    /**
     * Holds the radio card's cover, title and symbol views, each looked up once per inflated view.
     * The radio layout uses the same view ids as the novel layout. The static getters take a
     * holder and return its stored views.
     */
    static class RadioItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;

        private ImageView symbolImage;

        private TextView titleText;

        public RadioItemViewHolder(View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_novel_cover);

            titleText = itemView.findViewById(R.id.tv_novel_title);

            symbolImage = itemView.findViewById(R.id.iv_symbol);
        }

        static ImageView getCoverImage(RadioItemViewHolder viewHolder) {
            return viewHolder.coverImage;
        }

        static ImageView getSymbolImage(RadioItemViewHolder viewHolder) {
            return viewHolder.symbolImage;
        }

        static TextView getTitleText(RadioItemViewHolder viewHolder) {
            return viewHolder.titleText;
        }
    }

    /**
     * Holds the novel card's cover, title, symbol and symbol-container views, each found once when
     * the holder is created.
     */
    static class NovelItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;

        private ImageView symbolImage;

        private TextView titleText;
        private CVIconViewGroup symbolContainer;

        public NovelItemViewHolder(View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_novel_cover);

            titleText = itemView.findViewById(R.id.tv_novel_title);
            symbolContainer = itemView.findViewById(R.id.icon_voice_sign);

            symbolImage = itemView.findViewById(R.id.iv_symbol);
        }

        static ImageView getCoverImage(NovelItemViewHolder viewHolder) {
            return viewHolder.coverImage;
        }

        static ImageView getSymbolImage(NovelItemViewHolder viewHolder) {
            return viewHolder.symbolImage;
        }

        static TextView getTitleText(NovelItemViewHolder viewHolder) {
            return viewHolder.titleText;
        }
    }
}
