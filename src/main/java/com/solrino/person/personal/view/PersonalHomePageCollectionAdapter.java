/*
 * Shows a user's collected works as cards. getItemViewType maps each item's type code to one of
 * two layout ids, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it.
 * Codes 8 and 23 become novel cards. Codes 62, 105, 106 and 109 become square radio-style cards,
 * whose symbol icon and placeholder bindRadioItem chooses per code. Any other code gets a blank
 * view that is hidden at bind.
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
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;
import com.solrino.sharedbox.novel.CVIconViewGroup;
import com.solrino.unitydata.TimelineItemResp;

public class PersonalHomePageCollectionAdapter extends BaseRecyclerViewAdapter<TimelineItemResp> {
    /**
     * View type for codes outside the two known groups. It is distinct from the two layout ids
     * that serve as the other view types.
     */
    private final int unknownViewType = -10001;
    private final int novelLayoutId = R.layout.person_homepage_layout_her_novel_item;
    private final int radioLayoutId = R.layout.person_homepage_layout_her_radio_player_item;
    private Context context;
    /**
     * Read once when the adapter is built, so every cover bound later uses the same static-image
     * setting.
     */
    private boolean isLowEndDevice;

    public PersonalHomePageCollectionAdapter(Context context) {
        this.context = context;
        // Read once at construction, so every cover bound later uses the same static-image setting.
        isLowEndDevice = DeviceUtils.isMemoryLow();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        TimelineItemResp item = getItem(position);
        // The type is derived from the item exactly as it was when the holder was created, so the
        // casts below match the holder class.
        int viewType = getItemViewType(position);
        if (viewType == radioLayoutId) {
            bindRadioItem((RadioViewHolder) holder, item);
        } else if (viewType == novelLayoutId) {
            // When the item has no novel data, the cover loads with an empty url so that only the
            // placeholder shows. The title is also cleared, so a recycled card does not keep the
            // previous novel.
            DataNovelDetailWithUserInfo showNovel = item.getNovelResp();
            if (null != showNovel) {
                NovelViewHolder novelViewHolder = (NovelViewHolder) holder;
                ImageLoader.getInstance().load(NovelViewHolder.getCoverImage(novelViewHolder), showNovel.getCoverPicUrl(), ImageOptions.create()
                        .placeholder(R.drawable.base_bg_default_placeholder_novel)
                        .size(72, 98)
                        .setForceStaticImage(isLowEndDevice));

                NovelViewHolder.getTitleText(novelViewHolder).setText(showNovel.getTitle());

                NovelViewHolder.getSymbolImage(novelViewHolder).setImageResource(R.drawable.person_lane_collect_symbol_novel);
            } else {
                NovelViewHolder novelViewHolder = (NovelViewHolder) holder;
                ImageLoader.getInstance().load(NovelViewHolder.getCoverImage(novelViewHolder), "", ImageOptions.create()
                        .placeholder(R.drawable.base_bg_default_placeholder_novel)
                        .size(72, 98)
                        .setForceStaticImage(isLowEndDevice));
                NovelViewHolder.getTitleText(novelViewHolder).setText("");
            }
        } else {
            // Unknown types are backed by a bare View from onCreateViewHolder, and here that view
            // is hidden.
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a radio-style card from either the drama-set fields or the drama fields, depending on
     * the item's type code. Image and title start empty, so a missing data object still loads the
     * placeholder and blanks the title. For example, type 109 with no set data gives an empty url,
     * an empty title, the music symbol and the album placeholder.
     */
    private void bindRadioItem(RadioViewHolder holder, TimelineItemResp item) {
        int placeholder = R.drawable.base_bg_default_placeholder_radio;
        String imageUrl = "";
        String title = "";
        DataRadioDrama radioDrama = item.getRadioDramaResp();
        DataRadioDramaSet radioDramaSet = item.getRadioDramaSetResp();

        // Codes 109 and 62 both read the set's picture and title, and differ only in their symbol
        // and placeholder.
        switch (item.getItemType()) {
            case 109:
            case 62:
                if (null != radioDramaSet) {
                    imageUrl = radioDramaSet.getSetPic();
                    title = radioDramaSet.getSetTitle();
                }
                if (item.getItemType() == 109) {
                    RadioViewHolder.getSymbolImage(holder).setImageResource(R.drawable.person_lane_collect_symbol_music);
                    placeholder = R.drawable.base_bg_default_placeholder_album;
                } else {
                    RadioViewHolder.getSymbolImage(holder).setImageResource(R.drawable.person_lane_collect_symbol_voice);
                    placeholder = R.drawable.base_bg_default_placeholder_voice;
                }
                break;
            // Codes 105 and 106 read the same drama fields, and differ only in their symbol and
            // placeholder.
            case 105://电台节目
                if (null != radioDrama) {
                    imageUrl = radioDrama.getCoverPic();
                    title = radioDrama.getTitle();
                }
                RadioViewHolder.getSymbolImage(holder).setImageResource(R.drawable.person_lane_collect_symbol_radio);
                placeholder = R.drawable.base_bg_default_placeholder_radio;
                break;
            case 106://电台专辑
                if (null != radioDrama) {
                    imageUrl = radioDrama.getCoverPic();
                    title = radioDrama.getTitle();
                }

                RadioViewHolder.getSymbolImage(holder).setImageResource(R.drawable.person_lane_collect_symbol_album);
                placeholder = R.drawable.base_bg_default_placeholder_album;
                break;
            // Only codes 62, 105, 106 and 109 reach this method through the radio view type, so
            // this branch is not taken.
            default:
                break;
        }

        // Radio covers load as 98x98 squares, while novel covers use 72x98.
        ImageLoader.getInstance().load(RadioViewHolder.getCoverImage(holder), imageUrl, ImageOptions.create()
                .placeholder(placeholder)
                .size(98, 98)
                .setForceStaticImage(isLowEndDevice));

        RadioViewHolder.getTitleText(holder).setText(title);
    }

    @Override
    public int getItemViewType(int position) {
        // This dereferences the item directly, so every position in the list must hold a non-null
        // item.
        int type = getItem(position).getItemType();

        switch (type) {
            case 8:
            case 23://小说
                return novelLayoutId;
            case 62:
            case 105:
            case 106:
            case 109:
                return radioLayoutId;
            default:
                return unknownViewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == radioLayoutId) {
            View itemView = LayoutInflater.from(context).inflate(radioLayoutId, null);
            holder = new RadioViewHolder(itemView);
        } else if (viewType == novelLayoutId) {
            View itemView = LayoutInflater.from(context).inflate(novelLayoutId, null);
            holder = new NovelViewHolder(itemView);
        } else {
            // A plain View wrapped in the base holder serves unknown types. onBindViewHolder hides
            // it.
            holder = new BaseViewHolder(new View(context));
        }

        return holder;
    }


    static class NovelViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView titleText;
        private ImageView symbolImage;
        private CVIconViewGroup voiceSign;

        public NovelViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_novel_cover);
            titleText = itemView.findViewById(R.id.tv_novel_title);
            voiceSign = itemView.findViewById(R.id.icon_voice_sign);
            symbolImage = itemView.findViewById(R.id.iv_symbol);
        }

        /**
         * These static accessors let the outer adapter read the holder's private views.
         */
        static ImageView getCoverImage(NovelViewHolder holder) {
            return holder.coverImage;
        }

        static TextView getTitleText(NovelViewHolder holder) {
            return holder.titleText;
        }

        static ImageView getSymbolImage(NovelViewHolder holder) {
            return holder.symbolImage;
        }
    }

    static class RadioViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView titleText;
        private ImageView symbolImage;

        /**
         * The radio layout is looked up with the same ids as the novel layout, so it must define
         * iv_novel_cover, tv_novel_title and iv_symbol.
         */
        public RadioViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_novel_cover);
            titleText = itemView.findViewById(R.id.tv_novel_title);
            symbolImage = itemView.findViewById(R.id.iv_symbol);
        }

        static ImageView getCoverImage(RadioViewHolder holder) {
            return holder.coverImage;
        }

        static TextView getTitleText(RadioViewHolder holder) {
            return holder.titleText;
        }

        static ImageView getSymbolImage(RadioViewHolder holder) {
            return holder.symbolImage;
        }
    }
}
