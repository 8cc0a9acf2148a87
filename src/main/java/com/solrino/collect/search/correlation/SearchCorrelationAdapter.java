/*
 * Turns search-suggestion responses into RecyclerView rows of eight card kinds. getItemType2 picks
 * a view type from each item's word-bar text and business type, createViewHolder builds the
 * matching card view, and bindItemClick hands the holder the relevant part of the item together
 * with the current keyword. Each holder attaches a debounced click listener to its card in its
 * constructor and forwards the adapter position to the shared Listener. The listener and keyword
 * fields are read at click and bind time, so later changes affect only later clicks and rows bound
 * afterwards.
 */
package com.solrino.collect.search.correlation;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.data.common.BizType;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.data.search.DataSearchCorrelationResp;
import com.solrino.unitydata.DataGoodsProductResp;

/**
 * 搜索联想词列表适配器
 */
class SearchCorrelationAdapter extends BaseRecyclerAdapter<DataSearchCorrelationResp> {

    /**
     * 广播剧类型
     */
    private final int radioType = 1;
    /**
     * 人
     */
    private final int personType = 2;
    /**
     * 圈子
     */
    private final int groupType = 3;
    /**
     * 词吧
     */
    private final int wordBarType = 4;
    /**
     * 短剧类型
     */
    private final int playLetType = 5;
    /**
     * 商品
     */
    private final int goodsType = 6;
    /**
     * POI
     */
    private final int poiType = 7;
    /**
     * 小说
     */
    private final int novelType = 8;
    /**
     * 关键词
     */
    private String keyword;

    /**
     * Read on every click rather than captured by the holders, so it can be set or replaced after
     * holders exist; while it is null, clicks on any card are ignored.
     */
    private Listener listener;

