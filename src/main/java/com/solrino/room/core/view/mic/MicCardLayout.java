/*
 * Shows the mic seats of a room in one of two modes, held in model: a multi-seat grid
 * (MultipleMicListView) or a queue list (QueueMicListView). setData changes the mode, hides and
 * clears the list not in use and feeds data to the active one. Most other calls branch on
 * isQueueMode to reach the list for the current mode, so they act on whatever mode the last
 * setData or setModelIfChanged selected. Both lists come from an inflated layout and share the
 * listener passed to setMicCardListener.
 */
package com.solrino.room.core.view.mic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataWriteMicInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.liveroom.listener.MicSeatListener;

import app.log.AppLogger;

public class MicCardLayout extends FrameLayout {
    public static final String TAG = "MicCardLayout";
    /**
     * 1 selects the multi-seat grid and 2 the queue list; isQueueMode treats any value other than
     * 2 as grid mode.
     */
    private int model = 1;
    private boolean fromSourceLiveRoom = false;
    private final MultipleMicListView multipleMicList;
    private final QueueMicListView queueMicList;

    public MicCardLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Zero or negative counts are ignored. The count reaches the grid in every mode, even while
     * the queue list is showing.
     */
    public void setMultipleMicCount(int count){
        if (count > 0) {
            multipleMicList.removeMicAt(count);
        }
    }
    public boolean isFromSourceLiveRoom() {
        return fromSourceLiveRoom;
    }

    /**
     * Always false in grid mode, because only the queue list keeps waiting mics.
     */
    public boolean hasWaitingMic() {
        if (isQueueMode()) {
            return queueMicList.hasWaitingMics();
        }
        return false;
    }


    public boolean isQueueMode() {
        return model == 2;
    }

    public void clearMics() {
        if (isQueueMode()) {
            queueMicList.reset();
        } else {
            multipleMicList.clearMics();
        }
    }

    public void addQueueMic(DataMicBean mic) {
        if (isQueueMode()) {
            queueMicList.resetTimer(mic);
        }
    }

    /**
     * Returns true only when the mode actually changed; setData ignores the result and relies on
     * the new value.
     */
    public boolean setModelIfChanged(int targetModel) {
        if (model != targetModel) {
            model = targetModel;
            return true;
        }
        return false;
    }

    public int getMicUICount() {
        if (isQueueMode()) {
            return queueMicList.getMicUICount();
        }
        return multipleMicList.getMicUICount();
    }

    public int getModel() {
        return model;
    }

    /**
     * Redraws the seats of the current mode, e.g. after the background under them changed.
     */
    public void refreshItems() {
        if (isQueueMode()) {
            queueMicList.getAdapter().notifyDataSetChanged();
        } else if (multipleMicList.getAdapter() != null) {
            multipleMicList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Builds a log string; for example, one mic named Ann with id 7 and duration 30 gives "{ [ Ann
     * , 7 , 30 ] }". Null entries print as "[ null ]", and a null or empty list returns null.
     */
    public String micListToString(List<DataMicBean> list, boolean needDuration) {
        if (list != null && !list.isEmpty()) {
            StringBuilder res = new StringBuilder();
            res.append("{");
            for (DataMicBean mic : list) {
                if (mic != null) {
                    res.append(" [ ").append(mic.getNickname()).append(" , ").append(mic.getId());
                    if (needDuration) {
                        res.append(" , ").append(mic.getDuration());
                    }
                    res.append(" ] ");
                } else {
                    res.append(" [ ").append("null").append(" ] ");
                }
            }
            res.append("}");
            return res.toString();
        }
        return null;
    }

    public void setMultipleMicMaxCount(int maxCount){
        if (maxCount > 0) {
            multipleMicList.updateMicAt(maxCount);
        }
    }

    public void setMicNames(List<String> names) {
        if (isQueueMode()) {
            queueMicList.updateSpeakingStatus(names);
        } else {
            multipleMicList.setSpeakingUsers(names);
        }
    }

