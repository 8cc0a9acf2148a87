package com.solrino.radio.play.forground;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message between the play page and the desktop caption service. actionType names it (3000s
 * go to the service, 4000s come back); the ints carry its flags: value the caption switch,
 * visibility the play state, status the pause state, playingFlag, followFlag and lockState as
 * 1 or 0.
 */
public class RadioCaptionAction implements Parcelable {

    public int actionType;
    public int value;
    public int visibility;
    public int status;
    public int playingFlag;
    public int followFlag;
    public int lockState;
    public String captionText;

    public RadioCaptionAction(int actionType) {
        this.actionType = actionType;
    }

    protected RadioCaptionAction(Parcel in) {
        actionType = in.readInt();
        value = in.readInt();
        visibility = in.readInt();
        status = in.readInt();
        playingFlag = in.readInt();
        followFlag = in.readInt();
        lockState = in.readInt();
        captionText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionType);
        dest.writeInt(value);
        dest.writeInt(visibility);
        dest.writeInt(status);
        dest.writeInt(playingFlag);
        dest.writeInt(followFlag);
        dest.writeInt(lockState);
        dest.writeString(captionText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadioCaptionAction> CREATOR = new Creator<RadioCaptionAction>() {
        @Override
        public RadioCaptionAction createFromParcel(Parcel in) {
            return new RadioCaptionAction(in);
        }

        @Override
        public RadioCaptionAction[] newArray(int size) {
            return new RadioCaptionAction[size];
        }
    };
}
