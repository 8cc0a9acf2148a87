package com.solrino.room.view;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.room.bean.DataRoomLottieAnim;

/**
 * Base for frame layouts that play an animation described by a DataRoomLottieAnim subtype. The
 * view holds that data item for its subclass.
 */
public abstract class RoomCustomAnimationView<T extends DataRoomLottieAnim> extends FrameLayout {
    public T dataRoomLottieAnim;

    public RoomCustomAnimationView(@NonNull Context context) {
        super(context);
    }

    public RoomCustomAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomCustomAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoomCustomAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public T getDataRoomLottieAnim(){
        return dataRoomLottieAnim;
    }

    public void setDataRoomLottieAnim(T t){
        this.dataRoomLottieAnim=t;
    }

    /**
     * Plays the subclass's animation for the data item set before, and reports its end to the
     * adapter (RoomLottieDialogFragment moves on to the next item from there). Package-private
     * abstract, so concrete subclasses must live in com.solrino.room.view.
     */
    abstract void addAnimatorListener(AnimatorListenerAdapter adapter);
}