    @Override
    protected int getDataCount() {
        // A null item list counts as zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    protected int getItemType2(int position) {
        // The order of checks decides the row type: non-empty word-bar text wins over any business
        // type, so an item carrying both word text and a user biz type becomes a word-bar row.
        // Radio drama and record items share one card.
        DataSearchCorrelationResp dataSearchCorrelationResp = getItem(position);
        if (dataSearchCorrelationResp != null) {
            if (!TextUtils.isEmpty(dataSearchCorrelationResp.getWordBar())) {
                return wordBarType;
            }
            if (dataSearchCorrelationResp.getBizType() == BizType.RADIO_DRAMA.getCode() ||
                    dataSearchCorrelationResp.getBizType() == BizType.RECORD.getCode()) {
                return radioType;
            }
            if (dataSearchCorrelationResp.getBizType() == BizType.CH_NOVEL.getCode()) {
                return novelType;
            }
            if (dataSearchCorrelationResp.getBizType() == BizType.USER.getCode()) {
                return personType;
            }
            if (dataSearchCorrelationResp.getBizType() == BizType.GROUP.getCode()) {
                return groupType;
            }
            // These flag checks run only after none of the biz-type codes above matched, so an
            // item matching a code never reaches them.
            if (dataSearchCorrelationResp.isPlayLetType()) {
                return playLetType;
            }
            if (dataSearchCorrelationResp.isGoodsType()) {
                return goodsType;
            }
            if (dataSearchCorrelationResp.isPOI()) {
                return poiType;
            }
        }
        // A null item or one matching no case falls back to the word-bar type, which is why
        // createViewHolder's final else branch must build a word-bar holder.
        return wordBarType;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, final int position, int dataPosition) {
        // The row is looked up by position rather than dataPosition; getHeaderCount is then used
        // to tell header rows from data rows.
        DataSearchCorrelationResp data = getItem(position);
        // A data row with no item is hidden, while a header row with no item is left untouched.
        if (data == null && position >= getHeaderCount()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else if (data == null) {
            return;
        } else {
            // Visibility is reset on every bind because holders are recycled; a holder hidden
            // earlier for a missing item would otherwise stay GONE when it shows real data.
            holder.itemView.setVisibility(View.VISIBLE);
        }
        // Dispatch goes by holder class, which createViewHolder chose from getItemType2. Word-bar
        // and person holders receive the whole response; the others receive only their sub-object,
        // which may be null.
        if (holder instanceof RadioDramaViewHolder) {
            ((RadioDramaViewHolder) holder).bind(data.getRadioDramaResp(), keyword);
        } else if (holder instanceof WordBarViewHolder) {
            ((WordBarViewHolder) holder).bind(data, keyword);
        } else if (holder instanceof PersonViewHolder) {
            ((PersonViewHolder) holder).bind(data, keyword);
        } else if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).bind(data.getTagResp(), keyword);
        } else if (holder instanceof PlayLetViewHolder) {
            ((PlayLetViewHolder) holder).bind(data.getMultimediaResp(), keyword);
        } else if (holder instanceof GoodsViewHolder) {
            ((GoodsViewHolder) holder).bind(data.getGoodsResp(), keyword);
        } else if (holder instanceof PoiViewHolder) {
            ((PoiViewHolder) holder).bind(data.getPoiResp(), keyword);
        } else if (holder instanceof NovelViewHolder) {
            ((NovelViewHolder) holder).bind(data.getNovelV2Resp(), keyword);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Each card gets a new params object with full parent width and height wrapping its
        // content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (viewType == radioType) {
            SearchCorrelationRadioCardView radioCardView = new SearchCorrelationRadioCardView(parent.getContext());
            radioCardView.setLayoutParams(layoutParams);
            viewHolder = new RadioDramaViewHolder(radioCardView);
        } else if (viewType == novelType) {
            SearchCorrelationNovelCardView radioCardView = new SearchCorrelationNovelCardView(parent.getContext());
            radioCardView.setLayoutParams(layoutParams);
            viewHolder = new NovelViewHolder(radioCardView);
        } else if (viewType == personType) {
            SearchCorrelationPersonCardView searchCorrelationPersonCardView = new SearchCorrelationPersonCardView(parent.getContext());
            searchCorrelationPersonCardView.setLayoutParams(layoutParams);
            viewHolder = new PersonViewHolder(searchCorrelationPersonCardView);
        } else if (viewType == groupType) {
            SearchCorrelationGroupCardView groupCardView = new SearchCorrelationGroupCardView(parent.getContext());
            groupCardView.setLayoutParams(layoutParams);
            viewHolder = new GroupViewHolder(groupCardView);
        } else if (viewType == playLetType) {
            SearchCorrelationPlayLetCardView correlationPlayLetCardView = new SearchCorrelationPlayLetCardView(parent.getContext());
            correlationPlayLetCardView.setLayoutParams(layoutParams);
            viewHolder = new PlayLetViewHolder(correlationPlayLetCardView);
        } else if (viewType == goodsType) {
            SearchCorrelationGoodCardView searchCorrelationGoodCardView = new SearchCorrelationGoodCardView(parent.getContext());
            searchCorrelationGoodCardView.setLayoutParams(layoutParams);
            viewHolder = new GoodsViewHolder(searchCorrelationGoodCardView);
        } else if (viewType == poiType) {
            SearchCorrelationPoiCardView poiCardView = new SearchCorrelationPoiCardView(parent.getContext());
            poiCardView.setLayoutParams(layoutParams);
            viewHolder = new PoiViewHolder(poiCardView);
        } else {
            SearchCorrelationWordBar searchCorrelationWordBar = new SearchCorrelationWordBar(parent.getContext());
            searchCorrelationWordBar.setLayoutParams(layoutParams);
            viewHolder = new WordBarViewHolder(searchCorrelationWordBar);
        }
        return viewHolder;
    }

    /**
     * 点击的监听
     */
    public interface Listener {

        /**
         * Every callback receives getAdapterPosition() taken at click time. This can be
         * RecyclerView.NO_POSITION (-1) when the row is being removed or a layout is pending, so
         * receivers must check for negative positions.
         */
        void onWordBarClick(int position);

        void onRadioCardClick(int position);

        void onNovelCardClick(int position);

        void onPersonCardClick(int position);

        void onGroupCardClick(int position);

        void onPlayLetCardClick(int position);

        void onGoodsCardClick(int position);

        void onPoiCardClick(int position);
    }

    public class WordBarViewHolder extends RecyclerView.ViewHolder {

        public WordBarViewHolder(@NonNull SearchCorrelationWordBar searchCorrelationWordBar) {
            super(searchCorrelationWordBar);
            searchCorrelationWordBar.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (listener != null) {
                        // The debounced listener filters repeated taps before this runs; the
                        // position is read here rather than captured in the constructor because
                        // holders are reused for other rows.
                        listener.onWordBarClick(getAdapterPosition());
                    }
                }
            });
        }

        public void bind(DataSearchCorrelationResp data, String keyword) {
            // Passes the word text, the current keyword and the AI flag to the word-bar view; a
            // null response leaves the view unchanged.
            if (itemView instanceof SearchCorrelationWordBar && data != null) {
                ((SearchCorrelationWordBar) itemView).setWordData(data.getWordBar(), keyword, data.isAiWordBar());
            }
        }
    }

    public class RadioDramaViewHolder extends RecyclerView.ViewHolder {

        public RadioDramaViewHolder(@NonNull SearchCorrelationRadioCardView searchCorrelationWordBar) {
            super(searchCorrelationWordBar);
            searchCorrelationWordBar.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (listener != null) {
                        listener.onRadioCardClick(getAdapterPosition());
                    }
                }
            });
        }

        public void bind(DataRadioDrama radioData, String keyword) {
            // A null drama object skips binding, so a recycled card keeps its previous content.
            if (itemView instanceof SearchCorrelationRadioCardView && radioData != null) {
                ((SearchCorrelationRadioCardView) itemView).bindData(radioData, keyword);
            }
        }
    }

    public class NovelViewHolder extends RecyclerView.ViewHolder {

        public NovelViewHolder(@NonNull SearchCorrelationNovelCardView searchCorrelationNovelCardView) {
            super(searchCorrelationNovelCardView);
            searchCorrelationNovelCardView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (listener != null) {
                        listener.onNovelCardClick(getAdapterPosition());
                    }
                }
            });
        }

        public void bind(Book radioData, String keyword) {
            // The parameter is a novel, despite its name; a null book skips binding.
            if (itemView instanceof SearchCorrelationNovelCardView && radioData != null) {
                ((SearchCorrelationNovelCardView) itemView).bindBook(radioData, keyword);
            }
        }
    }

    public class PersonViewHolder extends RecyclerView.ViewHolder {

        public PersonViewHolder(@NonNull SearchCorrelationPersonCardView searchCorrelationPersonCardView) {
            super(searchCorrelationPersonCardView);
            searchCorrelationPersonCardView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (listener != null) {
                        listener.onPersonCardClick(getAdapterPosition());
                    }
                }
            });
        }


        /**
         * Receives the whole response rather than only the user object, so the card can use other
         * fields as well; binding is skipped when the user sub-object is missing.
         */
        public void bind(DataSearchCorrelationResp dataLogin, String keyword) {
            if (itemView instanceof SearchCorrelationPersonCardView && dataLogin != null) {
                if (null == dataLogin.getUserResp()) {
                    return;
                }
                ((SearchCorrelationPersonCardView) itemView).bindData(dataLogin, keyword);
            }
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public GroupViewHolder(@NonNull SearchCorrelationGroupCardView groupCardView) {
            super(groupCardView);
            groupCardView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (listener != null) {
                        listener.onGroupCardClick(getAdapterPosition());
                    }
                }
            });
        }

        /**
         * The cast is unchecked: it holds only because this holder is always built around a group
         * card in createViewHolder.
         */
        public void bind(DataTag tagGroup, String keyword) {
            if (tagGroup == null) {
                return;
            }
            ((SearchCorrelationGroupCardView) itemView).bindTag(tagGroup, keyword);
        }
    }

    public class PlayLetViewHolder extends RecyclerView.ViewHolder {

        public PlayLetViewHolder(@NonNull SearchCorrelationPlayLetCardView searchCorrelationPlayLetCardView) {
            super(searchCorrelationPlayLetCardView);
            searchCorrelationPlayLetCardView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (listener != null) {
                        listener.onPlayLetCardClick(getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Unlike the holders above there is no null check, so a missing playlet object is passed
         * unchanged to the card.
         */
        public void bind(DataMultimediaPlayLetBean data, String keyword) {
            ((SearchCorrelationPlayLetCardView) itemView).setCardData(data, keyword);
        }
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        public GoodsViewHolder(@NonNull SearchCorrelationGoodCardView searchCorrelationGoodCardView) {
            super(searchCorrelationGoodCardView);
            searchCorrelationGoodCardView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (listener != null) {
                        listener.onGoodsCardClick(getAdapterPosition());
                    }
                }
            });
        }

        /**
         * A missing goods object is passed unchanged to the card.
         */
        public void bind(DataGoodsProductResp data, String keyword) {
            ((SearchCorrelationGoodCardView) itemView).setData(data, keyword);
        }
    }

    public class PoiViewHolder extends RecyclerView.ViewHolder {

        public PoiViewHolder(@NonNull SearchCorrelationPoiCardView searchCorrelationPoiCardView) {
            super(searchCorrelationPoiCardView);
            searchCorrelationPoiCardView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    if (listener != null) {
                        listener.onPoiCardClick(getAdapterPosition());
                    }
                }
            });
        }

        /**
         * A missing POI object is passed unchanged to the card.
         */
        public void bind(DataPOISimpleResp data, String keyword) {
            ((SearchCorrelationPoiCardView) itemView).setData(data, keyword);
        }
    }


    /**
     * Only stores the keyword; visible rows show it once they are rebound, for example after new
     * data arrives.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
