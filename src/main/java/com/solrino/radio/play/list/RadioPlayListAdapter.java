/*
 * Backs the list of drama sets being played, where every row uses one layout and
 * RadioPlayingSetViewHolder. Binding happens in bindItemClickListeners. It first decides whether
 * the row is the set now playing, then sets texts and colors with bindItemText, and then calls the
 * holder's bindState before bindCover. A tap on a row's delete icon goes through removeSet, which
 * uses canDeleteSet to refuse removing the last playable set and shows a toast instead. Otherwise
 * it reports the position and ids to OnSetRemoveListener, which does the actual removal.
 * setPlayingSetIds has to be called before rows are bound offline, because bindItemText reads that
 * list when there is no connection.
 */
package com.solrino.radio.play.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.StringUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.forground.ForegroundPlayer;
import com.solrino.radio.play.listdialog.DramaIconResolver;
import com.solrino.radio.voice.VoicePlayManager;

import com.solrino.base.log.Logger;
import network.ConnectionUtil;
import skin.support.SkinCompat;

import java.util.List;

public class RadioPlayListAdapter extends BaseListRecyclerAdapter<DataRadioDramaSet> {
    private DramaIconResolver style;
    /**
     * The pixel size of 44dp, computed once; it sets both the width and the height of the cover
     * image.
     */
    private int thumbSize;
    private boolean isTablet;
    private Context context;

    private static final String TAG = "RadioPlayListAdapter";
    public OnSetRemoveListener removeListener;

    /**
     * Ids of sets that stay enabled with normal colors while offline; the list is read only when
     * there is no connection.
     */
    private List<Long> playingSetIds;

