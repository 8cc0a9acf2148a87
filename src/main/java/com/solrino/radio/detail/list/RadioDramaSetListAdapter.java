/*
 * Feeds a RecyclerView that lists a drama's sets and mixes three row kinds: playable sets,
 * live-room sets and time rows for any other item. getItemType2 picks the kind from the item's
 * class and isLiveType. createViewHolder inflates the matching layout, and bindItemClick
 * dispatches to the bind method for that kind. How rows look depends on the drama and id list
 * pushed in through the setters, and on global playback state read in isCurrentlyPlaying. Taps on
 * set rows go to the SetClickListener.
 */
package com.solrino.radio.detail.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.network.BaseData;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioDramaTime;
import com.solrino.radio.R;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.list.RadioDramaSetViewHolder;
import com.solrino.radio.play.list.RadioDramaTimeViewHolder;
import com.solrino.radio.play.listdialog.DramaIconResolver;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompat;

public class RadioDramaSetListAdapter extends BaseRecyclerAdapter<BaseData> {

    /**
     * Returned by getItemType2 and compared in both createViewHolder and bindItemClick, so the
     * three values must stay distinct.
     */
    private static final int TYPE_PLAYING = 0x01;
    private static final int TYPE_LIVE = 0x02;
    private static final int TYPE_TRAILER = 0x03;

    private Context context;

    private DramaIconResolver iconResolver;

    private SetClickListener listener;

    /**
     * Ids drawn in the dimmed colour with the new tag suppressed. It starts as an empty list so
     * contains checks work before the owner calls setSetIds, which replaces the reference.
     */
    private List<Long> setIds;

    /**
     * 44dp converted to pixels once, then handed to bindPlayingIcon for every playable row.
     */
    private int itemHeight;

    private DataRadioDrama radioDrama;

    private boolean isTablet;

    public RadioDramaSetListAdapter(Context context) {
        this.context = context;
        setIds = new ArrayList<>();
        itemHeight = DensityUtils.dp2px(this.context, 44f);
        // Built once and shared by both the live and the playable row binders.
        iconResolver = new DramaIconResolver(true);
        isTablet = DeviceUtils.isTablet();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return true;
    }

    /**
     * Type and item are both looked up by dataPosition, the same index getItemType2 reads from
     * getItems(). This keeps the bind path in step with the view type chosen for the row.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        int type = getItemType2(dataPosition);
        switch (type) {
            case TYPE_PLAYING:
                bindPlayingSet(holder, dataPosition);
                break;
            case TYPE_LIVE:
                bindLiveSet(holder, dataPosition);
                break;
            case TYPE_TRAILER:
                BaseData data = getItem(dataPosition);
                bindTrailer(data, holder);
                break;
            default:
                break;
        }
    }

    /**
     * Any item that is not a DataRadioDramaSet is typed TYPE_TRAILER and gets a
     * RadioDramaTimeViewHolder, so both casts need that item to be a DataRadioDramaTime.
     */
    private void bindTrailer(BaseData data, RecyclerView.ViewHolder holder) {
        DataRadioDramaTime timeRep = (DataRadioDramaTime) data;
        RadioDramaTimeViewHolder timeViewHolder = (RadioDramaTimeViewHolder) holder;
        timeViewHolder.bind(timeRep);
    }

