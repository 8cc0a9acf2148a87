/*
 * Binds each set in the playing list to a row. bindSetTexts sets the text, color and enabled
 * state, then the holder draws the type, VIP and lock icons and the cover. Colors follow the
 * network state, whether the set's status checks out, and whether it is the set now playing;
 * offline, apart from the playing set, only ids passed to setPlayingSetIds stay usable. Tapping a
 * row's delete icon runs canRemoveSet, then either hands the position and ids to the
 * OnPlaySetRemoveListener or shows a toast saying why the set cannot go.
 */
package com.solrino.radio.play.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.listdialog.DramaIconResolver;
import com.solrino.radio.voice.VoiceDataModel;

import net.lanvotro.NetworkUtils2;

import java.util.List;

public class PlayingSetAdapter extends BaseRecyclerAdapter<DataRadioDramaSet> {
    private static final String TAG = "e";

    private Context context;
    public OnPlaySetRemoveListener removeListener;
    private DramaIconResolver styleMode;
    /**
     * Read by bindSetTexts whenever there is no connection, so it has to be set before rows bind
     * offline.
     */
    private List<Long> playingSetIds;
    /**
     * Edge length in pixels of the playing cover: 44dp converted once for this context.
     */
    private int coverSize;
    private boolean isTablet;

    public PlayingSetAdapter(Context context, DramaIconResolver styleMode) {
        this.context = context;
        // A null style falls back to a default, so later color and icon lookups need no null
        // checks.
        this.styleMode = styleMode != null ? styleMode : new DramaIconResolver();
        this.coverSize = DensityUtils.dpToPx(this.context, 44f);
        isTablet = DeviceUtils.isTablet();
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                                   int viewType) {
        return new PlayingSetViewHolder(inflater.inflate(R.layout.radio_item_drama_playing_set,
                parent, false));
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, final int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        final DataRadioDramaSet dramaSet = getItem(position);
        if (holder instanceof PlayingSetViewHolder) {
            PlayingSetViewHolder viewHolder = (PlayingSetViewHolder) holder;
            // Each bind starts the recycled row disabled, and bindSetTexts turns it back on when
            // the set is usable.
            holder.itemView.setEnabled(false);
            boolean isPlayingVoiceSet;
            // When playback came from the voice entry, no row is marked as playing.
            if (RadioPlayServiceManager.getInstance().isFromVoice()) {
                isPlayingVoiceSet = false;
            } else {
                isPlayingVoiceSet = VoiceDataModel.getInstance().isCurrentlyPlaying(dramaSet);
            }
            // Texts must be bound first, because bindLockAndVip picks between the normal and
            // now-playing icon slots by reading whether the subtitle ended up visible.
            bindSetTexts(viewHolder, dramaSet, isPlayingVoiceSet);
            DataRadioDrama drama = dramaSet == null ? null : dramaSet.getRadioDramaResp();
            viewHolder.bindLockAndVip(viewHolder, dramaSet, drama, styleMode, isPlayingVoiceSet);
            viewHolder.bindCover(viewHolder, dramaSet, isPlayingVoiceSet, coverSize, isTablet);
            viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dramaSet is captured on each bind, so a recycled row deletes the set it was
                    // last bound to.
                    removeSet(dramaSet);
                }
            });

        }


    }

    private void bindSetTexts(PlayingSetViewHolder viewHolder, DataRadioDramaSet dramaSet,
                              boolean isPlayingVoiceSet) {
        if (dramaSet == null) {
            return;
        }
        DataRadioDrama radioDramaResp = dramaSet.getRadioDramaResp();
        // Offline, only sets from the given id list stay enabled
        int color = styleMode.getDisabledItemTextColor();
        // Online, every row is enabled, but only sets whose status checks out get the normal
        // color; the others keep the disabled color yet stay tappable.
        if (NetworkUtils2.isConnected(context)) {
            if (dramaSet.checkStatusRight()) {
                color = styleMode.getItemTextColor();
            }
            viewHolder.itemView.setEnabled(true);
        } else {
            if (playingSetIds.contains(dramaSet.getSetId())) {
                color = styleMode.getItemTextColor();
                viewHolder.itemView.setEnabled(true);
            }
        }

        // The playing set overrides both cases: it takes the playing color and is always enabled.
        if (isPlayingVoiceSet) {
            color = styleMode.getPlayingItemTextColor();
            viewHolder.itemView.setEnabled(true);
        }

        // A playing row uses two lines. A record shows its set title over the singer and hides the
        // subtitle when no singer is given; other sets show the drama title over the set title.
        if (isPlayingVoiceSet){
            viewHolder.subTitleView.setVisibility(View.VISIBLE);
            if (dramaSet.isRecordSet()) {
                viewHolder.titleView.setText(dramaSet.getSetTitle());
                String singerName = dramaSet.getSingerName();
                if (!TextUtils.isEmpty(singerName)) {
                    viewHolder.subTitleView.setVisibility(View.VISIBLE);
                    viewHolder.subTitleView.setText(singerName);
                } else {
                    viewHolder.subTitleView.setVisibility(View.GONE);
                }
            }else {
                if (radioDramaResp != null) {
                    viewHolder.titleView.setText(radioDramaResp.getTitle());
                }
                viewHolder.subTitleView.setVisibility(View.VISIBLE);
                viewHolder.subTitleView.setText(dramaSet.getSetTitle());
            }
        }else{
            // Other rows use one line. A record titled Track with singer Singer becomes "Track -
            // Singer", and a drama titled Drama with set Ep 3 becomes "Drama Ep 3"; without drama
            // data only the set title is shown.
            viewHolder.subTitleView.setVisibility(View.GONE);
            if (radioDramaResp != null){
                if (dramaSet.isRecordSet()) {
                    String singerName = dramaSet.getSingerName();
                    if (TextUtils.isEmpty(singerName)) {
                        singerName = "";
                    } else {
                        singerName = " - " + singerName;
                    }

                    viewHolder.titleView.setText(dramaSet.getSetTitle() + singerName);
                } else {
                    String setTitle = joinTitleAndSubtitle(radioDramaResp.getTitle(),
                            dramaSet.getSetTitle());
                    viewHolder.titleView.setText(setTitle);
                }
            }else {
                viewHolder.titleView.setText(dramaSet.getSetTitle());
            }
        }

        // Both lines take the same color chosen above.
        skin.support.SkinCompat.setTextColor(viewHolder.titleView, color);
        skin.support.SkinCompat.setTextColor(viewHolder.subTitleView, color);
    }

    private void removeSet(DataRadioDramaSet dramaSet) {
        if (dramaSet == null) {
            return;
        }
        boolean canRemove = canRemoveSet(dramaSet);
        if (canRemove) {
            if (removeListener != null) {
                // indexOf matches by equals; a set no longer in the items gives -1, and then
                // nothing is reported.
                int position = getItems().indexOf(dramaSet);
                AppLogger.radioInfo(TAG, "removePlaySet  position = " + position + " setId = " + dramaSet.getSetId());
                if (position != -1) {
                    removeListener.onPlaySetRemoved(position, dramaSet.getSetId(), dramaSet.getRadioDramaId());
                }
            }
        } else {
            // The refusal message differs for recordings and other sets.
            int resId;
            if (dramaSet.isRecordSet()) {
                resId = R.string.radio_delete_play_radio_record;
            } else {
                resId = R.string.radio_delete_play_radio_set;
            }
            ToastUtils.show4(context.getString(resId));
        }
    }

    /**
     * Blank parts are dropped: "Drama" and "Ep 3" give "Drama Ep 3", a blank title gives "Ep 3",
     * and a blank subtitle leaves "Drama " with its trailing space.
     */
    private String joinTitleAndSubtitle(String title, String subTitle) {
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isBlank(title)) {
            builder.append(title).append(" ");
        }
        if (!StringUtils.isBlank(subTitle)) {
            builder.append(subTitle);
        }
        return builder.toString();
    }

    // A playable set may only be removed while at least one other playable set remains
    private boolean canRemoveSet(DataRadioDramaSet set) {
        if (set == null) {
            return false;
        }
        // An empty list never allows removal.
        if (getDataCount() < 1) {
            return false;
        }
        // A set whose status does not check out can always be removed. For one that does, the loop
        // returns at the second such set: statuses right, wrong, right return true at index 2,
        // while a list with a single right set returns false.
        boolean statusRight = set.checkStatusRight();
        if (!statusRight) {
            return true;
        } else {
            int count = 0;
            for (int i = 0; i < getDataCount(); i++) {
                DataRadioDramaSet listSet = getItems().get(i);
                if (listSet != null) {
                    if (listSet.checkStatusRight()) {
                        count++;
                        if (count > 1) {
                            return true;
                        }
                    }

                }
            }

        }
        return false;
    }

    /**
     * The list is stored as given, not copied, and is read on each offline bind.
     */
    public void setPlayingSetIds(List<Long> ids) {
        this.playingSetIds = ids;
    }

    public void setRemoveListener(OnPlaySetRemoveListener listener) {
        this.removeListener = listener;
    }

    public interface OnPlaySetRemoveListener {
        void onPlaySetRemoved(int position, long setId, long radioId);
    }
}