    public RadioPlayListAdapter(Context context, DramaIconResolver style) {
        this.context = context;
        this.style = style;
        if (this.style == null) {
            this.style = new DramaIconResolver();
        }
        // For example, 44dp at a density of 3.0 gives about 132 px.
        this.thumbSize = DensityUtils.dip2px(this.context, 44.0F);
        this.isTablet = DeviceUtils.isTablet();
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        DataRadioDramaSet item = getItem(position);
        if (holder instanceof RadioPlayingSetViewHolder) {
            RadioPlayingSetViewHolder viewHolder = (RadioPlayingSetViewHolder) holder;
            // Each row starts disabled. bindItemText enables it again only when online, when
            // offline and the set id is in playingSetIds, or when it is the playing set.
            holder.itemView.setEnabled(false);
            // A set counts as playing only if ForegroundPlayer reports no other source playing and
            // VoicePlayManager reports this set.
            boolean isPlayingSet = !ForegroundPlayer.getInstance().isOtherSourcePlaying()
                    && VoicePlayManager.getInstance().isPlayingSet(item);
            bindItemText(viewHolder, item, isPlayingSet);
            // A null item passes a null drama, so bindState only hides the indicators.
            DataRadioDrama dataRadioDrama = item == null ? null : item.getRadioDramaResp();
            viewHolder.bindState(viewHolder, item, dataRadioDrama, style, isPlayingSet);
            viewHolder.bindCover(viewHolder, item, isPlayingSet, thumbSize, isTablet);
            // A new listener on each bind captures this row's item, so a recycled holder deletes
            // the set it now shows.
            viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeSet(item);
                }
            });
        }
    }

    // a set may be removed unless it is the only playable one left in the list
    private boolean canDeleteSet(DataRadioDramaSet set) {
        if (set == null) {
            return false;
        }
        // An empty adapter has nothing that can be deleted.
        if (getDataCount() < 1) {
            return false;
        }
        // A set whose status check fails is not playable, so removing it never leaves the list
        // without a playable set.
        if (!set.checkStatusRight()) {
            return true;
        }
        // Counts non-null playable sets and stops at the second one. For example, [ok, bad, ok]
        // reaches 2 and returns true, while [ok, bad] stays at 1 and returns false.
        int rightCount = 0;
        for (int i = 0; i < getDataCount(); i++) {
            DataRadioDramaSet item = getData().get(i);
            if (item == null) {
                continue;
            }
            if (!item.checkStatusRight()) {
                continue;
            }
            rightCount += 1;
            if (rightCount > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * For example, ("Drama", "Set 3") gives "Drama Set 3", and an empty drama title gives "Set 3".
     * A drama title alone keeps a trailing space.
     */
    private String joinTitle(String dramaTitle, String setTitle) {
        StringBuilder titleBuilder = new StringBuilder();
        if (!StringUtil.isEmpty(dramaTitle)) {
            titleBuilder.append(dramaTitle).append(" ");
        }
        if (!StringUtil.isEmpty(setTitle)) {
            titleBuilder.append(setTitle);
        }
        return titleBuilder.toString();
    }

    private void bindItemText(RadioPlayingSetViewHolder viewHolder, DataRadioDramaSet item, boolean isPlayingSet) {
        if (item == null) {
            return;
        }
        DataRadioDrama dataRadioDrama = item.getRadioDramaResp();
        int color;
        // Online, the text color follows the status check and the row is enabled either way.
        // Offline, only sets in playingSetIds get the normal color and are enabled.
        if (ConnectionUtil.isConnected(context)) {
            if (item.checkStatusRight()) {
                color = style.getItemTextColor();
            } else {
                color = style.getDisabledItemTextColor();
            }
            viewHolder.itemView.setEnabled(true);
        } else {
            if (playingSetIds.contains(item.getSetId())) {
                color = style.getItemTextColor();
                viewHolder.itemView.setEnabled(true);
            } else {
                color = style.getDisabledItemTextColor();
            }
        }
        // The playing set overrides both: it gets the playing color and is enabled regardless of
        // connectivity.
        if (isPlayingSet) {
            color = style.getPlayingItemTextColor();
            viewHolder.itemView.setEnabled(true);
        }
        // Playing rows use two lines. Record sets show the set title over the singer, and the
        // subtitle is hidden when there is no singer. Other sets show the drama title over the set
        // title.
        if (isPlayingSet) {
            viewHolder.subTitleText.setVisibility(View.VISIBLE);
            if (item.isRecordSet()) {
                viewHolder.titleText.setText(item.getSetTitle());
                String singerName = item.getSingerName();
                if (!TextUtils.isEmpty(singerName)) {
                    viewHolder.subTitleText.setVisibility(View.VISIBLE);
                    viewHolder.subTitleText.setText(singerName);
                } else {
                    viewHolder.subTitleText.setVisibility(View.GONE);
                }
            } else {
                if (dataRadioDrama != null) {
                    viewHolder.titleText.setText(dataRadioDrama.getTitle());
                }
                viewHolder.subTitleText.setVisibility(View.VISIBLE);
                viewHolder.subTitleText.setText(item.getSetTitle());
            }
        } else {
            viewHolder.subTitleText.setVisibility(View.GONE);
            if (dataRadioDrama != null) {
                // For example, record set "Live" with singer "Singer" shows "Live - Singer", and
                // with no singer shows just "Live". Non-record sets go through joinTitle.
                if (item.isRecordSet()) {
                    String singerName = item.getSingerName();
                    if (TextUtils.isEmpty(singerName)) {
                        singerName = "";
                    } else {
                        singerName = " - " + singerName;
                    }
                    viewHolder.titleText.setText(item.getSetTitle() + singerName);
                } else {
                    viewHolder.titleText.setText(joinTitle(dataRadioDrama.getTitle(), item.getSetTitle()));
                }
            } else {
                // Without a drama, only the set title is shown.
                viewHolder.titleText.setText(item.getSetTitle());
            }

        }

        // Both lines get the same color, so the subtitle follows the title's state.
        SkinCompat.setTextColor(viewHolder.titleText, color);
        SkinCompat.setTextColor(viewHolder.subTitleText, color);
    }

    private void removeSet(DataRadioDramaSet item) {
        if (item == null) {
            return;
        }

        if (canDeleteSet(item)) {
            if (removeListener != null) {
                // The position is looked up at tap time because the captured item may have moved.
                // A result of -1, meaning the item is no longer in the data, sends no callback.
                int pos = this.getData().indexOf(item);
                Logger.debug(TAG, "removePlaySet  position = " + pos + " setId = " + item.getSetId());
                if (pos != -1) {
                    removeListener.onRemove(pos, item.getSetId(), item.getRadioDramaId());
                }
            }
        } else {
            // The toast text depends on whether the set is a record set.
            if (item.isRecordSet()) {
                ToastUtils.show(context.getString(R.string.radio_delete_play_radio_record));
            } else {
                ToastUtils.show(context.getString(R.string.radio_delete_play_radio_set));
            }
        }
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // The view type is ignored, because every row uses this single layout.
        View view = inflater.inflate(R.layout.radio_item_drama_playing_set, parent, false);
        return new RadioPlayingSetViewHolder(view);
    }

    /**
     * The list is stored by reference and is not copied.
     */
    public void setPlayingSetIds(List<Long> playingSetIds) {
        this.playingSetIds = playingSetIds;
    }

    public void setRemoveListener(OnSetRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Receives the adapter position, set id and drama id; the adapter itself does not remove the
     * row.
     */
    public interface OnSetRemoveListener {
        void onRemove(int position, long setId, long radioDramaId);
    }

}
