package com.solrino.radio.play.forground;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the play page hands the player for one set: ids, title and cover, the URL to play (and the
 * online one when the set plays from a local file), the sound quality and the set's place in the
 * list. It crosses the Binder of RadioPlayCallback as a Parcelable.
 */
public class RadioPlayInfo implements Parcelable {

    public long radioDramaId;
    public long setId;
    public long blockId;
    public int bizType;
    public String setTitle;
    public String setPic;
    public String playUrl;
    public String onlineUrl;
    public int soundQuality;
    public int isLocal;
    public int isFirst;
    public int isLast;

    public RadioPlayInfo() {
    }

    protected RadioPlayInfo(Parcel in) {
        radioDramaId = in.readLong();
        setId = in.readLong();
        blockId = in.readLong();
        bizType = in.readInt();
        setTitle = in.readString();
        setPic = in.readString();
        playUrl = in.readString();
        onlineUrl = in.readString();
        soundQuality = in.readInt();
        isLocal = in.readInt();
        isFirst = in.readInt();
        isLast = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(radioDramaId);
        dest.writeLong(setId);
        dest.writeLong(blockId);
        dest.writeInt(bizType);
        dest.writeString(setTitle);
        dest.writeString(setPic);
        dest.writeString(playUrl);
        dest.writeString(onlineUrl);
        dest.writeInt(soundQuality);
        dest.writeInt(isLocal);
        dest.writeInt(isFirst);
        dest.writeInt(isLast);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadioPlayInfo> CREATOR = new Creator<RadioPlayInfo>() {
        @Override
        public RadioPlayInfo createFromParcel(Parcel in) {
            return new RadioPlayInfo(in);
        }

        @Override
        public RadioPlayInfo[] newArray(int size) {
            return new RadioPlayInfo[size];
        }
    };
}