    /**
     * The instanceof guard skips a holder of another type. The click listener is replaced on every
     * bind, so a recycled row always reports the set it currently shows.
     */
    private void bindLiveSet(RecyclerView.ViewHolder holder, int position) {

        if (!(holder instanceof LiveSetViewHolder)) {
            return;
        }

        DataRadioDramaSet set = (DataRadioDramaSet) getItem(position);
        LiveSetViewHolder playingViewHolder = (LiveSetViewHolder) holder;

        playingViewHolder.bindTypeIcon(playingViewHolder, set, iconResolver);
        playingViewHolder.bindItem(playingViewHolder, set, setIds, isTablet);
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != listener) {
                            listener.onSetClick(set);
                        }
                    }
                });
    }

    /**
     * isCurrent is computed once and passed to all three binding steps so title, state and playing
     * icon agree about the row.
     */
    private void bindPlayingSet(RecyclerView.ViewHolder holder, int position) {

        if (!(holder instanceof RadioDramaSetViewHolder)) {
            return;
        }

        DataRadioDramaSet set = (DataRadioDramaSet) getItem(position);
        boolean isCurrent = isCurrentlyPlaying(set);

        RadioDramaSetViewHolder playingViewHolder = (RadioDramaSetViewHolder) holder;
        updateSetView(playingViewHolder, set, isCurrent);
        playingViewHolder.bindSetState(
                playingViewHolder, set, radioDrama, iconResolver, isCurrent);
        playingViewHolder.bindPlayingIcon(playingViewHolder, set, isCurrent, itemHeight, isTablet);
    }

    /**
     * progressText is hidden up front. When either the set or the drama is null, nothing else is
     * touched, so title, colour, click listener and new tag keep their previous values.
     */
    private void updateSetView(RadioDramaSetViewHolder holder, DataRadioDramaSet set, boolean isCurrent) {

        holder.progressText.setVisibility(View.GONE);
        int colorRes = R.color.radio_color_skin_DE27292B;
        if (set != null && radioDrama != null) {
            boolean isNew = set.isNew();
            String subTitle;
            // The current row uses the accent colour and never shows the new tag. Record sets show
            // the set title with the singer as a subtitle, hidden when there is no singer. Other
            // sets show the drama title over the set title.
            if (isCurrent) {
                colorRes = R.color.color_915AF6;
                isNew = false;
                if (set.isRecordSet()) {
                    holder.titleText.setText(set.getSetTitle());
                    subTitle = set.getSingerName();
                    if (!TextUtils.isEmpty(subTitle)) {
                        holder.subTitleText.setVisibility(View.VISIBLE);
                        holder.subTitleText.setText(subTitle);
                    } else {
                        holder.subTitleText.setVisibility(View.GONE);
                    }
                } else {
                    holder.titleText.setText(radioDrama.getTitle());
                    holder.subTitleText.setVisibility(View.VISIBLE);
                    holder.subTitleText.setText(set.getSetTitle());
                }
            } else {
                // A row that is not current uses a single title line, and for record sets with a
                // singer " - singer" is appended. Ids already in setIds are dimmed and lose the
                // new flag.
                if (setIds.contains(set.getSetId())) {
                    colorRes = R.color.radio_color_skin_6627292B;
                    isNew = false;
                }
                holder.subTitleText.setVisibility(View.GONE);

                if (set.isRecordSet()) {
                    if (!TextUtils.isEmpty(set.getSingerName())) {
                        subTitle = " - " + set.getSingerName();
                    } else {
                        subTitle = "";
                    }
                    holder.titleText.setText(set.getSetTitle() + subTitle);
                } else {
                    holder.titleText.setText(set.getSetTitle());
                }

                // Progress is clamped into [0, duration] and turned into a whole percent by
                // integer division. Duration 3000 with progress 20 gives 20*100/3000 = 0, which is
                // raised to 1 and shows 1%. Progress 1500 gives 50. Because of the clamps, a zero
                // duration forces progress to 0, and the division is never reached.
                long maxDuration = set.getDuration();
                long progress = set.getProgress();
                if (progress > maxDuration) {
                    progress = maxDuration;
                }
                if (progress <= 0) {
                    progress = 0;
                }
                long playProgress = 0;
                if (progress > 0) {
                    playProgress = progress * 100 / maxDuration;
                }
                if (progress > 0) {
                    // show at least 1% once playback has started
                    if (playProgress < 1) {
                        playProgress = 1;
                    }
                    holder.progressText.setVisibility(View.VISIBLE);
                    holder.progressText.setText(String.format(context.getString(R.string.radio_drama_play_list_progress), playProgress));
                }
            }
            SkinCompat.setTextColor(holder.titleText, colorRes);
            SkinCompat.setTextColor(holder.subTitleText, colorRes);
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != listener) {
                                listener.onSetClick(set);
                            }
                        }
                    });
            // The tag shows only for a new set with no visible progress text, so a started set
            // shows its percentage instead of the tag.
            if (isNew && (holder.progressText).getVisibility() == View.GONE) {
                holder.newTag.setVisibility(View.VISIBLE);
            } else {
                holder.newTag.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns false unless there is a current set, a drama, a showing mini player and a player
     * that is not stopped. After that, set id, block id and drama id must all match, because an
     * equal set id alone does not count.
     */
    private boolean isCurrentlyPlaying(DataRadioDramaSet set) {
        DataRadioDramaSet playingSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (playingSet == null) {
            return false;
        }

        if (set == null) {
            return false;
        }

        if (radioDrama == null) {
            return false;
        }

        if (!MiniPlayerManager.getInstance().isCurrentPlayerShowing()) {
            return false;
        }
        if (MiniPlayerManager.getInstance().isPlayerStopped()) {
            return false;
        }

        return playingSet.getSetId() == set.getSetId() &&
                playingSet.getBlockId() == set.getBlockId() &&
                playingSet.getRadioDramaId() == radioDrama.getRadioDramaId();
    }

    /**
     * Any non-set item, null included, maps to TYPE_TRAILER.
     */
    @Override
    protected int getItemType2(int position) {
        BaseData data = getItems().get(position);
        if (data != null && data instanceof DataRadioDramaSet) {
            DataRadioDramaSet set = (DataRadioDramaSet) data;
            if (set.isLiveType()) {
                return TYPE_LIVE;
            } else {
                return TYPE_PLAYING;
            }
        }
        return TYPE_TRAILER;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TRAILER) {
            View view =
                    inflater.inflate(
                            R.layout.radio_item_drama_list_trailer, parent, false);
            return new RadioDramaTimeViewHolder(view);
        } else if (viewType == TYPE_LIVE) {
            View view =
                    inflater.inflate(
                            R.layout.radio_item_drama_list_live, parent, false);
            return new LiveSetViewHolder(view);
        } else {
            View view =
                    inflater.inflate(
                            R.layout.radio_item_drama_list_playing, parent, false);
            return new RadioDramaSetViewHolder(view);
        }
    }

    public void setListener(SetClickListener listener) {
        this.listener = listener;
    }

    /**
     * Neither this setter nor setRadioDrama rebinds rows. Already bound rows keep their look until
     * they are bound again.
     */
    public void setSetIds(List<Long> setIds) {
        this.setIds = setIds;
    }

    public void setRadioDrama(DataRadioDrama radioDrama) {
        this.radioDrama = radioDrama;
    }

    /**
     * Called with the row's set when a live or playable row is tapped; RadioDramaSetListPresenter
     * implements it.
     */
    public interface SetClickListener {

        void onSetClick(DataRadioDramaSet set);
    }
}
