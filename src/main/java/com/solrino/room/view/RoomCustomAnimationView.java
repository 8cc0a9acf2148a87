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

    /**
     * Package-private abstract methods, so concrete subclasses must live in com.solrino.room.view.
     */
    abstract void playAnimation();

    public void setDataRoomLottieAnim(T t){
        this.dataRoomLottieAnim=t;
    }

    /**
     * Lets callers attach start and end callbacks to whatever animation the subclass plays.
     */
    abstract void addAnimatorListener(AnimatorListenerAdapter adapter);
}