    public void setMicLocked(boolean lock) {
        if (isQueueMode()) {
            queueMicList.setConnectMicActive(lock);
        } else {
            multipleMicList.setAllAvatarsMuted(lock);
        }
    }

    /**
     * Numbers roles from 2 in list order, so the first mic gets 2 and the third gets 4, then shows
     * the list in grid mode. A null or empty list changes nothing.
     */
    public void setBigMicersInfoOld(List<DataMicBean> bigMicers) {
        if (bigMicers != null && !bigMicers.isEmpty()) {
            int count = bigMicers.size();
            for (int idx = 0; idx < count; ++idx) {
                DataMicBean data = bigMicers.get(idx);
                if (data != null) {
                    data.setRole(idx + 2);
                }
            }
            setData(bigMicers, 1, null);
        }
    }

    /**
     * Logs the requested and previous mode before changing anything, so the log records the
     * switch.
     */
    public void setData(List<DataMicBean> mics, int targetModel, List<DataMicBean> waitingMicList) {
        AppLogger.liveInfo(TAG,
                "setData: model = " + targetModel + " , MicList =" + micListToString(mics, true) + " , waitingMicList ="
                        + micListToString(waitingMicList, false) + " , oldMicModel = " + model);
        setModelIfChanged(targetModel);
        if (isQueueMode()) {
            // Hiding and clearing the inactive list before filling the active one means only one
            // list ever shows, and old seats from the other mode are gone.
            setVisibility(multipleMicList, View.GONE);
            multipleMicList.clearMics();
            setVisibility(queueMicList, View.VISIBLE);
            queueMicList.setData(mics, waitingMicList);
        } else {
            setVisibility(queueMicList, View.GONE);
            queueMicList.clearAll();
            setVisibility(multipleMicList, View.VISIBLE);
            multipleMicList.setData(mics);
        }
    }

    public void setFromSourceLiveRoom(boolean fromSourceLiveRoom) {
        this.fromSourceLiveRoom = fromSourceLiveRoom;
        if (queueMicList != null) {
            queueMicList.setMicWaitInfoStatus(fromSourceLiveRoom);
        }
    }

    public MicCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The list fields are final and are set from the inflated layout, so the layout must contain
     * both ids.
     */
    public MicCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.live_mic_card_layout, this, true);
        multipleMicList = findViewById(R.id.rv_multiple_mic);
        queueMicList = findViewById(R.id.rv_queue_mic);
        // The 10dp bottom padding, combined with turning off clipping for padding and children,
        // gives seat content room to draw below the card's content area.
        setPadding(0, 0, 0, DensityUtils.dpToPx(getContext(), 10.0F));
        setClipToPadding(false);
        setClipChildren(false);
    }

    public void setMicCardListener(MicSeatListener listener) {
        multipleMicList.setListener(listener);
        queueMicList.setListener(listener);
    }

    public void setMicerDiamonds(@NotNull DataWriteMicInfo data) {
        if (isQueueMode()) {
            queueMicList.setMicDiamonds(data);
        } else {
            multipleMicList.setMicDiamonds(data);
        }
    }

    public void setMicerMuteMode(long uid, boolean isMute) {
        if (isQueueMode()) {
            queueMicList.setMicMuteMode(uid, isMute);
        } else {
            multipleMicList.setMicMuteMode(uid, isMute);
        }
    }

    /**
     * Sets visibility only when it differs from the current value, so repeated setData calls don't
     * make redundant setVisibility calls; a null view is ignored.
     */
    public void setVisibility(View view, int targetVisibility) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != targetVisibility) {
            view.setVisibility(targetVisibility);
        }
    }

    /**
     * In grid mode the number is dropped, because only the queue list tracks waiting mics.
     */
    public void setWaitMicNum(int num) {
        if (isQueueMode()) {
            queueMicList.setWaitMicNum(num);
        }
    }

}
